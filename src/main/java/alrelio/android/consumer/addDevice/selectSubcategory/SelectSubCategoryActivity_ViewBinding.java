/*
 * Binds the activity's views with ButterKnife. Each field is looked up by layout id under a root
 * view, and the back image also gets a click listener that calls onBackPress. The one-argument
 * constructor uses the window's decor view as that root, and the base class binding runs first.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectSubCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSubCategoryActivity target;

  private View ivBackView;

  public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSubCategoryActivity_ViewBinding(final SelectSubCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type.
    target.rvSubCategories = Utils.findRequiredViewAsType(source, R.id.rvSubCategories, "field 'rvSubCategories'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackPress'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so back
    // does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
    // Id llSearchModel binds into the field named llSearchAddress.
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
  }
}
