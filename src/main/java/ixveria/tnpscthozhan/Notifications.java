/*
 * Shows the notifications table as a two-line list. getnotifications supplies the cursor, and
 * SimpleCursorAdapter binds its title and message columns to text1 and text2 of the platform's
 * simple_list_item_2 row.
 */
package ixveria.tnpscthozhan;

import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the stored notifications, title and message, the newest first.
 */
public class Notifications extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        ListView listView = findViewById(R.id.notificationslist);
        // The adapter needs the _id column that getnotifications aliases from id. Flag 0 registers
        // no content observer, so rows added while this screen is open appear only when it is
        // created again.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
                new DatabaseHelper(this).getnotifications(), new String[]{"title", "message"},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
