/*
 * Dagger module that wraps the one Activity passed to its constructor. It builds every binding it
 * offers, Context, Activity, DeviceIdentifiers, Dialog and BottomSheetLayout, from that activity.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.Module;
import dagger.Provides;

import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Hands one screen's activity, and the dialogs and bottom sheet built on it, to the Dagger graph.
 */
@Module
public class ActivityScreenModule {
    private final Activity activity;

    public ActivityScreenModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Context provideContext() {
        // The Context here is the activity itself, not the application context, so it lives only
        // as long as the screen.
        return activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    DeviceIdentifiers provideDeviceIdentifiers() {
        return DeviceIdentifiers.getInstance(activity);
    }

    @Provides
    Dialog provideActivityDialog(Activity activity) {
        // This provider is unscoped, so every request builds a new Dialog. The other providers
        // here that call new behave the same way.
        return new Dialog(activity);
    }

    @Provides
    BottomSheetLayout provideBottomSheetLayout() {
        return new BottomSheetLayout(activity);
    }

    @Provides
    Dialog provideDialog() {
        return new Dialog(activity);
    }
}
