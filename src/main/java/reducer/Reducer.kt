package reducer

/**
 * Base of the setting screens' reducers: each event turns the current state into a new state plus
 * the one-shot effects the screen must carry out, in order; the state itself is never mutated.
 */
abstract class Reducer<State, Event, Effect> {

    data class Result<State, Effect>(
        val state: State,
        val effects: List<Effect> = emptyList(),
    )

    abstract fun reduce(currentState: State, event: Event): Result<State, Effect>

    protected fun state(state: State): Result<State, Effect> = Result(state)

    protected fun stateWithEffect(state: State, effect: Effect): Result<State, Effect> =
        Result(state, listOf(effect))

    protected fun stateWithEffects(state: State, effects: List<Effect>): Result<State, Effect> =
        Result(state, effects)

    protected fun State.withNoEffect(): Result<State, Effect> = state(this)

    protected infix fun State.withEffect(effect: Effect): Result<State, Effect> =
        stateWithEffect(this, effect)

    protected infix fun State.withEffects(effects: List<Effect>): Result<State, Effect> =
        stateWithEffects(this, effects)
}
