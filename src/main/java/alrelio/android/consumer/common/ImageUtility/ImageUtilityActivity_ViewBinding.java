/*
 * Butter Knife binding for ImageUtilityActivity. It looks up bottom_sheet and attaches debounced
 * click listeners that call the activity's click methods. Both svEmptyScreen and main_content lead
 * to emptyScreenClicked and tvClose to closeActivity. The camera and gallery views pass the
 * clicked view on for tracking. Each clicked view is also kept in a field.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ImageUtilityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageUtilityActivity target;

  private View emptyScreenView;

  private View mainContentView;

  private View closeView;

  private View cameraView;

  private View galleryView;

  public ImageUtilityActivity_ViewBinding(ImageUtilityActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImageUtilityActivity_ViewBinding(final ImageUtilityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks an id, so the layout must contain all six ids
    // bound here.
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.svEmptyScreen, "method 'emptyScreenClicked'");
    emptyScreenView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyScreenClicked();
      }
    });
    // A second area with the same handler, so tapping either one closes the sheet.
    view = Utils.findRequiredView(source, R.id.main_content, "method 'emptyScreenClicked'");
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'closeActivity'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    // The clicked view is passed on because clickedCamera tracks it before opening the camera.
    view = Utils.findRequiredView(source, R.id.tvCameraClick, "method 'clickedCamera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGallery, "method 'clickedGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedGallery(p0);
      }
    });
  }
}
