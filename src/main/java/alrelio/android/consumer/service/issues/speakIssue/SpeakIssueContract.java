/*
 * Ties the voice screen to its presenter: the view adds finishWithResult to BaseView, and the
 * abstract presenter base forwards its constructor arguments to BasePresenter and declares the two
 * calls the activity makes.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface SpeakIssueContract {
    interface SpeakIssueView extends BaseView {
        void finishWithResult();
    }

    abstract class SpeakIssuePresenterBase extends BasePresenter {
        SpeakIssuePresenterBase(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context) {
            super(consumerApi, schedulerProvider, baseView, context);
        }
        /**
         * Called by submitVoice with a file that has a saved path.
         */
        abstract void submitRecording(Context context, AttachFile voiceFile);
        /**
         * Returns the AttachFile the activity keeps as voiceFile for a new recording path.
         */
        abstract AttachFile createRecording(String recordingName, String recordingPath, int consumerServiceRequestId, int brandId);
    }
}
