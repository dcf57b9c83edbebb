package performance

/**
 * Attribute values put on the app's Firebase Performance traces: the staff screen.
 */
object TraceValues {
    fun staff(): String = "staff"
}
