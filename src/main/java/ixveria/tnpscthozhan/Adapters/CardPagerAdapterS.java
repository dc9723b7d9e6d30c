/*
 * Pages through quiz question cards, inflating one card layout per position and filling it from a
 * CardItemString. Call addCardItemS for every item before the pager shows it, since it grows the
 * data list and a parallel view list with an empty slot. instantiateItem puts the live CardView
 * into that slot and destroyItem sets it back to null. bind shows the question and options as HTML
 * in WebViews and uses DatabaseHelper either to replay a saved choice on the result buttons or to
 * add touch listeners that record and mark the first choice. The first inflated card's elevation
 * becomes the base that caps every card's maximum elevation.
 */
package ixveria.tnpscthozhan.Adapters;

import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.app.DatabaseHelper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapterS extends PagerAdapter implements CardAdapter {

    /**
     * Index-aligned with mData, one slot per item: it holds the CardView while that page is
     * instantiated and null otherwise.
     */
    private List<CardView> mViews;
    private List<CardItemString> mData;
    /**
     * Zero until the first card is inflated, then that card's own elevation, which
     * getBaseElevation reports.
     */
    private float mBaseElevation;
    private ViewPager mViewPager;

 ImageView articleimage;

    public CardPagerAdapterS() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Both lists grow together so their sizes stay equal; mViews.set in instantiateItem and
     * getCardViewAt rely on a position meaning the same item in each.
     */
    public void addCardItemS(CardItemString item) {
        mViews.add(null);
        mData.add(item);

    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position that was added but is not instantiated now, or has been
        // destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the data list, so a page exists for every added item whether or not
        // its view is built.
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so an identity
        // check is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching and then added once by hand, so the container
        // holds it exactly once before bind looks up its children.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        // Only the first card inflated sets the base. For example, a card elevation of 4 gives a
        // maximum elevation of 4 * 5 = 20 for that card and every later one.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        // Records the live card so getCardViewAt can return it while the page exists.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is set to null rather than removed, so later positions still line up with
        // mData.
        mViews.set(position, null);
    }

    /**
     * Fills one card from an item and wires its answer handling. Buttons a to d show the result
     * marks, the WebViews option1 to option4 show the option HTML, and the LinearLayouts
     * optionspace1 to optionspace4 are what shakes on a wrong choice.
     */
    private void bind(final CardItemString item, View view) {


        final Button optiona= view.findViewById(R.id.optiona);
        final Button optionb= view.findViewById(R.id.optionb);
        final Button optionc= view.findViewById(R.id.optionc);
        final Button optiond= view.findViewById(R.id.optiond);

        final WebView question= view.findViewById(R.id.articledatanew);
        final WebView option1= view.findViewById(R.id.option1);
        final WebView option2= view.findViewById(R.id.option2);
        final WebView option3= view.findViewById(R.id.option3);
        final WebView option4= view.findViewById(R.id.option4);
        final ImageView articlefavorite =  view.findViewById(R.id.articleviewfavoritenew);
        final ImageView articleshare =  view.findViewById(R.id.articleviewsharenew);
        // The shake animation is loaded for each bound card and shared by that card's four touch
        // listeners.
        final Animation mShakeAnimation = AnimationUtils.loadAnimation(view.getContext(),R.anim.shake_animation);
        final LinearLayout optionspace1=view.findViewById(R.id.cardoption1);
        final LinearLayout optionspace2=view.findViewById(R.id.cardoption2);
        final LinearLayout optionspace3=view.findViewById(R.id.cardoption3);
        final LinearLayout optionspace4=view.findViewById(R.id.cardoption4);


        // Each option WebView gets a long-click listener that consumes the event, and long clicks
        // are switched off, so a long press on an option does nothing more.
        option1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        option1.setLongClickable(false);

        option2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        option2.setLongClickable(false);

        option3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        option3.setLongClickable(false);

        option4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        option4.setLongClickable(false);



        // Opened once for each bound card; the touch listeners below keep this instance for their
        // later checks and writes.
        final DatabaseHelper db=new DatabaseHelper(view.getContext());


        // Already answered: the stored choice is replayed and no touch listeners are added, so the
        // card cannot be answered again.
        if(db.isanswered(""+item.getId())){

            // The stored choice and the correct answer are compared as strings "1" to "4". For
            // example, stored "2" with answer "4" clears the text of buttons b and d, marks b
            // wrong and marks d correct.
            String selected = db.answered(""+item.getId());
            String answer = item.getAnswer();

            // A chosen option whose text is cleared gets a correct or wrong mark. If the answer is
            // outside "1" to "4", only the chosen button is marked wrong; a stored choice outside
            // that range marks nothing.
            if(selected.equals("1")){
                optiona.setText("");
                if(answer.equals("1")){
                    optiona.setBackgroundResource(R.mipmap.ic_correct);
                }else{
                    optiona.setBackgroundResource(R.mipmap.ic_wrong);
                    if(answer.equals("2")){
                        optionb.setText("");
                        optionb.setBackgroundResource(R.mipmap.ic_correct);
                    }else if(answer.equals("3")){
                        optionc.setText("");
                        optionc.setBackgroundResource(R.mipmap.ic_correct);
                    }else if (answer.equals("4")){

                        optiond.setText("");
                        optiond.setBackgroundResource(R.mipmap.ic_correct);
                    }
                }
            }else if(selected.equals("2")){
                optionb.setText("");
                if(answer.equals("2")){
                    optionb.setBackgroundResource(R.mipmap.ic_correct);
                }else{
                    optionb.setBackgroundResource(R.mipmap.ic_wrong);
                    if(answer.equals("1")){
                        optiona.setText("");
                        optiona.setBackgroundResource(R.mipmap.ic_correct);
                    }else if(answer.equals("3")){
                        optionc.setText("");
                        optionc.setBackgroundResource(R.mipmap.ic_correct);
                    }else if (answer.equals("4")){
                        optiond.setText("");
                        optiond.setBackgroundResource(R.mipmap.ic_correct);
                    }
                }
            }else if(selected.equals("3")){
                optionc.setText("");
                if(answer.equals("3")){
                    optionc.setBackgroundResource(R.mipmap.ic_correct);
                }else{
                    optionc.setBackgroundResource(R.mipmap.ic_wrong);
                    if(answer.equals("1")){
                        optiona.setText("");
                        optiona.setBackgroundResource(R.mipmap.ic_correct);
                    }else if(answer.equals("2")){
                        optionb.setText("");
                        optionb.setBackgroundResource(R.mipmap.ic_correct);
                    }else if (answer.equals("4")){
                        optiond.setText("");
                        optiond.setBackgroundResource(R.mipmap.ic_correct);
                    }
                }
            }else if(selected.equals("4")){
                optiond.setText("");
                if(answer.equals("4")){
                    optiond.setBackgroundResource(R.mipmap.ic_correct);
                }else{
                    optiond.setBackgroundResource(R.mipmap.ic_wrong);
                    if(answer.equals("1")){
                        optiona.setText("");
                        optiona.setBackgroundResource(R.mipmap.ic_correct);
                    }else if(answer.equals("2")){
                        optionb.setText("");
                        optionb.setBackgroundResource(R.mipmap.ic_correct);
                    }else if (answer.equals("3")){
                        optionc.setText("");
                        optionc.setBackgroundResource(R.mipmap.ic_correct);
                    }
                }
            }

        }else {
            // Not yet answered: each option WebView gets a touch listener that saves its own
            // number, "1" to "4", as the choice.
            option1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The database is checked again on every touch event. Once any choice is
                    // saved, later touches on any option of this card only log.
                    if(db.isanswered(""+item.getId())){
                        Log.d("Ans", "Answered " );
                    }else {
                        optiona.setText("");
                        // The choice is saved before the marks are drawn, so the check above
                        // blocks every later touch on this card. onTouch also runs on the first
                        // press, not only on a finished tap.
                        db.updateanswer(""+item.getId(),"1");
                        String answer=item.getAnswer();
                        // A right choice only gets the correct mark. A wrong one marks the right
                        // option correct, marks this option wrong and shakes this option's
                        // container.
                        if(answer.equals("1")){
                            optiona.setBackgroundResource(R.mipmap.ic_correct);
                        }else {
                            if(answer.equals("2")){
                                optionb.setText("");
                                optionb.setBackgroundResource(R.mipmap.ic_correct);
                                optiona.setBackgroundResource(R.mipmap.ic_wrong);
                                optionspace1.startAnimation(mShakeAnimation);

                            }else if(answer.equals("3")){
                                optionc.setText("");
                                optionc.setBackgroundResource(R.mipmap.ic_correct);
                                optiona.setBackgroundResource(R.mipmap.ic_wrong);
                                optionspace1.startAnimation(mShakeAnimation);
                            }else if(answer.equals("4")){
                                optiond.setText("");
                                optiond.setBackgroundResource(R.mipmap.ic_correct);
                                optiona.setBackgroundResource(R.mipmap.ic_wrong);
                                optionspace1.startAnimation(mShakeAnimation);
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the WebView still handles
                    // the touch normally.
                    return false;
                }
            });
            // Works like option1's listener but saves "2". Here the choice is written before the
            // button text is cleared.
            option2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if(db.isanswered(""+item.getId())){
                        Log.d("Ans", "Answered " );
                    }else {

                        db.updateanswer(""+item.getId(),"2");
                        optionb.setText("");
                        String answer=item.getAnswer();
                        if(answer.equals("1")){
                            optiona.setText("");
                            optiona.setBackgroundResource(R.mipmap.ic_correct);
                            optionb.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace2.startAnimation(mShakeAnimation);
                        }else if(answer.equals("2")){

                            optionb.setBackgroundResource(R.mipmap.ic_correct);

                        }else if(answer.equals("3")){
                            optionc.setText("");
                            optionc.setBackgroundResource(R.mipmap.ic_correct);
                            optionb.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace2.startAnimation(mShakeAnimation);
                        }else if(answer.equals("4")){
                            optiond.setText("");
                            optiond.setBackgroundResource(R.mipmap.ic_correct);
                            optionb.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace2.startAnimation(mShakeAnimation);
                        }


                    }
                    return false;
                }
            });
            // Works like the other listeners but saves "3"; a wrong choice shakes optionspace3.
            option3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(db.isanswered(""+item.getId())){
                        Log.d("Ans", "Answered " );
                    }else {

                        db.updateanswer(""+item.getId(),"3");
                        optionc.setText("");
                        String answer=item.getAnswer();
                        if(answer.equals("1")){
                            optiona.setText("");
                            optiona.setBackgroundResource(R.mipmap.ic_correct);
                            optionc.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace3.startAnimation(mShakeAnimation);
                        }else if(answer.equals("2")) {
                            optionb.setText("");
                            optionb.setBackgroundResource(R.mipmap.ic_correct);
                            optionc.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace3.startAnimation(mShakeAnimation);
                        }else if(answer.equals("3")){
                            optionc.setBackgroundResource(R.mipmap.ic_correct);
                        }else if(answer.equals("4")){
                            optiond.setText("");
                            optiond.setBackgroundResource(R.mipmap.ic_correct);
                            optionc.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace3.startAnimation(mShakeAnimation);
                        }
                    }
                    return false;
                }
            });
            // Works like the other listeners but saves "4"; a wrong choice shakes optionspace4.
            option4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(db.isanswered(""+item.getId())){
                        Log.d("Ans", "Answered " );
                    }else {

                        db.updateanswer(""+item.getId(),"4");
                        optiond.setText("");
                        String answer=item.getAnswer();
                        if(answer.equals("1")){
                            optiona.setText("");
                            optiona.setBackgroundResource(R.mipmap.ic_correct);
                            optiond.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace4.startAnimation(mShakeAnimation);
                        }else if(answer.equals("2")) {
                            optionb.setText("");
                            optionb.setBackgroundResource(R.mipmap.ic_correct);
                            optiond.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace4.startAnimation(mShakeAnimation);
                        }else if(answer.equals("3")){
                            optionc.setText("");
                            optionc.setBackgroundResource(R.mipmap.ic_correct);
                            optiond.setBackgroundResource(R.mipmap.ic_wrong);
                            optionspace4.startAnimation(mShakeAnimation);
                        }else if(answer.equals("4")){
                            optiond.setBackgroundResource(R.mipmap.ic_correct);
                        }
                    }
                    return false;
                }
            });
        }


        mViewPager = view.findViewById(R.id.viewPager);

        // Only the question WebView gets JavaScript and automatic window opening; the option
        // WebViews keep their default settings.
        question.getSettings().setJavaScriptEnabled(true);
        question.setLongClickable(false);
        question.setHapticFeedbackEnabled(false);

        question.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        question.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Each text is joined onto an empty string, so a null field shows as the text "null"
        // instead of throwing. With a null base URL, relative references have no page to resolve
        // against.
        question.loadDataWithBaseURL(null, ""+item.getQuestion(), "text/html", "UTF-8", null);
        option1.loadDataWithBaseURL(null, ""+item.getOptiona(), "text/html", "UTF-8", null);
        option2.loadDataWithBaseURL(null, ""+item.getOptionb(), "text/html", "UTF-8", null);
        option3.loadDataWithBaseURL(null, ""+item.getOptionc(), "text/html", "UTF-8", null);
        option4.loadDataWithBaseURL(null, ""+item.getOptiond(), "text/html", "UTF-8", null);
    }

}
