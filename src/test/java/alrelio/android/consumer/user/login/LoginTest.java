/*
 * Tests phone-number login with OTP against a local backend. Each test starts the app on the Login
 * screen and uses Session to request an OTP, enter one, or deliver an SMS. backend.lastOtp reads
 * the code the backend issued, so no code is hardcoded. The cases are a right code, an empty
 * number, a wrong code, an SMS carrying the code, and an SMS without one.
 */
package alrelio.android.consumer.user.login;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with a phone number and the OTP the backend sends to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class LoginTest {

    /**
     * The SMS text in otpSmsNamingTheNumberSignsIn names this number by its last four digits,
     * 3210.
     */
    private static final String NUMBER = "9876543210";

    private BackendServer backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // With no session, the start must land on Login.
        login = StartApp.start();
        assertEquals(LoginActivity.class, login.getClass());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void numberAndOtpLeadHome() throws Exception {
        Activity otp = Session.requestOtp(login, NUMBER);
        assertEquals(OTPActivity.class, otp.getClass());

        Activity home = Session.enterOtp(otp, backend.lastOtp(NUMBER));

        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
    }

    @Test
    public void emptyNumberStaysWithMessage() throws Exception {
        // requestOtp gives null when no OTP screen opens. The backend must also hold no OTP for
        // the empty number.
        assertNull(Session.requestOtp(login, ""));
        assertTrue(Screens.texts(login).contains(login.getString(R.string.mobile_notValid)));
        assertNull(backend.lastOtp(""));
    }

    @Test
    public void wrongOtpStaysWithMessage() throws Exception {
        Activity otp = Session.requestOtp(login, NUMBER);
        // Picks a code sure to differ from the issued one: 111111 if the backend issued 000000,
        // else 000000.
        String wrong = backend.lastOtp(NUMBER).equals("000000") ? "111111" : "000000";

        // null means no next screen opened, so the OTP screen stays with its message.
        assertNull(Session.enterOtp(otp, wrong));
        assertTrue(Screens.texts(otp).contains("The OTP is not correct"));
    }

    @Test
    public void otpSmsNamingTheNumberSignsIn() throws Exception {
        Activity otp = Session.requestOtp(login, NUMBER);

        // The code arrives inside a longer SMS text; the OTP screen must pick it out and sign in
        // by itself within five seconds.
        Session.smsRetrieved(Status.RESULT_SUCCESS, "Your verification code for the number ending 3210 is " + backend.lastOtp(NUMBER) + ". It is valid for 10 minutes.");

        assertEquals(HomeActivity.class, Screens.awaitNext(otp, 5000).getClass());
    }

    @Test
    public void smsWithoutCodeLeavesTheBoxesToType() throws Exception {
        Activity otp = Session.requestOtp(login, NUMBER);

        Session.smsRetrieved(Status.RESULT_SUCCESS, "Your verification code is on its way. It is valid for 10 minutes.");
        // With no code in the SMS, the first box stays empty.
        assertEquals("", ((EditText) otp.findViewById(R.id.etOTP1)).getText().toString());

        // Typing the code still signs in after such an SMS.
        assertEquals(HomeActivity.class, Session.enterOtp(otp, backend.lastOtp(NUMBER)).getClass());
    }
}
