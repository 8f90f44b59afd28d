/*
 * Shows the category list inside the side-menu activity, first from local storage and then
 * refreshed by a server sync. onCreateView sets up the action bar, the toolbar search button and
 * the list, then starts CatAsync, which reads the stored categories off the main thread and passes
 * them to setCategoryList. That method shows them and calls callAPI, whose SyncAPI task answers
 * through responseListener, which reloads the stored list and refreshes the adapter. Typing in the
 * search box filters through CategoryBll instead, and catList, catAdapter and mProgressDialog are
 * shared by all these paths.
 */
package com.elnevo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elnevo.adapter.CatAdapter;
import com.elnevo.backend.ResponseListener;
import com.elnevo.backend.SyncAPI;
import com.elnevo.bean.CategoryBean;
import com.elnevo.bll.CategoryBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.uc.CustomProgressbar;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import java.util.ArrayList;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

@SuppressLint("NewApi")
public class CategoryFragment extends Fragment implements ScreenShotable, View.OnClickListener {

    private RecyclerView recyclerViewCat;
    private RelativeLayout relSearch;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One shared progress dialog: CatAsync and callAPI create it, and whichever callback finishes
     * dismisses it and sets it back to null, so null means no dialog is showing.
     */
    private CustomProgressbar mProgressDialog;
    private Toolbar toolbar;
    private EditText edtSearch;
    private RelativeLayout imgCatSearch;
    private InputMethodManager imm;
    /**
     * Holds the task started by callAPI; responseListener sets it back to null and onDestroy uses
     * it to cancel a sync still running.
     */
    private SyncAPI syncAPI = null;
    /**
     * Created lazily by the first non-empty load, so it stays null while no categories have been
     * shown, which the search watcher checks for.
     */
    private CatAdapter catAdapter;
    private ArrayList<CategoryBean> catList;
    private ArrayList<CategoryBean> catSearchList;
    private CategoryBll categoryBll;
    private ColorDrawable colorDrawable;
    /**
     * True while the search bar is open; onClick flips it and onResume resets it.
     */
    private boolean isClick = false;

