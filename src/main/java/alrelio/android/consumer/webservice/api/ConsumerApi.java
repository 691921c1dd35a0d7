package alrelio.android.consumer.webservice.api;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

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
 * Retrofit service for the consumer backend. Each relative path is resolved against the base URL
 * of the Retrofit instance that creates this interface, and every typed reply is unwrapped from
 * AlrelioResponse. Most calls send a HashMap<String, Object> body, which the converter serializes
 * as one JSON object. Its keys must match the server field names exactly, and nothing checks them
 * at compile time. Retrofit validates the annotations of a method only when that method is first
 * used, unless the instance is built with eager validation. A bad annotation therefore fails at
 * the first call, not at build time. Some paths are bound by more than one method with different
 * reply types. In those cases the reply is read as the type declared on the method that was
 * called, so the caller must pick the method that matches the params it sends.
 */
public interface ConsumerApi {

    /**
     * Opens the temporary-consumer flow under the TempConsumer/ path. Calls in that family
     * authenticate with an explicit tempAuth header (see addDefaultDeviceForTempConsumer), not
     * with the regular consumer session.
     */
    @POST("TempConsumer/initialize")
    Observable<AlrelioResponse<TempConsumer>> initializeTempConsumer(@Body HashMap<String, Object> paramsMap);

    /**
     * Returns file upload url to upload any file
     *
     * @param paramsMap getFileUrl api parameters
     * @return url
     */
    @POST("FileUpload/getUrl")
    Observable<AlrelioResponse<String>> getFileUrl(@Body HashMap<String, Object> paramsMap);

    /**
     * Returns file upload bucket details
     *
     * @param paramsMap getBucketDetails api parameters
     * @return assets
     */
    @POST("FileUpload/getBucketDetails")
    Observable<AlrelioResponse<Assets>> getBucketDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Uploads file from given file uri
     *
     * @param url        Url given from #getFileUrl
     * @param uploadFile file from uri
     * @return completion of the upload
     */
    @PUT
    Completable uploadToUrl(@Url String url, @Body RequestBody uploadFile);

    /**
     * Fetches products supported by brand
     *
     * @param paramsMap fetchProductsByBrand api parameters
     * @return list of products
     */
    @POST("Product/fetchProductsByBrand")
    Observable<AlrelioResponse<ProductVerificationWrapper>> fetchProductsByBrand(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets eligible plans for a product
     *
     * @param paramsMap fetchEligiblePlans api parameters
     * @return list of plans
     */
    @POST("ConsumerProduct/fetchEligiblePlans")
    Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(@Body HashMap<String, Object> paramsMap);


    /**
     * Gets customer sold plans
     *
     * @param paramsMap fetchCustomerPlans api parameters
     * @return list of plans
     */
    @POST("ConsumerProduct/fetchCustomerPlans")
    Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchCustomerPlans(@Body HashMap<String, Object> paramsMap);

    /**
     * Fetches brand product documents
     *
     * @param paramsMap retrieveProductDocs api parameters
     * @return list of documents
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    Observable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> retrieveProductDocuments(@Body HashMap<String, Object> paramsMap);

    /**
     * Fetches brand product documents
     *
     * @param paramsMap retrieveProductDocs api parameters
     * @return list of documents
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    Observable<AlrelioResponse<ArrayList<AttachFile>>> retrieveProductAttachments(@Body HashMap<String, Object> paramsMap);

    /**
     * Verifies product information entered by the user
     *
     * @param paramsMap verifyAndCreateProduct api parameters
     * @return Product with some id's to be used in further calls
     */
    @POST("ConsumerProduct/verifyAndCreateProduct")
    Observable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(@Body HashMap<String, Object> paramsMap);

    /**
     * Adds a purchased plan
     *
     * @param paramsMap craeteSoldPlan api parameters
     * @return created plan
     */
    @POST("ConsumerProduct/createSoldPlan")
    Observable<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> paramsMap);

    /**
     * Verifies and activates sold purchased Plan
     *
     * @param paramsMap verifyAndUpdateSoldPlan api parameters
     * @return sold plans
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndUpdateSoldPlan(@Body HashMap<String, Object> paramsMap);

    /**
     * Activates purchased Plan
     *
     * @param paramsMap activatePlan api parameters
     * @return sold plans
     */
    @POST("ConsumerProduct/activatePlan")
    Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlan(@Body HashMap<String, Object> paramsMap);

    /**
     * Returns consumer devices details
     *
     * @param paramsMap getDefaultDeviceDetail api parameters
     * @return  the default selected device products details
     */
    @POST("ConsumerProduct/defaultDeviceDetail")
    Observable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetail(@Body HashMap<String, Object> paramsMap);

