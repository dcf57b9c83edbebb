/*
 * One label type per kind of schedule change: time, rest, workplace or memo. Each kind pairs a
 * fixed drawable with the change's text.
 */
package me.obteno.io.feature.schedule.history

import androidx.annotation.DrawableRes
import app.resources2.ResourceIds
import me.obteno.io.cps.R

sealed class ScheduleChangeLabel(
    @DrawableRes
    val labelRes: Int,
    val text: String?
) {
    /**
     * Each subclass passes content to the parent's text, so text and content always hold the same
     * value.
     */
    abstract val content: String?

    data class Time(override val content: String?) : ScheduleChangeLabel(R.drawable.ic_label_time, content)
    data class Rest(override val content: String?) : ScheduleChangeLabel(R.drawable.ic_label_rest, content)
    /**
     * workplaceCode stays on this subclass only and is not passed to the parent.
     */
    data class Workplace(override val content: String?, val workplaceCode: String?) : ScheduleChangeLabel(R.drawable.ic_label_workplace, content)
    data class Memo(override val content: String?) : ScheduleChangeLabel(R.drawable.ic_label_memo, content)
}
