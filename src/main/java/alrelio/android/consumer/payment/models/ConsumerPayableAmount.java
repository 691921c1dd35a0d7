/*
 * Gson maps the server's payment JSON onto these fields by their SerializedName keys, and the
 * object moves between Android components as a Parcelable. The Parcel constructor must read the
 * same sixteen values that writeToParcel writes, in the same order and with the same types. A
 * field added to one side and not the other shifts every later read. Only action,
 * consumerServiceRequestID and consumerId can be changed after the object is created.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The amount to pay and the gateway to pay it through, as the server prepares a payment. Action
 * and ConsumerServiceRequestID are set by the app when it asks for the amount again.
 */
public class ConsumerPayableAmount implements Parcelable {

    /**
     * Android's entry point for rebuilding the object from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Creator<ConsumerPayableAmount> CREATOR = new Creator<ConsumerPayableAmount>() {
        @Override
        public ConsumerPayableAmount createFromParcel(Parcel in) {
            return new ConsumerPayableAmount(in);
        }

        @Override
        public ConsumerPayableAmount[] newArray(int size) {
            return new ConsumerPayableAmount[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("PaymentID")
    private String paymentId;
    @SerializedName("OrderID")
    private String orderID;
    /**
     * Held as a String in the form it arrives, so no parsing or rounding happens in this class.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("CurrencyCode")
    private String currencyCode;
    /**
     * Integer ids read as 0 when the JSON lacks them, because 0 is the int default.
     */
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CurrencyID")
    private int currencyID;
    @SerializedName("Gateway")
    private String gateway;
    @SerializedName("ApiKey")
    private String apiKey;
    @SerializedName("PaymentUrl")
    private String paymentUrl;
    @SerializedName("RedirectUrl")
    private String redirectUrl;
    @SerializedName("Status")
    private String status;
    @SerializedName("Action")
    private String action;
    /**
     * Stays 0 until setConsumerServiceRequestID is called or the JSON carries the key.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    @SerializedName("ConsumerID")
    private int consumerId;

    public ConsumerPayableAmount() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ConsumerPayableAmount(Parcel in) {
        // Any of these strings may be null; writeString and readString carry a null through
        // unchanged.
        id = in.readString();
        paymentId = in.readString();
        orderID = in.readString();
        amount = in.readString();
        currency = in.readString();
        currencyCode = in.readString();
        // countryID and currencyID sit between currencyCode and gateway in the stream; moving
        // either one changes how every later value is read.
        countryID = in.readInt();
        currencyID = in.readInt();
        gateway = in.readString();
        apiKey = in.readString();
        paymentUrl = in.readString();
        redirectUrl = in.readString();
        status = in.readString();
        action = in.readString();
        // The two request ids come last as ints, matching the last two writes.
        consumerServiceRequestID = in.readInt();
        consumerId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor above. A read of the wrong
        // type at any position throws off every value after it.
        dest.writeString(id);
        dest.writeString(paymentId);
        dest.writeString(orderID);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(currencyCode);
        dest.writeInt(countryID);
        dest.writeInt(currencyID);
        dest.writeString(gateway);
        dest.writeString(apiKey);
        dest.writeString(paymentUrl);
        dest.writeString(redirectUrl);
        dest.writeString(status);
        dest.writeString(action);
        dest.writeInt(consumerServiceRequestID);
        dest.writeInt(consumerId);
    }

    public String getId() {
        return id;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getCountryID() {
        return countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getGateway() {
        return gateway;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public void setConsumerId(int consumerId) {
        this.consumerId = consumerId;
    }
}
