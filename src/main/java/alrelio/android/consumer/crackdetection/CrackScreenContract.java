/*
 * Declares the presenter base and the view callbacks of the crack-screen mirror test. The
 * presenter base only hands its API, scheduler, view, context and tracker to BasePresenter, and
 * the view lists the results the presenter pushes back.
 */
package alrelio.android.consumer.crackdetection;

import android.content.Context;
import android.graphics.Bitmap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public interface CrackScreenContract {

    abstract class CrackScreenPresenterBase extends BasePresenter {

        public CrackScreenPresenterBase(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView mvpView, Context context, CleverTapTracker cleverTapTracker) {
            super(consumerApi, schedulerProvider, mvpView, context, cleverTapTracker);
        }
    }

    interface CrackScreenView extends BaseView {

        void showDeviceNotDetected();

        void showError();

        /**
         * The implementing activity ignores the call unless both the value and the bitmap are
         * present, and keeps the value to match against codes seen in camera frames.
         */
        void setQrCode(String qrValue, Bitmap bitmap);

        void showCrackDescription(String referenceId, String data);

        /**
         * In the Upgrade flow the activity answers this with status 1, and showCrackDescription
         * with status 2, instead of showing a bottom sheet.
         */
        void showNextDialog(String referenceId, String data);
    }
}
