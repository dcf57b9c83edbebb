package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.text.TextLayoutResult

/** Text layout callback used by the schedule card's overtime item. */
internal object ScheduleCardOverTimeItemClosure1x1 : (TextLayoutResult) -> Unit {

    /**
     * Handed the text layout result of the overtime item and passes it on to f().
     */
    override fun invoke(textLayoutresult: TextLayoutResult) {
        textLayoutresult.f()
    }
}
