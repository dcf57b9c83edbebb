/*
 * A click handler bound to one position; invoking it passes that position's id to onClick.
 */
package me.obteno.io.feature.workplace.detail.section.body

import state.VisitState

class PositionClickAction(
    val onClick: (String) -> Unit,
    val position: VisitState.VisitSuccess.PositionItem
): () -> Unit {
    override fun invoke() {
        onClick.invoke(position.id)
    }
}
