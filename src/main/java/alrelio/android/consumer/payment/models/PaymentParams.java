/*
 * Holds a set of identifiers, amounts, dates, plan and invoice objects, gateway and currency
 * details and location values as a mutable bean that Android can pass between components as a
 * Parcelable. Callers fill it through setters, and the getters and setters store and return the
 * given references as they are. writeToParcel flattens all 34 fields into a Parcel in one fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that sequence. Nested models travel as Parcelables or typed lists, and deeplinkDetails
 * travels through Java serialization.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.GatewayDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomAnswer;

/**
 * The parcel layout depends only on the order of writes and reads, not on field names, so renaming
 * a field leaves the layout unchanged while moving a single write or read changes it.
 */
public class PaymentParams implements Parcelable {
    private int ConsumerID;
    private int Status;
    private String DateOfActivation;
    private String DateOfPurchase;
    private ConsumerProduct ConsumerProduct;
    private int ConsumerProductID;
    private int ConsumerServiceRequestID;
    /**
     * Kept as text rather than a number; nothing in this class parses or validates it, so the
     * format of the amount is up to whoever sets and reads it.
     */
    private String amount;
    private ArrayList<PlanDetail> PlanArray;
    private String apiKey;
    private String PaymentProcessID;
    private String paymentDescription;
    private PlanGroup planGroup;
    /**
     * StateCode, stateId and state are three separate fields, each parcelled on its own, and
     * nothing here keeps them consistent.
     */
    private int StateCode;
    private SoldPlan soldPlan;
    private Invoice invoice;
    private int ServiceTypeID;
    private int CountryID;
    private int CurrencyID;
    private String CurrencyCode;
    private String zipCode;
    private String gateway;
    private GatewayDetails gatewayDetails;
    private String ProductPurchaseCost;
    private List<PlanCustomAnswer> customPlanAnswers;
    /**
     * Parcelled with writeSerializable, so its String keys and values go through Java
     * serialization rather than Parcel's own map format.
     */
    private HashMap<String, String> deeplinkDetails;
    private String mirrorTestReferenceID;
    private String orderID;
    /**
     * Parcelled apart from CurrencyID and CurrencyCode; no code here relates the three.
     */
    private String currency;
    /**
     * Declared before city, but the parcel carries city first and state second; writeToParcel and
     * the Parcel constructor both follow that order, so any edit must keep the two in step.
     */
    private String state;
    private String city;
    private int stateId;
    private int consumerFavoriteLocID;
    private String diagnosisUUID;
    /**
     * Reports no special contents: returning 0 leaves the CONTENTS_FILE_DESCRIPTOR flag unset for
     * every instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDateOfActivation() {
        return DateOfActivation;
    }

    public void setDateOfActivation(String dateOfActivation) {
        DateOfActivation = dateOfActivation;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    /**
     * The fully qualified type name keeps the type distinct from the field ConsumerProduct, which
     * has the same simple name.
     */
    public alrelio.android.consumer.data.models.ConsumerProduct getConsumerProduct() {
        return ConsumerProduct;
    }

