/*
 * Stand-in for Razorpay Checkout (com.razorpay:checkout), whose payment service can't be reached
 * here. Every payment answers unpaid, unless a test has called setPaymentMade first; the result goes
 * to the opening activity when it is a PaymentResultListener.
 */
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String madePaymentId;

    private String keyId;
    private int image;

    /** For tests only: the next checkout that opens succeeds with this payment id. */
    public static synchronized void setPaymentMade(String paymentId) {
        madePaymentId = paymentId;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        final String paymentId;
        synchronized (Checkout.class) {
            paymentId = madePaymentId;
            madePaymentId = null;
        }
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        PaymentResultListener listener = (PaymentResultListener) activity;
        activity.runOnUiThread(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment not made");
            }
        });
    }
}
