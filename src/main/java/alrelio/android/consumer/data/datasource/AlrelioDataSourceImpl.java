/*
 * Implements the ConsumerApi contract on top of a local Room database, but only the
 * device-identifier methods do real work. The constructor builds the database with its migration
 * chain and then calls initialize and warmUp. After that, the serial and IMEI save methods each
 * pull one string out of a ContentValues and hand it to the serial DAO, and the three getters
 * return cursors from that DAO's selectAll query. Every overridden ConsumerApi method ignores its
 * arguments and returns null, so callers never receive an Observable or Completable from this
 * class. The Room handle is the only state the identifier methods share.
 */
package alrelio.android.consumer.data.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.CrackDetectionResponse;
import alrelio.android.consumer.data.models.DiagnosisResultData;
import alrelio.android.consumer.data.models.PaymentPurchaseResponse;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.roomHelper.AlrelioRoomDb;
import alrelio.android.consumer.diagnosis.models.DiagnosisResultResponse;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInOption;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPriceModel;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.PaymentDetailsData;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeChoice;
import alrelio.android.consumer.upgrade.chooseVarient.models.ModelDetailsResponse;
import alrelio.android.consumer.user.profile.documents.models.DocumentCategory;
import alrelio.android.consumer.user.profile.documents.models.DocumentItem;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Room-backed source for device identifiers; the API calls are not served here and return null.
 */
public class AlrelioDataSourceImpl implements ConsumerApi {
    /**
     * The one Room handle for this instance. It is assigned once in the constructor and read by
     * all six identifier methods through serialDao(), so they all see the same database file.
     */
    private final AlrelioRoomDb database;
    private final SchedulerProvider session;

    /**
     * Each instance builds its own Room database object, so the constructor, initialize and warmUp
     * all run again for every AlrelioDataSourceImpl that is created.
     */
    public AlrelioDataSourceImpl(Context context, SchedulerProvider session) {
        // "AlrelioDB" is the database file name, so renaming it opens a different, empty file and
        // leaves rows already saved under the old name out of reach. The migrations are passed in
        // ascending order, MIGRATION_1 through MIGRATION_16. Keep that order when adding one.
        database = Room.databaseBuilder(context, AlrelioRoomDb.class, "AlrelioDB")
                .addMigrations(AlrelioRoomDb.MIGRATION_1).addMigrations(AlrelioRoomDb.MIGRATION_2).addMigrations(AlrelioRoomDb.MIGRATION_3)
                .addMigrations(AlrelioRoomDb.MIGRATION_4).addMigrations(AlrelioRoomDb.MIGRATION_5).addMigrations(AlrelioRoomDb.MIGRATION_6)
                .addMigrations(AlrelioRoomDb.MIGRATION_7).addMigrations(AlrelioRoomDb.MIGRATION_8).addMigrations(AlrelioRoomDb.MIGRATION_9)
                .addMigrations(AlrelioRoomDb.MIGRATION_10).addMigrations(AlrelioRoomDb.MIGRATION_11).addMigrations(AlrelioRoomDb.MIGRATION_12)
                .addMigrations(AlrelioRoomDb.MIGRATION_13).addMigrations(AlrelioRoomDb.MIGRATION_14).addMigrations(AlrelioRoomDb.MIGRATION_15).addMigrations(AlrelioRoomDb.MIGRATION_16)
                .allowMainThreadQueries()
                .build();
        this.session = session;
        // initialize and warmUp run on the freshly built handle before the constructor returns, so
        // their work happens on whichever thread creates this object. Because
        // allowMainThreadQueries was set, Room does not reject database access made there, even on
        // the main thread.
        database.initialize();
        // warmUp is called after initialize, so any setup initialize performs is already in place
        // when warmUp runs. Swapping the two calls changes that order.
        database.warmUp();
    }

    /**
     * Returns a live Cursor straight from the DAO. The caller owns it and must close it. Because
     * main-thread queries are allowed, calling this from the UI thread runs the query on that
     * thread rather than failing.
     */
    public Cursor getSavedSerial() {
        // The log entry is written before the query, so it still appears when selectAll throws.
        // The empty Object array fills Logger's varargs because the message has no format
        // arguments.
        Logger.i("Getting db serial", new Object[0]);
        return this.database.serialDao().selectAll();
    }

