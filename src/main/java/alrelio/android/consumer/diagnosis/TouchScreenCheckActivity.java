/*
 * Runs a timed touch-screen test in which an 11 by 15 grid replaces the first layout. A 5-second
 * swipe timer and a 30-second overall timer count down, store their remaining seconds in static
 * fields and redraw the grid on every tick. When a timer runs out, or the user presses back, a
 * non-cancelable bottom sheet asks how to go on, and its listener either restarts the timers or
 * finishes with a result extra of 0 or 2. While the activity is resumed, a transparent window
 * covers the status-bar strip so touches there reach overlayView; onPause takes it away again.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.customViews.OverlayView;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;

public class TouchScreenCheckActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, TouchScreenCheckActivity.class);
    }

    /** Only in the first layout: setupGrid's grid replaces it, and the views are bound again. */
    @Nullable
    @BindView(R.id.llTouchScreenActivity)
    LinearLayout llTouchScreenActivity;

    /**
     * One listener serves both sheets; onNegative compares the object it receives with 1031 to
     * tell them apart.
     */
    private DiagnosisBottomSheet.ActionListener resultListener;
    private OverlayView overlayView;
    /**
     * Starts as an empty Dialog so OverallTimer's isShowing check works before any sheet exists;
     * showSheet replaces it with the current sheet.
     */
    private Dialog dialog;
    private String flow;
    private TouchScreenGridView touchGrid;
    private TouchScreenCheckActivity.SwipeTimer swipeTimer;
    private TouchScreenCheckActivity.OverallTimer overallTimer;
    private int statusBarHeight;
    /**
     * Whole seconds left on each timer; static, so one value is shared by every instance of this
     * activity.
     */
    static long swipeTimeLeft, overallTimeLeft;
    private int mirrorTestResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first layout must be set so llTouchScreenActivity exists for the background call
        // below; setupGrid swaps it out afterwards.
        setContentView(R.layout.activity_touch_screen_check);
        readIntentExtras();
        statusBarHeight = 0;
        // If the lookup throws, the height stays 0 and addOverlay uses its fixed fallback height.
        try {
            statusBarHeight = getStatusBarHeight();
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.d((Object) "Exception while calculating status bar height");
        }
        overlayView = new OverlayView(activityContext);
        // Requires activity_touch_screen_check to contain llTouchScreenActivity, since the
        // optional field is used here without a check.
        llTouchScreenActivity.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));

        dialog = new Dialog(activityContext);
        hideToolbar();
        // Must run before any showSheet call, because showSheet hands resultListener to the sheet.
        resultListener = null;
        createResultListener();
        setupGrid();
        overallTimeLeft = 31;
        // Both timers tick once per second, over 5,000 ms and 30,000 ms; they must exist before
        // startTimers, which cancels them first.
        swipeTimer = new TouchScreenCheckActivity.SwipeTimer(5 * 1000, 1000);
        overallTimer = new TouchScreenCheckActivity.OverallTimer(30 * 1000, 1000);
        startTimers();


    }

    /**
     * Returns the platform's status_bar_height dimension in pixels, or 0 when getIdentifier finds
     * no such resource, since it returns 0 in that case.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 23 an overlay window needs the draw-over-apps permission, so without it the
        // overlay is left out; earlier versions always try to add it.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(activityContext)) {
                addOverlay();
            }
        } else {
            addOverlay();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the overlay window does not outlive the visible activity.
        removeOverlay();
    }

    private void hideToolbar() {
        baseToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops their callbacks from redrawing touchGrid or opening a sheet
        // after the activity is destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (overallTimer != null) {
            overallTimer.cancel();
        }
        super.onDestroy();

    }

    private void addOverlay() {
        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ERROR puts this window above the app, so touches in the top strip land on
        // overlayView rather than on the system status bar. From API 26 an app may add only
        // TYPE_APPLICATION_OVERLAY, which is above the app but below the status bar.
        localLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        localLayoutParams.gravity = Gravity.TOP;
        // FLAG_NOT_FOCUSABLE leaves key input, including back, with the activity.
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |

                // this is to enable the notification to recieve touch events
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |

                // Lays the window out over the status bar strip

                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        com.orhanobut.logger.Logger.d((Object) ("statusBarHeight " + statusBarHeight));
        // Falls back to 40 scaled pixels when the height is unknown; with a scaledDensity of 2.0
        // that gives 80 px.
        localLayoutParams.height = statusBarHeight == 0 ? (int) (40 * getResources().getDisplayMetrics().scaledDensity)
                : statusBarHeight;
        localLayoutParams.format = PixelFormat.TRANSPARENT;

        if (manager != null) {
            try {
                // Any failure is only logged, and the test goes on without the overlay.
                manager.addView(overlayView, localLayoutParams);
            } catch (Exception ex) {
                com.orhanobut.logger.Logger.d((Object) "Exception in adding overlay");
            }
        }
    }

    private void removeOverlay() {
        WindowManager manager1 = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (manager1 != null) {
            try {
                // Both calls share one try block, so any exception, such as the view never having
                // been added, is logged and swallowed and onPause does not crash.
                manager1.removeView(overlayView);
                manager1.removeViewImmediate(overlayView);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.d((Object) "Exception in Removing the View");
            }
        }
    }

    public class SwipeTimer extends CountDownTimer {
        SwipeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 4,999 ms left gives 4.
            swipeTimeLeft = millisUntilFinished / 1000;
            touchGrid.invalidate();
        }

        @Override
        public void onFinish() {
            swipeTimeLeft = 0;
            touchGrid.invalidate();
            swipeTimer.cancel();
            // swipeTimeLeft is now 0, so the retry sheet opens only while the overall timer still
            // has seconds left; once that reaches 0, OverallTimer.onFinish deals with it.
            if (swipeTimeLeft < overallTimeLeft) {
                showRetrySheet();
            }
        }
    }

    public class OverallTimer extends CountDownTimer {
        OverallTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            overallTimeLeft = millisUntilFinished / 1000;
            touchGrid.invalidate();
        }

        @Override
        public void onFinish() {
            try {
                overallTimeLeft = 0;
                touchGrid.invalidate();
                overallTimer.cancel();
                // Skips the sheet when one is already showing, such as the retry sheet from the
                // swipe timer, so this path does not stack a second sheet.
                if (dialog != null && !dialog.isShowing()) {
                    showRetrySheet();
                }
            } catch (Exception e) {
                // Any exception raised while finishing is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelling first restarts both windows at full length; the values 6 and 31 hold until the
     * first onTick replaces them.
     */
    public void startTimers() {
        swipeTimer.cancel();
        overallTimer.cancel();
        swipeTimer.start();
        overallTimer.start();
        swipeTimeLeft = 6;
        overallTimeLeft = 31;
    }

    /**
     * Restarts only the 5-second swipe window; the overall countdown keeps running.
     */
    public void restartSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer.start();
        swipeTimeLeft = 6;
    }

    private void setupGrid() {
        // The grid gets the activity and its launching intent; 11 columns by 15 rows gives 165
        // cells, and setContentView throws away the first layout.
        touchGrid = new TouchScreenGridView(this, getIntent());
        touchGrid.setNumColumns(11);
        touchGrid.setNumRows(15);
        setContentView(touchGrid);
    }

    private void showRetrySheet() {
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(10311);
        bottomSheetData.setTitle(getString(R.string.able_to_swipe_gray_boxes));
        bottomSheetData.setNegativeText(getString(R.string.no));
        // Positive label: retry if showRetryLabel is set, else try_again if showTryAgainLabel is
        // set, else yes.
        bottomSheetData.setPositiveText(getString(ManufacturerChecks.showRetryLabel ? R.string.retry : ManufacturerChecks.showTryAgainLabel ? R.string.try_again : R.string.yes));
        showSheet(bottomSheetData);
    }

    @Override
    public void onBackPressed() {
        // In the "Activate a Plan" flow, matched ignoring case, back leaves at once; any other
        // flow asks first.
        if (FallbackValue.of(flow, "").get().equalsIgnoreCase("Activate a Plan")) {
            super.onBackPressed();
        } else {
            BottomSheetData bottomSheetData = new BottomSheetData();
            // Tag 1031 marks the skip sheet, and its labels are reversed: the negative button
            // reads yes (skip) and the positive one reads no (continue).
            bottomSheetData.setTag(1031);
            bottomSheetData.setTitle(getString(R.string.skip_touchscreen_test));
            bottomSheetData.setNegativeText(getString(R.string.yes));
            bottomSheetData.setPositiveText(getString(R.string.no));
            showSheet(bottomSheetData);
            // Only the swipe timer stops; the overall timer keeps counting while the sheet is
            // open.
            if (swipeTimer != null) {
                swipeTimer.cancel();
            }
        }
    }

    private void showSheet(BottomSheetData bottomSheetData) {
        dialog = AppUtils.createBottomSheetDialog(this, null,
                bottomSheetData, false, resultListener);

        // Not cancelable, so back or a touch outside won't close the sheet and the listener
        // decides what happens next.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void createResultListener() {
        resultListener = new DiagnosisBottomSheet.ActionListener() {
            @Override
            public void onPositive(Object o) {
                // The positive answer on either sheet (retry or no) restarts both timers.
                startTimers();


            }

            @Override
            public void onNegative(Object o) {
                // The object is unboxed to int, so it must be a non-null Integer or this line
                // throws.
                int id = (int) o;
                com.orhanobut.logger.Logger.d((Object) ("id " + id));
                // Id 1031 (skip sheet answered yes) returns result 0, and any other id, such as
                // 10311, returns 2; both return RESULT_OK, so callers must read the result extra.
                if (id == 1031) {
                    com.orhanobut.logger.Logger.d((Object) "STATUS_SKIPPED_VALUE");
                    Intent intent = new Intent();
                    intent.putExtra("result", 0);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {

                    com.orhanobut.logger.Logger.d((Object) "STATUS_FAULTY_VALUE");
                    Intent intent = new Intent();
                    intent.putExtra("result", 2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        };
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // flow is null when the extra is missing.
            flow = intent.getStringExtra("flow");
            // Keeps the current value, 0 at first, when the extra is missing.
            mirrorTestResult = intent.getIntExtra("mirrorTestResult", mirrorTestResult);
        }
    }
}
