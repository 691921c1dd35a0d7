package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the consumer backend, the REST server behind the app's
 * webservice.api.ConsumerApi. An HTTP server on 127.0.0.1 under /coreApi/api/, keeping its state in
 * memory (BackendStore), seeded from catalogue.json. Each endpoint is one handler, registered in
 * the constructor, that computes its reply from the JSON body and the stored state; every reply
 * is the app's envelope webservice.model.AlrelioResponse: {success, msg, statusCode, data}.
 * <p>
 * Consumer/verifyOTP issues a session token; calls that need a signed-in consumer send it in the
 * "Authorization" header (webservice.api.ApiInterceptor), and answer HTTP 401 without a valid one.
 * OTPs are delivered by printing them to standard output, as an SMS gateway would send them.
 * <p>
 * Payments stand in for the gateways and stay unpaid; only a test's {@code markPaid(id)} makes
 * one paid. Uploads go to signed URLs under /files/ of this server, which serves them back; e-mails
 * are printed like the OTPs. {@code updateRequest(id, status, charges)} does what a service
 * centre would do to a request.
 * <p>
 * Run: {@code java backend.BackendServer [port]} (default 8765) prints the base URL. Tests:
 * {@code start(port)} returns the base URL, {@code lastOtp(mobileNo)} reads the SMS log,
 * {@code stop()}.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String API_PATH = "/coreApi/api/";
    /** Where uploaded files are put (to a signed URL from FileUpload/getUrl) and read back. */
    private static final String FILES_PATH = "/files/";
    private static final long OTP_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final int OTP_ATTEMPTS = 3;
    /** The profile fields Consumer/updateProfile may change. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("Name", "EmailID", "AlternateMobileNo", "ProfileImage");
    /** What a consumer product keeps of the device details it was added with. */
    private static final List<String> DEVICE_FIELDS = Arrays.asList("ProductUniqueID", "AlternateUniqueKey",
            "DownloadedDeviceUniqueKey", "StorageCapacity", "RAM", "IsUnderWarranty", "DateOfPurchase");
    /** Service request states after which a request is no longer active. */
    private static final List<String> CLOSED_STATES = Arrays.asList("Service completed", "Service cancelled", "Claim rejected");
    /** Service request states in which the request may still be cancelled or moved. */
    private static final List<String> CANCELABLE_STATES = Arrays.asList("Request raised", "Claim raised", "Request rescheduled",
            "Service centre changed", "Documents submitted", "Pickup scheduled");
    /** Service types in which the consumer brings or sends the device to a centre (self courier, drop-off). */
    private static final List<Integer> DROP_OFF_TYPES = Arrays.asList(17, 23);
    /** What a service request keeps of the request the app sends. */
    private static final List<String> REQUEST_FIELDS = Arrays.asList("ServiceTypeID", "Description", "Issues", "Lat", "Lng", "Zipcode",
            "PinCode", "Landmark", "Address", "AddressType", "ConsumerFavouriteLocationID", "DeliveryAddress", "PartnerID",
            "PartnerServiceLocationID", "DeliveryMode", "ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime", "IsUrgent",
            "PaymentID", "SoldPlanCoverageID", "PlanCoverageID", "consumerServiceRequestDetails");
    /** The device details the consumer may set or change. */
    private static final List<String> EDITABLE_DEVICE_FIELDS = Arrays.asList("TagName", "ProductUniqueID", "AlternateUniqueKey",
            "DownloadedDeviceUniqueKey", "ModelNo", "StorageCapacity", "RAM", "IsUnderWarranty", "WarrantyTill", "DateOfPurchase",
            "ProductPurchaseCost", "PurchaseCountry", "WarrantyType", "FinishedGoodID", "IsActive");
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("Landmark", "Address", "Lat", "Lng", "AddressType", "Zipcode",
            "PinCode", "RegionCode", "City", "State", "StateID");
    /** How the server writes dates (as BackendStore.now). */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /** Catalogue keys that select what a plan applies to; they are not sent to the app. */
    private static final List<String> PLAN_SELECTORS = Arrays.asList("ProductSubCategoryIDs", "BrandIDs",
            "Eligibility", "Coverages", "Documents", "PriceBands", "Terms");

    /** One endpoint. */
    private interface Handler {
        Reply handle(Call call);
    }

    /**
     * A request as a handler sees it: its body (a JSON array body comes as its "items"), the
     * caller's consumer (0 for none), its address and headers.
     */
    private static final class Call {
        final JsonObject body;
        final int consumerId;
        final String origin;
        final Headers headers;

        Call(JsonObject body, int consumerId, String origin, Headers headers) {
            this.body = body;
            this.consumerId = consumerId;
            this.origin = origin;
            this.headers = headers;
        }
    }

    /** The envelope's fields. */
    private static final class Reply {
        final boolean success;
        final String msg;
        final int statusCode;
        final JsonElement data;

        Reply(boolean success, String msg, int statusCode, JsonElement data) {
            this.success = success;
            this.msg = msg;
            this.statusCode = statusCode;
            this.data = data;
        }
    }

    private static final class Route {
        final boolean needsSession;
        final Handler handler;

        Route(boolean needsSession, Handler handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final BackendStore store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public BackendServer() throws IOException {
        store = new BackendStore(BackendStore.loadCatalogue());
        // -Dbackend.loginType=NONE: the start without an account, behind the captcha challenge.
        if ("NONE".equalsIgnoreCase(System.getProperty("backend.loginType"))) {
            store.catalogue.getAsJsonObject("config").addProperty("LoginType", "NONE");
            store.catalogue.getAsJsonObject("config").addProperty("ChallengeType", "CAPTCHA");
        }
        open("Consumer/appConfig", this::appConfig);
        open("Consumer/requestOTP", this::requestOtp);
        open("Consumer/verifyOTP", this::verifyOtp);
        open("TempConsumer/initialize", this::initializeTempConsumer);
        open("Consumer/getExternalConsumer", this::getExternalConsumer);
        open("Consumer/getTokenFromCookie", this::getTokenFromCookie);
        open("ConsumerProduct/captureBootData", this::captureBootData);
        open("Consumer/getPostBanners", this::getPostBanners);
        signedIn("Consumer/getProfile", this::getProfile);
        signedIn("Consumer/updateProfile", this::updateProfile);
        signedIn("Consumer/setDeviceToken", this::setDeviceToken);
        signedIn("Consumer/getNotifications", this::getNotifications);
        signedIn("Consumer/addDefaultDevice", this::addDefaultDevice);
        signedIn("ConsumerProduct/getDevices", this::getDevices);
        signedIn("ConsumerProduct/getConsumerProductDetails", this::getConsumerProductDetails);
        signedIn("ConsumerProduct/fetchEligiblePlans", this::fetchEligiblePlans);
        signedIn("ConsumerServicerequest/getConsumerServiceRequestDetails", this::getServiceRequestProducts);
        signedIn("Consumer/clearSession", this::clearSession);
        open("TempConsumer/addDefaultDevice", this::addDefaultDeviceForTempConsumer);
        signedIn("Notification/editNotification", this::editNotification);
        // devices
        signedIn("Product/fetchProductsByBrand", this::fetchProductsByBrand);
        signedIn("ConsumerProduct/addDevice", this::addDevice);
        signedIn("ConsumerProduct/addUnsupportedDevice", this::addUnsupportedDevice);
        signedIn("ConsumerProduct/verifyAndCreateProduct", this::verifyAndCreateProduct);
        signedIn("ConsumerProduct/updateConsumerProduct", this::updateConsumerProduct);
        signedIn("ConsumerProduct/setProductDetailsForUnregisteredProducts", this::setProductDetailsForUnregisteredProducts);
        signedIn("ConsumerProduct/deleteConsumerProduct", this::deleteConsumerProduct);
        signedIn("ConsumerProduct/defaultDeviceDetail", this::defaultDeviceDetail);
        signedIn("ConsumerProduct/getDeviceDetails", this::getDeviceDetails);
        signedIn("ConsumerProduct/getModelName", this::getModelName);
        signedIn("ConsumerProductDocument/addProductDocs", this::addProductDocs);
        signedIn("ConsumerProductDocument/retrieveProductDocs", this::retrieveProductDocs);
        signedIn("ConsumerProductDocument/deleteProductDocs", this::deleteProductDocs);
        // plans
        signedIn("ConsumerProduct/fetchCustomerPlans", this::fetchCustomerPlans);
        signedIn("ConsumerProduct/checkPurchaseEligibility", this::checkPurchaseEligibility);
        signedIn("ConsumerProduct/createSoldPlan", this::createSoldPlan);
        signedIn("ConsumerProduct/activatePlan", this::activatePlan);
        signedIn("ConsumerProduct/verifyAndUpdateSoldPlan", this::verifyAndUpdateSoldPlan);
        signedIn("Voucher/redeemVoucher", this::redeemVoucher);
        signedIn("ConsumerProduct/getPlanPriceByIdentifiers", this::getPlanPriceByIdentifiers);
        signedIn("ConsumerProduct/fetchPlanQuestions", this::fetchPlanQuestions);
        signedIn("ConsumerProduct/getPlanDocuments", this::getPlanDocuments);
        signedIn("ConsumerProduct/getPurchaseHistory", this::getPurchaseHistory);
        signedIn("Billing/getRequiredPaymentParams", this::getRequiredPaymentParams);
        signedIn("Billing/validateZipcode", this::validateZipcode);
        signedIn("ConsumerServicerequest/getStateCodes", this::getStateCodes);
        // payments
        signedIn("OnlinePayment/getPayableAmount", this::getPayableAmount);
        signedIn("OnlinePayment/getAdvancePay", this::getAdvancePay);
        signedIn("OnlinePayment/getPay", this::getPay);
        signedIn("OnlinePayment/razor/status", this::razorPaymentStatus);
        signedIn("OnlinePayment/getConsumerServicePaymentStatus", this::servicePaymentStatus);
        signedIn("OnlinePayment/postPaymentAction", this::postPaymentAction);
        signedIn("StripePayment/addSource", this::addStripeSource);
        signedIn("StripePayment/charge", this::chargeStripePayment);
        signedIn("StripePayment/pollPaymentStatus", this::pollPaymentStatus);
        // service requests
        signedIn("Issuemaster/getIssuesList", this::getIssuesList);
        signedIn("ProductPricechart/getPriceCard", this::getPriceCard);
        signedIn("ConsumerProduct/getRequestStates", this::getRequestStates);
        signedIn("ConsumerServicerequest/getServiceAvailabilityWithLocations", this::getServiceAvailability);
        signedIn("ConsumerServicerequest/getServiceLocationsForCarryIn", this::getServiceLocationsForCarryIn);
        open("CarryIn/getServiceLocationsForAPR", this::getServiceLocationsForApr);
        signedIn("ConsumerServicerequest/getSlot", this::getSlot);
        signedIn("ConsumerServicerequest/rescheduleSlots", this::getRescheduleSlots);
        signedIn("ConsumerServicerequest/pickupdropRequest", call -> raise(call, call.body, "Pickup"));
        signedIn("ConsumerServicerequest/carryInRequest", call -> raise(call, call.body, "Carry-in"));
        signedIn("ConsumerServicerequest/scheduleRequest", call -> raise(call, call.body, "On-site"));
        signedIn("ConsumerServicerequest/raiseNormalRepair", call -> raise(call, call.body, "Repair"));
        signedIn("ConsumerServicerequest/scheduleRepair", call -> raise(call, call.body, "Claim"));
        signedIn("ConsumerServicerequest/createRequest", this::createClaimRequest);
        signedIn("ConsumerServicerequest/raiseNewClaim", this::createClaimRequest);
        signedIn("ConsumerServicerequest/routeServiceRequest", call -> raise(call, call.body, "Upgrade"));
        signedIn("SelfCourier/raiseSelfCourierRequest", this::raiseSelfCourierRequest);
        signedIn("ConsumerServicerequest/trackRequest", this::trackRequest);
        signedIn("ConsumerServicerequest/requestDetails", this::requestDetails);
        signedIn("ConsumerServicerequest/cancelRequest", this::cancelRequest);
        signedIn("ConsumerServicerequest/rescheduleRequest", this::rescheduleRequest);
        signedIn("ConsumerServicerequest/convertDropOffToPickup", this::convertDropOffToPickup);
        signedIn("ConsumerServicerequest/updateServiceLocation", this::updateServiceLocation);
        signedIn("ConsumerServicerequest/addMoreIssues", this::addMoreIssues);
        signedIn("ConsumerServicerequest/requestDocs", this::requestDocs);
        signedIn("ConsumerServicerequestDocument/deleteServiceDocs", this::deleteServiceDocs);
        signedIn("RequestDocument/getDocumentDetails", this::getDocumentDetails);
        signedIn("RequestDocument/createRequestDocuments", this::createRequestDocuments);
        signedIn("ConsumerServicerequest/setDocumentStatus", this::setDocumentStatus);
        signedIn("ConsumerServicerequest/getLogisticsRequestDetails", this::getLogisticsRequestDetails);
        signedIn("ConsumerServicerequest/sendLogisticsDoc", this::sendLogisticsDoc);
        signedIn("ConsumerServicerequest/getInvoice", this::getInvoice);
        signedIn("ConsumerServicerequest/getAmountPayableToConsumer", this::getInvoice);
        signedIn("ConsumerServicerequest/updateEstimation", this::updateEstimation);
        signedIn("Consumer/emailInvoice", this::emailInvoice);
        signedIn("Consumer/emailPlanPurchaseInvoice", this::emailPlanPurchaseInvoice);
        signedIn("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig", this::getBerOptions);
        signedIn("ConsumerServicerequest/BERClaimRequest", this::berClaimRequest);
        signedIn("ConsumerServicerequest/updateAccessoriesStatus", this::updateAccessoriesStatus);
        signedIn("ConsumerServicerequestFeedback/rateServiceRequest", this::rateServiceRequest);
        signedIn("CarryIn/generateToken", this::generateCarryInToken);
        open("Logistics/getCourierVendorList", this::getCourierVendorList);
        signedIn("SelfCourier/getMaximumAllowedCourierAmount", this::getMaximumAllowedCourierAmount);
        signedIn("SelfCourier/updateCourierDetails", this::updateCourierDetails);
        // claims
        signedIn("Claim/checkClaimEligibility", this::checkClaimEligibility);
        signedIn("Claim/checkAndRejectClaim", this::checkAndRejectClaim);
        signedIn("ConsumerServicerequestDetails/getTypesOfDamages", this::getTypesOfDamages);
        // addresses
        signedIn("ConsumerFavouritelocation/getUserLocations", this::getUserLocations);
        signedIn("ConsumerFavouritelocation/addLocation", this::addLocation);
        signedIn("ConsumerFavouritelocation/updateLocation", this::updateLocation);
        signedIn("ConsumerFavouritelocation/deleteAddress", this::deleteAddress);
        // documents and files
        signedIn("Documents/retrieveDocs", this::retrieveDocs);
        signedIn("Documents/addDocs", this::addDocs);
        signedIn("Documents/deleteDocs", this::deleteDocs);
        signedIn("FileUpload/getUrl", this::getFileUrl);
        open("FileUpload/getBucketDetails", this::getBucketDetails);
        // FAQ and guides
        open("Product/getFAQCategoryList", this::getFaqCategoryList);
        open("GuidePosts/getPosts", this::getPosts);
        signedIn("GuidePosts/consumerFeedbackOnPost", this::submitPostFeedback);
        // diagnosis, trade-in, upgrade
        open("Diagnosis/fetchDiagnosisData", this::fetchDiagnosisData);
        open("Diagnosis/addDiagnosisData", this::addDiagnosisData);
        open("Diagnosis/addDeviceDiagnosis", this::addDiagnosisData);
        open("ConsumerProduct/addDeviceEventLog", this::addDeviceEventLog);
        open("QrCode/fetchQrCodeData", this::fetchQrCodeData);
        open("QrCode/addDiagnosis", this::addDiagnosisFromQr);
        open("Diagnosis/initiateDiagnosisProcess", this::initiateDiagnosisProcess);
        open("CrackDetection/uploadImage", this::uploadCrackImage);
        signedIn("v1/TradeIn/Consumer/getTradeInDetails", this::getTradeInDetails);
        signedIn("v1/TradeIn/Consumer/updateTradeInDetails", this::updateTradeInDetails);
        signedIn("v1/TradeIn/Consumer/validateQRCode", this::validateTradeInQrCode);
        signedIn("v1/TradeIn/Consumer/calculateTradeInAmount", this::calculateTradeInAmount);
        signedIn("ConsumerProduct/getAvailableOptions", this::getAvailableOptions);
        signedIn("CarrierIntegration/getUpgradeOffersList", this::getUpgradeOffersList);
        signedIn("CarrierIntegration/getModelDetails", this::getUpgradeModelDetails);
        signedIn("ConsumerProduct/saveConditionsForDevice", this::saveConditionsForDevice);
    }

    /** An endpoint anyone may call. */
    private void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** An endpoint that needs a consumer's session token. */
    private void signedIn(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("Backend stand-in at " + new BackendServer().start(port));
    }

    /**
     * Listens on 127.0.0.1 (port 0 picks a free one) and returns the base URL, ending in "/".
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last OTP sent to a mobile number, null when none was. */
    public String lastOtp(String mobileNo) {
        synchronized (store) {
            return store.sentOtps.get(digits(mobileNo));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = path.startsWith(API_PATH) ? routes.get(path.substring(API_PATH.length())) : null;
        int httpStatus = 200;
        Reply reply;
        JsonObject body;
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (path.startsWith(FILES_PATH)) {
            serveFile(exchange, path.substring(FILES_PATH.length()), raw);
            return;
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        try {
            if (contentType.startsWith("multipart/form-data")) {
                body = multipart(raw, contentType);
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement json = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                body = json.isJsonArray() ? new JsonObject() : json.getAsJsonObject();
                if (json.isJsonArray()) {
                    body.add("items", json);
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            body = null;
        }
        if (route == null) {
            httpStatus = 404;
            reply = fail(404, "No such endpoint", null);
        } else if (body == null) {
            httpStatus = 400;
            reply = fail(400, "The request body must be a JSON object", null);
        } else {
            synchronized (store) {
                int consumerId = store.consumerOfToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (route.needsSession && consumerId == 0) {
                    httpStatus = 401;
                    reply = fail(401, "Your session has expired, please log in again", null);
                } else {
                    try {
                        reply = route.handler.handle(new Call(body, consumerId,
                                "http://" + exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestHeaders()));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        httpStatus = 500;
                        reply = fail(500, "Server error", null);
                    }
                }
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", reply.success);
        envelope.addProperty("msg", reply.msg);
        envelope.addProperty("statusCode", reply.statusCode);
        envelope.add("data", reply.data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + httpStatus + " " + reply.msg);
    }

    private static Reply ok(String msg, JsonElement data) {
        return new Reply(true, msg, 200, data);
    }

    private static Reply fail(int statusCode, String msg, JsonElement data) {
        return new Reply(false, msg, statusCode, data);
    }

    // region start-up and login

    /**
     * The catalogue's config, with Products (sub-categories with their brands) and brands made
     * from the catalogue, and this server as each country's backend and the assets host.
     */
    private Reply appConfig(Call call) {
        JsonObject config = store.catalogue.getAsJsonObject("config").deepCopy();
        JsonArray subCategories = new JsonArray();
        JsonArray brandIds = new JsonArray();
        for (JsonObject subCategory : store.list("subCategories")) {
            JsonObject entry = subCategory.deepCopy();
            JsonArray brands = new JsonArray();
            for (JsonObject brand : store.list("brands")) {
                if (brand.getAsJsonArray("ProductSubCategoryIDs").contains(subCategory.get("ProductSubCategoryID"))) {
                    JsonObject item = brandEntry(brand);
                    item.add("productSubCategoryId", subCategory.get("ProductSubCategoryID"));
                    brands.add(item);
                }
            }
            entry.add("Brand", brands);
            subCategories.add(entry);
        }
        for (JsonObject brand : store.list("brands")) {
            brandIds.add(brand.get("BrandID"));
        }
        config.add("Products", subCategories);
        config.add("brands", brandIds);
        if (!config.has("S3baseUrl")) {
            config.addProperty("S3baseUrl", call.origin + "/assets/");
        }
        for (JsonElement country : config.getAsJsonArray("Countries")) {
            if (!country.getAsJsonObject().has("BaseUrls")) {
                JsonObject baseUrls = new JsonObject();
                baseUrls.addProperty("Core", call.origin + API_PATH);
                country.getAsJsonObject().add("BaseUrls", baseUrls);
            }
        }
        return ok("Config", config);
    }

    /** Sends a new OTP to the number, by SMS or, with voiceOtp, by a call. */
    private Reply requestOtp(Call call) {
        String mobileNo = digits(str(call.body, "MobileNo"));
        if (mobileNo.length() < 6) {
            return fail(400, "Please enter a valid mobile number", null);
        }
        String code = store.newOtp();
        store.otps.put(mobileNo, new BackendStore.Otp(code, System.currentTimeMillis() + OTP_LIFETIME_MILLIS));
        store.sentOtps.put(mobileNo, code);
        System.out.println((flag(call.body, "voiceOtp") ? "[call to " : "[SMS to ") + mobileNo + "] "
                + "Your verification code is " + code + ". It is valid for 10 minutes.");
        return ok(flag(call.body, "voiceOtp") ? "You will get a call with your OTP" : "OTP sent", null);
    }

    /**
     * Checks the OTP sent to MobileNo. A right one signs the consumer in, registering a new
     * consumer for a new number, and answers ConsumerAuth (ConsumerID, IsNew, Token, Consumer); a
     * refused one answers AllowResend and Redirect. Three wrong tries void the OTP.
     */
    private Reply verifyOtp(Call call) {
        String mobileNo = digits(str(call.body, "MobileNo"));
        BackendStore.Otp otp = store.otps.get(mobileNo);
        if (otp == null) {
            return fail(400, "Please ask for an OTP first", loginRefusal());
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            store.otps.remove(mobileNo);
            return fail(400, "This OTP has expired, please ask for a new one", loginRefusal());
        }
        if (!otp.code.equals(str(call.body, "Otp"))) {
            otp.wrongAttempts++;
            if (otp.wrongAttempts >= OTP_ATTEMPTS) {
                store.otps.remove(mobileNo);
                return fail(429, "Too many wrong attempts, please ask for a new OTP", loginRefusal());
            }
            return fail(400, "The OTP is not correct", loginRefusal());
        }
        store.otps.remove(mobileNo);
        JsonObject consumer = store.consumerByMobile(mobileNo);
        boolean isNew = consumer == null;
        if (isNew) {
            consumer = new JsonObject();
            consumer.addProperty("ConsumerID", store.nextId("Consumer", 1001));
            consumer.addProperty("MobileNo", mobileNo);
            consumer.addProperty("CountryCode", str(call.body, "CountryCode"));
            consumer.addProperty("Name", "");
            consumer.addProperty("EmailID", "");
            consumer.addProperty("AlternateMobileNo", "");
            consumer.addProperty("CreatedDate", BackendStore.now());
            store.consumers.put(consumer.get("ConsumerID").getAsInt(), consumer);
            store.notify(consumer.get("ConsumerID").getAsInt(), "Welcome",
                    "Your account is ready. Add your devices to keep their warranty, plans and repairs in one place.");
        }
        String token = store.newToken();
        store.sessions.put(token, consumer.get("ConsumerID").getAsInt());
        JsonObject auth = new JsonObject();
        auth.add("ConsumerID", consumer.get("ConsumerID"));
        auth.addProperty("IsNew", isNew);
        auth.addProperty("Token", token);
        auth.add("Consumer", consumer.deepCopy());
        return ok(isNew ? "Welcome" : "Welcome back", auth);
    }

    /** A refused login: this server lets a new OTP be asked for at any time. */
    private static JsonObject loginRefusal() {
        JsonObject data = new JsonObject();
        data.addProperty("AllowResend", true);
        data.addProperty("Redirect", false);
        return data;
    }

    /**
     * Registers a consumer without an account for the device named by identifier (the same
     * device gets the same TempConsumerID) and issues a new TempAuth for it.
     */
    private Reply initializeTempConsumer(Call call) {
        String identifier = str(call.body, "identifier");
        if (identifier.isEmpty()) {
            return fail(400, "The device identifier is missing", null);
        }
        String challenge = str(store.catalogue.getAsJsonObject("config"), "ChallengeType");
        if ("CAPTCHA".equalsIgnoreCase(challenge) && str(call.body, "captcha").isEmpty()) {
            return fail(400, "Please complete the captcha", null);
        }
        JsonObject temp = store.tempConsumers.get(identifier);
        if (temp == null) {
            temp = new JsonObject();
            temp.addProperty("TempConsumerID", String.valueOf(store.nextId("TempConsumer", 1)));
            temp.addProperty("FirstRegisteredFrom", str(call.body, "FirstRegisteredFrom"));
            store.tempConsumers.put(identifier, temp);
        }
        temp.addProperty("TempAuth", store.newToken());
        store.tempSessions.put(temp.get("TempAuth").getAsString(), temp.get("TempConsumerID").getAsString());
        return ok("Temporary consumer ready", temp.deepCopy());
    }

    /**
     * Stands in for the partner's sign-in service: signs the partner account with this e-mail in
     * and returns its access token, which the partner's account app hands to this app
     * ("ssoAccessToken"). The same e-mail is the same account.
     */
    public String partnerSignIn(String email) {
        synchronized (store) {
            JsonObject account = null;
            for (JsonObject known : store.partnerAccounts.values()) {
                if (email.equalsIgnoreCase(known.get("EmailID").getAsString())) {
                    account = known;
                }
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("ExternalConsumerID", store.nextId("ExternalConsumer", 1));
                account.addProperty("OpenID", "partner-" + store.newToken().substring(0, 12));
                account.addProperty("EmailID", email);
                account.addProperty("ConsumerID", 0);
            }
            String token = store.newToken();
            store.partnerAccounts.put(token, account);
            return token;
        }
    }

    /**
     * The partner account of a partner access token, and the consumer linked to it (ConsumerID 0
     * and IsConsumerLinked false before its first sign-in here).
     */
    private Reply getExternalConsumer(Call call) {
        JsonObject account = store.partnerAccounts.get(str(call.body, "token"));
        if (account == null) {
            return fail(401, "Please sign in to your partner account again", null);
        }
        JsonObject details = new JsonObject();
        details.add("OpenID", account.get("OpenID"));
        details.add("EmailID", account.get("EmailID"));
        JsonObject data = new JsonObject();
        data.add("ConsumerID", account.get("ConsumerID"));
        data.add("ExternalConsumerID", account.get("ExternalConsumerID"));
        data.addProperty("IsConsumerLinked", account.get("ConsumerID").getAsInt() > 0);
        data.add("ExternalConsumerDetails", details);
        return ok("Partner account", data);
    }

    /**
     * Signs in the consumer linked to the partner account of ExternalAccessToken, registering and
     * linking a new consumer with the account's e-mail on its first sign-in; answers the consumer
     * with its session Token.
     */
    private Reply getTokenFromCookie(Call call) {
        JsonObject account = store.partnerAccounts.get(str(call.body, "ExternalAccessToken"));
        if (account == null) {
            return fail(401, "Please sign in to your partner account again", null);
        }
        JsonObject consumer = store.consumers.get(account.get("ConsumerID").getAsInt());
        if (consumer == null) {
            consumer = new JsonObject();
            consumer.addProperty("ConsumerID", store.nextId("Consumer", 1001));
            consumer.addProperty("MobileNo", "");
            consumer.addProperty("Name", "");
            consumer.add("EmailID", account.get("EmailID"));
            consumer.addProperty("AlternateMobileNo", "");
            consumer.addProperty("CreatedDate", BackendStore.now());
            store.consumers.put(consumer.get("ConsumerID").getAsInt(), consumer);
            account.add("ConsumerID", consumer.get("ConsumerID"));
        }
        String token = store.newToken();
        store.sessions.put(token, consumer.get("ConsumerID").getAsInt());
        JsonObject data = consumer.deepCopy();
        data.addProperty("Token", token);
        return ok("Signed in with your partner account", data);
    }

    /**
     * Records a device's first boot (warranty activation). A device already recorded keeps its
     * first ActivationDate; the other details are updated.
     */
    private Reply captureBootData(Call call) {
        String key = "";
        for (String name : Arrays.asList("ProductUniqueID", "Serial", "AlternateUniqueKey", "DeviceID")) {
            if (key.isEmpty()) {
                key = str(call.body, name);
            }
        }
        if (key.isEmpty()) {
            return fail(400, "The device's IMEI or serial number is missing", null);
        }
        JsonObject record = call.body.deepCopy();
        JsonObject earlier = store.bootRecords.get(key);
        if (earlier != null && earlier.has("ActivationDate")) {
            record.add("ActivationDate", earlier.get("ActivationDate"));
        }
        store.bootRecords.put(key, record);
        return ok(earlier == null ? "Warranty registered" : "Warranty registration updated", null);
    }

    // endregion

    // region consumer

    private Reply getProfile(Call call) {
        return ok("Profile", store.consumers.get(call.consumerId).deepCopy());
    }

    /** Applies the profile fields of updateObj to the signed-in consumer. */
    private Reply updateProfile(Call call) {
        JsonElement update = call.body.get("updateObj");
        if (update == null || !update.isJsonObject()) {
            return fail(400, "Nothing to update", null);
        }
        String email = str(update.getAsJsonObject(), "EmailID");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "Please enter a valid email address", null);
        }
        JsonObject consumer = store.consumers.get(call.consumerId);
        for (String field : PROFILE_FIELDS) {
            if (update.getAsJsonObject().has(field)) {
                consumer.add(field, update.getAsJsonObject().get(field));
            }
        }
        return ok("Profile updated", consumer.deepCopy());
    }

    /** Keeps the push token that the consumer's notifications go to. */
    private Reply setDeviceToken(Call call) {
        if (str(call.body, "DeviceToken").isEmpty()) {
            return fail(400, "The device token is missing", null);
        }
        JsonObject token = new JsonObject();
        token.addProperty("DeviceToken", str(call.body, "DeviceToken"));
        token.addProperty("DeviceType", str(call.body, "DeviceType"));
        store.pushTokens.put(call.consumerId, token);
        return ok("Device token saved", null);
    }

    /** The consumer's notifications, newest first. */
    private Reply getNotifications(Call call) {
        JsonArray list = new JsonArray();
        List<JsonObject> notifications = store.notificationsOf(call.consumerId);
        for (int i = notifications.size() - 1; i >= 0; i--) {
            list.add(notifications.get(i).deepCopy());
        }
        return ok("Notifications", list);
    }

    /**
     * The catalogue's banners, those of the actions its brand's home handles (with
     * -Dbackend.brand=webPortal the web-portal brand's); the one asking to add this phone only
     * while no device is added.
     */
    private Reply getPostBanners(Call call) {
        boolean hasDevices = call.consumerId != 0 && !store.productsOf(call.consumerId).isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject banner : store.list("webPortal".equals(System.getProperty("backend.brand")) ? "webPortalBanners" : "banners")) {
            if (!(hasDevices && "addDefaultDevice".equals(str(banner, "Action")))) {
                list.add(banner.deepCopy());
            }
        }
        return ok("Banners", list);
    }

    // endregion

    // region devices

    /**
     * Adds the phone the app runs on to the consumer's devices, matched to a catalogue product by
     * its brand (or manufacturer) and model name or number; an unmatched phone is added as an
     * unsupported device. A phone already added (same IMEI or serial) is updated and returned.
     */
    private Reply addDefaultDevice(Call call) {
        String imei = str(call.body, "ProductUniqueID");
        String serial = str(call.body, "DownloadedDeviceUniqueKey");
        if (imei.isEmpty() && serial.isEmpty() && str(call.body, "AlternateUniqueKey").isEmpty()) {
            return fail(400, "The device's IMEI or serial number is missing", null);
        }
        for (JsonObject device : store.productsOf(call.consumerId)) {
            if ((!imei.isEmpty() && imei.equals(str(device, "ProductUniqueID")))
                    || (!serial.isEmpty() && serial.equals(str(device, "DownloadedDeviceUniqueKey")))) {
                copyFields(call.body, device, DEVICE_FIELDS);
                return ok("Device already added", device.deepCopy());
            }
        }
        JsonObject brand = brandNamed(str(call.body, "Brand"));
        if (brand == null) {
            brand = brandNamed(str(call.body, "Manufacturer"));
        }
        JsonObject model = null;
        for (JsonObject product : store.list("products")) {
            if (brand != null && product.get("BrandID").equals(brand.get("BrandID"))
                    && (str(call.body, "ProductName").equalsIgnoreCase(str(product, "ProductName"))
                    || str(call.body, "ProductName").equalsIgnoreCase(str(product, "ModelNo")))) {
                model = product;
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("ConsumerProductID", store.nextId("ConsumerProduct", 5001));
        device.addProperty("ConsumerID", call.consumerId);
        if (model != null) {
            for (Map.Entry<String, JsonElement> field : model.entrySet()) {
                device.add(field.getKey(), field.getValue().deepCopy());
            }
            JsonObject product = new JsonObject();
            product.add("ProductID", model.get("ProductID"));
            product.add("ProductName", model.get("ProductName"));
            device.add("Product", product);
            device.addProperty("ShowModelNumber", model.has("ModelNo"));
        } else {
            device.addProperty("ProductID", 0);
            device.addProperty("ProductName", str(call.body, "ProductName"));
            device.addProperty("ConsumerUnregisteredProductID", store.nextId("UnregisteredProduct", 1));
            device.add("ProductSubCategoryID", store.catalogue.get("defaultDeviceSubCategoryID"));
        }
        if (brand != null) {
            device.add("BrandID", brand.get("BrandID"));
            device.add("BrandName", brand.get("BrandName"));
            device.add("Brand", brandEntry(brand));
        } else {
            device.addProperty("BrandName", str(call.body, "Brand"));
            device.add("Brand", typedBrand(str(call.body, "Brand")));
        }
        JsonObject subCategory = store.find("subCategories", "ProductSubCategoryID", device.get("ProductSubCategoryID").getAsInt());
        if (subCategory != null) {
            device.add("ProductSubcategoryName", subCategory.get("ProductSubCategory"));
            device.add("ProductSubCategory", subCategory.deepCopy());
        }
        device.add("ConsumerProductName", device.get("ProductName"));
        device.addProperty("IsDeletable", true);
        copyFields(call.body, device, DEVICE_FIELDS);
        device.addProperty("CreatedDate", BackendStore.now());
        store.products.add(device);
        store.notify(call.consumerId, "Device added",
                "Your " + str(device, "ProductName") + " was added to your devices.");
        return ok("Device added", device.deepCopy());
    }

    /**
     * The consumer's devices: SupportedDevices are catalogue products, UnSupportedDevices the
     * rest; IsServiceable 1 keeps only serviceable ones.
     */
    private Reply getDevices(Call call) {
        boolean serviceableOnly = flag(call.body, "IsServiceable");
        JsonArray supported = new JsonArray();
        JsonArray unsupported = new JsonArray();
        for (JsonObject device : store.productsOf(call.consumerId)) {
            if (!serviceableOnly || flag(device, "IsServiceable")) {
                (num(device, "ProductID") != 0 ? supported : unsupported).add(deviceView(device));
            }
        }
        JsonObject data = new JsonObject();
        data.add("SupportedDevices", supported);
        data.add("UnSupportedDevices", unsupported);
        return ok("Devices", data);
    }

    private Reply getConsumerProductDetails(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        return ok("Device details", deviceView(device));
    }

    /**
     * A device as the app reads it: with the details of the plans sold for it (ProductDetails)
     * and whether its IMEI/serial is verified, so no longer editable (VerificationStateMeta).
     */
    private JsonObject deviceView(JsonObject device) {
        JsonObject view = device.deepCopy();
        JsonArray plans = new JsonArray();
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerProductID") == num(device, "ConsumerProductID")) {
                JsonObject detail = planDetail(store.find("plans", "PlanID", num(sold, "PlanID")));
                for (String key : Arrays.asList("SoldPlanID", "Status", "ValidityDate", "NoOfRepairsUsed", "ConsumerProductID", "DateOfPurchase")) {
                    detail.add(key, sold.get(key));
                }
                detail.add("planAmount", sold.get("AmountPaid"));
                plans.add(detail);
            }
        }
        view.add("ProductDetails", plans);
        JsonObject verification = new JsonObject();
        verification.addProperty("IsUniqueIdEditable", str(device, "ProductUniqueID").isEmpty());
        view.add("VerificationStateMeta", verification);
        return view;
    }

    /**
     * The catalogue's plans for the device's sub-category and brand (and CountryID when both name
     * one), in PlanGroups by Group. A plan the device doesn't hold is listed only if the device
     * meets its Eligibility with the DateOfPurchase and ProductPurchaseCost sent (or stored); with
     * no date known yet, the date is asked and checked later. A group whose plan the device holds
     * takes the sold plan's Status (0 bought, 1 active), else it is open for purchase (-2); so does
     * each plan.
     */
    private Reply fetchEligiblePlans(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        String dateOfPurchase = str(call.body, "DateOfPurchase");
        boolean undated = dateOfPurchase.isEmpty() && str(device, "DateOfPurchase").isEmpty();
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject plan : store.list("plans")) {
            boolean fits = plan.getAsJsonArray("ProductSubCategoryIDs").contains(device.get("ProductSubCategoryID"))
                    && (!plan.has("BrandIDs") || plan.getAsJsonArray("BrandIDs").contains(device.get("BrandID")))
                    && (!plan.has("CountryID") || num(call.body, "CountryID") == 0
                    || num(plan, "CountryID") == num(call.body, "CountryID"))
                    && (undated || soldPlanOf(device, num(plan, "PlanID")) != null
                    || ineligibility(plan, device, dateOfPurchase, num(call.body, "ProductPurchaseCost")) == null);
            if (!fits) {
                continue;
            }
            JsonObject detail = plan.deepCopy();
            for (String selector : PLAN_SELECTORS) {
                detail.remove(selector);
            }
            detail.add("consumerProductID", device.get("ConsumerProductID"));
            detail.addProperty("Status", -2);
            if (plan.has("Terms")) {
                detail.addProperty("TermsAndConditionsLink", call.origin + FILES_PATH + "plans/" + num(plan, "PlanID") + "/terms.html");
            }
            JsonObject group = groups.get(num(plan, "Group"));
            if (group == null) {
                group = new JsonObject();
                group.add("Group", plan.get("Group"));
                group.addProperty("GroupStatus", -2);
                group.add("PlanObject", new JsonArray());
                groups.put(num(plan, "Group"), group);
            }
            for (JsonObject sold : store.soldPlans) {
                if (num(sold, "ConsumerProductID") == num(device, "ConsumerProductID")
                        && num(sold, "PlanID") == num(plan, "PlanID")) {
                    detail.add("SoldPlanID", sold.get("SoldPlanID"));
                    detail.add("Status", sold.get("Status"));
                    group.add("GroupStatus", sold.get("Status"));
                }
            }
            group.getAsJsonArray("PlanObject").add(detail);
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            list.add(group);
        }
        return ok(list.size() == 0 ? "No plans for this device" : "Eligible plans", list);
    }

    /**
     * The consumer's devices that have service requests, each with its request; getActiveRequests
     * keeps only open requests, ConsumerProductID only that device's.
     */
    private Reply getServiceRequestProducts(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject request : store.serviceRequests) {
            JsonObject device = store.productOf(call.consumerId, num(request, "ConsumerProductID"));
            boolean open = !CLOSED_STATES.contains(str(request, "Status"));
            if (device != null && (open || !flag(call.body, "getActiveRequests"))
                    && (num(call.body, "ConsumerProductID") == 0
                    || num(call.body, "ConsumerProductID") == num(device, "ConsumerProductID"))) {
                JsonObject item = device.deepCopy();
                item.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
                item.add("ConsumerServiceRequest", request.deepCopy());
                list.add(item);
            }
        }
        return ok("Service requests", list);
    }

    // endregion

    // region session, inbox

    /** Ends the session whose token came with the call. */
    private Reply clearSession(Call call) {
        store.sessions.remove(call.headers.getFirst("Authorization"));
        store.pushTokens.remove(call.consumerId);
        return ok("Logged out", store.consumers.get(call.consumerId).deepCopy());
    }

    /**
     * Adds the phone of a consumer without an account, who signs with the TempAuth that
     * TempConsumer/initialize issued (tempAuth header). The device is kept under that temporary
     * consumer (ConsumerID minus its TempConsumerID).
     */
    private Reply addDefaultDeviceForTempConsumer(Call call) {
        String tempConsumerId = store.tempSessions.get(String.valueOf(call.headers.getFirst("tempAuth")));
        if (tempConsumerId == null || !tempConsumerId.equals(str(call.body, "TempConsumerID"))) {
            return fail(401, "Your session has expired, please start again", null);
        }
        return addDefaultDevice(new Call(call.body, -Integer.parseInt(tempConsumerId), call.origin, call.headers));
    }

    /** Marks the notifications listed under Read as read and removes those under Deleted. */
    private Reply editNotification(Call call) {
        List<Integer> read = ids(call.body, "Read");
        List<Integer> deleted = ids(call.body, "Deleted");
        if (read.isEmpty() && deleted.isEmpty()) {
            return fail(400, "No notifications given", null);
        }
        List<JsonObject> notifications = store.notificationsOf(call.consumerId);
        notifications.removeIf(n -> deleted.contains(num(n, "NotificationID")));
        for (JsonObject notification : notifications) {
            if (read.contains(num(notification, "NotificationID"))) {
                notification.addProperty("IsRead", 1);
            }
        }
        return ok(deleted.isEmpty() ? "Marked as read" : "Notifications deleted", null);
    }

    // endregion

    // region devices (add, verify, edit, delete, documents)

    /** The brand's products of a sub-category, with the brand's rule for IMEI/serial checks. */
    private Reply fetchProductsByBrand(Call call) {
        JsonObject brand = store.find("brands", "BrandID", num(call.body, "BrandID"));
        if (brand == null) {
            return fail(404, "No such brand", null);
        }
        JsonArray products = new JsonArray();
        for (JsonObject product : store.list("products")) {
            if (num(product, "BrandID") == num(brand, "BrandID")
                    && num(product, "ProductSubCategoryID") == num(call.body, "ProductSubCategoryID")) {
                products.add(product.deepCopy());
            }
        }
        JsonObject warrantyCheck = new JsonObject();
        warrantyCheck.add("BrandID", brand.get("BrandID"));
        warrantyCheck.addProperty("ValidForEntireBrand", true);
        warrantyCheck.add("AllowedValues", brand.has("AllowedValues") ? brand.get("AllowedValues").deepCopy() : new JsonArray());
        JsonObject data = new JsonObject();
        data.add("ProductList", products);
        data.add("WarrantyCheckDetails", warrantyCheck);
        data.addProperty("DisableAddDeviceByIMEI", false);
        return ok(products.size() == 0 ? "No models of this brand" : "Products", data);
    }

    /** Adds a catalogue product to the consumer's devices, with the details sent. */
    private Reply addDevice(Call call) {
        JsonObject product = store.find("products", "ProductID", num(call.body, "ProductID"));
        if (product == null || num(product, "BrandID") != num(call.body, "BrandID")) {
            return fail(404, "This model is not in the catalogue", null);
        }
        String duplicate = duplicateOf(call, 0);
        if (duplicate != null) {
            return fail(409, duplicate, null);
        }
        JsonObject device = newDevice(call.consumerId, store.find("brands", "BrandID", num(product, "BrandID")), product);
        copyFields(call.body, device, EDITABLE_DEVICE_FIELDS);
        store.products.add(device);
        store.notify(call.consumerId, "Device added", "Your " + str(device, "ProductName") + " was added to your devices.");
        return ok("Device added", device.deepCopy());
    }

    /** Adds a device that is not in the catalogue, by the brand and product name typed. */
    private Reply addUnsupportedDevice(Call call) {
        if (str(call.body, "ProductName").isEmpty() || str(call.body, "Brand").isEmpty()) {
            return fail(400, "Please enter the brand and the product name", null);
        }
        String duplicate = duplicateOf(call, 0);
        if (duplicate != null) {
            return fail(409, duplicate, null);
        }
        JsonObject device = newDevice(call.consumerId, brandNamed(str(call.body, "Brand")), null);
        device.addProperty("ProductName", str(call.body, "ProductName"));
        device.addProperty("ConsumerProductName", str(call.body, "ProductName"));
        if (!device.has("BrandName")) {
            device.addProperty("BrandName", str(call.body, "Brand"));
            device.add("Brand", typedBrand(str(call.body, "Brand")));
        }
        JsonObject subCategory = store.find("subCategories", "ProductSubCategoryID", num(call.body, "ProductSubCategoryID"));
        if (subCategory != null) {
            device.add("ProductSubCategoryID", subCategory.get("ProductSubCategoryID"));
            device.add("ProductSubcategoryName", subCategory.get("ProductSubCategory"));
            device.add("ProductSubCategory", subCategory.deepCopy());
        }
        copyFields(call.body, device, EDITABLE_DEVICE_FIELDS);
        store.products.add(device);
        return ok("Device added", device.deepCopy());
    }

    /**
     * Checks an IMEI or serial number against the brand's rule (AllowedValues: length and
     * pattern) and adds the device, or returns the consumer's device that already has it.
     */
    private Reply verifyAndCreateProduct(Call call) {
        String key = str(call.body, "imeiOrSerial");
        JsonObject brand = store.find("brands", "BrandID", num(call.body, "BrandID"));
        if (key.isEmpty() || brand == null) {
            return fail(400, "Please enter the IMEI or serial number", null);
        }
        String pattern = brand.has("SerialPattern") ? str(brand, "SerialPattern") : "[0-9A-Za-z]{8,20}";
        if (!key.matches(pattern)) {
            return fail(400, "This is not a valid IMEI or serial number for " + str(brand, "BrandName"), null);
        }
        for (JsonObject device : store.products) {
            boolean same = key.equals(str(device, "ProductUniqueID")) || key.equals(str(device, "DownloadedDeviceUniqueKey"));
            if (same && num(device, "ConsumerID") != call.consumerId) {
                return fail(409, "This device is registered to another account", null);
            }
            if (same) {
                return ok("Device verified", deviceView(device));
            }
        }
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            JsonObject product = call.body.has("ProductID") ? store.find("products", "ProductID", num(call.body, "ProductID"))
                    : modelOfImei(brand, key);
            if (product == null) {
                return fail(404, "This model is not in the catalogue", null);
            }
            device = newDevice(call.consumerId, brand, product);
            store.products.add(device);
        }
        device.addProperty(key.matches("[0-9]{15}") ? "ProductUniqueID" : "DownloadedDeviceUniqueKey", key);
        return ok("Device verified", deviceView(device));
    }

    /** The brand's catalogue model whose type allocation code (TAC) opens the IMEI, or null. */
    private JsonObject modelOfImei(JsonObject brand, String imei) {
        for (JsonObject product : store.list("products")) {
            if (num(product, "BrandID") == num(brand, "BrandID") && imei.matches("[0-9]{15}")
                    && !str(product, "TAC").isEmpty() && imei.startsWith(str(product, "TAC"))) {
                return product;
            }
        }
        return null;
    }

    /** Applies updateObj to one of the consumer's devices. */
    private Reply updateConsumerProduct(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        JsonElement update = call.body.get("updateObj");
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        if (update == null || !update.isJsonObject()) {
            return fail(400, "Nothing to update", null);
        }
        String duplicate = duplicateOf(new Call(update.getAsJsonObject(), call.consumerId, call.origin, call.headers),
                num(device, "ConsumerProductID"));
        if (duplicate != null) {
            return fail(409, duplicate, null);
        }
        String date = str(update.getAsJsonObject(), "DateOfPurchase");
        if (!date.isEmpty() && (parseDate(date) == null || parseDate(date).after(new Date()))) {
            return fail(400, "Please enter a valid date of purchase", null);
        }
        copyFields(update.getAsJsonObject(), device, EDITABLE_DEVICE_FIELDS);
        return ok("Device updated", device.deepCopy());
    }

    /** Sets the details of a device added outside the catalogue, named by ConsumerUnregisteredProductID. */
    private Reply setProductDetailsForUnregisteredProducts(Call call) {
        for (JsonObject device : store.productsOf(call.consumerId)) {
            if (num(call.body, "ConsumerUnregisteredProductID") != 0
                    && num(device, "ConsumerUnregisteredProductID") == num(call.body, "ConsumerUnregisteredProductID")) {
                // The details come flat in the body, or nested under updateObj (device details screen).
                JsonElement update = call.body.get("updateObj");
                copyFields(update != null && update.isJsonObject() ? update.getAsJsonObject() : call.body, device, EDITABLE_DEVICE_FIELDS);
                return ok("Device updated", device.deepCopy());
            }
        }
        return fail(404, "This device is not among your devices", null);
    }

    /** Removes a device that has no open service request and no active plan. */
    private Reply deleteConsumerProduct(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        for (JsonObject request : store.serviceRequests) {
            if (num(request, "ConsumerProductID") == num(device, "ConsumerProductID") && !CLOSED_STATES.contains(str(request, "Status"))) {
                return fail(409, "This device has an open service request and can't be removed", null);
            }
        }
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerProductID") == num(device, "ConsumerProductID") && num(sold, "Status") == 1) {
                return fail(409, "This device has an active plan and can't be removed", null);
            }
        }
        store.products.remove(device);
        return ok("Device removed", device.deepCopy());
    }

    /** The consumer's device with the IMEI sent (the phone the app runs on). */
    private Reply defaultDeviceDetail(Call call) {
        JsonObject device = deviceByIdentifiers(call.consumerId, call.body);
        return device == null ? fail(404, "This phone is not among your devices", null) : ok("Device details", device.deepCopy());
    }

    /** The device a service request is for. */
    private Reply getDeviceDetails(Call call) {
        JsonObject request = store.ownRecord(store.serviceRequests, "ConsumerServiceRequestID",
                num(call.body, "ConsumerServiceRequestID"), call.consumerId);
        JsonObject device = request == null ? store.productOf(call.consumerId, num(call.body, "ConsumerProductID"))
                : store.productOf(call.consumerId, num(request, "ConsumerProductID"));
        return device == null ? fail(404, "No such device", null) : ok("Device details", device.deepCopy());
    }

    /** The model numbers of a catalogue product: [{ModelName}], the name the app reads them by. */
    private Reply getModelName(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject product : store.list("products")) {
            if (num(product, "ProductID") == num(call.body, "ProductID")) {
                JsonObject model = new JsonObject();
                model.add("ModelName", product.get("ModelNo"));
                model.add("ProductName", product.get("ProductName"));
                list.add(model);
            }
        }
        return ok(list.size() == 0 ? "No model names" : "Model names", list);
    }

    /** Attaches uploaded files (bills, invoices) to the consumer's devices. */
    private Reply addProductDocs(Call call) {
        JsonArray added = new JsonArray();
        for (JsonObject doc : items(call.body)) {
            if (store.productOf(call.consumerId, num(doc, "ConsumerProductID")) == null || str(doc, "FilePath").isEmpty()) {
                return fail(400, "Each document needs one of your devices and an uploaded file", null);
            }
            JsonObject record = new JsonObject();
            record.addProperty("ConsumerProductDocumentID", store.nextId("ProductDocument", 1));
            record.addProperty("ConsumerID", call.consumerId);
            record.add("ConsumerProductID", doc.get("ConsumerProductID"));
            record.addProperty("FilePath", fileUrl(call, str(doc, "FilePath")));
            record.addProperty("FileName", str(doc, "FileName").isEmpty() ? str(doc, "FilePath") : str(doc, "FileName"));
            record.addProperty("Type", str(doc, "Type"));
            // kept as sent: the app shows its own copy of a file this server serves over plain http
            record.add("LocalFilePath", doc.get("LocalFilePath"));
            store.productDocs.add(record);
            added.add(record.deepCopy());
        }
        return added.size() == 0 ? fail(400, "No documents given", null) : ok("Documents added", added);
    }

    private Reply retrieveProductDocs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject doc : store.productDocs) {
            if (num(doc, "ConsumerID") == call.consumerId && num(doc, "ConsumerProductID") == num(call.body, "ConsumerProductID")) {
                list.add(doc.deepCopy());
            }
        }
        return ok("Documents", list);
    }

    private Reply deleteProductDocs(Call call) {
        JsonObject doc = store.ownRecord(store.productDocs, "ConsumerProductDocumentID",
                num(call.body, "ConsumerProductDocumentID"), call.consumerId);
        if (doc == null) {
            return fail(404, "No such document", null);
        }
        store.productDocs.remove(doc);
        return ok("Document deleted", null);
    }

    // endregion
    // region plans

    /** The consumer's sold plans, in PlanGroups by Group, each with its coverages. */
    private Reply fetchCustomerPlans(Call call) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerID") != call.consumerId || (num(call.body, "ConsumerProductID") != 0
                    && num(sold, "ConsumerProductID") != num(call.body, "ConsumerProductID"))) {
                continue;
            }
            JsonObject plan = store.find("plans", "PlanID", num(sold, "PlanID"));
            JsonObject detail = planDetail(plan);
            for (String key : Arrays.asList("SoldPlanID", "Status", "ValidityDate", "NoOfRepairsUsed", "DateOfPurchase")) {
                detail.add(key, sold.get(key));
            }
            detail.add("consumerProductID", sold.get("ConsumerProductID"));
            detail.add("soldPlanCoverages", coverages(sold, plan));
            groups.computeIfAbsent(num(plan, "Group"), g -> planGroup(plan, 0)).getAsJsonArray("PlanObject").add(detail);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return ok(list.size() == 0 ? "No plans found" : "Your plans", list);
    }

    /**
     * Whether the plan may be bought for the device named by its IMEI/serial, by the plan's
     * eligibility rules: device fits the plan, not already covered, purchase date and price
     * within the plan's limits.
     */
    private Reply checkPurchaseEligibility(Call call) {
        JsonObject plan = store.find("plans", "PlanID", num(call.body, "PlanID"));
        JsonObject device = deviceByIdentifiers(call.consumerId, call.body);
        if (plan == null) {
            return fail(404, "No such plan", null);
        }
        if (device == null) {
            return fail(404, "Please add this device first", null);
        }
        String refusal = ineligibility(plan, device, str(call.body, "DateOfPurchase"), num(call.body, "ProductPurchaseCost"));
        JsonObject data = new JsonObject();
        data.addProperty("IsPurchasedAllowed", refusal == null);
        data.addProperty("Message", refusal == null ? "This device can get " + str(plan, "PlanDisplayName") : refusal);
        data.addProperty("status_message", refusal == null ? "ELIGIBLE" : "NOT_ELIGIBLE");
        JsonArray plans = new JsonArray();
        if (refusal == null) {
            plans.add(planDetail(plan));
        }
        data.add("EligiblePlans", plans);
        return ok(data.get("Message").getAsString(), data);
    }

    /**
     * Creates a sold plan of a plan that may be created without payment (AllowPlanCreation and
     * complimentary or free), for an eligible device; it is active when the app asks for Status 1,
     * else it waits for activation (Status 0). A device that already has the plan gets it back
     * with IsNewPlan false.
     */
    private Reply createSoldPlan(Call call) {
        JsonObject plan = store.find("plans", "PlanID", num(call.body, "PlanID"));
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (plan == null || device == null) {
            return fail(404, plan == null ? "No such plan" : "This device is not among your devices", null);
        }
        JsonObject data = new JsonObject();
        JsonObject existing = soldPlanOf(device, num(plan, "PlanID"));
        if (existing != null) {
            data.addProperty("IsNewPlan", false);
            data.add("SoldPlan", soldPlanView(existing));
            return ok("This device already has this plan", data);
        }
        if (!flag(plan, "AllowPlanCreation") || (dbl(plan, "PlanPrice") > 0 && !flag(planConfig(plan), "IsComplimentary"))) {
            return fail(402, "This plan has to be bought", null);
        }
        String refusal = ineligibility(plan, device, str(call.body, "DeviceDateOfPurchase"), num(call.body, "ProductPurchaseCost"));
        if (refusal != null) {
            return fail(403, refusal, null);
        }
        JsonObject sold = newSoldPlan(device, plan, 0);
        if (num(call.body, "Status") == 1) {
            activate(sold, plan);
        }
        data.addProperty("IsNewPlan", true);
        data.add("SoldPlan", soldPlanView(sold));
        return ok("Plan created", data);
    }

    /**
     * Activates the device's sold plans listed in SoldPlanArray that need no activation code;
     * one envelope per plan.
     */
    private Reply activatePlan(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        JsonArray results = new JsonArray();
        for (int soldPlanId : ids(call.body, "SoldPlanArray")) {
            JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", soldPlanId, call.consumerId);
            JsonObject plan = sold == null ? null : store.find("plans", "PlanID", num(sold, "PlanID"));
            if (sold == null || num(sold, "ConsumerProductID") != num(device, "ConsumerProductID")) {
                results.add(envelope(fail(404, "No such plan on this device", null)));
            } else if (flag(planConfig(plan), "RequiresActivationCode")) {
                results.add(envelope(fail(403, "This plan needs an activation code", soldPlanView(sold))));
            } else {
                activate(sold, plan);
                results.add(envelope(ok("Plan activated", soldPlanView(sold))));
            }
        }
        return results.size() == 0 ? fail(400, "No plans given", null) : ok("Activation done", results);
    }

    /** Activates plans with their activation codes (catalogue activationCodes, each usable once). */
    private Reply verifyAndUpdateSoldPlan(Call call) {
        return redeemCodes(call, "ActivationCodes", "activationCodes", str(call.body, "DateOfPurchase"));
    }

    /** Activates plans with vouchers (catalogue vouchers, each usable once). */
    private Reply redeemVoucher(Call call) {
        return redeemCodes(call, "VoucherCodes", "vouchers", str(call.body, "DateOfPurchaseOfVoucher"));
    }

    private Reply redeemCodes(Call call, String key, String catalogueList, String dateOfPurchase) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        JsonArray results = new JsonArray();
        String firstRefusal = null;
        for (JsonObject code : items(call.body, key)) {
            String text = str(code, "ActivationCode").toUpperCase(Locale.ENGLISH);
            JsonObject entry = null;
            for (JsonObject known : store.list(catalogueList)) {
                entry = text.equals(str(known, "Code")) ? known : entry;
            }
            JsonObject plan = entry == null ? null : store.find("plans", "PlanID", num(entry, "PlanID"));
            String refusal = entry == null ? "The code " + text + " is not valid"
                    : store.usedCodes.containsKey(text) ? "The code " + text + " has already been used"
                    : ineligibility(plan, device, dateOfPurchase, num(call.body, "ProductPurchaseCost"));
            JsonObject mirror = store.mirrorTests.get(str(call.body, "MirrorTestReferenceID"));
            if (refusal == null && flag(planConfig(plan), "RequiresMirrorTest") && (mirror == null || num(mirror, "ResultType") != 1)) {
                refusal = "This plan needs a passed mirror test of the screen";
            }
            if (refusal != null) {
                results.add(envelope(fail(403, refusal, null)));
                firstRefusal = firstRefusal == null ? refusal : firstRefusal;
                continue;
            }
            JsonObject sold = soldPlanOf(device, num(plan, "PlanID"));
            sold = sold != null ? sold : newSoldPlan(device, plan, 0);
            activate(sold, plan);
            store.usedCodes.put(text, num(sold, "SoldPlanID"));
            results.add(envelope(ok("Plan activated", soldPlanView(sold))));
        }
        // the app shows the reply's own message for a refused code
        return results.size() == 0 ? fail(400, "Please enter a code", null) : ok(firstRefusal != null ? firstRefusal : "Codes checked", results);
    }

    /**
     * Prices of the plans in PlanArray for the identifiers sent: a plan's PriceBands pick the
     * price by ProductPurchaseCost.
     */
    private Reply getPlanPriceByIdentifiers(Call call) {
        int purchaseCost = 0;
        for (JsonObject identifier : items(call.body, "IdentifierArray")) {
            purchaseCost = "ProductPurchaseCost".equals(str(identifier, "Type")) ? num(identifier, "Value") : purchaseCost;
        }
        JsonArray list = new JsonArray();
        for (int planId : ids(call.body, "PlanArray")) {
            JsonObject plan = store.find("plans", "PlanID", planId);
            if (plan != null) {
                JsonObject price = new JsonObject();
                price.addProperty("PlanID", planId);
                price.addProperty("PlanPriceID", planId * 100 + (purchaseCost > 0 ? 1 : 0));
                price.addProperty("PlanPrice", planPrice(plan, purchaseCost));
                price.addProperty("CurrencyID", num(country(num(plan, "CountryID")), "CurrencyID"));
                price.add("CurrencyCode", plan.get("CurrencyCode"));
                list.add(price);
            }
        }
        return ok("Plan prices", list);
    }

    /** The questions of the plans in PlanArray (customisable plans). */
    private Reply fetchPlanQuestions(Call call) {
        List<Integer> planIds = ids(call.body, "PlanArray");
        JsonArray questions = new JsonArray();
        for (JsonObject question : store.list("planQuestions")) {
            if (planIds.contains(num(question, "PlanID"))) {
                questions.add(question.deepCopy());
            }
        }
        if (questions.size() == 0) {
            return fail(404, "This plan has no questions", null);
        }
        JsonObject data = new JsonObject();
        data.add("Questions", questions);
        data.add("Dependencies", new JsonArray());
        return ok("Plan questions", data);
    }

    /** The documents of the plans named by EntityValue (the first type asked for), as pages of this server. */
    private Reply getPlanDocuments(Call call) {
        JsonArray list = new JsonArray();
        for (int planId : ids(call.body, "EntityValue")) {
            JsonObject plan = store.find("plans", "PlanID", planId);
            if (plan != null && plan.has("Terms")) {
                JsonObject doc = new JsonObject();
                doc.addProperty("PlanDocumentType", call.body.has("PlanDocumentTypeArray")
                        ? call.body.getAsJsonArray("PlanDocumentTypeArray").get(0).getAsString() : "CSD");
                doc.addProperty("PlanDocumentDisplayText", "Terms and conditions of " + str(plan, "PlanDisplayName"));
                doc.addProperty("DocumentURL", call.origin + FILES_PATH + "plans/" + planId + "/terms.html");
                list.add(doc);
            }
        }
        return ok(list.size() == 0 ? "No documents" : "Plan documents", list);
    }

    /** The device's sold plans with what was paid for each, and the invoice of those bought. */
    private Reply getPurchaseHistory(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerID") == call.consumerId && num(sold, "ConsumerProductID") == num(call.body, "ConsumerProductID")) {
                JsonObject detail = planDetail(store.find("plans", "PlanID", num(sold, "PlanID")));
                for (String key : Arrays.asList("SoldPlanID", "Status", "ValidityDate", "DateOfPurchase", "CreatedDate")) {
                    detail.add(key, sold.get(key));
                }
                detail.add("PlanPrice", sold.get("AmountPaid"));
                if (dbl(sold, "AmountPaid") > 0) {
                    detail.add("InvoiceAmount", planInvoice(sold));
                }
                list.add(detail);
            }
        }
        return ok("Purchase history", list);
    }

    /** The invoice of a bought plan, as the app's Invoice reads it: the price, its tax and the total paid. */
    private JsonObject planInvoice(JsonObject sold) {
        JsonObject country = country(num(store.find("plans", "PlanID", num(sold, "PlanID")), "CountryID"));
        double price = dbl(sold, "AmountPaid");
        JsonObject invoice = new JsonObject();
        invoice.add("CountryID", country.get("CountryID"));
        invoice.add("CurrencyID", country.get("CurrencyID"));
        invoice.add("CurrencyCode", country.get("CurrencyCode"));
        invoice.add("ServiceCharge", charge("Plan price", price));
        invoice.add("Tax", charge("Tax", withTax(price, country) - price));
        invoice.add("TotalBilledAmount", charge("Total", withTax(price, country)));
        invoice.add("ConsumerAmount", charge("You paid", withTax(price, country)));
        return invoice;
    }

    /** What a country's billing needs (state or zip code), with its states. */
    private Reply getRequiredPaymentParams(Call call) {
        JsonObject country = country(num(call.body, "CountryID"));
        if (country == null) {
            return fail(404, "No such country", null);
        }
        JsonObject data = new JsonObject();
        data.add("CountryID", country.get("CountryID"));
        data.add("RequiredParameter", country.get("RequiredPaymentParameter"));
        data.addProperty("ParameterValidationType", "regex");
        data.add("ParameterValidationValue", country.get("ZipcodeRegex"));
        JsonArray length = new JsonArray();
        length.add(country.get("ZipcodeLength"));
        data.add("allowedLength", length);
        data.add("StateList", states(num(country, "CountryID")));
        return ok("Payment parameters", data);
    }

    /** Checks a zip code against the country's format. */
    private Reply validateZipcode(Call call) {
        JsonObject country = country(num(call.body, "CountryID"));
        if (country == null) {
            return fail(404, "No such country", null);
        }
        return str(call.body, "Zipcode").toUpperCase(Locale.ENGLISH).matches(str(country, "ZipcodeRegex"))
                ? ok("Valid zip code", null) : fail(400, "Please enter a valid zip code", null);
    }

    private Reply getStateCodes(Call call) {
        return ok("States", states(num(call.body, "CountryID")));
    }

    // endregion
    // region payments (a stand-in for the payment gateways: every payment stays unpaid until markPaid)

    /**
     * Marks a payment as made, as a gateway's callback would; for tests only. A plan payment then
     * gets its sold plans, activated. Returns false for an unknown payment id.
     */
    public boolean markPaid(String paymentId) {
        synchronized (store) {
            JsonObject payment = store.payments.get(paymentId);
            if (payment == null) {
                return false;
            }
            payment.addProperty("Paid", true);
            payment.addProperty("Status", "success");
            JsonObject device = store.productOf(num(payment, "ConsumerID"), num(payment, "ConsumerProductID"));
            for (int planId : ids(payment, "PlanIDs")) {
                JsonObject plan = store.find("plans", "PlanID", planId);
                if (device != null && plan != null) {
                    JsonObject sold = soldPlanOf(device, planId);
                    sold = sold != null ? sold : newSoldPlan(device, plan, 0);
                    sold.addProperty("AmountPaid", dbl(payment, "PlanAmount" + planId));
                    activate(sold, plan);
                }
            }
            return true;
        }
    }

    /**
     * The price of the plans in PlanArray (each {PlanID, Answers} or a plan with its
     * PriceDifference), the answers' option prices added, with the country's tax, as a new payment.
     */
    private Reply getPayableAmount(Call call) {
        JsonObject country = country(num(call.body, "CountryID"));
        if (country == null) {
            return fail(404, "No such country", null);
        }
        if (!str(call.body, "Zipcode").isEmpty() && !str(call.body, "Zipcode").toUpperCase(Locale.ENGLISH).matches(str(country, "ZipcodeRegex"))) {
            return fail(400, "Please enter a valid zip code", null);
        }
        JsonObject payment = newPayment(call, country, "Plan purchase");
        JsonArray planIds = new JsonArray();
        double total = 0;
        for (JsonObject item : items(call.body, "PlanArray")) {
            JsonObject plan = store.find("plans", "PlanID", num(item, "PlanID"));
            if (plan == null) {
                return fail(404, "No such plan", null);
            }
            double price = dbl(item, "PriceDifference") != 0 ? dbl(item, "PriceDifference") : planPrice(plan, num(call.body, "ProductPurchaseCost"));
            for (JsonObject answer : items(item, "Answers")) {
                price += optionPrice(num(answer, "QuestionAnswerID"));
            }
            payment.addProperty("PlanAmount" + num(plan, "PlanID"), price);
            planIds.add(num(plan, "PlanID"));
            total += price;
        }
        if (planIds.size() == 0) {
            return fail(400, "No plans given", null);
        }
        payment.add("PlanIDs", planIds);
        return ok("Payable amount", paymentView(payment, withTax(total, country)));
    }

    /**
     * What must be paid before a request is raised: a plan coverage's admin fee for a claim, else
     * the service mode's advance charge; 0 needs no payment.
     */
    private Reply getAdvancePay(Call call) {
        JsonObject country = country(num(call.body, "CountryID"));
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (country == null || device == null) {
            return fail(404, country == null ? "No such country" : "This device is not among your devices", null);
        }
        double amount = 0;
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(call.body, "SoldPlanID"), call.consumerId);
        if (sold != null) {
            for (JsonObject coverage : items(store.find("plans", "PlanID", num(sold, "PlanID")), "Coverages")) {
                amount += num(coverage, "PlanCoverageID") == num(call.body, "PlanCoverageID") ? dbl(coverage, "AdminFee") : 0;
            }
        } else if (call.body.has("productVariantID")) {
            amount = upgradePrice(device, str(call.body, "productVariantID"));
        } else {
            JsonObject mode = store.find("serviceModes", "ServiceTypeID", num(call.body, "ServiceTypeID"));
            amount = mode == null ? 0 : dbl(mode, "AdvanceCharge");
        }
        JsonObject payment = newPayment(call, country, sold != null ? "Claim admin fee" : call.body.has("productVariantID") ? "Upgrade" : "Advance payment");
        JsonObject view = paymentView(payment, withTax(amount, country));
        // paid in the app (card): there is no request yet for a payment page to report to
        view.remove("PaymentUrl");
        return ok(amount > 0 ? "Payable amount" : "Nothing to pay", view);
    }

    /** The payment of a service request's invoice: what the consumer owes for the request. */
    private Reply getPay(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        if (!request.has("Charges")) {
            return fail(409, "There is no invoice for this request yet", null);
        }
        JsonObject payment = newPayment(call, country(num(request, "CountryID")), "Service invoice");
        payment.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        request.add("InvoicePaymentID", payment.get("id"));
        return ok("Payable amount", paymentView(payment, consumerShare(request)));
    }

    /** Gateway status of a payment: success only once markPaid was called for it. */
    private Reply razorPaymentStatus(Call call) {
        JsonObject payment = store.payments.get(str(call.body, "paymentID"));
        if (payment == null || num(payment, "ConsumerID") != call.consumerId) {
            return fail(404, "No such payment", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Status", flag(payment, "Paid") ? "success" : "pending");
        data.addProperty("RazorpayID", flag(payment, "Paid") ? str(payment, "id") : "");
        return ok("Payment status", data);
    }

    private Reply pollPaymentStatus(Call call) {
        JsonObject payment = store.payments.get(str(call.body, "PaymentProcessID"));
        if (payment == null || num(payment, "ConsumerID") != call.consumerId) {
            return fail(404, "No such payment", null);
        }
        return ok(flag(payment, "Paid") ? "Payment received" : "Payment pending", new JsonPrimitive(flag(payment, "Paid")));
    }

    /** Whether the invoice of a service request was paid: Status "true" or "false". */
    private Reply servicePaymentStatus(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        JsonObject payment = store.payments.get(str(request, "InvoicePaymentID"));
        JsonObject data = new JsonObject();
        data.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        data.addProperty("Status", String.valueOf(payment != null && flag(payment, "Paid")));
        return ok("Payment status", data);
    }

    /** After a paid payment, the sold plans it bought: [{PlanID, SoldPlanID}] (none for a request's payment). */
    private Reply postPaymentAction(Call call) {
        JsonObject payment = store.payments.get(str(call.body, "id"));
        if (payment == null || num(payment, "ConsumerID") != call.consumerId) {
            return fail(404, "No such payment", null);
        }
        if (!flag(payment, "Paid")) {
            return fail(402, "The payment has not been received", null);
        }
        if (num(payment, "ConsumerProductID") == 0 && store.productOf(call.consumerId, num(call.body, "ConsumerProductID")) != null) {
            // the plan price was asked for without the device; the plans go to the device named here
            payment.add("ConsumerProductID", call.body.get("ConsumerProductID"));
            markPaid(str(payment, "id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerProductID") == num(payment, "ConsumerProductID") && ids(payment, "PlanIDs").contains(num(sold, "PlanID"))) {
                JsonObject item = new JsonObject();
                item.add("PlanID", sold.get("PlanID"));
                item.add("SoldPlanID", sold.get("SoldPlanID"));
                list.add(item);
            }
        }
        return ok(list.size() == 0 ? "Payment received" : "Plans bought", list);
    }

    /** Keeps the card source for the payment; no money moves. */
    private Reply addStripeSource(Call call) {
        JsonObject payment = store.payments.get(str(call.body, "PaymentProcessID"));
        if (payment == null || str(call.body, "SourceID").isEmpty()) {
            return fail(404, "No such payment", null);
        }
        payment.addProperty("SourceID", str(call.body, "SourceID"));
        return ok("Card added", null);
    }

    /** A card charge: refused unless the payment was marked as made. */
    private Reply chargeStripePayment(Call call) {
        JsonObject payment = store.payments.get(str(call.body, "PaymentProcessID"));
        if (payment == null || num(payment, "ConsumerID") != call.consumerId) {
            return fail(404, "No such payment", null);
        }
        return flag(payment, "Paid") ? ok("Payment received", null) : fail(402, "The card was not charged", null);
    }

    // endregion
    // region service requests

    /** The catalogue's issues of a sub-category (and brand, where an issue names brands). */
    private Reply getIssuesList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject issue : store.list("issues")) {
            if (fits(issue, "ProductSubCategoryIDs", num(call.body, "ProductSubCategoryID")) && fits(issue, "BrandIDs", num(call.body, "BrandID"))) {
                list.add(catalogueView(issue));
            }
        }
        return ok(list.size() == 0 ? "No issues listed" : "Issues", list);
    }

    /** The repair price levels of a sub-category and brand. */
    private Reply getPriceCard(Call call) {
        for (JsonObject card : store.list("priceCards")) {
            if (num(card, "ProductSubCategoryID") == num(call.body, "ProductSubCategoryID") && fits(card, "BrandIDs", num(call.body, "BrandID"))) {
                JsonObject data = new JsonObject();
                data.add("PriceCard", catalogueView(card));
                return ok("Price card", data);
            }
        }
        return fail(404, "No prices for this device", null);
    }

    /** The request states the consumer may pick for the device (its sub-category's). */
    private Reply getRequestStates(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        JsonArray states = new JsonArray();
        for (JsonObject state : store.list("requestStates")) {
            if (fits(state, "ProductSubCategoryIDs", num(device, "ProductSubCategoryID"))) {
                states.add(catalogueView(state));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Header", "What state is your device in?");
        data.add("RequestStates", states);
        return ok("Request states", data);
    }

    /**
     * The service modes for the device at the address sent, each available or not by the
     * distance to the nearest centre of its brand (a mode's MaxDistanceKm, else the Radius sent),
     * with the centres within Radius, nearest first, and as drop-off centres those the offered modes
     * reach (an AnyDistance mode: all the brand's of the consumer's country). A claim (SoldPlanID)
     * gets the modes that have a claim type (ClaimTypeID), which the app raises as that type.
     * The pickup instructions are those of the offered modes that fit the device.
     */
    private Reply getServiceAvailability(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        List<JsonObject> centres = centresNear(call.body, num(device, "BrandID"), num(device, "ProductSubCategoryID"));
        List<JsonObject> anywhere = centresNear(call.body, num(device, "BrandID"), num(device, "ProductSubCategoryID"), Double.MAX_VALUE);
        int countryId = num(countryOf(call.consumerId), "CountryID");
        anywhere.removeIf(centre -> num(centre, "CountryID") != countryId);
        double nearest = centres.isEmpty() ? Double.MAX_VALUE : dbl(centres.get(0), "Distance");
        boolean claim = num(call.body, "SoldPlanID") != 0;
        // An upgrade (Benefit UPGRADE) is served by the upgrade modes only, other requests by the others.
        boolean upgrade = "UPGRADE".equals(str(call.body, "Benefit"));
        JsonArray modes = new JsonArray();
        boolean any = false;
        boolean anyDistance = false;
        for (JsonObject mode : store.list("serviceModes")) {
            if (!flag(mode, "Claim") && flag(mode, "Upgrade") == upgrade && (!claim || mode.has("ClaimTypeID"))
                    && fits(mode, "ProductSubCategoryIDs", num(device, "ProductSubCategoryID"))) {
                double reach = mode.has("MaxDistanceKm") ? dbl(mode, "MaxDistanceKm") : dbl(call.body, "Radius");
                JsonObject item = catalogueView(mode);
                boolean available = flag(device, "IsServiceable") && (flag(mode, "AnyDistance") ? !anywhere.isEmpty() : nearest <= reach);
                item.addProperty("IsAvailable", available);
                item.addProperty("UnavailabilityRemark", available ? "" : "Not available at this address");
                modes.add(item);
                any |= available;
                anyDistance |= available && flag(mode, "AnyDistance");
            }
        }
        JsonObject data = new JsonObject();
        JsonArray locations = new JsonArray();
        centres.forEach(centre -> locations.add(centre));
        data.add("Modes", modes);
        data.add("ServiceLocations", locations);
        JsonArray dropOffs = new JsonArray();
        (anyDistance ? anywhere : centres).forEach(dropOffs::add);
        data.add("DropOffLocations", dropOffs);
        data.addProperty("IsServiceable", any);
        data.addProperty("NoServiceMessage", any ? "" : "We don't serve this device at this address yet");
        data.addProperty("IsAdvanceChargeApplicable", adminFeeApplies(call) ? 1 : 0);
        data.addProperty("PartnerID", centres.isEmpty() ? 0 : num(centres.get(0), "PartnerID"));
        data.addProperty("PartnerServiceLocationID", centres.isEmpty() ? 0 : num(centres.get(0), "PartnerServiceLocationID"));
        data.addProperty("ChooseLogisticsPartner", false);
        if (num(call.body, "ConsumerServiceRequestID") != 0) {
            // a raised request that turns into a pickup is picked up by the first courier partner
            data.add("DeliveryMode", store.list("courierVendors").get(0).get("VendorID"));
        }
        // the centre a self-courier or drop-off device goes to: the nearest one, as for the pickup
        JsonObject dropOffPartner = new JsonObject();
        dropOffPartner.add("PartnerID", data.get("PartnerID"));
        dropOffPartner.add("PartnerServiceLocationID", data.get("PartnerServiceLocationID"));
        data.add("DropOffServicePartner", dropOffPartner);
        data.add("DropOffInstructions", store.catalogue.get("dropOffInstructions"));
        data.add("PickupInstructions", pickupInstructions(call, device, modes));
        data.add("VendorList", catalogueArray("courierVendors"));
        data.add("Brand", brandEntry(store.find("brands", "BrandID", num(device, "BrandID"))));
        return ok(any ? "Service modes" : "Not serviceable here", data);
    }

    /**
     * The catalogue's pickup instructions for an available mode among those offered (by their
     * ServiceTypeIDs, which the app reads too) and the device's sub-category, their links as
     * pages of this server; null when none applies.
     */
    private JsonObject pickupInstructions(Call call, JsonObject device, JsonArray modes) {
        JsonObject catalogued = store.catalogue.getAsJsonObject("pickupInstructions");
        JsonArray list = new JsonArray();
        for (JsonObject instruction : items(catalogued, "Instructions")) {
            boolean offered = false;
            for (JsonElement mode : modes) {
                offered |= flag(mode.getAsJsonObject(), "IsAvailable") && fits(instruction, "ServiceTypeIDs", num(mode.getAsJsonObject(), "ServiceTypeID"));
            }
            if (offered && fits(instruction, "ProductSubCategoryIDs", num(device, "ProductSubCategoryID"))) {
                JsonObject item = instruction.deepCopy();
                item.remove("ProductSubCategoryIDs");
                if (item.has("Link")) {
                    item.addProperty("Link", fileUrl(call, str(item, "Link")));
                }
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("Instructions", list);
        data.add("PickupInstructionsDisclaimer", catalogued.get("PickupInstructionsDisclaimer"));
        return data;
    }

    /** Whether the claim's plan (SoldPlanID) charges an admin fee for one of its covers. */
    private boolean adminFeeApplies(Call call) {
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(call.body, "SoldPlanID"), call.consumerId);
        return sold != null && items(store.find("plans", "PlanID", num(sold, "PlanID")), "Coverages").stream()
                .anyMatch(coverage -> dbl(coverage, "AdminFee") > 0);
    }

    private Reply getServiceLocationsForCarryIn(Call call) {
        JsonArray list = new JsonArray();
        centresNear(call.body, num(call.body, "BrandID"), num(call.body, "ProductSubCategoryID")).forEach(list::add);
        return ok(list.size() == 0 ? "No service centres near this address" : "Service centres", list);
    }

    /** Service centres near the address, for any product. */
    private Reply getServiceLocationsForApr(Call call) {
        JsonArray list = new JsonArray();
        centresNear(call.body, 0, 0).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("ServiceCenter", list);
        return ok(list.size() == 0 ? "No service centres near this address" : "Service centres", data);
    }

    /** The free slots of the coming days at the centre, for the service type. */
    private Reply getSlot(Call call) {
        if (store.find("serviceModes", "ServiceTypeID", num(call.body, "ServiceTypeID")) == null) {
            return fail(404, "No such service type", null);
        }
        return ok("Slots", slots(num(call.body, "PartnerServiceLocationID"), 0));
    }

    private Reply getRescheduleSlots(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        return ok("Slots", slots(num(request, "PartnerServiceLocationID"), num(request, "ConsumerServiceRequestID")));
    }

    /**
     * A claim request (createRequest, raiseNewClaim): the request under ConsumerServiceRequest, or the body.
     * Without a plan, createRequest raises the mode's own request (a drop-off or self courier).
     */
    private Reply createClaimRequest(Call call) {
        JsonObject request = call.body.has("ConsumerServiceRequest") && call.body.get("ConsumerServiceRequest").isJsonObject()
                ? call.body.getAsJsonObject("ConsumerServiceRequest").deepCopy() : call.body.deepCopy();
        for (String key : Arrays.asList("SoldPlanID", "SoldPlanCoverageID", "PlanCoverageID", "PaymentID", "consumerServiceRequestDetails",
                "ConsumerProductID", "ServiceTypeID", "Description")) {
            if (call.body.has(key) && !request.has(key)) {
                request.add(key, call.body.get(key));
            }
        }
        JsonObject mode = store.find("serviceModes", "ServiceTypeID", num(request, "ServiceTypeID"));
        return raise(call, request, num(request, "SoldPlanID") != 0 || mode == null ? "Claim" : str(mode, "Type"));
    }

    private Reply raiseSelfCourierRequest(Call call) {
        JsonObject request = call.body.has("ConsumerServiceRequest") ? call.body.getAsJsonObject("ConsumerServiceRequest").deepCopy() : call.body.deepCopy();
        request.add("PaymentID", call.body.get("PaymentID"));
        return raise(call, request, "Self courier");
    }

    /**
     * Raises a service request for one of the consumer's devices: the service mode must be
     * available for it, a scheduled mode needs a free slot, a claim an active plan whose coverage
     * may take it, an advance charge a paid payment; a device has one open request at a time.
     */
    private Reply raise(Call call, JsonObject body, String kind) {
        JsonObject device = store.productOf(call.consumerId, num(body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        if (!flag(device, "IsServiceable")) {
            return fail(403, "This device can't be serviced", null);
        }
        for (JsonObject open : store.serviceRequests) {
            if (num(open, "ConsumerProductID") == num(device, "ConsumerProductID") && !CLOSED_STATES.contains(str(open, "Status"))) {
                return fail(409, "This device already has an open request (" + str(open, "ReferenceID") + ")", null);
            }
        }
        JsonObject mode = store.find("serviceModes", "ServiceTypeID", num(body, "ServiceTypeID"));
        if (mode == null || !fits(mode, "ProductSubCategoryIDs", num(device, "ProductSubCategoryID"))) {
            return fail(400, "This service mode is not available for this device", null);
        }
        JsonObject centre = store.find("serviceCentres", "PartnerServiceLocationID", num(body, "PartnerServiceLocationID"));
        if (flag(mode, "NeedsCentre") && (centre == null || !fits(centre, "BrandIDs", num(device, "BrandID")))) {
            return fail(400, "Please choose a service centre for this device", null);
        }
        if (flag(mode, "Scheduled") && !slotFree(num(body, "PartnerServiceLocationID"), str(body, "ScheduledDateTime"), str(body, "ScheduledFromTime"), 0)) {
            return fail(409, "This slot is no longer available, please pick another", null);
        }
        JsonObject sold = null;
        if ("Claim".equals(kind) || num(body, "SoldPlanID") != 0) {
            sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(body, "SoldPlanID"), call.consumerId);
            String refusal = sold == null || num(sold, "ConsumerProductID") != num(device, "ConsumerProductID") ? "No such plan on this device"
                    : claimRefusal(sold, num(body, "PlanCoverageID"));
            if (refusal != null) {
                return fail(403, refusal, null);
            }
        }
        JsonObject payment = store.payments.get(str(body, "PaymentID"));
        if (dbl(mode, "AdvanceCharge") > 0 && sold == null && (payment == null || !flag(payment, "Paid"))) {
            return fail(402, "Please pay the advance charge first", null);
        }
        JsonObject request = new JsonObject();
        copyFields(body, request, REQUEST_FIELDS);
        int id = store.nextId("ServiceRequest", 7001);
        request.addProperty("ConsumerServiceRequestID", id);
        request.addProperty("ReferenceID", "SR" + id);
        request.addProperty("ConsumerID", call.consumerId);
        for (String key : Arrays.asList("ConsumerProductID", "ProductID", "BrandID", "ProductSubCategoryID", "ProductUniqueID")) {
            request.add(key, device.get(key));
        }
        request.addProperty("RequestType", kind);
        request.add("ServiceRequestType", mode.get("Type"));
        // a pickup's shipping label (getLogisticsRequestDetails) is ready once it is raised
        request.addProperty("DocDownload", num(body, "ServiceTypeID") == 1);
        request.addProperty("CreatedDate", BackendStore.now());
        request.addProperty("CountryID", num(countryOf(call.consumerId), "CountryID"));
        request.add("Logs", new JsonArray());
        if (centre != null) {
            request.add("DropOffCenter", catalogueView(centre));
        }
        if (sold != null) {
            request.add("SoldPlanID", sold.get("SoldPlanID"));
            sold.addProperty("NoOfRepairsUsed", num(sold, "NoOfRepairsUsed") + 1);
        }
        store.serviceRequests.add(request);
        setStatus(request, sold != null ? "Claim raised" : "Request raised", str(body, "Description"));
        for (JsonObject doc : store.list("requestDocuments")) {
            if (doc.getAsJsonArray("RequestTypes").contains(new JsonPrimitive(kind)) && fits(doc, "CountryIDs", num(request, "CountryID"))) {
                JsonObject pending = new JsonObject();
                pending.addProperty("PendingDocID", store.nextId("PendingDocument", 1));
                pending.addProperty("ConsumerID", call.consumerId);
                pending.addProperty("ConsumerServiceRequestID", id);
                pending.add("DocumentID", doc.get("DocumentID"));
                pending.add("Name", doc.get("Name"));
                store.requestDocs.add(pending);
            }
        }
        store.notify(call.consumerId, "Request raised", "Your request " + str(request, "ReferenceID") + " for your "
                + str(device, "ProductName") + " was raised.");
        return ok("Request raised", requestView(request));
    }

    /** The request's progress: its log, where it is handled, and what the consumer may do now. */
    private Reply trackRequest(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        JsonObject data = new JsonObject();
        for (String key : Arrays.asList("ReferenceID", "Status", "ServiceTypeID", "Address", "Zipcode", "WayBillNumber", "DropOffCenter")) {
            if (request.has(key)) {
                data.add(key, request.get(key));
            }
        }
        data.addProperty("Lat", str(request, "Lat"));
        data.addProperty("Lng", str(request, "Lng"));
        data.addProperty("IsRatedByConsumer", num(request, "IsRatedByConsumer"));
        data.addProperty("rating", num(request, "Rating"));
        data.addProperty("isCancelable", CANCELABLE_STATES.contains(str(request, "Status")));
        data.addProperty("isReschedulable", CANCELABLE_STATES.contains(str(request, "Status")) && request.has("ScheduledDateTime"));
        JsonObject centre = request.has("DropOffCenter") ? request.getAsJsonObject("DropOffCenter") : null;
        if (centre != null) {
            JsonObject location = new JsonObject();
            for (String key : Arrays.asList("PartnerID", "PartnerServiceLocationID", "ServiceLocationName", "Address")) {
                location.add(key, centre.get(key));
            }
            location.addProperty("Lat", str(centre, "Lat"));
            location.addProperty("Lng", str(centre, "Lng"));
            location.add("ContactNo1", centre.get("ContactNo"));
            data.add("ServiceLocation", location);
        }
        JsonObject device = store.productOf(call.consumerId, num(request, "ConsumerProductID"));
        data.add("consumerProduct", device == null ? null : device.deepCopy());
        // the app reads the log newest first; each step of its timeline is a group of the log (here one per status)
        JsonArray stored = request.getAsJsonArray("Logs");
        JsonArray logs = new JsonArray();
        JsonArray groups = new JsonArray();
        for (int i = 0; i < stored.size(); i++) {
            JsonObject group = new JsonObject();
            group.addProperty("GroupID", i + 1);
            group.add("GroupName", stored.get(i).getAsJsonObject().get("Status"));
            groups.add(group);
            JsonObject log = stored.get(stored.size() - 1 - i).getAsJsonObject().deepCopy();
            log.getAsJsonObject("DisplayInfo").addProperty("GroupID", stored.size() - i);
            logs.add(log);
        }
        data.add("groupDetail", groups);
        if (logs.size() > 0) {
            JsonObject display = logs.get(0).getAsJsonObject().getAsJsonObject("DisplayInfo");
            display.addProperty("ShowDocument", pendingDocs(request).size() > 0);
            display.addProperty("ShowPay", request.has("Charges") && consumerShare(request) > 0 && !invoicePaid(request));
            display.addProperty("ShowEstimation", "Estimate given".equals(str(request, "Status")));
            display.addProperty("ShowRating", "Service completed".equals(str(request, "Status")) && num(request, "IsRatedByConsumer") == 0);
            display.addProperty("ShowBER", "Device beyond repair".equals(str(request, "Status")));
            display.addProperty("ShowAccessoriesOption", "Accessories held".equals(str(request, "Status")));
            display.addProperty("UpdateCourierDetails", "Self courier".equals(str(request, "RequestType")) && !request.has("WayBillNumber"));
            display.addProperty("ShowServiceCentreDetail", centre != null);
            // a drop-off not yet under way may go to another centre, or be picked up instead
            boolean movableDropOff = DROP_OFF_TYPES.contains(num(request, "ServiceTypeID")) && CANCELABLE_STATES.contains(str(request, "Status"));
            display.addProperty("ShowDropOffCenterDetail", movableDropOff && centre != null);
            display.addProperty("ShowSchedulePickup", movableDropOff);
            display.addProperty("ShowLogisticsInstruction", num(request, "ServiceTypeID") == 1 && CANCELABLE_STATES.contains(str(request, "Status")));
        }
        data.add("Logs", logs);
        return ok("Request status", data);
    }

    private Reply requestDetails(Call call) {
        JsonObject request = ownRequest(call);
        return request == null ? fail(404, "No such service request", null) : ok("Request details", requestView(request));
    }

    /** Cancels a request that the service has not started on. */
    private Reply cancelRequest(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        if (!CANCELABLE_STATES.contains(str(request, "Status"))) {
            return fail(409, "This request can no longer be cancelled", null);
        }
        setStatus(request, "Service cancelled", str(call.body, "Remarks"));
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(request, "SoldPlanID"), call.consumerId);
        if (sold != null) {
            sold.addProperty("NoOfRepairsUsed", Math.max(0, num(sold, "NoOfRepairsUsed") - 1));
        }
        return ok("Request cancelled", null);
    }

    /** Moves a request that has not started to another free slot of its centre. */
    private Reply rescheduleRequest(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        if (!CANCELABLE_STATES.contains(str(request, "Status"))) {
            return fail(409, "This request can no longer be rescheduled", null);
        }
        if (!slotFree(num(request, "PartnerServiceLocationID"), str(call.body, "ScheduledDateTime"), str(call.body, "ScheduledFromTime"),
                num(request, "ConsumerServiceRequestID"))) {
            return fail(409, "This slot is not available, please pick another", null);
        }
        copyFields(call.body, request, Arrays.asList("ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime"));
        setStatus(request, "Request rescheduled", str(call.body, "Remarks"));
        return ok("Request rescheduled", requestView(request));
    }

    /** Turns a drop-off request into a pickup from the consumer's address, at a free slot. */
    private Reply convertDropOffToPickup(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || !CANCELABLE_STATES.contains(str(request, "Status")) || !DROP_OFF_TYPES.contains(num(request, "ServiceTypeID"))) {
            return fail(request == null ? 404 : 409, request == null ? "No such service request" : "This request can no longer be changed", null);
        }
        if (!slotFree(num(request, "PartnerServiceLocationID"), str(call.body, "ScheduledDateTime"), str(call.body, "ScheduledFromTime"),
                num(request, "ConsumerServiceRequestID"))) {
            return fail(409, "This slot is not available, please pick another", null);
        }
        copyFields(call.body, request, Arrays.asList("ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime"));
        request.addProperty("ServiceTypeID", 1);
        request.addProperty("ServiceRequestType", "Pickup");
        request.addProperty("RequestType", "Pickup");
        // what the drop-off asked for (a courier receipt) is no longer needed
        store.requestDocs.removeIf(doc -> doc.has("PendingDocID") && num(doc, "ConsumerServiceRequestID") == num(request, "ConsumerServiceRequestID"));
        setStatus(request, "Pickup scheduled", "");
        return ok("Pickup scheduled", requestView(request));
    }

    /** Moves a request that has not started to another centre (DropOffCenter) of its brand, at a free slot there. */
    private Reply updateServiceLocation(Call call) {
        JsonObject request = ownRequest(call);
        JsonObject chosen = call.body.has("DropOffCenter") ? call.body.getAsJsonObject("DropOffCenter") : new JsonObject();
        JsonObject centre = store.find("serviceCentres", "PartnerServiceLocationID", num(chosen, "PartnerServiceLocationID"));
        if (request == null || centre == null || !fits(centre, "BrandIDs", num(request, "BrandID"))) {
            return fail(404, request == null ? "No such service request" : "Please choose a service centre for this device", null);
        }
        if (!CANCELABLE_STATES.contains(str(request, "Status"))) {
            return fail(409, "This request can no longer be changed", null);
        }
        if (!slotFree(num(centre, "PartnerServiceLocationID"), str(call.body, "ScheduledDateTime"), str(call.body, "ScheduledFromTime"),
                num(request, "ConsumerServiceRequestID"))) {
            return fail(409, "This slot is not available, please pick another", null);
        }
        copyFields(call.body, request, Arrays.asList("ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime"));
        request.add("DropOffCenter", catalogueView(centre));
        request.add("PartnerID", centre.get("PartnerID"));
        request.add("PartnerServiceLocationID", centre.get("PartnerServiceLocationID"));
        setStatus(request, "Service centre changed", str(call.body, "Remarks"));
        return ok("Service centre changed", requestView(request));
    }

    /** Adds catalogue issues (up to four in all) and a description to an open request. */
    private Reply addMoreIssues(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || CLOSED_STATES.contains(str(request, "Status"))) {
            return fail(request == null ? 404 : 409, request == null ? "No such service request" : "This request is closed", null);
        }
        JsonArray issues = request.has("Issues") ? request.getAsJsonArray("Issues") : new JsonArray();
        for (JsonObject issue : items(call.body, "Issues")) {
            JsonObject known = store.find("issues", "IssueID", num(issue, "IssueID"));
            if (known == null || !fits(known, "ProductSubCategoryIDs", num(request, "ProductSubCategoryID"))) {
                return fail(400, "This issue does not apply to this device", null);
            }
            if (!issues.contains(catalogueView(known))) {
                issues.add(catalogueView(known));
            }
        }
        if (issues.size() > 4) {
            return fail(400, "Please pick at most four issues", null);
        }
        request.add("Issues", issues);
        if (!str(call.body, "Description").isEmpty()) {
            request.addProperty("Description", str(call.body, "Description"));
        }
        return ok("Issues added", null);
    }

    /** Attaches uploaded files (issue photos, recordings, invoices) to the consumer's requests. */
    private Reply requestDocs(Call call) {
        int added = 0;
        for (JsonObject file : items(call.body)) {
            JsonObject request = store.ownRecord(store.serviceRequests, "ConsumerServiceRequestID", num(file, "ConsumerServiceRequestID"), call.consumerId);
            if (request == null || str(file, "FilePath").isEmpty()) {
                return fail(400, "Each document needs one of your requests and an uploaded file", null);
            }
            addRequestDoc(call, request, 0, file);
            added++;
        }
        return added == 0 ? fail(400, "No documents given", null) : ok("Documents added", null);
    }

    private Reply deleteServiceDocs(Call call) {
        JsonObject doc = store.ownRecord(store.requestDocs, "ConsumerServiceRequestDocumentID",
                num(call.body, "ConsumerServiceRequestDocumentID"), call.consumerId);
        if (doc == null) {
            return fail(404, "No such document", null);
        }
        store.requestDocs.remove(doc);
        return ok("Document deleted", null);
    }

    /**
     * The documents the request asks for, each with the files given for it; a document filled in
     * from a form (Form) links the form made out for the request (DocumentUrl).
     */
    private Reply getDocumentDetails(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject pending : store.requestDocs) {
            if (pending.has("PendingDocID") && num(pending, "ConsumerServiceRequestID") == num(request, "ConsumerServiceRequestID")) {
                JsonObject item = new JsonObject();
                item.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
                item.add("DocumentID", pending.get("DocumentID"));
                item.add("PendingDocID", pending.get("PendingDocID"));
                JsonArray files = filesFor(pending);
                item.addProperty("IsPendingDocument", files.size() == 0 ? 1 : 0);
                JsonObject document = new JsonObject();
                document.add("DocumentID", pending.get("DocumentID"));
                document.add("Name", pending.get("Name"));
                if (store.find("requestDocuments", "DocumentID", num(pending, "DocumentID")).has("Form")) {
                    document.addProperty("DocumentUrl", fileUrl(call, "forms/" + num(pending, "PendingDocID") + ".html"));
                }
                item.add("Document", document);
                item.add("ConsumerServicerequestDocuments", files);
                list.add(item);
            }
        }
        return ok("Documents", list);
    }

    /** Files given for a request's pending documents (requestDocs). */
    private Reply createRequestDocuments(Call call) {
        List<JsonObject> docs = items(call.body, "requestDocs");
        for (JsonObject file : docs) {
            JsonObject request = store.ownRecord(store.serviceRequests, "ConsumerServiceRequestID", num(file, "ConsumerServiceRequestID"), call.consumerId);
            JsonObject pending = store.ownRecord(store.requestDocs, "PendingDocID", num(file, "PendingDocID"), call.consumerId);
            if (request == null || pending == null || str(file, "FilePath").isEmpty()) {
                return fail(400, "Each file needs a document that your request asks for", null);
            }
            addRequestDoc(call, request, num(pending, "PendingDocID"), file);
        }
        return docs.isEmpty() ? fail(400, "No documents given", null) : ok("Documents added", null);
    }

    /** Submits the request's documents: every document asked for must have a file. */
    private Reply setDocumentStatus(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        List<JsonObject> missing = pendingDocs(request);
        if (!missing.isEmpty()) {
            return fail(400, "Please upload " + str(missing.get(0), "Name"), null);
        }
        setStatus(request, "Documents submitted", "");
        return ok("Documents submitted", null);
    }

    /** The pickup's shipping label, a page of this server, for a pickup request. */
    private Reply getLogisticsRequestDetails(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || num(request, "ServiceTypeID") != 1) {
            return fail(404, "This request has no pickup", null);
        }
        JsonObject label = new JsonObject();
        label.addProperty("ImageText", "Shipping label " + str(request, "ReferenceID"));
        label.addProperty("ImageUrl", call.origin + FILES_PATH + "labels/" + num(request, "ConsumerServiceRequestID") + ".html");
        JsonObject data = new JsonObject();
        JsonArray docs = new JsonArray();
        docs.add(label);
        data.add("LogisticsDocs", docs);
        return ok("Pickup documents", data);
    }

    private Reply sendLogisticsDoc(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || num(request, "ServiceTypeID") != 1) {
            return fail(404, "This request has no pickup", null);
        }
        return email(str(call.body, "EmailID"), "Shipping label " + str(request, "ReferenceID"),
                "Print the attached label and stick it on the box.");
    }

    /**
     * The invoice of a request the service centre has charged (updateRequest): the charges, what
     * a plan or warranty covers, and what the consumer pays.
     */
    private Reply getInvoice(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        if (!request.has("Charges")) {
            return fail(409, "There is no invoice for this request yet", null);
        }
        JsonObject country = country(num(request, "CountryID"));
        double charges = dbl(request, "Charges");
        JsonObject invoice = new JsonObject();
        invoice.add("CountryID", country.get("CountryID"));
        invoice.add("CurrencyID", country.get("CurrencyID"));
        invoice.add("CurrencyCode", country.get("CurrencyCode"));
        invoice.add("ServiceCharge", charge("Service charge", charges));
        invoice.add("Tax", charge("Tax", withTax(charges, country) - charges));
        invoice.add("TotalBilledAmount", charge("Total", withTax(charges, country)));
        invoice.add("CoveredValue", charge("Covered by your plan or warranty", withTax(charges, country) - consumerShare(request)));
        invoice.add("ConsumerAmount", charge("You pay", consumerShare(request)));
        return ok(invoicePaid(request) ? "Invoice paid" : "Invoice", invoice);
    }

    /** Approves or rejects the estimate (the charges) the service centre gave. */
    private Reply updateEstimation(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || !"Estimate given".equals(str(request, "Status"))) {
            return fail(request == null ? 404 : 409, request == null ? "No such service request" : "There is no estimate to approve", null);
        }
        setStatus(request, flag(call.body, "IsApproved") ? "Estimate approved" : "Estimate rejected", "");
        if (!flag(call.body, "IsApproved")) {
            // a rejected estimate is not charged
            request.remove("Charges");
        }
        return ok(str(request, "Status"), null);
    }

    private Reply emailInvoice(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || !request.has("Charges")) {
            return fail(404, "There is no invoice for this request", null);
        }
        return email(str(call.body, "Email"), "Invoice for " + str(request, "ReferenceID"),
                "Amount payable: " + consumerShare(request));
    }

    private Reply emailPlanPurchaseInvoice(Call call) {
        StringBuilder text = new StringBuilder();
        for (int soldPlanId : ids(call.body, "SoldPlanArray")) {
            JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", soldPlanId, call.consumerId);
            if (sold == null) {
                return fail(404, "No such plan", null);
            }
            text.append(str(store.find("plans", "PlanID", num(sold, "PlanID")), "PlanDisplayName")).append(": ")
                    .append(dbl(sold, "AmountPaid")).append('\n');
        }
        return text.length() == 0 ? fail(400, "No plans given", null) : email(str(call.body, "Email"), "Your plan invoice", text.toString());
    }

    /** The choices of a request the centre found beyond repair (ShowBER) or for its accessories. */
    private Reply getBerOptions(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null) {
            return fail(404, "No such service request", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject option : store.list("berOptions")) {
            if (str(option, "Action").equals(str(call.body, "Action"))) {
                JsonObject item = catalogueView(option);
                item.addProperty("AllowAction", offered(option, request));
                list.add(item);
            }
        }
        return ok("Options", list);
    }

    /** Whether an option is open to the request now: in the option's status, and with a plan where it needs one. */
    private static boolean offered(JsonObject option, JsonObject request) {
        return str(option, "Status").equals(str(request, "Status")) && (!flag(option, "NeedsPlan") || request.has("SoldPlanID"));
    }

    /** The option of a decision (its Action) whose next action the consumer chose, null when it is not open to the request. */
    private JsonObject chosenOption(JsonObject request, String action, String nextAction) {
        for (JsonObject option : store.list("berOptions")) {
            if (str(option, "Action").equals(action) && str(option, "NextAction").equals(nextAction) && offered(option, request)) {
                return option;
            }
        }
        return null;
    }

    /** The consumer's choice for a device beyond repair (or completing such a request). */
    private Reply berClaimRequest(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || !"Device beyond repair".equals(str(request, "Status"))) {
            return fail(request == null ? 404 : 409, request == null ? "No such service request" : "This request is not beyond repair", null);
        }
        JsonObject option = chosenOption(request, "ShowBER", str(call.body, "Status"));
        if (option == null && !flag(call.body, "completeService")) {
            return fail(400, "This option is not open to this request", null);
        }
        setStatus(request, flag(call.body, "completeService") ? "Service completed" : "BER option chosen", option == null ? "" : str(option, "SectionHeading"));
        return ok(str(request, "Status"), null);
    }

    /** The consumer's choice for the accessories the centre holds: the request moves to it. */
    private Reply updateAccessoriesStatus(Call call) {
        JsonObject request = ownRequest(call);
        JsonObject option = request == null ? null : chosenOption(request, "ShowAccessoriesOption", str(call.body, "AccessoriesStatus"));
        if (option == null) {
            return fail(request == null ? 404 : 400, request == null ? "No such service request" : "This option is not open to this request", null);
        }
        request.add("AccessoriesStatus", call.body.get("AccessoriesStatus"));
        setStatus(request, str(option, "NextAction"), str(option, "SectionHeading"));
        return ok(str(request, "Status"), null);
    }

    /** Rates a completed request, once, 1 to 5. */
    private Reply rateServiceRequest(Call call) {
        JsonObject request = ownRequest(call);
        double rating = dbl(call.body, "Rating");
        if (request == null || !"Service completed".equals(str(request, "Status"))) {
            return fail(request == null ? 404 : 409, request == null ? "No such service request" : "Only a completed service can be rated", null);
        }
        if (rating < 1 || rating > 5 || num(request, "IsRatedByConsumer") == 1) {
            return fail(400, rating < 1 || rating > 5 ? "Please give 1 to 5 stars" : "You have already rated this service", null);
        }
        request.addProperty("Rating", (int) rating);
        request.addProperty("Feedback", str(call.body, "Feedback"));
        request.addProperty("UserProblems", str(call.body, "UserProblems"));
        request.addProperty("IsRatedByConsumer", 1);
        return ok("Thank you for your feedback", null);
    }

    /** The queue token of a carry-in request at its centre. */
    private Reply generateCarryInToken(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || num(request, "PartnerServiceLocationID") != num(call.body, "PartnerServiceLocationID")) {
            return fail(404, "No such carry-in request at this centre", null);
        }
        if (!request.has("Token")) {
            request.addProperty("Token", "T" + store.nextId("Token" + num(request, "PartnerServiceLocationID"), 1));
        }
        return ok("Your token is " + str(request, "Token"), new JsonPrimitive(str(request, "Token")));
    }

    private Reply getCourierVendorList(Call call) {
        return ok("Courier partners", catalogueArray("courierVendors"));
    }

    /** The most the consumer may claim back for sending a device by courier, by the consumer's country. */
    private Reply getMaximumAllowedCourierAmount(Call call) {
        JsonObject country = countryOf(call.consumerId);
        JsonObject data = new JsonObject();
        data.add("Charge", country.get("MaxCourierAmount"));
        data.add("CountryID", country.get("CountryID"));
        data.add("CurrencyID", country.get("CurrencyID"));
        data.add("CurrencyCode", country.get("CurrencyCode"));
        return ok("Maximum courier amount", data);
    }

    /** The waybill of a self-courier request, with a known partner and an amount within the limit. */
    private Reply updateCourierDetails(Call call) {
        JsonObject request = ownRequest(call);
        if (request == null || !"Self courier".equals(str(request, "RequestType"))) {
            return fail(404, "No such self-courier request", null);
        }
        JsonObject vendor = store.find("courierVendors", "VendorID", num(call.body, "VendorID"));
        if (str(call.body, "WaybillNumber").isEmpty() || (vendor == null && str(call.body, "VendorName").isEmpty())) {
            return fail(400, "Please enter the courier partner and the waybill number", null);
        }
        JsonObject country = country(num(request, "CountryID"));
        if (dbl(call.body, "CourierAmount") < 0 || dbl(call.body, "CourierAmount") > dbl(country, "MaxCourierAmount")) {
            return fail(400, "The amount can be at most " + num(country, "MaxCourierAmount"), null);
        }
        request.addProperty("WayBillNumber", str(call.body, "WaybillNumber"));
        request.addProperty("VendorName", vendor != null ? str(vendor, "VendorName") : str(call.body, "VendorName"));
        request.addProperty("CourierAmount", dbl(call.body, "CourierAmount"));
        setStatus(request, "Device shipped", "Waybill " + str(call.body, "WaybillNumber"));
        return ok("Courier details saved", null);
    }

    /**
     * What the service centre does to a request (stand-in for its own system; for tests): sets
     * its status and, with charges, the amount billed; a status that asks the consumer to decide
     * (berOptions) also sets the service type of that decision.
     */
    public boolean updateRequest(int requestId, String status, double charges) {
        synchronized (store) {
            for (JsonObject request : store.serviceRequests) {
                if (num(request, "ConsumerServiceRequestID") == requestId) {
                    if (charges > 0) {
                        request.addProperty("Charges", charges);
                    }
                    for (JsonObject option : store.list("berOptions")) {
                        if (status.equals(str(option, "Status"))) {
                            request.add("ServiceTypeID", option.get("ServiceTypeID"));
                        }
                    }
                    setStatus(request, status, "");
                    store.notify(num(request, "ConsumerID"), status, "Your request " + str(request, "ReferenceID") + ": " + status);
                    return true;
                }
            }
            return false;
        }
    }

    // endregion
    // region claims

    /**
     * Whether the sold plan can take a claim, coverage by coverage: the plan is active, within
     * its validity, has repairs left, and the coverage's cooling period since activation is over.
     */
    private Reply checkClaimEligibility(Call call) {
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(call.body, "SoldPlanID"), call.consumerId);
        if (sold == null) {
            return fail(404, "No such plan", null);
        }
        JsonObject plan = store.find("plans", "PlanID", num(sold, "PlanID"));
        JsonArray coverages = coverages(sold, plan);
        boolean any = false;
        for (JsonElement coverage : coverages) {
            any |= coverage.getAsJsonObject().get("CanRaiseClaim").getAsBoolean();
        }
        JsonObject data = new JsonObject();
        data.addProperty("Title", any ? "Choose what happened" : "You can't raise a claim now");
        data.addProperty("Subtitle", str(plan, "PlanDisplayName"));
        data.addProperty("Description", any ? "Pick the cover your claim falls under." : claimRefusal(sold, 0));
        data.addProperty("ButtonText", any ? "Continue" : "OK");
        data.addProperty("HeaderText", str(plan, "PlanDisplayName"));
        data.addProperty("StatusText", any ? "Eligible" : "Not eligible");
        data.add("SoldPlanCoverages", coverages);
        return any ? ok("Eligible", data) : fail(403, data.get("Description").getAsString(), data);
    }

    /**
     * Checks a claim before it is raised: the damage must be one the coverage covers and the
     * incident within the plan's validity (from the day it was activated); a claim that fails is
     * recorded as rejected.
     */
    private Reply checkAndRejectClaim(Call call) {
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(call.body, "SoldPlanID"), call.consumerId);
        if (sold == null || num(sold, "ConsumerProductID") != num(call.body, "ConsumerProductID")) {
            return fail(404, "No such plan on this device", null);
        }
        JsonObject details = call.body.has("consumerServiceRequestDetails") ? call.body.getAsJsonObject("consumerServiceRequestDetails") : new JsonObject();
        JsonObject damage = store.find("damageTypes", "DamageID", num(details, "damageId"));
        Date incident = parseDate(str(call.body, "IncidentDate"));
        Date activated = parseDate(str(sold, "ActivationDate"));
        Date validTill = parseDate(str(sold, "ValidityDate"));
        String reason = damage == null || !fits(damage, "PlanCoverageIDs", num(call.body, "PlanCoverageID")) ? "This damage is not covered by your plan"
                : incident == null || incident.after(new Date()) ? "Please enter when the damage happened"
                : activated == null || dayOf(str(call.body, "IncidentDate")).compareTo(dayOf(str(sold, "ActivationDate"))) < 0
                || (validTill != null && incident.after(validTill))
                ? "The damage happened when your plan was not active" : null;
        JsonObject data = new JsonObject();
        data.addProperty("ClaimRejected", reason != null);
        if (reason != null) {
            JsonObject request = new JsonObject();
            int id = store.nextId("ServiceRequest", 7001);
            request.addProperty("ConsumerServiceRequestID", id);
            request.addProperty("ReferenceID", "SR" + id);
            request.addProperty("ConsumerID", call.consumerId);
            request.add("ConsumerProductID", sold.get("ConsumerProductID"));
            request.add("SoldPlanID", sold.get("SoldPlanID"));
            request.addProperty("RequestType", "Claim");
            request.addProperty("CreatedDate", BackendStore.now());
            request.add("Logs", new JsonArray());
            store.serviceRequests.add(request);
            setStatus(request, "Claim rejected", reason);
            data.addProperty("ConsumerServiceRequestID", id);
        }
        return ok(reason == null ? "Claim can be raised" : reason, data);
    }

    /** The kinds of damage the sold plan's coverage covers. */
    private Reply getTypesOfDamages(Call call) {
        JsonObject sold = store.ownRecord(store.soldPlans, "SoldPlanID", num(call.body, "SoldPlanID"), call.consumerId);
        if (sold == null) {
            return fail(404, "No such plan", null);
        }
        int coverageId = 0;
        for (JsonElement coverage : coverages(sold, store.find("plans", "PlanID", num(sold, "PlanID")))) {
            JsonObject item = coverage.getAsJsonObject();
            coverageId = num(item, "SoldPlanCoverageID") == num(call.body, "SoldPlanCoverageID") ? num(item, "PlanCoverageID") : coverageId;
        }
        JsonArray list = new JsonArray();
        for (JsonObject damage : store.list("damageTypes")) {
            if (fits(damage, "PlanCoverageIDs", coverageId)) {
                list.add(catalogueView(damage));
            }
        }
        return ok("Types of damage", list);
    }

    // endregion

    // region addresses

    private Reply getUserLocations(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject address : store.addresses) {
            if (num(address, "ConsumerID") == call.consumerId) {
                list.add(address.deepCopy());
            }
        }
        return ok("Addresses", list);
    }

    /** Saves a new address; it needs the address text and a location. */
    private Reply addLocation(Call call) {
        String refusal = addressRefusal(call.body);
        if (refusal != null) {
            return fail(400, refusal, null);
        }
        JsonObject address = new JsonObject();
        copyFields(call.body, address, ADDRESS_FIELDS);
        address.addProperty("ConsumerFavouriteLocationID", store.nextId("Address", 301));
        address.addProperty("ConsumerID", call.consumerId);
        address.addProperty("CreatedDate", BackendStore.now());
        address.addProperty("isActive", true);
        store.addresses.add(address);
        return ok("Address saved", address.deepCopy());
    }

    private Reply updateLocation(Call call) {
        JsonObject address = store.ownRecord(store.addresses, "ConsumerFavouriteLocationID",
                num(call.body, "ConsumerFavouriteLocationID"), call.consumerId);
        String refusal = address == null ? "No such address" : addressRefusal(call.body);
        if (refusal != null) {
            return fail(address == null ? 404 : 400, refusal, null);
        }
        copyFields(call.body, address, ADDRESS_FIELDS);
        return ok("Address updated", address.deepCopy());
    }

    private Reply deleteAddress(Call call) {
        JsonObject address = store.ownRecord(store.addresses, "ConsumerFavouriteLocationID",
                num(call.body, "ConsumerFavouriteLocationID"), call.consumerId);
        if (address == null) {
            return fail(404, "No such address", null);
        }
        store.addresses.remove(address);
        return ok("Address deleted", null);
    }

    // endregion

    // region personal documents and files

    /**
     * The catalogue's document categories, each document the consumer keeps as its own item
     * (ConsumerDocumentID, ImageUrl) and each kind without one as an empty item to add.
     */
    private Reply retrieveDocs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject category : store.list("documentCategories")) {
            JsonObject entry = category.deepCopy();
            JsonArray docs = new JsonArray();
            for (JsonElement kind : category.getAsJsonArray("Documents")) {
                boolean kept = false;
                for (JsonObject doc : store.userDocs) {
                    if (num(doc, "ConsumerID") == call.consumerId && num(doc, "DocumentID") == num(kind.getAsJsonObject(), "DocumentID")) {
                        JsonObject item = kind.getAsJsonObject().deepCopy();
                        item.add("ConsumerDocumentID", doc.get("UserDocumentID"));
                        item.add("ImageUrl", doc.get("ImageUrl"));
                        docs.add(item);
                        kept = true;
                    }
                }
                if (!kept) {
                    docs.add(kind.deepCopy());
                }
            }
            entry.add("Documents", docs);
            list.add(entry);
        }
        return ok("Documents", list);
    }

    /** Keeps uploaded files as the consumer's documents of the kinds named. */
    private Reply addDocs(Call call) {
        JsonArray added = new JsonArray();
        for (JsonObject doc : items(call.body)) {
            JsonObject kind = documentKind(num(doc, "DocumentID"));
            if (kind == null || str(doc, "FileName").isEmpty()) {
                return fail(400, "Each document needs a kind and an uploaded file", null);
            }
            JsonObject record = new JsonObject();
            record.addProperty("UserDocumentID", store.nextId("UserDocument", 1));
            record.addProperty("ConsumerID", call.consumerId);
            record.add("DocumentID", kind.get("DocumentID"));
            record.addProperty("ImageUrl", fileUrl(call, str(doc, "FileName")));
            store.userDocs.add(record);
            JsonObject item = kind.deepCopy();
            item.add("ConsumerDocumentID", record.get("UserDocumentID"));
            item.add("ImageUrl", record.get("ImageUrl"));
            added.add(item);
        }
        return added.size() == 0 ? fail(400, "No documents given", null) : ok("Documents added", added);
    }

    private Reply deleteDocs(Call call) {
        JsonObject doc = store.ownRecord(store.userDocs, "UserDocumentID", num(call.body, "UserDocumentID"), call.consumerId);
        if (doc == null) {
            return fail(404, "No such document", null);
        }
        store.userDocs.remove(doc);
        return ok("Document deleted", null);
    }

    /**
     * A signed URL of this server to PUT the file for FilePath to; the file is then read back at
     * the same path without the signature.
     */
    private Reply getFileUrl(Call call) {
        String path = str(call.body, "FilePath").replaceAll("^/+", "");
        if (path.isEmpty() || path.contains("..")) {
            return fail(400, "The file path is missing", null);
        }
        String signature = store.newToken();
        store.uploadSignatures.put(path, signature);
        return ok("Upload URL", new JsonPrimitive(call.origin + FILES_PATH + path + "?signature=" + signature));
    }

    /** The files kept under Prefix (assets and uploads), as a bucket listing. */
    private Reply getBucketDetails(Call call) {
        JsonArray contents = new JsonArray();
        for (String path : store.files.keySet()) {
            if (path.startsWith(str(call.body, "Prefix"))) {
                JsonObject item = new JsonObject();
                item.addProperty("Key", path);
                contents.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Delimiter", "/");
        data.add("Contents", contents);
        return ok("Bucket", data);
    }

    /**
     * The files path: PUT stores a file at a signed upload URL; GET serves a stored file, a
     * plan's terms, a request's shipping label or a payment's page.
     */
    private void serveFile(HttpExchange exchange, String path, byte[] body) throws IOException {
        int status = 200;
        byte[] reply = new byte[0];
        String type = "text/html; charset=utf-8";
        synchronized (store) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            if ("PUT".equals(exchange.getRequestMethod())) {
                String signature = store.uploadSignatures.get(path);
                status = signature != null && query.equals("signature=" + signature) ? 200 : 403;
                if (status == 200) {
                    store.files.put(path, body);
                    store.uploadSignatures.remove(path);
                }
            } else if (store.files.containsKey(path)) {
                reply = store.files.get(path);
                type = path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            } else {
                String page = page(path);
                status = page == null ? 404 : 200;
                reply = (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        if (reply.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
        System.out.println(exchange.getRequestMethod() + " " + FILES_PATH + path + " -> " + status);
    }

    /**
     * The pages this server makes: plans/<id>/terms.html, labels/<request>.html, pay/<payment>,
     * guides/<post>.html (its like and dislike buttons call the app's page bridge), a pickup
     * instruction's link (pickup/...) and forms/<pending document>.html, the form made out for
     * the request.
     */
    private String page(String path) {
        String[] parts = path.split("/");
        if (parts.length == 2 && parts[0].equals("guides")) {
            for (JsonObject topic : store.list("guideTopics")) {
                for (JsonElement category : topic.getAsJsonArray("Categories")) {
                    for (JsonElement post : category.getAsJsonObject().getAsJsonArray("Posts")) {
                        String id = str(post.getAsJsonObject(), "ID");
                        if ((id + ".html").equals(parts[1])) {
                            return "<html><body><h1>" + str(post.getAsJsonObject(), "PostTitle") + "</h1><p>" + str(post.getAsJsonObject(), "Text")
                                    + "</p><button onclick=\"AlrelioApp.postLikeStatus(" + id + ", 1)\">Like</button>"
                                    + "<button onclick=\"AlrelioApp.postLikeStatus(" + id + ", 2)\">Dislike</button></body></html>";
                        }
                    }
                }
            }
        }
        if (parts.length == 3 && parts[0].equals("plans") && parts[1].matches("[0-9]+")) {
            JsonObject plan = store.find("plans", "PlanID", Integer.parseInt(parts[1]));
            return plan == null || !plan.has("Terms") ? null
                    : "<html><body><h1>" + str(plan, "PlanDisplayName") + "</h1><p>" + str(plan, "Terms") + "</p></body></html>";
        }
        if (parts.length == 2 && parts[0].equals("labels")) {
            for (JsonObject request : store.serviceRequests) {
                if ((num(request, "ConsumerServiceRequestID") + ".html").equals(parts[1])) {
                    return "<html><body><h1>" + str(request, "ReferenceID") + "</h1><p>From: " + str(request, "Address")
                            + "</p><p>To: " + str(request.getAsJsonObject("DropOffCenter"), "Address") + "</p></body></html>";
                }
            }
        }
        if (parts.length == 2 && parts[0].equals("pickup")) {
            for (JsonObject instruction : items(store.catalogue.getAsJsonObject("pickupInstructions"), "Instructions")) {
                if (path.equals(str(instruction, "Link"))) {
                    return "<html><body><h1>" + str(instruction, "Title") + "</h1>" + str(instruction, "Description") + "</body></html>";
                }
            }
        }
        if (parts.length == 2 && parts[0].equals("forms")) {
            for (JsonObject pending : store.requestDocs) {
                if (pending.has("PendingDocID") && (num(pending, "PendingDocID") + ".html").equals(parts[1])) {
                    JsonObject form = store.find("requestDocuments", "DocumentID", num(pending, "DocumentID"));
                    JsonObject request = store.ownRecord(store.serviceRequests, "ConsumerServiceRequestID",
                            num(pending, "ConsumerServiceRequestID"), num(pending, "ConsumerID"));
                    return !form.has("Form") ? null : "<html><body><h1>" + str(form, "Name") + "</h1><p>" + str(request, "ReferenceID")
                            + ", device " + str(request, "ProductUniqueID") + "</p><p>To: "
                            + str(request.getAsJsonObject("DropOffCenter"), "Address") + "</p><p>" + str(form, "Form")
                            + "</p><p>Name, signature and date:</p></body></html>";
                }
            }
        }
        if (parts.length == 2 && parts[0].equals("pay") && store.payments.containsKey(parts[1])) {
            JsonObject payment = store.payments.get(parts[1]);
            return "<html><body><h1>" + str(payment, "Purpose") + "</h1><p>" + str(payment, "CurrencyCode") + " " + str(payment, "Amount")
                    + "</p><p>" + (flag(payment, "Paid") ? "Paid" : "Not paid: this server takes no payments") + "</p></body></html>";
        }
        return null;
    }

    // endregion

    // region FAQ and guides

    private Reply getFaqCategoryList(Call call) {
        return ok("FAQ", catalogueArray("faqTopics"));
    }

    /**
     * Guide posts: GuideItemType 1 lists the topics for the device's sub-category, 2 the
     * categories of PostTopic with their posts, 3 the posts of those categories.
     */
    private Reply getPosts(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        int subCategoryId = device == null ? 0 : num(device, "ProductSubCategoryID");
        String topicName = call.body.has("PostTopic") && call.body.get("PostTopic").isJsonObject()
                ? str(call.body.getAsJsonObject("PostTopic"), "Name") : str(call.body, "PostTopic");
        JsonArray list = new JsonArray();
        for (JsonObject topic : store.list("guideTopics")) {
            if (subCategoryId != 0 && !fits(topic, "ProductSubCategoryIDs", subCategoryId)) {
                continue;
            }
            if (num(call.body, "GuideItemType") == 1) {
                JsonObject item = new JsonObject();
                item.add("Name", topic.get("Name"));
                item.add("ImageUrl", topic.get("ImageUrl"));
                list.add(item);
            } else if (topic.get("Name").getAsString().equals(topicName)) {
                for (JsonElement category : topic.getAsJsonArray("Categories")) {
                    JsonObject item = category.getAsJsonObject().deepCopy();
                    item.getAsJsonArray("Posts").forEach(post -> post.getAsJsonObject().addProperty("Link",
                            fileUrl(call, str(post.getAsJsonObject(), "Link"))));
                    item.addProperty("PostCount", item.getAsJsonArray("Posts").size());
                    if (num(call.body, "GuideItemType") == 3) {
                        item.getAsJsonArray("Posts").forEach(list::add);
                    } else {
                        list.add(item);
                    }
                }
            }
        }
        return ok(list.size() == 0 ? "No posts" : "Posts", list);
    }

    /** A like (1) or dislike (2) of a post, one per consumer; answers the post's counts. */
    private Reply submitPostFeedback(Call call) {
        int status = num(call.body, "PostStatusID");
        if (status != 1 && status != 2) {
            return fail(400, "Please like or dislike the post", null);
        }
        store.postFeedback.put(call.consumerId + ":" + str(call.body, "post_id"), status);
        JsonObject counts = new JsonObject();
        int likes = 0;
        int dislikes = 0;
        for (Map.Entry<String, Integer> feedback : store.postFeedback.entrySet()) {
            if (feedback.getKey().endsWith(":" + str(call.body, "post_id"))) {
                likes += feedback.getValue() == 1 ? 1 : 0;
                dislikes += feedback.getValue() == 2 ? 1 : 0;
            }
        }
        counts.addProperty("Likes", likes);
        counts.addProperty("Dislikes", dislikes);
        return ok("Thank you for your feedback", counts);
    }

    // endregion
    // region diagnosis, trade-in, upgrade

    /**
     * The diagnosis results kept for the device with this IMEI or serial, oldest first; each
     * test's result also under its model type (config DiagnosisConfig), as history reads it.
     */
    private Reply fetchDiagnosisData(Call call) {
        JsonObject tests = store.catalogue.getAsJsonObject("config").getAsJsonObject("DiagnosisConfig");
        JsonArray list = new JsonArray();
        for (JsonObject diagnosis : store.diagnoses) {
            if (sameDevice(diagnosis, call.body)) {
                JsonObject entry = diagnosis.deepCopy();
                for (String name : tests.keySet()) {
                    String type = str(tests.getAsJsonObject(name), "ModelType");
                    if (diagnosis.has(name)) {
                        entry.add(type, entry.has(type) ? entry.get(type) : new JsonObject());
                        entry.getAsJsonObject(type).add(name, diagnosis.get(name));
                    }
                }
                list.add(entry);
            }
        }
        return ok(list.size() == 0 ? "No diagnosis yet" : "Diagnosis results", list);
    }

    /** Keeps a diagnosis result of a device (IMEI or serial needed) and answers its ids. */
    private Reply addDiagnosisData(Call call) {
        if (str(call.body, "ProductUniqueID").isEmpty() && str(call.body, "DownloadedDeviceUniqueKey").isEmpty()) {
            return fail(400, "The device's IMEI or serial number is missing", null);
        }
        JsonObject diagnosis = call.body.deepCopy();
        int id = store.nextId("Diagnosis", 1);
        diagnosis.addProperty("DiagnosisID", String.valueOf(id));
        diagnosis.addProperty("DiagnosisUUID", "diag-" + id + "-" + store.newToken().substring(0, 8));
        diagnosis.addProperty("IMEI", str(call.body, "ProductUniqueID"));
        if (!diagnosis.has("CreatedDate")) {
            diagnosis.addProperty("CreatedDate", BackendStore.now());
        }
        store.diagnoses.add(diagnosis);
        linkTradeIn(str(call.body, "ProductUniqueID"), "DiagnosisID", diagnosis.get("DiagnosisID"));
        JsonObject data = new JsonObject();
        data.add("DiagnosisID", diagnosis.get("DiagnosisID"));
        data.add("DiagnosisUUID", diagnosis.get("DiagnosisUUID"));
        return ok("Diagnosis saved", data);
    }

    private Reply addDeviceEventLog(Call call) {
        if (str(call.body, "ProductUniqueID").isEmpty() && str(call.body, "DownloadedDeviceUniqueKey").isEmpty()) {
            return fail(400, "The device's IMEI or serial number is missing", null);
        }
        JsonObject log = call.body.deepCopy();
        log.addProperty("ReceivedDate", BackendStore.now());
        store.eventLogs.add(log);
        return ok("Event saved", null);
    }

    /** A QR code of the catalogue (job sheet or trade-in), if still valid; with its diagnosis state. */
    private Reply fetchQrCodeData(Call call) {
        JsonObject qr = null;
        for (JsonObject known : store.list("qrCodes")) {
            qr = str(known, "QrCode").equals(str(call.body, "QrCode")) ? known : qr;
        }
        if (qr == null) {
            return fail(404, "This QR code is not valid", null);
        }
        Date validTill = parseDate(str(qr, "ValidityTill"));
        if (validTill != null && validTill.before(new Date())) {
            return fail(410, "This QR code has expired", null);
        }
        JsonObject data = catalogueView(qr);
        data.addProperty("DiagnosisStatus", store.qrStatus.getOrDefault(num(qr, "QrCodeID"), 0));
        return ok("QR code", data);
    }

    /** A trade-in QR code of the catalogue; another QR code (a job sheet's) is refused. */
    private Reply validateTradeInQrCode(Call call) {
        Reply reply = fetchQrCodeData(call);
        if (reply.success && !"TradeIn".equals(str(reply.data.getAsJsonObject(), "Entity"))) {
            return fail(400, "This QR code is not for trade-in", null);
        }
        return reply;
    }

    /** Starts the diagnosis a QR code asks for (status 1); a finished one can't be started again. */
    private Reply initiateDiagnosisProcess(Call call) {
        JsonObject qr = store.find("qrCodes", "QrCodeID", num(call.body, "QrCodeID"));
        if (qr == null || !str(qr, "EntityID").equals(str(call.body, "EntityID"))) {
            return fail(404, "This QR code is not valid", null);
        }
        if (store.qrStatus.getOrDefault(num(qr, "QrCodeID"), 0) == 2) {
            return fail(409, "This diagnosis is already done", null);
        }
        store.qrStatus.put(num(qr, "QrCodeID"), 1);
        return ok("Diagnosis started", null);
    }

    /** The result of a QR code's diagnosis: kept like any other, and the QR code marked done. */
    private Reply addDiagnosisFromQr(Call call) {
        if (store.qrStatus.getOrDefault(num(call.body, "QrCodeID"), 0) != 1) {
            return fail(409, "This diagnosis was not started", null);
        }
        Reply reply = addDiagnosisData(call);
        if (reply.success) {
            store.qrStatus.put(num(call.body, "QrCodeID"), 2);
        }
        return reply;
    }

    /**
     * The mirror-test photo (multipart): a stand-in for the image analysis, it accepts a JPEG of
     * the screen and records the test (with the screen's QR code, qrFrame, of a mirror test) under
     * a new MirrorTestReferenceID (ResultType 1: no crack found); anything else is refused
     * (ResultType 0).
     */
    private Reply uploadCrackImage(Call call) {
        int consumerId = call.consumerId != 0 ? call.consumerId : store.consumerOfToken(call.headers.getFirst("x-access-token"));
        if (consumerId == 0) {
            return fail(401, "Your session has expired, please log in again", null);
        }
        JsonObject data = new JsonObject();
        boolean readable = flag(call.body, "_jpeg") && num(call.body, "_fileSize") > 0;
        data.addProperty("MirrorTestReferenceID", readable ? "MT" + store.nextId("MirrorTest", 1) : "");
        data.addProperty("ResultType", readable ? 1 : 0);
        data.addProperty("Description", readable ? "No crack found on the screen" : "The photo could not be read, please try again");
        if (readable) {
            JsonObject test = data.deepCopy();
            test.addProperty("ConsumerID", consumerId);
            test.addProperty("ProductUniqueID", str(call.body, "ProductUniqueID"));
            test.addProperty("QrFrame", str(call.body, "qrFrame"));
            store.mirrorTests.put(str(data, "MirrorTestReferenceID"), test);
            linkTradeIn(str(call.body, "ProductUniqueID"), "MirrorTestReferenceID", data.get("MirrorTestReferenceID"));
        }
        return readable ? ok("Mirror test done", data) : fail(422, str(data, "Description"), data);
    }

    /** The trade-in request of the consumer's device with this IMEI; made when its model has a trade-in price. */
    private Reply getTradeInDetails(Call call) {
        JsonObject device = deviceByIdentifiers(call.consumerId, call.body);
        if (device == null || tradeInPrice(device) == 0) {
            return fail(404, "This device can't be traded in", null);
        }
        JsonObject tradeIn = null;
        for (JsonObject known : store.tradeIns) {
            tradeIn = num(known, "ConsumerProductID") == num(device, "ConsumerProductID") ? known : tradeIn;
        }
        if (tradeIn == null) {
            tradeIn = new JsonObject();
            tradeIn.addProperty("TradeInRequestID", store.nextId("TradeIn", 1));
            tradeIn.addProperty("ConsumerID", call.consumerId);
            tradeIn.add("ConsumerProductID", device.get("ConsumerProductID"));
            // The screen is checked by the mirror test; the amount is known once calculated.
            tradeIn.addProperty("TestType", "MirrorTest");
            tradeIn.addProperty("IsAmountRequired", false);
            tradeIn.addProperty("IsEligible", false);
            tradeIn.addProperty("Status", "CREATED");
            tradeIn.addProperty("UniqueID", str(device, "ProductUniqueID"));
            store.tradeIns.add(tradeIn);
        }
        return ok("Trade-in request", tradeInView(tradeIn));
    }

    /**
     * Moves a trade-in request on. DIAGNOSIS_INITIATED starts a new diagnosis of the device (the
     * mirror test and diagnosis sent for it then are linked to the request, linkTradeIn);
     * DIAGNOSIS_COMPLETED needs that diagnosis, and makes the request eligible, its value valid
     * for the catalogue's TradeInValiditySeconds, when the mirror test found no crack.
     */
    private Reply updateTradeInDetails(Call call) {
        JsonObject tradeIn = store.ownRecord(store.tradeIns, "TradeInRequestID", num(call.body, "TradeInRequestID"), call.consumerId);
        if (tradeIn == null) {
            return fail(404, "No such trade-in request", null);
        }
        String status = str(call.body, "Status");
        if ("DIAGNOSIS_INITIATED".equals(status)) {
            tradeIn.remove("DiagnosisID");
            tradeIn.remove("MirrorTestReferenceID");
        } else if ("DIAGNOSIS_COMPLETED".equals(status)) {
            if (!tradeIn.has("DiagnosisID")) {
                return fail(409, "Please finish the diagnosis first", null);
            }
            JsonObject mirror = store.mirrorTests.get(str(tradeIn, "MirrorTestReferenceID"));
            // Eligible when a mirror test (a photo of the screen's QR code) found no crack.
            boolean eligible = mirror != null && num(mirror, "ResultType") == 1 && !str(mirror, "QrFrame").isEmpty();
            tradeIn.addProperty("IsEligible", eligible);
            if (eligible) {
                tradeIn.addProperty("ExpiresAt", System.currentTimeMillis() + 1000L * store.catalogue.get("TradeInValiditySeconds").getAsInt());
            }
        }
        tradeIn.addProperty("Status", status);
        return ok("Trade-in updated", tradeInView(tradeIn));
    }

    /** Links a test of a device (key: its id) to the trade-in of the device whose diagnosis runs. */
    private void linkTradeIn(String productUniqueId, String key, JsonElement id) {
        for (JsonObject tradeIn : store.tradeIns) {
            if ("DIAGNOSIS_INITIATED".equals(str(tradeIn, "Status")) && str(tradeIn, "UniqueID").equals(productUniqueId)) {
                tradeIn.add(key, id);
            }
        }
    }

    /**
     * The value offered for an eligible trade-in, while its validity lasts: the device's credit
     * (upgradeCredit), lowered when the request's diagnosis found a fault (status 2).
     */
    private Reply calculateTradeInAmount(Call call) {
        JsonObject tradeIn = store.ownRecord(store.tradeIns, "TradeInRequestID", num(call.body, "TradeInRequestID"), call.consumerId);
        if (tradeIn == null || !flag(tradeIn, "IsEligible")) {
            return fail(tradeIn == null ? 404 : 403, tradeIn == null ? "No such trade-in request" : "This device is not eligible for trade-in", null);
        }
        JsonObject device = store.productOf(call.consumerId, num(tradeIn, "ConsumerProductID"));
        boolean faulty = false;
        for (JsonObject diagnosis : store.diagnoses) {
            faulty |= str(diagnosis, "DiagnosisID").equals(str(tradeIn, "DiagnosisID")) && num(diagnosis, "status") == 2;
        }
        tradeIn.addProperty("Amount", upgradeCredit(device, faulty));
        tradeIn.addProperty("Status", "AMOUNT_CALCULATED");
        tradeIn.addProperty("IsAmountRequired", true);
        JsonObject value = new JsonObject();
        value.add("Value", tradeIn.get("Amount"));
        JsonObject data = new JsonObject();
        data.add("TradeInValue", value);
        return ok("Trade-in value", data);
    }

    /** What the device's owner can do with it: upgrade (its brand's offers), with its active plan. */
    private Reply getAvailableOptions(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        JsonArray options = new JsonArray();
        for (JsonObject option : store.list("upgradeOptions")) {
            if (fits(option, "BrandIDs", num(device, "BrandID")) && !offersFor(device).isEmpty()) {
                JsonObject item = catalogueView(option);
                for (JsonObject sold : store.soldPlans) {
                    if (num(sold, "ConsumerProductID") == num(device, "ConsumerProductID") && num(sold, "Status") == 1) {
                        item.add("SoldPlan", soldPlanView(sold));
                    }
                }
                options.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("AvailableOptions", options);
        data.add("ConsumerProduct", device.deepCopy());
        if (options.size() > 0) {
            data.add("UpgradeInstructions", store.catalogue.getAsJsonObject("upgradeInstructions").deepCopy());
        }
        return ok(options.size() == 0 ? "No options for this device" : "Options", data);
    }

    /**
     * The brand's newer models, each priced less the device's trade-in value (halved when the
     * screen is damaged).
     */
    private Reply getUpgradeOffersList(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        double credit = upgradeCredit(device, flag(call.body, "IsScreenDamaged"));
        JsonArray upgrades = new JsonArray();
        for (JsonObject offer : offersFor(device)) {
            JsonObject item = new JsonObject();
            item.add("id", offer.get("id"));
            item.add("name", offer.get("name"));
            item.add("imageUrl", offer.get("imageUrl"));
            item.add("strikePrice", offer.get("price"));
            item.addProperty("discountedPrice", Math.max(0, dbl(offer, "price") - credit));
            upgrades.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("upgrades", upgrades);
        return ok(upgrades.size() == 0 ? "No upgrades for this device" : "Upgrades", data);
    }

    /**
     * One offered model: its colours, storage options (materials) and variants (colour + storage,
     * each with its stock and its price less the device's trade-in value, as the offers list), and
     * the default choice.
     */
    private Reply getUpgradeModelDetails(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        for (JsonObject offer : device == null ? new ArrayList<JsonObject>() : offersFor(device)) {
            if (num(offer, "id") == num(call.body, "id")) {
                JsonObject data = offer.getAsJsonObject("details").deepCopy();
                data.add("modelName", offer.get("name"));
                // The condition the offer is made for is kept with the device, for its payment.
                device.addProperty("IsScreenDamaged", flag(call.body, "IsScreenDamaged"));
                double credit = upgradeCredit(device, flag(device, "IsScreenDamaged"));
                for (JsonElement variant : data.getAsJsonArray("variants")) {
                    JsonObject item = variant.getAsJsonObject();
                    item.add("originalPrice", item.remove("price"));
                    item.addProperty("discountedPrice", Math.max(0, dbl(item, "originalPrice") - credit));
                }
                return ok("Model details", data);
            }
        }
        return fail(404, "No such model", null);
    }

    /** Keeps the condition the consumer gave for the device (catalogue deviceConditions). */
    private Reply saveConditionsForDevice(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        List<Integer> conditions = ids(call.body, "deviceConditionIDs");
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        if (conditions.isEmpty() || conditions.stream().anyMatch(id -> store.find("deviceConditions", "id", id) == null)) {
            return fail(400, "Please pick the device's condition", null);
        }
        JsonArray saved = new JsonArray();
        conditions.forEach(saved::add);
        device.add("DeviceConditionIDs", saved);
        return ok("Condition saved", null);
    }

    // endregion
    // region shared parts of the handlers above

    /** Another device (of anyone) with the IMEI or serial sent, as a refusal; null when none. */
    private String duplicateOf(Call call, int exceptConsumerProductId) {
        for (String key : Arrays.asList("ProductUniqueID", "DownloadedDeviceUniqueKey")) {
            for (JsonObject device : store.products) {
                if (!str(call.body, key).isEmpty() && str(call.body, key).equals(str(device, key))
                        && num(device, "ConsumerProductID") != exceptConsumerProductId) {
                    return num(device, "ConsumerID") == call.consumerId ? "You have already added this device"
                            : "This device is registered to another account";
                }
            }
        }
        return null;
    }

    /** A new consumer product of a catalogue product (or, without one, of the brand alone). */
    private JsonObject newDevice(int consumerId, JsonObject brand, JsonObject product) {
        JsonObject device = product == null ? new JsonObject() : product.deepCopy();
        device.addProperty("ConsumerProductID", store.nextId("ConsumerProduct", 5001));
        device.addProperty("ConsumerID", consumerId);
        if (product == null) {
            device.addProperty("ProductID", 0);
            device.addProperty("ConsumerUnregisteredProductID", store.nextId("UnregisteredProduct", 1));
            device.add("ProductSubCategoryID", store.catalogue.get("defaultDeviceSubCategoryID"));
        } else {
            JsonObject entry = new JsonObject();
            entry.add("ProductID", product.get("ProductID"));
            entry.add("ProductName", product.get("ProductName"));
            device.add("Product", entry);
            device.add("ConsumerProductName", product.get("ProductName"));
            device.addProperty("ShowModelNumber", product.has("ModelNo"));
        }
        if (brand != null) {
            device.add("BrandID", brand.get("BrandID"));
            device.add("BrandName", brand.get("BrandName"));
            device.add("Brand", brandEntry(brand));
        }
        JsonObject subCategory = store.find("subCategories", "ProductSubCategoryID", num(device, "ProductSubCategoryID"));
        if (subCategory != null) {
            device.add("ProductSubcategoryName", subCategory.get("ProductSubCategory"));
            device.add("ProductSubCategory", subCategory.deepCopy());
        }
        device.addProperty("IsDeletable", true);
        device.addProperty("IsAllowBillAddition", true);
        device.addProperty("CreatedDate", BackendStore.now());
        return device;
    }

    /** The consumer's device with the IMEI, serial or alternate IMEI of the body. */
    private JsonObject deviceByIdentifiers(int consumerId, JsonObject body) {
        for (JsonObject device : store.productsOf(consumerId)) {
            if (sameDevice(device, body)) {
                return device;
            }
        }
        return null;
    }

    private static boolean sameDevice(JsonObject record, JsonObject body) {
        for (String key : Arrays.asList("ProductUniqueID", "DownloadedDeviceUniqueKey", "AlternateUniqueKey")) {
            if (!str(body, key).isEmpty() && str(body, key).equals(str(record, key))) {
                return true;
            }
        }
        return false;
    }

    /** A path of this server's files as a full URL; a URL stays as it is. */
    private static String fileUrl(Call call, String path) {
        return path.startsWith("http") ? path : call.origin + FILES_PATH + path.replaceAll("^/+", "");
    }

    /** A catalogue plan as the app's PlanDetail reads it (its selection rules left out). */
    private static JsonObject planDetail(JsonObject plan) {
        JsonObject detail = plan.deepCopy();
        for (String selector : PLAN_SELECTORS) {
            detail.remove(selector);
        }
        return detail;
    }

    private static JsonObject planGroup(JsonObject plan, int status) {
        JsonObject group = new JsonObject();
        group.add("Group", plan.get("Group"));
        group.addProperty("GroupStatus", status);
        group.add("PlanObject", new JsonArray());
        return group;
    }

    private static JsonObject planConfig(JsonObject plan) {
        return plan != null && plan.has("PlanConfig") ? plan.getAsJsonObject("PlanConfig") : new JsonObject();
    }

    /**
     * Why the plan can't be had for the device, or null: the plan must fit the device, the device
     * must not hold it already, and the purchase date and price must meet the plan's Eligibility.
     */
    private String ineligibility(JsonObject plan, JsonObject device, String dateOfPurchase, int purchaseCost) {
        JsonObject rules = plan.has("Eligibility") ? plan.getAsJsonObject("Eligibility") : new JsonObject();
        if (!fits(plan, "ProductSubCategoryIDs", num(device, "ProductSubCategoryID")) || !fits(plan, "BrandIDs", num(device, "BrandID"))) {
            return "This plan is not available for this device";
        }
        JsonObject sold = soldPlanOf(device, num(plan, "PlanID"));
        if (sold != null && num(sold, "Status") == 1) {
            return "This device already has this plan";
        }
        Date bought = parseDate(dateOfPurchase.isEmpty() ? str(device, "DateOfPurchase") : dateOfPurchase);
        if (flag(planConfig(plan), "RequiresDateOfPurchase") && (bought == null || bought.after(new Date()))) {
            return "Please enter a valid date of purchase of the device";
        }
        if (bought != null && rules.has("MaxDeviceAgeDays")
                && new Date().getTime() - bought.getTime() > num(rules, "MaxDeviceAgeDays") * 86400000L) {
            return "This plan can only be bought within " + num(rules, "MaxDeviceAgeDays") + " days of buying the device";
        }
        int cost = purchaseCost > 0 ? purchaseCost : num(device, "ProductPurchaseCost");
        if (cost > 0 && (cost < num(rules, "MinPurchaseCost") || (rules.has("MaxPurchaseCost") && cost > num(rules, "MaxPurchaseCost")))) {
            return "This plan is for devices that cost between " + num(rules, "MinPurchaseCost") + " and " + num(rules, "MaxPurchaseCost");
        }
        return null;
    }

    private JsonObject soldPlanOf(JsonObject device, int planId) {
        for (JsonObject sold : store.soldPlans) {
            if (num(sold, "ConsumerProductID") == num(device, "ConsumerProductID") && num(sold, "PlanID") == planId) {
                return sold;
            }
        }
        return null;
    }

    private JsonObject newSoldPlan(JsonObject device, JsonObject plan, int status) {
        JsonObject sold = new JsonObject();
        sold.addProperty("SoldPlanID", store.nextId("SoldPlan", 9001));
        sold.add("PlanID", plan.get("PlanID"));
        sold.add("ConsumerID", device.get("ConsumerID"));
        sold.add("ConsumerProductID", device.get("ConsumerProductID"));
        sold.addProperty("Status", status);
        sold.addProperty("NoOfRepairsUsed", 0);
        sold.addProperty("AmountPaid", 0);
        sold.addProperty("CreatedDate", BackendStore.now());
        store.soldPlans.add(sold);
        return sold;
    }

    /** Activates a sold plan from now for the plan's ValidityMonths. */
    private void activate(JsonObject sold, JsonObject plan) {
        if (num(sold, "Status") == 1) {
            return;
        }
        Calendar validity = Calendar.getInstance();
        sold.addProperty("ActivationDate", BackendStore.now());
        validity.add(Calendar.MONTH, num(plan, "ValidityMonths"));
        sold.addProperty("ValidityDate", new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(validity.getTime()));
        sold.addProperty("Status", 1);
        store.notify(num(sold, "ConsumerID"), "Plan activated", "Your " + str(plan, "PlanDisplayName") + " is active.");
    }

    /** A sold plan as the app's SoldPlan reads it. */
    private JsonObject soldPlanView(JsonObject sold) {
        JsonObject plan = store.find("plans", "PlanID", num(sold, "PlanID"));
        JsonObject view = new JsonObject();
        for (String key : Arrays.asList("SoldPlanID", "PlanID", "Status", "ValidityDate")) {
            view.add(key, sold.get(key));
        }
        view.add("Plan", planDetail(plan));
        view.add("SoldPlanCoverage", coverages(sold, plan));
        return view;
    }

    /**
     * The plan's coverages for a sold plan: a claim can be raised under one while the plan is
     * active and valid, has repairs left, and the coverage's cooling period is over.
     */
    private JsonArray coverages(JsonObject sold, JsonObject plan) {
        JsonArray list = new JsonArray();
        Date activated = parseDate(str(sold, "ActivationDate"));
        for (JsonObject coverage : items(plan, "Coverages")) {
            JsonObject item = coverage.deepCopy();
            item.addProperty("SoldPlanCoverageID", num(sold, "SoldPlanID") * 10 + num(coverage, "PlanCoverageID"));
            item.add("Status", sold.get("Status"));
            boolean cooling = activated == null
                    || new Date().getTime() - activated.getTime() < num(coverage, "CoolingPeriodDays") * 86400000L;
            item.addProperty("IsUnderCoolingPeriod", cooling);
            item.addProperty("CanRaiseClaim", claimRefusal(sold, num(coverage, "PlanCoverageID")) == null);
            list.add(item);
        }
        return list;
    }

    /** Why the sold plan can't take a claim (under the coverage, when one is named), or null. */
    private String claimRefusal(JsonObject sold, int planCoverageId) {
        JsonObject plan = store.find("plans", "PlanID", num(sold, "PlanID"));
        Date validTill = parseDate(str(sold, "ValidityDate"));
        if (num(sold, "Status") != 1 || (validTill != null && validTill.before(new Date()))) {
            return "Your plan is not active";
        }
        if (num(sold, "NoOfRepairsUsed") >= num(plan, "NoOfRepairsAllowed")) {
            return "All the repairs of your plan are used";
        }
        for (JsonObject coverage : items(plan, "Coverages")) {
            Date activated = parseDate(str(sold, "ActivationDate"));
            if (num(coverage, "PlanCoverageID") == planCoverageId && activated != null
                    && new Date().getTime() - activated.getTime() < num(coverage, "CoolingPeriodDays") * 86400000L) {
                return "You can claim under this cover " + num(coverage, "CoolingPeriodDays") + " days after activation";
            }
        }
        return planCoverageId == 0 || items(plan, "Coverages").stream().anyMatch(c -> num(c, "PlanCoverageID") == planCoverageId)
                ? null : "Your plan does not have this cover";
    }

    /** The plan's price, by its PriceBands when the device's purchase cost is known. */
    private static double planPrice(JsonObject plan, int purchaseCost) {
        for (JsonObject band : items(plan, "PriceBands")) {
            if (purchaseCost > 0 && purchaseCost <= num(band, "MaxPurchaseCost")) {
                return dbl(band, "PlanPrice");
            }
        }
        return dbl(plan, "PlanPrice");
    }

    private double optionPrice(int questionAnswerId) {
        for (JsonObject question : store.list("planQuestions")) {
            for (JsonObject answer : items(question, "Answers")) {
                if (num(answer, "QuestionAnswerID") == questionAnswerId) {
                    return dbl(answer, "OptionPrice");
                }
            }
        }
        return 0;
    }

    /** A country of the config by id; 0 or an unknown id gives the first. */
    private JsonObject country(int countryId) {
        JsonArray countries = store.catalogue.getAsJsonObject("config").getAsJsonArray("Countries");
        for (JsonElement country : countries) {
            if (num(country.getAsJsonObject(), "CountryID") == countryId) {
                return country.getAsJsonObject();
            }
        }
        return countryId == 0 ? countries.get(0).getAsJsonObject() : null;
    }

    /** The country of the consumer's number (the CountryCode signed up with); the first for another. */
    private JsonObject countryOf(int consumerId) {
        JsonObject consumer = store.consumers.getOrDefault(consumerId, new JsonObject());
        for (JsonElement country : store.catalogue.getAsJsonObject("config").getAsJsonArray("Countries")) {
            if (str(country.getAsJsonObject(), "CountryCode").equalsIgnoreCase(str(consumer, "CountryCode"))) {
                return country.getAsJsonObject();
            }
        }
        return country(0);
    }

    private JsonArray states(int countryId) {
        JsonArray list = new JsonArray();
        for (JsonObject state : store.list("states")) {
            if (countryId == 0 || num(state, "CountryID") == countryId) {
                list.add(catalogueView(state));
            }
        }
        return list;
    }

    private static double withTax(double amount, JsonObject country) {
        return Math.round(amount * (1 + dbl(country, "TaxRate")) * 100) / 100.0;
    }

    private JsonObject newPayment(Call call, JsonObject country, String purpose) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "pay_" + store.nextId("Payment", 1) + "_" + store.newToken().substring(0, 6));
        payment.addProperty("ConsumerID", call.consumerId);
        payment.addProperty("ConsumerProductID", num(call.body, "ConsumerProductID"));
        payment.addProperty("Purpose", purpose);
        payment.add("CountryID", country.get("CountryID"));
        payment.add("CurrencyID", country.get("CurrencyID"));
        payment.add("CurrencyCode", country.get("CurrencyCode"));
        payment.add("Gateway", country.get("Gateway"));
        payment.addProperty("Paid", false);
        payment.addProperty("PaymentUrl", call.origin + FILES_PATH + "pay/" + str(payment, "id"));
        payment.addProperty("RedirectUrl", call.origin + FILES_PATH + "pay/" + str(payment, "id") + "/done");
        store.payments.put(str(payment, "id"), payment);
        return payment;
    }

    /**
     * A payment as the app's ConsumerPayableAmount reads it: the Amount in the gateway's minor
     * units (paise, pence), as Razorpay and Stripe take it.
     */
    private static JsonObject paymentView(JsonObject payment, double amount) {
        payment.addProperty("Amount", amount);
        JsonObject view = new JsonObject();
        for (String key : Arrays.asList("id", "CurrencyCode", "CountryID", "CurrencyID", "Gateway", "ConsumerID")) {
            view.add(key, payment.get(key));
        }
        view.addProperty("Amount", Math.round(amount * 100));
        view.add("PaymentID", payment.get("id"));
        view.add("OrderID", payment.get("id"));
        view.add("Currency", payment.get("CurrencyCode"));
        view.addProperty("ApiKey", "");
        view.add("PaymentUrl", payment.get("PaymentUrl"));
        view.add("RedirectUrl", payment.get("RedirectUrl"));
        view.addProperty("Status", flag(payment, "Paid") ? "success" : "pending");
        view.addProperty("Action", "update");
        return view;
    }

    /** What the consumer owes for a request: its charges with tax, nothing when a plan covers it. */
    private double consumerShare(JsonObject request) {
        return request.has("SoldPlanID") ? 0 : withTax(dbl(request, "Charges"), country(num(request, "CountryID")));
    }

    private boolean invoicePaid(JsonObject request) {
        JsonObject payment = store.payments.get(str(request, "InvoicePaymentID"));
        return payment != null && flag(payment, "Paid");
    }

    private static JsonObject charge(String name, double value) {
        JsonObject charge = new JsonObject();
        charge.addProperty("DisplayName", name);
        charge.addProperty("Value", Math.round(value * 100) / 100.0);
        return charge;
    }

    private JsonObject ownRequest(Call call) {
        return store.ownRecord(store.serviceRequests, "ConsumerServiceRequestID", num(call.body, "ConsumerServiceRequestID"), call.consumerId);
    }

    /** Sets a request's status and logs it. */
    private static void setStatus(JsonObject request, String status, String remarks) {
        request.addProperty("Status", status);
        JsonObject display = new JsonObject();
        display.addProperty("DisplayText", status);
        display.addProperty("Status", status);
        JsonObject log = new JsonObject();
        log.addProperty("Status", status);
        log.addProperty("Remarks", remarks);
        log.addProperty("CreatedDate", BackendStore.now());
        log.add("DisplayInfo", display);
        request.getAsJsonArray("Logs").add(log);
    }

    /** A request as the app's ConsumerServiceRequest reads it (its log left out). */
    private static JsonObject requestView(JsonObject request) {
        JsonObject view = request.deepCopy();
        view.remove("Logs");
        return view;
    }

    /** The documents a request asks for that have no file yet. */
    private List<JsonObject> pendingDocs(JsonObject request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pending : store.requestDocs) {
            if (pending.has("PendingDocID") && num(pending, "ConsumerServiceRequestID") == num(request, "ConsumerServiceRequestID")
                    && filesFor(pending).size() == 0) {
                list.add(pending);
            }
        }
        return list;
    }

    private JsonArray filesFor(JsonObject pending) {
        JsonArray files = new JsonArray();
        for (JsonObject doc : store.requestDocs) {
            if (doc.has("ConsumerServiceRequestDocumentID") && num(doc, "ForPendingDocID") == num(pending, "PendingDocID")) {
                files.add(doc.deepCopy());
            }
        }
        return files;
    }

    private void addRequestDoc(Call call, JsonObject request, int pendingDocId, JsonObject file) {
        JsonObject doc = new JsonObject();
        doc.addProperty("ConsumerServiceRequestDocumentID", store.nextId("RequestDocument", 1));
        doc.addProperty("ConsumerID", call.consumerId);
        doc.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
        doc.addProperty("DocumentID", num(file, "DocumentID"));
        doc.addProperty("ForPendingDocID", pendingDocId);
        doc.addProperty("FilePath", fileUrl(call, str(file, "FilePath")));
        doc.addProperty("Type", str(file, "Type"));
        store.requestDocs.add(doc);
    }

    /**
     * The slots of the coming days by the catalogue's slot rule (Days, ClosedDays, Times,
     * LeadHours, Capacity per slot and centre), on the centre's WorkingDays (e.g. Mon-Fri) within
     * its WorkingFrom-WorkingTo: a slot is active while it starts after the lead time and has
     * room; exceptRequestId's own booking does not count. The days run on from today, as the app
     * labels the first two Today and Tomorrow; a closed day comes with no slots.
     */
    private JsonArray slots(int centreId, int exceptRequestId) {
        JsonObject rule = store.catalogue.getAsJsonObject("slots");
        JsonObject centre = store.find("serviceCentres", "PartnerServiceLocationID", centreId);
        String week = "MonTueWedThuFriSatSun";
        String[] workingDays = centre == null ? new String[] {"Mon", "Sun"} : str(centre, "WorkingDays").split("-");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar date = Calendar.getInstance();
        long earliest = System.currentTimeMillis() + num(rule, "LeadHours") * 3600000L;
        JsonArray list = new JsonArray();
        for (int i = 0; i < num(rule, "Days"); i++, date.add(Calendar.DATE, 1)) {
            String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).toUpperCase(Locale.ENGLISH);
            int dayOfWeek = week.indexOf(new SimpleDateFormat("EEE", Locale.ENGLISH).format(date.getTime()));
            boolean closed = rule.getAsJsonArray("ClosedDays").contains(new JsonPrimitive(weekday))
                    || dayOfWeek < week.indexOf(workingDays[0]) || dayOfWeek > week.indexOf(workingDays[workingDays.length - 1]);
            JsonArray times = new JsonArray();
            boolean anyActive = false;
            for (JsonElement time : closed ? new JsonArray() : rule.getAsJsonArray("Times")) {
                String from = time.getAsJsonArray().get(0).getAsString();
                if (centre != null && (from.compareTo(str(centre, "WorkingFrom")) < 0
                        || time.getAsJsonArray().get(1).getAsString().substring(0, 5).compareTo(str(centre, "WorkingTo")) > 0)) {
                    continue;
                }
                Date start = parseDate(day.format(date.getTime()) + " " + from);
                int booked = 0;
                for (JsonObject request : store.serviceRequests) {
                    booked += num(request, "ConsumerServiceRequestID") != exceptRequestId
                            && num(request, "PartnerServiceLocationID") == centreId && !CLOSED_STATES.contains(str(request, "Status"))
                            && day.format(date.getTime()).equals(dayOf(str(request, "ScheduledDateTime")))
                            && (from.equals(str(request, "ScheduledFromTime")) || from.substring(0, 5).equals(str(request, "ScheduledFromTime"))) ? 1 : 0;
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("StartTime", from);
                slot.addProperty("EndTime", time.getAsJsonArray().get(1).getAsString());
                slot.addProperty("StartTimeVal", from.substring(0, 5));
                slot.addProperty("EndTimeVal", time.getAsJsonArray().get(1).getAsString().substring(0, 5));
                slot.addProperty("IsActive", start != null && start.getTime() > earliest && booked < num(rule, "Capacity"));
                anyActive |= slot.get("IsActive").getAsBoolean();
                times.add(slot);
            }
            JsonObject scheduleDate = new JsonObject();
            scheduleDate.addProperty("Date", new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(parseDate(day.format(date.getTime()))));
            scheduleDate.add("Slots", times);
            scheduleDate.addProperty("active", anyActive);
            list.add(scheduleDate);
        }
        return list;
    }

    private boolean slotFree(int centreId, String date, String from, int exceptRequestId) {
        for (JsonElement scheduleDate : slots(centreId, exceptRequestId)) {
            if (str(scheduleDate.getAsJsonObject(), "Date").startsWith(dayOf(date))) {
                for (JsonElement slot : scheduleDate.getAsJsonObject().getAsJsonArray("Slots")) {
                    // the app sends the slot's StartTimeVal (HH:mm)
                    if (from.equals(str(slot.getAsJsonObject(), "StartTime")) || from.equals(str(slot.getAsJsonObject(), "StartTimeVal"))) {
                        return slot.getAsJsonObject().get("IsActive").getAsBoolean();
                    }
                }
            }
        }
        return false;
    }

    /** The day of a date as yyyy-MM-dd, "" when it is not a date. */
    private static String dayOf(String text) {
        Date date = parseDate(text);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    private List<JsonObject> centresNear(JsonObject body, int brandId, int subCategoryId) {
        return centresNear(body, brandId, subCategoryId, body.has("Radius") ? dbl(body, "Radius") : 80);
    }

    /** The service centres of the brand and sub-category (0: any) within radius km of Lat/Lng, nearest first. */
    private List<JsonObject> centresNear(JsonObject body, int brandId, int subCategoryId, double radius) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject centre : store.list("serviceCentres")) {
            double distance = distanceKm(dbl(body, "Lat"), dbl(body, "Lng"), dbl(centre, "Lat"), dbl(centre, "Lng"));
            if (distance <= radius && (brandId == 0 || fits(centre, "BrandIDs", brandId))
                    && (subCategoryId == 0 || fits(centre, "ProductSubCategoryIDs", subCategoryId))) {
                JsonObject item = catalogueView(centre);
                item.addProperty("Distance", Math.round(distance * 10) / 10.0);
                list.add(item);
            }
        }
        list.sort((a, b) -> Double.compare(dbl(a, "Distance"), dbl(b, "Distance")));
        return list;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether a catalogue entry's id list (absent: any) holds the id. */
    private static boolean fits(JsonObject entry, String key, int id) {
        return !entry.has(key) || entry.getAsJsonArray(key).contains(new JsonPrimitive(id));
    }

    /** A catalogue entry without its selection lists (keys ending in "IDs"). */
    private static JsonObject catalogueView(JsonObject entry) {
        JsonObject view = entry.deepCopy();
        entry.keySet().stream().filter(key -> key.endsWith("IDs")).forEach(view::remove);
        return view;
    }

    private JsonArray catalogueArray(String name) {
        JsonArray list = new JsonArray();
        store.list(name).forEach(entry -> list.add(catalogueView(entry)));
        return list;
    }

    /** Sends an e-mail: printed to standard output, as a mail gateway would send it. */
    private Reply email(String to, String subject, String text) {
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "Please enter a valid email address", null);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Subject", subject);
        mail.addProperty("Text", text);
        store.outbox.add(mail);
        System.out.println("[e-mail to " + to + "] " + subject + ": " + text);
        return ok("Sent to " + to, null);
    }

    private static String addressRefusal(JsonObject address) {
        if (str(address, "Address").isEmpty()) {
            return "Please enter the address";
        }
        return str(address, "Lat").isEmpty() || str(address, "Lng").isEmpty() ? "Please pick the address on the map" : null;
    }

    private JsonObject documentKind(int documentId) {
        for (JsonObject category : store.list("documentCategories")) {
            for (JsonObject kind : items(category, "Documents")) {
                if (num(kind, "DocumentID") == documentId) {
                    return kind;
                }
            }
        }
        return null;
    }

    /** The catalogue's trade-in price of the device's model, 0 for none. */
    private int tradeInPrice(JsonObject device) {
        JsonObject price = store.find("tradeInPrices", "ProductID", num(device, "ProductID"));
        return price == null ? 0 : num(price, "Amount");
    }

    /** A trade-in request as the app reads it: Expiry the seconds its value stays valid. */
    private JsonObject tradeInView(JsonObject tradeIn) {
        JsonObject request = tradeIn.deepCopy();
        request.remove("ConsumerID");
        if (request.has("ExpiresAt")) {
            long left = (request.remove("ExpiresAt").getAsLong() - System.currentTimeMillis()) / 1000;
            request.addProperty("Expiry", Math.max(0, left));
            // An expired value needs a new diagnosis.
            request.addProperty("IsAmountRequired", left > 0 && flag(request, "IsAmountRequired"));
        }
        JsonObject currency = new JsonObject();
        currency.add("CurrencyID", country(0).get("CurrencyID"));
        currency.add("CurrencyCode", country(0).get("CurrencyCode"));
        JsonObject data = new JsonObject();
        data.add("tradeInRequest", request);
        data.add("currency", currency);
        return data;
    }

    /**
     * What the device's trade-in is worth, and takes off an upgrade's price: its model's value,
     * halved for a damaged device (a damaged screen, a fault the diagnosis found).
     */
    private double upgradeCredit(JsonObject device, boolean damaged) {
        return tradeInPrice(device) * (damaged ? 0.5 : 1);
    }

    /** What the consumer pays for an offered variant: its price less the device's upgrade credit. */
    private double upgradePrice(JsonObject device, String productVariantId) {
        for (JsonObject offer : offersFor(device)) {
            for (JsonObject variant : items(offer.getAsJsonObject("details"), "variants")) {
                if (str(variant, "productVariantId").equals(productVariantId)) {
                    return Math.max(0, dbl(variant, "price") - upgradeCredit(device, flag(device, "IsScreenDamaged")));
                }
            }
        }
        return 0;
    }

    /** The upgrade offers of the device's brand, for a model with a trade-in price. */
    private List<JsonObject> offersFor(JsonObject device) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : store.list("upgradeOffers")) {
            if (tradeInPrice(device) > 0 && num(offer, "BrandID") == num(device, "BrandID")) {
                list.add(offer);
            }
        }
        return list;
    }

    /**
     * A multipart/form-data body: its text parts as fields; of a file part its size (_fileSize)
     * and whether it is a JPEG (_jpeg).
     */
    private static JsonObject multipart(byte[] raw, String contentType) {
        JsonObject fields = new JsonObject();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                fields.addProperty("_fileSize", value.length());
                fields.addProperty("_jpeg", value.length() > 2 && value.charAt(0) == 0xFF && value.charAt(1) == 0xD8);
            } else {
                fields.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The ids under a key: a number, or an array of numbers. */
    private static List<Integer> ids(JsonObject json, String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement value = json.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (item.isJsonPrimitive() && item.getAsString().matches("-?[0-9]+")) {
                    list.add(item.getAsInt());
                }
            }
        } else if (num(json, key) != 0) {
            list.add(num(json, key));
        }
        return list;
    }

    /** The objects of the array body. */
    private static List<JsonObject> items(JsonObject body) {
        return items(body, "items");
    }

    /** The objects of an array under a key (none when absent). */
    private static List<JsonObject> items(JsonObject json, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement value = json == null ? null : json.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** A reply as an envelope inside a list reply (List<AlrelioResponse<T>>). */
    private static JsonObject envelope(Reply reply) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", reply.success);
        envelope.addProperty("msg", reply.msg);
        envelope.addProperty("statusCode", reply.statusCode);
        envelope.add("data", reply.data);
        return envelope;
    }

    /** A date in the server's or the app's formats, null when it is none. */
    private static Date parseDate(String text) {
        for (String pattern : Arrays.asList(DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", "dd MMM yyyy", "dd-MM-yyyy")) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** A field as a number with a fraction, 0 when absent or not a number. */
    private static double dbl(JsonObject json, String key) {
        try {
            return json == null || json.get(key) == null || !json.get(key).isJsonPrimitive() ? 0 : json.get(key).getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    private JsonObject brandNamed(String name) {
        for (JsonObject brand : store.list("brands")) {
            if (!name.isEmpty() && name.equalsIgnoreCase(str(brand, "BrandName"))) {
                return brand;
            }
        }
        return null;
    }

    /** The entry of a brand that is not in the list, as the person or the phone named it. */
    private static JsonObject typedBrand(String name) {
        JsonObject brand = new JsonObject();
        brand.addProperty("BrandName", name);
        return brandEntry(brand);
    }

    /** A catalogue brand as the app's Brand reads it. */
    private static JsonObject brandEntry(JsonObject brand) {
        JsonObject entry = brand.deepCopy();
        entry.remove("ProductSubCategoryIDs");
        entry.addProperty("IsActive", true);
        return entry;
    }

    private static void copyFields(JsonObject from, JsonObject to, List<String> fields) {
        for (String field : fields) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    /** A field as text, "" when absent or null. */
    private static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    /** A field as a whole number, 0 when absent or not a number. */
    private static int num(JsonObject json, String key) {
        try {
            return json.get(key) == null || !json.get(key).isJsonPrimitive() ? 0 : json.get(key).getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as a flag: true, a non-zero number, or "true". */
    private static boolean flag(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? primitive.getAsBoolean()
                : primitive.isNumber() ? primitive.getAsDouble() != 0 : "true".equalsIgnoreCase(primitive.getAsString());
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
