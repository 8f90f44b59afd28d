/*
 * Sends a feedback mail address and message as a POST through Adapter and reports the outcome to a
 * ResponseListener under Config.TAG_FEEDBACK_MSG. The constructor fills the parameter map and
 * execute starts the request. On success, parse reads code and message from the JSON body and
 * hands the code to doCallBack. Network errors skip parsing and report API_FAIL directly.
 */
package com.elnevo.backend;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnevo.util.Config;
import com.elnevo.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackAPI {
	public Context mCaller = null;
	public HashMap<String, String> mParams = null;
	public Adapter mAdapter = null;
	
	public ResponseListener responseListener;

	public FeedBackAPI(Context mCaller,String feedback_mail,String feedback_msg,ResponseListener responseListener) {
		this.mCaller = mCaller;
		this.mParams = new HashMap<String, String>();
		
		mParams.put("feedback_mail", feedback_mail);
		mParams.put("feedback_msg", feedback_msg);
		
		this.responseListener = responseListener;
	}

	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_FEEDBACK_MSG, Config.API_FEEDBACK_MSG, mParams, new APIResponseListener() {

			@Override
			public void onResponse(String response) {
				// Both listeners drop the parameter map once the request has answered, so a second
				// execute on the same instance would pass null parameters.
				mParams = null;
				parse(response);
			};

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				mParams = null;
				responseListener.onResponce(Config.TAG_FEEDBACK_MSG, Config.API_FAIL, null);
			
			}
		});
	}

	/**
	 * A body that is not JSON, or that lacks code or message, throws here. The catch then forces
	 * code to -1, so an HTML error page still ends as API_FAIL for the caller.
	 */
	public void parse(String response) {
		int code = 0;
		String mesg = null;
		try {
			JSONObject jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");
		} catch (Exception e) {
			code = -1;
			mesg = "Exception :: " + getClass() + " :: parse() :: "
					+ e.getLocalizedMessage();
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
		doCallBack(code, mesg);
	}

	/**
	 * Only code 0 counts as success. Positive server codes and the -1 from a parse failure both
	 * map to API_FAIL, and no result object is passed in any case. Exceptions thrown by the
	 * listener are logged rather than rethrown.
	 */
	public void doCallBack(int code, String mesg) {
		try {
			
			if (code == 0) {
				responseListener.onResponce(Config.TAG_FEEDBACK_MSG, Config.API_SUCCESS, null);
			} else if (code > 0) {
				responseListener.onResponce(Config.TAG_FEEDBACK_MSG, Config.API_FAIL, null);
			} else if (code < 0) {
				responseListener.onResponce(Config.TAG_FEEDBACK_MSG, Config.API_FAIL, null);
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
	}

	/**
	 * Cancels by tag, and has an effect only after execute has created the Adapter.
	 */
	public void doCancel() {
		if (mAdapter != null) {
			mAdapter.doCancel(Config.TAG_FEEDBACK_MSG);
		}
	}
}
