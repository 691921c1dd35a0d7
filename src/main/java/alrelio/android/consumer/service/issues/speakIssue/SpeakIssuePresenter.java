/*
 * Builds and uploads recorded audio attachments for the speak-issue screen. createRecording wraps
 * a local recording in an AttachFile that has a random remote folder, the audio type, the brand id
 * and the service request id. submitRecording then hands that file to its own upload method, along
 * with the repository, schedulers and view this presenter holds. If the upload reports an error
 * through the supplied ViewHost, the user session is cleared and the screen finishes with a
 * result. The view passed to the constructor must be a SpeakIssueView.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.UUID;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SpeakIssuePresenter extends SpeakIssueContract.SpeakIssuePresenterBase {

    /**
     * Same object as activityView, kept as the narrower contract type so clearUserSession and
     * finishWithResult can be called on it.
     */
    private final SpeakIssueContract.SpeakIssueView view;
    private final Picasso picasso;

    SpeakIssuePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider,
                        BaseView activityView, Context activityContext,
                        Picasso picasso) {
        super(repository, schedulerProvider, activityView, activityContext);
        // The cast requires activityView to implement SpeakIssueContract.SpeakIssueView. Any other BaseView
        // throws ClassCastException when the presenter is built.
        this.view = ((SpeakIssueContract.SpeakIssueView) activityView);
        this.picasso = picasso;
    }

    @Override
    public void onSuccess(String message, AlrelioResponse response, HashMap<String, Object> optionalParam) {

    }

    @Override
    public void onFailure(String message, AlrelioResponse response, HashMap<String, Object> optionalParam) {

    }

    @Override
    AttachFile createRecording(String subFolder, String filename, int consumerServiceRequestId, int brandId) {
        // A new UUID on each call gives every recording its own remote folder, so two recordings
        // with the same subFolder never share a path.
        String token = UUID.randomUUID().toString();

        AttachFile file = new AttachFile();
        // Example: subFolder "voice" gives remote path "<uuid>/voice.ogg" and file name
        // "voice.ogg".
        file.setFilePath(token + "/" + subFolder + ".ogg");
        file.setFileName(subFolder + ".ogg");
        // The filename argument is the local path of the recording; the remote name comes only
        // from subFolder.
        file.setLocalFilePath(filename);
        file.setType("audio");
        file.setBrandID(brandId);
        file.setConsumerServiceRequestId(consumerServiceRequestId);
        return file;
    }

    @Override
    void submitRecording(Context context, AttachFile file) {
        // The repository is cast to ConsumerApiDelegate, so a ConsumerApi of any other kind throws
        // ClassCastException here.
        file.upload((ConsumerApiDelegate) this.repository, this.schedulers, this.view,
                new BaseView.ViewHost() {
                    @Override
                    public void showError(String message) {
                        // The error message is ignored; every upload error ends the session and
                        // closes the screen.
                        view.clearUserSession();
                        view.finishWithResult();
                    }

                    @Override
                    public Context getContext() {
                        // Returns the context passed to submitRecording, not the activity context
                        // given to the constructor.
                        return context;
                    }
                }, picasso);
    }
}
