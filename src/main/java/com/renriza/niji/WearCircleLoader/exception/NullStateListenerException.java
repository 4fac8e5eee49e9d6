package com.renriza.niji.WearCircleLoader.exception;

/**
 * <b>Title:</b> NullStateListenerException<br>
 * This is a exception class provided to indicate that listener is not set before use.
 */
public class NullStateListenerException extends RuntimeException {

  /**
   * Unchecked, so callers are not forced to declare or catch it.
   */
  public NullStateListenerException() { }

}
