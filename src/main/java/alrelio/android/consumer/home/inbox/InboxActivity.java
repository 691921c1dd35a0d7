/*
 * Screen that shows the inbox by placing a new InboxFragment when it is created, with the base
 * toolbar hidden. It has no presenter, injects itself through the ActivityComponent, and reports
 * flContainer as the fragment container id.
 */
package alrelio.android.consumer.home.inbox;

import android.os.Bundle;
import android.view.View;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;

public class InboxActivity extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inbox);

    // The inbox hides the shared toolbar, which matches getPresenter returning null.
    baseToolbar.setVisibility(View.GONE);
    loadFragment(new InboxFragment());
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override protected BaseView getPresenter() {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.flContainer;
  }
}
