/*
 * Shows one message opened from a notification, taking its text, ids and category title from the
 * launching intent's extras, and lets the user act on it. A long press or the settings button
 * slides in an overlay of action buttons, and tapping the overlay or the floating settings area
 * slides it away. From there the message can be liked (saved locally and sent through LikeAPI,
 * whose reply updates the counter), toggled as a favourite in local storage, copied, shared
 * through a chooser or straight to WhatsApp, edited before sharing, or opened in full. Both back
 * and the header arrow start BaseSideMenuActivity and finish this screen.
 */
package com.elnevo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnevo.backend.LikeAPI;
import com.elnevo.backend.ResponseListener;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.CategoryBll;
import com.elnevo.bll.MessageBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.uc.Header;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All action views share the onClick below, which picks the action by view id.
 */
public class NotificationActivity extends Activity implements View.OnClickListener {
	private Header headerMsg;
	private TextView txtMsg, imgLike, counterLike, imgAddFavourite, imgShare,
			txtReadMore, imgwhatsapp;
	private RelativeLayout linearMain;
	private LinearLayout linearActionBtn;
	private ImageView imgCopy,imgSetting;
	private RelativeLayout blurr_rel,linearShadowContent,relFabSetting;
	private Intent intent;
	private String msg,notifyCatName;
	private Vibrator vibrator;
	private MessageBean messageBean;
	private MessageBll messageBll;
	/**
	 * Set by the first like, so later taps only show an alert. It lives only as long as this
	 * activity instance.
	 */
	private boolean isLikeClick = false;
	/**
	 * Non-null while a like request is in flight. The listener clears it on reply, and onDestroy
	 * cancels it if it is still set.
	 */
	private LikeAPI likeAPI = null;
	private int msg_id,cat_id;
	/**
	 * Whether the message counts as a favourite on this screen. It starts false, so the first tap
	 * adds it and the next removes it.
	 */
	private boolean isFavClick = false;
	private Intent whatsappIntent;
	private Dialog dialog;
	private String catName;
	private CategoryBll catBll;
	private ClipboardManager clipMan;
	
	ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponce(String type, int status, Object result) {
			if (type.equals(Config.TAG_LIKE_MSG)) {
				if (status == Config.API_SUCCESS) {
					// The reply carries only the count; messageBean stays this screen's message.
					counterLike.setText(String.valueOf(((MessageBean) result).counter));
				}
			}
			// Cleared whatever the type or status, so onDestroy never cancels a request that has
			// already answered.
			likeAPI = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		messageBll = new MessageBll(this);
		messageBean = new MessageBean();
		catBll = new CategoryBll(this);
		// The ids arrive as strings and are parsed to ints, so "42" becomes 42.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			notifyCatName = extras.getString("title");
			messageBean.msg = extras.getString("msg");
			messageBean.id = Integer.parseInt(extras.getString("msg_id"));
			messageBean.cat_id = Integer.parseInt(extras.getString("cat_id"));
		}

		// Must follow setContentView and the extras block, because it binds the header title from
		// notifyCatName.
		findViewById();
		txtMsg.setText(Html.fromHtml(messageBean.msg));
		// The click handlers read these copies rather than the bean.
		msg = messageBean.msg;
		msg_id = messageBean.id;
		cat_id = messageBean.cat_id;
		
