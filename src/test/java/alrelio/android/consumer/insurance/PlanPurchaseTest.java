package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Buying a plan, with its Razorpay payment, from Home (the Protect tile, the buyPlan banner):
 * details, eligibility with the device's date of purchase, the questionnaire of a custom plan,
 * state, payment; a plan is sold only for a payment the backend has received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PlanPurchaseTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Plans.home(backend, "Alpha", "Alpha One");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Whether the screen shows the message within 5 s (the payment's status comes from the backend). */
    private static boolean shows(Activity screen, String message) throws InterruptedException {
        for (int i = 0; i < 50 && !Screens.texts(screen).contains(message); i++) {
            Screens.settle(100);
        }
        return Screens.texts(screen).contains(message);
    }

    @Test
    public void customPlanIsSoldWithTheAnswersPrice() throws Exception {
        Activity types = Screens.open(home, "Protect this device");
        assertTrue(Screens.texts(types).containsAll(Arrays.asList("Protect", "Secure", "Custom")));
        Activity details = Screens.open(types, "Custom");
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("Build Your Cover", "₹499.00")));

        Activity eligibility = Plans.tapNext(details);
        // Without the date of purchase there is no way on; a phone bought too long ago is refused.
        assertEquals(View.GONE, eligibility.findViewById(R.id.btnNext).getVisibility());
        assertTrue(Screens.describe(eligibility), Screens.texts(eligibility).contains("Select device purchase date")); // the prompt
        Plans.pickDate(eligibility, 400);
        assertNull(Plans.tapNext(eligibility));
        assertTrue(Plans.sheet().contains("This plan can only be bought within 365 days of buying the device"));

        Plans.pickDate(eligibility, 30);
        Activity questions = Plans.tapNext(eligibility);
        assertEquals(PlanCustomizationActivity.class, questions.getClass());
        Screens.tap(questions, "Two years");
        Screens.tap(questions, "Proceed");
        assertTrue(Screens.texts(questions).containsAll(Arrays.asList("Review your purchase", "Two years")));
        Screens.tap(questions, "Confirm and pay");

        Activity done = Plans.pay(backend, Plans.chooseState(questions));
        assertEquals(PurchaseSuccessfulActivity.class, done.getClass());
        assertTrue(Screens.texts(done).contains("You have successfully purchased Build Your Cover"));
        assertEquals(1, Plans.bought().size());
        assertEquals(1, Plans.bought().get(0).getStatus());
        assertEquals(499 + 700, Plans.bought().get(0).getPlanPrice(), 0.01); // the plan and the two-year answer
    }

    @Test
    public void unpaidCheckoutSellsNothing() throws Exception {
        assertTrue(Plans.banners(home).contains("buyPlan"));
        Activity details = Screens.open(Plans.tapBanner(home, "buyPlan"), "Secure");
        Activity eligibility = Plans.tapNext(details);
        Plans.pickDate(eligibility, 500); // past the Extended Warranty's 365 days: not offered
        assertEquals(View.GONE, eligibility.findViewById(R.id.btnNext).getVisibility());
        assertTrue(Screens.texts(eligibility).contains("Model not eligible: AL-1"));
        Plans.pickDate(eligibility, 30);
        eligibility.findViewById(R.id.btnNext).performClick();
        Intent pay = Plans.chooseState(eligibility);

        Activity payment = Screens.launch(pay);
        assertTrue(shows(payment, payment.getString(R.string.payment_failed_try_again)));
        assertTrue(payment.isFinishing());
        assertTrue(Plans.bought().isEmpty());
    }
}
