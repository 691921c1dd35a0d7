/*
 * Connects SearchAreaActivity's view fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and casts it to the field's type. It then attaches
 * debouncing click listeners, so ivBack calls exit and tvAutoDetect calls autoDetectLocation with
 * the tapped view.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SearchAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchAreaActivity target;

  private View ivBackView;

  private View tvAutoDetectView;

  public SearchAreaActivity_ViewBinding(SearchAreaActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAreaActivity_ViewBinding(final SearchAreaActivity target, View source) {
    // Lets the base binding fill the inherited fields before this screen's own.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitleArea = Utils.findRequiredViewAsType(source, R.id.tvTitleArea, "field 'tvTitleArea'", TextView.class);
    // One lookup serves both the field and the click target, so the view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exit'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not call exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit();
      }
    });
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rvPlaceSuggestions, "field 'rvSuggestions'", RecyclerView.class);
    target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.tvSearchResultsTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsTitle, "field 'tvSearchResultsTitle'", TextView.class);
    target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // The auto-detect view is not stored on the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "method 'autoDetectLocation'");
    tvAutoDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.autoDetectLocation(clickedView);
      }
    });
  }
}
