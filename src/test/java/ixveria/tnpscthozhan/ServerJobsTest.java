/*
 * Runs MyJobService and FirebaseIDService against StubServer. StubServer is given the JSON it
 * replies with and logs one line per request, such as the path, the query and the item count,
 * which awaitLine waits for. The sync test follows one batch from fetch to storage to posting and
 * checks that nothing is posted twice. A second test posts rows written straight into the
 * database, and the last checks that a refreshed token reaches the server.
 */
package ixveria.tnpscthozhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixveria.tnpscthozhan.Services.FirebaseIDService;
import ixveria.tnpscthozhan.Services.MyJobService;
import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The jobs that talk to the app's server, run against the stand-in server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * The reply holds three notifications, one for each type the sync test checks: 1 opens its
     * url, 2 opens its content, 0 opens the main menu. It also holds one ads update, and id 6
     * comes last.
     */
    private static final String DATA = "{\"notifications\": ["
            + "{\"notificationid\": \"4\", \"type\": \"1\", \"title\": \"Notice\", \"message\": \"Exam notice\", \"url\": \"https://notice.example/4\", \"microdate\": \"100\"},"
            + "{\"notificationid\": \"5\", \"type\": \"2\", \"title\": \"Summary\", \"message\": \"Weekly\", \"content\": \"<p>Weekly</p>\", \"microdate\": \"200\"},"
            + "{\"notificationid\": \"6\", \"type\": \"0\", \"title\": \"Questions\", \"message\": \"New questions\", \"microdate\": \"300\"}],"
            + " \"updates\": [{\"adscontent\": \"banner\", \"appversion\": \"2\", \"updatetime\": \"1765300000\"}]}";

    /**
     * Returns column 0 of the first row, or null for an empty cursor, and closes the cursor either
     * way.
     */
    private static String first(Cursor cursor) {
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the intent behind the pending intent of the notification posted under that id.
     */
    private static Intent contentIntent(ShadowNotificationManager notifications, int id) {
        return shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void syncJobStoresWhatIsNewThenPostsEachNotificationOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        try (StubServer server = new StubServer(DATA)) {
            MyJobService firstRun = Robolectric.buildService(MyJobService.class).create().get();
            // A null JobParameters is passed, so onStartJob must work without one.
            firstRun.onStartJob(null);
            // The meta and ads tables are empty before the first run, so both requests send the
            // text null as their marker.
            server.awaitLine("/androidapps/getnotifications?LastNotification=null -> 3 items");
            server.awaitLine("/androidapps/updateads?LastUpdate=null -> 1 items");
            // Polls for up to 100 × 100 ms = 10 seconds until the job reports it has finished,
            // because the fetch completes after onStartJob returns.
            for (int i = 0; i < 100 && !shadowOf(firstRun).getIsJobFinished(); i++) {
                Thread.sleep(100);
            }
            assertTrue(shadowOf(firstRun).getIsJobFinished());
            // The stored marker is the notificationid of the last item in the reply, "6". The ads
            // marker is the updatetime of the single update.
            assertEquals("6", first(db.getnotificationmeta()));
            assertEquals("1765300000", first(db.getupdatemeta()));

            // This second run posts the three rows the first run stored. They are checked straight
            // after onStartJob, so posting stored rows must not wait for the network.
            Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
            assertEquals(3, notifications.size());
            // The notifications are looked up by their notificationid: 4, 5 and 6.
            Notification notice = notifications.getNotification(4);
            assertEquals("Notice", shadowOf(notice).getContentTitle());
            assertEquals(Intent.ACTION_VIEW, contentIntent(notifications, 4).getAction());
            assertEquals("https://notice.example/4", contentIntent(notifications, 4).getDataString());
            assertEquals(NotificationView.class.getName(), contentIntent(notifications, 5).getComponent().getClassName());
            assertEquals("<p>Weekly</p>", contentIntent(notifications, 5).getStringExtra("Content"));
            assertEquals(MainActivity.class.getName(), contentIntent(notifications, 6).getComponent().getClassName());
            // Every posted row must have been marked notified, so the unread query returns
            // nothing.
            assertFalse(db.getnotificationsnotread().moveToNext());

            // The second run's requests carry the stored markers, and the logged replies have 0
            // items.
            server.awaitLine("/androidapps/getnotifications?LastNotification=6 -> 0 items");
            server.awaitLine("/androidapps/updateads?LastUpdate=1765300000 -> 0 items");
            // Clearing the posted notifications lets the third run show that it posts nothing,
            // since every stored row is already marked.
            manager.cancelAll();
            Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
            assertEquals(0, notifications.size());
        }
    }

    @Test
    public void storedNotificationsOpenTheirOwnContentEvenWithoutAnId() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(context);
        // In the fresh database these rows get ids 1 and 2. The second has no notificationid and
        // is expected under notification id 2.
        db.insertnotification("2", "First", "One", null, "100", "8", "<p>One</p>");
        db.insertnotification("2", "Second", "Two", null, "200", null, "<p>Two</p>");
        // No StubServer is open in this test; the assertions concern only the stored rows this run
        // posts.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, notifications.size());
        assertEquals("<p>One</p>", contentIntent(notifications, 8).getStringExtra("Content"));
        assertEquals("<p>Two</p>", contentIntent(notifications, 2).getStringExtra("Content"));
        assertFalse(db.getnotificationsnotread().moveToNext());
    }

    @Test
    public void tokenRefreshRegistersTheTokenWithTheServer() throws Exception {
        try (StubServer server = new StubServer("{}")) {
            // Starting FirebaseIDService must send the current token to the server.
            Robolectric.buildService(FirebaseIDService.class).create().startCommand(0, 1);
            String token = FirebaseInstanceId.getInstance().getToken();
            // awaitLine returns the matching server line, which must be "token " followed by
            // exactly the token FirebaseInstanceId reports.
            assertEquals("token " + token, server.awaitLine("token "));
            // The server's answer is handled asynchronously, so the test polls up to 10 seconds
            // for the first log entry under the "Firebase Key" tag.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Firebase Key").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("onResponse: registered " + token, ShadowLog.getLogsForTag("Firebase Key").get(0).msg);
        }
    }
}
