package alrelio.android.consumer.service;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31 with a payment link: a charged request's invoice is paid on the payment page the backend
 * gives; the page returns to the app, which asks the backend whether it was paid: unpaid, the
 * request still owes it; paid, the app goes on to the request's tracking.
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
        assertTrue(backend.updateRequest(7001, "Service completed", 1000));
        ((SwipeRefreshLayout.OnRefreshListener) track).onRefresh();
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
}
