/*
 * A Volley string listener whose onResponse does nothing until overridden.
 */
package com.elnevo.backend;

import com.android.volley.Response;

public class APIResponseListener implements Response.Listener<String> {

	public int statusCode;
	
	@Override
	public void onResponse(String response) {

	}

}
