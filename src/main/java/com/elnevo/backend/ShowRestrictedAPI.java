/*
 * Sends the user's choice for the "restricted" setting, together with the stored device id, and
 * saves that choice in preferences once the server accepts it. The constructor builds the
 * parameters and execute posts them through Adapter. A response goes to parse, which writes
 * PREF_SHOW_RESTRICTED on a zero code and then calls doCallBack. A network error reports API_FAIL
 * directly. doCallBack clears mAdapter when it finishes, so doCancel has no effect after a
 * response has been handled.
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

public class ShowRestrictedAPI {
	private Context mCaller;
	private HashMap<String, String> mParams = null;
	private Adapter mAdapter = null;
	private ResponseListener responseListener = null;
	private int choice;
	
	public ShowRestrictedAPI(Context caller, int choice, ResponseListener responseListener) {
		mCaller = caller;
		mParams = new HashMap<String, String>();
		this.choice = choice;
		// If no device id has been saved, an empty string is sent.
		mParams.put("udId", Pref.getValue(caller, Config.PREF_UDID, ""));
		// The int is sent as its decimal text, for example 1 becomes "1".
		mParams.put("restricted", choice+"");
		this.responseListener = responseListener;		
	}
	
	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_SHOW_RESTRICTED, Config.API_SHOW_RESTRICTED, mParams, 
				new APIResponseListener() {				
					@Override
					public void onResponse(String response) {
						mParams = null;	
						parse(response);
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mParams = null;
						responseListener.onResponce(Config.TAG_SHOW_RESTRICTED, Config.API_FAIL, null);
					}
				});
	}
	
	private void parse(String response) {
		JSONObject jsonDoc = null;
		int code = -1;
		String mesg = "";
		try {
			jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");					
			if(code==0)
			{						
				// Only a choice of 1 is stored as true; 0, 2 or any other value is stored as
				// false.
				Pref.setValue(mCaller, Config.PREF_SHOW_RESTRICTED, choice == 1);
			}
		}catch (Exception e) {
			code = -1;
			mesg = "Exception :: "+getClass()+" :: parse() :: "+e.getLocalizedMessage();
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}finally{			
			// This runs before doCallBack, so choice is 0 whether parsing succeeds or fails.
			choice = 0;
		}
		doCallBack(code,mesg);
	}
	
	private void doCallBack(int code, String mesg) {
		try {
			if (code == 0) 
				responseListener.onResponce(Config.TAG_SHOW_RESTRICTED, Config.API_SUCCESS, null);			
			else if(code>0){
				// Only failures reported by the server show its message to the user; a parse
				// failure (negative code) fails without an alert.
				AlertDailogView.showAlert(mCaller, mesg, true).show();
				responseListener.onResponce(Config.TAG_SHOW_RESTRICTED, Config.API_FAIL, null);
			}
			else if(code<0)
				responseListener.onResponce(Config.TAG_SHOW_RESTRICTED, Config.API_FAIL, null);
		}catch(Exception e){
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}finally {
			mAdapter = null;
		}		
	}
	
	public void doCancel () {
		if(mAdapter != null) 
			mAdapter.doCancel(Config.TAG_SHOW_RESTRICTED);
	}
	
}
