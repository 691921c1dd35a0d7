package alrelio.android.consumer.user.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the "Countries" list of the app config. BaseUrls names the backend that serves
 * the country.
 */
public class CountryData implements Serializable {

    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("PhoneCode")
    private String phoneCode;
    @SerializedName("FlagImageURL")
    private String flagImageURL;
    @SerializedName("BaseUrls")
    private BaseUrls baseUrls;

    public CountryData() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getFlagImageURL() {
        return flagImageURL;
    }

    public BaseUrls getBaseUrls() {
        return baseUrls;
    }

    /**
     * Backend addresses of a country; Core is the base URL of the consumer API.
     */
    public static class BaseUrls implements Serializable {

        @SerializedName("Core")
        private String core;

        public String getCore() {
            return core;
        }
    }
}