    /**
     * Only the "serial" key is read, and any other entries in values are ignored.
     * ContentValues.getAsString converts a non-string value with toString, so an Integer 42 stored
     * under "serial" arrives as "42". A missing key yields null, and that null is passed on to
     * insertSerialNo. The returned long is whatever insertSerialNo returns, handed back unchanged.
     */
    public long saveSerial(ContentValues values) {
        String serialNumber = values.getAsString("serial");
        // String concatenation turns a null serial into the text "null", so the log reads "Saving
        // Serial: null" when the key was absent.
        Logger.i("Saving Serial: " + serialNumber, new Object[0]);
        return this.database.serialDao().insertSerialNo(serialNumber);
    }

    /**
     * Issues the same selectAll query as getSavedSerial, so both methods return cursors over the
     * same rows; only the log message differs. As with getSavedSerial, the caller must close the
     * cursor.
     */
    public Cursor getSavedImei() {
        Logger.i("Getting db imei", new Object[0]);
        return this.database.serialDao().selectAll();
    }

    /**
     * The same selectAll query a third time, this one with no log line. getSavedSerial,
     * getSavedImei and getSavedAlternateImei all return cursors over the same rows.
     */
    public Cursor getSavedAlternateImei() {
        return this.database.serialDao().selectAll();
    }

    /**
     * Reads only the "imei" key and passes the string to insertImei, returning its long result
     * unchanged. A values object filled under "serial" by mistake yields null here, because the
     * keys must match exactly.
     */
    public long saveImei(ContentValues values) {
        String imeiNumber = values.getAsString("imei");
        Logger.i("Saving IMEI: " + imeiNumber, new Object[0]);
        return this.database.serialDao().insertImei(imeiNumber);
    }

    /**
     * The key read is "alternateImei", spelled out in full, so a caller that stores the value
     * under a shorter key such as "altImei" passes null to insertAltImei. The log label says "Alt
     * IMEI" but does not change the key.
     */
    public long saveAlternateImei(ContentValues values) {
        String imeiNumber = values.getAsString("alternateImei");
        Logger.i("Saving Alt IMEI: " + imeiNumber, new Object[0]);
        return this.database.serialDao().insertAltImei(imeiNumber);
    }



