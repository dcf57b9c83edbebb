/*
 * Models how the trace edit screen works: Create, CreatePastPunchOut, Modify or RequestModify, the
 * last two carrying a trace kind and its data; createMode builds the Create case.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model

import androidx.compose.runtime.Stable

import java.io.Serializable

import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.util.FuncSet

@Stable
sealed class EditMode: Serializable {

    //新增模式
    data class Create(val moveTabEnable: Boolean, val awayTabEnable: Boolean): EditMode()

    data object CreatePastPunchOut: EditMode()

    //修改模式
    data class Modify(val traceType: TraceType, val attTraceData: AttTraceData): EditMode()

    //請求修改模式
    data class RequestModify(val traceType: TraceType, val attTraceData: AttTraceData): EditMode()

    companion object {
        /**
         * isEdit true turns both tabs off; isEdit false lets FuncSet decide each, e.g. useMove
         * true and useAway false gives Create(true, false).
         */
        fun createMode(isEdit :Boolean) = Create(moveTabEnable = isEdit.not() && FuncSet.useMove(), awayTabEnable = isEdit.not() && FuncSet.useAway())
    }
}
