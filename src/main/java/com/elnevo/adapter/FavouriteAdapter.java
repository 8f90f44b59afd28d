/*
 * Shows favourite messages in a RecyclerView, one row per MessageBean, each with a copy button, a
 * read-more link for long texts and a hidden action overlay offering share, share to one fixed
 * package, and delete. Rows come from setMoreItem appending to favList, and onBindViewHolder wires
 * every control with listeners that capture that row's holder and position. The shared field view
 * remembers the overlay opened last, so opening another overlay, long-pressing a row or scrolling
 * hides it first. Delete clears the bean's favourite flag, passes the bean to MessageBll and
 * removes the row through remove.
 */
package com.elnevo.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnevo.bean.MessageBean;
import com.elnevo.bll.CategoryBll;
import com.elnevo.bll.MessageBll;
import com.elnevo.messagefever.R;
import com.elnevo.uc.AlertDailogView;
import com.elnevo.ui.EditShareActivity;
import com.elnevo.ui.FullMsgActivity;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.Holder> {

    private Context context;
    /**
     * Null until the first setMoreItem call; getItemCount reads its size, so the list has to be
     * supplied before the RecyclerView asks for a count.
     */
    private ArrayList<MessageBean> favList;
    /**
     * Kept so each bind can install the scroll listener that hides the open overlay.
     */
    private RecyclerView recyclerviewFav;
    /**
     * Scratch values written inside click handlers; shareMsg is later read by the share dialog's
     * buttons, so it holds the message of the row whose share button was pressed last.
     */
    private String catName, shareMsg, copyMsg;
    private ClipboardManager clipMan;
    private CategoryBll catBll;
    private Vibrator vibrator;
    /**
     * Overlay of the row opened most recently, or null before any is opened; shared by all rows so
     * at most one overlay is left visible.
     */
    private View view = null;
    private MessageBll wishListBll;
    private MessageBean messageBean;
    private Intent intent, whatsappIntent;
    /**
     * Read back by the dialog's own buttons so each can dismiss it before starting its activity.
     */
    private Dialog dialog;

    public FavouriteAdapter(Context context, RecyclerView recyclerviewFav) {
        this.context = context;
        this.recyclerviewFav = recyclerviewFav;
    }


    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return favList.size();
    }

    /**
     * Appends rather than replaces: batches of 10 and then 5 leave 15 items. It sends no change
     * notification, so batches added after the adapter is attached need a separate refresh.
     */
    public void setMoreItem(ArrayList<MessageBean> itemList) {
        if (favList == null) {
            favList = new ArrayList<>();
        }
        this.favList.addAll(itemList);
    }

    /**
     * Returns the adapter's own list, so changes made through it skip any RecyclerView
     * notification.
     */
    public ArrayList<MessageBean> getItemList() {
        return this.favList;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {
        // These helpers and the vibrator are rebuilt on every bind and kept in fields, so
        // listeners from every row use the instances from the latest bind.
        catBll = new CategoryBll(context);
        wishListBll = new MessageBll(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        holder.txtFavMsg.setText(Html.fromHtml(favList.get(pos).msg));

        // The 140 limit counts raw characters, markup included: a 150-character message with
        // several "<br />" tags gets the link even if its rendered text is shorter.
        if (favList.get(pos).msg.length() > 140) {
            holder.txtReadMore.setVisibility(View.VISIBLE);
            // The raw message rides on the tag; the category name is looked up only when the link
            // is tapped.
            holder.txtReadMore.setTag(favList.get(pos).msg);
            holder.txtReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    catName = catBll.getCategoryName(favList.get(pos).cat_id);
                    intent = new Intent(context, FullMsgActivity.class);
                    intent.putExtra("CategoryName", catName);
                    intent.putExtra("FullMsg", v.getTag().toString());
                    context.startActivity(intent);
                }
            });
        } else {
            // Needed because holders are recycled; a row reused from a long message would
            // otherwise keep showing the link.
            holder.txtReadMore.setVisibility(View.GONE);
        }

        holder.imgCopy.setTag(favList.get(pos).msg);
        holder.imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyMsg = v.getTag().toString();
                clipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is the raw string while the clip content is the rendered HTML, so
                // pasted text carries no tags.
                ClipData clip = ClipData.newPlainText(copyMsg, Html.fromHtml(copyMsg));
                clipMan.setPrimaryClip(clip);
                Toast mytoast = Toast.makeText(context, "Message copied!!", Toast.LENGTH_SHORT);
                mytoast.setGravity(Gravity.CENTER, 0, 0);
                mytoast.show();
            }
        });


        holder.imgFavSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the overlay opened earlier, which may belong to a different row.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                holder.linearShadowContent.setVisibility(View.VISIBLE);
                Animation top_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_in);
                top_slide_animation.setDuration(500);

                holder.linearActionBtn.startAnimation(top_slide_animation);
                // While the overlay is up, the row underneath stops taking clicks and touch focus.
                holder.linearMain.setClickable(false);
                holder.linearMain.setFocusableInTouchMode(false);
                // Recorded so the next open, long press or scroll can hide this overlay.
                view = holder.linearShadowContent;

            }
        });

        holder.relFabSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is set to GONE before the slide-out animation is started on the same
                // view.
                holder.linearShadowContent.setVisibility(View.GONE);
                Animation bottom_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_out);
                bottom_slide_animation.setDuration(500);
                holder.linearShadowContent.startAnimation(bottom_slide_animation);


            }
        });

        holder.linearMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Short 10 ms buzz as feedback for the long press, which then opens the overlay
                // just like the settings icon.
                vibrator.vibrate(10);

                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                holder.linearShadowContent.setVisibility(View.VISIBLE);
                Animation top_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_in);
                top_slide_animation.setDuration(500);

                holder.linearActionBtn.startAnimation(top_slide_animation);
                holder.linearMain.setClickable(false);
                holder.linearMain.setFocusableInTouchMode(false);
                view = holder.linearShadowContent;
                // Returning false leaves the long press reported as not consumed.
                return false;
            }
        });


        // A tap anywhere on the overlay closes it.
        holder.linearShadowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(10);
                holder.linearShadowContent.setVisibility(View.GONE);
                Animation bottom_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_out);
                bottom_slide_animation.setDuration(500);
                holder.linearShadowContent.startAnimation(bottom_slide_animation);

            }
        });

        holder.imgShare.setTag(favList.get(pos).msg);
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The overlay is closed first so the share dialog opens over a plain row.
                holder.linearShadowContent.setVisibility(View.GONE);
                Animation bottom_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_out);
                bottom_slide_animation.setDuration(500);
                holder.linearShadowContent.startAnimation(bottom_slide_animation);



                shareMsg = v.getTag().toString();
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_popup_dailog);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                TextView txtShareTitle = (TextView) dialog.findViewById(R.id.txtShareTitle);
                TextView txtEditShare = (TextView) dialog.findViewById(R.id.txtEditShare);


                dialog.setCanceledOnTouchOutside(true);
                txtShareTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // One explicit intent per installed text-share target, each with its
                        // package set, so the chooser lists exactly these packages.
                        List<Intent> targetedShareIntents = new ArrayList<Intent>();
                        Intent templateIntent = new Intent(Intent.ACTION_SEND);
                        templateIntent.setType("text/plain");
                        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(templateIntent, 0);
                        // Offer every text share target except the Facebook app
                        for (ResolveInfo info : resolveInfos) {
                            String packageName = info.activityInfo.packageName;
                            if (!packageName.equals("com.facebook.katana")) {
                                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                                targetedShareIntent.setType("text/plain");
                                // Only the exact "<br />" form becomes a newline; any other tags
                                // stay in the shared text.
                                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg.replaceAll("<br />", "\n"));
                                targetedShareIntent.setPackage(packageName);
                                targetedShareIntents.add(targetedShareIntent);
                            }

                        }
                        // The first collected intent becomes the chooser's main intent and the
                        // rest go in as initial intents: with targets A, B and C, A is the main
                        // one and B and C are extras.
                        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                        context.startActivity(chooserIntent);
                    }
                });
                txtEditShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The edit screen receives the message still in its raw HTML form.
                        intent = new Intent(context, EditShareActivity.class);
                        intent.putExtra("EditMsg", shareMsg);
                        context.startActivity(intent);
                    }
                });
                dialog.show();

            }
        });

        // The tag holds the bean itself, so the click edits the same object stored in favList.
        holder.imgDelete.setTag(favList.get(pos));
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean with its favourite flag set to 0 is handed to the message layer's
                // verifyMessage before the row is dropped locally.
                messageBean = (MessageBean) v.getTag();
                messageBean.isfavourite = 0;
                wishListBll.verifyMessage(messageBean);
                // Uses the position captured when this row was bound.
                remove(pos);

                holder.linearShadowContent.setVisibility(View.GONE);
                Animation bottom_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_out);
                bottom_slide_animation.setDuration(500);
                holder.linearShadowContent.startAnimation(bottom_slide_animation);

            }
        });

        holder.imgwhatsapp.setTag(favList.get(pos).msg);
        holder.imgwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.linearShadowContent.setVisibility(View.GONE);
                Animation bottom_slide_animation = AnimationUtils.loadAnimation
                        (context, R.anim.animated_activity_slide_top_out);
                bottom_slide_animation.setDuration(500);
                holder.linearShadowContent.startAnimation(bottom_slide_animation);


                // This local shadows the field, so a share dialog opened earlier keeps its own
                // message.
                String shareMsg = v.getTag().toString();
                whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Targets a single fixed package; when it is not installed startActivity throws
                // ActivityNotFoundException, which is caught to show an alert instead.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareMsg.replaceAll("<br />", "\n"));
                try {
                    context.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    AlertDailogView.showAlert(context, context.getResources().getString(R.string.whatsapp_alert),
                            context.getResources().getString(R.string.ok), true).show();
                }
            }
        });

        // The RecyclerView keeps a single scroll listener set this way. Each bind replaces it;
        // scrolling hides the open overlay.
        recyclerviewFav.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout parameters.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_favourite, parent, false);
        return new Holder(v);
    }

    /**
     * notifyItemRemoved animates the removal and notifyDataSetChanged then rebinds visible rows,
     * so listeners that captured pos get current indexes: deleting index 2 of 5 makes the old
     * index 3 rebind as 2.
     */
    public void remove(int position) {
        favList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * Looks up every view of an inflated row once, so each bind reuses the references instead of
     * searching the view tree.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView txtFavMsg, txtReadMore;
        ImageView imgCopy, imgFavSetting;
        RelativeLayout linearMain, blurr_rel, linearShadowContent,relFabSetting;
        LinearLayout linearActionBtn;
        TextView imgShare, imgwhatsapp, imgDelete;

        public Holder(View itemView) {
            super(itemView);
            txtFavMsg = (TextView) itemView.findViewById(R.id.txtFavMsg);
            txtReadMore = (TextView) itemView.findViewById(R.id.txtReadMore);
            imgCopy = (ImageView) itemView.findViewById(R.id.imgCopy);
            imgFavSetting = (ImageView) itemView.findViewById(R.id.imgFavSetting);
            linearMain = (RelativeLayout) itemView.findViewById(R.id.linearMain);
            linearActionBtn = (LinearLayout) itemView.findViewById(R.id.linearActionBtn);
            blurr_rel = (RelativeLayout) itemView.findViewById(R.id.blur_rel);

            linearShadowContent = (RelativeLayout) itemView.findViewById(R.id.linearShadowContent);
            relFabSetting = (RelativeLayout) itemView.findViewById(R.id.relFabSetting);
            imgShare = (TextView) itemView.findViewById(R.id.imgShare);
            imgwhatsapp = (TextView) itemView.findViewById(R.id.imgwhatsapp);
            imgDelete = (TextView) itemView.findViewById(R.id.imgDelete);
        }
    }
}