    /**
     * Like every ConsumerApi override that follows, this one makes no network call and never reads
     * its payload. A caller that chains an operator such as subscribeOn or subscribe onto the null
     * result throws NullPointerException at that point.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<TrackRequestResponse>> trackRequest(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<Issue>>> getIssuesList(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * The return type is the raw AlrelioResponse with no type argument, but that makes no
     * difference here, because no response object is ever created.
     */
    @Override
    public Observable<AlrelioResponse> addMoreIssues(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<PickupDropLogisticsDetails>> getLogisticsRequestDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * No price card is built from the payload. Whatever keys the map holds, the result is null.
     */
    @Override
    public Observable<AlrelioResponse<PriceModel>> getPriceCard(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> emailPlanPurchaseInvoice(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * A device token passed here is not stored, neither in Room nor anywhere else, because the
     * method returns null without touching its argument.
     */
    @Override
    public Observable<AlrelioResponse> setDeviceToken(@Body HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> updateEstimation(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> cancelRequest(@Body HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> createRequestDocuments(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * This stub takes a HashMap<String, Integer> rather than the Object-valued maps most methods
     * use. The value type only matters to callers building the map, because the map is never read.
     */
    @Override
    public Observable<AlrelioResponse> deleteServiceDocs(HashMap<String, Integer> payload) {
        return null;
    }

    /**
     * No diagnosis result is produced. The payload is not copied or kept, so the caller's map is
     * left as it was.
     */
    @Override
    public Observable<AlrelioResponse<DiagnosisResultResponse>> addDiagnosisData(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> captureBootData(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> addDeviceEventLog(@Body HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<AttachFile>>> retrieveProductAttachments(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Returns a null Completable rather than an Observable. Neither the url nor the request body
     * is used, so no upload happens, and calling subscribe on the result throws
     * NullPointerException.
     */
    @Override
    public io.reactivex.Completable uploadToUrl(String url, RequestBody requestBody) {
        return null;
    }



    /**
     * Takes no arguments and returns null, so code that reads app configuration through this class
     * gets no Observable to subscribe to.
     */
    @Override
    public Observable<AlrelioResponse<Config>> getAppConfig() {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<CrackDetectionResponse>> uploadCrackDetectionImage(@Header("x-access-token") String bearer, String type, MultipartBody.Part file, RequestBody deviceManufactur, RequestBody deviceModelName, RequestBody deviceSerial, RequestBody latitude, RequestBody longitude) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> addDefaultDeviceForTempConsumer(String tempConsumerId, HashMap<String, Object> requestBody) {
        return null;
    }

    /**
     * The list of product documents is not iterated, so an empty, null or populated list all lead
     * to the same null result.
     */
    @Override
    public Observable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> consumerProductDocs) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServicePaymentStatus(@Body ConsumerPayableAmount body) {
        return null;
    }

    /**
     * The RateRequest body is not inspected. A null argument is accepted without error, because
     * nothing dereferences it.
     */
    @Override
    public Observable<AlrelioResponse> rateServiceRequest(RateRequest requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> requestPickupDrop(ConsumerServiceRequest requestBody) {
        return null;
    }

    /**
     * A reschedule request passes through untouched, and null comes back instead of an updated
     * service request.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest reqBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> generateCarryInToken(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> validateZipcode(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> addDiagnosisFromQr(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> initiateDiagnosisProcess(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * The declared type nests a list of per-plan AlrelioResponse items inside an outer
     * AlrelioResponse. Neither layer is built here, and the whole result is null.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> redeemVoucher(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<UpgradeChoice>> getUpgradeOffersList(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ModelDetailsResponse>> getUpgradeModelDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> saveConditionsForDevice(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<TradeInDetailResponse>> getTradeInDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<TradeInDetailResponse>> updateTradeInDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<QrData>> validateTradeInQrCode(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * No trade-in amount is calculated, and the payload's fields are not read.
     */
    @Override
    public Observable<AlrelioResponse<TradeInOption>> calculateTradeInAmount(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Consumer>> getExternalConsumer(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Consumer>> getTokenFromCookie(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Payment status is not looked up, so a caller waiting on this Observable for a result has
     * nothing to subscribe to.
     */
    @Override
    public Observable<AlrelioResponse<PaymentDetailsData>> getRazorPaymentStatus(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Like deleteServiceDocs, this takes Integer-valued map entries. The map is ignored, and null
     * is returned.
     */
    @Override
    public Observable<AlrelioResponse> setDocumentStatus(HashMap<String, Integer> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<DamageResponse>>> getTypesOfDamages(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProducts(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PlanDetail>>> getPurchaseHistory(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> postPaymentAction(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> chargeStripePayment(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> addStripeSource(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * The result type suggests a Boolean status, but no value of any kind is produced. Any
     * operator applied to the null result fails on the first call.
     */
    @Override
    public Observable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<BEROption>>> getCurrentStatusDisplayConfig(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> submitBerClaim(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> getDeviceDetails(@Body HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> updateAccessoriesStatus(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<DocumentCategory>>> retrieveDocs(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Nothing is deleted, because the body is never read, and the ConsumerProduct response is
     * null.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchCustomerPlans(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetail(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Shares the nested list-of-responses type used by redeemVoucher and verifyAndUpdateSoldPlan.
     * As with those, nothing is activated and the result is null.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlan(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Returns null for the same nested result type, without reading the payload.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndUpdateSoldPlan(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<GuideTopic>>> getPostTopics(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<GuideCategory>>> getPostCategories(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<GuidePost>>> getPosts(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<HashMap<String, Object>>> submitPostFeedback(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * No eligibility check is made, so the caller cannot tell eligible from ineligible through
     * this class.
     */
    @Override
    public Observable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisteredProducts(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * One of the few no-argument calls. It still returns null, not an empty vendor list.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<Vendor>>> getCourierVendorList() {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<CrackDetectionResponse>> uploadQrCrackImage(@Header("x-access-token") String accessToken, String poicode,
                                                                         MultipartBody.Part image, RequestBody imei,
                                                                         RequestBody serial, RequestBody apiKey,
                                                                         RequestBody partnerId, RequestBody source) {
        return null;
    }

    /**
     * The attachment list is not iterated, and null is returned whatever it contains.
     */
    @Override
    public Observable<AlrelioResponse> requestDocs(ArrayList<AttachFile> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress bodyRequest) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerPayableAmount>> getPay(ConsumerPayableAmount body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> carryInRequest(ConsumerServiceRequest requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> convertDropOffToPickup(RescheduleRequest requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> addUnsupportedDevice(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> deleteAddress(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<FAQTopic>>> getFaqCategoryList(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Assets>> getBucketDetails(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<Banner>>> getPostBanners(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * No session is cleared here, whether in the database or elsewhere. The Room handle is left as
     * it was.
     */
    @Override
    public Observable<AlrelioResponse<Consumer>> clearSession(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<DiagnosisResultData>> addDeviceDiagnosis(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceByIdentifiers(HashMap<String, Object> payload) {
        return null;
    }

    /**
     * Takes no arguments and returns null rather than an empty list of state codes.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> addProductAttachments(ArrayList<AttachFile> fileRequest) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> editNotification(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRequest(ConsumerServiceRequest requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> updateServiceLocation(RescheduleRequest bodyRequest) {
        return null;
    }

    /**
     * This is the only method taking a list of maps. Neither the list nor its maps are read.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<DocumentItem>>> addDocs(ArrayList<HashMap<String, Object>> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<TempConsumer>> initializeTempConsumer(HashMap<String, Object> requestBody) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRepair(ConsumerServiceRequest bodyRequest) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRepair(ConsumerServiceRequest requestBody) {
        return null;
    }

    /**
     * No OTP is requested. The body map is ignored, and a caller subscribing to the result throws
     * NullPointerException.
     */
    @Override
    public Observable<AlrelioResponse> requestOtp(HashMap<String, Object> body) {
        return null;
    }

    /**
     * Verification does not happen, so no ConsumerAuth is returned.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerAuth>> verifyOtp(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Consumer>> getProfile(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<Consumer>> updateProfile(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> deleteDocs(HashMap<String, Object> body) {
        return null;
    }

    /**
     * Devices are not loaded from the Room database either. Only the serial and IMEI methods above
     * touch it.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerProductsResponse>> getDevices(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse> deleteProductDocs(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> body) {
        return null;
    }

    /**
     * No file URL is produced, and the body is never read.
     */
    @Override
    public Observable<AlrelioResponse<String>> getFileUrl(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ProductVerificationWrapper>> fetchProductsByBrand(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> retrieveProductDocuments(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> payload) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProductList(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ServiceModesResponse>> getServiceAvailabilityWithLocations(HashMap<String, Object> body) {
        return null;
    }

    /**
     * The fully qualified ServiceCenter name refers to the same type imported at the top of the
     * file, so the return type matches the other list responses. The body is ignored.
     */
    @Override
    public Observable<AlrelioResponse<ArrayList<alrelio.android.consumer.service.models.serviceLocations.ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForApr(HashMap<String, Object> body) {
        return null;
    }

    @Override
    public Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getSlot(HashMap<String, Object> body) {
        return null;
    }

    /**
     * No claim is raised, and the body map is left untouched.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(HashMap<String, Object> body) {
        return null;
    }

    /**
     * Like every override above it, this ignores its body and returns null, so no service request
     * is created through this class.
     */
    @Override
    public Observable<AlrelioResponse<ConsumerServiceRequest>> createRequest(HashMap<String, Object> body) {
        return null;
    }
}
