/*
 * Callback that receives a request tag, a success or failure code and an optional result.
 */
package com.elnevo.backend;

public interface ResponseListener {
	public void onResponce(String tag, int code, Object obj);
}
