/*
 * Gson model of one country of the app config, each field read from the key in its annotation:
 * ids, names, phone code, flag URL, postcode rules and backend base URLs. It is Serializable so it
 * can be passed in Intents and Bundles, and its nested BaseUrls must be Serializable too, or
 * serializing a country with URLs set would throw NotSerializableException.
 */
package alrelio.android.consumer.user.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the "Countries" list of the app config. BaseUrls names the backend that serves
 * the country.
 */
public class CountryData implements Serializable {

    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("PhoneCode")
    private String phoneCode;
    @SerializedName("FlagImageURL")
    private String flagImageURL;
    @SerializedName("ZipcodeRegex")
    private String zipcodeRegex;
    @SerializedName("ZipcodeInputRegex")
    private String zipcodeInputRegex;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("ZipcodeLength")
    private int zipcodeLength;
    /**
     * Null when the JSON has no BaseUrls object, so check it before calling getCore.
     */
    @SerializedName("BaseUrls")
    private BaseUrls baseUrls;

    public CountryData() {
    }

    public int getCountryID() {
        return countryID;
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

    public String getZipcodeRegex() {
        return zipcodeRegex;
    }

    public String getZipcodeInputRegex() {
        return zipcodeInputRegex;
    }

    public int getZipcodeLength() {
        return zipcodeLength;
    }

    public BaseUrls getBaseUrls() {
        return baseUrls;
    }

    /**
     * Backend addresses of a country; Core is the base URL of the consumer API.
     */
    public static class BaseUrls implements Serializable {

        /**
         * Null when the Core key is absent.
         */
        @SerializedName("Core")
        private String core;

        public String getCore() {
            return core;
        }
    }
}
