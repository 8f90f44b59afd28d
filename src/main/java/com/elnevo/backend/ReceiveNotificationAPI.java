/*
 * Sends the device's stored udId and a notification choice to the server, and saves whether
 * notifications are on in preferences when the server accepts. Results go to a ResponseListener
 * under Config.TAG_RECEIVE_NOTIFICATION. execute posts through Adapter. parse reads the JSON reply
 * and updates the preference, then doCallBack notifies the listener and shows the server message
 * for rejected requests.
 */
package com.elnevo.backend;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Log;
import com.elnevo.util.Pref;

import java.util.HashMap;

import org.json.JSONObject;

public class ReceiveNotificationAPI {

	private Context mCaller = null;
	private HashMap<String, String> mParams = null;
	private Adapter mAdapter = null;
	private ResponseListener responseListener;
	private int choice;

	public ReceiveNotificationAPI(Context mCaller,int choice,ResponseListener responseListener) {
		this.mCaller = mCaller;
		this.mParams = new HashMap<String, String>();
		this.choice = choice;
		
		// The udId is read from preferences when the object is built, not when execute runs.
		mParams.put("udId", Pref.getValue(mCaller,Config.PREF_UDID, ""));
		mParams.put("notification", String.valueOf(choice));
		
		this.responseListener = responseListener;
	}
	
	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_RECEIVE_NOTIFICATION, Config.API_RECEIVE_NOTIFICATION, mParams,
				new APIResponseListener() {

					@Override
					public void onResponse(String response) {

						mParams = null;

						parse(response);
					};

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						mParams = null;
						

						responseListener.onResponce(Config.TAG_RECEIVE_NOTIFICATION, Config.API_FAIL, null);
					}
				});

	}

	/**
	 * Parses the response and, on success, stores the notification choice.
	 * 
	 * @param response
	 */
	private void parse(String response) {
		int code = 0;
		String mesg = null;
		try {
			JSONObject jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");
			if(code==0){
				// The preference is written only when the server returns code 0. It is a boolean,
				// so choice 1 stores true and any other value, such as 0, stores false.
				Pref.setValue(mCaller,Config.PREF_RECEIVE_NOTIFICATION, choice == 1);
			}
		} catch (Exception e) {
			code = -1;
			mesg = "Exception :: " + getClass() + " :: parse() :: "
					+ e.getLocalizedMessage();
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		} finally {
			// choice is cleared after each parse, successful or not, so a later parse on the same
			// instance would store false.
			choice = 0;
		}
		doCallBack(code, mesg);
	}

	private void doCallBack(int code, String mesg) {
		try {
			if (code == 0) {
				responseListener.onResponce(Config.TAG_RECEIVE_NOTIFICATION, Config.API_SUCCESS, null);
			} else if (code > 0) {
				// Only server-rejected requests (positive code) show the server's message in an
				// alert. Parse failures (-1) and network errors report API_FAIL silently.
				AlertDailogView.showAlert(mCaller,mesg, true).show();
				responseListener.onResponce(Config.TAG_RECEIVE_NOTIFICATION, Config.API_FAIL, null);
			} else if (code < 0) {
				responseListener.onResponce(Config.TAG_RECEIVE_NOTIFICATION, Config.API_FAIL, null);
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		} finally {
			// The Adapter reference is dropped after a response body has been handled, so a later
			// doCancel does nothing. The network-error path leaves it set.
			mAdapter = null;
		}
	}

	public void doCancel() {
		if (mAdapter != null) {
			mAdapter.doCancel(Config.TAG_RECEIVE_NOTIFICATION);
		}
	}
}
