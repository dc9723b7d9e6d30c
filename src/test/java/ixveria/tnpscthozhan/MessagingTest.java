/*
 * Checks the data-message path of MyFirebaseMessagingService and its start at boot. receive starts
 * the service with the message fields as intent extras and returns the notification posted under
 * id 0. The tests read that notification's title, text, icon and the intent it opens, and check
 * that a boot broadcast starts the service.
 */
package ixveria.tnpscthozhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ixveria.tnpscthozhan.Services.MyFirebaseMessagingService;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private Notification receive(String id) {
        // The image points at a .invalid host, which never resolves, so no picture can load and
        // the large icon is expected to stay null.
        Intent message = new Intent(context, MyFirebaseMessagingService.class)
                .putExtra("message", "Group 4 results")
                .putExtra("title", "Results")
                .putExtra("category", "Exams")
                .putExtra("date", "2026-12-17")
                .putExtra("id", id)
                .putExtra("Notification", "yes")
                .putExtra("image", "http://images.invalid/none.png");
        // The notification is expected to be posted by the time startCommand returns, since the
        // shadow manager is read straight after.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensTheMainMenu() {
        Notification notification = receive("12");
        assertEquals("Results", shadowOf(notification).getContentTitle());
        assertEquals("Group 4 results", shadowOf(notification).getContentText());
        assertNull(notification.getLargeIcon());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Results", open.getStringExtra("Title"));
        assertEquals("Exams", open.getStringExtra("Category"));
        assertEquals("2026-12-17", open.getStringExtra("Date"));
        assertEquals("12", open.getStringExtra("ID"));
        assertEquals("yes", open.getStringExtra("Notification"));

        // The second message is read from the same id 0 and must open with "13", so the posted
        // intent has to carry the newest message's extras, not the first one's.
        Intent next = shadowOf(receive("13").contentIntent).getSavedIntent();
        assertEquals("13", next.getStringExtra("ID"));
    }

    @Test
    public void bootStartsTheMessagingService() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started service can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
