/*
 * Connects a VH_GuidePost holder to its inflated row by looking up the question text view and the
 * holder layout by id and storing them in the holder's fields; unbind nulls both again.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_GuidePost_ViewBinding implements Unbinder {
    private VH_GuidePost target;

    public VH_GuidePost_ViewBinding(VH_GuidePost target, View source) {
        this.target = target;

        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion, "field 'tvFAQQuestion'", TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder, "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_GuidePost target = this.target;
        // Fails on a repeated unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFAQQuestion = null;
        target.rlFAQHolder = null;
    }
}
