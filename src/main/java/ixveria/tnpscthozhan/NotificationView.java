/*
 * Renders a notification's HTML body, taken from the "Content" extra, in a WebView.
 */
package ixveria.tnpscthozhan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the HTML "Content" of a notification.
 */
public class NotificationView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_view);

        WebView content = findViewById(R.id.notificationcontent);
        // A null base URL loads the page as about:blank, so relative links in the HTML do not
        // resolve. The "" + shows a missing extra as the text "null".
        content.loadDataWithBaseURL(null, "" + getIntent().getStringExtra("Content"), "text/html", "UTF-8", null);
    }
}
