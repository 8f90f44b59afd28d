package com.elnevo.backend;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnevo.util.Config;

import java.util.Map;

/**
 * Posts API requests as forms through the app's one Volley queue; each request carries its API tag
 * so it can be cancelled by it.
 */
public class Adapter {

	private static RequestQueue requestQueue;

	public Adapter(Context context) {
		synchronized (Adapter.class) {
			if (requestQueue == null)
				requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
	}

	public void doPost(String tag, String url, final Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_SOCKET, 0, 1f));
		request.setTag(tag);
		requestQueue.add(request);
	}

	public void doCancel(String tag) {
		requestQueue.cancelAll(tag);
	}
}
