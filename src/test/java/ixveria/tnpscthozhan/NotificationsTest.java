/*
 * Checks the Notifications list against rows written through DatabaseHelper, including its empty
 * state and newest-first order. It also checks that NotificationView passes its "Content" extra to
 * the WebView unchanged.
 */
package ixveria.tnpscthozhan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call creates, starts and resumes a new Notifications activity, so it sees every row
     * inserted before the call.
     */
    private ListView notifications() {
        return Robolectric.setupActivity(Notifications.class).findViewById(R.id.notificationslist);
    }

    @Test
    public void listsTheStoredNotifications() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.insertnotification("2", "Summary", "Weekly", null, "100", "5", "<p>Weekly</p>");
        // Inserted second, this row gets the larger id and so comes first under ORDER BY id DESC.
        db.insertnotification("1", "Notice", "Exam notice", "https://notice.example/4", "200", "6", null);
        ListView list = notifications();
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Notice", ((TextView) newest.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Exam notice", ((TextView) newest.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void withoutNotificationsTheListIsEmpty() {
        // Robolectric gives each test a fresh application and database, so no rows from the other
        // test remain.
        assertEquals(0, notifications().getAdapter().getCount());
    }

    @Test
    public void notificationViewShowsItsContent() {
        NotificationView activity = Robolectric.buildActivity(NotificationView.class,
                new Intent(context, NotificationView.class).putExtra("Content", "<p>Weekly</p>")).setup().get();
        WebView content = activity.findViewById(R.id.notificationcontent);
        // The shadow records the arguments of the last loadDataWithBaseURL call; data is the HTML
        // string that was passed in.
        assertEquals("<p>Weekly</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
