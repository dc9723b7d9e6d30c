/*
 * Runs as a scheduled job that syncs notifications and ad data from the server, then shows stored
 * notifications not yet displayed. onStartJob first calls notificationcheck, which enqueues two
 * Retrofit calls keyed by the last values in the local metadata tables. It then calls retrieve,
 * which posts a notification for each unread row and marks that row notified. The job stays
 * running until both callbacks have counted pending down to zero and called jobFinished. The
 * String fields are shared scratch storage: retrieve and the callbacks all write title, message,
 * url and the rest, so these fields describe only the latest row handled.
 */
package ixveria.tnpscthozhan.Services;

import ixveria.tnpscthozhan.MainActivity;
import ixveria.tnpscthozhan.NotificationView;
import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.Utilize.message;
import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";


    Bitmap bitmap;
    String microdate,date,type,lastnotification,lastupdate;
    String content;
    String id;
    String title;
    String message;
    String url,image,category,articleid,notificationid,adscontent,appversion,updatetime;
    DatabaseHelper db;
    ArrayList<message> notificationlist = new ArrayList<>();
    JobParameters jobParams;
    // The server calls still to answer in this run. The last one to answer finishes the job.
    AtomicInteger pending;

    @Override
    public boolean onStartJob(JobParameters params) {

        HandlerThread handlerThread = new HandlerThread("SomeOtherThread"); // Optionally, a non-UI thread
        handlerThread.start();

        db= new DatabaseHelper(this); // initialize Database
        jobParams = params;
        // Set to two, one for each call that notificationcheck enqueues. Adding or removing a call
        // means changing this count, or jobFinished fires early or never.
        pending = new AtomicInteger(2);

        // enqueue only schedules the requests, and Retrofit delivers callbacks on the main thread
        // where onStartJob runs, so responses are handled after this method returns. As a result,
        // retrieve below shows rows stored by earlier runs, and rows inserted now wait for a later
        // run.
        notificationcheck(); // check for any new notifications

        retrieve();
        handlerThread.quit();

        // true keeps the job marked as running until both server calls have answered and
        // jobFinished is called, or the system calls onStopJob.
        return true;
        }

    @Override
    public boolean onStopJob(JobParameters params) {

    Log.d(TAG, "onStopJob() was called");

        // Returning true asks the scheduler to run the job again later. Requests already enqueued
        // are not cancelled here.
        return true;
        }

    private void sendNotification(String id, String type, String title, String messageBody, String url, String articleid, String notificationid,String content) {
    // Set Different Type of Notification based on Type

        PendingIntent pendingIntent;

        // type decides where a tap leads: "1" opens url in an app that can view it, "2" opens
        // NotificationView with the stored content, and anything else, including the text "null"
        // from an empty column, opens MainActivity.
        if(type.equals("1"))
        {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+url));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 0,myIntent, PendingIntent.FLAG_ONE_SHOT);

        } else if (type.equals("2")){
            Intent intent = new Intent(this, NotificationView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Content", ""+content);
            intent.putExtra("Type",  "Notification");
            // The row id as request code keeps one PendingIntent, with its own content, per row.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(id), intent, 0);

            }
        else
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // The launcher icon is used as the large icon, and BigTextStyle lets a long messageBody
        // show in full when the notification is expanded.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title)
        .setContentText(messageBody)
         .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(messageBody))
        .setSound(uri)
        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
        (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationBuilder.setChannelId("ixveria.tnpscthozhan");
        }

        // Creating a channel that already exists does not reset the user's settings for it, so
        // repeating this on every notification leaves those settings unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String channelId = "ixveria.tnpscthozhan";
        NotificationChannel channel = new NotificationChannel(channelId,
        "TNPSC Thozhan the best online app for tnpsc exams",
        NotificationManager.IMPORTANCE_DEFAULT);
        if( notificationManager!= null )
        notificationManager.createNotificationChannel(channel);
        }

        // The server's notificationid is used as the notification ID, so distinct IDs stack and a
        // repeated ID replaces the earlier one. A non-numeric value, including "null", uses the
        // row id instead.
        int notifyid;
        // For example, notificationid "17" posts as 17, while "null" with row id "5" posts as 5.
        // If the row id is not numeric either, the exception leaves sendNotification.
        try {
            notifyid = Integer.parseInt(notificationid);
        } catch (NumberFormatException e) {
            notifyid = Integer.parseInt(id);
        }
        notificationManager.notify(notifyid, notificationBuilder.build());

    }

    /**
     * Performs the same blocking download as in MyFirebaseMessagingService and returns null on any
     * exception.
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



    public void notificationcheck()
    {

        // With an empty metadata table the loop never runs, and lastnotification keeps its earlier
        // value, null unless set before; the query below then sends it as the text "null". If
        // there are several rows, the last one wins.
        Cursor res2 = db.getnotificationmeta();

        while (res2.moveToNext()) {

            lastnotification  = res2.getString(0);

            Log.d(TAG,"onResponse from MetaData: "+"lastnotification : "+lastnotification);
        }
        res2.close();


        // Notification inserts and ad updates go through this second helper, while metadata reads
        // and writes go through db.
        DatabaseHelper myDb = new DatabaseHelper(getApplicationContext());



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.getString(R.string.baseurl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<List<message>> call = api.getnotifications(""+lastnotification);


        call.enqueue(new Callback<List<message>>() {
            @Override
            public void onResponse(Call<List<message>> call, Response<List<message>> response) {



                if (response.body()!=null)
                {
                    List<message> data = response.body();
                    if (data.size()>0)
                    {
                        for (int i=0;i<data.size();i++)
                        {
                            title = data.get(i).getnotificationtitle();
                            Log.d(TAG,"onResponse: "+"title "+title );

                            message = data.get(i).getnotificationmessage();
                            url = data.get(i).getnotificationurl();
                            notificationid=data.get(i).getnotificationnotificationid();
                            type = data.get(i).getnotificationtype();
                            content = data.get(i).getnotificationcontent();
                            microdate= data.get(i).getnotificationmicrodate();


                            Log.d(TAG,"onResponse: "+"title "+title );

                            // A false result only skips the log line. The metadata below is
                            // advanced whether or not the insert succeeded.
                            boolean isInsert = myDb.insertnotification(type,title,message,url,microdate,notificationid,content);

                            if (isInsert)
                            {
                                Log.d(TAG,"Data Inserted"+" ID: "+notificationid);
                            }
                            // Advanced once per item, so after the loop the metadata holds the
                            // last item's id and microdate in the server's order.
                            db.updatenotificationmeta(notificationid,microdate);
                        }
                    }

                }
                // Also reached for a null or empty body, so those responses still count down.
                if (pending.decrementAndGet() == 0) jobFinished(jobParams, false);

            }

            @Override
            public void onFailure(Call<List<message>> call, Throwable t) {
                // A failed request counts down too; otherwise jobFinished would not be called for
                // this run.
                if (pending.decrementAndGet() == 0) jobFinished(jobParams, false);
            }
        });

        // Read after the first call is enqueued but before its callback can run, so it does not
        // see any change that callback makes.
        Cursor res = db.getupdatemeta();

        while (res.moveToNext()) {
            lastupdate = res.getString(0);
            Log.d(TAG,"onResponse from MetaData: "+"Last Update : "+lastupdate );

        }
        res.close();

        Call<List<message>> call2 = api.getupdates(""+lastupdate);


        call2.enqueue(new Callback<List<message>>() {
            @Override
            public void onResponse(Call<List<message>> call, Response<List<message>> response) {


                if (response.body() != null)

                {
                    List<message> data = response.body();

                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++)

                        {

                            // Each returned item is passed to updateads in the server's order.
                            adscontent = data.get(i).getAdscontent();
                            appversion = data.get(i).getAppversion();
                            updatetime = data.get(i).getUpdatetime();
                            Log.d(TAG, "onResponse : " + adscontent+" NEXT"+updatetime);
                       // Update Ads Data in DB


                            boolean isUpdated = myDb.updateads(adscontent, appversion, updatetime);

                            if (isUpdated) {
                                // lastupdate here is the value sent in the request, not the
                                // updatetime just written.
                                Log.d(TAG, "Data Updated" + ": " + lastupdate);

                            }


                        }

                    }

                }
                if (pending.decrementAndGet() == 0) jobFinished(jobParams, false);


            }

            @Override
            public void onFailure(Call<List<message>> call, Throwable t) {
                if (pending.decrementAndGet() == 0) jobFinished(jobParams, false);
            }
        });




}

    /**
     * Walks the unread rows, reading columns in the order id, type, title, message, url,
     * articleid, notificationid, content, and posts one notification per row.
     */
    private void retrieve()
    {

        Cursor res = db.getnotificationsnotread();

        while (res.moveToNext()) {
        id = res.getString(0);
            type = res.getString(1);
        title = res.getString(2);
        message = res.getString(3);
        url = res.getString(4);
        articleid = res.getString(5);
            notificationid = res.getString(6);
            content= res.getString(7);

        Log.d(TAG,"onResponse from DB: "+"title "+title);

        // Prefixing with "" turns a null column into the text "null", so sendNotification never
        // receives null for those arguments. content is passed as is.
        sendNotification(""+id,""+type,""+title,""+message,""+url,""+articleid,""+notificationid,content);

         // This runs only after sendNotification returns. If that throws, the row stays unread
         // and the exception leaves the loop.
         db.updatenotified(id);
}
        res.close();

        }
        }
