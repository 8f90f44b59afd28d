/*
 * Shows one message in full, inside a dialog-styled window, under a header that carries its
 * category name. The message and category name come from the starting intent's "FullMsg" and
 * "CategoryName" extras and are rendered as HTML. A tap outside the window does not close it; only
 * the cancel button finishes the activity.
 */
package com.elnevo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevo.messagefever.R;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

public class FullMsgActivity extends Activity {

	private String fullMsg, categoryName;
	private TextView txtFullMsg, btnCancel, edtHeaderTitle;
	private RelativeLayout headerCatDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window, so only the dialog layout is drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_fullmsg_dialog);

		fullMsg = getIntent().getStringExtra("FullMsg");
		// Both extras must be supplied, since categoryName is upper-cased below without a null
		// check.
		categoryName = getIntent().getStringExtra("CategoryName");

		headerCatDialog = (RelativeLayout) findViewById(R.id.headerCatDialog);
		txtFullMsg = (TextView) findViewById(R.id.txtFullMsg);
		btnCancel = (TextView) findViewById(R.id.btnCancel);
		edtHeaderTitle = (TextView) findViewById(R.id.edtHeaderTitle);

		// The header takes the stored header colour, falling back to ColorPrimary.
		headerCatDialog.setBackgroundColor(Pref.getValue(this,
				Config.PREF_HEADER_COLOR, getResources().getColor(
						R.color.ColorPrimary)));
		edtHeaderTitle.setText(Html.fromHtml(categoryName.toUpperCase()));
		txtFullMsg.setText(Html.fromHtml(fullMsg));

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Fields are cleared after the superclass call, and any exception is caught and ignored.
		try {
			System.gc();
			super.onDestroy();
			headerCatDialog = null;
			txtFullMsg = null;
			edtHeaderTitle = null;
			btnCancel = null;
			fullMsg = null;
			categoryName = null;
		} catch (Exception e) {

		}
	}
}
