/*
 * Lets a user pick up to four issues for a product from a grid that the presenter fetches, and
 * attach a written description, a voice note and images collected on separate screens opened for a
 * result. Those results come back through onActivityResult and are kept in fields. They are
 * re-applied in onResume, which keeps the shared attachment list and the done ticks in step. The
 * add button then takes one of two paths. When the arguments ask for a result, it goes on to
 * request-state choice, pickup instructions or confirmation, handing forward the updated arguments
 * bundle. Otherwise it saves issues and files through the presenter and opens tracking once both
 * saves succeed.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import com.google.android.material.snackbar.Snackbar;

public class IssuesFragment extends BaseFragment implements IssuesContract.IssuesView {
    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.ivWriteIssueDone)
    ImageView ivWriteIssueDone;
    @BindView(R.id.ivIssueVoiceDone)
    ImageView ivIssueVoiceDone;
    @BindView(R.id.ivIssueImageDone)
    ImageView ivIssueImageDone;
    @BindView(R.id.btnAddIssues)
    Button btnAddIssues;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlIssues)
    RelativeLayout rlIssues;
    @BindView(R.id.llCustomIssues)
    LinearLayout llCustomIssues;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    /**
     * Recreated on every showIssues call and null until the first list arrives, which
     * updateWriteIssueState checks before touching selection.
     */
    private IssuesAdapter issuesAdapter;

    private ConsumerProduct product;
    private ArrayList<AttachFile> issueImages;
    private AttachFile issueVoice;
    private String issueDescription;

    /**
     * Read from IsSetResult: true sends the add button down the confirm path, false submits
     * straight away.
     */
    private boolean setResult;
    /**
     * Backing list for the grid, replaced by each showIssues call and read by the adapter through
     * ItemSource. While empty it means no list has arrived yet, and ensureIssuesLoaded uses that
     * to decide whether to fetch.
     */
    private ArrayList<AdapterItem> issueItems = new ArrayList<>();
    /**
     * Holds the voice note and the images together, told apart by AttachFile type audio or image.
     * Each update removes its own type before adding, so repeated resumes never duplicate a file.
     */
    private ArrayList<AttachFile> attachments;

    /**
     * The bundle the fragment was created with. updateServiceRequest and navigateToConfirm write
     * into it and pass it to the next fragment.
     */
    private Bundle arguments;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Set by the two presenter callbacks. Tracking opens only when both are true, whichever reply
     * arrives last.
     */
    private boolean areFilesSaved;
    private boolean isIssueSaved;
    private int imageCount;
    private boolean hasVoice;
    private PickupInstructions pickupInstructions;
    /**
     * Position of the last selected other issue, or -1 for none; its selection then follows
     * whether a description exists.
     */
    private int pendingIssuePosition = -1;

    @Inject
    IssuesPresenter presenter;

    public IssuesFragment() {
        attachments = new ArrayList<>();
        areFilesSaved = false;
        isIssueSaved = false;
        hasVoice = false;
        imageCount = 0;
    }

    /**
     * Packs the values under the keys readArguments reads, except flow, which navigateToTrack
     * takes from the host activity's intent instead. No PickUpInstructions are put, so fragments
     * made here skip the pickup step.
     */
    public static IssuesFragment newInstance(ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest, boolean b, String flow) {

        IssuesFragment fragment = new IssuesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putBoolean("IsSetResult", b);
        bundle.putString("flow", flow);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the caller's bundle as is, which lets it carry PickUpInstructions, a key the other
     * overload never puts.
     */
    public static IssuesFragment newInstance(Bundle bundle) {
        IssuesFragment addIssuesFragment = new IssuesFragment();
        addIssuesFragment.setArguments(bundle);
        return addIssuesFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issues, container, false);
        return view;
    }

    @Override
    protected String getBrandName() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupToolbar(getString(R.string.add_issues), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        readArguments();
    }

    /**
     * Runs on every onViewCreated, including when the view is rebuilt after returning from the
     * next fragment; ensureIssuesLoaded then skips the fetch because issueItems is kept. Without a
     * product no fetch is made and an error is shown.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            com.orhanobut.logger.Logger.i("Data received");
            product = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            setResult = arguments.getBoolean("IsSetResult", false);
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
        }

        if (product != null) {
            ensureIssuesLoaded();
            applyBrandVisibility();
        } else {
            com.orhanobut.logger.Logger.d((Object) "consumerProduct not received");
            showMessage(getString(R.string.something_went_wrong), true);
        }

    }

    /**
     * For a brand that AppUtils2.isRestrictedBrand reports, llCustomIssues is hidden and the
     * header asks the user to choose from the list; other brands keep the layout defaults.
     */
    private void applyBrandVisibility() {
        if (product != null && AppUtils2.isRestrictedBrand(product.getBrandID())) {
            llCustomIssues.setVisibility(View.GONE);
            tvHeader.setText(getString(R.string.select_from_below));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the grid from the items already held. Selection lives on each Issue, so choices
        // survive a trip to the write, voice or image screen. While the first fetch runs nothing is
        // held, and the loader stays until the reply. The three updates re-sync the attachments
        // and the done ticks with the results held.
        if (!issueItems.isEmpty()) {
            showIssues(issueItems);
        }
        updateDescriptionState();
        updateVoiceState();
        updateImageState();
    }

    private void updateDescriptionState() {
        if (!TextUtils.isEmpty(issueDescription)) {
            updateWriteIssueState(true);
        } else {
            updateWriteIssueState(false);
        }
    }

    /**
     * Audio is removed before the voice note is added, so at most one voice entry exists even
     * though onResume calls this every time.
     */
    private void updateVoiceState() {
        if (issueVoice != null) {
            hasVoice = true;
            removeAudioAttachments();
            attachments.add(issueVoice);
            setVoiceDone(true);
        } else {
            hasVoice = false;
            removeAudioAttachments();
            setVoiceDone(false);
        }
    }

    /**
     * Works the same way for images: all image entries are replaced by the current issueImages,
     * and a null or empty list clears them and resets imageCount to 0.
     */
    private void updateImageState() {
        if (issueImages != null && issueImages.size() > 0) {
            com.orhanobut.logger.Logger.d((Object) "issue images found");
            imageCount = issueImages.size();
            removeImageAttachments();
            attachments.addAll(issueImages);
            setImageDone(true);
        } else {
            imageCount = 0;
            com.orhanobut.logger.Logger.d((Object) "issue images removed");
            removeImageAttachments();
            setImageDone(false);
        }
    }

    /**
     * Request codes 50, 51 and 52 match those passed by writeIssue, speakIssue and
     * uploadIssueImage. A null intent leaves the held values unchanged, while a returned intent
     * without the extra sets that value to null and clears it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 50:
                    issueDescription = data.getStringExtra("IssueDescription");
                    updateDescriptionState();
                    break;
                case 51:
                    issueVoice = data.getParcelableExtra("IssueVoice");
                    updateVoiceState();
                    break;
                case 52:
                    issueImages = data.getParcelableArrayListExtra("IssueImages");
                    updateImageState();
                    break;
            }
        }
    }

    public void ensureIssuesLoaded() {
        if (issueItems.isEmpty()) {
            requestIssues();
        }
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
    }

    /**
     * Fetches by subcategory and brand; the presenter answers through showIssues.
     */
    private void requestIssues() {
        presenter.fetchIssues(product.getProductSubCategoryID(), product.getBrandID());
    }

    /**
     * Shows the loader and hides the list. clearUserSession does the reverse and also hides the
     * progress dialog.
     */
    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.VISIBLE);
        rlIssues.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showProgress(message, false);
    }

    @Override
    public void clearUserSession() {
        rlLoader.setVisibility(View.GONE);
        rlIssues.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * Called after every toggle and every description, voice or image change, so the button always
     * reflects isAnySelected.
     */
    private void updateAddButtonVisibility() {
        btnAddIssues.setVisibility(IssuesAdapter.isAnySelected(issueItems) ? View.VISIBLE : View.GONE);
    }

    /**
     * With setResult, at least one selected issue is required. Request states are fetched only
     * when the product both allows them and has valid ones, and the presenter then calls
     * showRequestStates. Without setResult nothing is checked here and submitIssues runs.
     */
    @OnClick(R.id.btnAddIssues)
    public void addIssues() {
        if (setResult) {
            if (IssuesAdapter.isAnySelected(issueItems)) {
                if (product.isRequestStateSelectionAllowed() && product.isAllowedRequestStatesValid()) {
                    presenter.getRequestStates(product.getConsumerProductID());
                } else {
                    navigateToConfirm();
                }
            } else {
                showMessage(getString(R.string.please_select_at_least_one_issue), true);
            }
        } else {
            submitIssues();
        }
    }

    /**
     * Writes the description and a copy of the selected issues, or null when none are picked, into
     * the request. It then stores the request back under ConsumerServiceRequest so the next
     * fragment built from arguments sees the change. arguments is non-null whenever serviceRequest
     * is, because both come from readArguments.
     */
    private void updateServiceRequest() {
        if (serviceRequest != null) {
            serviceRequest.setDescription(issueDescription);
            if (IssuesAdapter.isAnySelected(issueItems)) {
                serviceRequest.setIssues(new ArrayList<Issue>(IssuesAdapter.getSelectedIssues(issueItems)));
            } else {
                serviceRequest.setIssues(null);
            }

            arguments.remove("ConsumerServiceRequest");
            arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        }

    }

    /**
     * Starts both saves at once. An empty selection or an empty attachment list counts as an
     * immediate success. So with nothing selected and no files, both flags are set synchronously
     * and tracking opens straight away; otherwise the second presenter reply to arrive triggers
     * it.
     */
    private void submitIssues() {
        updateServiceRequest();
        if (IssuesAdapter.isAnySelected(issueItems)) {
            presenter.addIssues(serviceRequest.getConsumerServiceRequestID(), issueDescription, new ArrayList<Issue>(IssuesAdapter.getSelectedIssues(issueItems)));
        } else {
            showAddResult(true, "");
        }
        if (attachments.size() > 0) {
            presenter.submitRequestDocs(attachments);
        } else {
            showDocsResult(true, "");
        }
    }

    /**
     * Files go under IssueFiles, and the key is removed when there are none so that an earlier
     * list does not linger. The pickup step comes first only when the instructions have at least
     * one valid entry for the request's service type.
     */
    private void navigateToConfirm() {
        updateServiceRequest();
        if (attachments.size() > 0) {
            arguments.remove("IssueFiles");
            arguments.putParcelableArrayList("IssueFiles", attachments);
        } else {
            arguments.remove("IssueFiles");
        }


        if (pickupInstructions != null && !pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty()) {
            FragmentNavigator.replaceFragment(this, PickupInstructionsFragment.newInstance(arguments), true);
        } else {
            FragmentNavigator.replaceFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
        }
    }


    @Override
    public void showIssues(final ArrayList<AdapterItem> items) {
        // Hides the loader first, so even an empty reply reveals the list area; the grid itself is
        // rebuilt only when items exist.
        clearUserSession();
        issueItems = items;
        if (issueItems != null && issueItems.size() > 0) {
            // The grid has one span per pixel of usable width, so each issue spans its measured text width
            final int spanCount = AppUtils.getScreenWidth() - (2 * getResources().getDimensionPixelSize(R.dimen._16dp));
            // Example: on a 1080 px screen where _16dp is 48 px, spanCount is 1080 - 96 = 984. An
            // issue measured at 300 takes 300 spans, so several short issues share a row.
            for (int i = 0; i < issueItems.size(); i++) {
                // Only items of view type 2 carry an Issue; other items get no span here.
                if (issueItems.get(i).getViewType() == 2) {
                    String text = ((Issue) issueItems.get(i).getData()).getDisplayText();
                    ((Issue) issueItems.get(i).getData()).setSpan(IssuesAdapter.measureItemWidth(context, text, spanCount));
                }
            }
            // The adapter reads items and changes selection through this callback, always against
            // the current issueItems field.
            issuesAdapter = new IssuesAdapter(new IssuesAdapter.ItemSource() {
                @Override
                public int getCount() {
                    return issueItems.size();
                }

                @Override
                public List<AdapterItem> getItems() {
                    return issueItems;
                }

                @Override
                public AdapterItem getItem(int position) {
                    return issueItems.get(position);
                }

                // Selecting an issue named other, other issue or others, in any letter case,
                // remembers its position and opens the write screen when no description exists
                // yet. updateWriteIssueState later keeps that issue selected only if a description
                // comes back.
                @Override
                public void notifyItemToggled(int position) {
                    updateAddButtonVisibility();
                    Issue selectedIssue = (Issue) issueItems.get(position).getData();
                    if (selectedIssue.isSelected() && ("other".equalsIgnoreCase(selectedIssue.getIssue()) || "other issue".equalsIgnoreCase(selectedIssue.getIssue()) || "others".equalsIgnoreCase(selectedIssue.getIssue()))) {
                        pendingIssuePosition = position;
                        if (TextUtils.isEmpty(issueDescription)) {
                            writeIssue();
                        }
                    }
                }

                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public void onMaxReached() {
                    showMessage(getString(R.string.cant_select_more_than_4_issue), true);
                }

                @Override
                public boolean isIssueDisabled(Issue issue) {
                    return false;
                }

                // Selection is stored on the Issue itself and then that row is redrawn.
                @Override
                public void setItemSelected(int position, boolean selected) {
                    ((Issue) issueItems.get(position).getData()).setSelected(selected);
                    issuesAdapter.notifyItemChanged(position);
                }

                @Override
                public int getMaxSelectable() {
                    return 4;
                }
            });

            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items of view type 1 fill a whole row, while the rest use their stored span.
                    // That span is capped at spanCount because GridLayoutManager rejects a span
                    // size larger than its span count.
                    if (issuesAdapter.getItem(position).getViewType() == 1) {
                        return spanCount;
                    } else {
                        int span = ((Issue) issuesAdapter.getItem(position).getData()).getSpan();
                        if (span >= spanCount) {
                            span = spanCount;
                        }
                        return span;
                    }
                }
            });

            rvIssues.setLayoutManager(layoutManager);
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);

        }
    }

    /**
     * Also called from notifyItemToggled. The current description is passed so the write screen
     * can start from it, and the reply returns with request code 50.
     */
    @OnClick(R.id.rlWriteIssue)
    public void writeIssue() {
        startActivityForResult(WriteIssueActivity.newIntent(context, issueDescription, false, false), 50);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Needs serviceRequest and product to be non-null; the reply returns with code 52.
     */
    @OnClick(R.id.rlAddIssueImage)
    public void uploadIssueImage() {
        startActivityForResult(IssueImagesActivity.createIntent(context, serviceRequest.getConsumerServiceRequestID(), issueImages, false, false, product.getBrandID()), 52);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick(R.id.rlAddIssueVoice)
    public void speakIssue() {
        // Same preconditions as uploadIssueImage; the reply returns with code 51.
        startActivityForResult(SpeakIssueActivity.newIntent(context, serviceRequest.getConsumerServiceRequestID(), issueVoice, false, false, false, product.getBrandID()), 51);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Besides setting the tick, this drives the pending other issue: a description selects it and
     * no description deselects it. Example: the user taps Others at position 3 and returns with no
     * text, so position 3 is cleared.
     */
    public void updateWriteIssueState(boolean val) {
        if (val) {
            ivWriteIssueDone.setVisibility(View.VISIBLE);
            if (issuesAdapter != null && pendingIssuePosition != -1) {
                issuesAdapter.setItemSelected(pendingIssuePosition, true);
            }
        } else {
            ivWriteIssueDone.setVisibility(View.GONE);
            if (issuesAdapter != null && pendingIssuePosition != -1) {
                issuesAdapter.setItemSelected(pendingIssuePosition, false);
            }
        }
        updateAddButtonVisibility();

    }

    /**
     * Each tick change also refreshes the add button, as setVoiceDone does.
     */
    public void setImageDone(boolean val) {
        if (val) {
            ivIssueImageDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueImageDone.setVisibility(View.GONE);
        }
        updateAddButtonVisibility();
    }

    public void setVoiceDone(boolean val) {
        if (val) {
            ivIssueVoiceDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueVoiceDone.setVisibility(View.GONE);
        }
        updateAddButtonVisibility();
    }

    /**
     * Returns early when the fragment is detached, since inflating and showing the sheet needs a
     * live context. Only rvList is used; the sheet's ListView and next button are hidden.
     * FallbackValue supplies an empty title and an empty list in place of missing values.
     */
    @Override
    public void showRequestStates(RequestStateResponse response) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_list, null, false);
        TextView tvBottomsheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        ListView bottomSheetList = sheetView.findViewById(R.id.bottomSheetList);
        RecyclerView rvList = sheetView.findViewById(R.id.rvList);
        Button btnNext = sheetView.findViewById(R.id.btnNext);
        bottomSheetList.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        tvBottomsheetTitle.setText(FallbackValue.of(response.getHeader(), "").get());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RequestStateAdapter requestStateAdapter = new RequestStateAdapter(FallbackValue.of(response.getRequestStates(), new ArrayList<RequestState>()).get(), context, (v, obj) -> {
            onRequestStateSelected(v, obj);
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(requestStateAdapter);
        rvList.setHasFixedSize(true);

        // Without any request states to choose from, continue straight to confirmation
        if (FallbackValue.of(response.getRequestStates(), new ArrayList<>()).get().isEmpty()) {
            navigateToConfirm();
        } else {
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
        }
    }

    /**
     * Stores the chosen state's ID on the request before navigateToConfirm copies the request into
     * arguments, so this order must be kept.
     */
    private void onRequestStateSelected(View v, Object obj) {
        RequestState requestState = (RequestState) obj;
        serviceRequest.setRequestStateID(requestState.getRequestStateID());
        bottomSheetDialog.dismiss();
        navigateToConfirm();
    }


    /**
     * Matches are collected first and removed in one step, because removing from the list while
     * iterating it would throw ConcurrentModificationException. A null list is replaced with an
     * empty one.
     */
    private void removeImageAttachments() {
        ArrayList<AttachFile> toRemove = new ArrayList<>();
        if (attachments != null) {
            for (AttachFile attachment : attachments) {
                if (attachment.getType().equalsIgnoreCase("image")) {
                    toRemove.add(attachment);
                }
            }
            attachments.removeAll(toRemove);
        } else {
            attachments = new ArrayList<>();
        }

    }

    /**
     * Same as removeImageAttachments, for type audio.
     */
    private void removeAudioAttachments() {
        ArrayList<AttachFile> toRemove = new ArrayList<>();
        if (attachments != null) {
            for (AttachFile attachment : attachments) {
                if (attachment.getType().equalsIgnoreCase("audio")) {
                    toRemove.add(attachment);
                }
            }
            attachments.removeAll(toRemove);
        } else {
            attachments = new ArrayList<>();
        }
    }

    /**
     * Records the outcome either way. A failure shows the message, and tracking stays blocked
     * until a later success.
     */
    @Override
    public void showAddResult(boolean success, String message) {
        isIssueSaved = success;
        if (success) {
            tryNavigateToTrack();
        } else {
            showMessage(message, true);
        }
    }

    /**
     * Mirror of showAddResult for the attached files.
     */
    @Override
    public void showDocsResult(boolean success, String message) {
        areFilesSaved = success;
        if (success) {
            tryNavigateToTrack();
        } else {
            showMessage(message, true);
        }
    }

    // Leaves the screen only once both the issues and the attached files are saved
    private void tryNavigateToTrack() {
        if (isIssueSaved && areFilesSaved) {
            navigateToTrack();
        }
    }

    /**
     * Starts tracking in a new, cleared task so back does not return to the issue flow, then
     * finishes the host activity. The flow value is read from the host activity's intent.
     */
    private void navigateToTrack() {
        Intent mainIntent = TrackRequestActivity.newIntent(context, product, serviceRequest, "RequestSubmittedScreen", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, getActivity().getIntent().getStringExtra("flow"));
        startActivity(mainIntent);
        finishActivity();
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Drops presenter subscriptions before teardown so no reply reaches this fragment after it is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "Add Issues";
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }
}
