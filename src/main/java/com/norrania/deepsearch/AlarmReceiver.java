/*
 * Posts one sale notification per alarm broadcast, with a title and message chosen by the current
 * weekday. onReceive loads seven titles and seven messages from string resources and picks one
 * pair by day of week. On Android 8.0 and later it creates a high-importance channel first, then
 * posts the notification. Tapping the notification opens MainActivity with the openDiscountDialog
 * extra set to true.
 */
package com.norrania.deepsearch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

@SuppressWarnings("all")
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("Alarm","Serene Alarm Received");

        // Both arrays hold seven entries in the same order, Sunday first, because they are indexed
        // by DAY_OF_WEEK minus one; an array with fewer entries would throw on the later weekdays.
        String[] discountTitles = {
                context.getString(R.string.discount_title_1),
                context.getString(R.string.discount_title_2),
                context.getString(R.string.discount_title_3),
                context.getString(R.string.discount_title_4),
                context.getString(R.string.discount_title_5),
                context.getString(R.string.discount_title_6),
                context.getString(R.string.discount_title_7)
        };

        String[] discountMessages = {
                context.getString(R.string.discount_message_1),
                context.getString(R.string.discount_message_2),
                context.getString(R.string.discount_message_3),
                context.getString(R.string.discount_message_4),
                context.getString(R.string.discount_message_5),
                context.getString(R.string.discount_message_6),
                context.getString(R.string.discount_message_7)
        };

        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the device's default time zone. A
        // Wednesday gives 4, so index 3 selects discount_title_4 and discount_message_4.
        int currentDate = cal.get(Calendar.DAY_OF_WEEK);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("openDiscountDialog", true);
        // FLAG_ONE_SHOT lets this intent be sent only once. Request code 209 is also used as the
        // notification id below.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 209, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        String notificationId = "Sale Notifications";

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Here we build our android notification channel //
        String notificationTitle = context.getString(R.string.notification_channel_name) + ": " + context.getString(R.string.notification_channel_desc);
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // change its importance or sound, so later alarms keep the settings from the first
        // creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(notificationId, notificationTitle, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setShowBadge(true);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Here we created a android notification //
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationId)
                .setSmallIcon(R.drawable.saledrawable) // small icon of your app
                .setColor(context.getResources().getColor(R.color.colorPrimaryDark)) // background color of the icon
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.discount_notif)) // big icon in the notification draw
                .setContentTitle(discountTitles[currentDate - 1])
                .setContentText(discountMessages[currentDate - 1])
                .setStyle(new NotificationCompat.BigTextStyle().bigText(discountMessages[currentDate - 1]))
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(0)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setOngoing(false)
                .setAutoCancel(true);

        // Reusing id 209 replaces the previous sale notification instead of adding another.
        // Auto-cancel removes it when the user taps it.
        mNotificationManager.notify(209, notificationBuilder.build());
    }
}
