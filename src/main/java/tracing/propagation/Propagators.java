/*
 * Gives access to the binary propagation format, with a shared no-op instance: getDefault returns
 * NOOP, whose getBinaryFormat returns BinaryFormat's shared no-op format.
 */
package tracing.propagation;

public abstract class Propagators {
  /**
   * Returns the {@link BinaryFormat}.
   */
  public abstract BinaryFormat getBinaryFormat();

  public static final Propagators.NoopPropagators NOOP = new Propagators.NoopPropagators();

  /**
   * No-op implementations of {@code Propagators}.
   */
  public static final class NoopPropagators extends Propagators {
    @Override
    public BinaryFormat getBinaryFormat() {
      return BinaryFormat.getDefault();
    }
  }

  public static Propagators getDefault() {
    return NOOP;
  }
}
