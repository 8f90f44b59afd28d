/*
 * Shows the hidden categories from getCategoryHideList in a dialog-styled window and lets the user
 * switch each one on or off. onCreate styles the window, colours the header and calls setAdapter,
 * which builds CatDialogAdapter or alerts that no category was found. The adapter keeps no list of
 * its own: it reads the activity's catList, and each toggle writes the new accept value back
 * through categoryBll.verifyCategory. The close button only finishes the activity.
 */
package com.elnevo.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.elnevo.bean.CategoryBean;
import com.elnevo.bll.CategoryBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import java.util.ArrayList;

public class CatgeoryDialogActivity extends Activity {

    private RecyclerView recyclerViewCat;
    private LinearLayoutManager linearLayoutManager;
    private ImageView imgCloseMap;
    /**
     * Shared with CatDialogAdapter, which reads it for every count and row, so replacing or
     * clearing it changes what the adapter shows.
     */
    private ArrayList<CategoryBean> catList;
    private RelativeLayout headerCatDialog;
    private CategoryBll categoryBll;
    private CatDialogAdapter catDialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window, so only the dialog layout itself is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the window do not close it; only the close button does.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_catlist_dialog);

        headerCatDialog = (RelativeLayout) findViewById(R.id.headerCatDialog);
        imgCloseMap = (ImageView) findViewById(R.id.imgCloseMap);
        recyclerViewCat = (RecyclerView) findViewById(R.id.recyclerViewCat);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewCat.setLayoutManager(linearLayoutManager);

        headerCatDialog.setBackgroundColor(Pref.getValue(this, Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));

        catList = new ArrayList<CategoryBean>();
        categoryBll = new CategoryBll(this);

        setAdapter();

        imgCloseMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reloads catList from storage; the adapter is created only when catList holds at least one
     * category, so getItemCount always has a list to read.
     */
    private void setAdapter() {
        catList = categoryBll.getCategoryHideList();

        if (catDialogAdapter != null && catDialogAdapter.getItemList() != null && catDialogAdapter.getItemList().size() > 0) {
            catDialogAdapter.getItemList().clear();
        }

        if (catList != null && catList.size() > 0) {

            catDialogAdapter = new CatDialogAdapter(CatgeoryDialogActivity.this);
            recyclerViewCat.setAdapter(catDialogAdapter);
            catDialogAdapter.notifyDataSetChanged();
        } else {
            // With no categories, rows of an existing adapter are removed before the alert; on the
            // call from onCreate no adapter exists yet.
            if (catDialogAdapter != null && catDialogAdapter.getItemList() != null) {
                catDialogAdapter.getItemList().clear();
                recyclerViewCat.removeAllViews();

                catDialogAdapter.notifyDataSetChanged();
            }

            AlertDailogView.showAlert(
                    this,
                    getResources().getString(
                            R.string.no_category_found),
                    getResources().getString(R.string.ok), true)
                    .show();
        }
    }

    /**
     * Binds one row per hidden category: the picture through Glide, the name rendered from HTML,
     * and a toggle that mirrors the category's accept flag.
     */
    public class CatDialogAdapter extends RecyclerView.Adapter<CatDialogAdapter.Holder> {
        private Context context;
        /**
         * Scratch reference reused by onBindViewHolder and the toggle listener.
         */
        private CategoryBean catBean;

        public class Holder extends RecyclerView.ViewHolder {

            RelativeLayout rowMain;
            TextView txtCat;
            ImageView imgCategory;
            ToggleButton imgCategoryPreferences;
            CardView cardview;

            public Holder(View itemView) {
                super(itemView);

                rowMain = (RelativeLayout) itemView.findViewById(R.id.rowMain);
                txtCat = (TextView) itemView.findViewById(R.id.txtCat);
                imgCategory = (ImageView) itemView.findViewById(R.id.imgCategory);
                cardview = (CardView) itemView.findViewById(R.id.card_view);
                imgCategoryPreferences = (ToggleButton) itemView.findViewById(R.id.imgCategoryPreferences);
            }
        }

        public CatDialogAdapter(Context context) {
            this.context = context;
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not category ids.
            return position;
        }

        @Override
        public int getItemCount() {

            return catList.size();
        }


        @Override
        public void onBindViewHolder(final Holder holder, final int pos) {
            catBean = new CategoryBean();

            // Glide shows default_image while loading and when the image cannot be loaded.
            Glide.with(context)
                    .load(catList.get(pos).image)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(holder.imgCategory);

            holder.txtCat.setText(Html.fromHtml(catList.get(pos).catName));

            // The position is stored on the toggle and read from its tag when the listener fires,
            // because holders are reused for other rows.
            holder.imgCategoryPreferences.setTag(pos);

            holder.imgCategoryPreferences
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Every entry whose id equals the toggled row's id is updated and
                            // saved. Example: switching on row 2 with id 7 sets accept to 1 for
                            // each entry with id 7 and passes each to verifyCategory.
                            int position = (Integer) buttonView.getTag();
                            for (int i = 0; i < catList.size(); i++) {
                                catBean = catList.get(i);

                                if (catList.get(i).id == catList.get(position).id) {
                                    holder.imgCategoryPreferences
                                            .setChecked(isChecked);

                                    if (isChecked) {
                                        catBean.accept = 1;
                                    } else {
                                        catBean.accept = 0;
                                    }
                                    categoryBll.verifyCategory(catBean);
                                }
                            }
                        }
                    });

            // The listener is attached before this call, so when the state changes it fires and
            // writes the row's current accept value back through verifyCategory.
            if (catList.get(pos).accept == 1) {
                holder.imgCategoryPreferences.setChecked(true);
            } else {
                holder.imgCategoryPreferences.setChecked(false);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_dialog, parent, false);
            return new Holder(view);
        }

        /**
         * Returns the activity's catList itself, so clearing it empties the activity's list too.
         */
        public ArrayList<CategoryBean> getItemList() {
            return catList;
        }
    }

    /**
     * Releases references in one try block, so an exception in one step skips the rest.
     */
    @Override
    protected void onDestroy() {
        try {
            System.gc();
            super.onDestroy();

            headerCatDialog = null;
            imgCloseMap = null;
            categoryBll = null;
            catDialogAdapter = null;
        } catch (Exception e) {
        }
    }
}
