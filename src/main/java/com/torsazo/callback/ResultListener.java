package com.torsazo.callback;

/**
 * Receives the outcome of one HttpPoster post.
 */
public interface ResultListener {
  /** The body of a 200 response. */
  void onSuccess(String content);

  /** Any other status code, as text. */
  void onStatusError(String statusCode);

  /** An exception raised while posting or inside onSuccess / onStatusError. */
  void onException(Exception e);
}
