/*
 * Shows the diagnosis start screen: two tappable rows that open StartDiagnosisFragment for a full
 * (type 1) or custom (type 2) diagnosis, and a history list below them. When the view is created,
 * setupView asks the presenter for server history, but only if OfflineState.isEnabled(), and
 * always asks it to run diagnostics. The presenter answers through onDataLoaded, which puts
 * locally saved results first and, on the lite variant, keeps only the last 120 hours. It then
 * fills the RecyclerView or shows a no-history message. A "diagnosisCompleted" bus event sets a
 * flag so that later resumes fetch the history again, and the button width measured in onCreate is
 * handed to every history adapter.
 */
package alrelio.android.consumer.diagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class DiagnosisSelectionFragment extends BaseFragment implements DiagnosisContracts.DiagnosisDataListener {


    @BindView(R.id.rlFullDiagnosis)
    RelativeLayout rlFullDiagnosis;
    @BindView(R.id.rlCustomDiagnosis)
    RelativeLayout rlCustomDiagnosis;
    @BindView(R.id.rvDiagnosisHistory)
    RecyclerView rvDiagnosisHistory;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.tvMsgDiagnosisHistory)
    TextView tvMsgDiagnosisHistory;
    /**
     * Set by the row click handlers just before navigating: 1 for full, 2 for custom. It is passed
     * on to StartDiagnosisFragment.newInstance.
     */
    private int diagnosisType;

    @Inject
    DiagnosisPresenter presenter;
    @Inject
    DataManager repository;
    @Inject
    DeviceIdentifiers userPrefs;
    /**
     * Computed once in onCreate, before any view exists, and given to each DiagnosisHistoryAdapter
     * so every row gets the same button width.
     */
    private int historyItemWidth;
    /**
     * Set by the bus event and never cleared in this class, so once one diagnosis finishes, every
     * later onResume refetches history.
     */
    private boolean diagnosisCompleted = false;

    public DiagnosisSelectionFragment() {
    }

    public static DiagnosisSelectionFragment newInstance() {

        Bundle args = new Bundle();

        DiagnosisSelectionFragment fragment = new DiagnosisSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler only records the event; the refetch itself happens in onResume.
        RxEventBus.subscribe("diagnosisCompleted", this, this::onDiagnosisCompleted);
        toolbarEnabled = true;
        // Needs resources and the Activity, which are available here because a fragment is
        // attached before onCreate runs.
        historyItemWidth = measureHistoryItemWidth();
        com.orhanobut.logger.Logger.d("bbbb " + historyItemWidth);
    }

    private void onDiagnosisCompleted(Object o) {
        diagnosisCompleted = true;
    }

    // Widest width the history item's action button needs for either of its labels
    private int measureHistoryItemWidth() {
        int widthMeasureSpec;
        int heightMeasureSpec;
        // With UNSPECIFIED the size is only a hint, so the button reports the width its text needs
        // rather than being limited to the screen width less 16dp on each side.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._16dp) * 2, View.MeasureSpec.UNSPECIFIED);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /*any*/, View.MeasureSpec.UNSPECIFIED);
        // Inflated with no parent only to be measured; this view is never added to the screen.
        Button view = LayoutInflater.from(getActivity()).inflate(R.layout.item_diagnosis_history, null).findViewById(R.id.btnRight);
        view.setText(R.string.book_repair_action_util);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int repairLength = view.getMeasuredWidth();
        view.setText(R.string.get_expert_help);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // Example: if the repair label measures 180px and the expert-help label 240px, 240 is
        // returned so that either label fits.
        return Math.max(repairLength, view.getMeasuredWidth());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (diagnosisCompleted && OfflineState.isEnabled())
            presenter.fetchDiagnosisData(repository.getUser(), userPrefs);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_diagnosis_selection, container, false);
    }


    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    @Override
    public void onDestroyView() {
        // The history requests answer into the views unbound below; setupView makes them again
        // when the view comes back.
        presenter.clearSubscriptions();
        super.onDestroyView();
    }


    @OnClick(R.id.rlFullDiagnosis)
    void setFullDiagnosis(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        diagnosisType = 1;
        navigateToStartDiagnosis();
    }

    @OnClick(R.id.rlCustomDiagnosis)
    void setCustomDiagnosis(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        diagnosisType = 2;
        navigateToStartDiagnosis();
    }


    @Override
    public void onDataLoaded(List<DiagnosisData> list, boolean b, String serverTime) {

        ArrayList<DiagnosisData> arrayList;
        if (list != null) {
            // Saved local results go in front of the server entries, so they are listed first; the
            // list passed in is itself modified.
            list.addAll(0, DiagnosisUtils.getAllSavedConvertedResults());
            com.orhanobut.logger.Logger.d("DiagnosisUtils.getAllSavedConvertedResults() " + DiagnosisUtils.getAllSavedConvertedResults());
        } else {
            // A null server list still gets the saved local results, so local history shows even
            // when the server returns nothing.
            list = new ArrayList<>();
            list.addAll(0, DiagnosisUtils.getAllSavedConvertedResults());
        }
        if (list.size() > 0) {
            // Only entries created within the last 120 hours are kept, so a non-empty list can
            // filter down to nothing and reach the no-history branch below.
            if (ManufacturerChecks.isLiteVariant) {
                arrayList = (ArrayList) filterRecentDiagnoses(list);
            } else {
                // Copied so the adapter always receives an ArrayList, whatever List type the
                // presenter passed.
                arrayList = new ArrayList<>(list);
            }
            if (arrayList.size() > 0) {
                rvDiagnosisHistory.setVisibility(View.VISIBLE);
                tvMsgDiagnosisHistory.setVisibility(View.GONE);
                rvDiagnosisHistory.setHasFixedSize(false);
                // A new layout manager and adapter are set on every load, replacing what the list
                // showed before rather than updating it.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvDiagnosisHistory.setLayoutManager(linearLayoutManager);
                DiagnosisHistoryAdapter adapter = new DiagnosisHistoryAdapter(getActivity(), this, arrayList, userPrefs, historyItemWidth);
                rvDiagnosisHistory.setAdapter(adapter);
            } else {
                tvMsgDiagnosisHistory.setText(context.getString(R.string.no_history_found));
                rvDiagnosisHistory.setVisibility(View.GONE);
                tvMsgDiagnosisHistory.setVisibility(View.VISIBLE);
            }
        } else {
            tvMsgDiagnosisHistory.setText(context.getString(R.string.no_history_found));
            rvDiagnosisHistory.setVisibility(View.GONE);
            tvMsgDiagnosisHistory.setVisibility(View.VISIBLE);
        }

    }

    private List<DiagnosisData> filterRecentDiagnoses(List<DiagnosisData> history) {
        // Runs synchronously: blockingGet returns only after the filter has gone through every
        // entry on the calling thread.
        return Observable.<DiagnosisData>fromIterable((Iterable<? extends DiagnosisData>) FallbackValue.of(history, new ArrayList<>()).get()).filter(this::isRecent).toList().blockingGet();
    }

    private boolean isRecent(DiagnosisData diagnosisData) {
        Date date = parseCreatedDate(diagnosisData);
        // Entries whose date cannot be parsed count as not recent and are dropped.
        return date != null && isWithinHours(date, 120);
    }

    private boolean isWithinHours(Date date, int i) {
        long diff = System.currentTimeMillis() - date.getTime();
        // The window runs from 0 to i hours in milliseconds, inclusive. For i = 120 that is
        // 120*60*60*1000 = 432,000,000, well within int range. A negative diff, from a created
        // date ahead of the device clock, is rejected.
        return 0 <= diff && diff <= i * 60 * 60 * 1000;
    }

    private Date parseCreatedDate(DiagnosisData diagnosisData) {
        Date date = null;
        try {
            // First tries text with a 'T' separator, milliseconds and a numeric zone offset such
            // as +0530.
            date = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH))
                    .parse(diagnosisData.getCreatedDate());
        } catch (ParseException e) {

            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            try {
                // Falls back to space-separated text without milliseconds or zone, read in the
                // device's default time zone. If this also fails, null is returned.
                date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))
                        .parse(diagnosisData.getCreatedDate());
            } catch (ParseException e1) {
                com.orhanobut.logger.Logger.d("Date Parsing Error");
            }
        }
        return date;
    }

    public void navigateToStartDiagnosis() {
        // The fragment manager is null when the fragment is not attached, in which case the click
        // does nothing.
        if (getFragmentManager() == null) return;
        FragmentNavigator.loadFragment(getFragmentManager(), R.id.diagnosis_container, StartDiagnosisFragment.newInstance(diagnosisType), true);
    }


    public void setupView() {
        setupToolbar(getString(R.string.diagnose_action_util), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // History is requested only when offline state is enabled, but diagnostics run on every
        // call.
        if (OfflineState.isEnabled())
            presenter.fetchDiagnosisData(repository.getUser(), userPrefs);

        presenter.runDiagnostics();
    }

    @Override
    protected void performAction(Runnable netConnected, Runnable conRetry) {
        super.performAction(netConnected, conRetry);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void showMessage(String messaages, boolean isError) {

    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        loader.setVisibility(View.GONE);

    }


}
