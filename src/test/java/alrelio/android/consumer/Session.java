package alrelio.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import oppo.consumer.android.R;

/**
 * Signs in as a person would: the login screen, the phone number, then the OTP the backend
 * stand-in sent to it. Tests of the jobs behind the login start from the screen it lands on.
 */
public final class Session {

    private Session() {
    }

    /** Starts the app, logs in with the number and returns the screen it lands on (Home). */
    public static Activity login(BackendServer backend, String number) throws Exception {
        Activity otp = requestOtp(StartApp.start(), number);
        return enterOtp(otp, backend.lastOtp(number));
    }

    /** Types the number on the login screen and asks for the OTP; returns the next screen, or null. */
    public static Activity requestOtp(Activity login, String number) throws Exception {
        ((EditText) login.findViewById(R.id.etMobileNo)).setText(number);
        login.findViewById(R.id.btnGetOtp).performClick();
        return Screens.awaitNext(login, 5000);
    }

    /** Types the code into the OTP boxes and presses Done; returns the next screen, or null. */
    public static Activity enterOtp(Activity otp, String code) throws Exception {
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4, R.id.etOTP5, R.id.etOTP6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((EditText) otp.findViewById(R.id.etOTP6)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        return Screens.awaitNext(otp, 5000);
    }

    /** Play services' broadcast once its SMS retriever has an SMS for the app (or gave up). */
    public static void smsRetrieved(Status status, String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").setPackage(app.getPackageName());
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", status);
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
        app.sendBroadcast(intent);
        Screens.settle(200);
    }
}
