package performance

/**
 * Attribute keys put on the app's Firebase Performance traces: which screen a trace was taken on.
 */
object TraceKeys {
    fun screen(): String = "screen"
}
