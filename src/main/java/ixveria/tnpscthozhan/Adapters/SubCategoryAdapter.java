/*
 * Shows a list of subcategoriesdata items by name and opens FullView for the item tapped, passing
 * its subcategory id as the String extra "NotesId". The holder only sets the title. The click
 * listener is set again in onBindViewHolder on every bind and captures that row's item, so a
 * recycled row opens whichever item was last bound to it. A null list counts as empty.
 */
package ixveria.tnpscthozhan.Adapters;

import ixveria.tnpscthozhan.FullView;
import ixveria.tnpscthozhan.R;
import ixveria.tnpscthozhan.app.subcategoriesdata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.RecViewHolder> {
    /**
     * Held by reference, so the caller's later changes show only after the adapter is told to
     * refresh.
     */
    private List<subcategoriesdata> list;

    public SubCategoryAdapter(List<subcategoriesdata> list) {
        this.list = list;
    }

    @Override
    public SubCategoryAdapter.RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new RecViewHolder(view);
    }

    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        public RecViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.subcategoryname);
        }
        private void bind(subcategoriesdata list) {
            // Prefixing "" gives a String even for a null name, which then shows as "null".
            title.setText("" + list.getSubcategoryname());
        }
    }

    @Override
    public void onBindViewHolder(SubCategoryAdapter.RecViewHolder holder, int position) {
        // Declared final so the anonymous click listener can capture this row's item.
        final subcategoriesdata sclist = list.get(position);
        holder.bind(sclist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoNext = new Intent(view.getContext(), FullView.class);
                // The id is turned into a String, so the receiving side gets a String extra, not a
                // number.
                gotoNext.putExtra("NotesId", "" + sclist.getSubcategoryid());
                view.getContext().startActivity(gotoNext);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return (null == list ? 0 : list.size());
    }
}
