/*
 * Shows the onboarding pages in a ViewPager whose adapter builds one OnboardingFragment per
 * position, with a horizontal row of indicator dots below. onCreate clamps the page count and
 * start page taken from the intent extras. Every page change, whether swiped or caused by Next,
 * goes through showPosition, which moves the dot and relabels the button. Next advances until the
 * last page, where it, like Skip, calls OnboardingActivity.finishOnboarding with the injected
 * dataManager.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;

/**
 * Swipe version of the onboarding: the OnboardingFragment pages in a pager with dots; Next on
 * the last page or Skip ends onboarding like OnboardingActivity.
 */
public class PagerOnboardingActivity extends BaseActivity {

    @BindView(R.id.vpOnboarding)
    ViewPager vpOnboarding;
    @BindView(R.id.rvCircleIndicator)
    RecyclerView rvCircleIndicator;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Created in onCreate before the page listener is added; showPosition depends on it being set.
     */
    private CircleIndicatorAdapter indicatorAdapter;
    /**
     * Number of pages shown, never more than the entries in R.array.onboarding_titles.
     */
    private int pageCount;

    /**
     * Opens the pager with at most pageCount pages, at startPage.
     */
    public static Intent createIntent(int pageCount, int startPage, Context context) {
        // These extra keys must match the ones read in onCreate.
        Intent intent = new Intent(context, PagerOnboardingActivity.class);
        intent.putExtra("PageCount", pageCount);
        intent.putExtra("StartPage", startPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_onboarding);
        baseToolbar.setVisibility(View.GONE);

        // The titles array sets the ceiling; the PageCount extra can only lower it, and it
        // defaults to all titles.
        int pages = getResources().getStringArray(R.array.onboarding_titles).length;
        pageCount = Math.min(getIntent().getIntExtra("PageCount", pages), pages);
        // Clamped to 0..pageCount-1. With 4 titles, StartPage 7 gives min(7, 3) = 3 and StartPage
        // -2 gives max(0, -2) = 0. With no pages, min(..., -1) is -1 and max turns it into 0.
        int startPage = Math.max(0, Math.min(getIntent().getIntExtra("StartPage", 0), pageCount - 1));

        vpOnboarding.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager(), pageCount));
        indicatorAdapter = new CircleIndicatorAdapter(pageCount, startPage, 1);
        rvCircleIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCircleIndicator.setAdapter(indicatorAdapter);
        vpOnboarding.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // showPosition is also called directly because for startPage 0 setCurrentItem does not
        // change the item, so it reports no selection.
        vpOnboarding.setCurrentItem(startPage);
        showPosition(startPage);
    }

    private void showPosition(int position) {
        indicatorAdapter.setSelectedPosition(position);
        // With pageCount 3, positions 0 and 1 show next and position 2 shows get_started.
        btnNext.setText(position < pageCount - 1 ? R.string.next : R.string.get_started);
    }

    @OnClick(R.id.btnNext)
    public void onNext() {
        // This reads the pager's own current item, so Next follows swipes as well as earlier
        // clicks.
        if (vpOnboarding.getCurrentItem() < pageCount - 1) {
            vpOnboarding.setCurrentItem(vpOnboarding.getCurrentItem() + 1);
        } else {
            OnboardingActivity.finishOnboarding(this, dataManager);
        }
    }

    @OnClick(R.id.tvSkip)
    public void onSkip() {
        OnboardingActivity.finishOnboarding(this, dataManager);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // The page has no presenter, so the base class receives null.
        return null;
    }

    /**
     * One OnboardingFragment per position.
     */
    static class OnboardingPagerAdapter extends FragmentPagerAdapter {
        private final int count;

        OnboardingPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet.
            return OnboardingFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
