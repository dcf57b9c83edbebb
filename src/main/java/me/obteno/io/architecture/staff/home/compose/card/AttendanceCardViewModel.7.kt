package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason2
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.SendCyteNiaResult
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.net.data.CyteNiaList
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch.AbnormalType
import me.obteno.io.shared.terms.Punch.AwayType
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import result.DataResult
import cytenia.CyteNiaStore
import util.WorkplaceUtils

@HiltViewModel
class AttendanceCardViewModel : KotlinBaseViewModel() {

    /**
     * Null means not yet known, distinct from false.
     */
    private var isAttended: Boolean? = null

    var userState: UserState? = null

    private var isFaceCheck: Boolean? = null

    private var userId: Long? = null

    data class AttendanceDone(val time: DateTime, val workplace: Workplace, val reason: String?)

    sealed class CardEvent {
        data class PunchInDone(val attendanceDone: AttendanceDone) : CardEvent()

        data class PunchOutDone(val attendanceDone: AttendanceDone) : CardEvent()

        data class AwayOutDone(val awayType: AwayType) : CardEvent()

        object Dismiss : CardEvent()

        object Retry : CardEvent()

        data class ShowOtherWorkplace(val workplace: Workplace) : CardEvent()
    }

    sealed class CardState {
        data class OTP(val result: DataResult<Unit>) : CardState()

        data class Late(val reason: String?) : CardState()

        data class NoSchedule(val reason: String?) : CardState()

        data class GoEarly(val reason: String?) : CardState()

        data class FaceImage(val imageUrl: String?) : CardState()

        data class Workplace(val workplace: me.obteno.io.shared.workplace.Workplace?) : CardState()

        data class OtherWorkplace(val reason: String?) : CardState()
    }

    private enum class ContinuationType {
        FACE_IMAGE,
        WORKPLACE,
        OTP,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,
    }

    /**
     * 用于中断/恢复协程路由
     *
     * Putting a [ContinuationType] that is already present resumes the previous continuation with null before replacing it
     */
    private class ContinuationMap(
        private val map: MutableMap<ContinuationType, Continuation<CardState?>> = mutableMapOf(),
    ) : MutableMap<ContinuationType, Continuation<CardState?>> by map {

        /**
         * Overloads let the in operator test either for a waiting step type or for a particular
         * continuation.
         */
        operator fun contains(key: ContinuationType) = map.containsKey(key)

        operator fun contains(value: Continuation<CardState?>) = map.containsValue(value)

        // Reading a continuation also removes it from the map
        override fun get(key: ContinuationType): Continuation<CardState?>? {
            val continuation = map[key]
            map.remove(key)
            return continuation
        }

        /**
         * Removes without resuming, so the caller gets the continuation back and decides how to
         * resume it; the read operator also removes, so a continuation is handed out at most once.
         */
        fun takeKey(key: ContinuationType) = map.remove(key)

        override fun put(
            key: ContinuationType,
            value: Continuation<CardState?>,
        ): Continuation<CardState?> {
            // At most one continuation waits per type, and a replaced one would otherwise stay
            // suspended forever. It is resumed with null so its caller can treat that as
            // cancelled.
            map[key]?.let {
                try {
                    // Resume with dummy state to stop forever suspending coroutine
                    it.resumeWith(Result.success(null))
                } catch (_: IllegalStateException) {
                }
            }
            return value.also { map[key] = value }
        }
    }

    /**
     * 路由中断恢复数据容器
     */
    private val continuations = ContinuationMap()

    fun punchOutDone(quittingTime: DateTime, workplace: Workplace, abnormalReasons: List<AbnormalReason2>?) {
        viewModelScope.launch {
            // The punch-out event is emitted before the stay-check upload, so the card reacts
            // without waiting on the network. The early-leave reason defaults to an empty string
            // when none is found.
            mutableEvents.emit(
                CardEvent.PunchOutDone(AttendanceDone(
                    quittingTime, workplace,
                    abnormalReasons?.find { it.type == AbnormalType.GO_EARLY }?.reason ?: ""
                ))
            )
            if (FuncSet.useCyteNia()) {
                // Only an ArrayList is passed on; a store list of any other type becomes null and
                // is treated like an empty one, so nothing is sent.
                val stayChecks = CyteNiaStore.items() as? ArrayList
                if (stayChecks.isNullOrEmpty()) return@launch
                val cyteNiaList = CyteNiaList(stayChecks)
                sendCyteNiaResult(SendCyteNiaResult.Params(
                    WorkplaceUtils.toJString(cyteNiaList)
                )).run {
                    when (this) {
                        is DataResult.Success -> {
                            // The store is cleared only after a successful send, so a failed
                            // upload leaves the checks in place for a later attempt.
                            CyteNiaStore.clear()
                        }

                        is DataResult.Failure -> {

                        }
                    }
                }
            }
        }
    }

}
