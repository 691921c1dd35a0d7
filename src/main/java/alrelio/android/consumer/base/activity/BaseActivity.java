package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import oppo.consumer.android.R;

import alrelio.android.consumer.DaggerConsumerComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;

/**
 * Base for the app's screens. It builds the screen's Dagger graph and injects the subclass, puts
 * the subclass layout under the shared toolbar, binds its views, and offers the messages, progress
 * dialog, keyboard and fragment helpers the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.ComponentProvider {

    // Filled by the screen's members injector
    public Dialog dialog;
    /**
     * The application context.
     */
    public Context context;
    public BottomSheetLayout bottomSheetLayout;
    /**
     * The screen's bottom sheet dialog; the progress message reuses it.
     */
    public Dialog bottomSheetDialog;
    public DataManager dataManager;
    public CleverTapTracker cleverTapTracker;
    /**
     * The activity as a Context; set through {@link ActivityInjector#injectContext}.
     */
    public Context activityContext;

    // Bound by BaseActivity_ViewBinding
    public Toolbar baseToolbar;
    public TextView tvToolbarTitle;

    /**
     * True when the screen was pushed over the previous one (back arrow), false when it was
     * opened as a new flow (cross). Read from the "isPushed" extra.
     */
    protected boolean isPushed;

    /**
     * The flow the screen was opened in, tracked with its clicks. Read from the "flow" extra.
     */
    protected String flow;

    /** Set by screens that show the shared toolbar. */
    protected boolean isToolbarEnabled;

    private alrelio.android.consumer.base.activity.ActivityComponent screenComponent;
    private Unbinder unbinder;
    private boolean resumed;
    private final List<Runnable> pendingActions = new ArrayList<>();
    private final List<Fragment> resultListeners = new ArrayList<>();

    /**
     * Injects the screen from the given component, usually with {@code component.inject(this)}.
     */
    protected abstract void inject(alrelio.android.consumer.ActivityComponent component);

    /**
     * The view the screen's presenters talk to, or null when the screen has no presenter.
     */
    protected abstract BaseView getPresenter();

    /**
     * Id of the view that holds the screen's fragments.
     */
    protected int getContainerId() {
        return R.id.baseContainer;
    }

    /**
     * Name the screen is tracked under.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    protected String getBrandName() {
        return null;
    }

    protected String getSubcategoryName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPushed = getIntent().getBooleanExtra("isPushed", true);
        flow = getIntent().getStringExtra("flow");
        screenComponent = DaggerActivityComponent.builder()
                .setActivityModule(new ActivityScreenModule(this))
                .setAppComponent(((AlrelioApp) getApplication()).getComponent())
                .build();
        inject(DaggerConsumerComponent.builder()
                .baseActivityModule(new ActivityModule(getPresenter()))
                .activityComponent(screenComponent)
                .build());
    }

    /**
     * The graph of this screen: API, schedulers, dialogs and the app-wide objects.
     */
    public alrelio.android.consumer.base.activity.ActivityComponent getComponent() {
        return screenComponent;
    }

    /**
     * The subclass layout goes below the shared toolbar, then its views are bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID,
                (ViewGroup) getWindow().getDecorView(), false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.activity_base);
        ViewGroup container = findViewById(R.id.baseContainer);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Shows the shared toolbar with the given title, colours and navigation icon; the icon closes
     * the screen like the back key.
     */
    public void setupToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        baseToolbar.setVisibility(View.VISIBLE);
        baseToolbar.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        baseToolbar.setNavigationIcon(navigationIcon);
        if (baseToolbar.getNavigationIcon() != null) {
            baseToolbar.getNavigationIcon().setTint(ContextCompat.getColor(this, textColor));
        }
        baseToolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvToolbarTitle.setText(title);
        tvToolbarTitle.setTextColor(ContextCompat.getColor(this, textColor));
    }

    /**
     * Attaches a presenter of this screen, see {@link #attachView(BasePresenter)}.
     */
    public void attachPresenter(BasePresenter presenter) {
        attachView(presenter);
    }

    /**
     * Called with each presenter the screen or one of its fragments attaches. Screens that are
     * also a view of some of these presenters override it to hand themselves to them.
     */
    public void attachView(BasePresenter presenter) {
    }

    /**
     * The fragment also receives the results of the activities this screen starts for a result
     * (for instance a flow the fragment runs through this activity), while it is added.
     */
    public void registerListener(Fragment fragment) {
        if (!resultListeners.contains(fragment)) resultListeners.add(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment listener : new ArrayList<>(resultListeners)) {
            if (listener.isAdded()) {
                listener.onActivityResult(requestCode, resultCode, data);
            } else {
                resultListeners.remove(listener);
            }
        }
    }

    /**
     * A call answered 401: the session is over. Clears it as logout does and starts again at the
     * splash screen, in a new task so that no screen of the old session stays behind it.
     */
    public void showSessionExpired() {
        if (isFinishing()) return;
        AppUtils.clearSession(dataManager);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces the fragment in {@link #getContainerId()}.
     */
    protected void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeScreen();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Runs when the screen comes to the front; runs the actions that waited for it.
     */
    public void resumeScreen() {
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            performAction(action, null);
        }
    }

    /**
     * Whether the screen is in front and not finishing.
     */
    public boolean canResume() {
        return resumed && !isFinishing();
    }

    /**
     * Runs the action once the screen is in front and the device is online. Offline, it says so
     * and runs onRetry if one is given; an action asked for while the screen is in the background
     * waits for {@link #resumeScreen()}.
     */
    public void performAction(Runnable action, Runnable onRetry) {
        if (!canResume()) {
            if (!isFinishing()) pendingActions.add(action);
            return;
        }
        if (isNetworkAvailable()) {
            action.run();
        } else {
            displayMessage(getString(R.string.please_connect_to_internet), Snackbar.LENGTH_LONG, true);
            if (onRetry != null) onRetry.run();
        }
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a message at the bottom of the screen for the given Snackbar duration; errors in red.
     */
    public void displayMessage(String message, int duration, boolean isError) {
        View root = findViewById(android.R.id.content);
        if (root == null || message == null) return;
        Snackbar snackbar = Snackbar.make(root, message, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this,
                isError ? R.color.errorRed : R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Shows the progress dialog with the message; cancelable lets back dismiss it.
     */
    public void showProgress(String message, boolean cancelable) {
        if (isFinishing()) return;
        bottomSheetDialog.setContentView(R.layout.dialog_progress);
        TextView tvMessage = bottomSheetDialog.findViewById(R.id.tvProgressMessage);
        tvMessage.setText(message);
        bottomSheetDialog.setCancelable(cancelable);
        bottomSheetDialog.show();
    }

    public void hideProgressDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
