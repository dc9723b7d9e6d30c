/*
 * Drives MainActivity and NotesActivity under Robolectric. The tests check the eight main tiles
 * and the scheduled sync job, and follow the intents the link tiles start. They check the offline
 * toast from a main tile and from Test_Adapter. They also walk from the notes tile into
 * NotesActivity to confirm that each subject tile passes the main category code used in
 * DatabaseHelper's SUBCATEGORIES.
 */
package ixveria.tnpscthozhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixveria.tnpscthozhan.Adapters.Test_Adapter;
import ixveria.tnpscthozhan.Services.MyJobService;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own created and
     * resumed MainActivity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Clicks the tile at the given position and returns the next intent the activity started, or
     * null when the click started none. getNextStartedActivity also removes that intent, so each
     * call sees only its own click. findViewHolderForAdapterPosition returns null for a tile that
     * has not been laid out.
     */
    private Intent clickTile(int position) {
        RecyclerView tiles = activity.findViewById(R.id.maincategory);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsEightTilesAndSchedulesTheSyncJob() {
        RecyclerView tiles = activity.findViewById(R.id.maincategory);
        assertEquals(8, tiles.getAdapter().getItemCount());
        TextView label = tiles.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.categoryview);
        assertEquals("பகிர்க", label.getText().toString());

        // getPendingJob finds the job by the id MainActivity scheduled it under.
        JobInfo job = ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(MainActivity.SYNC_JOB_ID);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
    }

    @Test
    public void linkTilesOpenTheirAddressWithAScheme() {
        assertEquals("http://www.thozhan.example", clickTile(2).getDataString());
        Intent youtube = clickTile(3);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://video.example/channel", youtube.getDataString());
        assertEquals("http://viruthi.example", clickTile(5).getDataString());
    }

    @Test
    public void linkTilesOfflineShowTheToastAndStartNothing() {
        // With the active network info set to null, the click must start no activity and only show
        // the offline toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(clickTile(6));
        assertEquals("இணைய இணைப்பை சரிபார்க்கவும்", ShadowToast.getTextOfLatestToast());

        // Test_Adapter is built with null arrays because only its view holder's click is
        // exercised. The count of 2 is the toast from tile 6 plus this one.
        new Test_Adapter(null, null, null, null).onCreateViewHolder(activity.findViewById(R.id.maincategory), 0).itemView.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("இணைய இணைப்பை சரிபார்க்கவும்", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notesTileOpensTheSubjectsWhoseTilesOpenTheirSubcategories() {
        // clickTile(0) supplies the intent NotesActivity is built from. Whether that intent
        // carries a title extra or no extras at all, the toolbar must show the notes string; with
        // no extras, the value comes from NotesActivity's fallback.
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, clickTile(0)).setup().get();
        Toolbar toolbar = notes.findViewById(R.id.toolbarnotes);
        assertEquals(activity.getString(R.string.notes), toolbar.getTitle().toString());

        RecyclerView subjects = notes.findViewById(R.id.notescategory);
        // Positions 0 to 5 must send the codes stored in SUBCATEGORIES. There is no "6" row, so
        // position 5 sends "7".
        String[] codes = {"1", "2", "3", "4", "5", "7"};
        for (int position = 0; position < codes.length; position++) {
            subjects.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent subcategories = shadowOf(notes).getNextStartedActivity();
            assertEquals(SubCategories.class.getName(), subcategories.getComponent().getClassName());
            assertEquals(codes[position], subcategories.getStringExtra("MainCategory"));
        }
    }
}
