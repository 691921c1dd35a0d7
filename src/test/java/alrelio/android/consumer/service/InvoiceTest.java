/*
 * Robolectric tests that take a raised pickup through the centre's estimate step and answer it
 * from the track screen. A rejected estimate leaves nothing further to do. An approved one goes on
 * to a completed service, whose invoice first asks for payment, then, once the backend marks it
 * paid, offers e-mail. The helpers wait for backend-loaded text before reading the screens, and
 * they forward each closed screen's result to the track screen by hand.
 */
package alrelio.android.consumer.service;

import android.app.Activity;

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
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review an estimate (approve, reject) or an invoice (pay, see it paid, e-mail it) from the track screen. */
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

    /** The invoice's texts once it shows its amount and whether it is paid: Pay or Email, not both. */
    private static List<String> invoiceTexts(Activity invoice) throws Exception {
        ServiceSteps.eventually(() -> {
            List<String> shown = Screens.texts(invoice);
            // != works as exclusive-or: it holds only when exactly one of Pay and Email shows, so
            // a screen that has not loaded (neither) or is midway (both) keeps it waiting.
            return shown.contains("₹1,180.00") && shown.contains("[Pay]") != shown.contains("[Email]");
        });
        // The texts are read again after the wait, so the caller asserts on the settled screen.
        return Screens.texts(invoice);
    }

    /** The screen's texts once it shows the text (within 5 s: its data comes from the backend). */
    private static List<String> textsWith(Activity screen, String text) throws Exception {
        ServiceSteps.eventually(() -> Screens.texts(screen).contains(text));
        return Screens.texts(screen);
    }

    /** Opens the estimate, taps the answer and returns to the track screen with its result. */
    private static void answerEstimate(Activity track, String answer) throws Exception {
        Activity estimate = open(track, "Show estimation");
        assertTrue(Screens.describe(estimate), ServiceSteps.eventually(() -> {
            List<String> shown = Screens.texts(estimate);
            // An estimate offers only Approve and Reject; Pay and Email belong to an invoice.
            return shown.contains("[Approve]") && shown.contains("[Reject]") && !shown.contains("[Pay]") && !shown.contains("[Email]");
        }));
        tap(estimate, answer);
        assertTrue(ServiceSteps.eventually(estimate::isFinishing));
        // The estimate's result is handed to the track screen, which Robolectric would not do, so
        // that the track screen reloads with the answer.
        shadowOf(track).receiveResult(estimate.getIntent(), Activity.RESULT_OK, null);
        // Gives the track screen time to handle the result before it is read.
        Screens.settle(500);
    }

    @Test
    public void rejectedEstimateLeavesNothingToApproveOrPay() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500031");
        ServiceSteps.centre(backend, track, "Estimate given", 1500);
        answerEstimate(track, "Reject");
        List<String> shown = textsWith(track, "Estimate rejected");
        // After a rejection, the estimate cannot be opened again and no invoice is offered.
        assertTrue(shown.toString(), shown.contains("Estimate rejected") && !shown.contains("Show estimation") && !shown.contains("[Invoice]"));
    }

    @Test
    public void approvedEstimateIsInvoicedPaidByLinkAndEmailed() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500032");
        ServiceSteps.centre(backend, track, "Estimate given", 1000);
        answerEstimate(track, "Approve");
        assertTrue(Screens.describe(track), textsWith(track, "Estimate approved").contains("Estimate approved"));
        ServiceSteps.centre(backend, track, "Service completed", 0);
        Activity details = ServiceSteps.openDetails(track);

        Activity invoice = open(details, "Invoice");
        List<String> shown = invoiceTexts(invoice);
        assertTrue(shown.toString(), shown.contains("₹1,180.00") && shown.contains("[Pay]") && !shown.contains("[Email]"));
        // the payment page (RequestPaymentTest) is left unpaid: the invoice still asks for it
        ConsumerPayableAmount payment = open(invoice, "Pay").getIntent().getParcelableExtra("ConsumerPayableAmount");
        // Leaving the payment page unpaid changes nothing: a reopened invoice still offers Pay.
        assertTrue(invoiceTexts(open(details, "Invoice")).contains("[Pay]"));

        // markPaid must report success, or the reopened invoice would still ask for payment.
        assertTrue(backend.markPaid(payment.getId()));
        invoice = open(details, "Invoice");
        shown = invoiceTexts(invoice);
        assertTrue(shown.toString(), shown.contains("[Email]") && !shown.contains("[Pay]"));
        tap(invoice, "Email");
        // An address without a domain part is refused on the invoice screen.
        ServiceSteps.answer("me@consumer", "Yes");
        assertTrue(Screens.texts(invoice).contains("Email is not valid"));
        ServiceSteps.answer("owner@mail.com", "Yes");
        assertTrue(Screens.describe(invoice), textsWith(invoice, "Email sent").contains("Email sent"));
    }
}
