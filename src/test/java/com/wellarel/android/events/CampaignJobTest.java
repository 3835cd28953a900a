/*
 * Drives the campaign screen into shake-to-win and checks one draw. Robolectric shadows replace
 * the hardware: an accelerometer is registered, the button sound is given a length, and the media
 * player the app creates is captured. The app's worker threads, found by class name, show how far
 * the flow has got where the screen alone does not.
 */
package com.wellarel.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.ActivitiesActivity;
import com.wellarel.android.ui.listener.ShackActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** The campaign page opens shake-to-win; a shake plays the sound and the draw wins a prize or none. */
@RunWith(AppTestRunner.class)
public class CampaignJobTest {

	/** The app's threads of one class now running. */
	private static Set<Thread> threads(String simpleName) {
		Set<Thread> found = new HashSet<>();
		// Matches on simple class name among all live threads, so any such thread counts, whatever
		// created it.
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getClass().getSimpleName().equals(simpleName)) found.add(t);
		return found;
	}

	@Test
	public void campaignOpensShakeToWinAndAShakeDraws() throws Exception {
		Users.login(Users.register());
		Context app = AppHost.app();
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// The raw sound gets a 300 ms duration and no preparation delay, so its end is reached
		// within the 400 ms idle below.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.button_6a),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// Keeps the shadow of the player the app creates, so its state can be read and its
		// completion replayed.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);

		Activity campaign = AppHost.start(new Intent(app, ActivitiesActivity.class));
		View enter = campaign.findViewById(R.id.tv_action_enter);
		assertTrue(AppHost.waitFor(() -> enter.getVisibility() == View.VISIBLE, 10000));
		enter.performClick();
		assertTrue(campaign.isFinishing());

		Activity shake = Users.next(ShackActivity.class);
		// The shake screen takes shakes once its countdown thread runs.
		assertTrue(AppHost.waitFor(() -> !threads("CountdownThread").isEmpty(), 10000));
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 15f, 0f, 9.8f }).build());
		AppHost.idle();
		// The shake vibrates for 200 ms and starts the sound.
		assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(player[0].getState() == ShadowMediaPlayer.State.STARTED || player[0].getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player[0].getState());

		// When the sound ends the app asks the server for a draw one time in five, else it waits
		// and lets the user shake again. The sound's end is replayed until a draw is asked for.
		boolean drawn = threads("PrizeSoundThread").isEmpty();
		for (int k = 0; k < 60 && !drawn; k++) {
			Set<Thread> waiting = threads("PrizeSoundThread");
			player[0].invokeCompletionListener();
			// A draw was asked for when this replay started no PrizeSoundThread beyond those
			// already running; 60 replays bound the loop.
			drawn = waiting.containsAll(threads("PrizeSoundThread"));
		}
		assertTrue(drawn);
		TextView status = shake.findViewById(R.id.prize_status_text);
		CharSequence prompt = status.getText();
		// Within 10000 ms, either the winning text shows or a NoPrizeThread runs.
		assertTrue(AppHost.waitFor(() -> "恭喜您中奖啦".equals(status.getText().toString()) || !threads("NoPrizeThread").isEmpty(), 10000));
		boolean won = "恭喜您中奖啦".equals(status.getText().toString());
		assertEquals(won, shake.findViewById(R.id.prize_img).getVisibility() == View.VISIBLE);
		// With no win, the status keeps the prompt it had before the draw.
		if (!won) assertEquals(prompt, status.getText());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing() || !threads("PrizeSoundThread").isEmpty());

		// Cleared so that the next started activity is the share chooser.
		shadowOf(AppHost.app()).clearNextStartedActivities();
		shake.findViewById(R.id.shake_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(AppHost.app()).getNextStartedActivity().getAction());
	}
}
