/*
 * Turns each incoming data message into a system notification. onMessageReceived reads the text
 * fields and an image URL from the data map and downloads the image while the call waits. It then
 * passes everything to sendNotification, which builds a tap intent to MainActivity carrying the
 * item's identifiers. A missing data key yields null for that value. A failed download passes a
 * null bitmap on.
 */
package ixveria.tnpscthozhan.Services;

import ixveria.tnpscthozhan.MainActivity;
import ixveria.tnpscthozhan.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("all")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    /**
     * Holds the image from the latest message, and each message overwrites it before use.
     */
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getData().get("message");
        String date = remoteMessage.getData().get("date");
        String category = remoteMessage.getData().get("category");
        String title = remoteMessage.getData().get("title");
        String id = remoteMessage.getData().get("id");
        String imageuri = remoteMessage.getData().get("image");
        String Notification = remoteMessage.getData().get("Notification");

        // Runs before the notification is built, so posting waits until the download ends or
        // fails.
        bitmap = getBitmapfromUrl(imageuri);

        //call method to  generate notification
        sendNotification(id, title, category, date, message, bitmap, Notification);
    }


    private void sendNotification(String id, String title, String category, String date, String messageBody, Bitmap bitmap, String Notification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These extras let MainActivity open the matching item. FLAG_ONE_SHOT below lets the
        // intent fire only once, and FLAG_UPDATE_CURRENT gives it the latest message's extras.
        intent.putExtra("Title", title);
        intent.putExtra("Category", category);
        intent.putExtra("Date", date);
        intent.putExtra("ID", id);
        intent.putExtra("Notification", Notification);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The same bitmap serves as both the large icon and the expanded picture. The message body
        // is shown only as text and is not copied into the intent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                /*Notification with Image*/
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap))
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Fetches and decodes the image in one blocking call. A bad or null URL, a network error or an
     * exception while decoding is caught and returns null, and a response that is not an image
     * also decodes to null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
