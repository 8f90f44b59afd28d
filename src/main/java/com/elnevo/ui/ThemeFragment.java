/*
 * Lets the user pick one of 36 swatch colors (18 color families, each in a plain and a Dark shade)
 * and saves that color as the header, floating button, counter and search-line color. onCreateView
 * inflates the grid and binds every swatch TextView and its check-mark ImageView. It then hides a
 * search control in the host activity's toolbar and sets the title. It registers this fragment as
 * the click listener of every swatch and marks the swatch whose color equals the stored header
 * color. onClick writes the tapped color to four Pref keys and paints the action bar with the
 * header value read back. When that value equals the tapped color, it shows that swatch's mark and
 * hides the rest. The stored header preference is the only state the two paths share; the fields
 * are view references that are valid only after onCreateView has run.
 */
package com.elnevo.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevo.messagefever.R;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * One instance serves as a side-menu screen, through ScreenShotable, and as the click listener for
 * all 36 swatches. It keeps no chosen color of its own: the selection lives in Pref, and the
 * fields only point into the inflated layout.
 */
public class ThemeFragment extends Fragment implements ScreenShotable, View.OnClickListener {

    /**
     * The host activity's toolbar, found in the activity's view tree rather than this fragment's
     * layout, so it can only be reached while the fragment is attached; it is used once, to reach
     * the search container.
     */
    private Toolbar toolbar;
    /**
     * Swatch views, one per color, with the plain and Dark shade of a family on one line. Each is
     * wired to onClick, whose switch maps the view id to the color resource of the same name, e.g.
     * the colorRed view to R.color.ColorRed.
     */
    private TextView colorRed, colorDarkRed;
    private TextView colorPink, colorDarkPink;
    private TextView colorPurple, colorDarkPurple;
    private TextView colorDeepPurple, colorDarkDeepPurple;
    private TextView colorIndigo, colorDarkIndigo;
    private TextView colorBlue, colorDarkBlue;
    private TextView colorSkyBlue, colorDarkSkyBlue;
    private TextView colorCyan, colorDarkCyan;
    /**
     * Teal and its Dark shade, like every pair here, need a matching id in theme_fragment; a
     * missing id leaves the field null and onCreateView fails when it registers the listener.
     */
    private TextView colorTeal, colorDarkTeal;
    private TextView colorGreen, colorDarkGreen;
    private TextView colorLightGreen, colorDarkLightGreen;
    private TextView colorLime, colorDarkLime;
    private TextView colorYellow, colorDarkYellow;
    private TextView colorOrange, colorDarkOrange;
    private TextView colorDeepOrange, colorDarkDeepOrange;
    private TextView colorBrown, colorDarkBrown;
    private TextView colorGray, colorDarkGray;
    /**
     * The BlueGray pair closes the palette. Adding a color means touching many places in step: a
     * field here and below, a binding, a listener registration, a branch in onCreateView's chain,
     * a case in onClick, and a GONE line in every other case.
     */
    private TextView colorBlueGray, colorDarkBlueGray;

    /**
     * Check-mark images, one per swatch, named imgTrue plus that swatch's color name. onClick
     * makes the tapped swatch's mark VISIBLE and sets the rest GONE, so a hidden mark takes no
     * space in the layout.
     */
    private ImageView imgTrueRed, imgTrueDarkRed;
    private ImageView imgTruePink, imgTrueDarkPink;
    private ImageView imgTruePurple, imgTrueDarkPurple;
    private ImageView imgTrueDeepPurple, imgTrueDarkDeepPurple;
    private ImageView imgTrueIndigo, imgTrueDarkIndigo;
    private ImageView imgTrueBlue, imgTrueDarkBlue;
    private ImageView imgTrueSkyBlue, imgTrueDarkSkyBlue;
    private ImageView imgTrueCyan, imgTrueDarkCyan;
    private ImageView imgTrueTeal, imgTrueDarkTeal;
    private ImageView imgTrueGreen, imgTrueDarkGreen;
    private ImageView imgTrueLightGreen, imgTrueDarkLightGreen;
    private ImageView imgTrueLime, imgTrueDarkLime;
    private ImageView imgTrueYellow, imgTrueDarkYellow;
    private ImageView imgTrueOrange, imgTrueDarkOrange;
    private ImageView imgTrueDeepOrange, imgTrueDarkDeepOrange;
    private ImageView imgTrueBrown, imgTrueDarkBrown;
    private ImageView imgTrueGray, imgTrueDarkGray;
    /**
     * Last pair of marks. The order of these fields matches the order of the GONE lists in
     * onClick, which makes each case's list easy to line up against this one when editing.
     */
    private ImageView imgTrueBlueGray, imgTrueDarkBlueGray;

    /**
     * Holds the drawable built from the latest header color; each tap replaces it with a new
     * instance, and its only reader in this class is the action bar call that follows its
     * creation.
     */
    private ColorDrawable colorDrawable;
    /**
     * Header color read back from Pref just after onClick writes it. It decides whether the check
     * marks change, is overwritten on every tap, and carries no meaning between taps.
     */
    private int savedHeaderColor;

    /**
     * Search container inside the activity's toolbar; onCreateView hides it, and nothing in this
     * class makes it visible again.
     */
    private RelativeLayout imgCatSearch;


