/*
 * Fetches changes since the last saved sync timestamp, saves counters and settings from the reply
 * in preferences, and passes each received category to CategoryBll.verifyCategory. The constructor
 * reads the timestamp, device id and push token from Pref. execute posts them through Adapter. A
 * reply goes to parse and then to doCallBack. Every network error ends in API_FAIL, and a timeout
 * or missing connection also shows an alert. The listener always receives null data, even on
 * success, so categories leave this class only through CategoryBll.
 */
package com.elnevo.backend;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elnevo.bean.AboutUsBean;
import com.elnevo.bean.CategoryBean;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.AboutUsBll;
import com.elnevo.bll.CategoryBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Log;
import com.elnevo.util.Pref;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncAPI {

	public Context mCaller = null;
	public HashMap<String, String> mParams = null;	
	
	public Adapter mAdapter = null;
	CategoryBll categoryBll = null;
	ArrayList<MessageBean> msgList = null;
	ArrayList<AboutUsBean> aboutUsList = null;
	AboutUsBll aboutUsBll = null;
	public ResponseListener responseListener = null;		

	public SyncAPI(Context caller, int u_type, ResponseListener responseListener) {
		mCaller = caller;
		mParams = new HashMap<String, String>();		
		// The timestamp uses '+' where a space would be. parse stores the server's timestamp in
		// the same form, so later syncs send it in that format.
		mParams.put("last_updated", Pref.getValue(caller, Config.PREF_SYNC_TIMESTAMP, "2014-04-01+00:00:00"));
		mParams.put("u_type", String.valueOf(u_type));		
		mParams.put("udId", Pref.getValue(caller, Config.PREF_UDID, ""));
		mParams.put("pushId", Pref.getValue(caller, Config.GCMTOKEN, ""));
		this.responseListener = responseListener;		
	}

	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_SYNC, Config.API_SYNC, mParams, 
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
						if (error instanceof TimeoutError || error instanceof NoConnectionError) {
				            // The cast requires mCaller to be an Activity; any other Context
				            // throws ClassCastException here. The alert is skipped while the
				            // Activity is finishing.
				            if (!((Activity) mCaller).isFinishing())
				            	AlertDailogView.showAlert(mCaller, mCaller.getResources().getString(R.string.connectionErrorMessage), mCaller.getResources().getString(R.string.tryAgain), false).show();				        
				        }else if(error instanceof AuthFailureError || error instanceof ServerError || error instanceof NetworkError)
				        {
				        	//do nothing
				        }else if(error instanceof ParseError){
				        	//do nothing
				        }
						// Auth, server, network and parse errors show nothing but still reach this
						// call, so every error reports API_FAIL.
						responseListener.onResponce(Config.TAG_SYNC, Config.API_FAIL, null);
					}
				});
	}

	public void parse(String response)
	{			
		JSONObject jsonDoc = null;
		JSONObject jsonObj = null;
		msgList = new ArrayList<MessageBean>();
		aboutUsList = new ArrayList<AboutUsBean>();

		int code = -1;
		String mesg = "";

		try {
			jsonDoc = new JSONObject(response);	
			// A value such as "<date> <time>" is saved as "<date>+<time>".
			Pref.setValue(mCaller, Config.PREF_SYNC_TIMESTAMP, jsonDoc.getString("timestamp").replace(" ", "+"));
			Pref.setValue(mCaller, Config.PREF_TOTAL_CATEGORY, jsonDoc.getInt("totalcat"));
			Pref.setValue(mCaller, Config.PREF_TOTAL_MESSAGE, jsonDoc.getInt("totalmsg"));
			// A value of 1 stores true; any other number stores false.
			Pref.setValue(mCaller, Config.PREF_RECEIVE_NOTIFICATION, jsonDoc.getInt("notification") == 1);
			Pref.setValue(mCaller, Config.PREF_SHOW_RESTRICTED, jsonDoc.getInt("restricted") == 1);
			
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");					
			if(code==0 && !jsonDoc.isNull("category"))
			{				
				categoryBll = new CategoryBll(mCaller);
				JSONArray jsonArray = jsonDoc.getJSONArray("category");
				if(jsonArray.length() > 0){
					for(int i=0;i<jsonArray.length();i++)
					{
						jsonObj = jsonArray.getJSONObject(i);
						CategoryBean categoryBean = new CategoryBean();
						categoryBean.catId = jsonObj.getInt("id");
						categoryBean.catName = jsonObj.getString("name");
						categoryBean.orderBy = jsonObj.getInt("order_by");
						categoryBean.image = jsonObj.getString("image");
						categoryBean.active = jsonObj.getInt("active");
						categoryBean.totalCounter = jsonObj.getInt("totalcounter");
						// On the first sync, PREF_IS_ACCEPTED is 0. Only the first category in the
						// array gets accept = 1, and the flag is then set to 1, so later
						// categories, and later syncs, take the else branch. If the flag holds
						// neither 0 nor 1, accept keeps the default from the new CategoryBean.
						if(Pref.getValue(mCaller, Config.PREF_IS_ACCEPTED, 0) == 0) {
							categoryBean.accept = 1;
							Pref.setValue(mCaller, Config.PREF_IS_ACCEPTED, 1);
						}else {
							if(Pref.getValue(mCaller, Config.PREF_IS_ACCEPTED, 0) == 1) {
								ArrayList<CategoryBean> categoryList = categoryBll.getCategoryAccept();
								// Each pass overwrites accept, so the category ends with the
								// accept value of the last stored entry. With an empty list,
								// accept keeps its default.
								for(int c = 0; c < categoryList.size() ; c++ ) {
									categoryBean.accept = categoryList.get(c).accept;
								}
							}
						}						
						// Called once for every category in the array, including the first one
						// that got accept = 1.
						categoryBll.verifyCategory(categoryBean);
					}
				}
			}
		}catch (Exception e) {
			code = -1;
			mesg = "Exception :: "+getClass()+" :: parse() :: "+e.getLocalizedMessage();
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}
		doCallBack(code,mesg);
	}

	/**
	 * Server-reported failures and parse failures give the same API_FAIL, and mesg is not passed
	 * on. An exception thrown by the listener is logged and swallowed.
	 */
	public void doCallBack(int code, String mesg) {
		try {
			if (code == 0) 
				responseListener.onResponce(Config.TAG_SYNC, Config.API_SUCCESS, null);			
			else if(code>0)
				responseListener.onResponce(Config.TAG_SYNC, Config.API_FAIL, null);
			else if(code<0)
				responseListener.onResponce(Config.TAG_SYNC, Config.API_FAIL, null);
		}catch(Exception e){
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}
	}

	/**
	 * mAdapter is never cleared here, so calling this after a response has been handled still
	 * passes TAG_SYNC to Adapter.doCancel.
	 */
	public void doCancel () {
		if(mAdapter != null) 
				mAdapter.doCancel(Config.TAG_SYNC);
	}
}