    public void setConsumerProduct(alrelio.android.consumer.data.models.ConsumerProduct consumerProduct) {
        ConsumerProduct = consumerProduct;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<PlanDetail> getPlanArray() {
        return PlanArray;
    }

    public void setPlanArray(ArrayList<PlanDetail> planArray) {
        PlanArray = planArray;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPaymentProcessID() {
        return PaymentProcessID;
    }

    public void setPaymentProcessID(String paymentProcessID) {
        PaymentProcessID = paymentProcessID;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public PlanGroup getPlanGroup() {
        return planGroup;
    }

    public void setPlanGroup(PlanGroup planGroup) {
        this.planGroup = planGroup;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public void setSoldPlan(SoldPlan soldPlan) {
        this.soldPlan = soldPlan;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public GatewayDetails getGatewayDetails() {
        return gatewayDetails;
    }

    public void setGatewayDetails(GatewayDetails gatewayDetails) {
        this.gatewayDetails = gatewayDetails;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getProductPurchaseCost() {
        return ProductPurchaseCost;
    }

    public void setProductPurchaseCost(String productPurchaseCost) {
        ProductPurchaseCost = productPurchaseCost;
    }

    public List<PlanCustomAnswer> getCustomPlanAnswers() {
        return customPlanAnswers;
    }

    public void setCustomPlanAnswers(List<PlanCustomAnswer> customPlanAnswers) {
        this.customPlanAnswers = customPlanAnswers;
    }

    public HashMap<String, String> getDeeplinkDetails() {
        return deeplinkDetails;
    }

    public void setDeeplinkDetails(HashMap<String, String> deeplinkDetails) {
        this.deeplinkDetails = deeplinkDetails;
    }

    public String getMirrorTestReferenceID() {
        return mirrorTestReferenceID;
    }

    public void setMirrorTestReferenceID(String mirrorTestReferenceID) {
        this.mirrorTestReferenceID = mirrorTestReferenceID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getConsumerFavoriteLocID() {
        return consumerFavoriteLocID;
    }

    public void setConsumerFavoriteLocID(int consumerFavoriteLocID) {
        this.consumerFavoriteLocID = consumerFavoriteLocID;
    }

    public String getDiagnosisUUID() {
        return diagnosisUUID;
    }

    public void setDiagnosisUUID(String diagnosisUUID) {
        this.diagnosisUUID = diagnosisUUID;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors one for one. For
     * example, ConsumerID and Status are the first two ints, so if a new int were written here
     * after Status but not read there, DateOfActivation would be read from that int's slot and
     * every later value would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.Status);
        dest.writeString(this.DateOfActivation);
        dest.writeString(this.DateOfPurchase);
        // writeParcelable stores the object's class name followed by its data, and a null
        // reference becomes a null marker that readParcelable turns back into null; planGroup,
        // soldPlan, invoice and gatewayDetails are handled the same way.
        dest.writeParcelable(this.ConsumerProduct, flags);
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeString(this.amount);
        // writeTypedList writes the element count and then each element without class names; a
        // null list is written as count -1 and comes back as null from createTypedArrayList, while
        // an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.PlanArray);
        dest.writeString(this.apiKey);
        dest.writeString(this.PaymentProcessID);
        dest.writeString(this.paymentDescription);
        dest.writeParcelable(this.planGroup, flags);
        dest.writeInt(this.StateCode);
        dest.writeParcelable(this.soldPlan, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeInt(this.ServiceTypeID);
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
        dest.writeString(this.zipCode);
        dest.writeString(this.gateway);
        dest.writeParcelable(this.gatewayDetails, flags);
        dest.writeString(this.ProductPurchaseCost);
        dest.writeTypedList(this.customPlanAnswers);
        // Java serialization requires every stored value to be serializable, which String keys and
        // values satisfy.
        dest.writeSerializable(this.deeplinkDetails);
        dest.writeString(this.mirrorTestReferenceID);
        dest.writeString(this.orderID);
        dest.writeString(this.currency);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeInt(this.stateId);
        dest.writeInt(this.consumerFavoriteLocID);
        dest.writeString(this.diagnosisUUID);
    }

    /**
     * Leaves every reference field null and every int field 0; each write call in writeToParcel
     * accepts null, so an empty instance still parcels and unparcels into the same empty state.
     */
    public PaymentParams() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; Parcel stores no field tags,
     * so reading is purely positional and a mismatch surfaces as wrong values or an exception
     * rather than a clear error.
     */
    protected PaymentParams(Parcel in) {
        this.ConsumerID = in.readInt();
        this.Status = in.readInt();
        this.DateOfActivation = in.readString();
        this.DateOfPurchase = in.readString();
        // readParcelable needs a class loader that can find the nested class named in the parcel,
        // so each call passes the loader of the expected type.
        this.ConsumerProduct = in.readParcelable(alrelio.android.consumer.data.models.ConsumerProduct.class.getClassLoader());
        this.ConsumerProductID = in.readInt();
        this.ConsumerServiceRequestID = in.readInt();
        this.amount = in.readString();
        // createTypedArrayList builds each element with the given CREATOR; writeTypedList left out
        // class names, so the element type must be supplied here.
        this.PlanArray = in.createTypedArrayList(PlanDetail.CREATOR);
        this.apiKey = in.readString();
        this.PaymentProcessID = in.readString();
        this.paymentDescription = in.readString();
        this.planGroup = in.readParcelable(PlanGroup.class.getClassLoader());
        this.StateCode = in.readInt();
        this.soldPlan = in.readParcelable(SoldPlan.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.ServiceTypeID = in.readInt();
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
        this.zipCode = in.readString();
        this.gateway = in.readString();
        this.gatewayDetails = in.readParcelable(GatewayDetails.class.getClassLoader());
        this.ProductPurchaseCost = in.readString();
        this.customPlanAnswers = in.createTypedArrayList(PlanCustomAnswer.CREATOR);
        // readSerializable returns Object; the cast restores the HashMap type, and its String
        // generic arguments are not checked at runtime.
        this.deeplinkDetails = (HashMap<String, String>) in.readSerializable();
        this.mirrorTestReferenceID = in.readString();
        this.orderID = in.readString();
        this.currency = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.stateId = in.readInt();
        this.consumerFavoriteLocID = in.readInt();
        this.diagnosisUUID = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays of them;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel source) {
            return new PaymentParams(source);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
