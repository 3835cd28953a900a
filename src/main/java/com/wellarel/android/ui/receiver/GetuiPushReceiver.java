/*
 * Turns incoming push broadcasts into stored messages and status-bar notifications. onReceive
 * handles only the action value 10001, and only when no user is loaded or that user's push_set is
 * 1. It then acknowledges the message through the push SDK's PushManager and parses the payload as
 * JSON for text, title and link. It appends the text to the "messages" preference and, if that
 * write commits, posts a notification whose tap opens WebActivity for a link or MainActivity
 * otherwise.
 */
package com.wellarel.android.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类继承自BroadcastReceiver类 <br>
 */
public class GetuiPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The "message" preferences file keeps every received text in one "messages" string, with
		// each entry followed by "_".
		SharedPreferences msgPreferences = context.getSharedPreferences("message", Context.MODE_PRIVATE);
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() bundle=" + bundle.toString());

		switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传(payload)数据
				UserCenter user = RJSApplication.instance.getUserCenter();
				// With no user loaded, messages are still handled; a loaded user must have
				// push_set equal to 1.
				if(user == null || user.push_set==1){
					// 获取透传（payload）数据
					byte[] payload = bundle.getByteArray("payload");

					// 第三方回执调用接口，实际场景中需要在收到消息后，发送回执给服务器
					PushManager.getInstance().sendFeedbackMessage(context, bundle.getString("taskid"),
						bundle.getString("messageid"), 90001);
					// The raw payload text is the default content, so a payload that is not JSON
					// is stored and shown as it is, with no title or link.
					String content = new String(payload);
					String url = null;
					String title = "";
					JSONObject result_json = null;
					JSONException jex = null;
					try {
						result_json = new JSONObject(content);
					} catch (JSONException ex) {
						jex = ex;
					}
					// jex records whether parsing failed, so the field reads below run only on a
					// parsed object.
					if (jex == null) {
						try {
							if (result_json.has("msg")) {
								content = result_json.getString("msg");
							}
							if (result_json.has("url")) {
								url = result_json.getString("url");
							}
							if (result_json.has("title")) {
								title = result_json.getString("title");
							}
							// "content" is read after "msg", so it wins when both keys are
							// present: {"msg":"a","content":"b"} shows "b".
							if (result_json.has("content")) {
								content = result_json.getString("content");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// If any field read throws, the text becomes a fixed "this message has
							// no content" notice, even if "msg" was already read.
							content = "本条消息不含任何内容";
						}
					}
	
				StringBuffer tmp = new StringBuffer(msgPreferences.getString("messages",""));
				tmp.append(content+"_");
				// The notification is posted only if commit() writes the appended list to storage.
				if(msgPreferences.edit().putString("messages", tmp.toString()).commit()){
					// 以下是消息提醒
					NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					Intent intent2 = null;
					// An empty url counts as no link, so the tap opens MainActivity.
					if (url!=null && !url.equals("")) {
						intent2 = new Intent(context, WebActivity.class);
						intent2.putExtra("title", title);
						intent2.putExtra("isValidate", false);
						intent2.putExtra("website", url);
					}else{
						intent2 = new Intent(context, MainActivity.class);
					}
					// A receiver's context is not an activity, so NEW_TASK is needed to start an
					// activity from it.
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String title2 = "百川汇";
					Notification notification = new Notification(R.drawable.icon_push, title2,System.currentTimeMillis());
					// The new length of the stored string is both the request code and the
					// notification id. A message that lengthens the string therefore gets its own
					// notification instead of replacing the last one: "hi_" added to an empty list
					// gives id 3.
					PendingIntent contentIntent = PendingIntent.getActivity(context, tmp.length(), intent2,PendingIntent.FLAG_ONE_SHOT);
					/**状态栏显示情景*/
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					/**设置铃声震动等*/
					notification.defaults=Notification.DEFAULT_ALL;
					notification.setLatestEventInfo(context, title2, content,contentIntent);
					notificationMgr.notify(tmp.length(), notification);
				}
				}
				break;

			default:
				break;
		}
	}

}