    /**
     * Returns consumer devices details(products)
     *
     * @param paramsMap getDevices api parameters
     * @return devices list
     */
    @POST("ConsumerProduct/getDevices")
    Observable<AlrelioResponse<ConsumerProductsResponse>> getDevices(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets consumer product details
     *
     * @param paramsMap API parameters
     * @return Device details
     */
    @POST("ConsumerProduct/getConsumerProductDetails")
    Observable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Deletes consumer device
     *
     * @param paramsMap deleteConsumerProduct api parameters
     * @return Deleted device details
     */
    @POST("ConsumerProduct/deleteConsumerProduct")
    Observable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> paramsMap);

    /**
     * Adds new device
     *
     * @param paramsMap addDevice api parameters
     * @return added device
     */
    @POST("ConsumerProduct/addDevice")
    Observable<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> paramsMap);

    /**
     * Adds new unsupported device
     *
     * @param paramsMap addUnsupportedDevice api parameters
     * @return added device
     */
    @POST("ConsumerProduct/addUnsupportedDevice")
    Observable<AlrelioResponse<ConsumerProduct>> addUnsupportedDevice(@Body HashMap<String, Object> paramsMap);

    /**
     * Sets product details for unregistered products
     *
     * @param paramsMap setProductDetailsForUnregisteredProducts api parameters
     * @return updated device
     */
    @POST("ConsumerProduct/setProductDetailsForUnregisteredProducts")
    Observable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisteredProducts(@Body HashMap<String, Object> paramsMap);

    /**
     * Updates device information
     *
     * @param paramsMap updateConsumerProduct api parameters
     * @return Updated device details
     */
    @POST("ConsumerProduct/updateConsumerProduct")
    Observable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(@Body HashMap<String, Object> paramsMap);

    /**
     * Fetch userProfile
     *
     * @param paramsMap getProfile api parameters
     * @return Consumer profile
     */
    @POST("Consumer/getProfile")
    Observable<AlrelioResponse<Consumer>> getProfile(@Body HashMap<String, Object> paramsMap);

    /**
     * Login/registration
     *
     * @param paramsMap requestOTP api parameters
     * @return true on success
     */
    @POST("Consumer/requestOTP")
    Observable<AlrelioResponse> requestOtp(@Body HashMap<String, Object> paramsMap);

    /**
     * Verify if OTP entered is correct
     *
     * @param paramsMap verifyOTP api parameters
     * @return On success Consumer Auth and profile data
     */
    @POST("Consumer/verifyOTP")
    Observable<AlrelioResponse<ConsumerAuth>> verifyOtp(@Body HashMap<String, Object> paramsMap);

    /**
     * Device token
     *
     * @param paramsMap setDeviceToken api parameters
     * @return true on success
     */
    @POST("Consumer/setDeviceToken")
    Observable<AlrelioResponse> setDeviceToken(@Body HashMap<String, Object> paramsMap);

    /**
     * Updates consumer profile info
     *
     * @param paramsMap updateProfile api parameters
     * @return Updated user profile
     */
    @POST("Consumer/updateProfile")
    Observable<AlrelioResponse<Consumer>> updateProfile(@Body HashMap<String, Object> paramsMap);

    /**
     * Returns consumer's registered addresses
     *
     * @param paramsMap getUserLocations api parameters
     * @return locations list
     */
    @POST("ConsumerFavouritelocation/getUserLocations")
    Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> paramsMap);

    /**
     * Add consumer's new location
     *
     * @param location location to add
     * @return saved location
     */
    @POST("ConsumerFavouritelocation/addLocation")
    Observable<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress location);

    /**
     * Updates consumer location
     *
     * @param consumerAddress consumer location
     * @return Consumerlocation saved
     */
    @POST("ConsumerFavouritelocation/updateLocation")
    Observable<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress consumerAddress);

    /**
     * Deletes consumer location
     *
     * @param paramsMap deleteAddress api parameters
     * @return true on success
     */
    @POST("ConsumerFavouritelocation/deleteAddress")
    Observable<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets schedule slots
     *
     * @param paramsMap getSlot api parameters
     * @return schedule slots
     */
    @POST("ConsumerServicerequest/getSlot")
    Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getSlot(@Body HashMap<String, Object> paramsMap);

    /**
     * Create consumer service request
     *
     * @param paramsMap createRequest api parameters
     * @return Consumer service request
     */
    @POST("ConsumerServicerequest/createRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> createRequest(@Body HashMap<String, Object> paramsMap);

    /**
     * Routes a service request
     *
     * @param paramsMap routeServiceRequest api parameters
     * @return Consumer service request
     */
    @POST("ConsumerServicerequest/routeServiceRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(@Body HashMap<String, Object> paramsMap);

    /**
     * Create consumer service request for service now
     *
     * @param request api parameters
     * @return Consumer service request
     */
    @POST("ConsumerServicerequest/scheduleRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRequest(@Body ConsumerServiceRequest request);

    /**
     * Create consumer repairrequest
     *
     * @param request api parameters
     * @return Consumer service request
     */
    @POST("ConsumerServicerequest/raiseNormalRepair")
    Observable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRepair(@Body ConsumerServiceRequest request);

    /**
     * Create consumer service request(repairrequest/claimrequest)
     *
     * @param request api parameters
     * @return on Success Consumer service request
     */
    @POST("ConsumerServicerequest/scheduleRepair")
    Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRepair(@Body ConsumerServiceRequest request);

    /*
     * Create consumer claim request
     *
     * @param request api parameters
     * @return on Success Consumer claim request
     */
    @POST("ConsumerServicerequest/raiseNewClaim")
    Observable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(@Body HashMap<String, Object> request);

    /**
     * Fetches consumer serivce requests
     *
     * @param paramsMap getConsumerServiceRequestDetails api parameters
     * @return list of requests
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProductList(@Body HashMap<String, Object> paramsMap);

    /**
     * Fetches consumer serivce requests
     *
     * @param paramsMap getConsumerServiceRequestDetails api parameters
     * @return list of requests
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProducts(@Body HashMap<String, Object> paramsMap);

    /**
     * Add device diagnosis status
     *
     * @param paramsMap addDeviceDiagnosis api params
     * @return success
     */
    @POST("Diagnosis/addDeviceDiagnosis")
    Observable<AlrelioResponse<DiagnosisResultData>> addDeviceDiagnosis(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets scheduling dates as per service mode selected
     *
     * @param paramsMap getServiceAvailabilityWithLocations api bodyparams
     * @return the Service dates
     */
    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    Observable<AlrelioResponse<ServiceModesResponse>> getServiceAvailabilityWithLocations(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets service cetner list for Carry in service
     *
     * @param paramsMap API params
     * @return Service centers
     */
    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    Observable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> paramsMap);


    /**
     * Gets service cetner list for Carry in service
     *
     * @param paramsMap API params
     * @return Service centers
     */
    @POST("CarryIn/getServiceLocationsForAPR")
    Observable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForApr(@Body HashMap<String, Object> paramsMap);

    /**
     * Carry in service
     *
     * @param paramsMap carryInRequest api params
     * @return On Success Consumer service request
     */
    @POST("ConsumerServicerequest/carryInRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> carryInRequest(@Body ConsumerServiceRequest paramsMap);

    /**
     * convertDropOffToPickup
     *
     * @param paramsMap API params
     * @return consumerrequest object response
     */
    @POST("ConsumerServicerequest/convertDropOffToPickup")
    Observable<AlrelioResponse<ConsumerServiceRequest>> convertDropOffToPickup(@Body RescheduleRequest paramsMap);

    /**
     * Reschedules requests
     *
     * @param rescheduleRequest rescheduleRequest api params
     * @return On Success Consumer service request
     */
    @POST("ConsumerServicerequest/rescheduleRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest rescheduleRequest);

    /**
     * Gets slots available for rescheduling
     *
     * @param paramsMap rescheduleSlots api params
     * @return schedule slots
     */
    @POST("ConsumerServicerequest/rescheduleSlots")
    Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(@Body HashMap<String, Object> paramsMap);

    /**
     * Updates the service location
     *
     * @param rescheduleRequest updateServiceLocation api params
     * @return On Success ConsumerServiceRequest
     */
    @POST("ConsumerServicerequest/updateServiceLocation")
    Observable<AlrelioResponse<ConsumerServiceRequest>> updateServiceLocation(@Body RescheduleRequest rescheduleRequest);

    /**
     * Cancels consumer request
     *
     * @param paramsMap cancelRequest api parameters
     * @return true on success
     */
    @POST("ConsumerServicerequest/cancelRequest")
    Observable<AlrelioResponse> cancelRequest(@Body HashMap<String, Object> paramsMap);

    /**
     * Rate and reviews
     *
     * @param paramsMap rateServiceRequest api parameters
     * @return Consumer Ratings
     */
    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    Observable<AlrelioResponse> rateServiceRequest(@Body RateRequest paramsMap);

    /**
     * Updates service estimate
     *
     * @param paramsMap updateEstimation api parameters
     * @return true on submit success
     */
    @POST("ConsumerServicerequest/updateEstimation")
    Observable<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> paramsMap);

    /**
     * pickupdropRequest
     *
     * @param paramsMap API request params
     * @return Consumer service request
     */
    @POST("ConsumerServicerequest/pickupdropRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> requestPickupDrop(@Body ConsumerServiceRequest paramsMap);

    /**
     * Deletes uploaded service documents
     *
     * @param paramsMap deleteServiceDocs api bodyparams
     * @return true on success
     */
    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    Observable<AlrelioResponse> deleteServiceDocs(@Body HashMap<String, Integer> paramsMap);

    /**
     * requestDocs
     *
     * @param attachFiles for request docs
     * @return on success .
     */
    @POST("ConsumerServicerequest/requestDocs")
    Observable<AlrelioResponse> requestDocs(@Body ArrayList<AttachFile> attachFiles);

    /**
     * Uploads documents for service
     *
     * @param paramsMap createRequestDocuments api params
     * @return true on success
     */
    @POST("RequestDocument/createRequestDocuments")
    Observable<AlrelioResponse> createRequestDocuments(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets document details for service
     *
     * @param paramsMap getDocumentDetails api parameters
     * @return Request documents
     */
    @POST("RequestDocument/getDocumentDetails")
    Observable<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Tracks consumer request
     *
     * @param paramsMap trackRequest api parameters
     * @return track info
     */
    @POST("ConsumerServicerequest/trackRequest")
    Observable<AlrelioResponse<TrackRequestResponse>> trackRequest(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets consumer request details
     *
     * @param paramsMap requestDetails api parameters
     * @return Request details object
     */
    @POST("ConsumerServicerequest/requestDetails")
    Observable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets issues list
     *
     * @param paramsMap getIssuesList api parameters
     * @return issues
     */
    @POST("Issuemaster/getIssuesList")
    Observable<AlrelioResponse<ArrayList<Issue>>> getIssuesList(@Body HashMap<String, Object> paramsMap);

    /**
     * Adds more issues
     *
     * @param issues addMoreIssues api parameters
     * @return success
     */
    @POST("ConsumerServicerequest/addMoreIssues")
    Observable<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> issues);

    /**
     * Payment status polling
     *
     * @param consumerPayableAmount payment status parameters
     * @return paid or not
     */
    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    Observable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServicePaymentStatus(@Body ConsumerPayableAmount consumerPayableAmount);

    /**
     * Gets service request logistics details
     *
     * @param paramsMap getLogisticsRequestDetails api parameters
     * @return Logistics details
     */
    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    Observable<AlrelioResponse<PickupDropLogisticsDetails>> getLogisticsRequestDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Submits logisitics docs
     *
     * @param paramsMap sendLogisticsDoc api parameters
     * @return true on success
     */
    @POST("ConsumerServicerequest/sendLogisticsDoc")
    Observable<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets service estimation price
     *
     * @param paramsMap getPriceCard api parameters
     * @return estimation price
     */
    @POST("ProductPricechart/getPriceCard")
    Observable<AlrelioResponse<PriceModel>> getPriceCard(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets invoice for payment
     *
     * @param paramsMap getInvoice api parameters
     * @return invoice
     */
    @POST("ConsumerServicerequest/getInvoice")
    Observable<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets amount payable to consumer
     *
     * @param paramsMap getAmountPayableToConsumer api parameters
     * @return invoice data with amount payable details
     */
    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    Observable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> paramsMap);

    /**
     * Emails plan purchase invoice link
     *
     * @param paramsMap emailPlanPurchaseInvoice api parameters
     * @return Empty message
     */
    @POST("Consumer/emailPlanPurchaseInvoice")
    Observable<AlrelioResponse> emailPlanPurchaseInvoice(@Body HashMap<String, Object> paramsMap);

    /**
     * Emails invoice to consumer
     *
     * @param paramsMap emailInvoice api parameters
     * @return response
     */
    @POST("Consumer/emailInvoice")
    Observable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets payable amount
     *
     * @param paramsMap getPayableAmount api parameters
     * @return Amount payable challan details
     */
    @POST("OnlinePayment/getPayableAmount")
    Observable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body HashMap<String, Object> paramsMap);

    /**
     * Get's advance pay amount
     *
     * @param paramsMap getAdvancePay api parameters
     * @return Advance pay details
     */
    @POST("OnlinePayment/getAdvancePay")
    Observable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets payment details after payment processing
     *
     * @param consumerPayableAmount getPay api bodyparams
     * @return Paymentdata
     */
    @POST("OnlinePayment/getPay")
    Observable<AlrelioResponse<ConsumerPayableAmount>> getPay(@Body ConsumerPayableAmount consumerPayableAmount);

    /**
     * Gets tradein details
     *
     * @param paramsMap getTradeInDetails api params
     * @return tradein data
     */
    @POST("v1/TradeIn/Consumer/getTradeInDetails")
    Observable<AlrelioResponse<TradeInDetailResponse>> getTradeInDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Updates tradein details
     *
     * @param paramsMap updateTradeInDetails api params
     * @return tradein data
     */
    @POST("v1/TradeIn/Consumer/updateTradeInDetails")
    Observable<AlrelioResponse<TradeInDetailResponse>> updateTradeInDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * Validates tradein QR code
     *
     * @param paramsMap validateQRCode api params
     * @return qr information
     */
    @POST("v1/TradeIn/Consumer/validateQRCode")
    Observable<AlrelioResponse<QrData>> validateTradeInQrCode(@Body HashMap<String, Object> paramsMap);

    /**
     * Calulates tradein amount based on  Product Part grading and features
     *
     * @param paramsMap calculateTradeInAmount api params
     * @return tradein plans
     */
    @POST("v1/TradeIn/Consumer/calculateTradeInAmount")
    Observable<AlrelioResponse<TradeInOption>> calculateTradeInAmount(@Body HashMap<String, Object> paramsMap);

    /**
     * Fetches plan questions
     *
     * @param paramsMap fetchPlanQuestions api parameters
     * @return Plan Questions
     */
    @POST("ConsumerProduct/fetchPlanQuestions")
    Observable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(@Body HashMap<String, Object> paramsMap);

    /**
     * Get external consumer's information
     *
     * @param paramsMap getExternalConsumer api parameters
     * @return Consumer data
     */
    @POST("Consumer/getExternalConsumer")
    Observable<AlrelioResponse<Consumer>> getExternalConsumer(@Body HashMap<String, Object> paramsMap);

    /**
     * Gets consumer from cookie token
     *
     * @param paramsMap getTokenFromCookie api parameters
     * @return Consumer data
     */
    @POST("Consumer/getTokenFromCookie")
    Observable<AlrelioResponse<Consumer>> getTokenFromCookie(@Body HashMap<String, Object> paramsMap);

    /**
     * This API will give the payment status of respective paymentid ref
     *
     * @param paramsMap getRazorPaymentStatus api parameters
     * @return Payment data
     */
    @POST("OnlinePayment/razor/status")
    Observable<AlrelioResponse<PaymentDetailsData>> getRazorPaymentStatus(@Body HashMap<String, Object> paramsMap);

    /**
     * This api will check whether any plan can be purchased or not.
     *
     * @param paramsMap checkPurchaseEligibility params
     * @return purchase eligibility
     */
    @POST("ConsumerProduct/checkPurchaseEligibility")
    Observable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> paramsMap);


    /**
     * This api will set the status for the updated documents
     *
     * @param paramsMap setDocumentStatus params
     * @return response
     */
    @POST("ConsumerServicerequest/setDocumentStatus")
    Observable<AlrelioResponse> setDocumentStatus(@Body HashMap<String, Integer> paramsMap);


    /**
     * get the types of damages
     *
     * @param paramsMap getTypesOfDamages params
     * @return gettypeofdamages list.
     */
    @POST("ConsumerServicerequestDetails/getTypesOfDamages")
    Observable<AlrelioResponse<ArrayList<DamageResponse>>> getTypesOfDamages(@Body HashMap<String, Object> paramsMap);


    /**
     * This api will update accessories.
     *
     * @param paramsMap updateAccessoriesStatus params
     * @return response
     */
    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    Observable<AlrelioResponse> updateAccessoriesStatus(@Body HashMap<String, Object> paramsMap);


    /**
     * This api will retrieve Documents Except Products.
     *
     * @param paramsMap retrieveDocs params
     * @return documents
     */
    @POST("Documents/retrieveDocs")
    Observable<AlrelioResponse<ArrayList<DocumentCategory>>> retrieveDocs(@Body HashMap<String, Object> paramsMap);

    /**
     * This api will add Documents Except Products.
     *
     * @param paramsMap addDocs params
     * @return added documents
     */
    @POST("Documents/addDocs")
    Observable<AlrelioResponse<ArrayList<DocumentItem>>> addDocs(@Body ArrayList<HashMap<String, Object>> paramsMap);

    /**
     * This api will delete Documents Except Products.
     *
     * @param paramsMap deleteDocs params
     * @return response
     */
    @POST("Documents/deleteDocs")
    Observable<AlrelioResponse> deleteDocs(@Body HashMap<String, Object> paramsMap);


    /**
     * This API is to fetch the configuration needed at different level processing
     *
     * @return AppConfig
     */
    @GET("Consumer/appConfig")
    Observable<AlrelioResponse<Config>> getAppConfig();


    /**
     * This API will submit the user selected payment method and will initiate related payment process and give
     * the response which is to be displayed to the consumer.
     *
     * @param paramsMap postPaymentAction params
     * @return ArrayList<PaymentPurchaseResponse>
     */
    @POST("OnlinePayment/postPaymentAction")
    Observable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> postPaymentAction(@Body HashMap<String, Object> paramsMap);

    /**
     * This API will charge payment via Stripe(Credit card).
     *
     * @param paramsMap stripe charge payment  params
     * @return response
     */
    @POST("StripePayment/charge")
    Observable<AlrelioResponse> chargeStripePayment(@Body HashMap<String, Object> paramsMap);

    /**
     * This API will add a payment source via Stripe.
     *
     * @param paramsMap stripe addSource payment paramsMap
     * @return response
     */
    @POST("StripePayment/addSource")
    Observable<AlrelioResponse> addStripeSource(@Body HashMap<String, Object> paramsMap);

    /**
     * This API will poll for the status of already initiated payment request for the received paymentReferenceId and
     * will respond with the payment status which will be displayed to the consumer.
     *
     * @param paramsMap stripe pollPaymentStatus params
     * @return Paymentstatus
     */
    @POST("StripePayment/pollPaymentStatus")
    Observable<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> paramsMap);

    /**
     * This API is to return the server driver curnt status screen display requirement.
     *
     * @param paramsMap getCurrentStatusDisplayconfig params
     * @return berOptions
     */
    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    Observable<AlrelioResponse<ArrayList<BEROption>>> getCurrentStatusDisplayConfig(@Body HashMap<String, Object> paramsMap);

    /**
     * This API is to submit BER claim by consumer.
     *
     * @param paramsMap BERClaimRequest params
     * @return response
     */
    @POST("ConsumerServicerequest/BERClaimRequest")
    Observable<AlrelioResponse> submitBerClaim(@Body HashMap<String, Object> paramsMap);

    /**
     * This API is to fetch the ConsumerProduct details.
     *
     * @param paramsMap getDeviceDetails params
     * @return response
     */
    @POST("ConsumerProduct/getDeviceDetails")
    Observable<AlrelioResponse<ConsumerProduct>> getDeviceDetails(@Body HashMap<String, Object> paramsMap);

    /**
     * The tempAuth header is passed by the caller on every call, so a null value leaves the header
     * out of the request. This differs from addDefaultDevice below in path (TempConsumer/ against
     * Consumer/) and in its auth; both return the added ConsumerProduct.
     */
    @POST("TempConsumer/addDefaultDevice")
    Observable<AlrelioResponse<ConsumerProduct>> addDefaultDeviceForTempConsumer(@Header("tempAuth") String tempAuth, @Body HashMap<String, Object> map);

    /**
     * The registered-consumer counterpart of addDefaultDeviceForTempConsumer. It has no explicit
     * auth header and returns the added ConsumerProduct, not the Consumer.
     */
    @POST("Consumer/addDefaultDevice")
    Observable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> map);

    //region >>>>>>>> FAQs >>>>>>>>
    @POST("Product/getFAQCategoryList")
    Observable<AlrelioResponse<ArrayList<FAQTopic>>> getFaqCategoryList(@Body HashMap<String, Object> params);

    /**
     * GuidePosts/getPosts is bound three times, here and in the next two methods, each with a
     * different list element type. The server reply is read as ArrayList<GuideTopic> only because
     * this method was called. Params that ask the server for categories or posts must go through
     * getPostCategories or getPosts, or the elements are read into the wrong model.
     */
    @POST("GuidePosts/getPosts")
    Observable<AlrelioResponse<ArrayList<GuideTopic>>> getPostTopics(@Body HashMap<String, Object> params);

    /**
     * Same path as getPostTopics. The reply is read as ArrayList<GuideCategory>, so the params
     * must ask for categories.
     */
    @POST("GuidePosts/getPosts")
    Observable<AlrelioResponse<ArrayList<GuideCategory>>> getPostCategories(@Body HashMap<String, Object> params);

    /**
     * Same path as getPostTopics. The reply is read as ArrayList<GuidePost>, so the params must
     * ask for individual posts.
     */
    @POST("GuidePosts/getPosts")
    Observable<AlrelioResponse<ArrayList<GuidePost>>> getPosts(@Body HashMap<String, Object> params);

    /**
     * The reply is left as a raw HashMap<String, Object>, so callers read fields by key and cast
     * the values themselves. No model type guards a renamed or missing field.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    Observable<AlrelioResponse<HashMap<String, Object>>> submitPostFeedback(@Body HashMap<String, Object> params);
    //endregion <<<<<<<< FAQs <<<<<<<<

    /**
     * This API is to verify the zipcode for billing while add/update billing information
     *
     * @param paramsMap params
     * @return response
     */
    @POST("Billing/validateZipcode")
    Observable<AlrelioResponse> validateZipcode(@Body HashMap<String, Object> paramsMap);

    /**
     * This API is to check the available payment methods for provided params
     *
     * @param paramsMap params
     * @return response
     */
    @POST("Billing/getRequiredPaymentParams")
    Observable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> paramsMap);

    /**
     * Clears the consumer session
     *
     * @param paramsMap params
     * @return response
     */
    @POST("Consumer/clearSession")
    Observable<AlrelioResponse<Consumer>> clearSession(@Body HashMap<String, Object> paramsMap);


    /**
     * Upload crack deetction image to fetch result from server.
     * Upload File
     *
     * @param token             token
     * @param url               upload url
     * @param uploadFile        file
     * @param deviceSize        deviceSize
     * @param observifyId       ConsumerID
     * @param productUniqueId   ProductUniqueID
     * @param orientationColumn color0
     * @param numberOfImages    numberOfImages
     * @return crack detection result
     */
    @Multipart
    @POST
    Observable<AlrelioResponse<CrackDetectionResponse>> uploadCrackDetectionImage(
            @Header("x-access-token") String token,
            @Url String url,
            @Part MultipartBody.Part uploadFile,
            @Part("deviceSize") RequestBody deviceSize,
            @Part("ConsumerID") RequestBody observifyId,
            @Part("ProductUniqueID") RequestBody productUniqueId,
            @Part("color0") RequestBody orientationColumn,
            @Part("numberOfImages") RequestBody numberOfImages
    );

    @Multipart
    @POST
    Observable<AlrelioResponse<CrackDetectionResponse>> uploadQrCrackImage(
            @Header("x-access-token") String token,
            @Url String url,
            @Part MultipartBody.Part uploadFile,
            @Part("deviceSize") RequestBody deviceSize,
            @Part("ConsumerID") RequestBody observifyId,
            @Part("ProductUniqueID") RequestBody productUniqueId,
            @Part("qrSize") RequestBody orientationColumn,
            @Part("qrFrame") RequestBody numberOfImages
    );

    /**
     * Add documents
     *
     * @param productDocs product documents
     * @return response
     */
    @POST("ConsumerProductDocument/addProductDocs")
    Observable<AlrelioResponse<Object>> addProductDocs(@Body ArrayList<ConsumerProductDoc> productDocs);

    /**
     * Add documents
     *
     * @param attachFiles product attachments
     * @return response
     */
    @POST("ConsumerProductDocument/addProductDocs")
    Observable<AlrelioResponse> addProductAttachments(@Body ArrayList<AttachFile> attachFiles);


    /**
     * Deletes documents
     *
     * @return response
     */
    @POST("ConsumerProductDocument/deleteProductDocs")
    Observable<AlrelioResponse> deleteProductDocs(@Body HashMap<String, Object> params);

    /**
     * Gets notifications
     *
     * @return notifications
     */
    @POST("Consumer/getNotifications")
    Observable<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> params);


    /**
     * Gets posts for banners
     *
     * @return posts banner details
     */
    @POST("Consumer/getPostBanners")
    Observable<AlrelioResponse<ArrayList<Banner>>> getPostBanners(@Body HashMap<String, Object> paramsMap);

    /**
     * Updates notification
     *
     * @return response
     */
    @POST("Notification/editNotification")
    Observable<AlrelioResponse> editNotification(@Body HashMap<String, Object> params);


    /**
     * Gets the consumer request states
     *
     * @return request states
     */
    @POST("ConsumerProduct/getRequestStates")
    Observable<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> params);

    /**
     * Add Device diagnostic event log
     *
     * @return on success .
     */
    @POST("ConsumerProduct/addDeviceEventLog")
    Observable<AlrelioResponse> addDeviceEventLog(@Body HashMap<String, Object> params);

    /**
     * capture system info data
     *
     * @param params to save system data
     * @return success
     */
    @POST("ConsumerProduct/captureBootData")
    Observable<AlrelioResponse> captureBootData(@Body HashMap<String, Object> params);

    /**
     * Get states list
     *
     * @return states
     */
    @POST("ConsumerServicerequest/getStateCodes")
    Observable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    /**
     * Fetch diagnosis information
     *
     * @param paramsMap fetchDiagnosisData api parameters
     * @return Diagnosis details
     */
    @POST("Diagnosis/fetchDiagnosisData")
    Observable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(@Body HashMap<String, Object> paramsMap);

    /**
     * Add the Diagnosis Data
     *
     * @param paramsMap addDiagnosisData api parameters
     * @return  the Sever response for Diagnosis data
     */
    @POST("Diagnosis/addDiagnosisData")
    Observable<AlrelioResponse<DiagnosisResultResponse>> addDiagnosisData(@Body HashMap<String, Object> paramsMap);

    /**
     * Get products list with model name
     *
     * @param paramsMap params
     * @return products with model names
     */
    @POST("ConsumerProduct/getModelName")
    Observable<AlrelioResponse<ArrayList<HashMap<String,Object>>>> getModelName(@Body HashMap<String, Object> paramsMap);

    /**
     * Generate carry in token to proceed further.
     *
     * @param params API parameters
     * @return success
     */
    @POST("CarryIn/generateToken")
    Observable<AlrelioResponse> generateCarryInToken(@Body HashMap<String, Object> params);

    /**
     * Fetch Qr data information
     *
     * @param paramsMap params
     * @return Qr data
     */
    @POST("QrCode/fetchQrCodeData")
    Observable<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> paramsMap);

    /**
     * Add QR Diagnosis information
     *
     * @param paramsMap addDiagnosis api parameters
     * @return response
     */
    @POST("QrCode/addDiagnosis")
    Observable<AlrelioResponse> addDiagnosisFromQr(@Body HashMap<String, Object> paramsMap);

    /**
     * The reply is a raw AlrelioResponse with no type argument, so any data it carries is not
     * bound to a model. Callers can rely only on the wrapper fields.
     */
    @POST("Diagnosis/initiateDiagnosisProcess")
    Observable<AlrelioResponse> initiateDiagnosisProcess(@Body HashMap<String, Object> paramsMap);

    /**
     * A GET with no parameters, so the vendor list cannot be filtered per request. Any filtering
     * happens on the reply.
     */
    @GET("Logistics/getCourierVendorList")
    Observable<AlrelioResponse<ArrayList<Vendor>>> getCourierVendorList();

    /**
     * Returns the resulting ConsumerServiceRequest, the same type that carryInRequest and
     * requestPickupDrop return. Unlike those, it takes a loose params map rather than a
     * ConsumerServiceRequest body.
     */
    @POST("SelfCourier/raiseSelfCourierRequest")
    Observable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> paramsMap);

  /**
   * Raw AlrelioResponse reply, so the caller learns only the outcome from the wrapper.
   */
  @POST("SelfCourier/updateCourierDetails")
    Observable<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> paramsMap);

  /**
   * Reply is a MaximumCourierAmountResponse. Fetching it ahead of updateCourierDetails gives the
   * caller the allowed courier amount to check against the amount being entered.
   */
  @POST("SelfCourier/getMaximumAllowedCourierAmount")
    Observable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> paramsMap);

  /**
   * Same nested reply shape as verifyAndUpdateSoldPlan and activatePlan. Each SoldPlan comes
   * wrapped in its own AlrelioResponse inside the outer list, so callers unwrap two levels and
   * read each inner wrapper separately.
   */
  @POST("Voucher/redeemVoucher")
    Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> redeemVoucher(@Body HashMap<String, Object> params);

  /**
   * Lives under CarrierIntegration/, not ConsumerProduct/. The reply is an UpgradeChoice, not a
   * list.
   */
  @POST("CarrierIntegration/getUpgradeOffersList")
    Observable<AlrelioResponse<UpgradeChoice>> getUpgradeOffersList(@Body HashMap<String, Object> params);

  /**
   * Also under CarrierIntegration/. The method name carries an Upgrade prefix that the path does
   * not, which sets it apart from other model lookups in this interface.
   */
  @POST("CarrierIntegration/getModelDetails")
    Observable<AlrelioResponse<ModelDetailsResponse>> getUpgradeModelDetails(@Body HashMap<String, Object> params);

  /**
   * Reply is read as UpgradeDetails, although the path sits with the other ConsumerProduct calls.
   */
  @POST("ConsumerProduct/getAvailableOptions")
    Observable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(@Body HashMap<String, Object> params);

    /**
     * Raw AlrelioResponse reply, so nothing about the saved conditions comes back as a model.
     */
    @POST("ConsumerProduct/saveConditionsForDevice")
    Observable<AlrelioResponse> saveConditionsForDevice(@Body HashMap<String, Object> params);

    /**
     * A list reply, which may be empty when there is no purchase history.
     */
    @POST("ConsumerProduct/getPurchaseHistory")
    Observable<AlrelioResponse<ArrayList<PlanDetail>>> getPurchaseHistory(@Body HashMap<String, Object> params);

    /**
     * Returns the documents as PlanDocument items. This is a different path and model from
     * ConsumerProductDocument/retrieveProductDocs.
     */
    @POST("ConsumerProduct/getPlanDocuments")
    Observable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(@Body HashMap<String, Object> params);

    /**
     * A list reply with one PlanPriceModel per returned entry, for the identifiers sent in params.
     */
    @POST("ConsumerProduct/getPlanPriceByIdentifiers")
    Observable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceByIdentifiers(@Body HashMap<String, Object> params);

    /**
     * Under the Claim/ path family, separate from the ConsumerServicerequest/ claim calls. The
     * reply is a single CheckEligibility.
     */
    @POST("Claim/checkClaimEligibility")
    Observable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> params);

    /**
     * Also under Claim/. The reply is a CheckClaimReject model, not a raw AlrelioResponse, so
     * callers read the outcome from that model.
     */
    @POST("Claim/checkAndRejectClaim")
    Observable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(@Body HashMap<String, Object> params);

}
