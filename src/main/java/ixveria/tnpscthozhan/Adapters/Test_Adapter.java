package ixveria.tnpscthozhan.Adapters;

import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.SubCategories;
import ixveria.tnpscthozhan.app.apputilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Only position 0 does anything on tap. The other rows are bound and displayed but start nothing.
 */
public class Test_Adapter extends RecyclerView.Adapter<Test_Adapter.MyViewHolder> {
    private Integer[] mDataset;
    private String[] mDataset1;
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
            mimage = view.findViewById(R.id.categoryimage);
            mTextView = view.findViewById(R.id.categoryview);
            this.view = view;
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTextView.getText();
                    final Context context = view.getContext();
                    apputilities utilities = new apputilities(view.getContext());
                    // Connectivity is checked before the position, so any tap while offline shows
                    // the toast, even on rows that otherwise do nothing.
                    if (utilities.haveNetworkConnection()) {
                        // This is -1 while the row is being removed or laid out, and that matches
                        // no branch.
                        int id = getAdapterPosition();
                        if(id == 0) {
                            Intent gotoCategory = new Intent(context, SubCategories.class);
                            // "MainCategory" is sent here as an int, while Notes_Adapter sends it
                            // as a String, so SubCategories must read it with the getter that
                            // matches the adapter that started it.
                            gotoCategory.putExtra("MainCategory", 1);
                            context.startActivity(gotoCategory);
                        }
                    }else {
                        Toast.makeText(view.getContext(), "இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                    }


                }
            });
        }
    }

    public Test_Adapter(Integer [] mDataset, String[] mDataset1, String [] mColorset, String[] mColorset1) {
        this.mDataset = mDataset;
        this.mDataset1 = mDataset1;
        this.mColorset = mColorset;
        this.mColorset1 = mColorset1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Test_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_category, parent, false);
        return new Test_Adapter.MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.mTextView.setText(mDataset1[position]);
        holder.mimage.setImageResource(mDataset[position]);
        // Each colour entry must parse with Color.parseColor, or binding throws
        // IllegalArgumentException. mDataset1 and mColorset must be at least as long as mDataset.
        holder.mTextView.setBackgroundColor(Color.parseColor(mColorset[position]));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null mDataset throws NullPointerException here.
        return mDataset.length;
    }
}
