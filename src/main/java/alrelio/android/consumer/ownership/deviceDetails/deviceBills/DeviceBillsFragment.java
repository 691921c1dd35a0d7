/*
 * Shows the bills stored for one consumer product and lets the user add new ones. The product
 * comes from the fragment arguments or else from the hosting DeviceDetailsActivity; each onResume
 * asks the presenter to load its bills, and showBills builds a grid adapter whose first tile can
 * be an add tile. Tapping a bill opens a full-screen image viewer with a shared element
 * transition, while tapping the add tile requests storage permission, opens the image picker and
 * uploads the captured bitmap when the picker returns.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionHelper;

public class DeviceBillsFragment extends BaseFragment implements BaseView.ViewHost,
        DeviceBillsContract.DeviceBillsView {
    @BindView(R.id.rvBills)
    RecyclerView rvBills;
    @Inject
    DeviceBillsPresenter presenter;
    @Inject
    Picasso picasso;
    @BindView(R.id.tvBillInfo)
    TextView tvBillInfo;

    private ConsumerProduct product;

    public DeviceBillsFragment() {
    }

    public static DeviceBillsFragment newInstance() {

        return new DeviceBillsFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_bills, container, false);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        loadProduct();
    }

    /**
     * Arguments take precedence; without them the host activity must be a DeviceDetailsActivity or
     * the cast throws, and with no activity the product keeps its previous value.
     */
    public void loadProduct() {
        Bundle extras = getArguments();

        if (extras != null) {
            product = extras.getParcelable("ConsumerProduct");
        } else {
            if (getActivity() != null) {
                product = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the bills reload after returning from the image viewer or
        // the picker.
        presenter.loadBills(product);
    }

    @Override
    public void hideLoading() {
        // Shows the processing progress dialog, but only while the fragment is visible.
        if (isVisible()) {
            showProgress(getString(oppo.consumer.android.R.string.processing), false);
        }
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean b) {
        displayMessage(msg, Toast.LENGTH_SHORT, b);
    }

    @Override
    public void showBills(ArrayList<ConsumerProductDoc> documents) {
        // The info text is always made visible; its text is replaced only when adding bills is not
        // allowed, choosing between the empty and non-empty messages.
        tvBillInfo.setVisibility(View.VISIBLE);

        if (documents != null) {

            if (!product.isAllowBillAddition()) {
                if (documents.size() == 0) {
                    tvBillInfo.setText(R.string.no_bills_found);
                } else {
                    tvBillInfo.setText(R.string.your_bills_are_safe_with_us);
                }
            }
            rvBills.setVisibility(View.VISIBLE);

            // The same allow-addition flag decides whether the adapter prepends the add tile.
            DeviceBillsAdapter adapter = new DeviceBillsAdapter(context, documents, (o, item) ->
                    onBillClicked(o, item), product.isAllowBillAddition(), picasso);
            // The column count matches the tile size computed in the adapter's ViewHolder, and
            // vertical scrolling is turned off on the grid itself.
            rvBills.setLayoutManager(new GridLayoutManager(context, AppUtils.isTablet(context.getApplicationContext()) ? 4 : 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvBills.setAdapter(adapter);
        }
    }

    private void onBillClicked(View view, Object item) {
        ConsumerProductDoc doc = (ConsumerProductDoc) item;
        // Clicks on the add tile are recognised by the view id rlAddDoc; any other view opens the
        // bill image.
        if (view.getId() != R.id.rlAddDoc) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image", doc.getFilePath());
            intent.putExtra("type", 1);
            intent.putExtra("docID", doc.getConsumerProductDocumentID());

            // The viewer also gets IsReadOnly when this product does not allow adding bills.
            if (!product.isAllowBillAddition()) {
                intent.putExtra("IsReadOnly", true);
            }

            if (getActivity() != null) {
                // "sharedImage" matches the transition name the adapter sets on a loaded image, so
                // the image animates into the viewer.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        view, "sharedImage");
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            }
        } else {
            // The permission request goes through performAction, and openImagePicker runs only
            // from the permission callback.
            performAction(this::requestStoragePermission, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; an OK result with another request code or no
        // captured bitmap shows the unable-to-get-image message.
        if (resultCode == Activity.RESULT_OK) {
            // 3 is the request code used by openImagePicker
            if (requestCode == 3 && ImageUtilityActivity.capturedBitmap != null) {
                // With no product, the upload is sent with brand ID 0.
                presenter.uploadImage(product != null ? product.getBrandId() : 0, ImageUtilityActivity.capturedBitmap);
            } else {
                showMessage(getString(R.string.unable_to_get_image), true);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors are handed to the presenter together with the current product.
        presenter.handleError(msg,product);
    }

    public Context getViewContext() {
        return context.getApplicationContext();
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(getActivity(), DeviceConstants.permissions, () -> {
            openImagePicker();
        });
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down the fragment.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // The fragment itself is returned as the BaseView the base class works with.
        return this;
    }
}
