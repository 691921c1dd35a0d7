/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up ten views by id and
 * assigns them to the fragment. The About Us image forwards taps to navigateToAboutUsActivity
 * through a debounced listener. unbind() clears every assigned field and the listener so the
 * fragment no longer holds the views. A binding can be unbound only once.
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

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View aboutUsView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes these lookups throw
        // IllegalStateException carrying the quoted field text, so every id here must exist in the
        // layout.
        target.srlGetHomePage = Utils.findRequiredViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
        target.rlHomeBanner = Utils.findRequiredViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
        target.vpHomebanner = Utils.findRequiredViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager.class);
        target.rvActions = Utils.findRequiredViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.llTrackService = Utils.findRequiredViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
        target.rvTrackService = Utils.findRequiredViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
        // The untyped view is kept twice: it is cast into ivAboutUs and saved in aboutUsView so
        // that unbind() can reach it after the fragment field is nulled.
        view = Utils.findRequiredView(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'");
        target.ivAboutUs = Utils.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        aboutUsView = view;
        // target is captured by this listener, which is why unbind() must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToAboutUsActivity();
            }
        });
        target.tvHomeToolbar = Utils.findRequiredViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
        target.nsvHomeFragment = Utils.findRequiredViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
        // divider_toolbar is stored as a plain View, so only the id check applies, not a type
        // check.
        target.divider_toolbar = Utils.findRequiredView(source, R.id.divider_toolbar, "field 'divider_toolbar'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind() finds target already null and throws.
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
        target.nsvHomeFragment = null;
        target.divider_toolbar = null;

        // Runs after the fields are cleared, through the saved aboutUsView, because ivAboutUs has
        // just been set to null.
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
    }
}
