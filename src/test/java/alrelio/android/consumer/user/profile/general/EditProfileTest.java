/*
 * Tests profile editing in two places. After login, home first opens EditProfileActivity for the
 * new user. There, saving with the shorter email is refused and the screen stays, while a full
 * address closes it and the Profile tab then shows the saved name and email. On the Profile tab's
 * first page, the edit form refuses a bad email and then an alternate number equal to the login
 * number, and only the third attempt saves. A third test checks that deleting a character inside
 * the dial-code prefix leaves the text unchanged.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.ServiceSteps;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new user completes the profile home asks for; the Profile tab edits it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditProfileTest {

    /**
     * The login number, reused as the alternate number to trigger the same-number error.
     */
    private static final String NUMBER = "9876543210";

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, NUMBER);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newUserCompletesProfileAskedByHome() throws Exception {
        // The first screen started after login is the profile form. The other tests await it too
        // and then ignore it, so that they work on home itself.
        Activity edit = Screens.awaitNext(home, 5000);
        assertEquals(EditProfileActivity.class, edit.getClass());

        ((EditText) edit.findViewById(R.id.etName)).setText("Asha Rao");
        ((EditText) edit.findViewById(R.id.etEmail)).setText("asha@mail");
        edit.findViewById(R.id.btnSave).performClick();
        Screens.settle(1500);
        // The screen not finishing shows that the save was refused.
        assertFalse(edit.isFinishing());
        assertTrue(Screens.texts(edit).contains("Please enter a valid email address"));

        ((EditText) edit.findViewById(R.id.etEmail)).setText("asha@mail.example");
        edit.findViewById(R.id.btnSave).performClick();
        Screens.settle(1500);
        assertTrue(edit.isFinishing());

        openGeneral();
        List<String> general = Screens.texts(home);
        assertTrue(general.toString(), general.contains("Asha Rao"));
        assertTrue(general.contains("asha@mail.example"));
    }

    @Test
    public void profileTabRefusesBadInputThenSaves() throws Exception {
        Screens.awaitNext(home, 5000);
        View general = openGeneral();
        general.findViewById(R.id.ibEditProfile).performClick();
        // Idling lets the edit tap take effect before the fields are typed into.
        Screens.idle();
        ((EditText) general.findViewById(R.id.etNameProfile)).setText("Ravi K");
        ((EditText) general.findViewById(R.id.etEmailProfile)).setText("ravi@mail");
        general.findViewById(R.id.btnUpdate).performClick();
        // The error text is waited for through eventually, and its boolean result is asserted with
        // a description of the screen as the message.
        boolean badEmail = ServiceSteps.eventually(() -> Screens.texts(home).contains(home.getString(R.string.email_notValid)));
        assertTrue(Screens.describe(home), badEmail); // the screen as it stands after the wait

        ((EditText) general.findViewById(R.id.etEmailProfile)).setText("ravi@mail.example");
        ((EditText) general.findViewById(R.id.etAlternateNUmberProfile)).setText(NUMBER);
        general.findViewById(R.id.btnUpdate).performClick();
        boolean sameNumber = ServiceSteps.eventually(() -> Screens.texts(home).contains(home.getString(R.string.alternate_no_mobile_no_same_error)));
        assertTrue(Screens.describe(home), sameNumber);
        // The name is not shown yet because both updates so far were refused.
        assertFalse(Screens.texts(home).contains("Ravi K"));

        ((EditText) general.findViewById(R.id.etAlternateNUmberProfile)).setText("9123456789");
        general.findViewById(R.id.btnUpdate).performClick();
        Screens.settle(1500);
        List<String> shown = Screens.texts(home);
        assertTrue(shown.toString(), shown.contains("Ravi K"));
        // The ten-digit alternate number is shown after +91 in two groups of five digits.
        assertTrue(shown.contains("+91 91234 56789"));
        assertFalse(shown.contains("[Update]"));
    }

    @Test
    public void backspaceInDialCodeRestoresItCleanly() throws Exception {
        Screens.awaitNext(home, 5000);
        View general = openGeneral();
        general.findViewById(R.id.ibEditProfile).performClick();
        Screens.idle();
        EditText alternate = general.findViewById(R.id.etAlternateNUmberProfile);
        alternate.setText("+91 91234 56789");
        // Indexes 0 to 2 hold "+91", so delete(2, 3) removes the '1'; the field is expected to
        // restore it.
        alternate.getText().delete(2, 3); // backspace after "+91"
        assertEquals("+91 91234 56789", alternate.getText().toString());
    }

    /** Opens the Profile tab on its first section and returns that section's view. */
    private View openGeneral() throws Exception {
        home.findViewById(R.id.navProfile).performClick();
        Screens.settle(1500);
        ViewPager pager = home.findViewById(R.id.vpProfile);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 0 finds the first page inside the profile fragment held in home_container.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
    }
}
