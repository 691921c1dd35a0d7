package alrelio.android.consumer.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.razorpay.Checkout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.PaymentParams;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The plan tests' starting point, Home on the owner's phone, which the app registers as their
 * default device; and the steps the plan screens share (banners, the date picker, the state
 * sheet, a payment).
 */
final class Plans {

    static final String IMEI = "356938035643809";

    private Plans() {
    }

    static DataRepository api() {
        return ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataRepository();
    }

    /**
     * The phone the app runs on (brand and model; its IMEI readable, as the app asks for it) with
     * its owner signed in: Home adds the phone as the default device; after the "device added"
     * sheet Home shows the phone's plans. Returns Home.
     */
    static Activity home(BackendServer backend, String brand, String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlrelioApp.setDefaultDeviceProduct(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        ShadowBuild.setModel(model);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, IMEI);
        Activity home = Session.login(backend, "9876543210");
        for (int i = 0; i < 50 && sheetWith(R.id.btnDone) == null; i++) {
            Screens.settle(100);
        }
        sheetWith(R.id.btnDone).findViewById(R.id.btnDone).performClick(); // "Awesome, next"
        for (int i = 0; i < 100 && !Screens.texts(home).contains("Protect\nthis device"); i++) {
            Screens.settle(100); // the phone's plans arrive
        }
        Screens.settle(500);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Home's own screens (profile completion) are not part of these jobs.
        }
        return home;
    }

    /** The actions of the banners Home shows, in the pager's order. */
    static List<String> banners(Activity home) throws Exception {
        Object adapter = ((ViewPager) home.findViewById(R.id.vpHomeBanner)).getAdapter();
        Field items = adapter.getClass().getDeclaredField("items");
        items.setAccessible(true);
        List<String> actions = new ArrayList<>();
        for (Object banner : (List<?>) items.get(adapter)) {
            actions.add(((Banner) banner).getAction());
        }
        return actions;
    }

    /** Swipes Home's banners to the one with the action and taps it; returns what it opens, or null. */
    static Activity tapBanner(Activity home, String action) throws Exception {
        ViewPager pager = home.findViewById(R.id.vpHomeBanner);
        pager.setCurrentItem(banners(home).indexOf(action), false);
        Screens.settle(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.ivProductImage).performClick();
            }
        }
        return Screens.awaitNext(home, 3000);
    }

    /** The texts of the sheet the app showed last (a dialog with a button; progress dialogs aside). */
    static List<String> sheet() {
        Dialog dialog = sheetWith(R.id.btnDone);
        Dialog other = sheetWith(R.id.btnNext);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        if (dialog == null || (other != null && shown.lastIndexOf(other) > shown.lastIndexOf(dialog))) {
            dialog = other;
        }
        return dialog == null ? new ArrayList<>() : Screens.texts(dialog.getWindow().getDecorView());
    }

    /** The dialog the app showed last that holds the view. */
    static Dialog sheetWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the screen's purchase date row, shown with its words, and picks the day the given number of days ago. */
    static void pickDate(Activity screen, int daysAgo) throws Exception {
        View row = screen.findViewById(R.id.rlDevicePurchaseDate);
        if (!row.isShown() || Screens.texts(row).isEmpty()) {
            throw new AssertionError("No purchase date row to tap: " + Screens.describe(screen));
        }
        row.performClick();
        Screens.settle(300);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("selectDate");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        ((DatePicker) picker.getDialog().findViewById(R.id.dpDeviceDate))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getDialog().findViewById(R.id.btnNext).performClick();
        Screens.settle(1000);
    }

    /** Taps Next on the screen; returns the next screen of this app it opens within 5 s, or null. */
    static Activity tapNext(Activity screen) throws Exception {
        screen.findViewById(R.id.btnNext).performClick();
        return next(screen);
    }

    /** On a screen that asks for the state, the state sheet's Next: returns the payment screen's intent. */
    static Intent chooseState(Activity screen) throws Exception {
        Screens.settle(1000);
        ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("select location"))
                .getDialog().findViewById(R.id.btnNext).performClick();
        return nextIntent(screen);
    }

    /** Pays on the payment screen the intent opens, as the gateway would; returns the screen after it. */
    static Activity pay(BackendServer backend, Intent payment) throws Exception {
        String paymentId = ((PaymentParams) payment.getParcelableExtra("PaymentParams")).getPaymentProcessID();
        backend.markPaid(paymentId);
        Checkout.setPaymentMade("rzp_" + paymentId);
        return next(Screens.launch(payment));
    }

    /**
     * Buys the Extended Warranty from Home's Protect tile (details, eligibility with the date of
     * purchase, state, payment): a payment the backend has received. Returns the success screen.
     */
    static Activity buyExtendedWarranty(BackendServer backend, Activity home) throws Exception {
        Activity eligibility = tapNext(Screens.open(Screens.open(home, "Protect this device"), "Secure"));
        pickDate(eligibility, 30);
        eligibility.findViewById(R.id.btnNext).performClick();
        return pay(backend, chooseState(eligibility));
    }

    /** The plans the device holds, as its purchase history lists them. */
    static List<PlanDetail> bought() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerProductID", AlrelioApp.getDefaultDeviceProduct().getConsumerProductID());
        return api().getPurchaseHistory(body).blockingFirst().getData();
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
