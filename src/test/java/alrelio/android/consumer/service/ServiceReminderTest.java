/*
 * Checks the reminder a raised pickup gets, run through the job scheduler and WorkManager's
 * SystemJobService. reminder waits for the app's one pending job, assertDueAt compares its delay
 * with the slot's start from slotDay, and run starts the job by hand and returns the notification
 * posted for request 7001. One test reschedules and expects the job moved and its notification to
 * open the request; the other cancels and expects the old job to post nothing.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemjob.SystemJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A raised request's reminder, scheduled for its slot (a job, from API 26 on), moved when the
 * request is rescheduled and dropped when it is cancelled. The job runs as the system starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ServiceReminderTest {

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
    public void reminderMovesWithTheSlotAndOpensTheRequest() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500081");
        // schedulePickup booked the 13:00 slot two working days ahead, so that is when the first
        // job is due.
        assertDueAt(reminder(), 2, 13);

        Activity schedule = open(ServiceSteps.openDetails(track), "Reschedule");
        tap(schedule, ServiceSteps.workingDay(3));
        tap(schedule, "10:00:00 - 13:00:00");
        tap(schedule, "Reschedule");
        // The reschedule asks for a reason in a dialog before it confirms.
        ServiceSteps.answer("Away that day", "Confirm");
        Screens.settle(1000);
        // reminder asserts exactly one job, so the old job must have been replaced, not added to.
        JobInfo moved = reminder();
        assertDueAt(moved, 3, 10);

        Notification posted = run(moved);
        assertEquals("Service reminder", posted.extras.getString(Notification.EXTRA_TITLE));
        // The day in the text is formatted dd MMM in English, followed by the slot's start.
        assertEquals("Your service request SR7001 is scheduled for " + new SimpleDateFormat("dd MMM", Locale.ENGLISH)
                .format(slotDay(3).getTime()) + ", 10:00", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TrackRequestActivity.class.getName(), tapped.getComponent().getClassName());
        // The tap opens the tracking screen for request 7001.
        assertEquals(7001, tapped.getIntExtra("ConsumerServiceRequestID", 0));
    }

    @Test
    public void cancelledRequestGetsNoReminder() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500082");
        JobInfo job = reminder();
        tap(ServiceSteps.openDetails(track), "Cancel");
        ServiceSteps.answer("Found a nearer shop", "Okay");

        // The job taken before cancelling is still run; it must post no notification for 7001.
        assertNull(run(job));
    }

    /** The one job the app has scheduled, once it is there. */
    private static JobInfo reminder() throws Exception {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Waits up to 50 × 100 ms, about 5 s, for the job to be scheduled after the backend
        // answers.
        for (int i = 0; i < 50 && scheduler.getAllPendingJobs().isEmpty(); i++) {
            Screens.settle(100);
        }
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        return jobs.get(0);
    }

    /** The job waits until the slot's start on the working day that many days ahead. */
    private static void assertDueAt(JobInfo job, int daysAhead, int hour) {
        Calendar slot = slotDay(daysAhead);
        slot.set(Calendar.HOUR_OF_DAY, hour);
        // The latency counts from when the job was scheduled, a little before now, so due comes
        // out slightly late; the 5-minute tolerance (300,000 ms) absorbs that and the seconds past
        // the hour in the clock.
        long due = System.currentTimeMillis() + job.getMinLatencyMillis();
        assertTrue(job.getMinLatencyMillis() + " ms", Math.abs(due - slot.getTimeInMillis()) < 5 * 60 * 1000);
    }

    private static Calendar slotDay(int daysAhead) {
        Calendar day = Calendar.getInstance();
        // The same Sunday-only skip as workingDate and ServiceSteps.workingDay, so slotDay(2) is
        // the day schedulePickup booked; the time is cut to the whole hour that assertDueAt then
        // sets.
        day.add(Calendar.DATE, daysAhead);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DATE, 1);
        }
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Starts the job as the system does when it is due; returns what it posted, or null. */
    private static Notification run(JobInfo job) throws Exception {
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        // Only the job ID and extras are filled in; the other fields stay null or false.
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 3 s for any notification; after a cancel none comes, so this runs out before
        // returning null.
        for (int i = 0; i < 30 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Screens.settle(100);
        }
        // The notification is looked up by the request's ID, 7001.
        return shadowOf(manager).getNotification(7001);
    }
}
