/*
 * Every showAlert overload forwards to build, passing null or 0 for whichever title, listener, tag
 * or icon it does not take. The dialog has one positive button, which closes it before the
 * optional callback runs.
 */
package com.elnevo.uc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alerts. Each overload returns the dialog unshown; a listener given with a tag
 * hears OnButtonClick(tag, 1, null) when the button is pressed.
 */
public class AlertDailogView {

	public interface OnCustPopUpDialogButoonClickListener {
		void OnButtonClick(int tag, int buttonIndex, String input);
	}

	public static Dialog showAlert(Context context, String message, boolean cancelable) {
		// android.R.string.ok is the platform's label, so the button text follows the device
		// language.
		return build(context, null, message, context.getString(android.R.string.ok), cancelable, null, 0, 0);
	}

	public static Dialog showAlert(Context context, String message, String button, boolean cancelable) {
		return build(context, null, message, button, cancelable, null, 0, 0);
	}

	/**
	 * Takes a listener but no tag, so the callback always reports tag 0; alerts that share a
	 * listener can't be told apart by tag through this overload.
	 */
	public static Dialog showAlert(Context context, String title, String message, String button,
			boolean cancelable, OnCustPopUpDialogButoonClickListener listener) {
		return build(context, title, message, button, cancelable, listener, 0, 0);
	}

	public static Dialog showAlert(Context context, String title, String message, String button,
			boolean cancelable, int icon) {
		return build(context, title, message, button, cancelable, null, 0, icon);
	}

	public static Dialog showAlert(Context context, String message, String button, boolean cancelable,
			OnCustPopUpDialogButoonClickListener listener, int tag) {
		return build(context, null, message, button, cancelable, listener, tag, 0);
	}

	public static Dialog showAlert(Context context, String message, String button, boolean cancelable,
			OnCustPopUpDialogButoonClickListener listener, int tag, int icon) {
		return build(context, null, message, button, cancelable, listener, tag, icon);
	}

	private static Dialog build(Context context, String title, String message, String button,
			boolean cancelable, final OnCustPopUpDialogButoonClickListener listener, final int tag, int icon) {
		// A null title or message leaves that part empty, which is how the title-less overloads
		// work.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissing first means the listener runs after the dialog is already
						// closing, so it can open another dialog without stacking on this one.
						dialog.dismiss();
						if (listener != null)
							listener.OnButtonClick(tag, 1, null);
					}
				});
		// 0 stands for no icon here because 0 is never a valid resource id.
		if (icon != 0)
			builder.setIcon(icon);
		return builder.create();
	}
}
