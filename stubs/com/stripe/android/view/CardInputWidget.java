/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): a row of fields for card number,
 * expiry (MM/YY) and CVC. getCard answers null until all three are complete and valid.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

/**
 * Lays out three weighted text fields in a row and rechecks them after every edit, calling the
 * listener each time an edit leaves a field valid and reporting focus with fixed field names;
 * getCard builds the card from the digits only when a Luhn-checked number, an unexpired MM/YY and
 * a CVC all pass.
 */
public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;
    private CardInputListener listener;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        number = field(context, "Card number", 3f);
        expiry = field(context, "MM/YY", 1f);
        cvc = field(context, "CVC", 1f);
        number.addTextChangedListener(watcher(() -> { if (isValidNumber()) listener.onCardComplete(); }));
        expiry.addTextChangedListener(watcher(() -> { if (expiryMonthYear() != null) listener.onExpirationComplete(); }));
        cvc.addTextChangedListener(watcher(() -> { if (isValidCvc()) listener.onCvcComplete(); }));
        number.setOnFocusChangeListener((v, focused) -> { if (focused && listener != null) listener.onFocusChange("focus_card"); });
        expiry.setOnFocusChangeListener((v, focused) -> { if (focused && listener != null) listener.onFocusChange("focus_expiry"); });
        cvc.setOnFocusChangeListener((v, focused) -> { if (focused && listener != null) listener.onFocusChange("focus_cvc"); });
    }

    private EditText field(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(hint.equals("MM/YY") ? InputType.TYPE_CLASS_DATETIME : InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    private TextWatcher watcher(Runnable onChange) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) onChange.run();
            }
        };
    }

    public void setCardInputListener(CardInputListener listener) {
        this.listener = listener;
    }

    /** The entered card, or null when a field is incomplete or invalid. */
    public Card getCard() {
        int[] monthYear = expiryMonthYear();
        if (!isValidNumber() || monthYear == null || !isValidCvc()) {
            return null;
        }
        return new Card(digits(number), monthYear[0], monthYear[1], digits(cvc));
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }

    /** 12 to 19 digits passing the Luhn check. */
    private boolean isValidNumber() {
        String n = digits(number);
        if (n.length() < 12 || n.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private boolean isValidCvc() {
        int length = digits(cvc).length();
        // Any 3 or 4 digits pass here whatever the card brand, unlike the Stripe SDK, which ties
        // the CVC length to the brand.
        return length == 3 || length == 4;
    }

    /** Month and four-digit year of an expiry not yet past, else null. */
    private int[] expiryMonthYear() {
        String e = digits(expiry);
        if (e.length() != 4) return null;
        int month = Integer.parseInt(e.substring(0, 2));
        int year = 2000 + Integer.parseInt(e.substring(2));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) return null;
        return new int[]{month, year};
    }
}
