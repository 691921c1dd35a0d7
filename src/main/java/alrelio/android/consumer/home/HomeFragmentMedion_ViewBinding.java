/*
 * Connects a HomeFragmentMedion to its inflated layout. The constructor looks up ten views by id,
 * stores them in the fragment's fields, and wires the About Us image to navigateToAboutUsActivity.
 * unbind() undoes this: it nulls every field and detaches the click listener. It can succeed only
 * once per binding.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragmentMedion_ViewBinding implements Unbinder {
    private HomeFragmentMedion target;

    private View aboutUsView;

    public HomeFragmentMedion_ViewBinding(final HomeFragmentMedion target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // missing or the view has another type. The layout must therefore contain all ten ids.
        target.srlGetHomePage = Utils.findRequiredViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
        target.rlHomeBanner = Utils.findRequiredViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
        target.vpHomebanner = Utils.findRequiredViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager.class);
        target.rvActions = Utils.findRequiredViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.llTrackService = Utils.findRequiredViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
        target.rvTrackService = Utils.findRequiredViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
        // Fetched untyped first so that the same view can be cast into ivAboutUs and also kept in
        // aboutUsView, where unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'");
        target.ivAboutUs = Utils.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        aboutUsView = view;
        // The anonymous listener holds target, so while it stays attached the view keeps the
        // fragment reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToAboutUsActivity();
            }
        });
        target.tvHomeToolbar = Utils.findRequiredViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
        // tvAppVersion is bound only here, not in HomeFragment_ViewBinding.
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.nsvHomeFragment = Utils.findRequiredViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        HomeFragmentMedion target = this.target;
        // Reading target and then nulling this.target makes unbind() single-use. A second call
        // sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlGetHomePage = null;
        target.rlHomeBanner = null;
        target.vpHomebanner = null;
        target.rvActions = null;
        target.llTrackService = null;
        target.rvTrackService = null;
        target.ivAboutUs = null;
        target.tvHomeToolbar = null;
        target.tvAppVersion = null;
        target.nsvHomeFragment = null;

        // Detaching the listener drops the view's reference to the fragment captured in doClick.
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
    }
}
