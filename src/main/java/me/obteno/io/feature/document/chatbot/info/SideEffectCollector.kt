package me.obteno.io.feature.document.chatbot.info

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/** Forwards one-time side effects of the view model to the navigation callbacks. */
class SideEffectCollector(
    private val close: () -> Unit,
    private val navigatePDFViewer: (Context, String, String) -> Unit,
    private val context: Context
) : FlowCollector<ChatBotInfoViewModel.Action> {
    /**
     * Runs inside the LaunchedEffect coroutine, so callbacks fire on the composition's dispatcher,
     * one effect at a time.
     */
    override suspend fun emit(value: ChatBotInfoViewModel.Action) {
        handleSideEffect(value)
    }

    private fun handleSideEffect(effect: ChatBotInfoViewModel.Action) {
        // The when covers both Action cases, so adding a new case means adding a branch here.
        when (effect) {
            ChatBotInfoViewModel.Action.Close -> close()
            is ChatBotInfoViewModel.Action.NavigatePDFViewer -> navigatePDFViewer(
                context,
                effect.path,
                effect.fileName
            )
        }
    }
}
