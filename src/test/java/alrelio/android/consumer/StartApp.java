package alrelio.android.consumer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.android.AlrelioApp;
import backend.BackendServer;

/**
 * The start command: runs the app as Android would (AlrelioApp, then the manifest's launcher
 * activity) under Robolectric, against the backend stand-in on 127.0.0.1, and prints the screen it
 * lands on. Not a test (its name is outside surefire's patterns): `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StartApp {

    /** Starts the backend stand-in and points the app at it, as a developer build is set up. */
    public static BackendServer startBackend() throws Exception {
        // Android creates the manifest's providers as the process starts, Robolectric only those
        // asked for: WorkManager's initializer is the one the app relies on without asking (each
        // test is a new process, so the last test's WorkManager goes).
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "oppo.consumer.android.workmanager-init");
        BackendServer backend = new BackendServer();
        String url = backend.start(Integer.getInteger("backend.port", 0));
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        Hawk.put("IsDeveloperBuild", true);
        app.getComponent().getDataManager().setBaseUrl(url);
        app.initComponent();
        return backend;
    }

    /** Opens the launcher activity and follows the screens the app routes to on its own. */
    public static Activity start() throws Exception {
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Screens.launch(launch);
        for (Activity next = Screens.awaitNext(screen, 10000); next != null; next = Screens.awaitNext(screen, 3000)) {
            screen = next;
        }
        return screen;
    }

    @Test
    public void run() throws Exception {
        BackendServer backend = startBackend();
        try {
            Activity screen = start();
            // The app's clock stands still under Robolectric: let it run on, as a device's would, for
            // a start that waits on a timer (the warranty flavours' location timeout).
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            for (Activity next = Screens.awaitNext(screen, 3000); next != null; next = Screens.awaitNext(screen, 3000)) {
                screen = next;
            }
            System.out.println(Screens.describe(screen));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            backend.stop();
        }
    }
}
