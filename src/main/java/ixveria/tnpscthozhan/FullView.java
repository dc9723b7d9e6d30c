/*
 * Loads every question of one subcategory into a swipeable card pager. onCreate reads the
 * subcategory id from the "NotesId" extra and runs DatabaseHelper.getQuestions. It copies each row
 * into a CardItemString for CardPagerAdapterS and closes the cursor. Only then does it give the
 * filled adapter to the ViewPager.
 */
package ixveria.tnpscthozhan;

import ixveria.tnpscthozhan.Adapters.CardItemString;
import ixveria.tnpscthozhan.Adapters.CardPagerAdapterS;
import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Pages through the questions of the subcategory given as "NotesId", one card each.
 */
public class FullView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);

        CardPagerAdapterS cardAdapter = new CardPagerAdapterS();
        Cursor data = new DatabaseHelper(this).getQuestions(getIntent().getStringExtra("NotesId"));
        // The column order follows getQuestions: 0 is the id, 1 the question, 2 to 5 options a to
        // d, 6 the detailed answer and 7 the right option, so reordering that SELECT shifts every
        // card field.
        while (data.moveToNext()) {
            cardAdapter.addCardItemS(new CardItemString(data.getInt(0), data.getString(1), data.getString(2),
                    data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7)));
        }
        data.close();

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(cardAdapter);
    }
}
