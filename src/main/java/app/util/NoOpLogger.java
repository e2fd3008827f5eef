package app.util;

/**
 * Logger that does nothing
 */
public class NoOpLogger extends timber.log.Timber.Tree {

  /**
   * Drops every message whatever its priority, tag or throwable.
   */
  @Override
  public void log(int priority, String tag, String message, Throwable t) {

  }
}
