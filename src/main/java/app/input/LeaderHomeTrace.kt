package app.input

/**
 * Name and attribute of the Firebase Performance trace that the leader home records once its
 * tiles have loaded (see performance.TraceNames for the app's other traces).
 */
object LeaderHomeTraceName {
    fun value(): String = "leader_home"
}

object LeaderHomeTraceAttributeKey {
    fun value(): String = "mode"
}

object LeaderHomeTraceAttributeValue {
    fun value(): String = "leader"
}
