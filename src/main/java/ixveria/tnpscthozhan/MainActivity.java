/*
 * Builds the main menu and registers the background sync. onCreate fills a two-column RecyclerView
 * through Maincategory_Adapter from four arrays that line up by position: icon, label, main colour
 * and second colour. It then schedules MyJobService with JobScheduler under SYNC_JOB_ID. The tile
 * clicks and the fetching itself belong to the adapter and the job service.
 */
package ixveria.tnpscthozhan;

import ixveria.tnpscthozhan.Adapters.Maincategory_Adapter;
import ixveria.tnpscthozhan.Services.MyJobService;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The main menu: eight tiles in a two-column grid. It also schedules MyJobService, which fetches
 * new notifications while a network is available.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * MainActivityTest looks up the pending job by this id. Scheduling again with the same id
     * replaces the earlier job instead of adding one, so repeated onCreate calls still leave a
     * single sync job.
     */
    static final int SYNC_JOB_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The four arrays below must each keep eight entries in the same order. Each second colour
        // is its main colour with 96 put in front as the alpha byte, e.g. #009688 becomes
        // #96009688.
        RecyclerView recyclerView = findViewById(R.id.maincategory);
        recyclerView.setHasFixedSize(true);
        // Positions are fixed by Maincategory_Adapter: notes, notifications, then the six links.
        Maincategory_Adapter maincategory_adapter = new Maincategory_Adapter(new Integer[]{
                R.mipmap.ic_notes,
                R.mipmap.ic_notifications,
                R.mipmap.ic_thozhan,
                R.mipmap.ic_youtube,
                R.mipmap.ic_rate,
                R.mipmap.ic_tamilviruthi,
                R.mipmap.ic_velaivaippu,
                R.mipmap.ic_share
        }, new String[]{
                getString(R.string.notes),
                "அறிவிப்புகள்",
                "தோழன்",
                "யூடியூப்",
                "மதிப்பிடுக",
                "தமிழ் விருத்தி",
                "தமிழ் வேலைவாய்ப்பு",
                "பகிர்க"
        }, new String[]{
                "#009688",
                "#ffa000",
                "#512da8",
                "#d32f2f",
                "#f57f17",
                "#388e3c",
                "#0288d1",
                "#455a64"
        }, new String[]{
                "#96009688",
                "#96ffa000",
                "#96512da8",
                "#96d32f2f",
                "#96f57f17",
                "#96388e3c",
                "#960288d1",
                "#96455a64"
        });
        recyclerView.setAdapter(maincategory_adapter);
        // Two spans put the eight tiles in four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // NETWORK_TYPE_ANY holds the job back until some network is connected. The period of 15 ×
        // 60 × 1000 = 900,000 ms is fifteen minutes, the shortest period JobScheduler allows, so a
        // smaller value would not make it run more often.
        jobScheduler.schedule(new JobInfo.Builder(SYNC_JOB_ID, new ComponentName(this, MyJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(15 * 60 * 1000)
                .build());
    }
}
