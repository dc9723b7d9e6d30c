/*
 * Drives the SubCategories and FullView activities through Robolectric. Small helpers build each
 * activity with its intent extra, reach the list or the card pager adapter, send touches to answer
 * options and check how an option button is marked. The tests cover the listing, the
 * empty-category toast, back with and without an ad, opening a subcategory's cards, and an answer
 * that is saved once per card and survives a rebuild of the cards.
 */
package ixveria.tnpscthozhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixveria.tnpscthozhan.Adapters.CardPagerAdapterS;
import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubCategoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the full start lifecycle, so the list is filled and laid out before a test
     * reads it.
     */
    private SubCategories subCategories(String mainCategory) {
        return Robolectric.buildActivity(SubCategories.class,
                new Intent(context, SubCategories.class).putExtra("MainCategory", mainCategory)).setup().get();
    }

    private static RecyclerView list(SubCategories activity) {
        return activity.findViewById(R.id.subcategorieslist);
    }

    private CardPagerAdapterS cards(String notesId) {
        FullView fullView = Robolectric.buildActivity(FullView.class,
                new Intent(context, FullView.class).putExtra("NotesId", notesId)).setup().get();
        return (CardPagerAdapterS) ((ViewPager) fullView.findViewById(R.id.viewPager)).getAdapter();
    }

    /**
     * Sends only an ACTION_DOWN at (1, 1) to the option's view, with no ACTION_UP. The marks
     * checked afterwards are on the matching button, not on this view.
     */
    private static void touch(CardView card, int option) {
        card.findViewById(option).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /**
     * A marked option loses its letter and gets a background created from the given mipmap
     * resource.
     */
    private static void assertMark(CardView card, int button, int mark) {
        Button option = card.findViewById(button);
        assertEquals("", option.getText().toString());
        assertEquals(mark, shadowOf(option.getBackground()).getCreatedFromResId());
    }

    @Test
    public void listsTheSubcategoriesOfTheMainCategory() {
        RecyclerView list = list(subCategories("1"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Works without scrolling because setup already laid out the row at position 0.
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subcategoryname);
        assertEquals("திருக்குறள்", name.getText().toString());
    }

    @Test
    public void aMainCategoryWithoutSubcategoriesShowsTheToast() {
        assertEquals(0, list(subCategories("6")).getAdapter().getItemCount());
        assertEquals("No SubCategories Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheLoadedInterstitialThenFinishes() {
        SubCategories activity = subCategories("1");
        assertTrue(activity.interstitialAd.isLoaded());
        // InterstitialAd.show() posts its close callback to the main looper, so the activity is
        // not finishing until the looper is idled.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineFinishesWithoutAds() {
        // Set before the activity is built, so the activity sees no network when it is created and
        // never makes the ad.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SubCategories activity = subCategories("1");
        assertNull(activity.interstitialAd);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSubcategoryRowOpensItsQuestionCards() {
        SubCategories activity = subCategories("2");
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shadow only records the started intent, so the cards are built separately from its
        // NotesId extra.
        Intent fullView = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullView.class.getName(), fullView.getComponent().getClassName());

        CardPagerAdapterS cards = cards(fullView.getStringExtra("NotesId"));
        assertEquals(2, cards.getCount());
        WebView question = cards.getCardViewAt(0).findViewById(R.id.articledatanew);
        // WebView content is read back from the shadow's last loadDataWithBaseURL call.
        assertEquals("What is the SI unit of force?", shadowOf(question).getLastLoadDataWithBaseURL().data);
        WebView optionc = cards.getCardViewAt(0).findViewById(R.id.option3);
        assertEquals("Newton", shadowOf(optionc).getLastLoadDataWithBaseURL().data);
        WebView optionb = cards.getCardViewAt(1).findViewById(R.id.option2);
        assertEquals("3 × 10⁸ m/s", shadowOf(optionb).getLastLoadDataWithBaseURL().data);
        assertEquals("UTF-8", shadowOf(optionb).getLastLoadDataWithBaseURL().encoding);
    }

    @Test
    public void aTouchedOptionIsSavedAndMarkedOnlyOnce() {
        DatabaseHelper db = new DatabaseHelper(context);
        CardPagerAdapterS cards = cards("1");
        CardView first = cards.getCardViewAt(0);
        touch(first, R.id.option3);
        // Touching the third option stores "3". The wrong choice is marked on C, and the right
        // answer A is marked too.
        assertEquals("3", db.answered("1"));
        assertMark(first, R.id.optionc, R.mipmap.ic_wrong);
        assertMark(first, R.id.optiona, R.mipmap.ic_correct);
        // A second touch on an answered card changes neither the saved answer nor the other
        // buttons.
        touch(first, R.id.option2);
        assertEquals("3", db.answered("1"));
        assertEquals("B", ((Button) first.findViewById(R.id.optionb)).getText().toString());

        CardView second = cards.getCardViewAt(1);
        // A correct choice marks only that button, and A keeps its letter.
        touch(second, R.id.option2);
        assertMark(second, R.id.optionb, R.mipmap.ic_correct);
        assertEquals("A", ((Button) second.findViewById(R.id.optiona)).getText().toString());

        // A newly built adapter restores both marks from the saved answer and still ignores a
        // further touch.
        CardView rebound = cards("1").getCardViewAt(0);
        assertMark(rebound, R.id.optionc, R.mipmap.ic_wrong);
        assertMark(rebound, R.id.optiona, R.mipmap.ic_correct);
        touch(rebound, R.id.option1);
        assertEquals("3", db.answered("1"));
    }
}
