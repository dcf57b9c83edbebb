/*
 * Hosts the invite-join flow. It takes an invite token either straight from the EXTRA_KEY_ID extra
 * or from a deep link, and shows JoinFromInviteScreen for that token. Deep links go to Airbridge
 * or Firebase Dynamic Links depending on their scheme and host. Both handlers accept only targets
 * containing "invitation", send one reserved token to IntroActivity, and finish the activity on
 * other targets. Each of JoinViewModel's four events becomes a navigation: home, login, or the
 * account INVITE screen, with or without signing the current user out first.
 */
package me.obteno.io.architecture.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import co.ab180.airbridge.Airbridge
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.sendbird.android.push.SendbirdPushHelper
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import java.util.Locale
import theme.AppColors
import app.text.ResourceStrings
import common.AppUpdater
import logging.ApiLogger
import prefs.PreferenceStore
import me.obteno.io.IOApp
import me.obteno.io.activity.IntroActivity
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.account.compose.JoinFromInviteScreen
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.invite.InviteUserInfo
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import com.sendbird.android.exception.SendbirdException
import com.sendbird.uikit.SendbirdUIKit

/**
 * Hilt generates Hilt_JoinActivity as a subclass of IODaggerBaseActivity, so mApp and mContext,
 * which are not declared here, come from that parent.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class JoinActivity : Hilt_JoinActivity() {
    /**
     * Created lazily on first access, which happens in observeViewModel during onCreate.
     */
    val viewModel: JoinViewModel by viewModels()

    private fun inject2() {
        // Runs before super.onCreate in onCreate, so mApp is already set while the base class's
        // onCreate runs.
        mApp = IOApp.instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject2()

        super.onCreate(savedInstanceState)

        // Observers are registered before any content or deep-link handling, so events raised
        // later in this run are received.
        observeViewModel()
        val tokenKey = intent.getStringExtra("EXTRA_KEY_ID")
        // An explicit token skips deep-link resolution entirely; the return keeps
        // handleIntentDeepLink from also running.
        if (tokenKey != null) {
            showContent(tokenKey)
            return
        }
        handleIntentDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only the deep-link path runs here, so an intent carrying just EXTRA_KEY_ID is ignored
        // once the activity already exists. handleIntentDeepLink reads the activity's intent,
        // so the new intent replaces it first.
        setIntent(intent)
        handleIntentDeepLink()
    }

    /**
     * setContent replaces the whole window content, so a later call with another token swaps in a
     * new invite screen.
     */
    private fun showContent(inviteToken: String) {
        setContent {
            Surface(
                modifier = Modifier.background(AppColors.background),
            ) {
                JoinFromInviteScreen(inviteToken)
            }
        }
    }

    override fun initView() {}

    /**
     * Each event maps to one navigation: openLinkStatus opens home, chatInvite signs out and then
     * starts the invite flow, inviteInfo starts it without signing out, and invitePrompt opens the
     * login screen.
     */
    override fun observeViewModel() {
        viewModel.openLinkStatusData.observe(this) { refreshLinkState() }
        viewModel.chatInviteData.observe(this) { joinInvite(it) }
        viewModel.inviteInfoData.observe(this) { joinInviteDirect(it) }
        viewModel.invitePromptData.observe(this) { openMainScreen() }
    }

    private fun handleIntentDeepLink() {
        // Intent를 통해서 열린 것이 아닌 경우 (예를 들어 백그라운드에서 바로 들어오는 경우 getIntent().getData() 가 null이기 때문에 저장된 URI를 보고 처리한다)
        val uri = intent.data
            ?: PreferenceStore.getInstance().getString("DB_KEY_DEEP_LINK_URI")
                ?.takeIf { it.isNotBlank() }
                ?.let(Uri::parse)
            ?: return

        // The host is lowercased so that a host such as "X.ABR.GE" still matches; a missing host
        // becomes empty, which leaves only the scheme check able to pick Airbridge.
        val host = uri.host?.lowercase(Locale.getDefault()) ?: ""
        // Both branches read the activity's intent again rather than the uri chosen above.
        if (uri.scheme == "exampleapp" || host.endsWith(".airbridge.io") || host.endsWith(".abr.ge")) {
            handleAirbridgeDeeplink()
        } else {
            // Intent가 아닌 Firebase Dynamic Link인 경우
            handleFirebaseDynamicLink()
        }
    }

    /**
     * Reached when a different user is already logged in. With chat enabled, the Sendbird push
     * handler is unregistered first, and the callback signs out and starts the invite flow on both
     * success and error. Without chat, it signs out directly.
     */
    private fun joinInvite(userData: InviteUserInfo) {
        if (FuncSet.useChat()) {
            SendbirdPushHelper.unregisterPushHandler(true, InviteLoginCallback(userData))
        } else {
            Account.signOut(this) {
                launchInviteFlow(userData)
            }
        }
    }

    /**
     * The invite data travels as a Serializable bundle extra under EXTRA_KEY_USER_DATA to the
     * INVITE fragment. reportAsError defaults to true, and only joinInviteDirect passes false.
     */
    private fun launchInviteFlow(userData: InviteUserInfo, reportAsError: Boolean = true) {
        val fragment = FragmentIds.INVITE
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_USER_DATA", userData)
        AppNavigator.startAccount(this, fragment, reportAsError, bundle)
    }

    private fun joinInviteDirect(userData: InviteUserInfo) = launchInviteFlow(userData, false)

    /**
     * Reached through invitePromptData and opens the account screens at the LOGIN fragment.
     */
    private fun openMainScreen() = AppNavigator.openAccountWithOptions(
        this,
        FragmentIds.LOGIN,
        false
    )

    private fun refreshLinkState() {
        AppNavigator.openHome(this)
    }

    /**
     * An inner class, so it can sign out against the enclosing activity and call its
     * launchInviteFlow.
     */
    private inner class InviteLoginCallback(private val inviteUserInfo: InviteUserInfo) :
        SendbirdPushHelper.OnPushRequestCompleteHandler {
        override fun onError(e: SendbirdException) {
            Account.signOut(this@JoinActivity) {
                launchInviteFlow(inviteUserInfo)
            }
        }

        override fun onComplete(isActive: Boolean, token: String?) {
            // On success, the Sendbird UI kit connection is closed before signing out; the error
            // path skips the disconnect.
            SendbirdUIKit.disconnect {
                Account.signOut(this@JoinActivity) {
                    launchInviteFlow(inviteUserInfo)
                }
            }
        }
    }

    /**
     * The success callback continues in handleAirbridgeUri; the failure callback reports, logs and
     * finishes.
     */
    fun handleAirbridgeDeeplink() {
        val intent = intent
        Airbridge.handleDeeplink(
            intent,
            { airbridgeUri: Uri ->
                handleAirbridgeUri(this, airbridgeUri)
            }
        ) { throwable: Throwable ->
            // deeplink failed to handle
            onDeeplinkFailure(this, throwable)
        }
    }

    /**
     * The listeners are bound to this activity, so they are removed when it stops. A null
     * PendingDynamicLinkData makes handleDynamicLink do nothing, which leaves the activity open.
     */
    fun handleFirebaseDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { handleDynamicLink(this, it) }
            .addOnFailureListener(this) { onDeeplinkFailure2(this, it) }
    }

    /**
     * Static helpers that take the activity explicitly as context and act on it through
     * showContent, startActivity and finish.
     */
    companion object {
        private fun onDeeplinkFailure2(context: JoinActivity, obj: Exception) {
            // The failure is both reported and logged, then the activity closes without showing
            // anything.
            ApiLogger.report(Throwable("Join handleDynamicDeepLink onFailure: $obj"), null)
            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "Join handleDynamicDeepLink onFailure: $obj")
            context.finish()
        }

        private fun handleDynamicLink(context: JoinActivity, pendingDynamicLinkData: PendingDynamicLinkData?) {
            pendingDynamicLinkData?.link?.let { deepLink ->
                val target = deepLink.getQueryParameter("target")

                // contains also matches longer targets such as "user_invitation". Example:
                // target=invitation&id=abc shows the screen for abc, target=home finishes the
                // activity, and an invitation link without an id does nothing.
                if (target?.contains("invitation") == true) {
                    deepLink.getQueryParameter("id")?.let { tokenKey ->
                        if(tokenKey == "NOT_SUPPORTED_COUNTRY_TOKEN"){
                            val usedIntent = Intent(
                                context,
                                IntroActivity::class.java
                            )
                            // The clear flags ask for the existing task and the activities above
                            // IntroActivity to be removed as it starts.
                            usedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            usedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            usedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(usedIntent)

                            context.finish()
                        } else {
                            context.showContent(tokenKey)
                        }
                    }
                } else {
                    context.finish()
                }
            }
        }

        private fun handleAirbridgeUri(
            context: JoinActivity,
            airbridgeUri: Uri
        ) {
            // The whole URI is URL-decoded and re-parsed, so parameters encoded inside the
            // Airbridge link become readable; for example, target%3Dinvitation turns into
            // target=invitation.
            val decodeUri =
                URLDecoder.decode(airbridgeUri.toString(), Charsets.UTF_8.name())
            val uri = Uri.parse(decodeUri)

            // The link must carry a numeric min_android_version. When that value is larger than
            // ResourceStrings.getResourceInt returns, the updater opens and the method stops
            // without finishing this activity.
            val minAndroidVersion = Integer.parseInt(uri.getQueryParameter("min_android_version"))
            if (minAndroidVersion > ResourceStrings.getResourceInt(context.mContext)) {
                // 앱 버전이 낮으니 업데이트시키기
                AppUpdater.openUpdate(context, false, null)
                return
            }

            val target = uri.getQueryParameter("target")
            // From here the handling matches handleDynamicLink.
            if (target?.contains("invitation") == true) {
                uri.getQueryParameter("id")?.let { tokenKey ->
                    if(tokenKey == "NOT_SUPPORTED_COUNTRY_TOKEN"){
                        val usedIntent = Intent(
                            context,
                            IntroActivity::class.java
                        )
                        usedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        usedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        usedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(usedIntent)

                        context.finish()
                    } else {
                        context.showContent(tokenKey)
                    }
                }
            } else {
                context.finish()
            }
        }

        private fun onDeeplinkFailure(
            context: JoinActivity,
            throwable: Throwable
        ) {
            // deeplink failed to handle
            ApiLogger.report(Throwable("Join handleDeepLink onFailure: $throwable"), null)
            // Same reporting as onDeeplinkFailure2, but with a different message prefix, so the
            // two link sources can be told apart in the logs.
            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "Join handleDeepLink onFailure: $throwable")
            context.finish()
        }
    }
}
