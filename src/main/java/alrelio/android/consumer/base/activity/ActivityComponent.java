package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * What one screen's graph hands to the components built on it: the app-wide objects of
 * AppComponent and the screen's own activity, dialogs and bottom sheet.
 * @see DaggerActivityComponent
 */
public interface ActivityComponent {
    /**
     * The application context.
     */
    Context getContext();

    /**
     * The screen's activity, as a Context.
     */
    Context getActivityContext();

    Activity getActivity();

    ConsumerApi getConsumerApi();

    AlrelioDataSourceImpl getDataSource();

    SchedulerProvider getSchedulerProvider();

    Picasso getPicasso();

    DeviceIdentifiers getDeviceIdentifiers();

    /**
     * A new dialog on the screen's activity on every call.
     */
    Dialog getDialog();

    BottomSheetLayout getBottomSheetLayout();

    /**
     * The screen's one progress dialog.
     */
    Dialog getProgressDialog();

    CleverTapTracker getCleverTapTracker();

    DataManager getDataManager();

    FacebookTracker getFacebookTracker();
}