    /**
     * Builds the screen in a fixed order: inflate and bind all 72 views, adjust the activity's
     * toolbar, register listeners, then mark the stored color. Binding has to come first because
     * the listener and marking steps dereference the fields. If a swatch id is missing from the
     * layout, its field stays null and the later setOnClickListener call throws
     * NullPointerException.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent before that
        // add, and the add would then fail.
        View view = inflater.inflate(R.layout.theme_fragment, container, false);

        // Each cast assumes the element with this id is a TextView; any other widget type throws
        // ClassCastException here. The Dark shade is bound before the plain one in every pair, but
        // each lookup is independent, so the order has no effect.
        colorDarkRed = (TextView)view.findViewById(R.id.colorDarkRed);
        colorRed = (TextView)view.findViewById(R.id.colorRed);

        colorDarkPink = (TextView)view.findViewById(R.id.colorDarkPink);
        colorPink = (TextView)view.findViewById(R.id.colorPink);

        colorDarkPurple = (TextView)view.findViewById(R.id.colorDarkPurple);
        colorPurple = (TextView)view.findViewById(R.id.colorPurple);

        colorDarkDeepPurple = (TextView)view.findViewById(R.id.colorDarkDeepPurple);
        colorDeepPurple = (TextView)view.findViewById(R.id.colorDeepPurple);

        colorDarkIndigo = (TextView)view.findViewById(R.id.colorDarkIndigo);
        colorIndigo = (TextView)view.findViewById(R.id.colorIndigo);

        // findViewById searches only the tree just inflated, so these references belong to this
        // inflation. When the view is recreated, onCreateView runs again and rebinds every field
        // to the new views.
        colorDarkBlue = (TextView)view.findViewById(R.id.colorDarkBlue);
        colorBlue = (TextView)view.findViewById(R.id.colorBlue);

        colorDarkSkyBlue = (TextView)view.findViewById(R.id.colorDarkSkyBlue);
        colorSkyBlue = (TextView)view.findViewById(R.id.colorSkyBlue);

        colorDarkCyan = (TextView)view.findViewById(R.id.colorDarkCyan);
        colorCyan = (TextView)view.findViewById(R.id.colorCyan);

        colorDarkTeal = (TextView)view.findViewById(R.id.colorDarkTeal);
        colorTeal = (TextView)view.findViewById(R.id.colorTeal);

        colorDarkGreen = (TextView)view.findViewById(R.id.colorDarkGreen);
        colorGreen = (TextView)view.findViewById(R.id.colorGreen);

        colorDarkLightGreen = (TextView)view.findViewById(R.id.colorDarkLightGreen);
        colorLightGreen = (TextView)view.findViewById(R.id.colorLightGreen);

        colorDarkLime = (TextView)view.findViewById(R.id.colorDarkLime);
        colorLime = (TextView)view.findViewById(R.id.colorLime);

        colorDarkYellow = (TextView)view.findViewById(R.id.colorDarkYellow);
        colorYellow = (TextView)view.findViewById(R.id.colorYellow);

        colorDarkOrange = (TextView)view.findViewById(R.id.colorDarkOrange);
        colorOrange = (TextView)view.findViewById(R.id.colorOrange);

        colorDarkDeepOrange = (TextView)view.findViewById(R.id.colorDarkDeepOrange);
        colorDeepOrange = (TextView)view.findViewById(R.id.colorDeepOrange);

        colorDarkBrown = (TextView)view.findViewById(R.id.colorDarkBrown);
        colorBrown = (TextView)view.findViewById(R.id.colorBrown);

        colorDarkGray = (TextView)view.findViewById(R.id.colorDarkGray);
        colorGray = (TextView)view.findViewById(R.id.colorGray);

        colorDarkBlueGray = (TextView)view.findViewById(R.id.colorDarkBlueGray);
        colorBlueGray = (TextView)view.findViewById(R.id.colorBlueGray);

        // Marks are bound from the same tree. Each mark pairs with the swatch whose field name has
        // the same color part, e.g. imgTrueDarkRed with colorDarkRed, and every case in onClick
        // relies on that pairing.
        imgTrueDarkRed = (ImageView)view.findViewById(R.id.imgTrueDarkRed);
        imgTrueRed = (ImageView)view.findViewById(R.id.imgTrueRed);

        imgTrueDarkPink = (ImageView)view.findViewById(R.id.imgTrueDarkPink);
        imgTruePink = (ImageView)view.findViewById(R.id.imgTruePink);

        imgTrueDarkPurple = (ImageView)view.findViewById(R.id.imgTrueDarkPurple);
        imgTruePurple = (ImageView)view.findViewById(R.id.imgTruePurple);

        imgTrueDarkDeepPurple = (ImageView)view.findViewById(R.id.imgTrueDarkDeepPurple);
        imgTrueDeepPurple = (ImageView)view.findViewById(R.id.imgTrueDeepPurple);

        imgTrueDarkIndigo = (ImageView)view.findViewById(R.id.imgTrueDarkIndigo);
        imgTrueIndigo = (ImageView)view.findViewById(R.id.imgTrueIndigo);

        imgTrueDarkBlue = (ImageView)view.findViewById(R.id.imgTrueDarkBlue);
        imgTrueBlue = (ImageView)view.findViewById(R.id.imgTrueBlue);

        imgTrueDarkSkyBlue = (ImageView)view.findViewById(R.id.imgTrueDarkSkyBlue);
        imgTrueSkyBlue = (ImageView)view.findViewById(R.id.imgTrueSkyBlue);

        imgTrueDarkCyan = (ImageView)view.findViewById(R.id.imgTrueDarkCyan);
        imgTrueCyan = (ImageView)view.findViewById(R.id.imgTrueCyan);

        imgTrueDarkTeal = (ImageView)view.findViewById(R.id.imgTrueDarkTeal);
        imgTrueTeal = (ImageView)view.findViewById(R.id.imgTrueTeal);

        // As with the swatches, a mark id missing from the layout leaves its field null. That only
        // shows up later, in the first setVisibility call that touches it, either in the marking
        // chain below or in any onClick case.
        imgTrueDarkGreen = (ImageView)view.findViewById(R.id.imgTrueDarkGreen);
        imgTrueGreen = (ImageView)view.findViewById(R.id.imgTrueGreen);

        imgTrueDarkLightGreen = (ImageView)view.findViewById(R.id.imgTrueDarkLightGreen);
        imgTrueLightGreen = (ImageView)view.findViewById(R.id.imgTrueLightGreen);

        imgTrueDarkLime = (ImageView)view.findViewById(R.id.imgTrueDarkLime);
        imgTrueLime = (ImageView)view.findViewById(R.id.imgTrueLime);

        imgTrueDarkYellow = (ImageView)view.findViewById(R.id.imgTrueDarkYellow);
        imgTrueYellow = (ImageView)view.findViewById(R.id.imgTrueYellow);

        imgTrueDarkOrange = (ImageView)view.findViewById(R.id.imgTrueDarkOrange);
        imgTrueOrange = (ImageView)view.findViewById(R.id.imgTrueOrange);

        imgTrueDarkDeepOrange = (ImageView)view.findViewById(R.id.imgTrueDarkDeepOrange);
        imgTrueDeepOrange = (ImageView)view.findViewById(R.id.imgTrueDeepOrange);

        imgTrueDarkBrown = (ImageView)view.findViewById(R.id.imgTrueDarkBrown);
        imgTrueBrown = (ImageView)view.findViewById(R.id.imgTrueBrown);

        imgTrueDarkGray = (ImageView)view.findViewById(R.id.imgTrueDarkGray);
        imgTrueGray = (ImageView)view.findViewById(R.id.imgTrueGray);

        imgTrueDarkBlueGray = (ImageView)view.findViewById(R.id.imgTrueDarkBlueGray);
        imgTrueBlueGray = (ImageView)view.findViewById(R.id.imgTrueBlueGray);

        // The toolbar belongs to the host activity, so getActivity() has to be non-null, which
        // holds while an attached fragment builds its view. If the activity's layout has no
        // R.id.toolbar, the next line throws NullPointerException.
        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        // The search container is looked up inside the toolbar only, not the whole activity, and
        // the cast requires it to be a RelativeLayout.
        imgCatSearch = (RelativeLayout)toolbar.findViewById(R.id.imgCatSearch);
        // GONE, not INVISIBLE, so the control takes no space in the toolbar. The two lines after
        // this cast the host to BaseSideMenuActivity, so any other host activity throws
        // ClassCastException. They blank the support action bar's own title and pass the
        // upper-case label to the activity's setActionBarTitle.
        imgCatSearch.setVisibility(View.GONE);
        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setTitle("");
        ((BaseSideMenuActivity) getActivity()).setActionBarTitle("THEMES");

        // Every swatch shares this fragment as its listener, and onClick tells them apart only by
        // view id. A swatch left out of this list stays inert even though its case exists in the
        // switch.
        colorDarkRed.setOnClickListener(this);
        colorRed.setOnClickListener(this);

        colorDarkPink.setOnClickListener(this);
        colorPink.setOnClickListener(this);

        colorDarkPurple.setOnClickListener(this);
        colorPurple.setOnClickListener(this);

        colorDarkDeepPurple.setOnClickListener(this);
        colorDeepPurple.setOnClickListener(this);

        colorDarkIndigo.setOnClickListener(this);
        colorIndigo.setOnClickListener(this);

        colorDarkBlue.setOnClickListener(this);
        colorBlue.setOnClickListener(this);

        colorDarkSkyBlue.setOnClickListener(this);
        colorSkyBlue .setOnClickListener(this);

        colorDarkCyan.setOnClickListener(this);
        colorCyan.setOnClickListener(this);

        colorDarkTeal.setOnClickListener(this);
        colorTeal.setOnClickListener(this);

        colorDarkGreen.setOnClickListener(this);
        colorGreen.setOnClickListener(this);

        colorDarkLightGreen.setOnClickListener(this);
        colorLightGreen.setOnClickListener(this);

        colorDarkLime.setOnClickListener(this);
        colorLime.setOnClickListener(this);

        colorDarkYellow.setOnClickListener(this);
        colorYellow.setOnClickListener(this);

        colorDarkOrange.setOnClickListener(this);
        colorOrange.setOnClickListener(this);

        colorDarkDeepOrange.setOnClickListener(this);
        colorDeepOrange.setOnClickListener(this);

        colorDarkBrown.setOnClickListener(this);
        colorBrown.setOnClickListener(this);

        colorDarkGray.setOnClickListener(this);
        colorGray.setOnClickListener(this);

        colorDarkBlueGray.setOnClickListener(this);
        // After this line all 36 swatches send their taps to onClick; the marks get no listener,
        // so a tap on a mark is not handled here.
        colorBlueGray.setOnClickListener(this);

        // Reads the stored header color, passing ColorPrimary as the fallback argument, which
        // covers the case where no swatch has ever been tapped. Only the header key is consulted;
        // the fab, counter and search-line keys that onClick writes are not read in this class.
        int prefColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
        // The chain compares the int with each swatch color in palette order and stops at the
        // first equal one, so at most one branch runs. If two color resources resolved to the same
        // int, the earlier branch would win, e.g. DarkRed before Red. A value equal to none of the
        // 36, such as a ColorPrimary unlike them all, runs no branch.
        if (prefColor == getResources().getColor(R.color.ColorDarkRed)) {
            // Only the matching mark is set VISIBLE; this method sets no mark GONE, so the others
            // keep the visibility the layout declares for them.
            imgTrueDarkRed.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorRed)) {
            // With distinct color values, testing Red after DarkRed changes nothing. The
            // dark-then-plain order only decides the outcome when two resources share a value.
            imgTrueRed.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkPink)) {
            imgTrueDarkPink.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorPink)) {
            imgTruePink.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkPurple)) {
            imgTrueDarkPurple.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorPurple)) {
            imgTruePurple.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkDeepPurple)) {
            imgTrueDarkDeepPurple.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDeepPurple)) {
            imgTrueDeepPurple.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkIndigo)) {
            imgTrueDarkIndigo.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorIndigo)) {
            imgTrueIndigo.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkBlue)) {
            imgTrueDarkBlue.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorBlue)) {
            imgTrueBlue.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkSkyBlue)) {
            imgTrueDarkSkyBlue.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorSkyBlue)) {
            imgTrueSkyBlue.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkCyan)) {
            imgTrueDarkCyan.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorCyan)) {
            imgTrueCyan.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkTeal)) {
            imgTrueDarkTeal.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorTeal)) {
            // Each branch re-resolves its color through getResources, which makes up to 36 lookups
            // when the stored value matches the last branch or none at all.
            imgTrueTeal.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkGreen)) {
            imgTrueDarkGreen.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorGreen)) {
            imgTrueGreen.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkLightGreen)) {
            imgTrueDarkLightGreen.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorLightGreen)) {
            imgTrueLightGreen.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkLime)) {
            imgTrueDarkLime.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorLime)) {
            imgTrueLime.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkYellow)) {
            imgTrueDarkYellow.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorYellow)) {
            imgTrueYellow.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkOrange)) {
            imgTrueDarkOrange.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorOrange)) {
            imgTrueOrange.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkDeepOrange)) {
            imgTrueDarkDeepOrange.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDeepOrange)) {
            imgTrueDeepOrange.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkBrown)) {
            imgTrueDarkBrown.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorBrown)) {
            imgTrueBrown.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkGray)) {
            imgTrueDarkGray.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorGray)) {
            imgTrueGray.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorDarkBlueGray)) {
            imgTrueDarkBlueGray.setVisibility(View.VISIBLE);
        } else if (prefColor == getResources().getColor(R.color.ColorBlueGray)) {
            // Last branch; there is no else, so an unmatched color leaves every mark as inflated.
            imgTrueBlueGray.setVisibility(View.VISIBLE);
        }
        // The returned view carries the mark chosen above. The fields point into it until the next
        // onCreateView rebinds them.
        return view;
    }

    /**
     * No-argument factory; it sets no arguments Bundle, so everything the screen shows comes from
     * Pref when the view is built.
     */
    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    /**
     * Required by ScreenShotable; the body is empty, so a request to capture this screen does
     * nothing.
     */
    @Override
    public void takeScreenShot() {

    }

