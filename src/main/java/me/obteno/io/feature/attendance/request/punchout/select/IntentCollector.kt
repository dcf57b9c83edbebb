/*
 * Maps screen intents to side effects on the view model, which drains its intent channel with this
 * collector, so each intent shown forwards exactly one side effect.
 */
package me.obteno.io.feature.attendance.request.punchout.select

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.attendance.request.punchout.select.intent.SelectIntent

internal class IntentCollector(
    private val model: SelectViewModel
) : FlowCollector<SelectIntent> {

    override suspend fun emit(value: SelectIntent) {
        when (value) {
            // Back closes the screen without handing back a result.
            SelectIntent.ClickBack -> model.forwardSideEffect(SelectViewModel.SideEffect.Close)
            SelectIntent.ClickPunchOutNow -> model.forwardSideEffect(SelectViewModel.SideEffect.PunchOutNow)
            SelectIntent.ClickRequestPunchOut -> model.forwardSideEffect(SelectViewModel.SideEffect.NavigateRequestPunchOut)
        }
    }

}
