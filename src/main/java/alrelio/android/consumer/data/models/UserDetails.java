/*
 * Holds a user's id, brand and service-location ids, feature rights and access flags. Two static
 * helpers look up the copy stored in DataManager under "userDetails". Both fall back to a neutral
 * result, 0 or false, when nothing of this type is stored or when the needed array or list is
 * missing.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

import alrelio.android.consumer.data.DataManager;

public class UserDetails {

    private int userId;
    private int[] brands;
    private int[] serviceLocations;
    private ArrayList<Integer> FeatureRights;
    private boolean hasUnrestrictedAccess;
    private boolean isActive;

    public UserDetails() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public int[] getBrands() {
        return brands;
    }

    public void setBrands(final int[] brands) {
        this.brands = brands;
    }

    public int[] getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(final int[] serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    public ArrayList<Integer> getFeatureRights() {
        return FeatureRights;
    }

    public void setFeatureRights(final ArrayList<Integer> featureRights) {
        FeatureRights = featureRights;
    }

    public boolean isHasUnrestrictedAccess() {
        return hasUnrestrictedAccess;
    }

    public void setHasUnrestrictedAccess(final boolean hasUnrestrictedAccess) {
        this.hasUnrestrictedAccess = hasUnrestrictedAccess;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(final boolean active) {
        isActive = active;
    }

    public static int getServiceLocation(final DataManager dataManager) {
        // The instanceof check also rules out null, so the cast below cannot fail. The lookup runs
        // a second time to fetch the value.
        if (dataManager.get("userDetails", UserDetails.class) instanceof UserDetails) {
            final UserDetails userDetails = (UserDetails) dataManager.get("userDetails", UserDetails.class);

            // Only the first location is used: with ids {7, 12} the result is 7, and a null or
            // empty array gives 0.
            if (userDetails.getServiceLocations() != null && userDetails.getServiceLocations().length > 0) {
                return userDetails.getServiceLocations()[0];
            }
        }
            return 0;
    }

    public static boolean isFeatureRightExists(final DataManager dataManager, int feature) {
        if (dataManager.get("userDetails", UserDetails.class) instanceof UserDetails) {
            final UserDetails userDetails = (UserDetails) dataManager.get("userDetails", UserDetails.class);

            if (userDetails.getFeatureRights() != null) {
                // The int is boxed to Integer, so contains compares by value rather than by
                // reference.
                return userDetails.getFeatureRights().contains(feature);
            }
        }
        return false;
    }
}
