/*
 * Connects the five view fields of VH_Upgrade to their ids in an item layout and releases them on
 * unbind; a missing id or a mismatched view type fails in the constructor.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

import butterknife.internal.Utils;

public class VH_Upgrade_ViewBinding implements Unbinder {
    private VH_Upgrade target;

    /**
     * Each lookup names its field in the error message, so a layout missing one of these ids
     * reports which field failed.
     */
    public VH_Upgrade_ViewBinding(VH_Upgrade target, View source) {
        this.target = target;

        target.ivUpgradePhone = Utils.findRequiredViewAsType(source, R.id.ivUpgradePhone, "field 'ivUpgradePhone'", ImageView.class);
        target.tvUpgradePhoneName = Utils.findRequiredViewAsType(source, R.id.tvUpgradePhoneName, "field 'tvUpgradePhoneName'", TextView.class);
        target.tvUpgradePhoneSpec = Utils.findRequiredViewAsType(source, R.id.tvUpgradePhoneSpec, "field 'tvUpgradePhoneSpec'", TextView.class);
        target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
        target.tvStrikePrice = Utils.findRequiredViewAsType(source, R.id.tvStrikePrice, "field 'tvStrikePrice'", TextView.class);
    }

    /**
     * target is cleared before the fields, so a second call throws. Afterwards every view field of
     * the holder is null, and calling bind() with an item throws NullPointerException.
     */
    public void unbind() {
        VH_Upgrade target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUpgradePhone = null;
        target.tvUpgradePhoneName = null;
        target.tvUpgradePhoneSpec = null;
        target.tvDiscountedPrice = null;
        target.tvStrikePrice = null;
    }
}
