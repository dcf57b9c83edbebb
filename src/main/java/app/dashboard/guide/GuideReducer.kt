package app.dashboard.guide

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.setting.event.Action2
import app.setting.event.Event
import app.setting.event.Result2
import me.obteno.core.common.legacy_config.DashboardGuide
import reducer.Navigation
import me.obteno.io.cps.R

/**
 * Maps each Event to the next Result2 and, where needed, one Action2 for the screen to perform.
 */
class GuideReducer : Navigation() {
    override fun reduce(
        currentState: Result2,
        event: Event,
    ): ReduceResult =
        when (event) {
            // Keeps the current state; loading is started by the action, not by the reducer.
            Event.LoadEvent -> toStateWithAction(currentState, Action2.LoadDataAction)

            // Replaces the state with ErrorResult, so the previously loaded data is dropped as
            // well as the toast shown.
            Event.LoadedErrorEvent ->
                toStateWithAction(
                    Result2.ErrorResult,
                    Action2.ShowToastMessageAction(R.string.np),
                )

            is Event.LoadedSuccessEvent -> toState(Result2.SuccessResult(event.data))
            Event.LoadingEvent -> toState(Result2.LoadingResult)
            // Keeps the state while the refresh runs, so loaded data stays on screen.
            Event.RefreshEvent -> toStateWithAction(currentState, Action2.RefreshAction)
            Event.ShowDashBoardLinkEvent ->
                toStateWithAction(
                    currentState,
                    Action2.ShowDashBoardLinkPopupAction(R.string.z7),
                )

            // Only a loaded SuccessResult carries the security options; in any other state the
            // event is dropped and the state is kept unchanged.
            Event.ShowDocumentDownloadSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        // Destructures the document setting into its two flags, in declaration
                        // order, passed on as leader and staff.
                        val (useLeader, useStaff) =
                            currentState.clientSecurityOption.secure.document
                        toStateWithAction(
                            currentState,
                            Action2.NavigateDocumentDownloadRestrictionSettingAction(useLeader, useStaff),
                        )
                    }

                    else -> toState(currentState)
                }
            }

            // Needs no loaded data: the guide item is built from fixed resources, so it works in
            // any state.
            Event.ShowLinkSharingRestrictionSettingEvent -> {
                toStateWithAction(
                    currentState,
                    Action2.NavigateLinkSharingRestrictionSettingAction(
                        dashboardType = DashboardGuide.TYPE.LINK_SHARING_RESTRICTION,
                        item =
                            DashboardGuide.GuideItem(
                                iconRes = R.drawable.v,
                                titleRes = R.string.aD,
                                contentRes = R.string.YC,
                                linkRes = R.string.z7,
                            ),
                    ),
                )
            }

            // Works in any state, like the link sharing guide, with its own title and content.
            Event.ShowLoginAccessEvent -> {
                toStateWithAction(
                    currentState,
                    Action2.NavigateLoginAccessSettingAction(
                        dashboardType = DashboardGuide.TYPE.LOGIN_ACCESS,
                        item =
                            DashboardGuide.GuideItem(
                                iconRes = R.drawable.v,
                                titleRes = R.string.cD,
                                contentRes = R.string.bD,
                                linkRes = R.string.z7,
                            ),
                    ),
                )
            }

            // Needs the loaded options, so before a successful load this event does nothing.
            Event.ShowPasswordReminderSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        val passwordPolicy = currentState.clientSecurityOption.passwordPolicy
                        toStateWithAction(
                            currentState,
                            Action2.NavigatePasswordChangeReminderSettingAction(
                                clientId = currentState.clientSecurityOption.clientId,
                                changeCount = passwordPolicy.changeCount,
                                changeReminderPeriod = passwordPolicy.changeReminderPeriod,
                                changeReminderEnabled = passwordPolicy.changeReminderEnabled,
                            ),
                        )
                    }

                    else -> toState(currentState)
                }
            }

            // Same rule as the document setting: capture flags come from the loaded options,
            // otherwise the event is ignored.
            Event.ShowCaptureSettingEvent -> {
                when (currentState) {
                    is Result2.SuccessResult -> {
                        val (useLeader, useStaff) =
                            currentState.clientSecurityOption.secure.screenCapture
                        toStateWithAction(
                            currentState,
                            Action2.NavigateCaptureRestrictionSettingAction(useLeader, useStaff),
                        )
                    }

                    else -> toState(currentState)
                }
            }

            // Works in any state; it shares the icon and link resources with the other guide
            // items.
            Event.ShowTempPasswordSettingEvent -> {
                toStateWithAction(
                    currentState,
                    Action2.NavigateTempPasswordSettingAction(
                        dashboardType = DashboardGuide.TYPE.TEMP_PASSWORD_SETTING,
                        item =
                            DashboardGuide.GuideItem(
                                iconRes = R.drawable.v,
                                titleRes = R.string.kD,
                                contentRes = R.string.jD,
                                linkRes = R.string.z7,
                            ),
                    ),
                )
            }

            Event.BackEvent -> toStateWithAction(currentState, Action2.FinishAction)
        }
}
