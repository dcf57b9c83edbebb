/*
 * Turns an incoming link into one navigation instruction for the observing screen. The link comes
 * from a dynamic link, an explicit Uri, or a string saved under a preference key. The handle
 * methods read the "target" query parameter, split on ";", and pick a handler by its leading
 * prefix. Report and board links also pass a feature flag and a channel check. After that, a
 * validator use case runs in viewModelScope between ShowProgress(true) and ShowProgress(false).
 * Every result is written to one SingleLiveEvent, exposed read-only as actions, and the saved link
 * is removed once handling finishes.
 */
package me.obteno.io.activity.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import crypto.Sha256Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import prefs.PreferenceStore
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.ValidShareLinkBoard
import me.obteno.domain.usecase.common.ValidShareLinkReport
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G
import unnamed.ShopLogger
import java.net.URLDecoder

@HiltViewModel
class DeepLinkViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val boardValidator: ValidShareLinkBoard,
    private val reportValidator: ValidShareLinkReport,
) : KotlinBaseViewModel(context) {

    /**
     * Each subclass is one instruction for the observer. Idle is posted when a link fails the
     * feature flag, the channel check or validation, and ShowProgress brackets every validator
     * call.
     */
    sealed class DeepLinkAction {
        data class OpenBoardActivity(
            val id: String?,
            val type: G.BOARD.FRAGMENT_TYPE,
            val action: G.BOARD.ACTION? = null,
            val categoryId: String? = null
        ) : DeepLinkAction()

        object OpenRoot : DeepLinkAction()

        object OpenFeatureSettings : DeepLinkAction()

        object OpenGroupSettings : DeepLinkAction()

        data class OpenLeaveReminderActivity(
            val reminderId: String?
        ) : DeepLinkAction()

        object OpenUser : DeepLinkAction()

        object OpenWorkplace : DeepLinkAction()

        data class OpenLGRActivity(
            val groupId: String?,
            val templateId: String?,
            val action: Int = -1
        ) : DeepLinkAction()

        data class OpenLGRDetailActivity(
            val mode: Int,
            val contentId: String?
        ) : DeepLinkAction()

        data class ShowProgress(val visible: Boolean) : DeepLinkAction()

        object Idle : DeepLinkAction()
    }

    /**
     * Written through value, which LiveData only allows on the main thread. The validator
     * continuations satisfy this because viewModelScope runs on the main dispatcher.
     */
    private val actionState = SingleLiveEvent<DeepLinkAction>()
    val actions: LiveData<DeepLinkAction> = actionState

    /**
     * Nothing is restored on recreation; a link not yet handled survives only through the stored
     * preference key.
     */
    override fun restoreState(savedState: Bundle?) = Unit

    private fun postLgrDetail(contentId: String?, isValid: Boolean) {
        if (isValid)
            // Mode 0 opens the detail of the report given by contentId.
            actionState.value = DeepLinkAction.OpenLGRDetailActivity(0, contentId)
        else
            actionState.value = DeepLinkAction.Idle
    }

    private fun postLgrWithAction(groupId: String?, templateId: String?, isValid: Boolean){
        if (isValid)
            // Passes 5 as the action instead of the default -1, which the plain open in postLgr
            // keeps.
            actionState.value = DeepLinkAction.OpenLGRActivity(groupId, templateId, 5)
        else
            actionState.value = DeepLinkAction.Idle
    }

    private fun postLgr(groupId: String?, templateId: String?, isValid: Boolean){
        if (isValid)
            actionState.value = DeepLinkAction.OpenLGRActivity(groupId, templateId)
        else
            actionState.value = DeepLinkAction.Idle
    }

    private fun postBoardDetail(contentId: String?, action: G.BOARD.ACTION?, isValid: Boolean) {
        val act = action ;
        if (isValid)
            // POST_DETAIL opens the post itself; act stays null unless the link also named
            // "comment".
            actionState.value = DeepLinkAction.OpenBoardActivity(contentId, G.BOARD.FRAGMENT_TYPE.POST_DETAIL, act)
        else
            actionState.value = DeepLinkAction.Idle
    }

    private fun postBoardPost(boardId: String?, categoryId: String?, isValid: Boolean) {
        if (isValid)
            // Lands on the board HOME fragment but with the POST action, so the category from the
            // link travels along for writing.
            actionState.value = DeepLinkAction.OpenBoardActivity(boardId, G.BOARD.FRAGMENT_TYPE.HOME, G.BOARD.ACTION.POST, categoryId)
        else
            actionState.value = DeepLinkAction.Idle
    }

    private fun postBoardHome(boardId: String?, categoryId: String?, isValid: Boolean) {
        if (isValid)
            // Only the named argument is set, so action stays null and the board simply opens at
            // home.
            actionState.value = DeepLinkAction.OpenBoardActivity(boardId, G.BOARD.FRAGMENT_TYPE.HOME, categoryId = categoryId)
        else
            actionState.value = DeepLinkAction.Idle
    }

    /**
     * Checks run in order: feature flag, then channel hash, then target tokens. Any early
     * rejection posts Idle without calling the validator.
     */
    fun handleLgrLink(uri: Uri) {
        if (!me.obteno.io.util.FuncSet.useLegoReport()) {
            actionState.value = DeepLinkAction.Idle
            return
        }

        if (!isChannelValid(uri)) {
            actionState.value = DeepLinkAction.Idle
            return
        }
        
        val targetStr = uri.getQueryParameter("target")
        val targets = parseTargets(targetStr)
        // "content" wins over "write", so "lgr;content;write" opens the report detail in read
        // mode.
        if (targets.contains("content")) {
            val groupId = uri.getQueryParameter("id")
            val contentId = uri.getQueryParameter("contentId")
            checkValidReport(groupId, null, contentId, false) {
                postLgrDetail(contentId, it)
            }
        }else if (targets.contains("write")){
            val groupId = uri.getQueryParameter("id")
            val templateId = uri.getQueryParameter("templateId")
            checkValidReport(groupId, templateId, null, true){
                postLgrWithAction(groupId, templateId, it)
            }
        }else if (targets.size == 1){
            val groupId = uri.getQueryParameter("id")
            val templateId = uri.getQueryParameter("templateId")
            checkValidReport(groupId, templateId, null, false){
                postLgr(groupId, templateId, it)
            }
        }
    }

    fun openRoot(){
        actionState.value = DeepLinkAction.OpenRoot
    }

    fun openUser(uri: Uri){
        // The uri is ignored; the instruction carries no data.
        actionState.value = DeepLinkAction.OpenUser
    }

    fun openWorkplace(uri: Uri){
        actionState.value = DeepLinkAction.OpenWorkplace
    }

    /**
     * Passes when "ch" is absent or empty, or when the account has no client id. Otherwise "ch"
     * must equal the SHA-256 hex of CLIENT_ID exactly, so a single differing character rejects the
     * link.
     */
    fun isChannelValid(uri: Uri): Boolean {
        return when (val chClue = uri.getQueryParameter("ch")) {
            !in arrayOf(null, "") -> {
                val clientId = Account.getClientData().CLIENT_ID
                when (clientId) {
                    !in arrayOf(null, "") -> {
                        chClue == Sha256Utils.sha256Hex(clientId)
                    }

                    else -> true
                }
            }
            else -> true
        }
    }

    /**
     * "fr;content;comment" gives three tokens and null gives an empty list. An empty string gives
     * one empty token, which counts as size 1.
     */
    fun parseTargets(value: String?): List<String> = value?.split(";") ?: emptyList()

    /**
     * A null id is sent as an empty board id. The progress flag is raised before the suspend call
     * and lowered only after block has run.
     */
    fun checkValidBoard(id: String?, categoryId: String? = null, contentId: String? = null, isWriting:Boolean,  block: (Boolean) -> Unit){
        viewModelScope.launch {
            actionState.value = DeepLinkAction.ShowProgress(true)
            boardValidator(ValidShareLinkBoard.ValidShareLinkBoardRequest(
                boardId = id ?: "",
                boardCategoryId = categoryId,
                boardPostId = contentId,
                writeMode = isWriting
            )).also {
                // runs once the result has been handed to the caller
                val onChecked: suspend () -> Unit = {
                    actionState.value = DeepLinkAction.ShowProgress(false)
                }
                // An error is treated like an invalid link, so block always runs exactly once with
                // either the data or false.
                when (it) {
                    is ApiResult.Success -> {
                        block(it.data)
                    }

                    is ApiResult.Error -> {
                        block(false)
                    }
                }
                // Runs after block, so the callback's Open or Idle action is set before progress
                // is hidden.
                onChecked()
            }
        }

    }

    /**
     * Same sequence as checkValidBoard, but against the report validator, with a null groupId sent
     * as an empty organization id.
     */
    fun checkValidReport(groupId: String?, templateId: String? = null, contentId: String? = null, isWriting:Boolean,  block: (Boolean) -> Unit){
            viewModelScope.launch {
                actionState.value = DeepLinkAction.ShowProgress(true)
                reportValidator(ValidShareLinkReport.RequestValues(
                    organizationId = groupId ?: "",
                    templateId = templateId,
                    reportId = contentId,
                    writeMode = isWriting
                )).also {
                    // runs once the result has been handed to the caller
                    val onChecked: suspend () -> Unit = {
                        actionState.value = DeepLinkAction.ShowProgress(false)
                    }
                    when (it) {
                        is ApiResult.Success -> {
                            block(it.data)
                        }

                        is ApiResult.Error -> {
                            block(false)
                        }
                    }
                    onChecked()
                }
            }
    }

    /**
     * Same gating order as handleLgrLink, but with the field-report flag and the board validator.
     */
    fun handleFieldLink(uri: Uri) {
        if (!me.obteno.io.util.FuncSet.useFieldReport()) {
            actionState.value = DeepLinkAction.Idle
            return
        }
        if (!isChannelValid(uri)) {
            actionState.value = DeepLinkAction.Idle
            return
        }
        val targetStr = uri.getQueryParameter("target")
        val targets = parseTargets(targetStr)
        val postAction: G.BOARD.ACTION?
        if (targets.contains("content")) {
            // "comment" only matters together with "content": "fr;content;comment" opens the post
            // with ACTION.ACTIVITY, while "fr;content" passes null.
            postAction = when {
                targets.contains("comment") -> G.BOARD.ACTION.ACTIVITY
                else -> null
            }
            val boardId = uri.getQueryParameter("id")
            val postId = uri.getQueryParameter("contentId")
            checkValidBoard(boardId, null, postId, false) {
                postBoardDetail(postId, postAction, it)
            }
        }else if (targets.contains("write")){
            val boardId = uri.getQueryParameter("id")
            val categoryId = uri.getQueryParameter("categoryId")
            checkValidBoard(boardId, categoryId, null, true) {
                postBoardPost(boardId, categoryId, it)
            }
        }else if (targets.size == 1) {
            val boardId = uri.getQueryParameter("id")
            val categoryId = uri.getQueryParameter("categoryId")
            checkValidBoard(boardId, categoryId, null, false) {
                postBoardHome(boardId, categoryId, it)
            }
        }
    }

    /**
     * The stored string is consulted only when data itself is null. This path does not URL-decode
     * the link, unlike handleIncomingUri.
     */
    fun handleDynamicLink(data: PendingDynamicLinkData?) {
        val deepLink = if (data != null) data.link
            else PreferenceStore.instance
                .getString("DB_KEY_DEEP_LINK_URI")?.takeIf { it.isNotEmpty() }?.toUri()

        if (deepLink != null) {
            if (IOApp.debugMode)
                ShopLogger.instance.logTaggedDebug("DeepLink", deepLink.toString() )

            // A link with no "target" parameter matches no branch below; handleIncomingUri returns
            // quietly in that case instead.
            val targetStr = deepLink.getQueryParameter("target") ?: ""
            // Prefixes are tested with startsWith in this order, so the first matching prefix
            // decides, and a target beginning with none of them posts nothing.
            if (targetStr.startsWith("fr")) {
                // open field report..
                handleFieldLink(deepLink)
            } else if (targetStr.startsWith("root")) {
                openRoot()
            } else if (targetStr.startsWith("features")) {
                handleFeaturesLink(deepLink)
            } else if (targetStr.startsWith("group")) {
                handleGroupLink(deepLink)
            } else if (targetStr.startsWith("workplace")) {
                openWorkplace(deepLink)
            } else if (targetStr.startsWith("user")) {
                openUser(deepLink)
            } else if (targetStr.startsWith("leave")) {
                handleLeaveLink(deepLink)
            } else if (targetStr.startsWith("lgr")) {
                handleLgrLink(deepLink)
            }
        }
        // Reached on every call, so the stored link is cleared even when nothing was dispatched.
        PreferenceStore.instance.remove("DB_KEY_DEEP_LINK_URI")
    }

    fun handleFeaturesLink(uri: Uri) {
        // Non-managers always go to root. Managers get settings only when "setting" is among the
        // tokens and otherwise receive nothing.
        if (Account.isManagerRole()) {
            val targetStr = uri.getQueryParameter("target")
            val targets = parseTargets(targetStr)
            if (targets.contains("setting")) {
                actionState.value = DeepLinkAction.OpenFeatureSettings
            }
        }else {
            openRoot()
        }
    }

    fun handleGroupLink(uri: Uri) {
        val targetStr = uri.getQueryParameter("target")
        val targets = parseTargets(targetStr)
        // Without a "setting" token no action is posted at all.
        if (targets.contains("setting")) {
            actionState.value = DeepLinkAction.OpenGroupSettings
        }
    }

    fun handleLeaveLink(uri: Uri) {
        val targetStr = uri.getQueryParameter("target")
        val targets = parseTargets(targetStr)
        if (targets.contains("reminder")) {
            val reminderId = uri.getQueryParameter("id")
            // The reminder id may be null when the link lacks "id"; it is forwarded unchanged.
            actionState.value = DeepLinkAction.OpenLeaveReminderActivity(reminderId)
        }
    }

    /**
     * A non-null uri takes precedence over the stored string; an empty stored string counts as
     * absent.
     */
    fun handleIncomingUri(uri: Uri?) {
        val deepLink = uri?.toString()
            ?: PreferenceStore.instance
                .getString("DB_KEY_DEEP_LINK_URI")?.takeIf { it.isNotEmpty() }

        // Returning here, like the missing-target return below, skips the removal of the stored
        // key at the end.
        deepLink ?: return

        if (IOApp.debugMode)
            ShopLogger.instance.logTaggedDebug("DeepLink", deepLink )

        val decodedLink = URLDecoder.decode(deepLink, Charsets.UTF_8.name())
        val decodedUri = decodedLink.toUri()

        val targetStr = decodedUri.getQueryParameter("target")
            ?: return
        if (targetStr.startsWith("fr")) {
            // open field report..
            handleFieldLink(decodedUri)
        } else if (targetStr.startsWith("root")) {
            openRoot()
        } else if (targetStr.startsWith("features")) {
            handleFeaturesLink(decodedUri)
        } else if (targetStr.startsWith("group")) {
            handleGroupLink(decodedUri)
        } else if (targetStr.startsWith("workplace")) {
            openWorkplace(decodedUri)
        } else if (targetStr.startsWith("user")) {
            openUser(decodedUri)
        } else if (targetStr.startsWith("leave")) {
            handleLeaveLink(decodedUri)
        } else if (targetStr.startsWith("lgr")) {
            handleLgrLink(decodedUri)
        }
        // Only reached when a target was present, whether or not a prefix matched.
        PreferenceStore.instance.remove("DB_KEY_DEEP_LINK_URI")
    }

}
