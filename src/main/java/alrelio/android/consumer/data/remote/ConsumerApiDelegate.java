/*
 * Implements the app's DataRepository by passing each call to a web-service client and returning
 * that client's Observable or Completable. Requests go in as parameter maps, model objects or
 * lists. Results come back wrapped in AlrelioResponse, usually with a typed payload and sometimes
 * as a raw envelope. The class holds only the two final references set at construction and no
 * other state, so it imposes no call order of its own. getDevices is the one method whose outcome
 * also depends on a static flag, OfflineState, which it reads when it is called.
 */
package alrelio.android.consumer.data.remote;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Header;

import alrelio.android.consumer.android.OfflineState;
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
import alrelio.android.consumer.data.repository.DataRepository;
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
 * Every DataRepository method here except getDevices returns the web service's result unchanged.
 * None adds retries, caching, thread switching or error mapping, so any such behaviour must come
 * from the web-service client or from the subscriber.
 */
public class ConsumerApiDelegate implements DataRepository {

  /**
   * The unqualified ConsumerApi resolves to the interface in this package because no other
   * ConsumerApi is imported. The constructor stores it once and the field is final, so an instance
   * keeps the reference it was built with.
   */
  private final ConsumerApi consumerApi;
  /**
   * This type is written fully qualified because the simple name ConsumerApi already means the
   * same-package type in this file. Every forwarding method below calls this client.
   */
  private final alrelio.android.consumer.webservice.api.ConsumerApi webService;

  /**
   * The web-service client comes first and the local ConsumerApi second, which is the reverse of
   * the field order. The two types differ, so a swapped call fails to compile. Neither argument is
   * checked for null, so a null webService fails on the first forwarded call, not here.
   */
  public ConsumerApiDelegate(alrelio.android.consumer.webservice.api.ConsumerApi webService, ConsumerApi consumerApi) {
    this.webService = webService;
    this.consumerApi = consumerApi;
  }

  /**
   * getAppConfig is one of three no-argument calls here, with getCourierVendorList and
   * getStateCodes. The web service's Observable is returned as is, so errors and emissions reach
   * the subscriber unchanged.
   */
  @Override public Observable<AlrelioResponse<Config>> getAppConfig() {
    return webService.getAppConfig();
  }

