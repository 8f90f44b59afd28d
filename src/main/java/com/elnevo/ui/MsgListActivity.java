/*
 * Shows one category's messages in a paged RecyclerView and lets each row be read in full, copied,
 * shared, liked or marked as a favourite. onCreate reads the category from the starting intent,
 * wires the views and asks for the first listing page. The scroll listener, the three floating
 * buttons and the search field all go through callAPI, and the one responseListener merges locally
 * stored flags into each page, appends it to MsgAdapter and advances pageNo or pageNoSearch. The
 * fields pageNo, pageNoSearch, loadingMore, isCallApi, isSearch and search_type decide which page
 * is asked for next and whether another request may start. A banner ad is loaded at start, and an
 * interstitial after some listing pages.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elnevo.backend.GetNewBadgeMessageAPI;
import com.elnevo.backend.LikeAPI;
import com.elnevo.backend.ResponseListener;
import com.elnevo.backend.SearchMessageAPI;
import com.elnevo.bean.CategoryBean;
import com.elnevo.bean.MessageBean;
import com.elnevo.bll.MessageBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.uc.AlertDailogView.OnCustPopUpDialogButoonClickListener;
import com.elnevo.uc.CustomProgressbar;
import com.elnevo.uc.Header;
import com.elnevo.util.Config;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener of the three floating buttons and as the listener of the alert
 * shown when a listing has no messages, so that alert's button can close the screen.
 */
