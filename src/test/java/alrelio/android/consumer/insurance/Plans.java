package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.razorpay.Checkout;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.payment.models.PaymentParams;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The plan tests' starting point: a signed-in owner whose phone (an Alpha One) is their default
 * device, registered through the app's own API as Home's addDefaultDevice does.
 */
final class Plans {

    private Plans() {
    }

    static DataRepository api() {
        return ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getProductRepository();
    }

    /** Logs in and adds the default device, bought the given number of days ago. */
    static ConsumerProduct signInWithDevice(BackendServer backend, int daysOwned) throws Exception {
        AlrelioApp.setDefaultDeviceProduct(null);
        Activity home = Session.login(backend, "9876543210");
        Screens.settle(300);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Home's own screens (profile completion) are not part of these jobs.
        }
        HashMap<String, Object> device = new HashMap<>();
        device.put("Brand", "Alpha");
        device.put("ProductName", "Alpha One");
        device.put("ProductUniqueID", "356938035643809");
        device.put("DateOfPurchase", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - daysOwned * 86400000L)));
        ConsumerProduct product = api().addDefaultDevice(device).blockingFirst().getData();
        PlanPurchaseUtils.saveProduct(product);
        return product;
    }

    /** The device's plan group of the given Group id, as Home fetches it. */
    static PlanGroup group(ConsumerProduct device, int groupId) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("ConsumerProductID", device.getConsumerProductID());
        for (PlanGroup group : api().fetchEligiblePlans(query).blockingFirst().getData()) {
            if (group.getGroup() == groupId) {
                return group;
            }
        }
        return null;
    }

    /**
     * Buys the Extended Warranty through its screens (details, eligibility, state, payment) with a
     * payment the backend has received, as PlanPurchaseTest does.
     */
    static void buyExtendedWarranty(BackendServer backend, ConsumerProduct device) throws Exception {
        Intent pay = chooseState(openEligibility(device));
        String paymentId = ((PaymentParams) pay.getParcelableExtra("PaymentParams")).getPaymentProcessID();
        backend.markPaid(paymentId);
        Checkout.setPaymentMade("rzp_" + paymentId);
        next(Screens.launch(pay));
    }

    /** The Extended Warranty's details screen, then Next: returns the eligibility screen. */
    static Activity openEligibility(ConsumerProduct device) throws Exception {
        PlanGroup group = group(device, 2);
        Activity details = Screens.launch(PlanDetailsActivity.newIntent(RuntimeEnvironment.getApplication(),
                group, group.getPlanObject().get(0), "Banner", false));
        details.findViewById(R.id.btnNext).performClick();
        return next(details);
    }

    /** On the eligibility screen, Next, then the state sheet's Next: returns the payment screen's intent. */
    static Intent chooseState(Activity eligibility) throws Exception {
        eligibility.findViewById(R.id.btnNext).performClick();
        Screens.settle(1000);
        ((DialogFragment) ((FragmentActivity) eligibility).getSupportFragmentManager().findFragmentByTag("select location"))
                .getDialog().findViewById(R.id.btnNext).performClick();
        return nextIntent(eligibility);
    }

    /** The next screen of this app that the app opens within 5 s, launched. */
    static Activity next(Activity current) throws Exception {
        Intent next = nextIntent(current);
        return next == null ? null : Screens.launch(next);
    }

    /** The next screen of this app that the app asks for within 5 s, not yet opened. */
    static Intent nextIntent(Activity current) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Screens.settle(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}
