/*
 * Shows a full-screen, two-column grid of note subjects, titled from the launching intent. The
 * "type" and "title" extras fill Type and Title. Without extras, Type defaults to 1 and Title to
 * the notes string resource. The title is shown in a toast and on the toolbar, which must already
 * be set as the support action bar before getSupportActionBar is used. Notes_Adapter receives four
 * fixed arrays that build the grid.
 */
package ixveria.tnpscthozhan;

import ixveria.tnpscthozhan.Adapters.Notes_Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Toast;

public class NotesActivity extends AppCompatActivity {

    Integer Type;
    String Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        Toolbar toolbar = findViewById(R.id.toolbarnotes);
        setSupportActionBar(toolbar);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            // The casts expect an Integer under "type" and a String under "title". A missing key
            // gives null, and a null Title then appears as "null" once joined onto a string.
            Type = (Integer) extra.get("type");
            Title = (String) extra.get("title");
            Toast.makeText(getApplicationContext(), ""+Title, Toast.LENGTH_LONG).show();
        } else {
            Type = 1;
            Title = ""+this.getResources().getString(R.string.notes);
            Toast.makeText(getApplicationContext(), "else :"+Title, Toast.LENGTH_LONG).show();
        }


        getSupportActionBar().setTitle(""+Title);


        RecyclerView recyclerView = findViewById(R.id.notescategory);
        recyclerView.setHasFixedSize(true);
        // All four arrays have eight entries in the same order: icon resources, subject names, and
        // two sets of colour strings. The second colour set uses the eight-digit form with an
        // alpha byte, except for its first and last entries.
        Notes_Adapter notes_adapter = new Notes_Adapter(new Integer[]{
                R.mipmap.ic_saminathan,
                R.mipmap.ic_raman,
                R.mipmap.ic_thanjai,
                R.mipmap.ic_amartya,
                R.mipmap.ic_geography,
                R.mipmap.ic_aptitude,
                R.mipmap.ic_indianconstitution,
                R.mipmap.ic_voc

        }, new String[]{
                "தமிழ் ",
                "அறிவியல் ",
                "வரலாறு",
                "பொருளியல்",
                "புவியியல் ",
                "திறனாய்வு",
                "இந்திய அரசியல் அமைப்பு",
                "இந்திய தேசிய இயக்கம்"
        }, new String[]{
                "#F80404",
                "#2c2fd4",
                "#098c0f",
                "#ea261c",
                "#f9b804",
                "#ea6c0c",
                "#0bc2cf",
                "#F80404"
        }, new String[]{
                "#f41dcc",
                "#962c2fd4",
                "#96098c0f",
                "#96ea261c",
                "#96f9b804",
                "#96ea6c0c",
                "#960bc2cf",
                "#f41dcc"
        });

        recyclerView.setAdapter(notes_adapter);
        // A GridLayoutManager with a span count of 2 places two tiles on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));

    }
}
