/*
 * Listens for SMS Retriever broadcasts, pulls a 6-digit or else 4-digit code out of a successful
 * message, writes it into OTPActivity's digit boxes and starts verification. The Context given at
 * construction is later cast to OTPActivity, so it must be one. Any other action or status code,
 * and any message with no matching code, leaves the screen unchanged.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.common.api.Status;

public class SmsRetrieverReceiver extends BroadcastReceiver {

    /**
     * Kept from construction and used instead of the context passed to onReceive.
     */
    private Context activity;

    public SmsRetrieverReceiver(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        com.orhanobut.logger.Logger.d((Object) ("intent action : " + intent.getAction()));
        // Any other broadcast action is only logged.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                // With no status extra there is nothing to act on.
                if (status == null) return;

                switch (status.getStatusCode()) {
                    case 0: // success status code
                        // Read only for status code 0. There is no default case, so other codes do
                        // nothing.
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        com.orhanobut.logger.Logger.d((Object) "SMS message received");
                        if (!TextUtils.isEmpty(message)) {
                            // Take the first standalone run of exactly 6 digits, else of 4; stop if there
                            // is none. Runs touching letters, digits, '+' or '/' (the app hash) don't count.
                            Matcher matcher = Pattern.compile("(?<![A-Za-z0-9+/])\\d{6}(?![A-Za-z0-9+/])").matcher(message);
                            if (!matcher.find()) {
                                matcher = Pattern.compile("(?<![A-Za-z0-9+/])\\d{4}(?![A-Za-z0-9+/])").matcher(message);
                                // This break leaves the switch, so a message with no code changes
                                // nothing.
                                if (!matcher.find()) break;
                            }
                            String code = matcher.group();
                            // For example, "Your code is 482913. Do not share" gives "482913".
                            com.orhanobut.logger.Logger.i("OTP code extracted", new Object[0]);

                            // The cast throws ClassCastException if the stored context is not an
                            // OTPActivity; the null check below catches only null.
                            OTPActivity currentActivity = (OTPActivity) activity;
                            if (currentActivity != null) {
                                // A 4-digit code such as "4829" fills boxes 1 to 4 with '4', '8',
                                // '2', '9'.
                                currentActivity.etOTP1.setText(String.valueOf(code.charAt(0)));
                                currentActivity.etOTP2.setText(String.valueOf(code.charAt(1)));
                                currentActivity.etOTP3.setText(String.valueOf(code.charAt(2)));
                                currentActivity.etOTP4.setText(String.valueOf(code.charAt(3)));
                                // Boxes 5 and 6 are filled only for a 6-digit code.
                                if (code.trim().length() > 5) {
                                    currentActivity.etOTP5.setText(String.valueOf(code.charAt(4)));
                                    currentActivity.etOTP6.setText(String.valueOf(code.charAt(5)));
                                }
                                // Verification starts right after filling, with no tap from the
                                // user.
                                currentActivity.verifyOtp();
                            }
                        }
                        break;
                }
            }
        }
    }
}
