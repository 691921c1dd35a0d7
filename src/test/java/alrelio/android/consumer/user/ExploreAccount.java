package alrelio.android.consumer.user;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ExploreAccount {
    @Test
    public void run() throws Exception {
        BackendServer backend = StartApp.startBackend();
        try {
            Activity home = Session.login(backend, "9876543210");
            System.out.println(Screens.describe(home));
            Activity next = Screens.awaitNext(home, 3000);
            System.out.println("NEXT: " + (next == null ? null : Screens.describe(next)));
            home.findViewById(R.id.navProfile).performClick();
            Screens.settle(1500);
            System.out.println(Screens.describe(home));
            androidx.viewpager.widget.ViewPager vp = home.findViewById(R.id.vpProfile);
            for (int i = 0; i < 5; i++) {
                vp.setCurrentItem(i);
                Screens.settle(1500);
                System.out.println("TAB " + i + ": " + Screens.describe(home));
                Activity n = Screens.awaitNext(home, 200);
                if (n != null) System.out.println("STARTED " + n);
            }
        } finally {
            backend.stop();
        }
    }
}
