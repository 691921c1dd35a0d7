/*
 * Files insurance claims for a phone. claimForm first back-dates the phone's purchase to ten days
 * ago and gives it an active complimentary plan through the repository, then goes from Home's
 * Raise claim tile through the plan and intro screens to the damage form. submitForm names the
 * place and passes the disclaimer. One test files a screen-damage claim with an invoice photo and
 * schedules a pickup, ending at reference SR7001. The other dates the damage to yesterday and
 * expects a rejection.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An insurance claim raised from Home's "Raise claim" tile, from the plan to the scheduled pickup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ClaimTest {

    /**
     * Started before each test and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void screenDamageClaimIsFiledWithItsInvoiceAndPickedUp() throws Exception {
        Activity form = claimForm("9876500061");
        tap(form, "Date of damage");
        // Next accepts the date already set in the picker unchanged.
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next");
        tap(form, "Cracked screen");
        // Until the place of damage is filled in, the form shows no Next button. submitForm fills
        // it in.
        assertFalse("no place of damage", Screens.texts(form).contains("[Next]"));
        submitForm(form);
        tap(form, "+ Add");  // the purchase invoice
        // A photo is attached through ServiceSteps' picker steps.
        ServiceSteps.pickPhoto(form);
        Activity area = open(form, "Next");
        // From the address step, the saved 12 MG Road address and then Pickup mode open the
        // scheduling screen.
        Activity schedule = open(open(area, "12 MG Road"), "Pickup");
        tap(schedule, "Save this");
        tap(schedule, ServiceSteps.workingDay(2));
        // The second slot, 1 PM to 4 PM, is chosen before Schedule.
        tap(schedule, "13:00:00 - 16:00:00");
        tap(schedule, "Schedule");
        Activity raised = open(schedule, "Confirm request");
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());
        // The two screens punctuate the reference differently: "Reference ID : SR7001" here and
        // "Reference ID: SR7001" on the track screen.
        assertTrue(Screens.texts(raised).contains("Reference ID : SR7001"));
        Activity track = open(raised, "Alright");
        Screens.settle(500);
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("Reference ID: SR7001") && shown.contains("Claim raised"));
    }

    @Test
    public void damageFromBeforeThePlanIsRejected() throws Exception {
        Activity form = claimForm("9876500062");
        tap(form, "Date of damage");
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday falls before the plan that claimForm activated during this test, even though
        // the phone was bought ten days ago.
        yesterday.add(Calendar.DATE, -1);
        ((DatePicker) picker.findViewById(R.id.dpDeviceDate)).updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        // The changed date is confirmed the same way as in the other test.
        ServiceSteps.tapIn(picker, "Next");
        tap(form, "Cracked screen");
        submitForm(form);

        // The refusal comes as a dialog after the form is sent, so the test waits for it before
        // reading the latest dialog.
        Screens.settle(1000);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(refusal.getWindow().getDecorView()).contains("The damage happened when your plan was not active"));
        ServiceSteps.tapIn(refusal, "Okay");
        // Okay on the refusal leads to the track screen, which shows the claim as rejected.
        Activity track = Screens.awaitNext(form, 3000);
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Claim rejected"));
    }

    /** From Home's tile to the damage form of the owner's Alpha One, covered by Welcome Care. */
    private Activity claimForm(String number) throws Exception {
        // ownerAtHome must run first, because coverWithWelcomeCare reads ServiceSteps.deviceId.
        Activity home = ServiceSteps.ownerAtHome(backend, number);
        coverWithWelcomeCare(ServiceSteps.deviceId);
        Activity plans = open(open(home, "Raise claim"), "Alpha One");
        // The plan row names the plan that covers the phone. Its Next dialog then leads to the
        // intro.
        tap(plans, "Repair under: Six months of free screen care");
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next");  // the coverage
        Activity intro = Screens.awaitNext(plans, 3000);
        assertTrue(Screens.texts(intro).contains("Tell us what happened to the screen"));
        // Ok on the intro opens the damage form, which is returned to the caller.
        return open(intro, "Ok");
    }

    /** Names the place of the damage and sends the form, past its disclaimer. */
    private static void submitForm(Activity form) throws Exception {
        ((EditText) form.findViewById(R.id.etPlaceOfDamage)).setText("Kitchen");
        // The form's Next and then the disclaimer dialog's Next send the form.
        tap(form, "Next");
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "Next");
    }

    /** The phone was bought ten days ago and got the complimentary Welcome Care, now active. */
    private static void coverWithWelcomeCare(int deviceId) {
        Calendar bought = Calendar.getInstance();
        // The purchase date goes ten days back, so the plan created below covers a phone bought
        // before today.
        bought.add(Calendar.DATE, -10);
        HashMap<String, Object> purchase = new HashMap<>();
        // Formatted as yyyy-MM-dd with an English locale, so the digits do not depend on the
        // default locale.
        purchase.put("DateOfPurchase", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(bought.getTime()));
        HashMap<String, Object> update = new HashMap<>();
        update.put("ConsumerProductID", deviceId);
        // updateObj holds only the fields to change for the phone named by ConsumerProductID.
        update.put("updateObj", purchase);
        ServiceSteps.repository().updateConsumerProduct(update).blockingFirst();
        HashMap<String, Object> plan = new HashMap<>();
        plan.put("ConsumerProductID", deviceId);
        plan.put("PlanID", 3);
        // The sold plan's id is read from the create response, because activation needs it.
        int soldPlanId = ServiceSteps.repository().createSoldPlan(plan).blockingFirst().getData().getSoldPlan().getSoldPlanID();
        HashMap<String, Object> activation = new HashMap<>();
        activation.put("ConsumerProductID", deviceId);
        // Activation takes a list of sold plan ids, here just the one that was created.
        activation.put("SoldPlanArray", Arrays.asList(soldPlanId));
        // blockingFirst waits for each repository call, so the plan is active before the test taps
        // through Home.
        ServiceSteps.repository().activatePlan(activation).blockingFirst();
    }
}
