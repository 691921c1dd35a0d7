/*
 * Gson reads the upgrades array into a list of UpgradeItem; a missing key leaves the list null
 * rather than empty.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The devices offered for an upgrade.
 */
public class UpgradeChoice {

    @SerializedName("upgrades")
    private List<UpgradeItem> upgrades;

    public UpgradeChoice() {
    }

    public List<UpgradeItem> getUpgrades() {
        return upgrades;
    }
}
