/*
 * Holds one brand's id, name, image address, contact numbers, emails and active flag, plus the
 * product sub-category it was listed under, and travels between Android components as a
 * Parcelable. getBrandUrl combines the image base URL and brand image path from AppUtils2 with the
 * id and lower-cased name to form a PNG address.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;

public class Brand implements Parcelable {

  public static final Creator<Brand> CREATOR = new Creator<Brand>() {
    @Override
    public Brand createFromParcel(Parcel in) {
      return new Brand(in);
    }

    @Override
    public Brand[] newArray(int size) {
      return new Brand[size];
    }
  };
  private int productSubCategoryId;
  private int BrandID;
  private String BrandName;
  private String ImageUrl;
  private ArrayList<String> ContactNumber;
  private ArrayList<String> Email;
  private boolean IsActive;

  public Brand() {
  }

  /**
   * Must read in exactly the order writeToParcel writes: both ints, both strings, both string
   * lists, then the active flag as a byte.
   */
  protected Brand(Parcel in) {
    productSubCategoryId = in.readInt();
    BrandID = in.readInt();
    BrandName = in.readString();
    ImageUrl = in.readString();
    ContactNumber = in.createStringArrayList();
    Email = in.createStringArrayList();
    // Any non-zero byte counts as active; writeToParcel writes only 1 or 0.
    IsActive = in.readByte() != 0;
  }

  /**
   * Leaves productSubCategoryId at 0, both lists null and IsActive false.
   */
  public Brand(int brandId, String brandName,String imageUrl) {
    this.BrandID = brandId;
    this.BrandName = brandName;
    this.ImageUrl = imageUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(productSubCategoryId);
    dest.writeInt(BrandID);
    dest.writeString(BrandName);
    dest.writeString(ImageUrl);
    dest.writeStringList(ContactNumber);
    dest.writeStringList(Email);
    dest.writeByte((byte) (IsActive ? 1 : 0));
  }

  public int getBrandID() {
    return BrandID;
  }

  public void setBrandID(int brandID) {
    BrandID = brandID;
  }

  public String getBrandName() {
    return BrandName;
  }

  public void setBrandName(String brandName) {
    BrandName = brandName;
  }

  public String getImageUrl() {
    return ImageUrl;
  }

  public void setImageUrl(String ImageUrl) {
    this.ImageUrl = ImageUrl;
  }

  public ArrayList<String> getContactNumber() {
    return ContactNumber;
  }

  public void setContactNumber(ArrayList<String> ContactNumber) {
    this.ContactNumber = ContactNumber;
  }

  public ArrayList<String> getEmail() {
    return Email;
  }

  public void setEmail(ArrayList<String> Email) {
    this.Email = Email;
  }

  public boolean IsActive() {
    return IsActive;
  }

  public void setIsActive(boolean IsActive) {
    this.IsActive = IsActive;
  }

  public int getProductSubCategoryId() {
    return productSubCategoryId;
  }

  public void setProductSubCategoryId(int productSubCategoryId) {
    this.productSubCategoryId = productSubCategoryId;
  }

  /**
   * A null name becomes an empty string so toLowerCase does not fail; id 12 and name "Red Fox"
   * give base + path + "/12-red fox.png" with the space kept, and a null name gives "/12-.png".
   * Lower-casing uses the default locale.
   */
  public String getBrandUrl() {
    return AppUtils2.getImageBaseUrl() + AppUtils2.getBrandImagePath() +
            '/' + getBrandID() + "-" +
            FallbackValue.of(getBrandName(), "").get().toLowerCase() + ".png";
  }
}
