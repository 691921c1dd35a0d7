/*
 * Binds the fragment's views by id from the inflated layout and wires the back button to goBack
 * through a debouncing click listener; unbind reverses this. Each lookup is required, so a layout
 * that lacks one of these ids fails at binding time rather than later.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import oppo.consumer.android.R;

public class ServiceLocationsFragment_ViewBinding implements Unbinder {
    private ServiceLocationsFragment target;

    private View backButtonView;

    public ServiceLocationsFragment_ViewBinding(final ServiceLocationsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBackButton, "field 'ivBackButton' and method 'goBack'");
        target.ivBackButton = Utils.castView(view, R.id.ivBackButton, "field 'ivBackButton'", ImageView.class);
        // The clicked view is kept so unbind can detach its listener.
        backButtonView = view;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tvSubHeader, "field 'tvSubHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ServiceLocationsFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call. The fields and the
        // listener are then nulled so the fragment no longer holds the old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackButton = null;
        target.tvHeader = null;
        target.tvSubHeader = null;
        target.viewPager = null;
        target.tabLayout = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
