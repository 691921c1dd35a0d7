/*
 * Fragment that lists the documents for a service request and lets the user download them or have
 * them emailed. onViewCreated shows the host toolbar and reads the arguments bundle; if that
 * bundle holds a ConsumerServiceRequest, setup fills in the description text, shows or hides the
 * continue button and asks the presenter for logistics details. showLogisticsDetails caches the
 * result and fills the list, and tapping an item downloads it through DownloadManager once storage
 * permission is held. The email dialog sends the address to the presenter, and onDocumentsSent
 * closes that dialog and shows a confirmation sheet. The continue button hands the same arguments
 * bundle on to RaiseRequestResponseFragment.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class DownloadPickupDocumentsFragment extends BaseFragment implements PickupDocumentsContract.PickupDocumentsView {

    private ConsumerServiceRequest serviceRequest;
    private Vendor vendor;
    /**
     * The bundle is kept so that next can pass it unchanged to the following fragment.
     */
    private Bundle arguments;

    private String referenceId;
    /**
     * Read from the "listener" argument, with 7 as the default when the key is absent; the value 7
     * hides the continue button.
     */
    private int listenerType;

    /**
     * Holds the email dialog once it has been built; hideLoading and onDocumentsSent dismiss it if
     * it is showing.
     */
    private Dialog descriptionDialog;
    /**
     * Cached from showLogisticsDetails, so a later setup reuses it instead of calling the
     * presenter again.
     */
    private PickupDropLogisticsDetails logisticsDetails;

    @BindView(R.id.tvDocumentsDescription)
    TextView tvDocumentsDescription;
    @BindView(R.id.rvPickupDocument)
    RecyclerView rvPickupDocument;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlDocuments)
    RelativeLayout rlDocuments;
    @BindView(R.id.btnGotDocuments)
    Button btnGotDocuments;

    @Inject
    PickupDocumentsPresenter presenter;

    public static DownloadPickupDocumentsFragment newInstance(Bundle args) {
        DownloadPickupDocumentsFragment fragment = new DownloadPickupDocumentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_documents, container, false);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Assumes the host is a RaiseRequestResponseActivity; any other host throws
            // ClassCastException here.
            RaiseRequestResponseActivity activity = (RaiseRequestResponseActivity) getActivity();
            activity.baseToolbar.setVisibility(View.VISIBLE);
        }

        setupToolbar(getString(R.string.documents), R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back);
        readArguments();
    }

    private void readArguments() {
        arguments = getArguments();

        if (arguments != null) {
            Logger.i("Data received in arguments");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            vendor = arguments.getParcelable("Vendor");
            // Defaults to an empty string, which the check below treats the same as a missing
            // reference ID.
            referenceId = arguments.getString("ReferenceID", "");
            listenerType = arguments.getInt("listener", 7);

            if (serviceRequest != null) {
                // If the arguments give no reference ID, the service request's own reference ID is
                // used; that ID later forms part of each download's file name.
                if (TextUtils.isEmpty(referenceId)) {
                    referenceId = serviceRequest.getReferenceID();
                }

                // setup runs only with a service request, because each of its steps dereferences
                // serviceRequest.
                setup();
            } else {
                Logger.d("ConsumerProduct or ConsumerServiceRequest null");
            }

        } else {
            Logger.d("Data not received in arguments");
        }
    }

    public void setup() {
        showDescription();
        updateDownloadButton();
        loadLogisticsDetails();
    }

    private void showDescription() {
        if (vendor != null) {
            String vendorName = "";

           // The display name wins; the vendor name is used only when the display name is empty.
           // If both are empty, an empty string is formatted into the disclaimer.
           if (!TextUtils.isEmpty(vendor.getDisplayName())) {
                vendorName = vendor.getDisplayName();
           } else if (!TextUtils.isEmpty(vendor.getVendorName())) {
                vendorName = vendor.getVendorName();
           }

            tvDocumentsDescription.setText(String.format(getString(R.string.vendor_pickup_documents_disclaimer), vendorName));
        } else {
            tvDocumentsDescription.setText(R.string.pickup_documents_disclaimer);
        }

        // Service type IDs 23 and 17 replace whatever text was set above, including the vendor
        // text.
        if (serviceRequest.getServiceTypeID() == 23 ||
                serviceRequest.getServiceTypeID() == 17) {
            tvDocumentsDescription.setText(R.string.drop_off_documents_disclaimer);
        }
    }

    private void updateDownloadButton() {
        // Example: with no "listener" argument, listenerType is 7 and the button is GONE; any
        // other value shows it.
        btnGotDocuments.setVisibility(listenerType == 7 ? View.GONE : View.VISIBLE);
    }

    private void loadLogisticsDetails() {
        // With no cached details, the presenter is asked for them by request ID; otherwise the
        // cached copy is redrawn directly.
        if (logisticsDetails == null) {
            presenter.loadLogisticsDetails(serviceRequest.getConsumerServiceRequestID());
        } else {
            showLogisticsDetails(logisticsDetails);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses any open email dialog, then shows the loader panel and hides the document
        // list.
        if (descriptionDialog != null && descriptionDialog.isShowing()) descriptionDialog.dismiss();

        rlLoader.setVisibility(View.VISIBLE);
        rlDocuments.setVisibility(View.GONE);
    }

    @Override
    public void clearUserSession() {
        // Restores the content: the loader panel is hidden and the document list is shown.
        rlLoader.setVisibility(View.GONE);
        rlDocuments.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean hideLoading) {
        // The hideLoading flag is passed straight through to displayMessage, together with a long
        // Snackbar duration.
        displayMessage(message, Snackbar.LENGTH_LONG, hideLoading);
    }

    @Override
    public void showLogisticsDetails(PickupDropLogisticsDetails details) {
        // The value is cached even when it is null or has no documents; in that case the list is
        // left as it was.
        logisticsDetails = details;

        if (logisticsDetails != null && logisticsDetails.getLogisticsDocs() != null && !logisticsDetails.getLogisticsDocs().isEmpty()) {
            // A new adapter is built on each call, and item clicks go to onDocumentClicked.
            PickupDocumentsAdapter adapter = new PickupDocumentsAdapter(logisticsDetails.getLogisticsDocs(), (view, data) -> onDocumentClicked(view, data));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvPickupDocument.setLayoutManager(layoutManager);
            rvPickupDocument.setAdapter(adapter);
            rvPickupDocument.setHasFixedSize(true);
        }
    }

    private void onDocumentClicked(View view, Object payload) {
        Logger.d("Clicked document : " + (new Gson()).toJson(payload));
        // The cast assumes every adapter payload is a PickupDocuments instance.
        downloadWithPermission((PickupDocuments) payload);
    }

    private void downloadWithPermission(PickupDocuments document) {
        // enqueueDownload is handed over as the action to run under the storage-write permission.
        PermissionHelper.runWithPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> enqueueDownload(document));
    }

    private void enqueueDownload(PickupDocuments document) {
        // Returns without a message if no reference ID is known or the fragment has been detached.
        if (referenceId == null || getActivity() == null) return;

        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Example: image text "Invoice" with reference ID "R1" gives "Invoice-R1.pdf", used both
        // as the notification title and as the file name in the public Downloads folder.
        String name = document.getImageText() + "-" + referenceId + ".pdf";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(document.getImageUrl()));
        request.setTitle(name);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // This check runs only when assertions are enabled; otherwise a null service fails at
        // enqueue.
        assert downloadManager != null;
        downloadManager.enqueue(request);

        // Passing false leaves the loading state as it is while the download runs in the
        // background.
        showMessage(getString(R.string.downloading), false);
    }

    @OnClick(R.id.btnGotDocuments)
    public void next() {
        FragmentNavigator.replaceFragment(this, RaiseRequestResponseFragment.newInstance(arguments), true);
    }

    @OnClick(R.id.llEmailDocs)
    public void showDescriptionBS() {
        // The dialog is stored in descriptionDialog so that the dismissal in hideLoading and
        // onDocumentsSent can find it.
        descriptionDialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, true, true);

        TextView noticeTitle = descriptionDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = descriptionDialog.findViewById(R.id.tvDescription);
        EditText etLabel = descriptionDialog.findViewById(R.id.etInput);
        Button btnNo = descriptionDialog.findViewById(R.id.btnNo);
        Button btnYes = descriptionDialog.findViewById(R.id.btnYes);

        // Send starts disabled with the disabled background; from then on the watcher below keeps
        // its state in step with whether the input is empty.
        btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);

        etLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher is attached before this prefill, so a non-empty stored email enables Send at
        // once.
        etLabel.setText(dataManager.getString("ConsumerEmail"));
        etLabel.setHint(getString(R.string.hint_enter_here));
        etLabel.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        // Only the title, input and Send button stay visible in this dialog.
        btnNo.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);

        btnYes.setText(R.string.send);
        noticeTitle.setText(R.string.email_documents);

        btnYes.setOnClickListener(view -> sendEmail(etLabel, view));
        // Dismissing the dialog in any way, including by the confirmation flow, hides the soft
        // keyboard.
        descriptionDialog.setOnDismissListener(dialogInterface -> onEmailDialogDismissed(dialogInterface));
        descriptionDialog.show();

        etLabel.requestFocus();
    }

    private void sendEmail(EditText etLabel, View view) {
        // The address is trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        String email = etLabel.getText().toString().trim();

        if (!TextUtils.isEmpty(email) && StringUtils.isValidEmail(email)) {
            hideKeyboard();
            // The dialog stays open here; onDocumentsSent dismisses it once the presenter reports
            // success.
            presenter.sendDocsByEmail(serviceRequest.getConsumerServiceRequestID(), email);
            return;
        }

        // Passing true asks displayMessage to hide the loading state along with the error.
        showMessage(getString(R.string.email_notValid), true);
    }

    private void onEmailDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
    }

    @Override
    public void onDocumentsSent() {
        // The email dialog is closed before the confirmation sheet is shown.
        if (descriptionDialog != null && descriptionDialog.isShowing()) descriptionDialog.dismiss();

        String message = getString(R.string.pickup_documents_mailed_successfully);
        // The same service type IDs, 23 and 17, switch the confirmation to the drop-off wording.
        if (serviceRequest.getServiceTypeID() == 23 ||
                serviceRequest.getServiceTypeID() == 17) {
            message = getString(R.string.drop_off_documents_mailed_successfully);
        }

        // A success message, so it is not shown in the error colour.
        AppUtils.showBottomSheetMessage(dialog, context, message, false, getString(R.string.ok_i_will_do_it),
                () -> closeMailedDialog(), true);
    }

    private void closeMailedDialog() {
        // Skips the dismissal if the fragment is no longer attached to an activity.
        if (getActivity() == null) return;

        // Dismisses the injected dialog, which is the one the confirmation bottom sheet was shown
        // in.
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Presenter subscriptions are cleared before the base class tears down, and only if
        // injection produced a presenter.
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // The fragment itself is the BaseView that the base class works with.
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Logistic Instructions Screen";
    }

}
