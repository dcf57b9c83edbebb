package me.obteno.io.feature.setting.client_setting.client_info.state

/**
 * What one reduction of a client-settings screen gives: the next state and the one-shot effects
 * the view model sends out after it.
 */
data class ReduceResult<S, F>(val state: S, val effects: List<F> = emptyList())

/**
 * Base of the client-settings reducers: a pure function from the current state and one event to
 * the next state and its effects.
 */
abstract class StateReducer<S, E, F> {

    abstract fun reduce(currentState: S, event: E): ReduceResult<S, F>

    protected fun updateState(state: S): ReduceResult<S, F> = ReduceResult(state)

    protected fun updateStateWithEffect(state: S, effect: F): ReduceResult<S, F> =
        ReduceResult(state, listOf(effect))

    protected fun updateStateWithEffects(state: S, effects: List<F>): ReduceResult<S, F> =
        ReduceResult(state, effects)
}
