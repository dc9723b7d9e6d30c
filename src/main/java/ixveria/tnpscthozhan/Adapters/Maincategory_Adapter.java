/*
 * Fills a list of menu tiles from three parallel arrays passed to the constructor: each position
 * gets an image resource, a caption and a caption background colour. Clicks are handled inside the
 * view holder, which reads the holder's adapter position at click time and branches on it.
 * Position 0 opens NotesActivity with a type and title extra, and position 1 opens Notifications.
 * Positions 2 to 7 open a web address through an ACTION_VIEW intent, but only when apputilities
 * reports a network connection; otherwise they show a long toast. The routing depends only on
 * position, so the arrays' order must match these branches.
 */
package ixveria.tnpscthozhan.Adapters;

import ixveria.tnpscthozhan.NotesActivity;
import ixveria.tnpscthozhan.Notifications;
import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.app.apputilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Maincategory_Adapter extends RecyclerView.Adapter<Maincategory_Adapter.MyViewHolder> {
    /**
     * Image resource ids, one per position; its length alone sets the item count, so mDataset1 and
     * mColorset must be at least as long.
     */
    private Integer[] mDataset;
    /**
     * Caption text for each position, indexed in parallel with mDataset.
     */
    private String[] mDataset1;
    /**
     * Colour strings passed to Color.parseColor at bind time, so each must be in a form it
     * accepts, such as "#RRGGBB"; otherwise binding throws IllegalArgumentException.
     */
    private String[] mColorset;
    private String[] mColorset1;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mimage;
        public TextView mTextView1;
        public View view;
        public MyViewHolder(View view) {
            super(view);
            // Both views come from the main_category layout inflated in onCreateViewHolder.
            mimage = view.findViewById(R.id.categoryimage);
            mTextView = view.findViewById(R.id.categoryview);
            this.view = view;
            // The listener is attached once, when the holder is created, and not on each bind. A
            // recycled holder therefore has to ask for its current position when clicked.
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTextView.getText();
                    final Context context = view.getContext();
                    // A new apputilities is built on every click from the clicked view's context,
                    // for the network check in the web branches.
                    apputilities utilities = new apputilities(view.getContext());
                    // This can be RecyclerView.NO_POSITION (-1) while the list is changing; no
                    // branch matches -1, so the click does nothing.
                    int id = getAdapterPosition();
                    // The title extra is prefixed with "" so it is always put as a String, and
                    // type is put as the int 1.
                    if(id == 0) {
                        Intent gotoCategory = new Intent(context, NotesActivity.class);
                        gotoCategory.putExtra("type", 1);
                        gotoCategory.putExtra("title", "" + context.getResources().getString(R.string.notes));
                        context.startActivity(gotoCategory);
                    }else if(id == 1) {
                        // Opens Notifications without any extras.
                        Intent gotoCategory = new Intent(context, Notifications.class);
                        context.startActivity(gotoCategory);
                    } else if(id == 2) {
                        // The network check runs before anything is launched, so the browser is
                        // never started while offline.
                        if (utilities.haveNetworkConnection()) {
                            String url = context.getResources().getString(R.string.thozhan);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            // ACTION_VIEW with a web Uri lets the system choose an app to open the
                            // address.
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            // Offline path: a long toast replaces the launch.
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }else if(id == 3){
                        if (utilities.haveNetworkConnection()) {
                            // Same network-check, scheme and launch steps as position 2, using the
                            // youtubeurl string resource.
                            String url = context.getResources().getString(R.string.youtubeurl);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }else if(id == 4){
                        if (utilities.haveNetworkConnection()) {
                            String url = "http://link.example/rate";
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }else if(id == 5){
                        if (utilities.haveNetworkConnection()) {
                            // Same flow, using the tamilviruthi string resource.
                            String url = context.getResources().getString(R.string.tamilviruthi);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }else if(id == 6){
                        if (utilities.haveNetworkConnection()) {
                            // Same flow, using the tamilvelaivaippu string resource.
                            String url = context.getResources().getString(R.string.tamilvelaivaippu);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }else if(id == 7){
                        if (utilities.haveNetworkConnection()) {
                            // The shareurl resource is opened with ACTION_VIEW like the others,
                            // not through a share intent.
                            String url = context.getResources().getString(R.string.shareurl);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent gotoCategory = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(gotoCategory);
                        }else {
                            Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
        }
    }

    /**
     * The arrays are stored by reference, so any later change the caller makes to them appears
     * when rows are next bound.
     */
    public Maincategory_Adapter(Integer [] mDataset, String[] mDataset1, String [] mColorset, String[] mColorset1) {
        this.mDataset = mDataset;
        this.mDataset1 = mDataset1;
        this.mColorset = mColorset;
        this.mColorset1 = mColorset1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Maincategory_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_category, parent, false);
        // The returned holder already carries its click listener from its constructor.
        return new Maincategory_Adapter.MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.mTextView.setText(mDataset1[position]);
        // Each element is auto-unboxed, so a null entry throws NullPointerException here.
        holder.mimage.setImageResource(mDataset[position]);
        // Only the caption gets the background colour, not the whole tile.
        holder.mTextView.setBackgroundColor(Color.parseColor(mColorset[position]));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.length;
    }
}