  /**
   * Unlike addDefaultDeviceForTempConsumer, this call passes no separate access token. The params
   * map is the only request data this method hands over.
   */
  @Override public Observable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> params) {
    return webService.addDefaultDevice(params);
  }

  /**
   * The payload is a list of Notification. An empty list and a missing payload are whatever the
   * server returns, because nothing here fills in defaults.
   */
  @Override public Observable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> params) {
    return webService.getNotifications(params);
  }

  /**
   * This returns a raw AlrelioResponse with no type argument, so its payload is typed as Object. A
   * subscriber that needs a body must cast it by hand, and the compiler cannot check that cast.
   */
  @Override public Observable<AlrelioResponse> editNotification(HashMap<String, Object> params) {
    return webService.editNotification(params);
  }

  /**
   * The TempConsumer payload is passed through untouched. Any token or id it carries must be read
   * out by the caller before later calls that need it.
   */
  @Override public Observable<AlrelioResponse<TempConsumer>> initializeTempConsumer(HashMap<String, Object> params) {
    return webService.initializeTempConsumer(params);
  }

  /**
   * This returns only the raw envelope. Of the two OTP calls, only verifyOtp yields a typed
   * ConsumerAuth payload.
   */
  @Override public Observable<AlrelioResponse> requestOtp(HashMap<String, Object> params) {
    return webService.requestOtp(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerAuth>> verifyOtp(HashMap<String, Object> params) {
    return webService.verifyOtp(params);
  }

  /**
   * The access token travels as its own argument rather than inside params, so the web-service
   * method decides how it is attached. Both values are forwarded exactly as received.
   */
  @Override public Observable<AlrelioResponse<ConsumerProduct>> addDefaultDeviceForTempConsumer(String accessToken, HashMap<String, Object> params) {
    return webService.addDefaultDeviceForTempConsumer(accessToken, params);
  }

  /**
   * getProfile and updateProfile both yield a Consumer payload. The caller must still read the
   * result of an update, because nothing here merges it into a cached profile.
   */
  @Override public Observable<AlrelioResponse<Consumer>> getProfile(HashMap<String, Object> params) {
    return webService.getProfile(params);
  }

  @Override public Observable<AlrelioResponse<Consumer>> updateProfile(HashMap<String, Object> params) {
    return webService.updateProfile(params);
  }

  /**
   * The result is the raw envelope, so a subscriber learns only the outcome the server reports and
   * gets no typed list of what was removed.
   */
  @Override public Observable<AlrelioResponse> deleteDocs(HashMap<String, Object> params) {
    return webService.deleteDocs(params);
  }

  /**
   * uploadToUrl returns a Completable, so a subscriber receives completion or an error but never a
   * response body. prefix and body are handed to the web service unchanged.
   */
  @Override public io.reactivex.Completable uploadToUrl(String prefix, RequestBody body) {
    return webService.uploadToUrl(prefix, body);
  }

  /**
   * When the flag check fails, this emits one locally built response instead of making a call.
   * That response is a raw AlrelioResponse from its no-argument constructor, passed through an
   * unchecked conversion, and Observable.just emits it once and then completes. Subscribers must
   * not assume its payload came from a server.
   */
  @Override
  public Observable<AlrelioResponse<ConsumerProductsResponse>> getDevices(HashMap<String, Object> params) {
    // OfflineState.isEnabled() is read when getDevices is called, not when the Observable is
    // subscribed. If the flag changes after the call but before subscription, the branch already
    // chosen stays in force.
    if (OfflineState.isEnabled()) {
      return webService.getDevices(params);
    } else {
      // Emits an empty response instead of calling the service
      return Observable.just(new AlrelioResponse());
    }
  }

  /**
   * getConsumerProductDetails, getDeviceDetails and getDefaultDeviceDetail all return a
   * ConsumerProduct payload and differ only in which web-service method they call.
   */
  @Override public Observable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> params) {
    return webService.getConsumerProductDetails(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> params) {
    return webService.addDevice(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerProduct>> updateConsumerProduct(HashMap<String, Object> params) {
    return webService.updateConsumerProduct(params);
  }

  /**
   * The whole list of ConsumerProductDoc is handed over as one argument. The result payload is
   * typed as Object, so callers must cast whatever body the server sends.
   */
  @Override public Observable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> docs) {
    return webService.addProductDocs(docs);
  }

  @Override public Observable<AlrelioResponse> deleteProductDocs(HashMap<String, Object> params) {
    return webService.deleteProductDocs(params);
  }

  /**
   * addLocation and updateLocation take a full ConsumerAddress object rather than a map, and each
   * returns a ConsumerAddress payload that the caller should read back.
   */
  @Override public Observable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress consumerAddress) {
    return webService.addLocation(consumerAddress);
  }

  /**
   * The payload is a list of ConsumerAddress. Removing an address is done separately through
   * deleteAddress, which takes a map.
   */
  @Override public Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> params) {
    return webService.getUserLocations(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress consumerAddress) {
    return webService.updateLocation(consumerAddress);
  }

  /**
   * The payload is a plain String, so the caller gets the file URL as text and must handle a null
   * payload itself.
   */
  @Override public Observable<AlrelioResponse<String>> getFileUrl(HashMap<String, Object> stringObjectHashMap) {
    return webService.getFileUrl(stringObjectHashMap);
  }

  /**
   * The result comes back wrapped in ProductVerificationWrapper rather than as a bare list, and
   * this method does not unwrap it.
   */
  @Override public Observable<AlrelioResponse<ProductVerificationWrapper>> fetchProductsByBrand(HashMap<String, Object> stringObjectHashMap) {
    return webService.fetchProductsByBrand(stringObjectHashMap);
  }

  @Override public Observable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> retrieveProductDocuments(HashMap<String, Object> stringObjectHashMap) {
    return webService.retrieveProductDocuments(stringObjectHashMap);
  }

  /**
   * The map is forwarded unchanged, and the created product comes back as a ConsumerProduct
   * payload.
   */
  @Override public Observable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> stringObjectHashMap) {
    return webService.verifyAndCreateProduct(stringObjectHashMap);
  }

  @Override public Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProductList(HashMap<String, Object> stringHashMap) {
    return webService.getServiceRequestProductList(stringHashMap);
  }

  /**
   * The ServiceModesResponse payload is passed through as is. Choosing a mode from it is left
   * entirely to the caller.
   */
  @Override public Observable<AlrelioResponse<ServiceModesResponse>> getServiceAvailabilityWithLocations(HashMap<String, Object> stringObjectHashMap) {
    return webService.getServiceAvailabilityWithLocations(stringObjectHashMap);
  }

  /**
   * Carry-in locations come back as a list of ServiceCenter, while getServiceLocationsForApr
   * returns a single ServiceRetailLocationResponse wrapper. Callers must treat the two results
   * differently.
   */
  @Override public Observable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> stringObjectHashMap) {
    return webService.getServiceLocationsForCarryIn(stringObjectHashMap);
  }

  @Override public Observable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForApr(HashMap<String, Object> stringObjectHashMap) {
    return webService.getServiceLocationsForApr(stringObjectHashMap);
  }

  /**
   * getSlot and getRescheduleSlots both yield a list of ScheduleDate and differ only in which
   * web-service method they reach.
   */
  @Override public Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getSlot(HashMap<String, Object> stringObjectHashMap) {
    return webService.getSlot(stringObjectHashMap);
  }

  /**
   * requestPickupDrop, carryInRequest and scheduleRequest each take a whole
   * ConsumerServiceRequest. Each returns that same type as its payload, which reflects the
   * server's view rather than the object that was sent.
   */
  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> requestPickupDrop(ConsumerServiceRequest consumerServiceRequest) {
    return webService.requestPickupDrop(consumerServiceRequest);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> carryInRequest(ConsumerServiceRequest consumerServiceRequest) {
    return webService.carryInRequest(consumerServiceRequest);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRequest(ConsumerServiceRequest consumerServiceRequest) {
    return webService.scheduleRequest(consumerServiceRequest);
  }

  /**
   * The claim map goes in unchanged, and the payload comes back typed as ConsumerClaimRequest.
   */
  @Override public Observable<AlrelioResponse<ConsumerClaimRequest>> raiseNewClaim(HashMap<String, Object> claimRequestHashMap) {
    return webService.raiseNewClaim(claimRequestHashMap);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> createRequest(HashMap<String, Object> params) {
    return webService.createRequest(params);
  }

  /**
   * The map is forwarded unchanged. The payload is a ConsumerServiceRequest, the same type that
   * createRequest returns.
   */
  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> params) {
    return webService.raiseSelfCourierRequest(params);
  }

  /**
   * scheduleRepair and raiseNormalRepair both send a ConsumerServiceRequest object rather than a
   * map.
   */
  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> scheduleRepair(ConsumerServiceRequest serviceRequest) {
    return webService.scheduleRepair(serviceRequest);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRepair(ConsumerServiceRequest consumerServiceRequest) {
    return webService.raiseNormalRepair(consumerServiceRequest);
  }

  @Override public Observable<AlrelioResponse<TrackRequestResponse>> trackRequest(HashMap<String, Object> params) {
    return webService.trackRequest(params);
  }

  @Override public Observable<AlrelioResponse<RequestDetails>> getRequestDetails(@retrofit2.http.Body HashMap<String, Object> params) {
    return webService.getRequestDetails(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<Issue>>> getIssuesList(HashMap<String, Object> params) {
    return webService.getIssuesList(params);
  }

  @Override public Observable<AlrelioResponse> addMoreIssues(HashMap<String, Object> params) {
    return webService.addMoreIssues(params);
  }

  /**
   * The payload is PickupDropLogisticsDetails, which is passed through unchanged to the caller.
   */
  @Override public Observable<AlrelioResponse<PickupDropLogisticsDetails>> getLogisticsRequestDetails(HashMap<String, Object> params) {
    return webService.getLogisticsRequestDetails(params);
  }

  @Override public Observable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> params) {
    return webService.sendLogisticsDoc(params);
  }

  @Override public Observable<AlrelioResponse<PriceModel>> getPriceCard(HashMap<String, Object> params) {
    return webService.getPriceCard(params);
  }

  /**
   * Despite the parameter name, the argument is a list of AttachFile, and it is forwarded as is.
   */
  @Override public Observable<AlrelioResponse> requestDocs(ArrayList<AttachFile> stringHashMap) {
    return webService.requestDocs(stringHashMap);
  }

  @Override public Observable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> params) {
    return webService.getInvoice(params);
  }

  /**
   * Although the name mentions the amount payable, the payload type is Invoice, not
   * ConsumerPayableAmount.
   */
  @Override public Observable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> params) {
    return webService.getAmountPayableToConsumer(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServicePaymentStatus(@retrofit2.http.Body ConsumerPayableAmount consumerDeviceRequest) {
    return webService.getConsumerServicePaymentStatus(consumerDeviceRequest);
  }

  @Override public Observable<AlrelioResponse> emailPlanPurchaseInvoice(HashMap<String, Object> params) {
    return webService.emailPlanPurchaseInvoice(params);
  }

  @Override public Observable<AlrelioResponse> emailInvoice(@retrofit2.http.Body HashMap<String, Object> body) {
    return webService.emailInvoice(body);
  }

  /**
   * getPay takes a ConsumerPayableAmount object, despite its parameter name, while
   * getPayableAmount takes a map. Both yield a ConsumerPayableAmount payload.
   */
  @Override public Observable<AlrelioResponse<ConsumerPayableAmount>> getPay(ConsumerPayableAmount deviceHashMap) {
    return webService.getPay(deviceHashMap);
  }

  @Override public Observable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(HashMap<String, Object> params) {
    return webService.getPayableAmount(params);
  }

  @Override public Observable<AlrelioResponse> setDeviceToken(@retrofit2.http.Body HashMap<String, Object> deviceHashMap) {
    return webService.setDeviceToken(deviceHashMap);
  }

  @Override public Observable<AlrelioResponse> updateEstimation(HashMap<String, Object> deviceHashMap) {
    return webService.updateEstimation(deviceHashMap);
  }

  /**
   * Despite the parameter name, this forwards any map to cancelRequest. The result is a raw
   * envelope.
   */
  @Override public Observable<AlrelioResponse> cancelRequest(@retrofit2.http.Body HashMap<String, Object> disputeHashMap) {
    return webService.cancelRequest(disputeHashMap);
  }

  /**
   * The RateRequest object is sent as is, and only a raw envelope comes back.
   */
  @Override public Observable<AlrelioResponse> rateServiceRequest(RateRequest rateRequest) {
    return webService.rateServiceRequest(rateRequest);
  }

  @Override public Observable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> params) {
    return webService.getRescheduleSlots(params);
  }

  /**
   * rescheduleRequest, convertDropOffToPickup and updateServiceLocation share the
   * RescheduleRequest body type and the ConsumerServiceRequest result. Only the web-service method
   * called differs.
   */
  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest consumerServiceRequest) {
    return webService.rescheduleRequest(consumerServiceRequest);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> convertDropOffToPickup(RescheduleRequest consumerServiceRequest) {
    return webService.convertDropOffToPickup(consumerServiceRequest);
  }

  @Override public Observable<AlrelioResponse<ConsumerServiceRequest>> updateServiceLocation(RescheduleRequest consumerServiceRequest) {
    return webService.updateServiceLocation(consumerServiceRequest);
  }

  /**
   * The payload is a list of DocumentResponse and is passed through without filtering.
   */
  @Override public Observable<AlrelioResponse<ArrayList<DocumentResponse>>> getDocumentDetails(HashMap<String, Object> params) {
    return webService.getDocumentDetails(params);
  }

  @Override public Observable<AlrelioResponse> createRequestDocuments(HashMap<String, Object> uri) {
    return webService.createRequestDocuments(uri);
  }

  /**
   * The map's values are typed as Integer, so the compiler rejects non-integer values.
   * setDocumentStatus uses the same map shape.
   */
  @Override public Observable<AlrelioResponse> deleteServiceDocs(HashMap<String, Integer> deleteBody) {
    return webService.deleteServiceDocs(deleteBody);
  }

  /**
   * addDiagnosisData yields a DiagnosisResultResponse, while addDeviceDiagnosis yields a
   * DiagnosisResultData. The two results are different types.
   */
  @Override public Observable<AlrelioResponse<DiagnosisResultResponse>> addDiagnosisData(HashMap<String, Object> params) {
    return webService.addDiagnosisData(params);
  }

  @Override public Observable<AlrelioResponse> captureBootData(HashMap<String, Object> params) {
    return webService.captureBootData(params);
  }

  /**
   * The payload is a list of DiagnosisData passed through without changes.
   */
  @Override public Observable<AlrelioResponse<ArrayList<DiagnosisData>>> fetchDiagnosisData(HashMap<String, Object> params) {
    return webService.fetchDiagnosisData(params);
  }

  @Override public Observable<AlrelioResponse> addDeviceEventLog(@retrofit2.http.Body HashMap<String, Object> params) {
    return webService.addDeviceEventLog(params);
  }

  /**
   * The payload is a list of untyped maps, so callers must look up keys and cast each value
   * themselves.
   */
  @Override public Observable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> params) {
    return webService.getModelName(params);
  }

  /**
   * retrieveProductAttachments returns a list of AttachFile, the same element type that
   * addProductAttachments sends.
   */
  @Override public Observable<AlrelioResponse<ArrayList<AttachFile>>> retrieveProductAttachments(HashMap<String, Object> params) {
    return webService.retrieveProductAttachments(params);
  }

  @Override public Observable<AlrelioResponse> addProductAttachments(ArrayList<AttachFile> attachFiles) {
    return webService.addProductAttachments(attachFiles);
  }

  /**
   * The body map is forwarded unchanged, and the damage types come back as a list of
   * DamageResponse.
   */
  @Override public Observable<AlrelioResponse<ArrayList<DamageResponse>>> getTypesOfDamages(HashMap<String, Object> body) {
    return webService.getTypesOfDamages(body);
  }

  @Override public Observable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceRequestProducts(HashMap<String, Object> params) {
    return webService.getServiceRequestProducts(params);
  }

  /**
   * The payload is a list of PlanDetail passed through as returned.
   */
  @Override public Observable<AlrelioResponse<ArrayList<PlanDetail>>> getPurchaseHistory(HashMap<String, Object> params) {
    return webService.getPurchaseHistory(params);
  }

  /**
   * The payload is a list of PaymentPurchaseResponse rather than a single object, so callers must
   * handle zero or several entries.
   */
  @Override public Observable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> postPaymentAction(HashMap<String, Object> params) {
    return webService.postPaymentAction(params);
  }

  /**
   * chargeStripePayment and addStripeSource both return only the raw envelope. Callers get no
   * typed charge or source data back.
   */
  @Override public Observable<AlrelioResponse> chargeStripePayment(HashMap<String, Object> params) {
    return webService.chargeStripePayment(params);
  }

  @Override public Observable<AlrelioResponse> addStripeSource(HashMap<String, Object> params) {
    return webService.addStripeSource(params);
  }

  /**
   * The payload is a Boolean. This method adds no repetition, so any polling must come from the
   * caller calling again or resubscribing.
   */
  @Override public Observable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> params) {
    return webService.pollPaymentStatus(params);
  }

  /**
   * Despite the method name, the payload is a list of BEROption.
   */
  @Override public Observable<AlrelioResponse<ArrayList<BEROption>>> getCurrentStatusDisplayConfig(HashMap<String, Object> hashMap) {
    return webService.getCurrentStatusDisplayConfig(hashMap);
  }

  @Override public Observable<AlrelioResponse> submitBerClaim(HashMap<String, Object> hashMap) {
    return webService.submitBerClaim(hashMap);
  }

  @Override public Observable<AlrelioResponse<ConsumerProduct>> getDeviceDetails(@retrofit2.http.Body HashMap<String, Object> params) {
    return webService.getDeviceDetails(params);
  }

  @Override public Observable<AlrelioResponse> updateAccessoriesStatus(HashMap<String, Object> params) {
    return webService.updateAccessoriesStatus(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<DocumentCategory>>> retrieveDocs(HashMap<String, Object> params) {
    return webService.retrieveDocs(params);
  }

  /**
   * The argument is a list of maps, one map per document. The result is a list of DocumentItem.
   */
  @Override public Observable<AlrelioResponse<ArrayList<DocumentItem>>> addDocs(ArrayList<HashMap<String, Object>> params) {
    return webService.addDocs(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@retrofit2.http.Body HashMap<String, Object> params) {
    return webService.deleteConsumerProduct(params);
  }

  /**
   * fetchEligiblePlans and fetchCustomerPlans both yield a list of PlanGroup and differ only in
   * the web-service method called.
   */
  @Override public Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> params) {
    return webService.fetchEligiblePlans(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<PlanGroup>>> fetchCustomerPlans(HashMap<String, Object> params) {
    return webService.fetchCustomerPlans(params);
  }

  @Override public Observable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetail(HashMap<String, Object> params) {
    return webService.getDefaultDeviceDetail(params);
  }

  /**
   * Each list element is wrapped in its own AlrelioResponse, so callers unwrap two levels to reach
   * a SoldPlan. verifyAndUpdateSoldPlan and redeemVoucher return the same shape.
   */
  @Override public Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlan(HashMap<String, Object> params) {
    return webService.activatePlan(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndUpdateSoldPlan(HashMap<String, Object> params) {
    return webService.verifyAndUpdateSoldPlan(params);
  }

  /**
   * The payload is a CreatePlan, not the nested SoldPlan shape that activatePlan returns.
   */
  @Override public Observable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> params) {
    return webService.createSoldPlan(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<GuideTopic>>> getPostTopics(HashMap<String, Object> params) {
    return webService.getPostTopics(params);
  }

  @Override public Observable<AlrelioResponse<ArrayList<GuideCategory>>> getPostCategories(HashMap<String, Object> params) {
    return webService.getPostCategories(params);
  }

  /**
   * getPostTopics, getPostCategories and getPosts each pass their params map through unchanged and
   * return a list of their own model type.
   */
  @Override public Observable<AlrelioResponse<ArrayList<GuidePost>>> getPosts(HashMap<String, Object> params) {
    return webService.getPosts(params);
  }

  /**
   * The payload is an untyped map, so callers must read and cast its entries themselves.
   */
  @Override public Observable<AlrelioResponse<HashMap<String, Object>>> submitPostFeedback(HashMap<String, Object> params) {
    return webService.submitPostFeedback(params);
  }

  /**
   * checkClaimEligibility returns CheckEligibility, while checkAndRejectClaim returns
   * CheckClaimReject.
   */
  @Override public Observable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> params) {
    return webService.checkClaimEligibility(params);
  }

  @Override public Observable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(HashMap<String, Object> params) {
    return webService.checkAndRejectClaim(params);
  }

  /**
   * The return type is written as io.reactivex.Observable, which is the same type as the imported
   * Observable, so it matches the other methods.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisteredProducts(HashMap<String, Object> params) {
    return webService.setProductDetailsForUnregisteredProducts(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ArrayList<Vendor>>> getCourierVendorList() {
    return webService.getCourierVendorList();
  }

  /**
   * This returns a raw envelope. Vendor choices come from getCourierVendorList, and the amount
   * limit comes from getMaximumAllowedCourierAmount.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> hashMap) {
    return webService.updateCourierDetails(hashMap);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> hashMap) {
    return webService.getMaximumAllowedCourierAmount(hashMap);
  }

  /**
   * The RequestStateResponse payload is passed through as the server sends it.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> hashMap) {
    return webService.getRequestStates(hashMap);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse> generateCarryInToken(HashMap<String, Object> hashMap) {
    return webService.generateCarryInToken(hashMap);
  }

  /**
   * fetchQrCodeData and validateTradeInQrCode both yield a QrData payload.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> hashMap) {
    return webService.fetchQrCodeData(hashMap);
  }
  
  /**
   * The result is a raw envelope, so whether the zip code is valid must be read from the envelope
   * itself.
   */
  @Override
  public Observable<AlrelioResponse> validateZipcode(HashMap<String, Object> params) {
    return webService.validateZipcode(params);
  }

  @Override
  public Observable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> hashMap) {
    return webService.getRequiredPaymentParams(hashMap);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse> addDiagnosisFromQr(HashMap<String, Object> hashMap) {
    return webService.addDiagnosisFromQr(hashMap);
  }

  /**
   * Despite the parameter name, this forwards any map to initiateDiagnosisProcess and returns a
   * raw envelope.
   */
  @Override public Observable<AlrelioResponse> initiateDiagnosisProcess(HashMap<String, Object> uri) {
    return webService.initiateDiagnosisProcess(uri);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> redeemVoucher(HashMap<String, Object> params) {
    return webService.redeemVoucher(params);
  }

  /**
   * The payload is an UpgradeChoice. getUpgradeModelDetails and getAvailableOptions return their
   * own types.
   */
  @Override public Observable<AlrelioResponse<UpgradeChoice>> getUpgradeOffersList(HashMap<String, Object> params) {
    return webService.getUpgradeOffersList(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ModelDetailsResponse>> getUpgradeModelDetails(HashMap<String, Object> params) {
    return webService.getUpgradeModelDetails(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(HashMap<String, Object> params) {
    return webService.getAvailableOptions(params);
  }

  /**
   * getAdvancePay yields the same ConsumerPayableAmount type as getPay and getPayableAmount.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(HashMap<String, Object> hashMap) {
    return webService.getAdvancePay(hashMap);
  }

  /**
   * The routed request comes back as a ConsumerServiceRequest payload.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> hashMap) {
    return webService.routeServiceRequest(hashMap);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse> saveConditionsForDevice(HashMap<String,Object> hashMap) {
    return webService.saveConditionsForDevice(hashMap);
  }

  /**
   * getTradeInDetails and updateTradeInDetails share the TradeInDetailResponse payload type.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<TradeInDetailResponse>> getTradeInDetails(HashMap<String, Object> params) {
    return webService.getTradeInDetails(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<TradeInDetailResponse>> updateTradeInDetails(HashMap<String, Object> params) {
    return webService.updateTradeInDetails(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<QrData>> validateTradeInQrCode(HashMap<String, Object> params) {
    return webService.validateTradeInQrCode(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> params){
    return webService.fetchPlanQuestions(params);
  }

  /**
   * The calculated amount comes back inside a TradeInOption payload.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<TradeInOption>> calculateTradeInAmount(HashMap<String, Object> params) {
    return webService.calculateTradeInAmount(params);
  }

  /**
   * getExternalConsumer, getTokenFromCookie and clearSession all return a Consumer payload.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<Consumer>> getExternalConsumer(HashMap<String,Object>  params) {
    return webService.getExternalConsumer(params);
  }
  @Override
  public Observable<AlrelioResponse<Consumer>> getTokenFromCookie(HashMap<String,Object>  params) {
    return webService.getTokenFromCookie(params);
  }
  /**
   * The payload is a PaymentDetailsData, which is passed through without changes.
   */
  @Override
  public Observable<AlrelioResponse<PaymentDetailsData>> getRazorPaymentStatus(HashMap<String,Object> params) {
    return webService.getRazorPaymentStatus(params);
  }
  /**
   * The payload is a PurchaseEligibility, passed through as the server sends it.
   */
  @Override
  public Observable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility (HashMap<String,Object> params) {
    return webService.checkPurchaseEligibility(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse> setDocumentStatus(HashMap<String, Integer> deleteBody) {
    return webService.setDocumentStatus(deleteBody);
  }

  /**
   * This takes no arguments, and the list of State comes back as returned.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
    return webService.getStateCodes();
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ConsumerProduct>> addUnsupportedDevice(HashMap<String, Object> params) {
    return webService.addUnsupportedDevice(params);
  }

  /**
   * This returns a raw envelope with no typed payload.
   */
  @Override
  public io.reactivex.Observable<AlrelioResponse> deleteAddress(HashMap<String, Object> stringObjectHashMap) {
    return webService.deleteAddress(stringObjectHashMap);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ArrayList<FAQTopic>>> getFaqCategoryList(HashMap<String, Object> params) {
    return webService.getFaqCategoryList(params);
  }

  /**
   * The Assets payload is passed through unchanged.
   */
  @Override public io.reactivex.Observable<AlrelioResponse<Assets>> getBucketDetails(HashMap<String, Object> params) {
    return webService.getBucketDetails(params);
  }

  @Override
  public io.reactivex.Observable<AlrelioResponse<ArrayList<Banner>>> getPostBanners(HashMap<String, Object> params) {
    return webService.getPostBanners(params);
  }

  @Override
  public Observable<AlrelioResponse<CrackDetectionResponse>> uploadCrackDetectionImage(@Header(value = "x-access-token") String xAccessToken, String name, MultipartBody.Part imageFile,
      RequestBody imageId, RequestBody tenantId, RequestBody deviceModelId, RequestBody deviceMemory, RequestBody imageLabel) {
    return webService.uploadCrackDetectionImage(xAccessToken, name, imageFile, imageId, tenantId, deviceModelId, deviceMemory, imageLabel);
  }

  /**
   * The parameter list is identical to uploadCrackDetectionImage's. The two methods differ only in
   * which web-service method receives the call.
   */
  @Override
  public Observable<AlrelioResponse<CrackDetectionResponse>> uploadQrCrackImage(@Header(value = "x-access-token") String xAccessToken, String name, MultipartBody.Part imageFile,
      RequestBody imageId, RequestBody tenantId, RequestBody deviceModelId, RequestBody deviceMemory, RequestBody imageLabel) {
    // The last two parts are the QR code's size and value (qrSize, qrFrame); the argument order
    // must match the service method's.
    return webService.uploadQrCrackImage(xAccessToken, name, imageFile, imageId, tenantId, deviceModelId, deviceMemory, imageLabel);
  }

  @Override
  public Observable<AlrelioResponse<Consumer>> clearSession(HashMap<String, Object> params) {
    return webService.clearSession(params);
  }

  /**
   * The payload is a list of PlanDocument passed through unchanged.
   */
  @Override
  public Observable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocuments(HashMap<String, Object> params) {
    return webService.getPlanDocuments(params);
  }

  @Override public Observable<AlrelioResponse<DiagnosisResultData>> addDeviceDiagnosis(HashMap<String, Object> params) {
    return webService.addDeviceDiagnosis(params);
  }

  /**
   * The payload is a list of PlanPriceModel, so callers must handle any number of entries,
   * including none.
   */
  @Override
  public Observable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPriceByIdentifiers(HashMap<String, Object> params) {
    return webService.getPlanPriceByIdentifiers(params);
  }
}
