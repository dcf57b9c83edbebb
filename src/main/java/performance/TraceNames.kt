package performance

/**
 * Names of the app's Firebase Performance traces: the intro screen's start-up, and loading the
 * user's attendance state on the staff home.
 */
object TraceNames {
    fun introTraceName(): String = "intro"

    fun userState(): String = "user_state"
}
