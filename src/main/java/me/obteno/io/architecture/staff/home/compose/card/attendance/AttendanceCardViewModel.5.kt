package me.obteno.io.architecture.staff.home.compose.card.attendance

import unnamed.ShopLogger
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.GetWorkplaceAuthMode
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet

/**
 * Bridges UI prompts (workplace choice, reasons, auth) into suspend calls by parking continuations
 * keyed by ContinuationType.
 */
@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val workplaceAuthMode: GetWorkplaceAuthMode,
) : KotlinBaseViewModel() {

    lateinit var userState: UserState

    // Continuation store for pending suspend-coroutine bridges
    private val continuations = ContinuationMap()

    val flow: kotlinx.coroutines.flow.g_2

    /**
     * One pending continuation per kind; each key identifies which UI response resumes which
     * waiting call.
     */
    enum class ContinuationType {
        WORKPLACE,
        QR_WORKPLACE_ID,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,
        USER_AUTH_TYPE,
        USER_AUTH_RESULT
    }


    fun authOTPWorkplace(
        mode: G.AUTH_MODE,
        block: suspend (
            WorkplaceConfig,
            AttendanceAuthType,
        ) -> Unit
    ) {
        launchSafely {
            // [1] user auth, workflow dependency: null, non-null (otpauth, faceauth)
            async(
                block = AttendanceCardViewModelAuthOTPWorkplaceAuthResultClosure1x1(
                    this@AttendanceCardViewModel,
                    mode,
                    block,
                )
            ).let { res ->

                val workplaceAsync = async(
                    block = AttendanceCardViewModelAuthOTPWorkplaceGetWorkplacesDeferredClosure1x1(
                        this@AttendanceCardViewModel,
                    )
                )

                // The workplace lookup runs concurrently with user auth; awaiting auth first lets
                // a missing result end the flow before the workplace list is used.
                val authRes = res.await()
                // A null auth result, or one whose result is null, cancels the check-in flow and
                // ends the coroutine without awaiting the workplace lookup.
                authRes?.result ?: run {
                    cancelCheckInFlow()
                    return@launchSafely
                }

                val workplaces =
                    workplaceAsync.await()

                // The null branch below repeats the early exit above, since a null result has
                // already returned by this point.
                when (authRes?.result) {
                    // [2] face auth
                    is AuthResult.FaceAuthResult -> {
                        // A face result without an image URL ends the flow silently, without
                        // calling cancelCheckInFlow.
                        val imageUrl = (authRes.result as AuthResult.FaceAuthResult)
                            .imageUrl ?: return@launchSafely

                        // Any event other than WorkplaceSelected yields null, and then block is
                        // not called.
                        val res = when {
                            workplaces.isEmpty() -> {
                                // no workplace found
                                (showCannotFoundWorkplaceDialog(mode)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                            // A single non-temporary workplace is used directly with no prompt; a
                            // lone ZallaLin still goes through selection so the user confirms
                            // it.
                            workplaces.size == 1
                                    && workplaces.last() !is ZallaLin -> {
                                workplaces.last() as Workplace
                            }
                            else -> {
                                (selectWorkplace(mode, workplaces)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                        }

                        res?.let { wp ->
                            val config = findWorkplaceConfig(wp)
                            block(config, AttendanceAuthType.FaceAuth(imageUrl = imageUrl))
                        }
                    }

                    // [3] otp auth
                    is AuthResult.OtpAuthResult -> {
                        val res = when {
                            workplaces.isEmpty() -> {
                                // no workplace found
                                (showCannotFoundWorkplaceDialog(mode)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                            workplaces.size == 1
                                    && workplaces.last() !is ZallaLin -> {
                                workplaces.last() as Workplace
                            }
                            else -> {
                                (selectWorkplace(mode, workplaces)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                        }

                        res?.let { wp ->
                            val config = findWorkplaceConfig(wp)
                            block(config, AttendanceAuthType.OtpAuth)
                        }
                    }

                    null -> {
                        ShopLogger.logEvent("logDevice", "Face Auth Failed")
                        ShopLogger.log("Hide Progress : authFaceWorkplace 1")

                        cancelCheckInFlow()

                        return@launchSafely
                    }


                }
            }
        }
    }

    internal suspend fun authUser(
        mode: G.AUTH_MODE,
        block: suspend (
            WorkplaceConfig,
            AttendanceAuthType
        ) -> Unit,
    ): AttendanceAuthType? =
        when {
            // Both rekognition branches call requestAuthMode; the OTP flag does not change the
            // call made here.
            FuncSet.isNeedRekognition() && FuncSet.isOTPAuthUse() -> {
                requestAuthMode(mode, block)
            }

            FuncSet.isNeedRekognition() -> {
                // require face auth
                requestAuthMode(mode, block)
            }

            else -> {
                // no user auth required
                ContinuationEvent.Idle
            }
        }.let {
            // Idle means no auth was needed and maps to NoAuth, while a null event or null auth
            // result maps to null so callers can tell "no auth required" from "auth not
            // completed".
            when (it) {
                is ContinuationEvent.UserAuth ->
                    when (val d = it.result) {
                        is AuthResult.FaceAuthResult ->
                            AttendanceAuthType.FaceAuth(imageUrl = d.imageUrl)

                        is AuthResult.OtpAuthResult ->
                            AttendanceAuthType.OtpAuth

                        null ->
                            null
                    }
                ContinuationEvent.Idle ->
                    AttendanceAuthType.NoAuth

                null -> null

                else -> throw IllegalStateException()
            }
        }


    /**
     * Suspends until something resumes the continuation stored under WORKPLACE. The continuation
     * is stored before the dialog is launched so a quick response can find it; if nothing resumes
     * it, this call stays suspended.
     */
    internal suspend fun showCannotFoundWorkplaceDialog(mode: G.AUTH_MODE): Any? =
        suspendCoroutine { cont ->
        continuations.put(
            ContinuationType.WORKPLACE,
            cont
        )
        viewModelScope.launch(
            block = AttendanceCardViewModelShowCannotFoundWorkplaceDialogClosure2x1(
                mode,
                this@AttendanceCardViewModel,
            )
        )
    }


}
