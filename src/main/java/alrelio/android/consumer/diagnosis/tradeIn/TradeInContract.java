/*
 * Declares the two sides of the trade-in contract. TradeInView lists the callbacks a presenter
 * uses to show a computed trade-in amount or a message. Presenter is the abstract base that passes
 * its dependencies unchanged to BasePresenter.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInValue;

public interface TradeInContract {

    interface TradeInView extends BaseView {
        void showTradeInAmount(TradeInValue value, TradeInDetailResponse response);

        void showMessage2(String message, boolean isError);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Package-private, so only classes in this package can extend Presenter.
         */
        Presenter(ConsumerApi dataRepository, SchedulerProvider schedulerProvider,
                  BaseView view, Context context) {
            super(dataRepository, schedulerProvider, view, context);
        }
    }
}
