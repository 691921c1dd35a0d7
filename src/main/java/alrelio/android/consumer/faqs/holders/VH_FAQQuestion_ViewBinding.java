/*
 * Connects a VH_FAQQuestion holder to its inflated row: the constructor finds the question text
 * view and the holder layout by id and stores them in the holder's fields, and unbind nulls both
 * fields so the holder no longer references those views.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_FAQQuestion_ViewBinding implements Unbinder {
    private VH_FAQQuestion target;

    public VH_FAQQuestion_ViewBinding(VH_FAQQuestion target, View source) {
        this.target = target;

        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion, "field 'tvFAQQuestion'", TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_FAQQuestion target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFAQQuestion = null;
        target.rlFAQHolder = null;
    }
}
