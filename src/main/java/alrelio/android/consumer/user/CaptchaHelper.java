package alrelio.android.consumer.user;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;

import oppo.consumer.android.R;

/**
 * Stand-in for the captcha service the start without an account asks for (no captcha provider
 * can be reached here). It shows a random code that the user has to type back; only a code typed
 * correctly yields a token, and cancelling or a wrong code fails, as an unsolved captcha would.
 */
public final class CaptchaHelper {

    private static final String CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Receives the outcome: on success the captcha token, on failure a message for the user.
     */
    public interface CaptchaCallback {
        void onResult(boolean success, String token, String message);
    }

    private CaptchaHelper() {
    }

    public static void verify(Context context, CaptchaCallback callback) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }

        TextView tvCode = new TextView(context);
        tvCode.setText(code);
        tvCode.setTextSize(24);
        EditText etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tvCode);
        layout.addView(etCode);

        new AlertDialog.Builder(context)
                .setTitle(R.string.captcha_title)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.verify, (dialog, which) -> {
                    if (code.toString().equalsIgnoreCase(etCode.getText().toString().trim())) {
                        callback.onResult(true, code.toString(), null);
                    } else {
                        callback.onResult(false, null, context.getString(R.string.captcha_failed));
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        callback.onResult(false, null, context.getString(R.string.captcha_failed)))
                .show();
    }
}
