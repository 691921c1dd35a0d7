/*
 * Describes a brand's warranty-check rule: the AllowedValue formats an identifier may take and the
 * product ids the rule covers. The instance methods pick the longest allowed length, narrow the
 * rule to the values that hold for one product, and test a value against the list. The static
 * methods run the same checks on a bare list and build a label naming the accepted types. The
 * RxJava chains run synchronously on the calling thread through blockingGet.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ArrayUtils;

public class WarrantyCheckDetails implements Parcelable {
	@SerializedName("BrandID")
    private int brandID;
	@SerializedName("ValidForEntireBrand")
    private boolean validForEntireBrand;
	@SerializedName("AllowedValues")
    private List<AllowedValue> allowedValues;
	@SerializedName("ProductList")
    private int[] productList;

	public WarrantyCheckDetails(final int brandID,
	                            final boolean validForEntireBrand,
	                            final List<AllowedValue> allowedValues,
	                            final int[] productList) {
		this.allowedValues = allowedValues;
		this.brandID = brandID;
		this.productList = productList;
		this.validForEntireBrand = validForEntireBrand;
	}

	protected WarrantyCheckDetails(Parcel in) {
		brandID = in.readInt();
		// The boolean is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
		validForEntireBrand = in.readByte() != 0;
		allowedValues = in.createTypedArrayList(AllowedValue.CREATOR);
		productList = in.createIntArray();
	}

	public static final Creator<WarrantyCheckDetails> CREATOR = new Creator<WarrantyCheckDetails>() {
		@Override
		public WarrantyCheckDetails createFromParcel(Parcel in) {
			return new WarrantyCheckDetails(in);
		}

		@Override
		public WarrantyCheckDetails[] newArray(int size) {
			return new WarrantyCheckDetails[size];
		}
	};

	public int getBrandID() {
		return brandID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public boolean isValidForEntireBrand() {
		return validForEntireBrand;
	}

	public void setValidForEntireBrand(final boolean validForEntireBrand) {
		this.validForEntireBrand = validForEntireBrand;
	}

	public List<AllowedValue> getAllowedValues() {
		return allowedValues;
	}

	public void setAllowedValues(final List<AllowedValue> allowedValues) {
		this.allowedValues = allowedValues;
	}

	public int[] getProductList() {
		return productList;
	}

	public void setProductList(int[] productList) {
		this.productList = productList;
	}

	public int getMaxLengthAllowed(int defaultLength) {
		if (allowedValues == null)
			return defaultLength;
		// A null list returns the default, but a non-null empty list makes Collections.max throw
		// NoSuchElementException. Null entries count as length 0: with lengths 10, null and 15 the
		// result is 15, and if every length is 0 the default is returned.
		AllowedValue maxValue = Collections.max(allowedValues, (lhs, rhs) -> {
			int a = lhs == null ? 0 : lhs.getLength();
			int b = rhs == null ? 0 : rhs.getLength();
			return a - b;
		});
		int val = maxValue == null ? 0 : maxValue.getLength();
		if (val == 0)
			return defaultLength;
		return val;
	}

	public WarrantyCheckDetails getWarrantyCheckDetailsForProduct(final int productId) {
		if (productList != null && ArrayUtils.contains(productList, productId)) {
			if (allowedValues != null) {

				// Keeps only the values that hold for this product. The new object shares the
				// brand id, the flag and the same productList array. Null is returned when the
				// product is not listed or when nothing matches.
				List<AllowedValue> values = (List<AllowedValue>) Observable.fromIterable(allowedValues)
						.filter((Predicate<AllowedValue>) value -> value.isWarrantyValidForProduct(productId))
						.toList()
						.blockingGet();
				if (!values.isEmpty()) {
					return new WarrantyCheckDetails(brandID, validForEntireBrand, values, productList);
				}
			}
		}
		return null;
	}

	public boolean isValidAllowedValue(final String value)
	{
		if (allowedValues == null)
			return false;

		// any emits false for an empty list, so an empty list gives false just as a null one does.
		return (Boolean) Observable.fromIterable(allowedValues)
				.any((Predicate<AllowedValue>) allowedValue -> allowedValue.isValidValue(value))
				.blockingGet();
	}

	public static boolean isValidAllowedValue(final List<AllowedValue> allowedValues, final String value)
	{
		if (allowedValues == null)
			return false;

		return (Boolean) Observable.fromIterable(allowedValues)
				.any((Predicate<AllowedValue>) allowedValue -> allowedValue.isValidValue(value))
				.blockingGet();
	}

	public static boolean isValidMaxAllowedValue(List<AllowedValue> values, String uniqueId) {
		// True only if the id's length equals the longest length among the values that accept it.
		// If entries of length 10 and 15 both accept a 10-character id, the maximum is 15 and the
		// result is false. If none accept it, the maximum is 0 and the result is also false.
		return values != null && !values.isEmpty() && !TextUtils.isEmpty(uniqueId) && uniqueId.length() ==
				getValidMaxAllowedValue(values, uniqueId);

	}

	private static int getValidMaxAllowedValue(final List<AllowedValue> values, String uniqueId) {
		int maxLength = 0;
		for (AllowedValue value : values) {
			if (maxLength < value.getLength() && value.isValidValue(uniqueId))
				maxLength = value.getLength();
		}
		return maxLength;
	}

	public static int getValidMaxAllowedValue(final List<AllowedValue> values) {
		// Starts from the first entry, so the list must be non-null and non-empty.
		int maxLength = values.get(0).getLength();
		for (AllowedValue value : values) {
			if (maxLength < value.getLength())
				maxLength = value.getLength();
		}
		return maxLength;
	}

	public static String getValidUniqueIdString(final List<AllowedValue> allowedValues,
	                                             int defaultUniqueId,
	                                             final Context context) {
		if (allowedValues == null || allowedValues.isEmpty()) {
			return AppUtils.getUniqueIdLabel(defaultUniqueId, context);
		}
		StringBuilder result = new StringBuilder();
		// Null entries are skipped and the rest are joined with " or ", so types A and B give "A
		// or B". A list holding only nulls gives an empty string.
		for (AllowedValue value : allowedValues) {
			if (value == null)
				continue;
			if (result.length() != 0) {
				result.append(" or ");
			}
			result.append(value.getType());
		}
		return result.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(brandID);
		dest.writeByte((byte) (validForEntireBrand ? 1 : 0));
		dest.writeTypedList(allowedValues);
		dest.writeIntArray(productList);
	}
}
