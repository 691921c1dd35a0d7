/*
 * Looks up the onboarding page's two text views in the inflated layout and stores them on the
 * fragment; unbind clears them again, and only once.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the title and text of an onboarding page.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted string names the field
    // in that error.
    target.tvOnboardingTitle = Utils.findRequiredViewAsType(source, R.id.tvOnboardingTitle, "field 'tvOnboardingTitle'", TextView.class);
    target.tvOnboardingDescription = Utils.findRequiredViewAsType(source, R.id.tvOnboardingDescription, "field 'tvOnboardingDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnboardingTitle = null;
    target.tvOnboardingDescription = null;
  }
}
