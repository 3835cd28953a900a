/*
 * Detects a shake from accelerometer samples. While the activity allows shaking, it vibrates
 * briefly and posts message 10 so the shake effect runs on the main thread.
 */
package com.wellarel.android.ui.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

class ShakeSensorListener implements SensorEventListener {
    final ShackActivity activity;

    ShakeSensorListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1];

        int medumValue = 13;
        // Readings are in m/s², and z is not checked, so gravity on a phone lying flat does not
        // count. A single x or y reading past 13 either way triggers; e.g. x = -14 passes through
        // Math.abs.
        if (Math.abs(x) > medumValue || Math.abs(y) > medumValue) {
            if (activity.shakeEnabled) {
                activity.vibrator.vibrate(200);
                Message msg = new Message();
                msg.what = 10;
                activity.handler.sendMessage(msg);
            }

        }
    }
}