public class MsgListActivity extends Activity implements OnClickListener, OnCustPopUpDialogButoonClickListener {
	private RecyclerView recyclerViewMsg;
	private LinearLayoutManager linearLayoutManager;
	private RelativeLayout footerViewProgressBar;
	private FloatingActionsMenu floatingmenu;
	private FloatingActionButton action_all, action_random, action_like;
	private Header headerMsg;
	private EditText edtSearchMsg;
	private MsgAdapter msgAdapter;
	private View shadowView;
	private RelativeLayout blurr_rel;
	/**
	 * loadingMore starts true and is set false by an empty page, isCallApi is true while a
	 * scroll-triggered page is pending, and isSearch picks which API the scroll listener pages
	 * through.
	 */
	private boolean loadingMore = true, isCallApi = false, isSearch = false;
	/**
	 * Each holds the number of the next page to ask for; it starts at 1, grows by one after each
	 * non-empty page and is set back to 1 when a fresh listing or search begins.
	 */
	public int pageNo = 1, pageNoSearch = 1;
	private ArrayList<MessageBean> msgList, favList;
	/**
	 * Refreshed on every scroll event and read only inside that listener.
	 */
	private int firstVisiblesItem, visibleItemCount, totalItemCount;
	private CustomProgressbar mProgressDialog;
	private GetNewBadgeMessageAPI getMsgAPI = null;
	private SearchMessageAPI searchMessageAPI = null;
	private CategoryBean catBean;
	/**
	 * Set to 0, 1 or 2 by the all, random and like buttons and passed unchanged to the listing
	 * request.
	 */
	private int search_type = 0;
	private boolean isClick = false;
	private AdView adView;
	private AdRequest adRequest;
	private Vibrator vibrator;
	private MessageBll messageBll;
	private InterstitialAd interstitial;
	private ClipboardManager clipMan;
	private String copyMsg,shareMsg;
	private Dialog dialog;
	private Intent intent;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android needs window features requested before any content is set, so this comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msglist);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		messageBll = new MessageBll(this);
		favList = new ArrayList<>();

		// The starting intent must carry a CategoryBean under this key; the header title and every
		// request read its fields.
		catBean = (CategoryBean) getIntent().getSerializableExtra(
				"CATEGORY_BEAN");

		// Must run before the layout parameter code below, which uses floatingmenu and
		// footerViewProgressBar found here.
		findViewById();

		// Pins the floating menu to the bottom right corner; setMargins takes raw pixels, and
		// setAdMob replaces these parameters once a banner has loaded.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p.setMargins(0, 0, 14, 35);
		floatingmenu.setLayoutParams(p);

		// The footer spinner sits at the bottom until a banner loads, after which setAdMob moves
		// it above the banner.
		RelativeLayout.LayoutParams p11 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerViewProgressBar.setLayoutParams(p11); 

		adView = (AdView) findViewById(R.id.adView);
		// setAdMob also builds adRequest, which the interstitial code in responseListener reuses,
		// so it has to run before any listing response arrives.
		setAdMob();
		// First page of the whole category with a progress dialog: pageNo is 1 and search_type is
		// 0 at this point.
		callAPI(true, 1);
		// The button colour comes from preferences and falls back to the app's primary colour.
		floatingmenu.setNormalColor(this, Pref.getValue(this,
				Config.PREF_FAB_COLOR,
				this.getResources().getColor(R.color.ColorPrimary)));

		recyclerViewMsg
				.setOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						visibleItemCount = linearLayoutManager.getChildCount();
						totalItemCount = linearLayoutManager.getItemCount();
						firstVisiblesItem = linearLayoutManager
								.findFirstVisibleItemPosition();
						// The last row is on screen when first visible position plus visible count
						// equals the total. For example 17 + 3 == 20 with 20 items loaded.
						// isCallApi stops a second request while one is pending. loadingMore goes
						// false after an empty page, which stops paging for good. While a search
						// is shown, its next page is loaded instead of the listing's.
						if ((firstVisiblesItem + visibleItemCount) == totalItemCount
								&& loadingMore && !isCallApi) {
							// The footer spinner stands in for the progress dialog during paging;
							// responseListener or the offline branch of callAPI hides it again.
							footerViewProgressBar.setVisibility(View.VISIBLE);
							isCallApi = true;
							callAPI(false, isSearch ? 2 : 1);
						}
					}
				});

		action_all.setOnClickListener(this);
		action_random.setOnClickListener(this);
		action_like.setOnClickListener(this);

		// While the menu is open, blurr_rel grows to fill the screen with a dark shade and the
		// list stops taking clicks; collapsing shrinks it back. Both states also hide any row
		// action panel that showViews left in shadowView.
		floatingmenu
				.setOnFloatingActionsMenuUpdateListener(new OnFloatingActionsMenuUpdateListener() {
					@Override
					public void onMenuExpanded() {
						isClick = false;
						if (shadowView != null
								&& shadowView.getVisibility() == View.VISIBLE) {
							shadowView.setVisibility(View.GONE);
						}
						blurr_rel
								.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));
						blurr_rel
								.setBackgroundColor(getResources()
										.getColor(
												R.color.darktransparent));
						recyclerViewMsg.setClickable(false);
						recyclerViewMsg.setFocusableInTouchMode(false);
					}

					@Override
					public void onMenuCollapsed() {
						isClick = false;
						if (shadowView != null
								&& shadowView.getVisibility() == View.VISIBLE) {
							shadowView.setVisibility(View.GONE);
						}
						blurr_rel.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						blurr_rel.setBackgroundColor(getResources().getColor(
								R.color.transparent));
						recyclerViewMsg.setClickable(true);
						recyclerViewMsg.setFocusableInTouchMode(true);
					}
				});

		// A tap on the shade gives a 10 ms vibration and closes the menu.
		blurr_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrator.vibrate(10);
				if (floatingmenu.isExpanded()) {
					floatingmenu.collapse();
				}
			}
		});
	}

	private void findViewById() {
		headerMsg = (Header) findViewById(R.id.headerMsg);
		footerViewProgressBar = (RelativeLayout) findViewById(R.id.footerViewProgressBar);
		recyclerViewMsg = (RecyclerView) findViewById(R.id.recyclerViewMsg);
		floatingmenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
		blurr_rel = (RelativeLayout) findViewById(R.id.blur_rel);
		action_all = (FloatingActionButton) findViewById(R.id.action_all);
		action_random = (FloatingActionButton) findViewById(R.id.action_random);
		action_like = (FloatingActionButton) findViewById(R.id.action_like);

		linearLayoutManager = new LinearLayoutManager(this);
		recyclerViewMsg.setLayoutManager(linearLayoutManager);

		// The back arrow leaves with the same slide transition as onBackPressed.
		headerMsg.imgBack.setVisibility(View.VISIBLE);
		headerMsg.imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.animated_activity_slide_left_in, R.anim.animated_activity_slide_right_out);
			}
		});

		headerMsg.headerTitle.setVisibility(View.VISIBLE);
		// toUpperCase here uses the device's default locale.
		headerMsg.headerTitle.setText(catBean.catName.toUpperCase());

		// The search action starts a fresh search of this category.
		edtSearchMsg = (EditText) findViewById(R.id.edtSearchMsg);
		edtSearchMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					isSearch = true;
					// Every new search starts from its first page; pageNo of the listing is left
					// as it is.
					pageNoSearch = 1;
					callAPI(true, 2);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any floating button leaves search mode, so later scroll paging goes back to the listing.
		isSearch = false;
		switch (v.getId()) {
		// Each button sets the listing type and resets pageNo to 1; with pageNo at 1 the response
		// clears the rows already shown before adding the new page.
		case R.id.action_all:
			if (floatingmenu.isExpanded()) {
				floatingmenu.collapse();
			}
			search_type = 0;
			pageNo = 1;
			callAPI(true, 1);
			break;
		case R.id.action_random:
			if (floatingmenu.isExpanded()) {
				floatingmenu.collapse();
			}
			search_type = 1;
			pageNo = 1;
			callAPI(true, 1);
			break;
		case R.id.action_like:
			if (floatingmenu.isExpanded()) {
				floatingmenu.collapse();
			}
			search_type = 2;
			pageNo = 1;
			callAPI(true, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * When offline this only ends any pending page and shows an alert. Tag 1 loads a page of the listing and
	 * tag 2 a page of the search for the search field's text. Any
	 * earlier progress dialog reference is replaced, and only the newest one is dismissed by the
	 * response.
	 */
	private void callAPI(Boolean showProgress, int tag) {
		if (Utils.isOnline(this)) {
			if (showProgress) {
				// A new dialog is made on each call that asks for one; setCancelable(true) lets
				// the user close it with back.
				mProgressDialog = new CustomProgressbar(this);
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
			}
			if (tag == 1) {

					// pageNo and search_type are read when the request is built; pageNo moves on
					// only after a non-empty response.
					getMsgAPI = new GetNewBadgeMessageAPI(this, catBean.catId,
							pageNo, search_type, responseListener);
					getMsgAPI.execute();
				
			} else if (tag == 2) {
				// The query is the search field's current text with outer spaces removed.
				searchMessageAPI = new SearchMessageAPI(this, pageNoSearch, catBean.catId,
						edtSearchMsg.getText().toString().trim(), responseListener);
				searchMessageAPI.execute();
			}
		} else {
			// Clearing isCallApi here lets the scroll listener try again once the device is back
			// online.
			isCallApi = false;
			footerViewProgressBar.setVisibility(View.GONE);
			AlertDailogView.showAlert(this,
					getResources().getString(R.string.connectionError),
					getResources()
							.getString(R.string.connectionErrorMessage),
					getResources().getString(R.string.tryAgain), true, null)
					.show();
		}
	}

	/**
	 * One listener serves both request kinds and tells them apart by tag; a result other than
	 * API_SUCCESS changes nothing beyond the dismissal and footer steps at the top.
	 */
	ResponseListener responseListener = new ResponseListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onResponce(String tag, int result, Object obj) {

			// The dialog is closed first, whatever the tag or result.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// Any reply, failed ones too, ends the pending page, so paging can ask again.
			isCallApi = false;
			footerViewProgressBar.setVisibility(View.GONE);
			if (tag.equals(Config.TAG_GET_MESSAGE)) {
				if (result == Config.API_SUCCESS) {
					if (floatingmenu.isExpanded()) {
						floatingmenu.collapse();
					}
					// The page received replaces the msgList field; the adapter keeps its own
					// list, which grows through setMoreItem.
					msgList = (ArrayList<MessageBean>) obj;
					// Carry over like and favourite flags stored locally
					favList = messageBll.getMessageListAll();
					// Flags are only ever raised, never cleared: a page item with id 7 that the
					// server sends with like 0 still shows as liked when the local store holds id
					// 7 with like 1. Each page item is checked against every stored item.
					if (favList != null && favList.size() > 0) {
						for (int i = 0; i < msgList.size(); i++) {
							for (int j = 0; j < favList.size(); j++) {
								if (msgList.get(i).id == favList.get(j).id) {
									if (favList.get(j).like == 1) {
										msgList.get(i).like = 1;
									}
									if (favList.get(j).isfavourite == 1) {
										msgList.get(i).isfavourite = 1;
									}
								}

							}
						}
					}
					// A pageNo of 1 on arrival means this page starts a fresh listing, so old rows
					// are dropped and positionID is reset to keep it from pointing at a row that
					// is gone.
					if (pageNo == 1 && msgAdapter != null
							&& msgAdapter.getItemList() != null
							&& msgAdapter.getItemList().size() > 0) {
						msgAdapter.getItemList().clear();
						msgAdapter.positionID = -1;
					}
					if (msgList != null && msgList.size() > 0) {
						// After page 1 arrives pageNo becomes 2, so the next scroll asks for page
						// 2.
						pageNo++;
						loadingMore = true;
						// The adapter is made on the first non-empty page and attached only after
						// setMoreItem, so its list already exists when the RecyclerView first asks
						// for the item count.
						if (msgAdapter == null) {
							msgAdapter = new MsgAdapter(MsgListActivity.this,
									catBean);
							msgAdapter.setMoreItem(msgList);
							recyclerViewMsg.setAdapter(msgAdapter);
							msgAdapter.notifyDataSetChanged();
						} else {
							msgAdapter.setMoreItem(msgList);
							msgAdapter.notifyDataSetChanged();
						}
						
						// Checked after the increment, so an interstitial is loaded once pageNo
						// reaches 4, 8, 12 and so on, that is right after listing pages 3, 7 and
						// 11 have come in.
						if(pageNo % 4 == 0)
						{
						interstitial = new InterstitialAd(MsgListActivity.this);
						interstitial.setAdUnitId(MsgListActivity.this.getResources().getString(R.string.unitIdInterstitialAd));
						interstitial.loadAd(adRequest);
						interstitial.setAdListener(new AdListener() {
			                @Override
			                public void onAdLoaded() {
			                	// The ad is shown as soon as it finishes loading.
			                	displayInterstitial();
			                }
			            });
						}

					} else {
						// An empty page stops scroll paging. On a first page it also clears the
						// rows and shows an alert with tag 4, whose button ends the activity
						// through OnButtonClick.
						loadingMore = false;
						if (pageNo == 1) {
							if (msgAdapter != null
									&& msgAdapter.getItemList() != null) {
								msgAdapter.getItemList().clear();
								recyclerViewMsg.removeAllViews();
								msgAdapter.notifyDataSetChanged();
							}
							AlertDailogView.showAlert(
									MsgListActivity.this,
									getResources().getString(
											R.string.no_message_found),
									getResources().getString(R.string.ok),
									true, MsgListActivity.this, 4).show();
						}
					}
				}

			} else if (tag.equals(Config.TAG_SEARCH_MSG)) {
				if (result == Config.API_SUCCESS) {
					if (floatingmenu.isExpanded()) {
						floatingmenu.collapse();
					}
					msgList = (ArrayList<MessageBean>) obj;

					// The first page of a search clears whatever rows are shown, listing rows
					// included, and closes any open action panel index.
					if (pageNoSearch == 1 && msgAdapter != null) {
						if (msgAdapter.getItemList() != null
								&& msgAdapter.getItemList().size() > 0) {
							msgAdapter.getItemList().clear();
						}
						msgAdapter.positionID = -1;
						recyclerViewMsg.removeAllViews();
					}
					if (msgList != null && msgList.size() > 0) {
						// Works like pageNo does for the listing: 1 becomes 2 after the first page
						// of results.
						pageNoSearch++;
						loadingMore = true;
						if (msgAdapter == null) {
							msgAdapter = new MsgAdapter(MsgListActivity.this,
									catBean);
							msgAdapter.setMoreItem(msgList);
							recyclerViewMsg.setAdapter(msgAdapter);
							msgAdapter.notifyDataSetChanged();
						} else {
							msgAdapter.setMoreItem(msgList);
							msgAdapter.notifyDataSetChanged();
						}
					} else {
						// An empty search also stops paging, but its alert has no button listener,
						// so the screen stays open and the user can search again.
						loadingMore = false;
						if (pageNoSearch == 1) {
							if (msgAdapter != null
									&& msgAdapter.getItemList() != null) {
								msgAdapter.getItemList().clear();
								recyclerViewMsg.removeAllViews();
								msgAdapter.notifyDataSetChanged();
							}
							AlertDailogView.showAlert(
									MsgListActivity.this,
									getResources().getString(
											R.string.no_message_found),
									getResources().getString(R.string.ok),
									true).show();
						}
					}
				}
			}

			getMsgAPI = null;
		}

	};

	/**
	 * An inner, non-static class, so its rows reach the activity's intent, clipboard, dialog and
	 * shadowView fields and its startActivity. Each MessageBean's pos is 1 while that row's action
	 * panel is open, which lets a recycled row show the panel again when bound.
	 */
	public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
		private Context context;
		private CategoryBean categoryBean;
		/**
		 * Stays null until the first setMoreItem call.
		 */
		private ArrayList<MessageBean> msgList;
		/**
		 * The panel last shown by showViews, hidden again when another row opens its panel.
		 */
		private View view = null;
		/**
		 * Index of the row whose action panel was opened last, or -1 when none has been opened
		 * since the list was reset.
		 */
		int positionID = -1;
		/**
		 * Both flags belong to whichever row opened its panel last; they are copied from that
		 * row's bean on opening and shared by all rows.
		 */
		private boolean isFavClick = false;
		private LikeAPI likeAPI = null;
		private boolean isLikeClick = false;
		private Vibrator vibrator;
		private MessageBean messageBean;
		private MessageBll messageBll;
		private Intent whatsappIntent;

		/**
		 * These date fields are overwritten on each bind and only used within it.
		 */
		private SimpleDateFormat sdformat;
		private Calendar cal;
		private String toDate;

		long ms1;

		long ms2;
		private Date startDate;
		private Date endDate;
		int diffInDays;
		private Calendar c1, c2;
		long diff = 0;

		public MsgAdapter(Context context, CategoryBean catBean) {
			this.context = context;
			this.categoryBean = catBean;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just their positions.
			return position;
		}

		@Override
		public int getItemCount() {
			return msgList.size();
		}

		/**
		 * Appends rather than replaces; callers empty getItemList() first when fresh results
		 * should stand alone.
		 */
		public void setMoreItem(ArrayList<MessageBean> msgList) {
			if (this.msgList == null) {
				this.msgList = new ArrayList<MessageBean>();
			}
			this.msgList.addAll(msgList);
		}

		/**
		 * Returns the live list, so clearing it through this method empties the adapter.
		 */
		public ArrayList<MessageBean> getItemList() {
			return msgList;
		}

		/**
		 * Binds text and colours and attaches new listeners each time a row is bound; the
		 * listeners capture pos and read msgList at that position when clicked.
		 */
		@Override
		public void onBindViewHolder(final Holder holder, final int pos) {

			messageBll = new MessageBll(context);
			vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);

			cal = Calendar.getInstance();
			// Both dates come from yyyy-MM-dd strings, so each stands at midnight and the gap is a
			// whole number of days: a badge two days old gives 172800000 ms, divided by 86400000
			// that is 2, and today gives 0.
			sdformat = new SimpleDateFormat("yyyy-MM-dd");
			toDate = sdformat.format(cal.getTime());

			try {
				startDate = sdformat.parse(msgList.get(pos).badgeDate);
				c1 = Calendar.getInstance();
				c1.setTime(startDate);

				endDate = sdformat.parse(toDate);
				c2 = Calendar.getInstance();
				c2.setTime(endDate);

				ms1 = c1.getTimeInMillis();
				ms2 = c2.getTimeInMillis();
				diff = ms2 - ms1;

			} catch (ParseException e) {

				e.printStackTrace();
			}

			diffInDays = (int) (diff / (1000 * 60 * 60 * 24));

			// Messages dated today get a distinct badge colour
			if (diffInDays == 0) {
				holder.imgBadge
						.setTextColor(MsgListActivity.this.getResources()
								.getColor(R.color.bg_bluegray_readmore));
				holder.dateBadge.setTextColor(MsgListActivity.this
						.getResources().getColor(R.color.white));
				holder.yearBadge.setTextColor(MsgListActivity.this
						.getResources().getColor(R.color.white));

			} else {
				// Older messages take the badge colour saved in preferences, falling back to the
				// primary colour.
				holder.imgBadge.setTextColor(Pref.getValue(
						MsgListActivity.this, Config.PREF_HEADER_COLOR,
						MsgListActivity.this.getResources().getColor(
								R.color.ColorPrimary)));
				holder.dateBadge.setTextColor(MsgListActivity.this
						.getResources().getColor(R.color.white));
				holder.yearBadge.setTextColor(MsgListActivity.this
						.getResources().getColor(R.color.white));

			}
			// The badge shows the day and month on one line and the year on another, both taken
			// from the same yyyy-MM-dd string.
			holder.dateBadge.setText(Utils.convertDateStringToString(
					msgList.get(pos).badgeDate, "yyyy-MM-dd", "dd MMM"));
			holder.yearBadge.setText(Utils.convertDateStringToString(
					msgList.get(pos).badgeDate, "yyyy-MM-dd", "yyyy"));
			// Message text is stored as HTML and rendered with Html.fromHtml.
			holder.txtMsg.setText(Html.fromHtml(msgList.get(pos).msg));

			// The 140 limit counts the raw HTML, tags included; the read more link passes that raw
			// text and the category name to FullMsgActivity.
			if (msgList.get(pos).msg.length() > 140) {
				holder.txtReadMore.setVisibility(View.VISIBLE);
				holder.txtReadMore.setTag(msgList.get(pos).msg);
				holder.txtReadMore.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent(MsgListActivity.this,
								FullMsgActivity.class);
						intent.putExtra("CategoryName", categoryBean.catName);
						intent.putExtra("FullMsg", v.getTag().toString());
						startActivity(intent);
					}
				});
			} else {
				holder.txtReadMore.setVisibility(View.GONE);
			}

			holder.imgCopy.setTag(msgList.get(pos).msg);
			holder.imgCopy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					copyMsg= v.getTag().toString();
					clipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					// The raw HTML becomes the clip's label and the rendered text its content.
					ClipData clip = ClipData.newPlainText(copyMsg,Html.fromHtml(copyMsg)); 
					clipMan.setPrimaryClip(clip);
					Toast mytoast = Toast.makeText(MsgListActivity.this, "Message copied!!", Toast.LENGTH_SHORT); 
					mytoast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0); 
					mytoast.show(); 
				}
			});

			// Opening a panel first closes the one recorded in positionID and view, then shows
			// this row's panel, slides its buttons in, marks the row with pos 1 and loads the
			// row's like and favourite state into the shared flags.
			holder.imgSetting.setTag(msgList.get(pos));
			holder.imgSetting.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					messageBean = (MessageBean) v.getTag();
					isClick = false;
					if (positionID != -1) {
						msgList.get(positionID).pos = 0;
						hideViews((RelativeLayout) view);
					}
					showViews(holder.linearShadowContent);
					Animation animation = AnimationUtils.loadAnimation(context,R.anim.animated_activity_slide_top_in);
					animation.setDuration(500);
					holder.linearActionBtn.startAnimation(animation);
					holder.linearMain.setClickable(false);
					holder.linearMain.setFocusableInTouchMode(false);
					// Setting pos here means setValue at the end of a later bind shows this row's
					// panel again.
					msgList.get(pos).pos = 1;
					positionID = pos;

					if (messageBean.isfavourite == 0) {
						isFavClick = false;
					} else {
						isFavClick = true;
					}
					if (messageBean.like == 0) {
						isLikeClick = false;
					} else {
						isLikeClick = true;
					}
				}
			});

			// This button, a tap on the shade and the share buttons all close the panel through
			// pos 0 and animationToptoBottom.
			holder.relFabSetting.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					msgList.get(pos).pos = 0;
					animationToptoBottom(holder);
				}
			});

			holder.linearMain.setTag(msgList.get(pos));
			// A long press opens the panel just as the settings icon does, with a short vibration;
			// returning false leaves the long click unconsumed.
			holder.linearMain.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					messageBean = (MessageBean) v.getTag();
					isClick = false;
					vibrator.vibrate(10);
					if (positionID != -1) {
						msgList.get(positionID).pos = 0;
						hideViews((RelativeLayout) view);
					}
					showViews(holder.linearShadowContent);
					Animation animation = AnimationUtils.loadAnimation(context,R.anim.animated_activity_slide_top_in);
					animation.setDuration(500);
					holder.linearActionBtn.startAnimation(animation);
					holder.linearMain.setClickable(false);
					holder.linearMain.setFocusableInTouchMode(false);
					msgList.get(pos).pos = 1;
					positionID = pos;
					if (messageBean.isfavourite == 0) {
						isFavClick = false;
					} else {
						isFavClick = true;
					}
					if (messageBean.like == 0) {
						isLikeClick = false;
					} else {
						isLikeClick = true;
					}
					return false;
				}
			});

			holder.linearShadowContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrator.vibrate(10);
					msgList.get(pos).pos = 0;
					animationToptoBottom(holder);
				}
			});

			// The like count shown is the bean's stored counter.
			holder.counterLike.setText(String.valueOf(msgList.get(pos).counter));
			holder.imgLike.setTag(msgList.get(pos));
			holder.imgLike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					messageBean = (MessageBean) v.getTag();
					if (isLikeClick) {
						AlertDailogView
								.showAlert(
										MsgListActivity.this,
										getResources()
												.getString(R.string.Alert),
										"Already liked...!",
										getResources().getString(R.string.ok),
										true, R.drawable.success).show();
					} else {
						// The like takes effect locally first: colour, stored flag and a count one
						// higher are shown before the server replies. A successful reply then
						// writes the server's count into the row and rebinds every row.
						holder.imgLike.setTextColor(context.getResources()
								.getColor(R.color.favourite_blue_color));
						messageBean.like = 1;
						messageBll.verifyMessage(messageBean);
						holder.counterLike.setText(String.valueOf(msgList
								.get(pos).counter + 1));
						callAPI();
						isLikeClick = true;
					}
				}

				// This helper belongs to the like listener and sends only the like request, apart
				// from the activity's callAPI.
				private void callAPI() {
					if (Utils.isOnline(context)) {
						likeAPI = new LikeAPI(context, messageBean.id,
								messageBean.like, responseListener);
						likeAPI.execute();
					} else {
						AlertDailogView
								.showAlert(
										context,
										context.getResources().getString(
												R.string.connectionError),
										context.getResources()
												.getString(
														R.string.connectionErrorMessage),
										context.getResources().getString(
												R.string.tryAgain), true, null)
								.show();
					}
				}

				ResponseListener responseListener = new ResponseListener() {

					@Override
					public void onResponce(String tag, int result, Object obj) {
						if (tag.equals(Config.TAG_LIKE_MSG)) {
							if (result == Config.API_SUCCESS) {

								messageBean = (MessageBean) obj;
								msgList.get(pos).counter = messageBean.counter;
								notifyDataSetChanged();
							}
						}
						likeAPI = null;
					}
				};
			});

			// Row colours follow each bean's stored flags on every bind, not the shared click
			// flags.
			setValueLike(msgList.get(pos).like, holder.imgLike);
			holder.imgShare.setTag(msgList.get(pos).msg);
			// Share closes the panel and opens a dialog with two choices, sharing now or editing
			// first.
			holder.imgShare.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					msgList.get(pos).pos = 0;
					animationToptoBottom(holder);
					shareMsg = v.getTag().toString();
					dialog = new Dialog(MsgListActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.share_popup_dailog);
					dialog.setCancelable(false);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					TextView txtShareTitle = (TextView) dialog.findViewById(R.id.txtShareTitle);
					TextView txtEditShare = (TextView) dialog.findViewById(R.id.txtEditShare);

					dialog.setCanceledOnTouchOutside(true);
					txtShareTitle.setOnClickListener(new OnClickListener() {
		
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							
							// Offer every plain-text share target except Facebook
							List<Intent> targetedShareIntents = new ArrayList<Intent>();

							Intent template = new Intent(Intent.ACTION_SEND);
							template.setType("text/plain");

							final List<ResolveInfo> candidates = getPackageManager().queryIntentActivities(template, 0);

							for (ResolveInfo candidate : candidates) {
								String packageName = candidate.activityInfo.packageName;
								if (!packageName.equals("com.facebook.katana")) {
									Intent sharingIntent = new Intent(Intent.ACTION_SEND);
									sharingIntent.setType("text/plain");
									// Only the exact text "<br />" becomes a line break; any other
									// HTML tags stay in the shared text.
									sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg.replaceAll("<br />","\n"));
									sharingIntent.setPackage(packageName);
									targetedShareIntents.add(sharingIntent);
								}
							}

							// The first target becomes the chooser's main intent and the rest are
							// added as extra initial intents.
							Intent chooserIntent = Intent.createChooser(
									targetedShareIntents.remove(0),
									"Select app to share");
							chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
									targetedShareIntents
											.toArray(new Parcelable[] {}));

							startActivity(chooserIntent);
						}
					});

					txtEditShare.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							    // The edit choice hands the raw HTML message to EditShareActivity.
							    intent = new Intent(MsgListActivity.this, EditShareActivity.class);
									intent.putExtra("EditMsg",shareMsg);
						    	startActivity(intent);
						}
					});
					dialog.show();
				}
			});

			holder.imgAddFavourite.setTag(msgList.get(pos));
			holder.imgAddFavourite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					messageBean = (MessageBean) v.getTag();
					// Toggles the favourite: removing stores isfavourite 0 and keeps the old date,
					// while adding stamps the current time with a 12-hour pattern before storing
					// the bean.
					if (isFavClick) {
						holder.imgAddFavourite.setTextColor(context
								.getResources().getColor(R.color.white));
						messageBean.isfavourite = 0;
						messageBll.verifyMessage(messageBean);
						isFavClick = false;
					} else {
						holder.imgAddFavourite.setTextColor(context
								.getResources().getColor(
										R.color.favourite_blue_color));
						Calendar c = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("dd:MMMM:yyyy hh:mm:ss a");
						String strDate = sdf.format(c.getTime());

						messageBean.date = strDate;
						messageBean.isfavourite = 1;
						messageBll.verifyMessage(messageBean);
						isFavClick = true;
					}
				}
			});
			setValueFav(msgList.get(pos).isfavourite, holder.imgAddFavourite);

			holder.imgwhatsapp.setTag(msgList.get(pos).msg);
			// Sends the message straight to one fixed package; if no activity there handles it,
			// ActivityNotFoundException is caught and an alert is shown.
			holder.imgwhatsapp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					msgList.get(pos).pos = 0;
					animationToptoBottom(holder);
					String shareMsg = v.getTag().toString();
					whatsappIntent = new Intent(Intent.ACTION_SEND);
					whatsappIntent.setType("text/plain");
					whatsappIntent.setPackage("com.whatsapp");
					whatsappIntent.putExtra(Intent.EXTRA_TEXT,shareMsg.replaceAll("<br />", "\n"));
					try {
						context.startActivity(whatsappIntent);
					} catch (ActivityNotFoundException ex) {
						AlertDailogView.showAlert(context,context.getResources().getString(R.string.whatsapp_alert),context.getResources().getString(R.string.ok),true).show();
					}
				}
			});

			// Done last so a recycled row's panel matches its bean's pos, not the state left by
			// the row it showed before.
			setValue(msgList.get(pos).pos, holder.linearShadowContent);
		}

		private void setValueFav(int value, TextView textViewFav) {
			if (value == 1) {
				textViewFav.setTextColor(context.getResources().getColor(R.color.favourite_blue_color));
			} else {
				textViewFav.setTextColor(context.getResources().getColor(R.color.white));
			}
		}

		private void setValueLike(int value, TextView textViewLike) {
			if (value == 1) {
				textViewLike.setTextColor(context.getResources().getColor(R.color.favourite_blue_color));
			} else {
				textViewLike.setTextColor(context.getResources().getColor(R.color.white));
			}
		}

		/**
		 * A value of 1 shows the panel; any other value hides it.
		 */
		private void setValue(int value, RelativeLayout viewShadow) {
			if (value == 1) {
				showViews(viewShadow);
			} else {
				hideViews(viewShadow);
			}
		}

		/**
		 * Records the panel both here and in the activity's shadowView, so opening or closing the
		 * floating menu can hide it.
		 */
		private void showViews(RelativeLayout viewShowShadow) {
			view = viewShowShadow;
			shadowView = viewShowShadow;
			viewShowShadow.setVisibility(View.VISIBLE);
		}

		private void hideViews(RelativeLayout viewHideShadow) {
			viewHideShadow.setVisibility(View.GONE);
		}

		/**
		 * The panel is hidden at once, and the slide-out animation then plays on it.
		 */
		private void animationToptoBottom(Holder h) {
			h.linearShadowContent.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(context,R.anim.animated_activity_slide_top_out);
			animation.setDuration(500);
			h.linearShadowContent.startAnimation(animation);
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.row_msg, parent, false);
			return new Holder(v);
		}

		/**
		 * Looks up every row view once, when the holder is made.
		 */
		public class Holder extends RecyclerView.ViewHolder {

			TextView txtMsg, txtReadMore;
			ImageView imgCopy, imgSetting;
			RelativeLayout linearMain;
			LinearLayout linearActionBtn;
			RelativeLayout blurr_rel;
			RelativeLayout linearShadowContent;
			RelativeLayout relFabSetting;
			TextView imgLike, imgShare, imgAddFavourite, imgwhatsapp,counterLike;

			RelativeLayout relBottomLabel;

			TextView imgBadge;
			TextView dateBadge, yearBadge;

			public Holder(View itemView) {
				super(itemView);

				txtMsg = (TextView) itemView.findViewById(R.id.txtMsg);
				txtReadMore = (TextView) itemView.findViewById(R.id.txtReadMore);
				imgCopy = (ImageView) itemView.findViewById(R.id.imgCopy);
				imgSetting = (ImageView) itemView.findViewById(R.id.imgSetting);

				linearMain = (RelativeLayout) itemView.findViewById(R.id.linearMain);
				linearActionBtn = (LinearLayout) itemView.findViewById(R.id.linearActionBtn);
				blurr_rel = (RelativeLayout) itemView.findViewById(R.id.blur_rel);

				linearShadowContent = (RelativeLayout) itemView.findViewById(R.id.linearShadowContent);
				relFabSetting = (RelativeLayout) itemView.findViewById(R.id.relFabSetting);

				imgLike = (TextView) itemView.findViewById(R.id.imgLike);
				imgShare = (TextView) itemView.findViewById(R.id.imgShare);
				imgAddFavourite = (TextView) itemView.findViewById(R.id.imgAddFavourite);
				imgwhatsapp = (TextView) itemView.findViewById(R.id.imgwhatsapp);
				counterLike = (TextView) itemView.findViewById(R.id.counterLike);
				relBottomLabel = (RelativeLayout) itemView.findViewById(R.id.relBottomLabel);
				imgBadge = (TextView) itemView.findViewById(R.id.imgBadge);
				dateBadge = (TextView) itemView.findViewById(R.id.dateBadge);
				yearBadge = (TextView) itemView.findViewById(R.id.yearBadge);
			}
		}
	}

	/**
	 * Reapplied on every resume, so a header colour changed on another screen shows on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		headerMsg.headerMain.setBackgroundColor(Pref.getValue(this,
				Config.PREF_HEADER_COLOR,
				this.getResources().getColor(R.color.ColorPrimary)));
	}

	/**
	 * Plays the same slide transition as the header's back arrow.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.animated_activity_slide_left_in, R.anim.animated_activity_slide_right_out);
	}
	
	@Override
	public void OnButtonClick(int tag, int buttonIndex, String input) {
		
		// Only the empty listing alert uses tag 4, and only its button with index 1 closes the
		// screen.
		if(tag == 4 && buttonIndex == 1){
			finish();
			overridePendingTransition(R.anim.animated_activity_slide_left_in, R.anim.animated_activity_slide_right_out);
		}
	}
	
	/**
	 * Loads the banner with a request that the interstitial code later reuses. When the banner
	 * loads, the footer moves above it and the floating menu above the footer with a 10 pixel gap,
	 * and any error there is printed and ignored.
	 */
	private void setAdMob() {

		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AdListener googleAdListener = new AdListener() {
			@Override
			public void onAdLoaded(){
				super.onAdLoaded();
				try {
					adView.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams p21 = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					p21.addRule(RelativeLayout.ABOVE, R.id.adView);
					footerViewProgressBar.setLayoutParams(p21); 

					RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					p1.addRule(RelativeLayout.ABOVE, R.id.footerViewProgressBar);
					p1.setMargins(0, 0, 0, 10); 
					floatingmenu.setLayoutParams(p1); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		adView.setAdListener(googleAdListener);

	}
	
	/**
	 * Called from the interstitial's onAdLoaded; it shows the ad only if it reports itself loaded.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	}
	
 @Override
 protected void onDestroy() {
  try {
   // System.gc() only asks the runtime to collect; it does not force it.
   System.gc();
   super.onDestroy();
  
    headerMsg = null;
    // Paging state goes back to its starting values and view and helper references are released;
    // any exception in this block is swallowed.
    loadingMore = true; 
    isCallApi = false; 
    pageNo = 1;
    pageNoSearch = 1;
    mProgressDialog = null;
    // Requests still running would answer into the fields cleared here.
    if (getMsgAPI != null)
     getMsgAPI.doCancel();
    if (searchMessageAPI != null)
     searchMessageAPI.doCancel();
    getMsgAPI = null;
    searchMessageAPI = null;
    msgAdapter = null;
    catBean = null;
    search_type = 0;
    isClick = false;
    floatingmenu = null; 
    blurr_rel = null; 
    action_all = null;
    action_random = null;
    action_like = null; 
    vibrator = null;
    messageBll = null;
    footerViewProgressBar = null;
    shadowView = null;
    clipMan  = null;
    copyMsg  = null; 
    shareMsg = null;
    dialog = null;
    intent = null;
  } catch (Exception e) {
  }
 }

}
