/*
 * Serializable holder with public fields and no behaviour, so callers read and assign each field
 * directly.
 */
package com.elnevo.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String catName;
	public String image;
	public int totalCounter;
	public int orderBy;
	public int active;
	public int accept;
	public int catId;
}
