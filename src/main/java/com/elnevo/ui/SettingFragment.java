/*
 * Settings screen with two toggles, one for receiving notifications and one for showing restricted
 * content, plus a row that opens CatgeoryDialogActivity. When its view is created, it reads both
 * toggle states from Pref and restyles the host's toolbar: it hides the search button, sets the
 * title and applies the saved header colour. A tap on a toggle sends the toggle's new state, 1 or
 * 0, through ReceiveNotificationAPI or ShowRestrictedAPI. The shared response listener then clears
 * the matching request field. The host must be a BaseSideMenuActivity, since the fragment casts it
 * to that type.
 */
package com.elnevo.ui;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.elnevo.backend.ReceiveNotificationAPI;
import com.elnevo.backend.ResponseListener;
import com.elnevo.backend.ShowRestrictedAPI;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class SettingFragment extends Fragment implements
        View.OnClickListener,CompoundButton.OnCheckedChangeListener,ScreenShotable {
	private ToggleButton imgRecvNotification, imgShowRestricted = null;
	private RelativeLayout txtCatPreference;
	/**
	 * Each is non-null only between the start of its request and the listener receiving the reply.
	 */
	private ReceiveNotificationAPI receiveNotificationAPI = null;
	private ShowRestrictedAPI showRestrictedAPI = null;
    private Toolbar toolbar;
    private ColorDrawable colorDrawable;
    private RelativeLayout imgCatSearch;

	public SettingFragment() {
	}

    public static SettingFragment newInstance(){
        return new SettingFragment();
    }

	ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponce(String type, int status, Object result) {
			// Both branches leave the status unused and simply release the request that answered.
			if (type.equals(Config.TAG_RECEIVE_NOTIFICATION)) {
				if (status == Config.API_SUCCESS) {

				}
				receiveNotificationAPI = null;
			} else if (type.equals(Config.TAG_SHOW_RESTRICTED)) {
				if (status == Config.API_SUCCESS) {

				}
				showRestrictedAPI = null;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, container, false);
		
		imgRecvNotification = (ToggleButton) view.findViewById(R.id.imgRecvNotification);
		imgShowRestricted = (ToggleButton) view.findViewById(R.id.imgShowRestricted);
		txtCatPreference = (RelativeLayout) view.findViewById(R.id.txtCatPreference);

        // Reaches into the host activity's toolbar to hide its search button while this screen is
        // shown.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        imgCatSearch = (RelativeLayout) toolbar.findViewById(R.id.imgCatSearch);
        imgCatSearch.setVisibility(View.GONE);
        ((BaseSideMenuActivity) getActivity()).getSupportActionBar().setTitle("");
        ((BaseSideMenuActivity)getActivity()).setActionBarTitle("SETTINGS");
        colorDrawable = new ColorDrawable(Pref.getValue(getActivity(), Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
        ((BaseSideMenuActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);

		// The states are loaded before the change listener is attached, so loading them does not
		// call onCheckedChanged.
		setData();
        imgRecvNotification.setOnCheckedChangeListener(this);
        imgShowRestricted.setOnCheckedChangeListener(this);
		imgRecvNotification.setOnClickListener(this);
		imgShowRestricted.setOnClickListener(this);
		txtCatPreference.setOnClickListener(this);

        return view;
	}

	/**
	 * A missing preference counts as true, so both toggles start on when nothing is stored.
	 */
	private void setData() {
		imgRecvNotification.setChecked(Pref.getValue(getActivity(),
				Config.PREF_RECEIVE_NOTIFICATION, true));
		imgShowRestricted.setChecked(Pref.getValue(getActivity(),
				Config.PREF_SHOW_RESTRICTED, true));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        // A ToggleButton flips its state before calling the click listener, so callAPI reads the
        // new state. For example, switching notifications off sends 0.
        case R.id.imgRecvNotification:
            callAPI(1);
            break;
        case R.id.imgShowRestricted:
            callAPI(2);
            break;
        case R.id.txtCatPreference:
            Intent intent = new Intent(getActivity(), CatgeoryDialogActivity.class);
            startActivity(intent);
            break;
        default:
            break;
		}
	}
	

	/**
	 * Tag 1 is the notification toggle and tag 2 the restricted toggle, and any other value does
	 * nothing. When the device is offline, the toggle keeps its new position and only an alert is
	 * shown.
	 */
	private void callAPI(int tag) {
		if (Utils.isOnline(getActivity())) {
			if (tag == 1) {
				receiveNotificationAPI = new ReceiveNotificationAPI(
						getActivity(),
						(imgRecvNotification.isChecked() ? 1 : 0),
						responseListener);
				receiveNotificationAPI.execute();
			} else if (tag == 2) {
				showRestrictedAPI = new ShowRestrictedAPI(
						getActivity(),
						(imgShowRestricted.isChecked() ? 1 : 0),
						responseListener);
				showRestrictedAPI.execute();
			}
		} else {
			AlertDailogView.showAlert(
					getActivity(),
					getResources().getString(R.string.connectionError),
					getResources().getString(R.string.connectionErrorMessage),
					getResources().getString(R.string.tryAgain), true, null)
					.show();
		}
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only while no request of that kind is pending, re-applying the reported state to
        // the same button.
        switch (buttonView.getId()) {
            case R.id.imgRecvNotification:
                if (receiveNotificationAPI == null) {
                    imgRecvNotification.setChecked(isChecked);
                }
                break;
            case R.id.imgShowRestricted:
                if (showRestrictedAPI == null) {
                    imgShowRestricted.setChecked(isChecked);
                }
                break;
            default:
                break;
        }
    }

	/**
	 * Gives the side menu's screenshot interface no image, and takeScreenShot below does nothing.
	 */
	@Override
    public Bitmap getBitmap() {
        return null;
    }
	
	@Override
	public void takeScreenShot() {
		
	}

	@Override
	public void onDestroy() {
		// Releases the request and view references after the framework's destroy. Exceptions
		// raised here are swallowed.
		try {
			System.gc();
			super.onDestroy();
			receiveNotificationAPI = null;
			showRestrictedAPI = null;

            colorDrawable = null;
            txtCatPreference = null;

		} catch (Exception e){
        }
	}
}
