/*
 * Lets the user send a feedback message with a contact email, then returns them to the category
 * screen. When the view is created, the host activity's toolbar and action bar are restyled, the
 * form is tinted from stored colour preferences and the email field is pre-filled from the device
 * accounts. Submit checks the input with validate(), then callAPI() starts a FeedBackAPI request
 * whose result comes back through responseListener. A success alert carries tag 4, and pressing
 * its button reaches OnButtonClick, which swaps in CategoryFragment; Cancel makes the same swap at
 * once.
 */
package com.elnevo.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevo.backend.FeedBackAPI;
import com.elnevo.backend.ResponseListener;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.uc.CustomProgressbar;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import java.util.regex.Pattern;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Also acts as the click listener for both buttons and as the button listener for the success
 * alert.
 */
public class FeedbackFragment extends Fragment implements
		ScreenShotable, View.OnClickListener,
		AlertDailogView.OnCustPopUpDialogButoonClickListener {
	private EditText edtFeedbackMsg, edtFeedbackMail;
	private TextView btnSubmit, btnCancel;
	private ColorDrawable colorDrawable;
	private GradientDrawable drawable;
	private CustomProgressbar mProgressDialog;
	/**
	 * Holds the request only while it is running; the response callback sets it back to null.
	 */
	private FeedBackAPI feedbackAPI = null;
    private Pattern emailPattern;
    private Account[] accounts;
	private Toolbar toolbar;
	private RelativeLayout imgCatSearch;
	private InputMethodManager imm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host activity must be a BaseSideMenuActivity whose layout has a toolbar containing
		// imgCatSearch, because the casts and lookups below depend on it.
		View view = inflater.inflate(R.layout.feedback_fragment, container,
				false);

		edtFeedbackMsg = (EditText) view.findViewById(R.id.edtFeedbackMsg);
		edtFeedbackMail = (EditText) view.findViewById(R.id.edtFeedbackMail);
		btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
		btnCancel = (TextView) view.findViewById(R.id.btnCancel);
		imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		imgCatSearch = (RelativeLayout) toolbar.findViewById(R.id.imgCatSearch);
		imgCatSearch.setVisibility(View.GONE);
		((BaseSideMenuActivity) getActivity()).getSupportActionBar().setTitle("");
		((BaseSideMenuActivity) getActivity()).setActionBarTitle("FEEDBACK");
		// Uses the stored header colour, falling back to ColorPrimary when no preference is saved.
		colorDrawable = new ColorDrawable(Pref.getValue(getActivity(),
				Config.PREF_HEADER_COLOR, getResources().getColor(
						R.color.ColorPrimary)));
		((BaseSideMenuActivity) getActivity()).getSupportActionBar()
				.setBackgroundDrawable(colorDrawable);
		createFeedbackForm();

		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		return view;
	}

	/**
	 * Each background is cast to GradientDrawable, so the layout must give these four views shape
	 * backgrounds or a ClassCastException follows. The fields get a 2-pixel stroke and the buttons
	 * a fill, all in the counter colour.
	 */
	private void createFeedbackForm() {
		drawable = (GradientDrawable) edtFeedbackMsg.getBackground();
		drawable.setStroke(2, Pref.getValue(getActivity(),
				Config.PREF_COUNTER_COLOR, getResources().getColor(
						R.color.ColorPrimary)));
		drawable = (GradientDrawable) edtFeedbackMail.getBackground();
		drawable.setStroke(2, Pref.getValue(getActivity(),
				Config.PREF_COUNTER_COLOR, getResources().getColor(
						R.color.ColorPrimary)));
		drawable = (GradientDrawable) btnSubmit.getBackground();
		drawable.setColor(Pref.getValue(getActivity(),
				Config.PREF_COUNTER_COLOR,
				getResources().getColor(R.color.ColorPrimary)));
		drawable = (GradientDrawable) btnCancel.getBackground();
		drawable.setColor(Pref.getValue(getActivity(),
				Config.PREF_COUNTER_COLOR,
				getResources().getColor(R.color.ColorPrimary)));
        emailPattern = Patterns.EMAIL_ADDRESS;
        accounts = AccountManager.get(getActivity()).getAccounts();
        // Every account name that matches the email pattern is written in turn, so the last match
        // in the returned array is the one left in the field; with no match the field stays as the
        // layout set it.
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                edtFeedbackMail.setText(account.name);
            }
        }
	}

	public static FeedbackFragment newInstance() {
		return new FeedbackFragment();
	}

	@Override
	public void takeScreenShot() {
	}

	@Override
	public Bitmap getBitmap() {
		return null;
	}

	ResponseListener responseListener = new ResponseListener() {

		// Runs when FeedBackAPI reports back, whatever the outcome.
		@Override
		public void onResponce(String tag, int result, Object obj) {

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}

			// A success alert appears only for a successful feedback reply. Any other tag or
			// result just closes the progress dialog and clears the request.
			if (tag.equals(Config.TAG_FEEDBACK_MSG)
					&& result == Config.API_SUCCESS) {
				// Tag 4 is what OnButtonClick checks before it navigates away.
				AlertDailogView
						.showAlert(
								getActivity(),
								getResources().getString(
										R.string.feedback_alert_msg),
								getResources().getString(R.string.ok), true,
								FeedbackFragment.this, 4, R.drawable.success)
						.show();
			}
			feedbackAPI = null;
		}
	};

	/**
	 * Offline, no request is made and a connection-error alert with no button listener is shown
	 * instead. Online, the trimmed field values are sent, and the progress dialog cannot be
	 * cancelled, so it stays until onResponce dismisses it.
	 */
	private void callAPI(Boolean showProgress) {
		if (Utils.isOnline(getActivity())) {
			if (showProgress) {
				mProgressDialog = new CustomProgressbar(getActivity());
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}
			String mail = edtFeedbackMail.getText().toString().trim();
			String msg = edtFeedbackMsg.getText().toString().trim();
			feedbackAPI = new FeedBackAPI(getActivity(), mail, msg,
					responseListener);
			feedbackAPI.execute();
		} else {
			AlertDailogView
					.showAlert(
							getActivity(),
							getResources()
									.getString(R.string.connectionError),
							getResources().getString(
									R.string.connectionErrorMessage),
							getResources().getString(R.string.tryAgain), true,
							null).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btnSubmit:
			// The keyboard is hidden first so that it does not cover the alert or the next screen.
			imm.hideSoftInputFromWindow(btnSubmit.getWindowToken(), 0);
			String result = validate();
			// A non-null result is the message for the first failed check, and the request is
			// skipped.
			if (result != null) {
				AlertDailogView
						.showAlert(getActivity(), result,
								getResources().getString(R.string.ok), true)
						.show();
				return;
			}
			callAPI(true);
			break;

		case R.id.btnCancel:
			imm.hideSoftInputFromWindow(btnCancel.getWindowToken(), 0);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			CategoryFragment catFragment = CategoryFragment.newInstance();
			ft.replace(R.id.content_frame, catFragment).commit();
			break;

		default:
			break;
		}

	}

	/**
	 * Returns null when the input is valid, otherwise the text for the first failure in this
	 * order: empty email, badly formed email, empty message. Focus moves to the failing field with
	 * the cursor at its end.
	 */
	private String validate() {
		String valid = null;

		if (edtFeedbackMail.getText().toString().trim() == null
				|| edtFeedbackMail.getText().toString().trim().equals("")) {
			valid = getResources().getString(R.string.valid_email);
			edtFeedbackMail.requestFocus();
			edtFeedbackMail.setSelection(edtFeedbackMail.length());
		} else if (!Utils.EMAIL_ADDRESS_PATTERN.matcher(
				edtFeedbackMail.getText().toString().trim()).matches()) {
			valid = getResources().getString(R.string.valid_email_format);
			edtFeedbackMail.requestFocus();
			edtFeedbackMail.setSelection(edtFeedbackMail.length());
		} else if (edtFeedbackMsg.getText().toString().trim() == null
				|| edtFeedbackMsg.getText().toString().trim().equals("")) {
			valid = getResources().getString(R.string.valid_feedback_msg);
			edtFeedbackMsg.requestFocus();
			edtFeedbackMsg.setSelection(edtFeedbackMsg.length());

		}
		return valid;
	}

	@Override
	public void OnButtonClick(int tag, int buttonIndex, String input) {
		// Only button index 1 of the success alert (tag 4) leads back to the category screen.
		if (tag == 4 && buttonIndex == 1) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			CategoryFragment catFragment = CategoryFragment.newInstance();
			ft.replace(R.id.content_frame, catFragment).commit();
		}

	}

	@Override
	public void onDestroy() {

		// The superclass is called before the fields are cleared, and any exception thrown during
		// teardown is caught and dropped.
		try {
			System.gc();
			super.onDestroy();
			edtFeedbackMsg = null;
			edtFeedbackMail = null;

			btnSubmit = null;
			btnCancel = null;

			colorDrawable = null;
			drawable = null;
			mProgressDialog = null;
			feedbackAPI = null;
            emailPattern = null;
            accounts = null;
			imm = null;

		} catch (Exception e) {

		}
	}
}
