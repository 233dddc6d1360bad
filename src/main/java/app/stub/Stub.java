/*
 * Holds a single method, fail, which ignores its argument and always throws a NullPointerException
 * via throw null.
 */
package app.stub;

public class Stub {
  public void fail(int arg) {
    throw null;
  }
}
