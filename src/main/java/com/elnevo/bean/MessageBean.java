/*
 * Serializable public-field holder for message data; pos and isfavourite are explicitly zeroed,
 * which matches Java's default for the other int fields.
 */
package com.elnevo.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int pos = 0;
	public String msg;
	public String date;
	public int isfavourite = 0;
	public int cat_id;
	public int counter;
	public String created;
	public int like;
	public int dislike;
	public String badgeDate;
	
}
