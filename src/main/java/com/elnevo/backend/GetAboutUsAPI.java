/*
 * Fetches the about-us pages with an empty POST parameter map, turns each returned page into an
 * AboutUsBean and passes the list to a ResponseListener under Config.TAG_GET_ABOUTUS. execute
 * posts through Adapter. On success, parse decodes the JSON, hands every bean to
 * AboutUsBll.verifyAboutUs and then calls doCallBack. Network errors report API_FAIL without
 * parsing.
 */
package com.elnevo.backend;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elnevo.bean.AboutUsBean;
import com.elnevo.bll.AboutUsBll;
import com.elnevo.util.Config;
import com.elnevo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAboutUsAPI {
	public Context mCaller = null;
	public HashMap<String, String> mParams = null;
	public Adapter mAdapter = null;
	public ResponseListener responseListener;
	ArrayList<AboutUsBean> aboutUsList = null;
	AboutUsBll aboutUsBll = null;

	public GetAboutUsAPI(Context mCaller,ResponseListener responseListener) {
		this.mCaller = mCaller;
		this.mParams = new HashMap<String, String>();
		this.responseListener = responseListener;
	}

	public void execute() {
		mAdapter = new Adapter(mCaller);
		mAdapter.doPost(Config.TAG_GET_ABOUTUS, Config.API_GET_ABOUTUS, mParams,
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

						responseListener.onResponce(Config.TAG_GET_ABOUTUS, Config.API_FAIL, null);
					}
				});
	}

	public void parse(String response) {
		int code = 0;
		String mesg = null;
		// A fresh list is made before parsing, so a success whose pages entry is null or an empty
		// array delivers an empty list rather than null.
		aboutUsList=new ArrayList<AboutUsBean>();
		try {
			JSONObject jsonDoc = new JSONObject(response);
			code = jsonDoc.getInt("code");
			mesg = jsonDoc.getString("message");
			if (code == 0) {
				if (!jsonDoc.isNull("pages")) {
					// The Bll is created only when pages is present, and each bean is verified as
					// soon as it is read. If, for example, the third page lacks description, the
					// first two have already gone to verifyAboutUs while the caller is told
					// API_FAIL.
					aboutUsBll = new AboutUsBll(mCaller);
					JSONArray jsonArray = jsonDoc.getJSONArray("pages");
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);

							AboutUsBean aboutUsBean = new AboutUsBean();
							aboutUsBean.id = jsonObj.getInt("id");
							aboutUsBean.desc = jsonObj.getString("description");
							
							aboutUsList.add(aboutUsBean);

							aboutUsBll.verifyAboutUs(aboutUsBean);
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
		doCallBack(code, mesg, aboutUsList);
	}

	/**
	 * Only code 0 passes the list. Positive server codes and parse failures (-1) give API_FAIL
	 * with a null result, and exceptions from the listener are only logged.
	 */
	public void doCallBack(int code, String mesg, ArrayList<AboutUsBean> aboutUsList) {
		try {
			
			if (code == 0) {
				responseListener.onResponce(Config.TAG_GET_ABOUTUS, Config.API_SUCCESS, aboutUsList);
			} else if (code > 0) {
				responseListener.onResponce(Config.TAG_GET_ABOUTUS, Config.API_FAIL, null);
			} else if (code < 0) {
				responseListener.onResponce(Config.TAG_GET_ABOUTUS, Config.API_FAIL, null);
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: Exception :: ", e);
			Log.print(getClass() + " :: Exception :: ", e);
		}
	}

	/**
	 * Cancels by tag, and does nothing if execute has not yet created the Adapter.
	 */
	public void doCancel() {
		if (mAdapter != null) {
			mAdapter.doCancel(Config.TAG_GET_ABOUTUS);
		}
	}
}
