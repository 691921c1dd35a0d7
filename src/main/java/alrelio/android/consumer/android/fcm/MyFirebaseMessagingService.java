/*
 * Receives push messages and turns each into an on-screen notification, an app event or a
 * diagnosis run. Each message is first injected with a DataManager, then copied into a Bundle for
 * CleverTap. CleverTap pushes go to CleverTap's own builder. Any other push has its "message" JSON
 * parsed into a type, a text and optional IDs, and onMessageReceived picks one handler. The
 * diagnosis fields are written by openDiagnosis and read by openBottomSheet or by the work request
 * built in the same call.
 */
package alrelio.android.consumer.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.NotificationInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import oppo.consumer.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.AppComponentImpl;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.WorkScheduler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * Package-private so MyFirebaseMessagingService_MembersInjector can assign it; it is null
	 * until the injection at the start of onMessageReceived.
	 */
	DataManager dataManager;
	private boolean isDiagnosisUserPrompted;
	private int diagnosisType;
	private int diagnosisSourceKey;

	@Override public void onMessageReceived(RemoteMessage remoteMessage) {
		Logger.d("TRADEIN onMessageReceived");
		// The component is rebuilt and injected on every message, before any handler runs, because
		// showTrackRequestNotification reads dataManager.
		AppComponentImpl.builder()
					.activityModule(new ActivityModule(null))
					.appComponent(((AlrelioApp)getApplicationContext()).getComponent())
					.build()
					.inject(this);

		// Zero means "not sent"; the track-request branch needs both IDs to be non-zero.
		int receivedConsumerServiceRequestID = 0;
		int receivedConsumerProductID = 0;

		Logger.i("From : " + remoteMessage.getFrom(), new Object[0]);

		Logger.i("Remote message : " + new Gson().toJson(remoteMessage.getData()), new Object[0]);

		Map<String, String> data = remoteMessage.getData();
		String notification = "";
		String notificationType = "";

		try {

			// An empty data map shows nothing and logs nothing further.
			if(data.size() > 0) {
				Bundle extras = new Bundle();
				// Every data entry becomes a string extra, because CleverTap's detection and
				// builder both take a Bundle.
				for (Map.Entry<String, String> entry : data.entrySet()) {
					extras.putString(entry.getKey(), entry.getValue());
				}

				// check for CT Push
				NotificationInfo notificationInfo = CleverTapAPI.getNotificationInfo(extras);
				Logger.i("NotificationInfo: " + notificationInfo.toString(), new Object[0]);
				if(notificationInfo.fromCleverTap){
					// CleverTap Push
					showCleverTapNotification(extras);
				}
				else {
					// Non-CleverTap push
					String message = data.get("message");
					// A non-CleverTap push without a "message" key is dropped silently.
					if (message == null)
						return;
					// Malformed JSON throws JSONException, which the catch at the end only logs,
					// so no notification appears.
					JSONObject json = new JSONObject(message);

					// A missing key leaves "", which matches no named type and reaches the final
					// plain-notification branch unless both IDs are set.
					if (json.has("Notification"))
						notification = json.getString("Notification");

					if (json.has("NotificationType"))
						notificationType = json.getString("NotificationType");

					if (json.has("Parameters")) {
						JSONObject jsonParams = json.getJSONObject("Parameters");
						if (jsonParams.has("ConsumerServiceRequestID"))
							receivedConsumerServiceRequestID = jsonParams.getInt("ConsumerServiceRequestID");

						if (jsonParams.has("ConsumerProductID"))
							receivedConsumerProductID = jsonParams.getInt("ConsumerProductID");
					}

					// Type names are matched ignoring case, and the order matters: Marketing,
					// Loyalty and diagnosis win even when IDs are present.
					if (notificationType.equalsIgnoreCase("Marketing")) {
						showNotification(getString(R.string.app_name), notification);
					} else if (notificationType.equalsIgnoreCase("Loyalty")) {
						showNotification(getString(R.string.app_name), notification);
					} else if (notificationType.equalsIgnoreCase("Initiate diagnosis")) {
						String[] customDiagnosis = new String[]{};
						// This branch needs "Parameters"; without it getJSONObject throws
						// JSONException, and no diagnosis starts.
						JSONObject jsonParams = json.getJSONObject("Parameters");
						boolean isPrompt = false;
						boolean isFull = false;

						if (jsonParams.has("prompt"))
							isPrompt = jsonParams.getBoolean("prompt");

						if (jsonParams.has("full"))
							isFull = jsonParams.getBoolean("full");

						if (jsonParams.has("CustomDiagnosis")) {
							JSONArray diagnosisJsonArray = jsonParams.getJSONArray("CustomDiagnosis");
							Logger.d("Diagnosis : " + new Gson().toJson(diagnosisJsonArray));

							List<String> diagnosisArr = new ArrayList<String>();

							// Each array element is cast to String, so the array must hold JSON
							// strings only.
							for (int i = 0; i < diagnosisJsonArray.length(); i++) {
								diagnosisArr.add((String) diagnosisJsonArray.get(i));
							}

							customDiagnosis = diagnosisArr.toArray(new String[diagnosisArr.size()]);
							Logger.d("Tests " + new Gson().toJson(customDiagnosis));
						}

						openDiagnosis(isPrompt, isFull, customDiagnosis);
					} else if (receivedConsumerServiceRequestID != 0 && receivedConsumerProductID != 0) {
						showTrackRequestNotification(notificationType, notification, receivedConsumerServiceRequestID, receivedConsumerProductID);
					} else if (notificationType.equalsIgnoreCase("TradeInRecycle")) {
						Logger.d("TRADEIN TradeInRecycle");
						// No notification is shown; the type is only published on the event bus.
						saveTradeInNotification(notificationType);
					} else {
						showNotification(getString(R.string.app_name), notification);
					}
				}
			}
		} catch (JSONException e) {
			Logger.d(e.getLocalizedMessage());
		}
	}

	/**
	 * Title and message are both the app name, on the same "alrelio_general" channel id that the
	 * local builders use.
	 */
	private void showCleverTapNotification(Bundle extras) {
		final String appName = getString(R.string.app_name);
		final String msg = getString(R.string.app_name);
		// Creates the channel group and the channels before createNotification builds the
		// notification from the extras. This runs on each CleverTap push.
		CleverTapAPI.createNotificationChannelGroup(getApplicationContext(), "alrelio_general", "default");
		CleverTapAPI.createNotificationChannel(getApplicationContext(), appName, msg, "CleverTap Push Notification", 5, "alrelio_general", true);
		CleverTapAPI.createNotificationChannel(getApplicationContext(), appName, msg, "CleverTap Push Notification", 5, true);
		CleverTapAPI.createNotification(getApplicationContext(), extras);
	}

	private void saveTradeInNotification(String notificationType) {
		// Subscribers listening for "tradeInNotification" on RxEventBus receive the type string.
		RxEventBus.emit("tradeInNotification", notificationType);
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void showNotification(String title, String messageBody) {
		// The "isNotification" extra marks a splash launch from a tap. CLEAR_TOP reuses an
		// existing splash instance and clears activities above it.
		Intent intent = new Intent(this, SplashActivity.class);
		intent.putExtra("isNotification", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 and FLAG_ONE_SHOT make the intent usable for a single tap.
		PendingIntent pendingIntent = PendingIntent
				.getActivity(this, 0 /* Request code */, intent,
						PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Built on the "alrelio_general" channel id shared by all three local builders.
		// BigTextStyle shows long texts in full when expanded.
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, "alrelio_general")
						.setSmallIcon(oppo.consumer.android.R.drawable.ic_small_icon)
						.setColor(androidx.core.content.ContextCompat.getColor(this, oppo.consumer.android.R.color.colorPrimary))
						.setLargeIcon(BitmapFactory.decodeResource(getResources(),
								oppo.consumer.android.R.mipmap.ic_launcher))
						.setContentTitle(title)
						.setContentText(messageBody)
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(messageBody))
						.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is used by every local builder here, so each new local notification
		// replaces the one shown before it.
		if(notificationManager != null)
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
	}

	/**
	 * Used only as the fallback of showTrackRequestNotification. Unlike showNotification, it sets
	 * no "isNotification" extra, and NEW_TASK with CLEAR_TASK starts the splash in a fresh task.
	 */
	private void showDefaultNotification(String title, String messageBody) {
		Intent i = new Intent(this, SplashActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, "alrelio_general")
						.setSmallIcon(oppo.consumer.android.R.drawable.ic_small_icon)
						.setColor(androidx.core.content.ContextCompat.getColor(this, oppo.consumer.android.R.color.colorPrimary))
						.setLargeIcon(BitmapFactory.decodeResource(getResources(),
								oppo.consumer.android.R.mipmap.ic_launcher))
						.setContentTitle(title)
						.setContentText(messageBody)
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(messageBody))
						.setContentIntent(contentIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(notificationManager != null)
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void showTrackRequestNotification(String title, String messageBody, int receivedConsumerServiceRequestID, int receivedConsumerProductID) {
		// A user id of 0, or either request ID of 0, gives a plain splash notification instead of
		// a deep link. The title passed in is the notification type, not the app name.
		if(dataManager.getUserId() == 0 || receivedConsumerProductID == 0 || receivedConsumerServiceRequestID == 0) {
			showDefaultNotification(title, messageBody);
			return;
		}

		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request code
		// 0, so a tap opens the latest request and product IDs.
		PendingIntent pendingIntent = PendingIntent
				.getActivity(this, 0 /* Request code */,
						TrackRequestActivity.newIntentById(this, receivedConsumerServiceRequestID, receivedConsumerProductID, "TrackNotifications", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "Track a Request"),
						PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, "alrelio_general")
						.setSmallIcon(oppo.consumer.android.R.drawable.ic_small_icon)
						.setColor(androidx.core.content.ContextCompat.getColor(this, oppo.consumer.android.R.color.colorPrimary))
						.setLargeIcon(BitmapFactory.decodeResource(getResources(),
								oppo.consumer.android.R.mipmap.ic_launcher))
						.setContentTitle(title)
						.setContentText(messageBody)
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(messageBody))
						.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(notificationManager != null)
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
	}

	/**
	 * We received a push notification to start diagnosis
	 */
	private void openDiagnosis(boolean isPrompt, boolean full, String[] customDiagnosis) {
		// Group names from the push are expanded into feature names by DiagnosisUtils. An empty or
		// null array leaves the list empty.
		ArrayList<String> customDiagnosisTests = new ArrayList<>();
		if (customDiagnosis != null && customDiagnosis.length != 0) {
			customDiagnosisTests.addAll(DiagnosisUtils.getFeatureNamesForGroups(Arrays.asList(customDiagnosis)));
		}
		Logger.i("openDiagnosis called", new Object[0]);
		// Both paths below use source key 2.
		diagnosisSourceKey = 2;

		// With "prompt", the user is asked through a bottom sheet. Without it, the diagnosis is
		// queued as background work right away.
		if (isPrompt) {
			isDiagnosisUserPrompted = true;
			openBottomSheet(full, customDiagnosisTests);
			Logger.i("diagnosis", "full prompt called");
		} else {
			isDiagnosisUserPrompted = false;
			Logger.i("diagnosis", "custom diagnosis called");
			// full gives diagnosisType 1, otherwise 2. The prompt path instead sets the type in
			// openBottomSheet from the test list.
			if (full) {
				diagnosisType = 1;
			} else {
				diagnosisType = 2;
			}
			// The work request carries the values just set in the fields, with "firebase" as the
			// second argument.
			WorkScheduler.enqueueDiagnosis(new androidx.work.Data.Builder()
					.putStringArray("customDiagnosisTests", customDiagnosisTests.toArray(new String[customDiagnosisTests.size()]))
					.putBoolean("isDiagnosisUserPrompted", isDiagnosisUserPrompted)
					.putInt("diagnosisSourceKey", diagnosisSourceKey)
					.putInt("diagnosisType", diagnosisType)
					.build(), "firebase");
		}
	}

	/**
	 * Reads diagnosisSourceKey, so it must run after openDiagnosis sets it.
	 */
	private void openBottomSheet(boolean isFull, ArrayList<String> diagnosisTests) {
		if(diagnosisTests == null)
			diagnosisTests = new ArrayList<>();

		// Example: tests ["battery"] give type 2 (custom), and an empty list gives type 1,
		// whatever isFull is.
		if (diagnosisTests.size() > 0) {
			diagnosisType = 2;
		} else {
			diagnosisType = 1;
		}

		Intent bottomSheetIntent = BottomSheetActivity.createIntent(getBaseContext(), diagnosisTests, diagnosisSourceKey, diagnosisType);
		startActivity(bottomSheetIntent);
	}

	/**
	 * Called when a new FCM registration token is issued; stores it.
	 */
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		Logger.d("<<<<< FCMToken >>>>>>>>");
		Logger.d("Refreshed token received");
		// The refreshed token replaces any stored value under "pushToken".
		AppUtils.saveAlrelioPref(getApplication(), "pushToken", token);
	}
}
