/*
 * Hosts the side-menu screens in content_frame. onCreate sets up the toolbar, whose navigation
 * icon opens the drawer, makes this activity the click listener of every menu item and, on a fresh
 * start only, shows CategoryFragment. A menu tap closes the drawer and then either replaces the
 * content fragment or, for about-us, runs GetAboutUsAPI behind a progress dialog. aboutUsListener
 * then reads the stored pages and opens FullMsgActivity with them joined, or alerts when
 * AboutUsBll returns null. Fragments set the toolbar text through setActionBarTitle.
 */
package com.elnevo.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elnevo.backend.GetAboutUsAPI;
import com.elnevo.backend.ResponseListener;
import com.elnevo.bean.AboutUsBean;
import com.elnevo.bll.AboutUsBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.uc.CustomProgressbar;
import com.elnevo.util.Utils;

import java.util.ArrayList;

/**
 * The main screen: a toolbar used as the action bar, the current side-menu screen in content_frame
 * and a side menu that switches between them. It starts on the categories.
 */
public class BaseSideMenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each id here gets this activity as its listener; one added here without a matching case in
     * onClick falls to default and does nothing.
     */
    private static final int[] MENU_ITEMS = {R.id.menuCategories, R.id.menuFavourites, R.id.menuThemes,
            R.id.menuSettings, R.id.menuFeedback, R.id.menuAboutUs};

    private DrawerLayout drawerLayout;
    private TextView toolbarTitle;
    /**
     * Non-null only while an about-us request is pending; aboutUsListener dismisses it and clears
     * the field.
     */
    private CustomProgressbar mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setTypeface(yalantis.com.sidemenu.uc.Utils.getFont(this, 100));

        for (int id : MENU_ITEMS)
            findViewById(id).setOnClickListener(this);

        // On recreation the FragmentManager brings back the fragment that was showing, so only a
        // fresh start adds the categories screen.
        if (savedInstanceState == null)
            showFragment(CategoryFragment.newInstance());
    }

    public void setActionBarTitle(String title) {
        toolbarTitle.setText(title);
    }

    private void showFragment(Fragment fragment) {
        // replace removes the current fragment, and nothing goes on the back stack, so Back leaves
        // the activity instead of returning to the previous screen.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // The drawer closes for every item, including about-us, whose result opens a new activity
        // only after the request returns.
        drawerLayout.closeDrawers();
        switch (v.getId()) {
            case R.id.menuCategories:
                showFragment(CategoryFragment.newInstance());
                break;
            case R.id.menuFavourites:
                showFragment(FavouriteFragment.newInstance());
                break;
            case R.id.menuThemes:
                showFragment(ThemeFragment.newInstance());
                break;
            case R.id.menuSettings:
                showFragment(SettingFragment.newInstance());
                break;
            case R.id.menuFeedback:
                showFragment(FeedbackFragment.newInstance());
                break;
            case R.id.menuAboutUs:
                callAboutUsAPI();
                break;
            default:
                break;
        }
    }

    /** Fetches the about-us pages, then shows what is stored. */
    private void callAboutUsAPI() {
        // Offline, no request is sent; the alert's tryAgain button only dismisses it, because no
        // listener is given.
        if (Utils.isOnline(this)) {
            mProgressDialog = new CustomProgressbar(this);
            // Not cancelable, so the user can't back out while the request runs; aboutUsListener
            // is the only place it is dismissed.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            new GetAboutUsAPI(this, aboutUsListener).execute();
        } else {
            AlertDailogView.showAlert(this, getString(R.string.connectionError),
                    getString(R.string.connectionErrorMessage), getString(R.string.tryAgain), true, null).show();
        }
    }

    ResponseListener aboutUsListener = new ResponseListener() {
        @Override
        public void onResponce(String tag, int result, Object obj) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            // The response's result and object are not used: the pages are read from the store
            // either way, so a failed request still shows pages kept from an earlier success.
            ArrayList<AboutUsBean> pages = new AboutUsBll(BaseSideMenuActivity.this).getAboutUs();
            // Only null triggers the alert; an empty list opens FullMsgActivity with empty text.
            if (pages == null) {
                AlertDailogView.showAlert(BaseSideMenuActivity.this, getString(R.string.no_aboutus_found),
                        getString(R.string.ok), true).show();
                return;
            }
            StringBuilder text = new StringBuilder();
            // The separator goes only between pages: for descs A and B the text is A<br /><br />B,
            // with no leading break; if the first desc is empty, the second gets none either.
            for (AboutUsBean page : pages)
                text.append(text.length() > 0 ? "<br /><br />" : "").append(page.desc);
            Intent intent = new Intent(BaseSideMenuActivity.this, FullMsgActivity.class);
            // FullMsgActivity shows CategoryName as its title, which AboutUsTest reads back.
            intent.putExtra("CategoryName", "ABOUT US");
            intent.putExtra("FullMsg", text.toString());
            startActivity(intent);
        }
    };
}
