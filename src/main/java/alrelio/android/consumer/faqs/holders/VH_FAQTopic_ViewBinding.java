/*
 * Connects a VH_FAQTopic holder to its inflated row: the constructor looks up the topic text,
 * image and holder layout views by id and assigns them to the holder's fields, which bind then
 * uses; unbind nulls all three.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_FAQTopic_ViewBinding implements Unbinder {
    private VH_FAQTopic target;

    public VH_FAQTopic_ViewBinding(VH_FAQTopic target, View source) {
        this.target = target;

        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic, "field 'tvFAQTopic'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage, "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_FAQTopic target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFAQTopic = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }
}
