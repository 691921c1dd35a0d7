/*
 * Connects a VH_GuideCategory holder to its inflated row: the constructor finds the title,
 * post-count, image and holder layout views by id and assigns them to the holder's fields, which
 * bind depends on. unbind releases all four references.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_GuideCategory_ViewBinding implements Unbinder {
    private VH_GuideCategory target;

    public VH_GuideCategory_ViewBinding(VH_GuideCategory target, View source) {
        this.target = target;

        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_GuideCategory target = this.target;
        // Calling unbind again after a successful unbind throws, because target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes that check fire on any repeated call.
        this.target = null;

        target.tvFAQTopic = null;
        target.tvNumber = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }
}
