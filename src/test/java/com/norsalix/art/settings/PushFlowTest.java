/*
 * Runs the local push flow from start to finish. It reruns the application's onCreate with the
 * scheduled flag cleared, so that the push job is booked. It then puts a push list into remote
 * config whose banner points at the test content server, and runs the job service by hand with
 * reflectively built JobParameters. A notification must appear, the job must finish asking to be
 * rescheduled, and tapping the push must carry the push info from splash through the full-screen
 * ad screen to the task list.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.service.LocalPushJobService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app's start schedules the local push job; its run shows a push whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {

    @org.junit.After
    public void clearRemoteValues() {
        // The push list goes into the shared config singleton, so it is removed after each test.
        com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("local_push_data_list");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void theScheduledLocalPushOpensTheAppWhenTapped() throws Exception {
        PaintingApplication app = (PaintingApplication) RuntimeEnvironment.getApplication();
        // A new process: the job is scheduled once per process.
        LocalPushJobService.isScheduled = false;
        // onCreate is called again on the running application; with isScheduled cleared, its start
        // path books the job as it would in a new process.
        app.onCreate();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job is looked up by the service's fixed id; null means nothing was scheduled.
        JobInfo job = scheduler.getPendingJob(LocalPushJobService.ID);
        assertNotNull("the local push job is scheduled", job);
        assertEquals(LocalPushJobService.class.getName(), job.getService().getClassName());

        // The pushes remote config holds, with a banner on the content server.
        String base = System.getProperty("server.base.url");
        // The banner URL is the server base joined to files/…, with a slash added only when the
        // base lacks one, so "…:port" and "…:port/" give the same URL. Titles are maps keyed by
        // language, here only "en".
        com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getConfigValues().put("local_push_data_list",
                "{\"to_push\":{\"data\":[{\"item_key\":\"5\",\"banner\":\"" + base + (base.endsWith("/") ? "" : "/")
                        + "files/Hq3kP9xZ1a.png\",\"title\":{\"en\":\"New pictures\"},\"sub_title\":{\"en\":\"Colour them now\"}}]}}");

        // The system runs the job.
        LocalPushJobService service = Robolectric.setupService(LocalPushJobService.class);
        // JobParameters has no public constructor, so it is built reflectively with the platform's
        // parameter list: a null callback binder, the scheduled job's id and extras, and null,
        // zero or false for the rest. The types must match that constructor exactly or the call
        // fails.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(android.os.Bundle.class, null), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
        // The notification and the job's finish are waited on below with Screens.await, since they
        // come after onStartJob is called.
        service.onStartJob(params);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Screens.await polls for up to 15 s while background work runs.
        assertTrue("the push is shown", Screens.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification push = shadowOf(manager).getAllNotifications().get(0);
        // The run books the next one.
        assertTrue(Screens.await(() -> shadowOf(service).getIsJobFinished()));
        // The job finished with a reschedule request, and a pending job with the same id still
        // exists afterwards.
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        assertNotNull(scheduler.getPendingJob(LocalPushJobService.ID));

        assertEquals("New pictures", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Sending the content intent records the started activity on the application's shadow,
        // where it is read next.
        push.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
        // EXTRA_LOCAL_PUSH_INFO carries the push into splash; the assertions below check that the
        // same string reaches the ad screen unchanged.
        assertNotNull(tapped.getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        ShowFullScreenAdActivity ad = Screens.next(splash, ShowFullScreenAdActivity.class);
        assertEquals(tapped.getStringExtra("EXTRA_LOCAL_PUSH_INFO"), ad.getIntent().getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        // The ad screen then moves on to the task list, which ends the tap's path.
        Screens.next(ad, PaintingTaskListActivity.class);
    }
}
