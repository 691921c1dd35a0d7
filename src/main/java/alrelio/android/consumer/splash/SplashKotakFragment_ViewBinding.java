/*
 * Wires the Next button and the Later text of SplashKotakFragment to its onNext and onClickLater
 * handlers. Each view is kept so that unbind can detach its listener. Both views are required, so
 * a layout missing either id fails at bind time.
 */
package alrelio.android.consumer.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SplashKotakFragment_ViewBinding implements Unbinder {
  private SplashKotakFragment target;

  private View viewBtnNext;

  private View viewTvLater;

  public SplashKotakFragment_ViewBinding(final SplashKotakFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    viewBtnNext = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the current one has
    // been handled, so a quick double tap does not launch onboarding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLater, "method 'onClickLater'");
    viewTvLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLater(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashKotakFragment target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    viewTvLater.setOnClickListener(null);
        viewTvLater = null;
  }
}
