/*
 * Shows a splash screen with two actions. Each records the tap with CleverTap, opens
 * OnboardingActivity and finishes the hosting activity. The Next button builds its intent with
 * OnboardingActivity.createIntent(1, context), while Later uses a plain intent for that activity.
 * Both add the single-top and new-task flags and slide the new screen in from the right.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.onboarding.OnboardingActivity;

public class SplashKotakFragment extends BaseFragment{

    /**
     * Passed as the last argument to trackViewClick next to getScreenName(), so every click event
     * from this screen carries this label.
     */
    private final String screenName = "SplashKotak";

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_kotak, container, false);

    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.btnNext})
    public void onNext(View view) {
        cleverTapTracker.trackViewClick(view,getScreenName(),screenName);
        Intent intent = OnboardingActivity.createIntent(1, context);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Applied right after startActivity, so it replaces the default transition for that
        // launch.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finishActivity();
    }

    @OnClick({R.id.tvLater})
    public void onClickLater(View view) {
        cleverTapTracker.trackViewClick(view,getScreenName(),screenName);
        Intent intent = new Intent(getActivity(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finishActivity();
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }
}
