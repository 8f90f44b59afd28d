/*
 * Loads the message from extra EditMsg into an editable field, with each <br /> turned into a
 * newline, and shares the edited text as plain text through the system chooser. The back button
 * finishes the activity. The header colour is read again from preferences in onResume, so a colour
 * changed on another screen shows on return.
 */
package com.elnevo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elnevo.messagefever.R;
import com.elnevo.uc.Header;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;

/**
 * Lets the user edit a message (extra "EditMsg") before sharing it.
 */
public class EditShareActivity extends Activity {

	private Header headerMsg;
	private EditText edtEditMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_share);

		headerMsg = (Header) findViewById(R.id.headerMsg);
		edtEditMsg = (EditText) findViewById(R.id.edtEditMsg);
		TextView btnShare = (TextView) findViewById(R.id.btnShare);

		String msg = getIntent().getStringExtra("EditMsg");
		// A missing extra gives an empty field instead of a NullPointerException; only the exact
		// form <br /> is converted, so <br> stays as text.
		edtEditMsg.setText(msg == null ? "" : msg.replaceAll("<br />", "\n"));

		headerMsg.headerTitle.setText(R.string.edit_share);
		headerMsg.imgBack.setVisibility(View.VISIBLE);
		headerMsg.imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// Reads the field at tap time, so edits made since opening are what gets shared.
				share.putExtra(Intent.EXTRA_TEXT, edtEditMsg.getText().toString());
				startActivity(Intent.createChooser(share, "Select app to share"));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		headerMsg.headerMain.setBackgroundColor(Pref.getValue(this, Config.PREF_HEADER_COLOR,
				getResources().getColor(R.color.ColorPrimary)));
	}
}
