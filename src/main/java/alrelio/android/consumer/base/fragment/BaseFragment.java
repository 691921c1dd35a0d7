package alrelio.android.consumer.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipboard.bottomsheet.BottomSheetLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import alrelio.android.consumer.DaggerConsumerComponent;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Base for the fragments of a BaseActivity. It injects the fragment from its activity's graph,
 * binds the views of {@link #createView} and hands the shared messages, progress and keyboard
 * helpers on to the activity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A screen whose graph its fragments are injected from.
     */
    public interface ComponentProvider {
        ActivityComponent getComponent();
    }

    // Filled by the fragment's members injector
    public Context context;
    public Context appContext;
    public Activity activity;
    public Dialog dialog;
    public BottomSheetLayout bottomSheetLayout;
    public Dialog bottomSheetDialog;
    public DataManager dataManager;
    public CleverTapTracker cleverTapTracker;

    // Set by the screens once their view is built / they are the main tab / they show the toolbar
    protected boolean viewCreated;
    protected boolean viewReady;
    protected boolean isMainFragment;
    protected boolean toolbarEnabled;

    /** The screen's own requests, cleared when the fragment goes. */
    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private Unbinder unbinder;

    /**
     * Injects the fragment from the given component, usually with {@code component.inject(this)}.
     */
    protected abstract void inject(alrelio.android.consumer.ActivityComponent component);

    /**
     * The view the fragment's presenters talk to, or null when it has no presenter.
     */
    protected abstract BaseView getPresenter();

    /**
     * Inflates the fragment's layout; its views are bound afterwards.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof ComponentProvider) {
            inject(DaggerConsumerComponent.builder()
                    .baseActivityModule(new ActivityModule(getPresenter()))
                    .activityComponent(((ComponentProvider) getActivity()).getComponent())
                    .build());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The hosting screen, or null when the fragment is not attached to a BaseActivity.
     */
    protected BaseActivity getHostActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Runs the action through the hosting screen, see {@link BaseActivity#performAction}.
     */
    protected void performAction(Runnable action, Runnable onRetry) {
        if (getHostActivity() != null) getHostActivity().performAction(action, onRetry);
    }

    public void displayMessage(String message, int duration, boolean isError) {
        if (getHostActivity() != null) getHostActivity().displayMessage(message, duration, isError);
    }

    public void showProgress(String message, boolean cancelable) {
        if (getHostActivity() != null) getHostActivity().showProgress(message, cancelable);
    }

    public void hideProgressDialog() {
        if (getHostActivity() != null) getHostActivity().hideProgressDialog();
    }

    public void hideKeyboard() {
        if (getHostActivity() != null) getHostActivity().hideKeyboard();
    }

    public void showKeyboard(EditText editText) {
        if (getHostActivity() != null) getHostActivity().showKeyboard(editText);
    }

    /**
     * Shows the host's toolbar, see {@link BaseActivity#setupToolbar}.
     */
    public void setupToolbar(String title, int textColor, int backgroundColor, int navigationIcon) {
        if (getHostActivity() != null) getHostActivity().setupToolbar(title, textColor, backgroundColor, navigationIcon);
    }

    /**
     * Sets the host's transition for the screen just started or finished.
     */
    protected void applyTransition(int enterAnim, int exitAnim) {
        if (getActivity() != null) getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Hands the fragment's presenter to the host, see {@link BaseActivity#attachView}.
     */
    protected void attachPresenter(BasePresenter presenter) {
        attachView(presenter);
    }

    protected void attachView(BasePresenter presenter) {
        if (getHostActivity() != null) getHostActivity().attachView(presenter);
    }

    /**
     * The session is over; the host clears it and starts again, see
     * {@link BaseActivity#showSessionExpired()}.
     */
    public void showSessionExpired() {
        if (getHostActivity() != null) getHostActivity().showSessionExpired();
    }

    protected void finishActivity() {
        if (getActivity() != null) getActivity().finish();
    }
}
