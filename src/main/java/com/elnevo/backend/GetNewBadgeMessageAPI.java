/*
 * Requests one page of messages for a category and search type, builds a MessageBean for each
 * entry in the msg array and delivers the list to a ResponseListener under Config.TAG_GET_MESSAGE.
 * execute posts through Adapter. Successful responses go through parse and then doCallBack, while
 * failed requests may show a connection alert before reporting API_FAIL. The integer arguments are
 * sent as strings, so cat_id 3 and page_no 2 become "3" and "2".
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
import com.elnevo.bean.MessageBean;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.util.Config;
import com.elnevo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewBadgeMessageAPI {
	public Context mCaller = null;
	public HashMap<String, String> mParams = null;
	public Adapter mAdapter = null;
	public ResponseListener responseListener;
	ArrayList<MessageBean> msgList = null;

	public GetNewBadgeMessageAPI(Context mCaller, int cat_id, int page_no,
			int search_type, ResponseListener responseListener) {
		this.mCaller = mCaller;
		this.mParams = new HashMap<String, String>();

		mParams.put("cat_id", String.valueOf(cat_id));
		mParams.put("page_no", String.valueOf(page_no));
		mParams.put("search_type", String.valueOf(search_type));

		this.responseListener = responseListener;
	}

	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_GET_MESSAGE, Config.API_GET_MESSAGE, mParams,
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

						if (error instanceof TimeoutError
								|| error instanceof NoConnectionError) {
							// For timeouts and lost connections mCaller must be an Activity,
							// because the cast would otherwise throw and the failure callback
							// below would not run. The isFinishing check keeps the dialog off an
							// activity that is closing.
							if (!((Activity) mCaller).isFinishing()) {
								AlertDailogView
										.showAlert(
												mCaller,
												mCaller.getResources().getString(
														R.string.connectionErrorMessage),mCaller.getResources().getString(
														R.string.tryAgain),false).show();

							}
						} else if (error instanceof AuthFailureError) {
						} else if (error instanceof ServerError) {
						} else if (error instanceof NetworkError) {
						} else if (error instanceof ParseError) {
						}
						// Every error type, with or without an alert, ends in API_FAIL with no
						// result.
						responseListener.onResponce(Config.TAG_GET_MESSAGE, Config.API_FAIL, null);
					}
				});
	}

	public void parse(String response) {
		int code = 0;
		String mesg = null;
		// The list is created before parsing, so code 0 with a null or empty msg array yields an
		// empty list rather than null.
		msgList = new ArrayList<MessageBean>();
		try {
			JSONObject jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");
			if (code == 0) {
				if (!jsonDoc.isNull("msg")) {
					JSONArray jsonArray = jsonDoc.getJSONArray("msg");
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);

							MessageBean msgBean = new MessageBean();
							msgBean.id = jsonObj.getInt("id");
							msgBean.msg = jsonObj.getString("msg");
							msgBean.cat_id = jsonObj.getInt("cat_id");
							// The server's likes count goes into counter, while like and pos start
							// at 0 for every message instead of being read from the body.
							msgBean.counter = jsonObj.getInt("likes");
							msgBean.badgeDate = jsonObj.getString("created");
							msgBean.like = 0;
							msgBean.dislike = jsonObj.getInt("dislike");
							msgBean.pos = 0;
							msgList.add(msgBean);
						}
					}
				}
			}
		} catch (Exception e) {
			code = -1;
			mesg = "Exception :: " + getClass() + " :: parse() :: "
					+ e.getLocalizedMessage();
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
		// Any missing field in any entry throws, discarding the whole page as -1 even if earlier
		// entries parsed.
		doCallBack(code, mesg, msgList);
	}

	/**
	 * Only code 0 passes the list. Positive codes and parse failures (-1) both give API_FAIL with
	 * null, and exceptions from the listener are only logged.
	 */
	public void doCallBack(int code, String mesg,
			ArrayList<MessageBean> msgList) {
		try {

			if (code == 0) {
				responseListener.onResponce(Config.TAG_GET_MESSAGE, Config.API_SUCCESS, msgList);
			} else if (code > 0) {
				responseListener.onResponce(Config.TAG_GET_MESSAGE, Config.API_FAIL, null);
			} else if (code < 0) {
				responseListener.onResponce(Config.TAG_GET_MESSAGE, Config.API_FAIL, null);
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
	}

	/**
	 * Cancels by tag, and has no effect before execute has created the Adapter.
	 */
	public void doCancel() {
		if (mAdapter != null) {
			mAdapter.doCancel(Config.TAG_GET_MESSAGE);
		}
	}
}
