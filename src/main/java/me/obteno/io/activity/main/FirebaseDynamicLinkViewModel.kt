/*
 * Turns an incoming share link into one navigation event for the screen to observe. handleDeepLink
 * takes the link from Firebase Dynamic Links, or from a stored preference when none is passed. It
 * sends the link to a handler chosen by the prefix of its "target" query parameter. Board and
 * report handlers check a feature flag and the channel hash, then validate the ids through a use
 * case inside viewModelScope. Every result, including progress and InvalidLink, goes out through
 * the single _events stream.
 */
package me.obteno.io.activity.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import me.obteno.io.data.Account

import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.domain.usecase.common.ValidShareLinkBoard
import me.obteno.domain.usecase.common.ValidShareLinkReport
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.BOARD.ACTION
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.util.FuncSet

import prefs.PreferenceStore as Preferences

import codec.ChannelCodec

import result.DataResult

@HiltViewModel
class FirebaseDynamicLinkViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val validShareLinkBoard: ValidShareLinkBoard,
    private val validShareLinkReport: ValidShareLinkReport,

    ) : KotlinBaseViewModel(context) {

    /**
     * The observer matches on these cases to start screens, show or hide progress, or report a
     * link that can't be opened.
     */
    sealed class DynamicLinkEvent {
        data class OpenBoardActivity(val id: String?,
                                     val type: FRAGMENT_TYPE,
                                     val action: ACTION? = null,
                                     val categoryId: String? = null): DynamicLinkEvent()

        object OpenSettings: DynamicLinkEvent()

        /**
         * action stays -1 unless the report handler asks for write mode, where it passes 5.
         */
        data class OpenLGRActivity(val groupId: String?,
                                   val templateId: String?,
                                   val action: Int = -1): DynamicLinkEvent()

        data class OpenLGRDetailActivity(val mode: Int,
                                         val contentId: String?): DynamicLinkEvent()

        data class OpenLeaveReminderActivity(val reminderId: String?): DynamicLinkEvent()

        object OpenRoot: DynamicLinkEvent()

        object OpenWorkplace: DynamicLinkEvent()

        object OpenFeatures: DynamicLinkEvent()

        object OpenUser: DynamicLinkEvent()

        object InvalidLink: DynamicLinkEvent()

        data class ShowProgress(val visible: Boolean): DynamicLinkEvent()
    }

    /**
     * Written only inside this class; observers read it through events, which delegates to this
     * same object as a read-only LiveData.
     */
    private val _events = SingleLiveEvent<DynamicLinkEvent>()
    val events: LiveData<DynamicLinkEvent> by this::_events

    override fun onCreate(savedState: Bundle?) {}

    /**
     * Runs the board check in a coroutine and shows progress around it. A null boardId is sent as
     * an empty string. A DataResult.Error counts as invalid, so block always gets exactly one
     * call. Because block runs before ShowProgress(false), any open or InvalidLink event it sends
     * comes before the progress is hidden.
     */
    private fun checkValidBoard(
        boardId: String?,
        categoryId: String? = null,
        contentId: String? = null,
        isWriting: Boolean,
        block: (isValid: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _events.send(DynamicLinkEvent.ShowProgress(true))
            val param = ValidShareLinkBoard.Params(boardId ?: "", categoryId, contentId, isWriting)
            when (val result = validShareLinkBoard(param)) {
                is DataResult.Success -> {
                    block(result.data)
                }

                is DataResult.Error -> {
                    block(false)
                }
            }
            _events.send(DynamicLinkEvent.ShowProgress(false))
        }
    }

    /**
     * Mirrors checkValidBoard but uses the report use case and its Params. A null groupId likewise
     * becomes an empty string, and an error is passed to block as false.
     */
    private fun checkValidReport(
        groupId: String?,
        templateId: String? = null,
        contentId: String? = null,
        isWriting: Boolean,
        block: (isValid: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _events.send(DynamicLinkEvent.ShowProgress(true))
            val param = ValidShareLinkReport.Params(groupId ?: "", templateId, contentId, isWriting)
            when (val result = validShareLinkReport(param)) {
                is DataResult.Success -> {
                    block(result.data)
                }

                is DataResult.Error -> {
                    block(false)
                }
            }
            _events.send(DynamicLinkEvent.ShowProgress(false))
        }
    }

    // A link carrying a channel hash is only valid when it matches this client's id
    private fun isValidChannel(data: Uri): Boolean {
        val ch = data.getQueryParameter("ch")
        // A link with no "ch" parameter, or an empty one, passes this check.
        if (TextUtils.isEmpty(ch)) {
            return true
        }
        val channelId = Account.getClientData().CLIENT_ID
        // An empty client id also lets the link through, so the comparison runs only when both
        // values are present.
        if (TextUtils.isEmpty(channelId)) return true
        val chB64 = ChannelCodec.encode(channelId)
        return TextUtils.equals(chB64, ch)
    }

    private fun splitTargets(t: String?): List<String> {
        // A non-null target always yields at least one piece, e.g. "lgr" gives ["lgr"] and
        // "fr;content;comment" gives three. A missing target gives an empty list.
        return t?.split(";") ?: emptyList()
    }

    private fun handleUserLink(data: Uri) {
        _events.send(DynamicLinkEvent.OpenUser)
    }

    private fun handleWorkplaceLink(data: Uri) {
        _events.send(DynamicLinkEvent.OpenWorkplace)
    }

    private fun handleFeaturesLink(data: Uri) {
        // A logged-in user reaches features only with a "setting" piece, e.g. "features;setting".
        // Otherwise nothing is sent. A user who is not logged in always goes to root.
        if (Account.isLoggedIn()) {
            val targets: String? = data.getQueryParameter("target")
            if ("setting" in splitTargets(targets)) {
                _events.send(DynamicLinkEvent.OpenFeatures)
            }
        } else {
            openRoot()
        }
    }

    private fun handleSettingsLink(data: Uri) {
        val targets: String? = data.getQueryParameter("target")
        // Reached from the "group" prefix, so a link like "group;setting" opens settings, and
        // plain "group" sends no event.
        if ("setting" in splitTargets(targets)) {
            _events.send(DynamicLinkEvent.OpenSettings)
        }
    }

    private fun handleReportLink(data: Uri) {
        // A disabled flag or a wrong channel rejects the link before any network check, so no
        // progress event is sent.
        if (!FuncSet.useLegoReport()) {
            _events.send(DynamicLinkEvent.InvalidLink)
            return
        }
        if (!isValidChannel(data)) {
            _events.send(DynamicLinkEvent.InvalidLink)
            return
        }
        val targets: String? = data.getQueryParameter("target")
        val pieces =  splitTargets(targets)
        // "content" is tested before "write", so "lgr;content;write" opens the detail screen with
        // contentId. A bare "lgr" has one piece and opens the group. Something like "lgr;other"
        // matches no branch and sends nothing.
        if ("content" in pieces) {
            val groupId: String? = data.getQueryParameter("id")
            val contentId: String? = data.getQueryParameter("contentId")
            checkValidReport(groupId, null, contentId, false) {
                if (it) {
                    _events.send(DynamicLinkEvent.OpenLGRDetailActivity(0, contentId))
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        } else if ("write" in pieces) {
            val groupId: String? = data.getQueryParameter("id")
            val templateId: String? = data.getQueryParameter("templateId")
            checkValidReport(groupId, templateId, null, true) {
                if (it) {
                    // Write links pass isWriting = true to validation, and templateId comes from
                    // its own query parameter.
                    _events.send(DynamicLinkEvent.OpenLGRActivity(groupId, templateId, 5))
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        } else if (pieces.size == 1) {
            val groupId: String? = data.getQueryParameter("id")
            val templateId: String? = data.getQueryParameter("templateId")
            checkValidReport(groupId, templateId, null, false) {
                if (it) {
                    _events.send(DynamicLinkEvent.OpenLGRActivity(groupId, templateId))
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        }
    }

    private fun openRoot() {
        _events.send(DynamicLinkEvent.OpenRoot)
    }

    private fun handleBoardLink(data: Uri) {
        if (!FuncSet.useFieldReport()) {
            _events.send(DynamicLinkEvent.InvalidLink)
            return
        }
        if (!isValidChannel(data)) {
            _events.send(DynamicLinkEvent.InvalidLink)
            return
        }
        val targets: String? = data.getQueryParameter("target")
        val pieces =  splitTargets(targets)
        // In the content branch, boardId is used only for validation. The event carries contentId
        // as its id with POST_DETAIL, and "fr;content;comment" adds ACTION.ACTIVITY.
        if ("content" in pieces) {
            val boardId: String? = data.getQueryParameter("id")
            val contentId: String? = data.getQueryParameter("contentId")
            val action: ACTION? = if ("comment" in pieces) {
                ACTION.ACTIVITY
            } else {
                null
            }
            checkValidBoard(boardId, null, contentId, false) {
                if (it) {
                    _events.send(
                        DynamicLinkEvent.OpenBoardActivity(
                            contentId, FRAGMENT_TYPE.POST_DETAIL, action, null
                        )
                    )
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        } else if ("write" in pieces) {
            val boardId: String? = data.getQueryParameter("id")
            val categoryId: String? = data.getQueryParameter("categoryId")
            // Write links check the board with isWriting = true, then open HOME with ACTION.POST
            // and the link's categoryId.
            checkValidBoard(boardId, categoryId, null, true) {
                if (it) {
                    _events.send(
                        DynamicLinkEvent.OpenBoardActivity(
                            boardId, FRAGMENT_TYPE.HOME, ACTION.POST, categoryId
                        )
                    )
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        } else if (pieces.size == 1) {
            val boardId: String? = data.getQueryParameter("id")
            val categoryId: String? = data.getQueryParameter("categoryId")
            checkValidBoard(boardId, categoryId, null, false) {
                if (it) {
                    _events.send(
                        DynamicLinkEvent.OpenBoardActivity(
                            boardId, FRAGMENT_TYPE.HOME, null, categoryId
                        )
                    )
                } else {
                    _events.send(DynamicLinkEvent.InvalidLink)
                }
            }
        }
    }

    private fun handleReminderLink(data: Uri) {
        val targets: String? = data.getQueryParameter("target")
        // Needs a "reminder" piece after the "leave" prefix, e.g. "leave;reminder". The id is
        // passed on without validation.
        if ("reminder" in splitTargets(targets)) {
            val reminderId: String? = data.getQueryParameter("id")
            _events.send(DynamicLinkEvent.OpenLeaveReminderActivity(reminderId))
        }
    }

    fun handleDeepLink(data: PendingDynamicLinkData?) {
        // A link passed in takes priority over the stored one. An empty stored string counts as no
        // link.
        val uri = if (data != null) data.link
            else Preferences.instance.getString("DB_KEY_DEEP_LINK_URI").takeIf {
                !TextUtils.isEmpty(it)
            }?.let { Uri.parse(it) }
        if (uri != null) {
            val target = uri.getQueryParameter("target")
            // Branches are tried in order and the first prefix match wins. A target matching none,
            // or no target at all, sends no event.
            when {
                (target?.startsWith("fr") == true) -> {
                    handleBoardLink(uri)
                }

                (target?.startsWith("root") == true) -> {
                    openRoot()
                }

                (target?.startsWith("features") == true) -> {
                    handleFeaturesLink(uri)
                }

                (target?.startsWith("group") == true) -> {
                    handleSettingsLink(uri)
                }

                (target?.startsWith("workplace") == true) -> {
                    handleWorkplaceLink(uri)
                }

                (target?.startsWith("user") == true) -> {
                    handleUserLink(uri)
                }

                (target?.startsWith("leave") == true) -> {
                    handleReminderLink(uri)
                }

                (target?.startsWith("lgr") == true) -> {
                    handleReportLink(uri)
                }
            }
        }
        // Runs on every call, whether or not a link was found or handled, so a stored link is used
        // at most once.
        Preferences.instance.remove("DB_KEY_DEEP_LINK_URI")
    }

}
