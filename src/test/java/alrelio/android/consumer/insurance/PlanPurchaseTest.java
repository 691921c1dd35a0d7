package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;

import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J20 and the Razorpay part of J31: buy the Extended Warranty from its details screen (eligibility,
 * state, payment); a plan is sold only for a payment the backend has received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PlanPurchaseTest {

    private BackendServer backend;
    private ConsumerProduct device;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        device = Plans.signInWithDevice(backend, 30);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Details › Next › eligibility › Next › state › Next; returns the payment screen's intent. */
    private Intent reachPayment() throws Exception {
        Activity eligibility = Plans.openEligibility(device);
        assertEquals(PlansEligibilityActivity.class, eligibility.getClass());
        assertTrue(Screens.texts(eligibility).contains("Model eligible: AL-1"));
        return Plans.chooseState(eligibility);
    }

    /** Whether the screen shows the message within 5 s (the payment's status comes from the backend). */
    private static boolean shows(Activity screen, String message) throws InterruptedException {
        for (int i = 0; i < 50 && !Screens.texts(screen).contains(message); i++) {
            Screens.settle(100);
        }
        return Screens.texts(screen).contains(message);
    }

    private List<PlanDetail> bought() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerProductID", device.getConsumerProductID());
        return Plans.api().getPurchaseHistory(body).blockingFirst().getData();
    }

    @Test
    public void paidPlanIsSoldAndActive() throws Exception {
        Intent pay = reachPayment();
        String paymentId = ((PaymentParams) pay.getParcelableExtra("PaymentParams")).getPaymentProcessID();
        assertTrue(backend.markPaid(paymentId));
        Checkout.setPaymentMade("rzp_" + paymentId);

        Activity done = Plans.next(Screens.launch(pay));

        assertEquals(PurchaseSuccessfulActivity.class, done.getClass());
        assertTrue(Screens.texts(done).contains("You have successfully purchased Extended Warranty"));
        assertEquals(1, bought().size());
        assertEquals(1, bought().get(0).getStatus());
        assertEquals(999, bought().get(0).getPlanPrice(), 0.01);
    }

    @Test
    public void unpaidCheckoutSellsNothing() throws Exception {
        Activity payment = Screens.launch(reachPayment());

        assertTrue(shows(payment, payment.getString(R.string.payment_failed_try_again)));
        assertTrue(payment.isFinishing());
        assertTrue(bought().isEmpty());
    }
}
