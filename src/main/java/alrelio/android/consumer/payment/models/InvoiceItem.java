/*
 * One invoice row as Gson builds or writes it. The value stays a String and the sign an int, with
 * no parsing in this class.
 */
package alrelio.android.consumer.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the invoice screen. Sign 1 adds the value to the total and 0 subtracts it.
 */
public class InvoiceItem {

    @SerializedName("ItemName")
    private String itemName;
    @SerializedName("Value")
    private String value;
    /**
     * When Sign is missing from the JSON the field stays 0, which under the rule above means the
     * value is subtracted.
     */
    @SerializedName("Sign")
    private int sign;
    @SerializedName("Type")
    private String type;

    public InvoiceItem() {
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setType(String type) {
        this.type = type;
    }
}
