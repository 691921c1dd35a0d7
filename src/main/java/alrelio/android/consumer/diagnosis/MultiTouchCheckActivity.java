/*
 * Runs the multi-touch check as a series of timed tests, each on a MultiTouchCircleView set to a
 * given circle count: two on every device, plus three and four on tablets. startNextTest picks the
 * first incomplete test and restarts a shared CountDownTimer, and onTestCompleted marks the
 * current test done and moves on. When the timer runs out, or back is pressed, a non-cancelable
 * bottom sheet offers to continue or to stop. The outcome goes back as RESULT_OK with a "status"
 * extra: 1 when every test passed, 2 when a retry was declined, 0 when the user skipped.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.models.MultiTouchTest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;

public class MultiTouchCheckActivity extends BaseActivity {
  /**
   * Static and package-visible. Holds the remaining whole seconds of the current countdown; it is
   * reset to TOTAL_SECONDS at each start and set to 0 on timeout.
   */
  static long elapsedSeconds;
  private static final long TEST_DURATION_MS = ManufacturerChecks.isLiteVariant ? 6000L : 11000L;
  /**
   * One second more than the test length: (6000 + 1000) / 1000 = 7 on the lite variant, (11000 +
   * 1000) / 1000 = 12 otherwise.
   */
  private static final long TOTAL_SECONDS = (TEST_DURATION_MS + 1000L) / 1000L;
  private CountDownTimer countDownTimer;

  private MultiTouchCircleView touchView;
  private ArrayList<MultiTouchTest> tests;
  private MultiTouchTest currentTest;
  private final String tag = "MultiTouchCheckActivity";
  /**
   * True only between onCreate and the first onResume. onCreate already starts the first test, so
   * that first resume must not start it again.
   */
  private boolean skipNextResume;
  private DiagnosisBottomSheet.ActionListener retryCallback;
  private DiagnosisBottomSheet.ActionListener skipCallback;
  /**
   * Non-null while a bottom sheet is showing. It keeps timeout and back press from stacking
   * sheets, and keeps onResume from restarting the timer under an open sheet.
   */
  private Dialog dialog;
  /**
   * Only chooses the title of the back-press sheet.
   */
  private boolean skippable;

  @Override
  protected BaseView getPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.orhanobut.logger.Logger.d(tag, "onCreate: ");
    this.setContentView(R.layout.activity_multi_touch_check);
    readIntentExtras();
    skipNextResume = true;
    elapsedSeconds = TOTAL_SECONDS;

    currentTest = null;
    tests = new ArrayList<>();
    // The list order is the run order.
    tests.add(new MultiTouchTest(2, false));
    if (AppUtils.isTablet(this)) {
      tests.add(new MultiTouchTest(3, false));
      tests.add(new MultiTouchTest(4, false));
    }

    touchView = new MultiTouchCircleView(this, this);
    this.setContentView(touchView);

    // Ticks every second for the whole test; each tick updates elapsedSeconds and redraws the
    // view.
    countDownTimer = new CountDownTimer(TEST_DURATION_MS, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        elapsedSeconds = millisUntilFinished / 1000L;
        com.orhanobut.logger.Logger.d(tag, "onTick: " + elapsedSeconds);
        touchView.invalidate();
      }

      @Override
      public void onFinish() {
        elapsedSeconds = 0;
        touchView.invalidate();
        countDownTimer.cancel();
        // A timeout does not mark the test complete, so Try again runs the same test again.
        showRetrySheet();
        com.orhanobut.logger.Logger.d(tag, "onFinish: show BottomSheet");
      }
    };
    startNextTest();
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    skippable = intent.getBooleanExtra("skippable", false);
  }

  public void onTestCompleted() {
    com.orhanobut.logger.Logger.d(tag, "onCompleteTest: ");
    countDownTimer.cancel();
    // A completion reported while no test is current, such as after the last one passed, is
    // ignored.
    if (currentTest != null) {
      currentTest.setComplete(true);
      startNextTest();
    }
  }

  private void startNextTest() {
    // finish the multi-touch test once all tests have been completed
    currentTest = null;
    for (MultiTouchTest test : tests) {
      // Takes the first non-null, incomplete test in list order.
      if (test != null && !test.isComplete()) {
        currentTest = test;
        break;
      }
    }
    if (currentTest == null) {
      // No incomplete test left means every test passed.
      finishWithStatus(1);
    } else {
      touchView.setCircleCount(currentTest.getCircleCount());
      touchView.invalidate();

      // start new countdown for new test
      countDownTimer.start();
      elapsedSeconds = TOTAL_SECONDS;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    com.orhanobut.logger.Logger.d(tag, "onPause: ");
    // Stopping the timer on pause keeps a test from timing out in the background; onResume then
    // restarts the current test with a full countdown.
    if (countDownTimer != null) countDownTimer.cancel();
  }

  @Override
  protected void onResume() {
    super.onResume();
    com.orhanobut.logger.Logger.d(tag, "onResume: ");
    if (skipNextResume) {
      skipNextResume = false;
    } else if (dialog == null) {
      startNextTest();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) countDownTimer.cancel();
    com.orhanobut.logger.Logger.d(tag, "onDestroy: Test done for both");
  }

  private void showRetrySheet() {
    if (dialog != null) return;
    final BottomSheetData bottomSheetData = new BottomSheetData();
    bottomSheetData.setTitle(getString(R.string.multitouch_able_to_multitouch));
    bottomSheetData.setPositiveText(getString(R.string.try_again));
    bottomSheetData.setNegativeText(getString(R.string.no));
    retryCallback = new DiagnosisBottomSheet.ActionListener() {
      @Override
      public void onPositive(Object object) {
        startNextTest();
        dialog = null;
      }

      @Override
      public void onNegative(Object object) {
        finishWithStatus(2);
        dialog = null;
      }
    };
    showSheet(bottomSheetData, retryCallback);
  }

  @Override
  public void onBackPressed() {
    if (dialog != null) return;

    // The timer stops while the user decides: "No" restarts the current test with a fresh
    // countdown, and "Yes" ends with status 0.
    if (countDownTimer != null) countDownTimer.cancel();

    final BottomSheetData data = new BottomSheetData();
    data.setTitle(getString(skippable ? R.string.multitouch_skip : R.string.skip_generic));
    // The labels are swapped relative to the listener: the negative button reads yes and means
    // skip.
    data.setNegativeText(getString(R.string.yes));
    data.setPositiveText(getString(R.string.no));
    skipCallback = new DiagnosisBottomSheet.ActionListener() {

      @Override
      public void onPositive(Object o) {
        dialog = null;
        startNextTest();
      }

      @Override
      public void onNegative(Object o) {
        dialog = null;
        finishWithStatus(0);
      }
    };
    showSkipSheet(data, skipCallback);
  }

  private void showSheet(BottomSheetData data, DiagnosisBottomSheet.ActionListener callback) {
    // Assigned before show so the guards in showRetrySheet, onBackPressed and onResume see it at
    // once. Since the sheet cannot be cancelled, only its two buttons close it and clear the
    // field.
    dialog = AppUtils.createBottomSheetDialog(this, null, data, false, callback);
    dialog.show();
    dialog.setCancelable(false);
  }

  private void showSkipSheet(BottomSheetData data, DiagnosisBottomSheet.ActionListener callback) {
    dialog = AppUtils.createBottomSheetDialog(this, null, data, false, callback);
    dialog.show();
    dialog.setCancelable(false);
  }

  private void finishWithStatus(int status) {
    Intent intent = new Intent();
    intent.putExtra("status", status);
    // The outcome is carried only in the status extra, because the result code is RESULT_OK in
    // every case.
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
