/*
 * Connects a VH_GuideTopic holder to its inflated row: the constructor finds the title, image and
 * holder layout views by id and stores them in the holder's fields, and unbind sets all three back
 * to null.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_GuideTopic_ViewBinding implements Unbinder {
    private VH_GuideTopic target;

    public VH_GuideTopic_ViewBinding(VH_GuideTopic target, View source) {
        this.target = target;

        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_GuideTopic target = this.target;
        // Unbinding twice throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tvFAQTopic = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }
}
