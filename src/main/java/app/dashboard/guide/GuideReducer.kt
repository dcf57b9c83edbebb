/*
 * Turns each client-security screen event into the next UI state and, for most events, a side
 * effect to carry out. Load results replace the state with loading, success or error values, while
 * navigation, popup, refresh and back events keep the current state and attach an action. Three
 * navigations read options from a loaded SuccessResult and do nothing in any other state. The
 * guide navigations build their payload only from fixed resources and DashboardGuide types.
 */
package app.dashboard.guide

import me.obteno.core.common.legacy_config.DashboardGuide
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityEvent as Event
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecuritySideEffect as Action2
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityUiState as Result2
import reducer.Reducer
import me.obteno.io.cps.R

class GuideReducer : Reducer<Result2, Event, Action2>() {
    /**
     * The when has no else branch, so any new Event case must be handled here before this
     * compiles.
     */
    override fun reduce(
        currentState: Result2,
        event: Event,
    ): Result<Result2, Action2> =
        when (event) {
            // The state is not switched to loading here; that only happens when a separate
            // LoadingEvent arrives.
            Event.LoadEvent -> stateWithEffect(currentState, Action2.LoadDataAction)

            // The error result replaces any previous state, including loaded data, and a toast is
            // requested alongside it.
            Event.LoadedErrorEvent ->
                stateWithEffect(
                    Result2.ErrorResult,
                    Action2.ShowToastMessageAction(R.string.np),
                )

            is Event.LoadedSuccessEvent -> state(Result2.SuccessResult(event.data))
            Event.LoadingEvent -> state(Result2.LoadingResult)
            // Refresh keeps the current state, so content that is already shown stays visible
            // while the refresh action runs.
            Event.RefreshEvent -> stateWithEffect(currentState, Action2.RefreshAction)
            Event.ShowDashBoardLinkEvent ->
                stateWithEffect(
                    currentState,
                    Action2.ShowDashBoardLinkPopupAction(R.string.z7),
                )

            // The settings come from loaded data, so in loading or error states the event is
            // dropped with no effect.
            Event.ShowDocumentDownloadSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        // Destructuring is positional: the first component becomes useLeader and
                        // the second useStaff, so reordering that type's properties would swap
                        // them.
                        val (useLeader, useStaff) =
                            currentState.clientSecurityOption.secure.document
                        stateWithEffect(
                            currentState,
                            Action2.NavigateDocumentDownloadRestrictionSettingAction(useLeader, useStaff),
                        )
                    }

                    else -> state(currentState)
                }
            }

            // No loaded data is read here, so this navigation works in every state, even before
            // loading finishes.
            Event.ShowLinkSharingRestrictionSettingEvent -> {
                stateWithEffect(
                    currentState,
                    Action2.NavigateLinkSharingRestrictionSettingAction(
                        dashboardType = DashboardGuide.TYPE.LINK_SHARING_RESTRICTION,
                        item =
                            DashboardGuide.GuideItem(
                                icon = R.drawable.v,
                                title = R.string.aD,
                                desc = R.string.YC,
                                path = R.string.z7,
                            ),
                    ),
                )
            }

            Event.ShowLoginAccessEvent -> {
                stateWithEffect(
                    currentState,
                    Action2.NavigateLoginAccessSettingAction(
                        dashboardType = DashboardGuide.TYPE.LOGIN_ACCESS,
                        item =
                            DashboardGuide.GuideItem(
                                icon = R.drawable.v,
                                title = R.string.cD,
                                desc = R.string.bD,
                                path = R.string.z7,
                            ),
                    ),
                )
            }

            Event.ShowPasswordReminderSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        // The clientId and all three policy values come from the same loaded
                        // snapshot, so the screen opens with consistent values.
                        val passwordPolicy = currentState.clientSecurityOption.passwordPolicy
                        stateWithEffect(
                            currentState,
                            Action2.NavigatePasswordChangeReminderSettingAction(
                                clientId = currentState.clientSecurityOption.clientId,
                                changeReminderEnabled = passwordPolicy.changeReminderEnabled,
                                changeInterval = passwordPolicy.changeInterval,
                                forceChangeEnabled = passwordPolicy.forceChangeEnabled,
                            ),
                        )
                    }

                    else -> state(currentState)
                }
            }

            Event.ShowCaptureSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        // Same positional destructuring as the document case, here reading
                        // screenCapture.
                        val (useLeader, useStaff) =
                            currentState.clientSecurityOption.secure.screenCapture
                        stateWithEffect(
                            currentState,
                            Action2.NavigateCaptureRestrictionSettingAction(useLeader, useStaff),
                        )
                    }

                    else -> state(currentState)
                }
            }

            Event.ShowTempPasswordSettingEvent -> {
                stateWithEffect(
                    currentState,
                    Action2.NavigateTempPasswordSettingAction(
                        dashboardType = DashboardGuide.TYPE.TEMP_PASSWORD_SETTING,
                        item =
                            DashboardGuide.GuideItem(
                                icon = R.drawable.v,
                                title = R.string.kD,
                                desc = R.string.jD,
                                path = R.string.z7,
                            ),
                    ),
                )
            }

            // Back leaves the state as it is and only requests the finish action.
            Event.BackEvent -> stateWithEffect(currentState, Action2.FinishAction)
        }
}
