/*
 * Declares the view callbacks that the claim form's presenter drives, and an abstract presenter
 * base that passes its API, scheduler, view, context and tracker straight to BasePresenter. Both
 * are package-private, so only classes in this package can implement or extend them.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

interface ClaimRaiseContract {

    interface ClaimRaiseView extends BaseView {

        void showMessage(int type, String message);

        /**
         * Receives only a name to display, not the file itself.
         */
        void showFileName(String fileName);

        void showLoader();

        void hideLoader();

        /**
         * The alternate number was saved; the form goes on with its claim check.
         */
        void showProductUpdated();

        /**
         * The claim was not rejected; the form goes on to invoice upload or the area search.
         */
        void hideLoadingWithArguments();

        void showDamages(ArrayList<DamageResponse> arrayList);

        void showAttachments(ArrayList<AttachFile> arrayList);

    }

    abstract class ClaimRaisePresenterBase extends BasePresenter {
        /**
         * The constructor is package-private, so subclasses must live in this package and supply
         * all five collaborators, which go unchanged to BasePresenter.
         */
        ClaimRaisePresenterBase(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView,
                                Context context, CleverTapTracker cleverTapTracker) {
            super(consumerApi, schedulerProvider, baseView, context, cleverTapTracker);
        }
    }
}
