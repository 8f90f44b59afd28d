/*
 * Shows the saved favourite messages inside the side-menu activity. onCreateView sets the action
 * bar title and header colour, hides the category search button in the shared toolbar, loads the
 * banner ad and calls setData, which reads getFavMessageList on the main thread. An empty result
 * shows an alert tagged 4, and OnButtonClick answers it by replacing the content frame with a new
 * CategoryFragment.
 */
package com.elnevo.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elnevo.adapter.FavouriteAdapter;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.MessageBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import java.util.ArrayList;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class FavouriteFragment extends Fragment implements ScreenShotable, AlertDailogView.OnCustPopUpDialogButoonClickListener {

    private RecyclerView recyclerViewFavMsg;
    private LinearLayoutManager linearLayoutManager;
    private MessageBll wishListBll;
    private ArrayList<MessageBean> msgList;
    private FavouriteAdapter wishListAdapter;
    private Toolbar toolbar;
    private RelativeLayout imgCatSearch;
    private ColorDrawable colorDrawable;

    private AdView adView;


    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_favourite, container, false);
        recyclerViewFavMsg = (RecyclerView) view.findViewById(R.id.recyclerViewFavMsg);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewFavMsg.setLayoutManager(linearLayoutManager);
        wishListBll = new MessageBll(getActivity());
        msgList = new ArrayList<MessageBean>();
        // Built up front, but attached to the list only when favourites exist.
        wishListAdapter = new FavouriteAdapter(getActivity(), recyclerViewFavMsg);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        imgCatSearch = (RelativeLayout) toolbar.findViewById(R.id.imgCatSearch);
        // The toolbar belongs to the activity and CategoryFragment shows this button, so it is
        // hidden here.
        imgCatSearch.setVisibility(View.GONE);

        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setTitle("");
        ((BaseSideMenuActivity) getActivity()).setActionBarTitle("FAVOURITES");
        colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);


        adView = (AdView) view.findViewById(R.id.adView);
        setAdMob();

        setData();
        return view;
    }

    /**
     * Example: 3 favourites are handed to the adapter and it is set on the list; 0 favourites or a
     * null result leave the list without an adapter and show the no-favourites alert.
     */
    private void setData() {
        msgList = wishListBll.getFavMessageList();

        if (msgList != null && msgList.size() > 0) {
            wishListAdapter.setMoreItem(msgList);
            recyclerViewFavMsg.setAdapter(wishListAdapter);

        } else {
            // The fragment itself is the listener, and tag 4 lets OnButtonClick tell this alert
            // apart.
            AlertDailogView
                    .showAlert(getActivity(),
                            getResources().getString(R.string.no_favourite_found),
                            getResources().getString(R.string.ok),
                            true, this, 4).show();
        }
    }


    @Override
    public void takeScreenShot() {
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public void OnButtonClick(int tag, int buttonIndex, String input) {

        switch (tag) {
            case 4:
                if (buttonIndex == 1) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    CategoryFragment catFragment = CategoryFragment.newInstance();
                    // The transaction is not added to the back stack.
                    ft.replace(R.id.content_frame, catFragment).commit();
                }

                break;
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
     * Releases references in one try block, so an exception in one step skips the rest.
     */
    @Override
    public void onDestroy() {
        try {
            System.gc();
            super.onDestroy();

            colorDrawable = null;
            wishListAdapter = null;
            wishListBll = null;
        } catch (Exception e) {
        }


    }
}
