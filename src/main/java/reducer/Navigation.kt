package reducer

/**
 * Base of the operator screen's reducer: each event turns the current state into the next state
 * plus the one-shot events the screen must carry out, in list order; the state is never mutated.
 */
abstract class Navigation<State, Event, Effect> {

    data class ReduceResult<State, Effect>(
        val state: State,
        val effects: List<Effect> = emptyList(),
    )

    abstract fun reduce(currentState: State, event: Event): ReduceResult<State, Effect>

    protected fun reduceState(currentState: State): ReduceResult<State, Effect> =
        ReduceResult(currentState)

    protected fun reduceWithEvent(currentState: State, nextEvent: Effect): ReduceResult<State, Effect> =
        ReduceResult(currentState, listOf(nextEvent))

    protected fun reduceWithEvents(currentState: State, nextEvents: List<Effect>): ReduceResult<State, Effect> =
        ReduceResult(currentState, nextEvents)
}
