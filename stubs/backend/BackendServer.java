package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
 * Run: {@code java backend.BackendServer [port]} (default 8765) prints the base URL. Tests:
 * {@code start(port)} returns the base URL, {@code lastOtp(mobileNo)} reads the SMS log,
 * {@code stop()}.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String API_PATH = "/coreApi/api/";
    private static final long OTP_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final int OTP_ATTEMPTS = 3;
    /** The profile fields Consumer/updateProfile may change. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("Name", "EmailID", "AlternateMobileNo", "ProfileImage");
    /** What a consumer product keeps of the device details it was added with. */
    private static final List<String> DEVICE_FIELDS = Arrays.asList("ProductUniqueID", "AlternateUniqueKey",
            "DownloadedDeviceUniqueKey", "StorageCapacity", "RAM", "IsUnderWarranty", "DateOfPurchase");
    /** Service request states after which a request is no longer active. */
    private static final List<String> CLOSED_STATES = Arrays.asList("Service completed", "Service cancelled");
    /** Catalogue keys that select what a plan applies to; they are not sent to the app. */
    private static final List<String> PLAN_SELECTORS = Arrays.asList("ProductSubCategoryIDs", "BrandIDs");

    /** One endpoint. */
    private interface Handler {
        Reply handle(Call call);
    }

    /** A request as a handler sees it: its body, the caller's consumer (0 for none), its address. */
    private static final class Call {
        final JsonObject body;
        final int consumerId;
        final String origin;

        Call(JsonObject body, int consumerId, String origin) {
            this.body = body;
            this.consumerId = consumerId;
            this.origin = origin;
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
        open("Consumer/appConfig", this::appConfig);
        open("Consumer/requestOTP", this::requestOtp);
        open("Consumer/verifyOTP", this::verifyOtp);
        open("TempConsumer/initialize", this::initializeTempConsumer);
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
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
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
                                "http://" + exchange.getRequestHeaders().getFirst("Host")));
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

    /** The catalogue's banners; the one asking to add this phone only while no device is added. */
    private Reply getPostBanners(Call call) {
        boolean hasDevices = call.consumerId != 0 && !store.productsOf(call.consumerId).isEmpty();
        JsonArray list = new JsonArray();
        for (JsonObject banner : store.list("banners")) {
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
                (num(device, "ProductID") != 0 ? supported : unsupported).add(device.deepCopy());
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
        return ok("Device details", device.deepCopy());
    }

    /**
     * The catalogue's plans for the device's sub-category and brand (and CountryID when both name
     * one), in PlanGroups by Group. A group is purchased (GroupStatus 0) when the device holds a
     * sold plan of it, else open for purchase (-2).
     */
    private Reply fetchEligiblePlans(Call call) {
        JsonObject device = store.productOf(call.consumerId, num(call.body, "ConsumerProductID"));
        if (device == null) {
            return fail(404, "This device is not among your devices", null);
        }
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject plan : store.list("plans")) {
            boolean fits = plan.getAsJsonArray("ProductSubCategoryIDs").contains(device.get("ProductSubCategoryID"))
                    && (!plan.has("BrandIDs") || plan.getAsJsonArray("BrandIDs").contains(device.get("BrandID")))
                    && (!plan.has("CountryID") || num(call.body, "CountryID") == 0
                    || num(plan, "CountryID") == num(call.body, "CountryID"));
            if (!fits) {
                continue;
            }
            JsonObject detail = plan.deepCopy();
            for (String selector : PLAN_SELECTORS) {
                detail.remove(selector);
            }
            detail.add("consumerProductID", device.get("ConsumerProductID"));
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
                    group.addProperty("GroupStatus", 0);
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

    private JsonObject brandNamed(String name) {
        for (JsonObject brand : store.list("brands")) {
            if (!name.isEmpty() && name.equalsIgnoreCase(str(brand, "BrandName"))) {
                return brand;
            }
        }
        return null;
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
