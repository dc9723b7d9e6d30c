/*
 * Lists the subcategories of one main category in a vertical RecyclerView, reading them from
 * DatabaseHelper. Banner and interstitial ads are requested only when apputilities reports a
 * network connection. onCreate connects the adapter to categoryList before loading, so retrieve
 * can refill that same list and notify the adapter. The "MainCategory" extra chooses the category,
 * with "1" as the default. A back press shows a loaded interstitial first and finishes when it
 * closes; otherwise it goes back as usual.
 */
package ixveria.tnpscthozhan;

import ixveria.tnpscthozhan.Adapters.SubCategoryAdapter;
import ixveria.tnpscthozhan.app.DatabaseHelper;
import ixveria.tnpscthozhan.app.apputilities;
import ixveria.tnpscthozhan.app.subcategoriesdata;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SubCategories extends AppCompatActivity {

    List<subcategoriesdata> categoryList = new ArrayList<>();
    SubCategoryAdapter adapter;
    RecyclerView recyclerView;
    AdView adView;
    String Type,Title;
    InterstitialAd interstitialAd= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categories);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adapter = new SubCategoryAdapter(categoryList);
        recyclerView = findViewById(R.id.subcategorieslist);
        // Change animations are turned off so notifyDataSetChanged redraws rows in place without a
        // cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        final Bundle extra = getIntent().getExtras();

        apputilities apputils = new apputilities(getApplicationContext());
        // Without a connection, adView and interstitialAd stay null, and onBackPressed checks for
        // that.
        if (apputils.haveNetworkConnection()) {
            adView = findViewById(R.id.SubCategoryBanner);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);

        }


        if (extra != null) {
            Type = (String) extra.get("MainCategory");
            Title = (String) extra.get("title");

        } else {
            Type = "1";
            Title = ""+this.getResources().getString(R.string.notes);
        }
        // Type can be null if the extras lack the "MainCategory" key, and it is passed to the
        // query unchanged.
        retrieve(Type);
    }

    private void retrieve(final String Categorytype) {

        // The list is cleared first so that a repeat call replaces the rows instead of adding them
        // again.
        categoryList.clear();
        DatabaseHelper dbh=new DatabaseHelper(SubCategories.this);
        Cursor data = dbh.getSubCategories(Categorytype);
        while (data.moveToNext()){
            // Columns are read by position: 0 is the id, 1 is the subcategory name and 2 is the
            // main category name. The constructor takes the main category name before the
            // subcategory name.
            Integer subcatID = data.getInt(0);
            String  subCatName = data.getString(1);
            String  maincatName = data.getString(2);
            subcategoriesdata subcategories = new subcategoriesdata(subcatID,maincatName,subCatName);
            categoryList.add(subcategories);
        }
        // The cursor and helper are closed once every row has been copied into categoryList.
        data.close();
        dbh.close();
        // An empty result shows a toast and leaves the adapter untouched.
        if(categoryList.size()>=1){
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else {
            Toast.makeText(this, "No SubCategories Available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is only created when a network connection was available
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
            // The listener is attached after show(). Closing the ad calls finish() instead of the
            // default back handling, so leaving the screen waits until the ad is dismissed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }else {
            super.onBackPressed();
        }
    }
}
