package ixveria.tnpscthozhan.Adapters;

import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.SubCategories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Backs the notes category grid. Each of the six positions opens SubCategories with its own
 * "MainCategory" code.
 */
public class Notes_Adapter extends RecyclerView.Adapter<Notes_Adapter.MyViewHolder> {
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
                    // This is -1 while the row is being removed or laid out, and then no branch
                    // runs.
                    int id = getAdapterPosition();
                    if(id == 0) {
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        // The code is passed as a String, so SubCategories must read it with
                        // getStringExtra.
                        gotoCategory.putExtra("MainCategory", "1");
                        context.startActivity(gotoCategory);
                    }else if(id == 1) {
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        gotoCategory.putExtra("MainCategory", "2");
                        context.startActivity(gotoCategory);
                    }else if(id == 2) {
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        gotoCategory.putExtra("MainCategory", "3");
                        context.startActivity(gotoCategory);
                    }else if(id == 3){
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        gotoCategory.putExtra("MainCategory", "4");
                        context.startActivity(gotoCategory);
                    }else if(id == 4){
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        gotoCategory.putExtra("MainCategory", "5");
                        context.startActivity(gotoCategory);
                    }else if(id == 5){
                        Intent gotoCategory = new Intent(context, SubCategories.class);
                        // Position 5 sends "7", not "6". The codes are not position + 1
                        // throughout, so keep this table in step with the keys SubCategories
                        // expects.
                        gotoCategory.putExtra("MainCategory", "7");
                        context.startActivity(gotoCategory);
                    }

                }
            });
        }
    }

    public Notes_Adapter(Integer[] mDataset, String[] mDataset1, String [] mColorset, String[] mColorset1) {
        this.mDataset = mDataset;
        this.mDataset1 = mDataset1;
        this.mColorset = mColorset;
        this.mColorset1 = mColorset1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Notes_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_category, parent, false);
        return new Notes_Adapter.MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.mTextView.setText(mDataset1[position]);
        // The mDataset entries must be drawable resource ids. mDataset1 and mColorset need at
        // least mDataset.length entries.
        holder.mimage.setImageResource(mDataset[position]);
        holder.mTextView.setBackgroundColor(Color.parseColor(mColorset[position]));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The item count comes from the icon array alone.
        return mDataset.length;
    }
}
