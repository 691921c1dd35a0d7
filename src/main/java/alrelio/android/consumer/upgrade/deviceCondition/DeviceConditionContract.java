/*
 * Sets the contract for the device-condition screen. The view receives the question with its
 * conditions and the outcome of saving one. The presenter base adds saveCondition on top of
 * BasePresenter and passes its four constructor arguments straight through.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceCondition;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceConditionQuestion;

public interface DeviceConditionContract {

    interface DeviceConditionView extends BaseView {

        void showConditions(DeviceConditionQuestion deviceConditionList);

        void onConditionSaved(DeviceCondition condition);
    }

    abstract class DeviceConditionPresenterBase extends BasePresenter {
        public DeviceConditionPresenterBase(ConsumerApi repository, SchedulerProvider providers, BaseView view, Context context) {
            super(repository, providers, view, context);
        }

        /**
         * Package-private, so only code in this package, such as DeviceConditionActivity, can call
         * it.
         */
        abstract void saveCondition(long consumerProductId, DeviceCondition condition);
    }
}
