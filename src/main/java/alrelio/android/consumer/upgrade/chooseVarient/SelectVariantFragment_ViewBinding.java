/*
 * Connects SelectVariantFragment's view fields to the views of its inflated layout by id, and
 * routes taps on the proceed button to the fragment's onClick. The constructor looks up each
 * required view and fails with the quoted field description when an id is missing or the view has
 * the wrong type. unbind reverses this: it clears the fields and the button listener so the
 * fragment no longer holds the views.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectVariantFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null to refuse a second call.
     */
    private SelectVariantFragment target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View viewBtnProceed;

    public SelectVariantFragment_ViewBinding(final SelectVariantFragment target, View source) {
        this.target = target;

        View view;
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rvVariantImages = Utils.findRequiredViewAsType(source, R.id.rvDeviceImages, "field 'rvVariantImages'", RecyclerView.class);
        target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tvProductDetail, "field 'tvProductDetail'", TextView.class);
        target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.llOptionLists = Utils.findRequiredViewAsType(source, R.id.llOptionLists, "field 'llOptionLists'", LinearLayout.class);
        // The button is looked up once as a plain View, so the same instance can be cast into the
        // field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onClick'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        viewBtnProceed = view;
        // DebouncingOnClickListener drops further taps until the main thread has moved on, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    /**
     * May run only once; a second call throws. Afterwards the view fields are null and
     * btnProceed no longer calls onClick.
     */
    @Override
    public void unbind() {
        SelectVariantFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDeviceName = null;
        target.rlLoading = null;
        target.rlMain = null;
        target.rvVariantImages = null;
        target.tvProductDetail = null;
        target.tvDiscountedPrice = null;
        target.tvOriginalPrice = null;
        target.llOptionLists = null;
        target.btnProceed = null;

        // Removing the listener drops the last reference from the button back to the fragment.
        viewBtnProceed.setOnClickListener(null);
        viewBtnProceed = null;
    }
}
