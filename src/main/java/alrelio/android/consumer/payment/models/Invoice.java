/*
 * Invoice is filled by Gson from the server's JSON and passed between Android components as a
 * Parcelable. It holds the country and currency ids, the currency code, twelve single amounts as
 * Charge objects and nine sections as InvoiceValue objects. Parceling writes the three id fields
 * first. It then writes the Charges with writeValue, which uses Java serialization because Charge
 * is Serializable, and the InvoiceValues with writeParcelable. The Parcel constructor reads them
 * back in exactly that order. A field missing from the JSON stays null, or 0 for the ids, and
 * passes through a Parcel as null.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The amounts of a service or plan invoice. A single amount comes as a Charge with the name to
 * show; a section of several lines comes as an InvoiceValue of name/amount pairs with one sign.
 */
public class Invoice implements Parcelable {

    /**
     * Rebuilds an Invoice from a Parcel through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    /**
     * Both ids are 0 when the JSON lacks them.
     */
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CurrencyID")
    private int currencyID;
    @SerializedName("CurrencyCode")
    private String currencyCode;
    /**
     * Each Charge below is null unless the JSON holds an object under its key, so callers must
     * check for null before reading its value.
     */
    @SerializedName("ServiceCharge")
    private Charge serviceCharge;
    @SerializedName("WarrantyConcession")
    private Charge warrantyConcession;
    @SerializedName("OnsiteCharges")
    private Charge onsiteCharges;
    @SerializedName("PremiumCharge")
    private Charge premiumCharge;
    /**
     * The key keeps the underscore exactly as the server sends it, because Gson matches the key as
     * written.
     */
    @SerializedName("Pickup_DropCharges")
    private Charge pickup_DropCharges;
    @SerializedName("Tax")
    private Charge tax;
    @SerializedName("TotalBilledAmount")
    private Charge totalBilledAmount;
    @SerializedName("LoyaltyPointsAmount")
    private Charge loyaltyPointsAmount;
    @SerializedName("OtherCost")
    private Charge otherCost;
    @SerializedName("CoveredValue")
    private Charge coveredValue;
    @SerializedName("RefundAmount")
    private Charge refundAmount;
    @SerializedName("ConsumerAmount")
    private Charge consumerAmount;
    /**
     * InvoiceValue must be Parcelable, because it is written with writeParcelable and read with
     * readParcelable, not through serialization.
     */
    @SerializedName("ServiceTax")
    private InvoiceValue serviceTax;
    @SerializedName("Other")
    private InvoiceValue other;
    @SerializedName("Discount")
    private InvoiceValue discount;
    @SerializedName("Part")
    private InvoiceValue part;
    @SerializedName("Advance")
    private InvoiceValue advance;
    @SerializedName("MandatoryDeductible")
    private InvoiceValue mandatoryDeductible;
    @SerializedName("AdminFees")
    private InvoiceValue adminFees;
    @SerializedName("ClaimAmount")
    private InvoiceValue claimAmount;
    @SerializedName("DeductibleCharges")
    private InvoiceValue deductibleCharges;

