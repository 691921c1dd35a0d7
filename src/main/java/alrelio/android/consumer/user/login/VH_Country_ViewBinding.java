/*
 * Fills VH_Country's flag and name fields from a row view and clears them again on unbind. Either
 * lookup throws at bind time if its view is missing or has a different type.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class VH_Country_ViewBinding implements Unbinder {

    private VH_Country target;

    public VH_Country_ViewBinding(VH_Country target, View source) {
        this.target = target;

        target.ivCountryFlag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
        target.tvCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_Country target = this.target;
        // The target is cleared first, so calling unbind a second time throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCountryFlag = null;
        target.tvCountryName = null;
    }
}
