/*
 * Holds a response body string paired with an integer code.
 */
package com.elnevo.backend;

public class ApiResponse {

	public String response;
	public int code;
}
