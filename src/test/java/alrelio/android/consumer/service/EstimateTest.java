/*
 * A Robolectric test that opens the estimator for Alpha One from Home's Estimate tile. It checks
 * that one issue shows a single price and that two issues at different levels show a range. It
 * then checks that answering yes to the warranty question makes the price Free. Finally it picks
 * five issues to see the fifth refused at the limit of four.
 */
package alrelio.android.consumer.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A repair price estimate from Home's tile: the price follows the issues' levels and the warranty. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EstimateTest {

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
    public void issuesGiveAPriceRangeOrFreeUnderWarrantyAndAtMostFourArePicked() throws Exception {
        Activity devices = open(ServiceSteps.ownerAtHome(backend, "9876500061"), "Estimate");
        Activity estimator = open(devices, "Alpha One");
        assertEquals(ServiceEstimatorActivity.class, estimator.getClass());

        tap(estimator, "Cracked or broken screen");
        // The price comes from the backend, so the first one is waited for.
        assertTrue(Screens.describe(estimator), ServiceSteps.eventually(() -> Screens.texts(estimator).contains("₹1,499.00")));
        tap(estimator, "Battery does not last a day");
        // The two issues' prices give a range from the lower one to the higher one.
        assertTrue(Screens.describe(estimator), Screens.texts(estimator).contains("₹499.00-₹1,499.00"));

        tap(estimator, "Device not in warranty");
        // Answering Yes in the warranty dialog turns the price to Free.
        ServiceSteps.tapIn(ServiceSteps.dialogWith("Is your device in warranty?"), "Yes");
        assertTrue(Screens.describe(estimator), Screens.texts(estimator).contains("Free"));

        tap(estimator, "The battery does not charge");
        RecyclerView issues = estimator.findViewById(R.id.rvIssues);
        // The last issues are below the fold, so the list is scrolled to lay them out before they
        // are tapped.
        issues.scrollToPosition(issues.getAdapter().getItemCount() - 1);
        tap(estimator, "Photos come out blurred");
        tap(estimator, "The device got wet");
        List<String> shown = Screens.texts(estimator);
        // This is the fifth issue tapped; the count stays at 4 and the limit message shows.
        assertTrue(shown.toString(), shown.contains("4 issue(s) selected") && shown.contains("Cant select more than 4 issue"));
    }
}
