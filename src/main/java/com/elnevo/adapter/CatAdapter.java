/*
 * Feeds category rows to a RecyclerView from a list the adapter owns, which callers fill through
 * setMoreItem and empty through the list getItemList returns. Each bind fills the name as HTML and
 * the count, colours the count from preferences, loads the image with Glide, and sets a click
 * listener that starts MsgListActivity with the bound CategoryBean under the extra CATEGORY_BEAN.
 * Neither setMoreItem nor the returned list notifies the RecyclerView, so a change appears once
 * the caller notifies it.
 */
package com.elnevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnevo.bean.CategoryBean;
import com.elnevo.messagefever.R;
import com.elnevo.ui.MsgListActivity;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import java.util.ArrayList;

/**
 * Category rows: name, image and message count. A tap opens MsgListActivity for that category.
 */
public class CatAdapter extends RecyclerView.Adapter<CatAdapter.Holder> {

    /**
     * Kept for the adapter's life and used for preferences, resources, Glide and starting
     * MsgListActivity from a tap.
     */
    private Context context;
    private ArrayList<CategoryBean> catList = new ArrayList<CategoryBean>();

    public CatAdapter(Context context) {
        this.context = context;
    }

    /** Appends; callers clear getItemList() first for a fresh list. */
    public void setMoreItem(ArrayList<CategoryBean> itemList) {
        catList.addAll(itemList);
    }

    /** The live list, so clearing it empties the adapter. */
    public ArrayList<CategoryBean> getItemList() {
        return catList;
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {
        // Final so the click listener captures this row's bean; binding a recycled holder replaces
        // its listener, so a tap opens the category last bound to that row.
        final CategoryBean catBean = catList.get(pos);
        // Html.fromHtml renders tags and entities in the name instead of showing them as raw text.
        holder.txtCat.setText(Html.fromHtml(catBean.catName));
        holder.txtCount.setText(String.valueOf(catBean.totalCounter));
        // A colour saved under PREF_COUNTER_COLOR overrides ColorPrimary; with nothing saved, the
        // theme colour is used.
        holder.txtCount.setTextColor(Pref.getValue(context, Config.PREF_COUNTER_COLOR,
                context.getResources().getColor(R.color.ColorPrimary)));
        // default_image shows while the image loads and stays if the load fails.
        Glide.with(context)
                .load(catBean.image)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(holder.imgCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsgListActivity.class);
                intent.putExtra("CATEGORY_BEAN", catBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat, parent, false));
    }

    /**
     * Looks up the three views once per created row, so later binds reuse them without searching
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView txtCat, txtCount;
        ImageView imgCategory;

        public Holder(View itemView) {
            super(itemView);
            txtCat = (TextView) itemView.findViewById(R.id.txtCat);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            imgCategory = (ImageView) itemView.findViewById(R.id.imgCategory);
        }
    }
}
