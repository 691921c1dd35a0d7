package alrelio.android.consumer.service;

import android.app.Activity;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38 review an estimate (approve, reject) or an invoice (pay, see it paid, e-mail it) from the track screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class InvoiceTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The centre moves the request on; the track screen reloads and shows it. */
    private void centre(Activity track, String status, double charges) throws Exception {
        assertTrue(backend.updateRequest(7001, status, charges));
        ((SwipeRefreshLayout.OnRefreshListener) track).onRefresh();
        Screens.settle(500);
    }

    /** Opens the estimate, taps the answer and returns to the track screen with its result. */
    private static void answerEstimate(Activity track, String answer) throws Exception {
        Activity estimate = open(track, "Show estimation");
        List<String> shown = Screens.texts(estimate);
        assertTrue(shown.toString(), shown.contains("[Approve]") && shown.contains("[Reject]") && !shown.contains("[Pay]"));
        tap(estimate, answer);
        assertTrue(estimate.isFinishing());
        shadowOf(track).receiveResult(estimate.getIntent(), Activity.RESULT_OK, null);
        Screens.settle(500);
    }

    @Test
    public void rejectedEstimateLeavesNothingToApproveOrPay() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500031");
        centre(track, "Estimate given", 1500);
        answerEstimate(track, "Reject");
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("Estimate rejected") && !shown.contains("Show estimation") && !shown.contains("[Invoice]"));
    }

    @Test
    public void approvedEstimateIsInvoicedPaidByLinkAndEmailed() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500032");
        centre(track, "Estimate given", 1000);
        answerEstimate(track, "Approve");
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Estimate approved"));
        centre(track, "Service completed", 0);
        Activity details = ServiceSteps.openDetails(track);

        Activity invoice = open(details, "Invoice");
        List<String> shown = Screens.texts(invoice);
        assertTrue(shown.toString(), shown.contains("₹1,180.00") && shown.contains("[Pay]") && !shown.contains("[Email]"));
        Activity link = open(invoice, "Pay");
        assertEquals(PaymentLinkActivity.class, link.getClass());
        ConsumerPayableAmount payment = link.getIntent().getParcelableExtra("ConsumerPayableAmount");
        WebView page = link.findViewById(R.id.wvPayment);
        assertEquals(payment.getPaymentUrl(), shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.texts(open(details, "Invoice")).contains("[Pay]"));

        assertTrue(backend.markPaid(payment.getId()));
        invoice = open(details, "Invoice");
        shown = Screens.texts(invoice);
        assertTrue(shown.toString(), shown.contains("[Email]") && !shown.contains("[Pay]"));
        tap(invoice, "Email");
        ServiceSteps.answer("me@consumer", "Yes");
        assertTrue(Screens.texts(invoice).contains("Email is not valid"));
        ServiceSteps.answer("owner@mail.com", "Yes");
        assertTrue(Screens.describe(invoice), Screens.texts(invoice).contains("Email sent"));
    }
}
