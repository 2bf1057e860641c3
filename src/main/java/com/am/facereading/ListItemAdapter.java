/*
 * Binds an array of strings to RecyclerView rows built from list_item and sends taps back to the
 * FaceListingPage that owns the adapter.
 */
package com.am.facereading;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each string as a row; tapping a row calls the page's statusItemClick with its position.
 */
public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FaceListingPage context;
    private String[] items;

    public ListItemAdapter(FaceListingPage context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The root of
        // list_item must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not taken from the bound position. It
                // is zero-based, so tapping the second row passes 1.
                context.statusItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
