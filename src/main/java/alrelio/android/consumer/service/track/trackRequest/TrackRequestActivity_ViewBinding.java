/*
 * Binds the track-request screen's views to TrackRequestActivity fields with ButterKnife and wires
 * click and touch handlers to its methods. The constructor looks up each view by id in the source
 * view, casts it to the field's type and stores it on the target. Views that carry a handler are
 * also kept in private fields so unbind can detach their listeners. unbind clears every field it
 * set, removes those listeners and then lets the base binding clear its own, and it may run only
 * once per binding.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import oppo.consumer.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

/**
 * Extends the base activity binding, so the base class's views are bound first by the super
 * constructor and released last in unbind.
 */
public class TrackRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private TrackRequestActivity target;

  /**
   * Each of these view fields holds a view with a listener attached, so unbind can remove that
   * listener without looking the view up again.
   */
  private View bottomActionHeaderView;

  private View googleMapsView;

  private View emailView;

  private View centerDetailsView;

  private View touchContainerView;

  private View estimatedTimeView;

  private View refreshView;

  private View backButtonView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be in the activity's
   * content hierarchy.
   */
  public TrackRequestActivity_ViewBinding(TrackRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The touch listener on flTouchContainer never calls performClick, which is what this lint
   * suppression covers.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TrackRequestActivity_ViewBinding(final TrackRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text only names the field in that error message.
    target.rvTrackBox = Utils.findRequiredViewAsType(source, R.id.rvTrackBox, "field 'rvTrackBox'", RecyclerView.class);
    target.rvTrackTimeline = Utils.findRequiredViewAsType(source, R.id.rvTrackTimeline, "field 'rvTrackTimeline'", RecyclerView.class);
    target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
    target.srlGetTrackDetails = Utils.findRequiredViewAsType(source, R.id.srlGetTrackDetails, "field 'srlGetTrackDetails'", VerticalSwipeRefresh.class);
    target.verticalScroller = Utils.findRequiredViewAsType(source, R.id.verticalScroller, "field 'verticalScroller'", VerticalScrollView.class);
    target.ivPopUpMenu = Utils.findRequiredViewAsType(source, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader' and method 'expandSheet'");
    target.tvBottomActionHeader = Utils.castView(view, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader'", TextView.class);
    bottomActionHeaderView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before ButterKnife re-enables
    // clicks on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.expandSheet();
      }
    });
    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceCenterAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterAddress, "field 'tvServiceCenterAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGoogleMaps, "field 'rlGoogleMaps' and method 'setGoogleMapsNavigation'");
    target.rlGoogleMaps = Utils.castView(view, R.id.rlGoogleMaps, "field 'rlGoogleMaps'", RelativeLayout.class);
    googleMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setGoogleMapsNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmail, "field 'rlEmail' and method 'escalateToAlrelio'");
    target.rlEmail = Utils.castView(view, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.escalateToAlrelio();
      }
    });
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rlCall, "field 'rlCall'", RelativeLayout.class);
    target.rlEngineerDetails = Utils.findRequiredViewAsType(source, R.id.rlEngineerDetails, "field 'rlEngineerDetails'", RelativeLayout.class);
    target.llBottomActions = Utils.findRequiredViewAsType(source, R.id.llBottomActions, "field 'llBottomActions'", LinearLayout.class);
    target.llTrackActivity = Utils.findRequiredViewAsType(source, R.id.llTrackActivity, "field 'llTrackActivity'", LinearLayout.class);
    // Registering a click listener marks the view clickable, so it takes taps itself instead of
    // passing them to its parent; the same holds for llEstimatedTime below.
    view = Utils.findRequiredView(source, R.id.llCenterDetails, "field 'llCenterDetails' and method 'ignoreClick'");
    target.llCenterDetails = Utils.castView(view, R.id.llCenterDetails, "field 'llCenterDetails'", LinearLayout.class);
    centerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ignoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flTouchContainer, "field 'flTouchContainer' and method 'collapseSheet'");
    target.flTouchContainer = Utils.castView(view, R.id.flTouchContainer, "field 'flTouchContainer'", FrameLayout.class);
    touchContainerView = view;
    // The touch listener's result is collapseSheet's return value: true consumes the event so the
    // container's own touch handling is skipped, and false lets it continue.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.collapseSheet();
      }
    });
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
    target.ivEngineerPic = Utils.findRequiredViewAsType(source, R.id.ivEngineerPic, "field 'ivEngineerPic'", ImageView.class);
    target.tvEngineerName = Utils.findRequiredViewAsType(source, R.id.tvEngineerName, "field 'tvEngineerName'", TextView.class);
    target.mvLocation = Utils.findRequiredViewAsType(source, R.id.mvLocation, "field 'mvLocation'", MapView.class);
    view = Utils.findRequiredView(source, R.id.llEstimatedTime, "field 'llEstimatedTime' and method 'ignoreClick'");
    target.llEstimatedTime = Utils.castView(view, R.id.llEstimatedTime, "field 'llEstimatedTime'", LinearLayout.class);
    estimatedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ignoreClick();
      }
    });
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tvEstimatedTime, "field 'tvEstimatedTime'", TextView.class);
    target.tvLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedDate, "field 'tvLastUpdatedDate'", TextView.class);
    target.rlMoreCenters = Utils.findRequiredViewAsType(source, R.id.rlMoreCenters, "field 'rlMoreCenters'", RelativeLayout.class);
    target.tvMoreCenters = Utils.findRequiredViewAsType(source, R.id.tvMoreCenters, "field 'tvMoreCenters'", TextView.class);
    target.tvMoreCentersNumber = Utils.findRequiredViewAsType(source, R.id.tvMoreCentersNumber, "field 'tvMoreCentersNumber'", TextView.class);
    // The refresh and back views have handlers but no target field, so only the local reference
    // kept here lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'refreshTrack'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.refreshTrack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackButton, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backPress();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared before any other work.
   */
  @Override
  public void unbind() {
    TrackRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so views are not
    // reachable through it after unbind.
    target.rvTrackBox = null;
    target.rvTrackTimeline = null;
    target.tvReferenceID = null;
    target.srlGetTrackDetails = null;
    target.verticalScroller = null;
    target.ivPopUpMenu = null;
    target.tvHeader = null;
    target.tvBottomActionHeader = null;
    target.tvServiceCenterName = null;
    target.tvServiceCenterAddress = null;
    target.rlGoogleMaps = null;
    target.rlEmail = null;
    target.rlCall = null;
    target.rlEngineerDetails = null;
    target.llBottomActions = null;
    target.llTrackActivity = null;
    target.llCenterDetails = null;
    target.flTouchContainer = null;
    target.rlMapContainer = null;
    target.ivEngineerPic = null;
    target.tvEngineerName = null;
    target.mvLocation = null;
    target.llEstimatedTime = null;
    target.tvEstimatedTime = null;
    target.tvLastUpdatedDate = null;
    target.rlMoreCenters = null;
    target.tvMoreCenters = null;
    target.tvMoreCentersNumber = null;

    // Removing listeners releases the anonymous handlers, which hold the target activity.
    bottomActionHeaderView.setOnClickListener(null);
    bottomActionHeaderView = null;
    googleMapsView.setOnClickListener(null);
    googleMapsView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    centerDetailsView.setOnClickListener(null);
    centerDetailsView = null;
    touchContainerView.setOnTouchListener(null);
    touchContainerView = null;
    estimatedTimeView.setOnClickListener(null);
    estimatedTimeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Runs last so the base binding clears its own fields after this class's fields.
    super.unbind();
  }
}
