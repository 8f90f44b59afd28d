/*
 * Posts a rate value for one message id and returns the updated like count, wrapped in a
 * MessageBean, to a ResponseListener under Config.TAG_LIKE_MSG. execute sends the request through
 * Adapter. On success, parse reads code, message and like from the JSON body and doCallBack picks
 * success or failure. Network errors report API_FAIL directly.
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

import org.json.JSONObject;

public class LikeAPI {
	public Context mCaller = null;
	public HashMap<String, String> mParams = null;
	public Adapter mAdapter = null;
	public ResponseListener responseListener;
	ArrayList<MessageBean> msgList = null;

	public LikeAPI(Context mCaller, int msg_id, int rate, ResponseListener responseListener) {
		this.mCaller = mCaller;
		this.mParams = new HashMap<String, String>();
		
		mParams.put("msg_id", String.valueOf(msg_id));
		mParams.put("rate", String.valueOf(rate));
		
		this.responseListener = responseListener;
	}

	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_LIKE_MSG, Config.API_LIKE_MSG, mParams, new APIResponseListener() {

			@Override
			public void onResponse(String response) {
				mParams = null;
				parse(response);
			};

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				mParams = null;

				responseListener.onResponce(Config.TAG_LIKE_MSG, Config.API_FAIL, null);
			
			}
		});
	}

	public void parse(String response) {
		int code = 0;
		String mesg = null;
		MessageBean msgBean = null;
		try {
			JSONObject jsonDoc = new JSONObject(response);
			// The bean is created only after the body parses as JSON, so a non-JSON body leaves it
			// null. Either way, a failure sends null to the listener.
			msgBean = new MessageBean();
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");
			// Only counter is filled, and the other bean fields keep their defaults. A body with
			// code and message but no like field throws here, turning even a server-side success
			// into -1 and API_FAIL.
			msgBean.counter = jsonDoc.getInt("like");
		} catch (Exception e) {
			code = -1;
			mesg = "Exception :: " + getClass() + " :: parse() :: "
					+ e.getLocalizedMessage();
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
		doCallBack(code, mesg,msgBean);
	}

	/**
	 * Code 0 passes the bean as the result, while positive codes and -1 both give API_FAIL with
	 * null. Exceptions from the listener are logged, not rethrown.
	 */
	public void doCallBack(int code, String mesg,MessageBean msgBean) {
		try {
			
			if (code == 0) {
				responseListener.onResponce(Config.TAG_LIKE_MSG, Config.API_SUCCESS, msgBean);
			} else if (code > 0) {
				responseListener.onResponce(Config.TAG_LIKE_MSG, Config.API_FAIL, null);
			} else if (code < 0) {
				responseListener.onResponce(Config.TAG_LIKE_MSG, Config.API_FAIL, null);
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
	}

	/**
	 * Cancels by tag, and only once execute has created the Adapter.
	 */
	public void doCancel() {
		if (mAdapter != null) {
			mAdapter.doCancel(Config.TAG_LIKE_MSG);
		}
	}
}