    public Invoice() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Invoice(Parcel in) {
        // The two ints and the code come first, matching the first three writes in writeToParcel.
        countryID = in.readInt();
        currencyID = in.readInt();
        currencyCode = in.readString();
        // readValue returns Object, hence the casts. A stored null comes back null, and a Charge
        // comes back as a new deserialized copy.
        serviceCharge = (Charge) in.readValue(Charge.class.getClassLoader());
        warrantyConcession = (Charge) in.readValue(Charge.class.getClassLoader());
        onsiteCharges = (Charge) in.readValue(Charge.class.getClassLoader());
        premiumCharge = (Charge) in.readValue(Charge.class.getClassLoader());
        pickup_DropCharges = (Charge) in.readValue(Charge.class.getClassLoader());
        tax = (Charge) in.readValue(Charge.class.getClassLoader());
        totalBilledAmount = (Charge) in.readValue(Charge.class.getClassLoader());
        loyaltyPointsAmount = (Charge) in.readValue(Charge.class.getClassLoader());
        otherCost = (Charge) in.readValue(Charge.class.getClassLoader());
        coveredValue = (Charge) in.readValue(Charge.class.getClassLoader());
        refundAmount = (Charge) in.readValue(Charge.class.getClassLoader());
        consumerAmount = (Charge) in.readValue(Charge.class.getClassLoader());
        // readParcelable needs InvoiceValue's class loader to find its CREATOR; its generic return
        // type lets the field take the result without a cast.
        serviceTax = in.readParcelable(InvoiceValue.class.getClassLoader());
        other = in.readParcelable(InvoiceValue.class.getClassLoader());
        discount = in.readParcelable(InvoiceValue.class.getClassLoader());
        part = in.readParcelable(InvoiceValue.class.getClassLoader());
        advance = in.readParcelable(InvoiceValue.class.getClassLoader());
        mandatoryDeductible = in.readParcelable(InvoiceValue.class.getClassLoader());
        adminFees = in.readParcelable(InvoiceValue.class.getClassLoader());
        claimAmount = in.readParcelable(InvoiceValue.class.getClassLoader());
        deductibleCharges = in.readParcelable(InvoiceValue.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or kind of any write here without the same change in the constructor
        // makes every later field read the wrong data.
        dest.writeInt(countryID);
        dest.writeInt(currencyID);
        dest.writeString(currencyCode);
        // writeValue chooses Java serialization for Charge because Charge is Serializable, not
        // Parcelable, so Charge needs no CREATOR.
        dest.writeValue(serviceCharge);
        dest.writeValue(warrantyConcession);
        dest.writeValue(onsiteCharges);
        dest.writeValue(premiumCharge);
        dest.writeValue(pickup_DropCharges);
        dest.writeValue(tax);
        dest.writeValue(totalBilledAmount);
        dest.writeValue(loyaltyPointsAmount);
        dest.writeValue(otherCost);
        dest.writeValue(coveredValue);
        dest.writeValue(refundAmount);
        dest.writeValue(consumerAmount);
        // writeParcelable stores the class name before the object's own data, writes a null marker
        // when the section is absent, and passes the flags on.
        dest.writeParcelable(serviceTax, flags);
        dest.writeParcelable(other, flags);
        dest.writeParcelable(discount, flags);
        dest.writeParcelable(part, flags);
        dest.writeParcelable(advance, flags);
        dest.writeParcelable(mandatoryDeductible, flags);
        dest.writeParcelable(adminFees, flags);
        dest.writeParcelable(claimAmount, flags);
        dest.writeParcelable(deductibleCharges, flags);
    }

    public int getCountryID() {
        return countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Charge getServiceCharge() {
        return serviceCharge;
    }

    public Charge getWarrantyConcession() {
        return warrantyConcession;
    }

    public Charge getOnsiteCharges() {
        return onsiteCharges;
    }

    public Charge getPremiumCharge() {
        return premiumCharge;
    }

    public Charge getPickup_DropCharges() {
        return pickup_DropCharges;
    }

    public Charge getTax() {
        return tax;
    }

    public Charge getTotalBilledAmount() {
        return totalBilledAmount;
    }

    public Charge getLoyaltyPointsAmount() {
        return loyaltyPointsAmount;
    }

    public Charge getOtherCost() {
        return otherCost;
    }

    public Charge getCoveredValue() {
        return coveredValue;
    }

    public Charge getRefundAmount() {
        return refundAmount;
    }

    public Charge getConsumerAmount() {
        return consumerAmount;
    }

    public InvoiceValue getServiceTax() {
        return serviceTax;
    }

    public InvoiceValue getOther() {
        return other;
    }

    public InvoiceValue getDiscount() {
        return discount;
    }

    public InvoiceValue getPart() {
        return part;
    }

    public InvoiceValue getAdvance() {
        return advance;
    }

    public InvoiceValue getMandatoryDeductible() {
        return mandatoryDeductible;
    }

    public InvoiceValue getAdminFees() {
        return adminFees;
    }

    public InvoiceValue getClaimAmount() {
        return claimAmount;
    }

    public InvoiceValue getDeductibleCharges() {
        return deductibleCharges;
    }

    /**
     * One amount of the invoice with the name it is shown under.
     */
    public static class Charge implements Serializable {

        @SerializedName("DisplayName")
        private String displayName;
        /**
         * A float, so an amount such as 0.1 is held only approximately; it is 0 when Value is
         * missing.
         */
        @SerializedName("Value")
        private float value;

        public String getDisplayName() {
            return displayName;
        }

        public float getValue() {
            return value;
        }
    }
}
