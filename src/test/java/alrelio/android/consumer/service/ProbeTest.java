package alrelio.android.consumer.service;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ProbeTest {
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
    public void claim() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500098");
        java.util.HashMap<String, Object> m = new java.util.HashMap<>();
        m.put("ConsumerProductID", ServiceSteps.deviceId);
        m.put("PlanID", 3);
        m.put("DeviceDateOfPurchase", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        System.out.println("PROBE sold " + new com.google.gson.Gson().toJson(ServiceSteps.repository().createSoldPlan(m).blockingFirst()));
        java.util.HashMap<String, Object> m2 = new java.util.HashMap<>();
        m2.put("ConsumerProductID", ServiceSteps.deviceId);
        m2.put("SoldPlanArray", java.util.Arrays.asList(9001));
        System.out.println("PROBE act " + new com.google.gson.Gson().toJson(ServiceSteps.repository().activatePlan(m2).blockingFirst()));
        Activity a = open(open(home, "Raise claim"), "Alpha One");
        for (int i = 0; i < 6 && a != null; i++) {
            System.out.println("PROBE " + Screens.describe(a));
            a = Screens.awaitNext(a, 3000);
        }
    }

    @Test
    public void centre() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500097");
        Activity a = open(open(home, "Service center"), "12 MG Road");
        Screens.settle(1000);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(oppo.consumer.android.R.id.rvServiceCenters);
        System.out.println("PROBE rv " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " children=" + rv.getChildCount() + " vp h=" + a.findViewById(oppo.consumer.android.R.id.viewpager).getHeight() + " decor h=" + a.getWindow().getDecorView().getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("PROBE child " + rv.getChildAt(i).getTop() + " " + rv.getChildAt(i).getHeight());
        for (int i = 0; i < 6 && a != null; i++) {
            System.out.println("PROBE " + Screens.describe(a));
            a = Screens.awaitNext(a, 3000);
        }
    }

    @Test
    public void courier() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500096");
        Activity modes = open(open(open(home, "Book repair"), "Alpha One"), "12 MG Road");
        System.out.println("PROBE " + Screens.describe(modes));
        Activity a = open(modes, "Self courier");
        System.out.println("PROBE " + Screens.describe(a));
        tap(a, "Save this");
        Activity centres = Screens.awaitNext(a, 3000);
        Activity instr = open(centres, "Central Service Point");
        System.out.println("PROBE " + Screens.describe(instr));
        tap(instr, "Ok");
        org.robolectric.Shadows.shadowOf(centres).receiveResult(instr.getIntent(), Activity.RESULT_OK, null);
        Activity sch = Screens.awaitNext(centres, 3000);
        System.out.println("PROBE " + Screens.describe(sch));
        tap(sch, "Schedule");
        Screens.settle(1000);
        System.out.println("PROBE " + Screens.describe(sch));
        tap(sch, "Screen damaged");
        tap(sch, "Add issues");
        System.out.println("PROBE " + Screens.describe(sch));
        Activity raised = open(sch, "Confirm request");
        System.out.println("PROBE " + Screens.describe(raised));
        Activity track = open(raised, "Alright");
        Screens.settle(1000);
        System.out.println("PROBE " + Screens.describe(track));
        Activity courier = open(track, "Update courier details");
        System.out.println("PROBE " + Screens.describe(courier));
    }

    public void probe() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500099");
        System.out.println("PROBE " + Screens.describe(home));
        Activity devices = open(home, "Book repair");
        Activity searchArea = open(devices, "Alpha One");
        Activity modes = open(searchArea, "12 MG Road");
        System.out.println("PROBE " + Screens.describe(modes));
        Activity schedule = open(modes, "Pickup");
        tap(schedule, "Save this");
        System.out.println("PROBE " + Screens.describe(schedule));
        tap(schedule, "Schedule");
        System.out.println("PROBE after schedule " + Screens.describe(schedule));
        tap(schedule, "Screen damaged");
        System.out.println("PROBE after pick " + Screens.describe(schedule));
    }
}
