package app.util;

/**
 * Logger that does nothing
 */
public class NoOpLogger extends u6.a_2.b_2 {

  /**
   * Drops every message whatever its priority, tag or throwable.
   */
  @Override
  public void i(int priority, String tag, String message, Throwable t) {

  }
}
