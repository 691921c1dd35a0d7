/*
 * Binds PagerOnboardingActivity's pager, indicator list, Next button and Skip text, and routes
 * their clicks to onNext and onSkip. The superclass binds first; unbind clears this class's fields
 * and listeners before calling super.unbind. The two clickable views are kept in fields so their
 * listeners can be removed later.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds PagerOnboardingActivity's pager, dots and buttons.
 */
public class PagerOnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PagerOnboardingActivity target;

  private View nextView;

  private View skipView;

  public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PagerOnboardingActivity_ViewBinding(final PagerOnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpOnboarding = Utils.findRequiredViewAsType(source, R.id.vpOnboarding, "field 'vpOnboarding'", ViewPager.class);
    target.rvCircleIndicator = Utils.findRequiredViewAsType(source, R.id.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
    View view;
    // Lookup and type check are split so the one view both fills the field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on Next does not jump
    // two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onSkip'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    PagerOnboardingActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOnboarding = null;
    target.rvCircleIndicator = null;
    target.btnNext = null;
    target.tvSkip = null;

    // The listeners are removed because they hold target, which would otherwise stay reachable
    // from the views.
    nextView.setOnClickListener(null);
    nextView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    // The superclass is unbound last, after this class's own bindings.
    super.unbind();
  }
}
