package metrics

/**
 * The resign exceptions (me.obteno.core.common.legacy_config.exception.resign) implement this
 * beside Throwable; they use no members of it, so it holds none.
 */
interface Metrics
