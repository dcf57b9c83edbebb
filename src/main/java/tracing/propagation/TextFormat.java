/*
 * Injects a SpanContext into any carrier object through a Setter supplied by the caller, so the
 * format never needs to know the carrier's type.
 */
package tracing.propagation;

import tracing.SpanContext;
import tracing.internal.Checks;

public abstract class TextFormat {
  public abstract void inject(SpanContext spanContext, Object carrier, Setter setter);

  public abstract static class Setter {
    /**
     * Writes one key and value into the carrier; the carrier's type is left to the caller and the
     * Setter together.
     */
    public abstract void put(Object carrier, String key, String value);
  }

  /**
   * One shared no-op instance serves every caller, since it holds no state.
   */
  public static final TextFormat.NoopTextFormat NOOP = new TextFormat.NoopTextFormat();

  /**
   * No-op implementations of {@code TextFormat}.
   */
  public static final class NoopTextFormat extends TextFormat {
    @Override
    public void inject(SpanContext spanContext, Object carrier, Setter setter) {
      Checks.checkNotNull(spanContext, "spanContext");
      Checks.checkNotNull(carrier, "carrier");
      Checks.checkNotNull(setter, "setter");
    }
  }
}
