/*
 * Maps a network state entry to State, passing id and name by position in that order.
 */
package app.mapper3

import me.obteno.data.network.model.workplace.WorkplaceStateDto
import me.obteno.io.shared.state.State

fun WorkplaceStateDto.Info.toState(): State{
    return State(
        this.stateId,
        this.stateName
    )
}
