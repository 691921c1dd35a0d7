/*
 * Pairs the registration view and presenter types. The view adds one callback for the submission
 * result. The abstract presenter passes its four dependencies to BasePresenter and must turn the
 * form fields and a context into an activation request map.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface WarrantyRegistrationContract {
    interface RegistrationView extends BaseView {
        /**
         * In WarrantyRegistrationPresenter this receives the server's success flag, or false when
         * the request errors.
         */
        void onRegistrationComplete(boolean success);
    }

    abstract class RegistrationPresenter extends BasePresenter {

        RegistrationPresenter(ConsumerApi repository, SchedulerProvider common, BaseView view, Context context) {
            super(repository, common, view, context);
        }

        abstract HashMap<String, Object> buildActivationData(Context context, String name, String number, String email);
    }
}
