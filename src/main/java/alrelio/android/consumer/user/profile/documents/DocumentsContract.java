package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.user.profile.documents.models.DocumentCategory;

/**
 * Pairs the documents section of the profile with its presenter.
 */
interface DocumentsContract {

    interface DocumentsView extends BaseView {

        /**
         * Called when a fetch starts: the list waits behind the loader.
         */
        void clearDocuments();

        void showDocuments(ArrayList<DocumentCategory> categories);
    }

    abstract class BaseDocumentsPresenter extends BasePresenter {
        BaseDocumentsPresenter(ConsumerApi api, SchedulerProvider schedulers, BaseView view, Context context) {
            super(api, schedulers, view, context);
        }
    }
}
