/*
 * Defines the profile screen's contract: a presenter base that passes its five dependencies
 * unchanged to BasePresenter, and the view callbacks the presenter calls after loading or saving a
 * profile.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface ProfileGeneralContract {

    abstract class BaseProfilePresenter extends BasePresenter {

        /**
         * The constructor has package access, so only classes in this package can subclass this
         * presenter base.
         */
        BaseProfilePresenter(ConsumerApi repository
                , SchedulerProvider schedulerProvider
                , BaseView view
                , Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulerProvider, view, context, cleverTapTracker);
        }
    }

    /**
     * ProfileGeneralPresenter casts its BaseView to this type, so the view it is given must
     * implement it.
     */
    interface ProfileView extends BaseView {
        void showProfile(Consumer consumer);
        void showProfileSaved(Consumer consumer);
        void finishEditing();
    }
}
