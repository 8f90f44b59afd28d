/*
 * Handles each intent that GcmBroadcastReceiver passes on and turns it into a status-bar
 * notification that opens NotificationActivity. The branch depends on the GCM message type. Error
 * and deleted types post a summary of the extras, while normal messages post only when they carry
 * a body under MSG_KEY. The message id from the payload serves as both the notification id and the
 * PendingIntent request code. Messages with different ids therefore stack, and a repeat of the
 * same id replaces the earlier one. The wake lock is released at the end of every call.
 */
package com.elnevo.messagefever;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.elnevo.ui.NotificationActivity;

public class GCMNotificationIntentService extends IntentService {
    public static final int notifyID = 9001;
    NotificationCompat.Builder builder;

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Empty extras skip every branch, but the wake lock below is still released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type; any other message type is ignored.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
                sendNotification(getApplicationContext(), "Send error: " + extras.toString(), "", "", "");
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
                sendNotification(getApplicationContext(), "Deleted messages on server: " + extras.toString(), "", "", "");
                // If it's a regular GCM message, do some work.
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // A regular message with no body value posts nothing. Title, id and category are
                // passed along even if they are null.
                if (extras.get(ApplicationConstants.MSG_KEY) != null) {
                    sendNotification(getApplicationContext(), (String) extras.get(ApplicationConstants.MSG_KEY), (String) extras.get(ApplicationConstants.TITLE_KEY), (String) extras.get(ApplicationConstants.MSGID_KEY), (String) extras.get(ApplicationConstants.CATID_KEY));
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Post a notification that opens NotificationActivity with the received message.
    private void sendNotification(Context context, String msg, String title, String msg_id, String cat_id) {

        Intent resultIntent = new Intent(this, NotificationActivity.class);
        resultIntent.putExtra("msg", msg);
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("msg_id", msg_id);
        resultIntent.putExtra("cat_id", cat_id);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For msg_id "17" the request code is 17, and for a null or empty id it is 0.
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same code, so the new
        // extras are the ones delivered. A non-numeric msg_id makes parseInt throw
        // NumberFormatException.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (msg_id == null || msg_id.isEmpty()) ? 0 : Integer.parseInt(msg_id), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(Html.fromHtml(msg))
                .setSmallIcon(getNotificationIcon());
        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // Combines the lights, vibrate and sound bits into a single defaults mask.
        int defaults = 0;
        defaults = defaults | Notification.DEFAULT_LIGHTS;
        defaults = defaults | Notification.DEFAULT_VIBRATE;
        defaults = defaults | Notification.DEFAULT_SOUND;
        mNotifyBuilder.setDefaults(defaults);
        // Tapping the notification removes it as well as opening the activity.
        mNotifyBuilder.setAutoCancel(true);
        // Uses the same id rule as the request code, so "17" gives 17, while null or empty gives
        // 0.
        mNotificationManager.notify((msg_id != null && !msg_id.isEmpty()) ? Integer.parseInt(msg_id) : 0, mNotifyBuilder.build());

    }

    /**
     * Android 5.0 (Lollipop) and later get R.drawable.notify, and older releases get
     * R.drawable.notification_icon.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notify : R.drawable.notification_icon;
    }
}
