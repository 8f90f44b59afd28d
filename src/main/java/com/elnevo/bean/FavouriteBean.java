/*
 * Serializable public-field holder; pos and isfavourite start at zero unless a caller sets them.
 */
package com.elnevo.bean;

import java.io.Serializable;

public class FavouriteBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int pos = 0;
	public int msgId;
	public String msg;
	public String date;
	public int isfavourite = 0;
}