    private AdView adView;


    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_catlist, container, false);

        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setTitle("");
        ((BaseSideMenuActivity) getActivity()).setActionBarTitle("CATEGORIES");

        // The header colour comes from preferences, falling back to the primary colour when none
        // is saved.
        colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);


        recyclerViewCat = (RecyclerView) view.findViewById(R.id.recyclerViewCat);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCat.setLayoutManager(linearLayoutManager);
        relSearch = (RelativeLayout) view.findViewById(R.id.relSearch);
        edtSearch = (EditText) view.findViewById(R.id.edtSearch);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The search button lives in the activity's toolbar, not in this fragment's layout, so it
        // is shown here; FavouriteFragment hides it again.
        imgCatSearch = (RelativeLayout) toolbar.findViewById(R.id.imgCatSearch);
        imgCatSearch.setVisibility(View.VISIBLE);
        imgCatSearch.setOnClickListener(this);
        edtSearch.addTextChangedListener(searchCatWatcher);
        catSearchList = new ArrayList<CategoryBean>();
        catList = new ArrayList<CategoryBean>();
        categoryBll = new CategoryBll(getActivity());

        adView = (AdView) view.findViewById(R.id.adView);
        setAdMob();

        // AsyncTask must be started from the main thread; onCreateView already runs there, so
        // runOnUiThread runs this Runnable at once rather than posting it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CatAsync().execute();
            }
        });

        return view;
    }

    /**
     * Reads the stored categories on a worker thread and hands the result back only through the
     * catList field, which doInBackground replaces and setCategoryList reads.
     */
    class CatAsync extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If a dialog is already showing, it is kept and no second one is created.
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressbar(getActivity());
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                catList = categoryBll.getCategoryListAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            // Runs after the dialog is dismissed, so callAPI(true) can create and show a fresh
            // one.
            setCategoryList();
        }
    }

    /**
     * Shows whatever catList holds and then always starts a server sync; the flag only decides
     * whether a blocking progress dialog appears. Example: 12 stored categories are shown at once
     * and refreshed quietly, while 0 stored categories lead to callAPI(true) with the dialog.
     */
    private void setCategoryList() {

        if (catList != null && catList.size() > 0) {
            if (catAdapter == null) {
                catAdapter = new CatAdapter(getActivity());
                catAdapter.setMoreItem(catList);
                recyclerViewCat.setAdapter(catAdapter);
                catAdapter.notifyDataSetChanged();
            } else {
                catAdapter.setMoreItem(catList);
                catAdapter.notifyDataSetChanged();
            }

            callAPI(false);
        } else {
            callAPI(true);
        }
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * ScreenShotable members: no screenshot is taken here and getBitmap returns null.
     */
    @Override
    public void takeScreenShot() {
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    /**
     * Starts a SyncAPI task only when Utils.isOnline reports a connection; offline it shows the
     * connection error alert, no sync runs and syncAPI is left unchanged.
     */
    private void callAPI(Boolean showProgress) {
        if (Utils.isOnline(getActivity())) {
            if (showProgress) {
                mProgressDialog = new CustomProgressbar(
                        getActivity());
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            // The result arrives through responseListener; the task is kept so onDestroy can
            // cancel it.
            syncAPI = new SyncAPI(getActivity(), 0,
                    responseListener);
            syncAPI.execute();
        } else {
            AlertDailogView.showAlert(
                    getActivity(),
                    getResources().getString(R.string.connectionError),
                    getResources().getString(
                            R.string.connectionErrorMessage),
                    getResources().getString(R.string.tryAgain), true, null)
                    .show();
        }
    }

    /**
     * Handles the SyncAPI result: it always dismisses the progress dialog and clears syncAPI, but
     * changes the list only for the sync tag with a success code, so any other result leaves the
     * screen as it was.
     */
    ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onResponce(String tag, int result, Object object) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            if (tag.equals(Config.TAG_SYNC)) {
                if (result == Config.API_SUCCESS) {
                    // Reads the list back from local storage rather than from the response object,
                    // so the screen shows what the sync stored.
                    catList = categoryBll.getCategoryListAll();

                    // Empties the adapter's current items before the reloaded list is handed to
                    // it.
                    if (catAdapter != null && catAdapter.getItemList() != null
                            && catAdapter.getItemList().size() > 0) {
                        catAdapter.getItemList().clear();
                    }

                    if (catList != null && catList.size() > 0) {
                        if (catAdapter == null) {
                            catAdapter = new CatAdapter(getActivity());
                            catAdapter.setMoreItem(catList);
                            recyclerViewCat.setAdapter(catAdapter);
                            catAdapter.notifyDataSetChanged();
                        } else {
                            catAdapter.setMoreItem(catList);
                            catAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A successful sync that leaves no stored categories clears any rows still
                        // shown before telling the user none were found.
                        if (catAdapter != null && catAdapter.getItemList() != null) {
                            catAdapter.getItemList().clear();
                            recyclerViewCat.removeAllViews();

                            catAdapter.notifyDataSetChanged();
                        }

                        AlertDailogView.showAlert(
                                getActivity(),
                                getResources().getString(
                                        R.string.no_category_found),
                                getResources().getString(R.string.ok), true)
                                .show();
                    }
                }
            }
            syncAPI = null;
        }
    };

    /**
     * Filters as the user types: non-empty text shows the matches from getCategorybyCharacter,
     * empty text reloads every stored category. Example: typing "a" clears the rows and shows the
     * categories matching it; if none match, the list stays empty and no alert is shown.
     */
    private TextWatcher searchCatWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No adapter exists until a category list has been loaded
            if (catAdapter == null) {
                return;
            }
            if (s.length() != 0) {
                if (catAdapter.getItemList() != null) {
                    catAdapter.getItemList().clear();
                    recyclerViewCat.removeAllViews();
                }
                // The lookup runs on the main thread for every text change.
                catSearchList = categoryBll.getCategorybyCharacter(s);

                if (catSearchList != null && catSearchList.size() > 0) {
                    catAdapter.setMoreItem(catSearchList);
                    // The adapter is set on the view again after its rows were removed.
                    recyclerViewCat.setAdapter(catAdapter);
                    catAdapter.notifyDataSetChanged();
                }
            } else {
                if (catAdapter.getItemList() != null) {
                    catAdapter.getItemList().clear();
                    recyclerViewCat.removeAllViews();
                }
                catList = categoryBll.getCategoryListAll();

                if (catList != null && catList.size() > 0) {
                    catAdapter.setMoreItem(catList);
                    recyclerViewCat.setAdapter(catAdapter);
                    catAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCatSearch:
                // The search bar takes the saved search-line colour each time the button is
                // pressed.
                relSearch.setBackgroundColor(Pref.getValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorPrimary)));

                if (isClick) {
                    // Closing the bar also hides the soft keyboard.
                    imm.hideSoftInputFromWindow(imgCatSearch.getWindowToken(), 0);
                    relSearch.setVisibility(View.GONE);
                    isClick = false;
                    // Clearing the text restores the full list, as in onResume.
                    edtSearch.setText("");
                } else {
                    // Opening only shows the bar; no keyboard is requested.
                    relSearch.setVisibility(View.VISIBLE);
                    isClick = true;
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the fragment always starts with the search bar closed; when it is already
        // hidden nothing is changed.
        if (relSearch.getVisibility() == View.VISIBLE) {
            relSearch.setVisibility(View.GONE);
            isClick = false;

            edtSearch.setText("");
        }
    }

    //--------------------------------------- Admob Banner Ad Listener -------------------------------------
    private void setAdMob() {
        // Load ads into Banner Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Set the adListener
        AdListener googleAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    adView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The banner's visibility is changed only in onAdLoaded, after an ad has arrived.
        adView.setAdListener(googleAdListener);
    }


    /**
     * Releases the fragment's references and cancels an outstanding sync; all steps share one try
     * block, so an exception in one skips the rest.
     */
    @Override
    public void onDestroy() {
        try {
            System.gc();
            super.onDestroy();

            colorDrawable = null;
            mProgressDialog = null;
            categoryBll = null;
            // A sync still running would answer into the fields cleared here.
            if (syncAPI != null)
                syncAPI.doCancel();
            syncAPI = null;
            catAdapter = null;
            imm = null;
        } catch (Exception e) {
        }
    }
}
