package tracing.propagation;

import tracing.SpanContext;
import tracing.internal.Checks;

/**
 * Pluggable codec for turning a SpanContext into bytes and back; NOOP is the shared instance
 * returned by getDefault.
 */
public abstract class BinaryFormat {
  /** Serializes the {@link SpanContext} to the on-the-wire representation. */
  public abstract byte[] toBytes(SpanContext spanContext);

  /** Deserializes the {@link SpanContext} from the on-the-wire representation. */
  public abstract SpanContext fromBytes(byte[] bytes);

  public static final BinaryFormat.NoopBinaryFormat NOOP = new BinaryFormat.NoopBinaryFormat();

  /**
   * No-op implementations of {@code BinaryFormat}.
   */
  public static final class NoopBinaryFormat extends BinaryFormat {
    @Override
    public byte[] toBytes(SpanContext spanContext) {
      // The null check is still enforced so callers fail the same way as with a real format.
      Checks.checkNotNull(spanContext, "spanContext");
      // A fresh empty array per call, so callers may keep or change it.
      return new byte[0];
    }

    @Override
    public SpanContext fromBytes(byte[] bytes) {
      Checks.checkNotNull(bytes, "bytes");
      // Any non-null input, even an empty array, yields the invalid context.
      return SpanContext.INVALID;
    }
  }

  /**
   * Returns a No-op implementations of {@code BinaryFormat}.
   */
  public static BinaryFormat getDefault() {
    return NOOP;
  }
}
