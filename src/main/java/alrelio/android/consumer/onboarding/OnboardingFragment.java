/*
 * Shows one onboarding page. newInstance stores the page position in the fragment's arguments, and
 * onViewCreated reads it back and takes the matching entries from the title and description
 * arrays. The fragment has no presenter and keeps no state beyond its arguments.
 */
package alrelio.android.consumer.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;

/**
 * One onboarding page: the title and text at its position in the onboarding arrays.
 */
public class OnboardingFragment extends BaseFragment {

    @BindView(R.id.tvOnboardingTitle)
    TextView tvOnboardingTitle;
    @BindView(R.id.tvOnboardingDescription)
    TextView tvOnboardingDescription;

    public static OnboardingFragment newInstance(int position) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the position survives when the system recreates the
        // fragment.
        args.putInt("Position", position);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no key, the first page is shown.
        int position = getArguments() != null ? getArguments().getInt("Position", 0) : 0;
        String[] titles = getResources().getStringArray(R.array.onboarding_titles);
        String[] descriptions = getResources().getStringArray(R.array.onboarding_descriptions);
        // Each array is checked on its own, so a missing entry leaves that view's layout text;
        // with three titles, position 3 sets no title.
        if (position < titles.length) tvOnboardingTitle.setText(titles[position]);
        if (position < descriptions.length) tvOnboardingDescription.setText(descriptions[position]);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // null because the page has no presenter.
        return null;
    }
}
