/*
 * Handles Rong push notification events. It records "arrive" and "click" stat events for pushes
 * that carry a record id. For pushes whose push flag is "true", it builds its own system
 * notification or opens the app itself. onNotificationMessageArrived logs the event and passes
 * flagged pushes to dispatchMessage. dispatchMessage reads the content type and calls
 * showNotification, first loading a large icon on a worker thread when an online push names a
 * media URL. onNotificationMessageClicked logs the click and, for flagged pushes, starts
 * LauncherActivity in a new task.
 */
package com.fensara.live.biz.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.launcher.LauncherActivity;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.logger.IMPushEventLog;
import com.fensara.live.utils.logger.LogType;

import io.agora.rtc.R;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ImPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "ImPushMessageReceiver";
    public static final int defaultCode = 0;

    /**
     * Returns the push's recordId, or an empty string when the message is null, its push data is
     * empty or not JSON, or it has no recordId. For example, push flag "false" with recordId "r1"
     * logs (type, "r1", targetId, "online_background") and returns "r1".
     */
    public final String logPushEvent(final String type, final PushNotificationMessage message) {
        String recordIdValue = "";
        if (message != null) {
            if (!TextUtils.isEmpty(message.getPushData())) {
                try {
                    String extra = message.getPushData();
                    JSONObject object2 = new JSONObject(extra);
                    // A missing key throws here and is caught below, leaving the empty default.
                    recordIdValue = object2.getString("recordId");
                } catch (JSONException e) {
                    LogUtil.getInstance().debug(TAG, e.toString());
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(recordIdValue)) {
                String status = "";
                // A null push flag is not "true", so it is logged as "online_background".
                if ("true".equals(message.getPushFlag())) {
                    status = "offline";
                    StatHelper.getInstance().log(LogType.IMPushEvent, new IMPushEventLog(type, recordIdValue, message.getTargetId(), status));
                } else {
                    status = "online_background";
                    StatHelper.getInstance().log(LogType.IMPushEvent, new IMPushEventLog(type, recordIdValue, message.getTargetId(), status));
                }
                LogUtil.getInstance().debug(TAG, "ImPush " + type + ":" + recordIdValue + " -status:" + message.getPushFlag());
            }
        }
        return recordIdValue;
    }

    /**
     * Posts a notification titled with the app name and showing the push content. Every call uses
     * notification id 1, so each new push replaces the one before it.
     */
    public final void showNotification(Context context, PushNotificationMessage message, Bitmap bitmap, int jumpType, String recordId) {
        // 获取通知管理器对象
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, LauncherActivity.class); // 点击通知可以跳转的页面
        // DEFAULT means no jump target, so the extra is left out rather than sent as 999.
        if (jumpType != ImPushManager.IMJumpType.DEFAULT) {
            intent.putExtra("jumpType", jumpType);
        }
        if (!TextUtils.isEmpty(recordId)) {
            intent.putExtra("recordId", recordId);
        }
        intent.putExtra("targetId", message.getTargetId());
        // FLAG_IMMUTABLE exists from API 23. FLAG_UPDATE_CURRENT matters because request code 0
        // and the same target make every call reuse one PendingIntent, whose extras are replaced
        // with those of the latest push.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags);
        Notification notification;
        // Notification channels exist only from API 26, so older devices build without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(context.getString(R.string.app_name)).setContentText(message.getPushContent())
                    .setSmallIcon(com.mingu.live.R.drawable._ic_launcher)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);

            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }

            notification = builder.build();
        } else {
            // Runs on every notification; re-creating an existing channel id does not add a second
            // channel.
            NotificationChannel channel = new NotificationChannel("channel_01", "im_push", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            // 绑定channel
            NotificationCompat.Builder builderCompat = null;
            builderCompat = new NotificationCompat.Builder(context, "channel_01");
            builderCompat.setContentTitle(context.getString(R.string.app_name));
            builderCompat.setContentText(message.getPushContent());
            builderCompat.setSmallIcon(com.mingu.live.R.drawable._ic_launcher);
            builderCompat.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            builderCompat.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            builderCompat.setAutoCancel(true);
            // setContentInten表示跳转启动新的Activity
            builderCompat.setContentIntent(pendingIntent);

            if (bitmap != null) {
                builderCompat.setLargeIcon(bitmap);
            }
            notification = builderCompat.build();
        }

        // 通知管理器要开启通知的方法
        notificationManager.notify(1, notification);

    }

    /**
     * Reads contentType from the push data. When there is no data or no contentType, no
     * notification is shown. Special offers post at once with no icon and no jump type. Online
     * pushes need the "openWay" and "mediaUrl" keys; if either is missing, a JSONException is
     * caught at the end and nothing is posted.
     */
    public final void dispatchMessage(final Context context, final PushNotificationMessage message, String recordId) {
        try {
            JSONObject object = null;
            String contentType = null;
            if (!TextUtils.isEmpty(message.getPushData())) {
                object = new JSONObject(message.getPushData());
                contentType = object.getString("contentType");
            }

            if (!TextUtils.isEmpty(contentType)) {
                switch (contentType) {
                    case ImPushManager.IMPushType.SPECIAL_OFFER:
                        showNotification(context, message, null, ImPushManager.IMJumpType.DEFAULT, recordId);
                        break;
                    case ImPushManager.IMPushType.ONLINE_PUSH:
                        // openWay becomes the jumpType extra on the launch intent.
                        int openWay = object.getInt("openWay");
                        String mediaUrl = object.getString("mediaUrl");
                        if (!TextUtils.isEmpty(mediaUrl)) {
                            // The blocking Glide get must run off the calling thread, so the
                            // notification is posted after dispatchMessage has already returned.
                            new Thread(new Runnable() {
                                public void run() {
                                    FutureTarget target = null;
                                    Bitmap bitmap = null;
                                    try {
                                        target = Glide.with(context).asBitmap()
                                                .load(OssGlideUrl.Companion.fromUrl(mediaUrl))
                                                .submit();
                                        bitmap = (Bitmap) target.get(); // 阻塞方法，所以在子线程中
                                    } catch (Exception e) {
                                        // Without the image the notification still shows, with no large icon.
                                        e.printStackTrace();
                                    }
                                    // Nothing outside catches on this thread, so a failure here is only printed.
                                    try {
                                        showNotification(context, message, bitmap, openWay, recordId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (target != null) {
                                            // Releases the Glide request only after the
                                            // notification has been built and posted.
                                            Glide.with(context).clear(target);
                                        }
                                    }
                                }
                            }).start();
                        } else {
                            // With no media URL, the notification is posted right away without a
                            // large icon.
                            showNotification(context, message, null, openWay, recordId);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        // 消息送达通知
        try {
            // Logging comes before the null check because logPushEvent accepts a null message.
            String recordId = logPushEvent("arrive", message);

            if (message != null) {
                // Only flagged pushes are handled here, returning true; all others return false.
                if ("true".equals(message.getPushFlag())) {
                    // 走首页唤起特殊处理
                    dispatchMessage(context, message, recordId);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LogUtil.getInstance().debug(TAG, e.toString());
            e.printStackTrace();
        }
        // Reached only after an exception, which reports the push as not handled.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        // 消息点击通知
        try {
            logPushEvent("click", message);

            if (message != null) {
                // Non-flagged clicks are logged but left unhandled, returning false.
                if ("true".equals(message.getPushFlag())) {
                    // 走首页唤起特殊处理
                    Intent intent = new Intent(context, LauncherActivity.class);
                    // ACTION_MAIN with CATEGORY_LAUNCHER makes this start look like a launcher
                    // tap.
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Needed because the receiver's context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LogUtil.getInstance().debug(TAG, e.toString());
            e.printStackTrace();
        }
        return false;
    }
}
