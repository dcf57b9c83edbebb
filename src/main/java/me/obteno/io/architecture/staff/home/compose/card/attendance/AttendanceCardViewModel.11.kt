package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.ab180.airbridge.Airbridge
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.Account
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(

) : KotlinBaseViewModel(){

    private val continuations = ContinuationStore()
    private val eventFlow2:Flow<UiEffect>
    private var userState: UserState? = null

    private val busyState: MutableStateFlow<Boolean>
    private val busyFlow:StateFlow<Boolean>

    suspend fun getGoEarlyReason(currentTime: DateTime) = suspendCoroutine<String?> { cont ->
        continuations.put(ContinuationType.REASON_GO_EARLY, cont)
        // The emit runs in a separate coroutine because the suspendCoroutine block cannot suspend;
        // the caller stays suspended until someone takes REASON_GO_EARLY from the store and
        // resumes it.
        viewModelScope.launch {
            eventFlow.emit(UiEffect.ShowPunchOutEarly(currentTime))
        }
    }
    suspend fun getLateReason(currentTime: DateTime) = suspendCoroutine<String?> { cont ->
        continuations.put(ContinuationType.REASON_LATE, cont)
        viewModelScope.launch {
            eventFlow.emit(UiEffect.ShowPunchInLate(currentTime))
        }
    }
    suspend fun getNoScheduleReason(currentTime: DateTime) = suspendCoroutine<String?> { cont ->
        continuations.put(ContinuationType.REASON_NO_SCHEDULE, cont)
        viewModelScope.launch {
            eventFlow.emit(UiEffect.ShowPunchInNoSchedule(currentTime))
        }
    }
    suspend fun getOtherWorkplaceReason(workplace: Workplace) = suspendCoroutine<String?> { cont ->
        continuations.put(ContinuationType.REASON_OTHER_WORKPLACE, cont)
        viewModelScope.launch {
            eventFlow.emit(UiEffect.ShowOtherWorkplace(workplace))
        }
    }

    fun currentUserState():UserState? = userState
    fun observeEventFlow(): Flow<UiEffect> {
        return eventFlow2
    }

    data class AttendanceDone(
        val time: DateTime,
        val workplace: Workplace,
        val reason: String?,
    )

    /**
     * QR 내용의 단축 링크를 펼친 뒤 Airbridge 딥링크 처리로 근무지 ID를 받는다
     */
    suspend fun getWorkplaceIdFromQRContents(contents: String) = suspendCoroutine<String?> {
        /**
         * The suspended continuation is resumed only by the Airbridge success or failure callback;
         * the coroutine launched here returns without resuming it.
         */
        viewModelScope.launch {
            val expanded = getExpandShortLinkUseCase.fetch(contents, true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(expanded))

            Airbridge.handleDeeplink(
                intent, AirbridgeSuccessCallback(it), AirbridgeFailureCallback(it)
            )
        }
    }
    /**
     * This suspends until the dynamic link task calls either the success adapter or the failure
     * listener; if neither is called, the caller never resumes.
     */
    suspend fun verifyCodeAsync(url: String) = suspendCoroutine<Unit> {
        val dynamicLink = FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(url))
        val callback = DynamicLinkCallback(it)
        dynamicLink
            .addOnSuccessListener(SuccessListenerAdapter(callback))
            .addOnFailureListener(DynamicLinkFailureListener(it))
    }

    /**
     * A status of 1 checks the punch-out grace option and 2 or 3 check the punch-in option. Any
     * other status, a missing option, or a disabled option gives false.
     */
    fun isGraceTimeApplied(status: Int): Boolean {
        val option = ClientConfig.graceTimeOption ?: return false
        return option.isUse() && when (status) {
            1 -> option.isPunchedOutGraceTimeUse()
            2, 3 -> option.isPunchedInGraceTimeUse()
            else -> false
        }
    }

    /**
     * This returns true only when the workplace is not a ZallaLin and today's schedule names
     * a different workplace ID. For example, schedule "A" with workplace "B" gives true, and a
     * schedule with no workplace gives false.
     */
    fun isWorkplaceValid(availableWorkplace: Workplace): Boolean {
        val active = Account.getTodaySchedule()

        // 임시 근무지가 아니고, 스케쥴에 지정된 근무지가 있으며 그 근무지와 다를 때
        if (availableWorkplace !is ZallaLin) {
            val scheduledWorkplaceId = active.SCH_WORKPLACE_ID
            if (scheduledWorkplaceId != null && scheduledWorkplaceId != availableWorkplace.workplaceId) {
                return true
            }
        }
        return false
    }

    enum class ContinuationType {
        WORKPLACE,
        QR_WORKPLACE_ID,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,//다른 근무지 체크
        USER_AUTH_TYPE,
        USER_AUTH_RESULT,
    }


    /**
     * Apart from get and put, every member simply delegates to innerMap. The LinkedHashMap default
     * keeps entries in insertion order.
     */
    class ContinuationStore(val innerMap: MutableMap<ContinuationType, Continuation<*>> = LinkedHashMap()) :
        MutableMap<ContinuationType, Continuation<*>> {

        override val size: Int
            get() = innerMap.size

        override val entries: MutableSet<MutableMap.MutableEntry<ContinuationType, Continuation<*>>>
            get() = innerMap.entries

        override val keys: MutableSet<ContinuationType>
            get() = innerMap.keys

        override val values: MutableCollection<Continuation<*>>
            get() = innerMap.values

        override fun containsKey(key: ContinuationType): Boolean {
            return innerMap.containsKey(key)
        }

        override fun containsValue(value: Continuation<*>): Boolean {
            return innerMap.containsValue(value)
        }

        override fun clear() {
            innerMap.clear()
        }

        override fun isEmpty(): Boolean {
            return innerMap.isEmpty()
        }

        // 꺼낸 continuation은 저장소에서 제거된다
        override fun get(key: ContinuationType): Continuation<*>? {
            // Reading removes the entry, so each stored continuation can be taken and resumed at
            // most once through this map.
            val continuation = innerMap[key]
            innerMap.remove(key)
            return continuation
        }

        // 같은 타입으로 대기 중인 continuation이 있으면 null로 재개한 뒤 교체한다
        @Suppress("UNCHECKED_CAST")
        override fun put(key: ContinuationType, value: Continuation<*>): Continuation<*> {
            // A second request of the same type resumes the earlier waiting caller with null, so
            // the older caller gets no reason instead of hanging forever.
            val continuation = innerMap[key]
            if (continuation != null) {
                // Resuming a continuation that has already been resumed throws
                // IllegalStateException; it is swallowed so the new continuation is still stored.
                try {
                    (continuation as Continuation<Any?>).resumeWith(Result.success(null))
                } catch (e: IllegalStateException) {
                    // 이미 재개된 continuation은 무시
                }
            }
            innerMap[key] = value
            return value
        }

        override fun putAll(from: Map<out ContinuationType, Continuation<*>>) {
            innerMap.putAll(from)
        }

        override fun remove(key: ContinuationType): Continuation<*>? {
            return innerMap.remove(key)
        }
    }

    fun observeBusyFlow(): StateFlow<Boolean> = busyFlow

}
