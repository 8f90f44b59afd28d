/*
 * Inflates the header layout into itself and exposes its background, title and back views as
 * public fields, which screens set directly.
 */
package com.elnevo.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevo.messagefever.R;

/**
 * A screen's title bar: its background (headerMain), title and back button.
 */
public class Header extends RelativeLayout {

	public RelativeLayout headerMain;
	public TextView headerTitle;
	public ImageView imgBack;

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true so the inflated views become children of this layout, and the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.header, this, true);
		headerMain = (RelativeLayout) findViewById(R.id.headerMain);
		headerTitle = (TextView) findViewById(R.id.headerTitle);
		imgBack = (ImageView) findViewById(R.id.imgBack);
	}
}
