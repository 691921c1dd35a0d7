package alrelio.android.consumer.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.AppUtils;

/**
 * Intro pages shown once after the splash: Next steps through the OnboardingFragment pages, and
 * the last page or Skip marks onboarding as shown and goes on to login, or home when signed in.
 */
public class OnboardingActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    private int page;
    private int pageCount;

    /**
     * Opens onboarding at the given page; the partner intro passes 1, as it stands for the first.
     */
    public static Intent createIntent(int startPage, Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra("StartPage", startPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        baseToolbar.setVisibility(View.GONE);

        pageCount = getResources().getStringArray(R.array.onboarding_titles).length;
        page = Math.max(0, Math.min(getIntent().getIntExtra("StartPage", 1) - 1, pageCount - 1));
        showPage();
    }

    private void showPage() {
        loadFragment(OnboardingFragment.newInstance(page));
        btnNext.setText(page < pageCount - 1 ? R.string.next : R.string.get_started);
    }

    @OnClick(R.id.btnNext)
    public void onNext() {
        if (page < pageCount - 1) {
            page++;
            showPage();
        } else {
            finishOnboarding(this, dataManager);
        }
    }

    @OnClick(R.id.tvSkip)
    public void onSkip() {
        finishOnboarding(this, dataManager);
    }

    /**
     * Onboarding is shown once: the flag stops the splash from routing here again.
     */
    static void finishOnboarding(Activity activity, DataManager dataManager) {
        Hawk.put("isOnboardingShown", true);
        Class<?> next = AppUtils.restoreLoginState(dataManager) ? HomeActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        activity.finish();
    }

    @Override
    protected int getContainerId() {
        return R.id.onboardingContainer;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }
}
