/*
 * Sends a paged message search, filtered by category and text, to the server through Adapter, and
 * hands the result to a ResponseListener. execute creates the Adapter and registers two callbacks.
 * A response body goes to parse, which turns it into a list of MessageBean and passes it to
 * doCallBack. A network error goes straight to the listener as API_FAIL. Both callbacks set
 * mParams to null, so calling execute again on the same object posts null parameters.
 */
package com.elnevo.backend;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnevo.bean.MessageBean;
import com.elnevo.util.Config;
import com.elnevo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMessageAPI {

	public Context mCaller = null;
	public HashMap<String, String> mParams = null;
	
	public Adapter mAdapter = null;
	ArrayList<MessageBean> msgList = null;
	
	public ResponseListener responseListener = null;		
	
	/**
	 * page_no and cat_id are sent as decimal strings, so page 2 in category 5 becomes "2" and "5";
	 * msg is stored exactly as given, null included, since HashMap accepts null values.
	 */
	public SearchMessageAPI(Context caller, int page_no, int cat_id, String msg, ResponseListener responseListener) {
		mCaller = caller;
		mParams = new HashMap<String, String>();
		mParams.put("page_no", String.valueOf(page_no));
		mParams.put("cat_id", String.valueOf(cat_id));
		mParams.put("msg", msg);
		this.responseListener = responseListener;		
	}
	
	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_SEARCH_MSG, Config.API_SEARCH_MSG, mParams, 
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
						responseListener.onResponce(Config.TAG_SEARCH_MSG, Config.API_FAIL, null);
					}
				});
	}
	
	/**
	 * code starts at -1, so any exception before "code" is read ends up as a failure.
	 */
	public void parse(String response)
	{			
		JSONObject jsonDoc = null;
		JSONObject jsonObj = null;
		msgList = new ArrayList<MessageBean>();

		int code = -1;
		String mesg = "";

		try {
			jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");					
			// A success code with a null "msg" field skips the loop, and the listener gets an
			// empty list with API_SUCCESS.
			if(code==0 && !jsonDoc.isNull("msg"))
			{
				JSONArray jsonArray = jsonDoc.getJSONArray("msg");
				if(jsonArray.length() > 0){
					for(int i=0;i<jsonArray.length();i++)
					{
						jsonObj = jsonArray.getJSONObject(i);
						MessageBean msgBean = new MessageBean();
						// A missing or mistyped key on any element throws, and the catch turns the
						// whole response into a failure; beans parsed before that element are not
						// delivered.
						msgBean.id = jsonObj.getInt("id");
						msgBean.msg = jsonObj.getString("msg");
						msgBean.cat_id = jsonObj.getInt("cat_id");
						// Read as GetNewBadgeMessageAPI reads a listing: likes in counter, created
						// as the badge date.
						msgBean.counter = jsonObj.getInt("likes");
						msgBean.badgeDate = jsonObj.getString("created");
						msgBean.dislike = jsonObj.getInt("dislike");
						msgList.add(msgBean);
					}
				}
			}
		}catch (Exception e) {
			code = -1;
			mesg = "Exception :: "+getClass()+" :: parse() :: "+e.getLocalizedMessage();
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}
		// msgList is passed even on failure, but doCallBack sends it on only when code is 0.
		doCallBack(code, mesg, msgList);
	}
	
	/**
	 * Positive codes from the server and negative codes from parse errors give the same API_FAIL
	 * with null data, and mesg is not passed on. An exception thrown by the listener is logged and
	 * swallowed.
	 */
	public void doCallBack(int code, String mesg, ArrayList<MessageBean> msgList) {
		try {
			if (code == 0) 
				responseListener.onResponce(Config.TAG_SEARCH_MSG, Config.API_SUCCESS, msgList);			
			else if(code>0)
				responseListener.onResponce(Config.TAG_SEARCH_MSG, Config.API_FAIL, null);
			else if(code<0)
				responseListener.onResponce(Config.TAG_SEARCH_MSG, Config.API_FAIL, null);
		}catch(Exception e){
			Log.error(getClass()+" :: Exception :: ",e);
			Log.print(getClass()+" :: Exception :: ",e);
		}
	}
	
	
	/**
	 * Does nothing before execute has created mAdapter.
	 */
	public void doCancel () {
		if(mAdapter != null) 
			mAdapter.doCancel(Config.TAG_SEARCH_MSG);
	}
}
