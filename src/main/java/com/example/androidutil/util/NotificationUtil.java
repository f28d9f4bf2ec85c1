/*
 * Posts and cancels notifications by integer id through NotificationManager. Posting again with
 * the same id replaces the earlier notification, and the cancel methods remove one id or all of
 * this app's notifications.
 */
package com.example.androidutil.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * 通知栏设置
 */
public class NotificationUtil {

	public static void sendNotification(Context context, int notifyId) {
		// 获取NotificationManager实例
		NotificationManager manger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Besides its channel and icon, the notification carries only a sound: the URI of the
		// current default ringtone.
		Notification notification = newNotification(context, manger);
		// 指定声音
		notification.sound = getSystemDefultRingtoneUri(context);
		// 发出消息
		manger.notify(notifyId, notification);
	}

	public static void cancelNotification(Context context, int notifyId) {
		NotificationManager manger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manger.cancel(notifyId);
	}

	private static Notification newNotification(Context context, NotificationManager manger) {
		// Current platforms drop a notification that has no channel or small icon.
		String channelId = context.getPackageName();
		manger.createNotificationChannel(new NotificationChannel(channelId, channelId,
				NotificationManager.IMPORTANCE_DEFAULT));
		return new Notification.Builder(context, channelId)
				.setSmallIcon(android.R.drawable.ic_dialog_info).build();
	}

	private static Uri getSystemDefultRingtoneUri(Context context) {
		// Uses the ringtone type, so this is the phone ringtone setting, not the notification
		// sound.
		return RingtoneManager.getActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_RINGTONE);
	}
	
	public static void sendNotificationSlient(Context context,int notifyId){
		// 获取NotificationManager实例  
		NotificationManager manger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the system default sound and vibration rather than a specific URI, so the posted
		// notification still plays sound and vibrates.
		Notification notification = newNotification(context, manger);
		// 默认声音和振动  
		notification.defaults = Notification.DEFAULT_SOUND  
		        | Notification.DEFAULT_VIBRATE;  
		// 发出消息  
		manger.notify(notifyId, notification); 
	}
	
	public static void cancelAllNotification(Context context){
		NotificationManager manger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manger.cancelAll();
	}
	
	
	
	
	
}
