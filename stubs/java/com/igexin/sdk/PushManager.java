// Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's own calls; a plain stand-in: no push service, no messages.
package com.igexin.sdk;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The push client: its id for this app on this device, and message receipts. */
public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the push client; here there is no service to start. */
    public void initialize(Context context) {
    }

    /** The client id: made from the app's package name, so it stays the same for the app. */
    public String getClientid(Context context) {
        try {
            // An MD5 of the package name, the same on every device; Getui's client is given its id
            // by its service after initialize.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a receipt for a received message; there is no server to take it, so it is dropped. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }
}
