package alrelio.android.consumer.service;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.razorpay.Checkout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying for a request. By card: a claim under a plan with an admin fee is raised only once
 * the fee is paid in the app. By payment link: a charged request's invoice is paid on the page
 * the backend gives; the page returns to the app, which asks the backend whether it was paid:
 * unpaid, the request still owes it; paid, the app goes on to the request's tracking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RequestPaymentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the payment page from the invoice (paid there, or not) and lets it return to the app,
     * as the page does when it is done; returns the page's screen.
     */
    private Activity payOnPage(Activity invoice, boolean pay) throws Exception {
        Activity page = open(invoice, "Pay");
        assertEquals(PaymentLinkActivity.class, page.getClass());
        ConsumerPayableAmount payment = page.getIntent().getParcelableExtra("ConsumerPayableAmount");
        WebView view = page.findViewById(R.id.wvPayment);
        assertEquals(payment.getPaymentUrl(), shadowOf(view).getLastLoadedUrl());
        if (pay) {
            assertTrue(backend.markPaid(payment.getId()));
        }
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, payment.getRedirectUrl() + "?id=" + payment.getId());
        Screens.settle(1500);
        return page;
    }

    @Test
    public void invoiceIsPaidOnThePaymentPage() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500091");
        ServiceSteps.centre(backend, track, "Service completed", 1000);
        Activity invoice = open(track, "Invoice");
        assertTrue(Screens.describe(invoice), Screens.texts(invoice).contains("₹1,180.00")); // 1000 and 18% tax

        // Left unpaid, the page returns and the app is told so: it goes back to the invoice.
        Activity page = payOnPage(invoice, false);
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());

        Intent next = shadowOf(payOnPage(invoice, true)).getNextStartedActivity();
        assertEquals(TrackRequestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("paymentSuccessful", false));
    }

    @Test
    public void claimsAdminFeeIsPaidByCard() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500092");
        coverWithBuildYourCover(ServiceSteps.deviceId);
        Activity plans = open(open(home, "Raise claim"), "Alpha One");
        tap(plans, "Repair under: Cover made to measure");
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next"); // the coverage
        Activity form = open(Screens.awaitNext(plans, 3000), "Ok");
        tap(form, "Date of damage");
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next");
        tap(form, "Cracked screen");
        ((EditText) form.findViewById(R.id.etPlaceOfDamage)).setText("Kitchen");
        tap(form, "Next");
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next");
        tap(form, "+ Add"); // the purchase invoice
        ServiceSteps.pickPhoto(form);
        Activity schedule = open(open(open(form, "Next"), "12 MG Road"), "Pickup");
        tap(schedule, "Save this");
        tap(schedule, ServiceSteps.workingDay(2));
        tap(schedule, "13:00:00 - 16:00:00");
        tap(schedule, "Schedule");
        assertTrue(Screens.describe(schedule), Screens.texts(schedule).contains("₹234.82")); // 199 and 18% tax

        // Unpaid, the card payment fails and no claim is raised.
        assertNull(Screens.awaitNext(payByCard(schedule, false), 1000));
        Activity raised = Screens.awaitNext(payByCard(schedule, true), 5000);
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());
        Activity track = open(raised, "Alright");
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Claim raised"));
    }

    /** Confirms and pays on the card screen (paid there, or not); returns the confirm screen with the result. */
    private Activity payByCard(Activity schedule, boolean pay) throws Exception {
        tap(schedule, "Confirm and pay");
        Intent card = null;
        for (int i = 0; i < 50 && card == null; i++) {
            Screens.settle(100);
            ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
            card = started == null ? null : started.intent;
        }
        shadowOf(schedule).getNextStartedActivity(); // the same start
        assertEquals(MakePaymentActivity.class.getName(), card.getComponent().getClassName());
        String paymentId = ((PaymentParams) card.getParcelableExtra("PaymentParams")).getPaymentProcessID();
        if (pay) {
            assertTrue(backend.markPaid(paymentId));
            Checkout.setPaymentMade("rzp_" + paymentId);
        }
        Activity payment = Screens.launch(card);
        for (int i = 0; i < 50 && !payment.isFinishing(); i++) {
            Screens.settle(100);
        }
        shadowOf(schedule).receiveResult(card, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Screens.settle(500);
        return schedule;
    }

    /** The phone was bought ten days ago and its owner bought Build Your Cover for it (a payment the gateway received). */
    private void coverWithBuildYourCover(int deviceId) {
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DATE, -10);
        HashMap<String, Object> purchase = new HashMap<>();
        purchase.put("DateOfPurchase", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(bought.getTime()));
        HashMap<String, Object> update = new HashMap<>();
        update.put("ConsumerProductID", deviceId);
        update.put("updateObj", purchase);
        ServiceSteps.repository().updateConsumerProduct(update).blockingFirst();
        HashMap<String, Object> plan = new HashMap<>();
        plan.put("PlanID", 4);
        HashMap<String, Object> order = new HashMap<>();
        order.put("ConsumerProductID", deviceId);
        order.put("CountryID", 105);
        order.put("PlanArray", Collections.singletonList(plan));
        backend.markPaid(ServiceSteps.repository().getPayableAmount(order).blockingFirst().getData().getId());
    }
}