		// Vibrates briefly and slides the action buttons in. Returning false leaves the long press
		// unconsumed.
		linearMain.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				vibrator.vibrate(10);
				animationBottomtoTop();
				return false;
			}
		});

		// Counts the raw string, markup included. A 150-character message shows Read more, but one
		// of exactly 140 does not.
		if (msg.length() > 140) {
			txtReadMore.setVisibility(View.VISIBLE);
			txtReadMore.setOnClickListener(this);
		}else{
			txtReadMore.setVisibility(View.GONE);
		}
		imgSetting.setOnClickListener(this);
		relFabSetting.setOnClickListener(this);
		linearShadowContent.setOnClickListener(this);
		imgLike.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		imgAddFavourite.setOnClickListener(this);
		imgwhatsapp.setOnClickListener(this);
		imgCopy.setOnClickListener(this);
	}

	/**
	 * Binds every view and the vibrator service, then fills the header. The title is notifyCatName
	 * upper-cased and parsed as HTML. The visible back arrow restarts BaseSideMenuActivity and
	 * finishes this activity with a slide transition.
	 */
	private void findViewById() {
		headerMsg = (Header) findViewById(R.id.headerMsg);
		txtMsg = (TextView) findViewById(R.id.txtMsg);
		imgSetting = (ImageView) findViewById(R.id.imgSetting);
		linearMain = (RelativeLayout) findViewById(R.id.linearMain);
		linearActionBtn = (LinearLayout) findViewById(R.id.linearActionBtn);
		blurr_rel = (RelativeLayout) findViewById(R.id.blur_rel);
		linearShadowContent = (RelativeLayout) findViewById(R.id.linearShadowContent);
		relFabSetting = (RelativeLayout) findViewById(R.id.relFabSetting);
		imgLike = (TextView) findViewById(R.id.imgLike);
		imgShare = (TextView) findViewById(R.id.imgShare);
		imgAddFavourite = (TextView) findViewById(R.id.imgAddFavourite);
		imgwhatsapp = (TextView)findViewById(R.id.imgwhatsapp);
		counterLike = (TextView) findViewById(R.id.counterLike);
		txtReadMore = (TextView) findViewById(R.id.txtReadMore);
		imgCopy = (ImageView) findViewById(R.id.imgCopy);
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		headerMsg.headerTitle.setVisibility(View.VISIBLE);

		headerMsg.headerTitle.setText(Html.fromHtml(notifyCatName.toUpperCase()));
		headerMsg.imgBack.setVisibility(View.VISIBLE);
		headerMsg.imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(NotificationActivity.this,
						BaseSideMenuActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.animated_activity_slide_left_in, R.anim.animated_activity_slide_right_out);					
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Looks up the category name by cat_id and passes it, with the raw message, to
		// FullMsgActivity. This activity stays open underneath.
		case R.id.txtReadMore:
			catName = catBll.getCategoryName(cat_id);
			intent = new Intent(NotificationActivity.this,
					FullMsgActivity.class);
			intent.putExtra("CategoryName", catName);
			intent.putExtra("FullMsg", msg);
			startActivity(intent);
			break;
		case R.id.imgCopy:
			clipMan = (ClipboardManager)getSystemService(Activity.CLIPBOARD_SERVICE);
			// The label is the raw string, while the clip content is the HTML-parsed text, so tags
			// such as <br /> are not copied literally.
			ClipData clip = ClipData.newPlainText(msg, Html.fromHtml(msg));
			clipMan.setPrimaryClip(clip);
			Toast mytoast = Toast.makeText(NotificationActivity.this, "Message copied!!", Toast.LENGTH_SHORT);
			mytoast.setGravity(Gravity.CENTER, 0, 0);
			mytoast.show();
			break;
		case R.id.imgSetting:
			animationBottomtoTop();
			break;
		case R.id.linearShadowContent:
			vibrator.vibrate(10);
			animationToptoBottom();
			break;
		case R.id.imgLike:

			// On the first like, the counter shows counter + 1 at once, before the server answers.
			// A successful reply then replaces it with the returned count. verifyMessage saves the
			// bean with like set to 1, and isLikeClick is set even when callAPI finds the device
			// offline.
			if (isLikeClick) {
				AlertDailogView.showAlert(this,getResources().getString(R.string.Alert), "Already liked...!",getResources().getString(R.string.ok), true, R.drawable.success).show();
			} else {
				imgLike.setTextColor(getResources().getColor(
						R.color.favourite_blue_color));
				messageBean.like = 1;
				messageBll.verifyMessage(messageBean);
				counterLike
						.setText(String.valueOf((messageBean.counter + 1)));
				callAPI();
				isLikeClick = true;
			}
			break;
		case R.id.imgShare:

			// Closes the action overlay before the share dialog opens.
			animationToptoBottom();
			
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.share_popup_dailog);
			dialog.setCancelable(false);			
			
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			TextView txtShareTitle = (TextView) dialog
					.findViewById(R.id.txtShareTitle);
			TextView txtEditShare = (TextView) dialog
					.findViewById(R.id.txtEditShare);
			// Back cannot dismiss the dialog (it is not cancelable), but a touch outside it can.
			dialog.setCanceledOnTouchOutside(true);
			txtShareTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					// One share target per installed app, leaving out Facebook
					List<Intent> targetedShareIntents = new ArrayList<Intent>();
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					List<ResolveInfo> resInfo = getPackageManager()
							.queryIntentActivities(share, 0);
					for (ResolveInfo info : resInfo) {
						String packageName = info.activityInfo.packageName;
						if (packageName.equals("com.facebook.katana")) {
							continue;
						}
						Intent targetedShare = new Intent(
								Intent.ACTION_SEND);
						targetedShare.setType("text/plain");
						// Turns the message's <br /> tags into newlines for plain-text apps.
						targetedShare.putExtra(Intent.EXTRA_TEXT, msg
								.replaceAll("<br />", "\n"));
						targetedShare.setPackage(packageName);
						targetedShareIntents.add(targetedShare);
					}

					// The first collected intent becomes the chooser's main target, and the rest
					// are offered as extra initial choices.
					Intent chooserIntent = Intent.createChooser(
							targetedShareIntents.remove(0),
							"Select app to share");
					chooserIntent
							.putExtra(Intent.EXTRA_INITIAL_INTENTS,
									targetedShareIntents
											.toArray(new Parcelable[] {}));
					startActivity(chooserIntent);
				}
			});

			txtEditShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The dialog is dismissed first, and the raw message goes to the editor.
					intent = new Intent(NotificationActivity.this, EditShareActivity.class);
					intent.putExtra("EditMsg", msg);
					startActivity(intent);
				}
			});
			
			dialog.show();
			break;

		case R.id.imgAddFavourite:
			// Removing deletes the stored row by msg_id. Adding stamps the current time into the
			// bean and stores it with isfavourite 1 through verifyMessage.
			if (isFavClick) {
				imgAddFavourite.setTextColor(getResources().getColor(
						R.color.white));
				messageBean.isfavourite = 0;
				messageBll.deleteMessage(msg_id);
				isFavClick = false;
			} else {
				imgAddFavourite.setTextColor(getResources().getColor(
						R.color.favourite_blue_color));

				final Calendar c = Calendar.getInstance();
				// A 12-hour value next to its AM/PM marker, so 14:05 formats as "02:05:00 PM".
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd:MMMM:yyyy hh:mm:ss a");
				String strDate = sdf.format(c.getTime());

				messageBean.date = strDate;
				messageBean.isfavourite = 1;
				messageBll.verifyMessage(messageBean);
				isFavClick = true;
			}
			break;

		case R.id.imgwhatsapp:
			animationToptoBottom();
			
			// setPackage aims the send directly at WhatsApp. If no activity matches, startActivity
			// throws ActivityNotFoundException and an alert is shown instead.
			whatsappIntent = new Intent(
					Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			whatsappIntent
					.setPackage("com.whatsapp");
			whatsappIntent.putExtra(
					Intent.EXTRA_TEXT, msg
							.replaceAll("<br />", "\n"));
			try {
				startActivity(whatsappIntent);
			} catch (ActivityNotFoundException ex) {
				AlertDailogView.showAlert(
						NotificationActivity.this,
						getResources().getString(R.string.whatsapp_alert),getResources().getString(R.string.ok),
						true).show();
			}
			break;
		// A tap on the floating settings area also closes the overlay.
		case R.id.relFabSetting:
			animationToptoBottom();
			break;
		default:
			break;
		}
	}
	

	/**
	 * Hides the overlay and plays the slide-out on it. setDuration forces 500 ms whatever the
	 * animation resource declares.
	 */
	private void animationToptoBottom() {
		linearShadowContent.setVisibility(View.GONE);
		Animation animToptoBottom = AnimationUtils.loadAnimation(
				NotificationActivity.this,
				R.anim.animated_activity_slide_top_out);
		animToptoBottom.setDuration(500);
		linearShadowContent.startAnimation(animToptoBottom);
	}

	/**
	 * Shows the overlay and slides the action-button row in over 500 ms. It also makes linearMain
	 * non-clickable and not focusable in touch mode.
	 */
	private void animationBottomtoTop() {
		linearShadowContent.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(
				NotificationActivity.this,
				R.anim.animated_activity_slide_top_in);
		animation.setDuration(500);
		linearActionBtn.startAnimation(animation);

		linearMain.setClickable(false);
		linearMain.setFocusableInTouchMode(false);
	}

	/**
	 * Starts LikeAPI with msg_id and the like flag, and the reply reaches responseListener. When
	 * the device is offline, only a connection alert is shown and no request is made.
	 */
	private void callAPI() {
		if (Utils.isOnline(this)) {
			likeAPI = new LikeAPI(this, msg_id,
					messageBean.like,responseListener);
			likeAPI.execute();
		} else {
			AlertDailogView.showAlert(this,
					getResources().getString(R.string.connectionError),
					getResources().getString(R.string.connectionErrorMessage),
					getResources().getString(R.string.tryAgain), true, null)
					.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, falling back to ColorPrimary when no colour is saved, so a
		// colour chosen elsewhere shows on return.
		headerMsg.headerMain.setBackgroundColor(Pref.getValue(this, Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));
	}

	/**
	 * After the default handling finishes this activity, BaseSideMenuActivity is started, so back
	 * always lands on the side-menu screen with the same slide transition as the header arrow.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		intent = new Intent(NotificationActivity.this, BaseSideMenuActivity.class);				
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.animated_activity_slide_left_in, R.anim.animated_activity_slide_right_out);
	}

	@Override
	protected void onDestroy() {
		// Drops view and helper references. Any exception raised in this block is swallowed.
		try {
			System.gc();
			super.onDestroy();

			headerMsg = null;
			txtMsg = null;
			imgLike = null;
			counterLike = null;
			imgShare = null;
			imgAddFavourite = null;
			imgwhatsapp = null;
			txtReadMore = null;
			linearMain = null;
			linearActionBtn = null;
			imgCopy = null;
			imgSetting = null;
			blurr_rel = null;
			linearShadowContent = null;
			relFabSetting = null;
			intent = null;
			notifyCatName = null;
			vibrator = null;
			messageBean = null;
			messageBll = null;
			isLikeClick = false;
			// A like still being sent would answer into the fields cleared here.
			if (likeAPI != null)
				likeAPI.doCancel();
			likeAPI = null;
			isFavClick = false;
			whatsappIntent = null;
			dialog = null;
			catName = null;
			catBll = null;
			clipMan = null;
		} catch (Exception e) {

		}

	}

}
