/*
 * Binds one service mode row. It sets the title and description, shows a remark only when one is
 * present, and picks text colors and the proceed arrow from availability and the alternate-style
 * flag. It also shows a near-you location count for some service types. The service center and
 * drop-off counts are set once in the constructor and shared by every row the holder binds.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;

public class VH_ServiceModes extends BaseViewHolder<ServiceMode> {

  @BindView(R.id.tvServiceModeTitle)
  TextView tvServiceModeTitle;

  @BindView(R.id.tvServiceModeDescription)
  TextView tvServiceModeDescription;

  @BindView(R.id.tvServiceModeRemark)
  TextView tvServiceModeRemark;

  @BindView(R.id.tvMoreServiceLocations)
  TextView tvMoreServiceLocations;

  @BindView(R.id.llServiceMode)
  LinearLayout llServiceMode;

  @BindView(R.id.ivProceedMode)
  ImageView ivProceedMode;

  @BindView(R.id.vDivider)
  View vDivider;

  private final Context context;
  /**
   * Used only for service type ID 2; types 23 and 17 use dropOffCount instead.
   */
  private final int serviceCenterCount;
  private final int dropOffCount;

  public VH_ServiceModes(View itemView, int serviceCenterCount, int dropOffCount) {
    super(itemView);
    this.context = itemView.getContext();
    this.serviceCenterCount = serviceCenterCount;
    this.dropOffCount = dropOffCount;
  }

  @Override
  public void bind(ServiceMode model, int position) {
    // Outside the alternate style the divider's visibility is not set here and keeps its current
    // value.
    if (ManufacturerChecks.useAlternateStyle){
      vDivider.setVisibility(View.GONE); // no divider in the alternate style
    }
    tvServiceModeTitle.setText(model.getType());
    tvServiceModeDescription.setText(model.getDescription());
    if (!TextUtils.isEmpty(model.getRemark())){
      tvServiceModeRemark.setVisibility(View.VISIBLE);
      tvServiceModeRemark.setText(model.getRemark());
    } else {
      tvServiceModeRemark.setVisibility(View.GONE);
    }
    // Runs after the remark block so the unavailability remark replaces the normal one. It is
    // shown even if its text is empty, and every text line is faded.
    if (!model.isAvailable()) {
      tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeRemark.setText(model.getUnavailabilityRemark());
      tvServiceModeRemark.setVisibility(View.VISIBLE);
      ivProceedMode.setVisibility(View.GONE);
    } else {
      if (ManufacturerChecks.useAlternateStyle){
        tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable)); // clickable title color in the alternate style
      } else {
        tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      }
      tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      if (!ManufacturerChecks.useAlternateStyle) // the arrow stays hidden in the alternate style
        ivProceedMode.setVisibility(View.VISIBLE);
    }

    // Singular and plural strings are chosen by count. With serviceCenterCount 1 the singular
    // service center string is used; with 3 the plural one gets 3. Locale.ENGLISH fixes how the
    // number is formatted.
    if (model.getServiceTypeID() == 2) {
      if (serviceCenterCount == 0) {
        tvMoreServiceLocations.setVisibility(View.GONE);
      } else {
        tvMoreServiceLocations.setVisibility(View.VISIBLE);
        if (serviceCenterCount == 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.service_center_near_you), serviceCenterCount));
        } else if (serviceCenterCount > 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.service_centers_near_you), serviceCenterCount));
        }
      }
    } else if (model.getServiceTypeID() == 23 || model.getServiceTypeID() == 17) {
      if (dropOffCount == 0) {
        tvMoreServiceLocations.setVisibility(View.GONE);
      } else {
        tvMoreServiceLocations.setVisibility(View.VISIBLE);
        if (dropOffCount == 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_center_near_you), dropOffCount));
        } else if (dropOffCount > 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_centers_near_you), dropOffCount));
        }
      }
    } else {
      // Service types other than 2, 23 and 17 never show the location line.
      tvMoreServiceLocations.setVisibility(View.GONE);
    }
  }
}
