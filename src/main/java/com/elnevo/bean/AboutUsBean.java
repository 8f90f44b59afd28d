/*
 * Serializable holder for one Aboutus row: its numeric id and text.
 */
package com.elnevo.bean;

import java.io.Serializable;

public class AboutUsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;

	public String desc;

}