    /**
     * Returns null on every call, so callers of ScreenShotable get no bitmap from this fragment
     * and must accept a null result.
     */
    @Override
    public Bitmap getBitmap() {
        return null;
    }

    /**
     * Handles a tap on any swatch. Every case follows one recipe: write the swatch color to the
     * header, fab, counter and search-line keys, then read the header key back and paint the
     * action bar. Next it reads the key again into savedHeaderColor and, if that equals the swatch
     * color, shows the matching mark and hides the others. There is no default branch, so a view
     * id with no case changes nothing.
     */
    @Override
    public void onClick(View v) {
        // Case labels must be compile-time constants, so the R.id fields used here must be final,
        // as they are in an application module's R class. Each swatch id appears once, so exactly
        // one case runs per tap.
        switch(v.getId()) {
            // DarkRed swatch. Trace: the four keys get the ColorDarkRed int, the action bar turns
            // that color, and the read-back value equals ColorDarkRed. imgTrueDarkRed then becomes
            // visible while the other 35 marks are set GONE: 36 setVisibility calls in all.
            case R.id.colorDarkRed:
                // The header key is written before the two reads below, which depend on it. The
                // other three keys get the same value in this case, so after the tap all four are
                // equal.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkRed));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkRed));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkRed));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkRed));
                // The drawable is built from the value read back from Pref, not from the swatch
                // color itself, so the action bar shows whatever the store returns for the header
                // key.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // A second read of the same key; it gives the value the drawable was built from
                // unless the store changes between the two calls.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // The marks change only on this equality. If the read-back value differed from
                // ColorDarkRed, the preferences and action bar would still be updated while the
                // old mark stayed.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkRed)) {
                    // Showing the new mark before hiding the rest causes no flicker: onClick runs
                    // on the main thread, and all 36 changes are drawn together in the next layout
                    // pass.
                    imgTrueDarkRed.setVisibility(View.VISIBLE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break stops control from falling into the Red case, which would overwrite all
                // four keys with ColorRed and move the mark to imgTrueRed.
                break;
            // Red swatch, the plain shade paired with DarkRed; it follows the same recipe and
            // differs only in the color resource and the mark it shows.
            case R.id.colorRed:
                // getResources().getColor resolves the resource to an ARGB int. That int, not the
                // resource id, is what gets stored, so every later comparison is by color value.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorRed));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorRed));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorRed));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorRed));
                // ColorDrawable paints one solid color. The setBackgroundDrawable call that
                // follows replaces the action bar's current background, including a color set by
                // an earlier tap.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // savedHeaderColor is a field, but only the next line reads it; a local variable
                // would behave the same here.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Comparing the read-back int with ColorRed confirms the header key now holds this
                // swatch's color before the grid is touched.
                if (savedHeaderColor == getResources().getColor(R.color.ColorRed)) {
                    // imgTrueRed is shown, and the 35 lines below hide every other mark, starting
                    // with its dark partner imgTrueDarkRed.
                    imgTrueRed.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Ends the Red case; the next label, DarkPink, begins a new color family.
                break;
            // DarkPink swatch. Example: with DarkRed marked, a tap here writes ColorDarkPink to
            // the four keys and recolors the action bar. Because the read-back equals
            // ColorDarkPink, imgTrueDarkPink shows and imgTrueDarkRed is among the marks set GONE.
            case R.id.colorDarkPink:
                // All four writes finish before the action bar is touched, so the keys are already
                // saved if any later step in this case fails.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkPink));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkPink));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkPink));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkPink));
                // The ColorPrimary argument here is the same fallback onCreateView uses, so both
                // paths agree on the color chosen when the key holds nothing.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Reading the key again rather than reusing the first read means the value
                // compared below is the one currently in the store.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Passes when Pref returns the int it was just given; the dark-pink mark then
                // replaces whatever mark was showing.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkPink)) {
                    // VISIBLE first, then 35 GONE calls that skip only imgTrueDarkPink, so
                    // whichever mark was shown before ends up hidden.
                    imgTrueDarkPink.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Without this break the Pink case would run next and move the mark one swatch
                // over.
                break;
            // Pink swatch, the plain shade of the pink family, which follows its dark partner in
            // the field lists, the bindings and the switch.
            case R.id.colorPink:
                // Same value for all four keys; a screen that wanted the counter or search line to
                // differ from the header would have to write those keys separately.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPink));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorPink));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorPink));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorPink));
                // The action bar is recolored right away; the toolbar's search container, hidden
                // in onCreateView, is not touched here.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read of the header key, used only for the equality test below.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // == on ints is exact, so a stored value that differed in any bit, alpha included,
                // would fail the test and leave the marks unchanged.
                if (savedHeaderColor == getResources().getColor(R.color.ColorPink)) {
                    // imgTruePink shows; imgTrueDarkPink, which may be the one currently shown, is
                    // among the 35 hidden below.
                    imgTruePink.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Ends the Pink case before the DarkPurple label.
                break;
            // DarkPurple swatch. Tapping the swatch that is already selected repeats every write
            // and visibility call with the same values, so the screen looks unchanged; there is no
            // early return for that case.
            case R.id.colorDarkPurple:
                // The first of four writes, in the same header, fab, counter, search-line order as
                // every other case.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkPurple));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkPurple));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkPurple));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkPurple));
                // A new ColorDrawable is created on every tap and stored in colorDrawable,
                // replacing the instance from the previous tap.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The value read here feeds only the test below; the drawable above already holds
                // its own copy of the color.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Only when this holds is the grid changed, keeping the shown mark in step with
                // the stored header color.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkPurple)) {
                    // Makes the dark-purple mark visible; the list below hides the other 35,
                    // including imgTruePurple.
                    imgTrueDarkPurple.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break so the Purple case does not run and replace the selection just made.
                break;
            // Purple swatch. Trace from a fresh start where the header read falls back to
            // ColorPrimary: the writes store ColorPurple, the read returns ColorPurple, the test
            // passes, and imgTruePurple shows.
            case R.id.colorPurple:
                // The color is resolved again for each of the four writes; all four calls return
                // the same int.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPurple));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorPurple));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorPurple));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorPurple));
                // getSupportActionBar on the following line needs the host to have a support
                // action bar; the cast there is to the same activity type onCreateView already
                // required.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Stored in the field so the test below compares the value as held after the
                // writes.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // When this fails, the four keys still hold ColorPurple and the action bar shows
                // the read-back value; only the marks stay as they were.
                if (savedHeaderColor == getResources().getColor(R.color.ColorPurple)) {
                    // Shows the purple mark; imgTrueDarkPurple, its dark partner, is among the
                    // marks hidden below.
                    imgTruePurple.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Purple case before the DeepPurple family starts.
                break;
            // DarkDeepPurple swatch, the darker member of the DeepPurple family, which is separate
            // from Purple. Each of the two families has its own marks, and each case hides the
            // other family's.
            case R.id.colorDarkDeepPurple:
                // The header key is the one the action bar and the mark test read back below.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkDeepPurple));
                // Builds the background from the stored header color rather than the swatch view's
                // own background, so the swatch's look in the layout has no effect on the result.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Re-read for the test; the same key and fallback as the line above.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // The int compared here is ColorDarkDeepPurple, the same resource written four
                // times above.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkDeepPurple)) {
                    // Visible mark for this swatch; the 35 following calls clear the rest,
                    // including both Purple marks and imgTrueDeepPurple.
                    imgTrueDarkDeepPurple.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the case; the DeepPurple case that follows would otherwise move the
                // mark to the plain shade.
                break;
            // DeepPurple swatch, the plain shade paired with DarkDeepPurple.
            case R.id.colorDeepPurple:
                // Per tap: four writes here, two reads below, then 36 visibility calls when the
                // test passes.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDeepPurple));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDeepPurple));
                // The drawable is built before savedHeaderColor is read, so the action bar changes
                // even when the mark test below fails.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read of the header key; only the equality test uses it.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // The test for this swatch's own color keeps the mark tied to what Pref returned,
                // not merely to which view was tapped.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDeepPurple)) {
                    // imgTrueDeepPurple becomes the shown mark, and imgTrueDarkDeepPurple is
                    // hidden with the other 34.
                    imgTrueDeepPurple.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the DeepPurple case.
                break;
            // DarkIndigo swatch. Example: with Purple marked, a tap here moves the mark from
            // imgTruePurple to imgTrueDarkIndigo in one pass, because imgTruePurple is on this
            // case's GONE list.
            case R.id.colorDarkIndigo:
                // Writes ColorDarkIndigo, the same value the following three lines store under the
                // fab, counter and search-line keys.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkIndigo));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkIndigo));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkIndigo));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkIndigo));
                // The fallback argument only matters if the key reads back empty; after the write
                // above, the read normally returns ColorDarkIndigo.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The field is reassigned on every tap, so it holds only the latest header color.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Comparison against ColorDarkIndigo; a match triggers the visibility update
                // below.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkIndigo)) {
                    // Shows imgTrueDarkIndigo; its plain partner imgTrueIndigo is among the 35 set
                    // GONE.
                    imgTrueDarkIndigo.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkIndigo case.
                break;
            // Indigo swatch, the plain shade after DarkIndigo in every list.
            case R.id.colorIndigo:
                // Saved as an int, so restarting the screen reproduces the choice: onCreateView
                // reads this key and its chain marks Indigo.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorIndigo));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorIndigo));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorIndigo));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorIndigo));
                // The action bar, not this fragment's layout, receives the new color; the swatch
                // grid itself is not recolored.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Re-reading the key keeps the test tied to storage rather than to the tapped
                // view.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Passes when the stored int equals ColorIndigo.
                if (savedHeaderColor == getResources().getColor(R.color.ColorIndigo)) {
                    // Indigo's mark is shown, then every other mark, imgTrueDarkIndigo included,
                    // is hidden.
                    imgTrueIndigo.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Indigo case.
                break;
            // DarkBlue swatch; the same four-write, two-read, 36-visibility recipe, with
            // ColorDarkBlue as the color.
            case R.id.colorDarkBlue:
                // Header key first; the read-backs below depend only on this key among the four.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkBlue));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkBlue));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkBlue));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkBlue));
                // Builds a solid drawable from the read-back header color for the action bar call
                // that follows.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Stored for the test below; it is not kept for any later step.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equal to ColorDarkBlue when the write above was kept, which updates the grid.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkBlue)) {
                    // Shows the dark-blue mark; the GONE list below covers the other 35, including
                    // imgTrueBlue.
                    imgTrueDarkBlue.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break keeps the Blue case from running.
                break;
            // Blue swatch, the plain partner of DarkBlue.
            case R.id.colorBlue:
                // The color int is resolved through getResources again here, as in every write,
                // rather than once per case.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorBlue));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorBlue));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorBlue));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorBlue));
                // The action bar change is visible at once; the marks change only after the test
                // two lines down.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Reading back after writing ties the test to what Pref returns rather than to the
                // tap alone.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorBlue; on a mismatch the grid keeps its previous mark.
                if (savedHeaderColor == getResources().getColor(R.color.ColorBlue)) {
                    // imgTrueBlue is made visible, and the next line hides imgTrueDarkRed, the
                    // first of the 35 others.
                    imgTrueBlue.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Ends the Blue case before the SkyBlue family.
                break;
            // DarkSkyBlue swatch; SkyBlue sits between Blue and Cyan in every list of this class,
            // and this case keeps that position.
            case R.id.colorDarkSkyBlue:
                // The first write stores ColorDarkSkyBlue under the header key that both reads
                // below use.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkSkyBlue));
                // Background drawable built from the stored header color, replacing any color a
                // previous tap set on the action bar.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Same key and fallback as the line above, so both reads normally return the same
                // int.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Compares with ColorDarkSkyBlue, the value just written.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkSkyBlue)) {
                    // Shows imgTrueDarkSkyBlue; imgTrueSkyBlue and the Blue marks are among those
                    // hidden below.
                    imgTrueDarkSkyBlue.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkSkyBlue case.
                break;
            // SkyBlue swatch, the plain shade of the sky-blue family.
            case R.id.colorSkyBlue:
                // All four keys get ColorSkyBlue; no key keeps a color from an earlier tap.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorSkyBlue));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorSkyBlue));
                // The read here returns ColorSkyBlue in the usual case, so the action bar takes
                // the swatch color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Kept in savedHeaderColor only long enough for the test below.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // A match shows this swatch's mark and hides every other one.
                if (savedHeaderColor == getResources().getColor(R.color.ColorSkyBlue)) {
                    // imgTrueSkyBlue becomes visible; imgTrueDarkSkyBlue is hidden with the rest.
                    imgTrueSkyBlue.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the SkyBlue case.
                break;
            // DarkCyan swatch. Example: with SkyBlue selected, this tap hides imgTrueSkyBlue and
            // shows imgTrueDarkCyan, since the two are separate views in different families.
            case R.id.colorDarkCyan:
                // Stores ColorDarkCyan for the header; the same int goes to the other three keys
                // right after.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkCyan));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkCyan));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkCyan));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkCyan));
                // The fallback to ColorPrimary applies only if the read finds nothing under the
                // header key.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read, used only for the comparison below.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkCyan gates the visibility changes.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkCyan)) {
                    // Shows the dark-cyan mark; imgTrueCyan is set GONE among the others.
                    imgTrueDarkCyan.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkCyan case.
                break;
            // Cyan swatch, the plain shade that follows DarkCyan.
            case R.id.colorCyan:
                // Writes ColorCyan to the header key; the fab, counter and search-line keys get it
                // next.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorCyan));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorCyan));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorCyan));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorCyan));
                // The action bar is painted with the read-back value before the mark test runs.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Reading again instead of reusing the drawable's color keeps this case the same
                // shape as all the others.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Checks that the stored header color is now ColorCyan.
                if (savedHeaderColor == getResources().getColor(R.color.ColorCyan)) {
                    // Shows imgTrueCyan; the 35 calls below hide every other mark.
                    imgTrueCyan.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Cyan case.
                break;
            // DarkTeal swatch, the dark shade of the teal family, which comes after cyan in the
            // palette order.
            case R.id.colorDarkTeal:
                // The first of four identical-value writes.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkTeal));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkTeal));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkTeal));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkTeal));
                // Creates a new drawable for the action bar and drops the previous tap's instance.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The test below uses this read, not the constant, so the mark follows what is
                // stored.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Matches ColorDarkTeal when the write has been kept.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkTeal)) {
                    // imgTrueDarkTeal is shown; imgTrueTeal is hidden among the others.
                    imgTrueDarkTeal.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break so the Teal case does not run next.
                break;
            // Teal swatch, the plain partner of DarkTeal.
            case R.id.colorTeal:
                // Stores ColorTeal as the header color, which onCreateView's chain will mark the
                // next time the screen is built.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorTeal));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorTeal));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorTeal));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorTeal));
                // Reads the header key back to build the action bar background.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The field gets the same read-back value for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorTeal decides whether the grid changes.
                if (savedHeaderColor == getResources().getColor(R.color.ColorTeal)) {
                    // Makes imgTrueTeal the visible mark; the list below includes imgTrueDarkTeal.
                    imgTrueTeal.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Ends the Teal case.
                break;
            // DarkGreen swatch, the first of the two green families; Green and LightGreen are
            // separate families, each with its own pair of swatches and marks.
            case R.id.colorDarkGreen:
                // Writes ColorDarkGreen to the header key first.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkGreen));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkGreen));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkGreen));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkGreen));
                // The action bar takes the stored color in this case, just as in every other.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read of the key, used for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkGreen shows this mark and clears the rest.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkGreen)) {
                    // Shows imgTrueDarkGreen; the GONE calls below cover imgTrueGreen and both
                    // LightGreen marks.
                    imgTrueDarkGreen.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkGreen case.
                break;
            // Green swatch. Trace: the four keys get ColorGreen, the read-back equals ColorGreen,
            // and imgTrueGreen shows while imgTrueDarkGreen and the other 34 go GONE.
            case R.id.colorGreen:
                // Header write for Green; the other three keys follow with the same int.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorGreen));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorGreen));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorGreen));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorGreen));
                // The drawable is created from the read-back value, not from the swatch's own view
                // color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The re-read value is what the equality test below compares.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // On a mismatch, the keys and action bar stay updated while the marks are left
                // alone.
                if (savedHeaderColor == getResources().getColor(R.color.ColorGreen)) {
                    // imgTrueGreen is shown, then every other mark is hidden.
                    imgTrueGreen.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Green case.
                break;
            // DarkLightGreen swatch, the dark shade of the light-green family; despite the name,
            // it is a separate swatch from DarkGreen.
            case R.id.colorDarkLightGreen:
                // Stores ColorDarkLightGreen under the header key.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkLightGreen));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkLightGreen));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkLightGreen));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkLightGreen));
                // Paints the action bar with the stored header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Read once more for the comparison.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Matches ColorDarkLightGreen, not ColorDarkGreen, because this case wrote the
                // light-green dark shade.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkLightGreen)) {
                    // Shows imgTrueDarkLightGreen; both plain and dark Green marks are hidden
                    // below.
                    imgTrueDarkLightGreen.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkLightGreen case.
                break;
            // LightGreen swatch, the plain partner of DarkLightGreen.
            case R.id.colorLightGreen:
                // All four keys receive ColorLightGreen.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorLightGreen));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorLightGreen));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorLightGreen));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorLightGreen));
                // The action bar change happens whether or not the mark test below passes.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Field reassigned from the store for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Checks that the stored int equals ColorLightGreen.
                if (savedHeaderColor == getResources().getColor(R.color.ColorLightGreen)) {
                    // imgTrueLightGreen shows, and imgTrueDarkLightGreen is hidden among the 35.
                    imgTrueLightGreen.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the LightGreen case.
                break;
            // DarkLime swatch. Example: with Teal selected, a tap here hides imgTrueTeal and shows
            // imgTrueDarkLime, while the four keys move from ColorTeal to ColorDarkLime.
            case R.id.colorDarkLime:
                // Header write for the lime family's dark shade.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkLime));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkLime));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkLime));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkLime));
                // Solid drawable from the stored header color for the action bar.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // The second read gives the value compared below.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkLime gates the mark update.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkLime)) {
                    // Shows imgTrueDarkLime; imgTrueLime is set GONE among the others.
                    imgTrueDarkLime.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkLime case.
                break;
            // Lime swatch, the plain shade following DarkLime.
            case R.id.colorLime:
                // Stores ColorLime for the header; the fab, counter and search-line keys get the
                // same.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorLime));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorLime));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorLime));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorLime));
                // The background comes from the header key only; the other three keys are not read
                // here.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Read back for the mark test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorLime.
                if (savedHeaderColor == getResources().getColor(R.color.ColorLime)) {
                    // Shows imgTrueLime and hides the other 35 marks, imgTrueDarkLime among them.
                    imgTrueLime.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Lime case.
                break;
            // DarkYellow swatch, the dark shade of the yellow family.
            case R.id.colorDarkYellow:
                // The first write; later code in this class reads back only this key.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkYellow));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkYellow));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkYellow));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkYellow));
                // A fresh ColorDrawable replaces the previous one held in colorDrawable.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read of the header key, same fallback.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Matches ColorDarkYellow when the store kept the write.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkYellow)) {
                    // imgTrueDarkYellow becomes visible; imgTrueYellow is hidden below.
                    imgTrueDarkYellow.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkYellow case.
                break;
            // Yellow swatch, the plain partner of DarkYellow.
            case R.id.colorYellow:
                // ColorYellow goes to the header key, then to the other three.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorYellow));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorYellow));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorYellow));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorYellow));
                // The action bar background is set from the read-back header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Kept only for the equality test that follows.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorYellow; on success the grid is updated in one pass.
                if (savedHeaderColor == getResources().getColor(R.color.ColorYellow)) {
                    // Shows imgTrueYellow, then hides every other mark, imgTrueDarkYellow
                    // included.
                    imgTrueYellow.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Yellow case.
                break;
            // DarkOrange swatch; Orange and DeepOrange are separate families, and each case hides
            // the other family's marks.
            case R.id.colorDarkOrange:
                // Writes ColorDarkOrange to the header key.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkOrange));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkOrange));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkOrange));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkOrange));
                // Builds the action bar background from the stored value.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Re-read for the comparison.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkOrange triggers the update below.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkOrange)) {
                    // Shows imgTrueDarkOrange; the list below hides imgTrueOrange and both
                    // DeepOrange marks.
                    imgTrueDarkOrange.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkOrange case.
                break;
            // Orange swatch, the plain partner of DarkOrange.
            case R.id.colorOrange:
                // ColorOrange is stored under all four keys, starting with the header.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorOrange));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorOrange));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorOrange));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorOrange));
                // The drawable uses the read-back value; normally that is ColorOrange.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read, for the test only.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorOrange.
                if (savedHeaderColor == getResources().getColor(R.color.ColorOrange)) {
                    // imgTrueOrange is shown and the other 35 hidden, imgTrueDarkOrange among
                    // them.
                    imgTrueOrange.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Orange case.
                break;
            // DarkDeepOrange swatch, the dark shade of the deep-orange family.
            case R.id.colorDarkDeepOrange:
                // Header write with ColorDarkDeepOrange.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkDeepOrange));
                // Paints the action bar with the stored header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Value read back for the mark test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Compares with ColorDarkDeepOrange, not ColorDarkOrange; the two are separate
                // resources.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkDeepOrange)) {
                    // Shows imgTrueDarkDeepOrange; imgTrueDeepOrange and the Orange marks are
                    // hidden below.
                    imgTrueDarkDeepOrange.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkDeepOrange case.
                break;
            // DeepOrange swatch, the plain partner of DarkDeepOrange.
            case R.id.colorDeepOrange:
                // All four keys receive ColorDeepOrange.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDeepOrange));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDeepOrange));
                // Action bar recolored from the read-back value.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read for the test below.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorDeepOrange.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDeepOrange)) {
                    // imgTrueDeepOrange becomes visible; imgTrueDarkDeepOrange is hidden with the
                    // rest.
                    imgTrueDeepOrange.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the DeepOrange case.
                break;
            // DarkBrown swatch. Example: with DeepOrange selected, this tap hides
            // imgTrueDeepOrange, shows imgTrueDarkBrown, and sets the four keys to ColorDarkBrown.
            case R.id.colorDarkBrown:
                // Header write for the brown family's dark shade.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkBrown));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkBrown));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkBrown));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkBrown));
                // Solid drawable from the stored header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Read back for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkBrown gates the grid change.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkBrown)) {
                    // Shows imgTrueDarkBrown; imgTrueBrown is set GONE below.
                    imgTrueDarkBrown.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkBrown case.
                break;
            // Brown swatch, the plain partner of DarkBrown.
            case R.id.colorBrown:
                // ColorBrown is written to the header key and then to the other three.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorBrown));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorBrown));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorBrown));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorBrown));
                // The action bar takes the read-back header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Re-read for the comparison.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorBrown.
                if (savedHeaderColor == getResources().getColor(R.color.ColorBrown)) {
                    // Shows imgTrueBrown; the 35 others, imgTrueDarkBrown included, are hidden.
                    imgTrueBrown.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Brown case.
                break;
            // DarkGray swatch; Gray and BlueGray are separate families, and each case hides the
            // other family's marks.
            case R.id.colorDarkGray:
                // Writes ColorDarkGray to the header key.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkGray));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkGray));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkGray));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkGray));
                // The action bar background comes from the stored header value.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read of the key, used for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Compares with ColorDarkGray.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkGray)) {
                    // Shows imgTrueDarkGray; imgTrueGray and both BlueGray marks are among those
                    // hidden.
                    imgTrueDarkGray.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkGray case.
                break;
            // Gray swatch, the plain partner of DarkGray.
            case R.id.colorGray:
                // All four keys get ColorGray.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorGray));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorGray));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorGray));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorGray));
                // Recolors the action bar from the read-back value.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Field set from the store for the equality test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorGray.
                if (savedHeaderColor == getResources().getColor(R.color.ColorGray)) {
                    // imgTrueGray is shown; imgTrueDarkGray is hidden with the other 34.
                    imgTrueGray.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // Closes the Gray case.
                break;
            // DarkBlueGray swatch, the dark shade of the last family in the palette order.
            case R.id.colorDarkBlueGray:
                // Header write with ColorDarkBlueGray.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorDarkBlueGray));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorDarkBlueGray));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorDarkBlueGray));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorDarkBlueGray));
                // Builds the action bar background from the stored header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Read back for the comparison.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Equality with ColorDarkBlueGray triggers the update.
                if (savedHeaderColor == getResources().getColor(R.color.ColorDarkBlueGray)) {
                    // Shows imgTrueDarkBlueGray; the list below ends with imgTrueBlueGray, its
                    // plain partner.
                    imgTrueDarkBlueGray.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueBlueGray.setVisibility(View.GONE);
                }
                // break ends the DarkBlueGray case.
                break;
            // BlueGray swatch, the last case. Trace: the four keys become ColorBlueGray, the
            // read-back matches, imgTrueBlueGray shows, and the 35 lines below hide the others,
            // ending with imgTrueDarkBlueGray.
            case R.id.colorBlueGray:
                // Header write for BlueGray; the fab, counter and search-line keys follow with the
                // same value.
                Pref.setValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorBlueGray));
                Pref.setValue(getActivity(), Config.PREF_FAB_COLOR, getResources().getColor(R.color.ColorBlueGray));
                Pref.setValue(getActivity(), Config.PREF_COUNTER_COLOR, getResources().getColor(R.color.ColorBlueGray));
                Pref.setValue(getActivity(), Config.PREF_SEARCHLINE_COLOR, getResources().getColor(R.color.ColorBlueGray));
                // The action bar takes the read-back header color.
                colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
                ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);
                // Second read for the test.
                savedHeaderColor = Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary));
                // Test against ColorBlueGray.
                if (savedHeaderColor == getResources().getColor(R.color.ColorBlueGray)) {
                    // Shows imgTrueBlueGray and hides every other mark.
                    imgTrueBlueGray.setVisibility(View.VISIBLE);
                    imgTrueDarkRed.setVisibility(View.GONE);
                    imgTrueRed.setVisibility(View.GONE);
                    imgTrueDarkPink.setVisibility(View.GONE);
                    imgTruePink.setVisibility(View.GONE);
                    imgTrueDarkPurple.setVisibility(View.GONE);
                    imgTruePurple.setVisibility(View.GONE);
                    imgTrueDarkDeepPurple.setVisibility(View.GONE);
                    imgTrueDeepPurple.setVisibility(View.GONE);
                    imgTrueDarkIndigo.setVisibility(View.GONE);
                    imgTrueIndigo.setVisibility(View.GONE);
                    imgTrueDarkBlue.setVisibility(View.GONE);
                    imgTrueBlue.setVisibility(View.GONE);
                    imgTrueDarkSkyBlue.setVisibility(View.GONE);
                    imgTrueSkyBlue.setVisibility(View.GONE);
                    imgTrueDarkCyan.setVisibility(View.GONE);
                    imgTrueCyan.setVisibility(View.GONE);
                    imgTrueDarkTeal.setVisibility(View.GONE);
                    imgTrueTeal.setVisibility(View.GONE);
                    imgTrueDarkGreen.setVisibility(View.GONE);
                    imgTrueGreen.setVisibility(View.GONE);
                    imgTrueDarkLightGreen.setVisibility(View.GONE);
                    imgTrueLightGreen.setVisibility(View.GONE);
                    imgTrueDarkLime.setVisibility(View.GONE);
                    imgTrueLime.setVisibility(View.GONE);
                    imgTrueDarkYellow.setVisibility(View.GONE);
                    imgTrueYellow.setVisibility(View.GONE);
                    imgTrueDarkOrange.setVisibility(View.GONE);
                    imgTrueOrange.setVisibility(View.GONE);
                    imgTrueDarkDeepOrange.setVisibility(View.GONE);
                    imgTrueDeepOrange.setVisibility(View.GONE);
                    imgTrueDarkBrown.setVisibility(View.GONE);
                    imgTrueBrown.setVisibility(View.GONE);
                    imgTrueDarkGray.setVisibility(View.GONE);
                    imgTrueGray.setVisibility(View.GONE);
                    imgTrueDarkBlueGray.setVisibility(View.GONE);
                }
                // The final break is not needed to stop fall-through, since no case follows, but
                // it keeps this case the same shape as the others.
                break;
        }
    }
}
