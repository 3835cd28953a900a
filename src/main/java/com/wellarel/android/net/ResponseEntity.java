package com.wellarel.android.net;

/**
 * The server's reply to a failed call, as handed to a failure callback beside its message.
 */
public class ResponseEntity {
}
