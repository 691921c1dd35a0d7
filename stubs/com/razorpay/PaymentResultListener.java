/*
 * Stand-in for Razorpay Checkout (com.razorpay:checkout), whose payment service can't be reached
 * here: the result callbacks that Checkout delivers to the activity that opened it.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
