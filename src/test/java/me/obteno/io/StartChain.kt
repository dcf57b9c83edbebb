package me.obteno.io

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.LocationManager
import android.location.Location
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.AccountPagerBinding
import app.binding.SignInBinding
import app.injection.UseCaseProvider
import app.text.DeviceInfo2
import backend.StubBackend
import me.obteno.io.activity.IntentReceiveActivity
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountFragment
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.data.Account
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore

/**
 * The program's start under Robolectric, shared by StartApp (the start command) and the tests: the
 * backend replacement on a free local port, the app's server-URL setting pointed at it, then the
 * launcher activity and every activity it goes on to start, each printed as a screen (activity,
 * fragments, visible texts, Compose's too). The Application is the manifest's IOApp, created by
 * Robolectric.
 */
class StartChain(private val out: (String) -> Unit = ::println) : AutoCloseable {

    class Screen(val activity: Activity, val fragments: List<Fragment>, val texts: List<String>) {
        override fun toString() =
            "${activity.javaClass.simpleName} [${fragments.joinToString { it.javaClass.simpleName }}] ${texts.joinToString(" | ")}"
    }

    val server: StubBackend = StubBackend.start(0)
    val app: Application = RuntimeEnvironment.getApplication()
    val screens = mutableListOf<Screen>()

    init {
        // The setting IOApp.initClientConfig reads at the start, applied as a start with it stored
        // does (IOApp.onCreate already built the client on the default address).
        PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", server.url())
        // The AI service's host setting too (sign-in gets its token there when to-dos are on).
        PreferenceStore.getInstance().putString("DB_KEY_AI_SERVER_URL", server.url())
        (app as IOApp).initClientConfig()
        IORestClient.resetClient()
        // A fresh install: the device id DeviceInfo2 keeps in a static (set by an earlier start, or
        // by a test that signs a second user in on a phone of their own) is read again.
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, null)
        // What a user grants at IntroActivity's notification prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A release build: outside debug mode the intro and sign-in screens close on a debuggable one.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        out("backend: ${server.url()}, application: ${app.javaClass.name}")
    }

    /**
     * Starts the launcher activity and follows the activities it starts until one starts nothing
     * more within [waitMillis], or [stopAt] holds for the current one; returns the last.
     */
    fun launch(stopAt: (Activity) -> Boolean = { false }, waitMillis: Long = 30_000): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, IntentReceiveActivity::class.java)
        return follow(launcher, stopAt, waitMillis)
    }

    fun follow(first: Intent, stopAt: (Activity) -> Boolean, waitMillis: Long): Activity {
        var intent: Intent? = first
        var current: Activity? = null
        while (intent != null) {
            val className = intent.component?.className
            if (className == null) {
                out("(leaves the app: $intent)")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(className) as Class<out Activity>
            current = Robolectric.buildActivity(type, intent).setup().get()
            screen(current)
            if (stopAt(current)) break
            intent = nextStarted(waitMillis)
        }
        return current!!
    }

    /**
     * A shared link tapped outside the app: the backend's page for it sends the browser on to the
     * app's scheme, which the activity the manifest gives for it (the link entry) hands on to the
     * main screen; returns that screen.
     */
    fun tapLink(link: android.net.Uri): Activity {
        val page = java.net.URL(link.toString()).openConnection() as java.net.HttpURLConnection
        page.instanceFollowRedirects = false
        val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(page.getHeaderField("Location")))
        val entry = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        return follow(view.setClassName(app, entry), { it.javaClass.simpleName == "MainActivity" }, 30_000)
    }

    /** Runs the main looper until an activity is started (network answers come on other threads). */
    fun nextStarted(waitMillis: Long): Intent? {
        val end = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < end) {
            idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Records and prints what the activity shows now. */
    fun screen(activity: Activity): Screen {
        idle()
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        val texts = texts(activity.window.decorView).toMutableList()
        // A dialog or toast the screen shows on top of itself.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { collectTexts(it.decorView, texts) }
        ShadowToast.getTextOfLatestToast()?.let {
            texts += "toast: $it"
            ShadowToast.reset()
        }
        return Screen(activity, fragments, texts).also {
            screens += it
            out("screen: $it")
        }
    }

    /** The texts shown in [view] and the views within it. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collectTexts(view, it) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = if (view is EditText && view.text.isNullOrEmpty()) view.hint else view.text
            if (!text.isNullOrBlank()) into += text.toString()
        }
        // A Compose screen's texts, from its semantics, once it is laid out (a lazy list composes its rows then).
        if (view is RootForTest) {
            view.measureAndLayoutForTest()
            collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, into)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
        }
    }

    private fun collectTexts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { into += it }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { collectTexts(it, into) }
    }

    /** The sign-in fragment of the account screen, through the first-run screen's sign-in link if shown. */
    fun loginFragment(activity: AccountActivity): LoginMainFragment {
        val fragments = activity.supportFragmentManager
        fragments.fragments.filterIsInstance<LoginMainFragment>().firstOrNull()?.let { return it }
        (fragments.fragments.filterIsInstance<AccountFragment>().first().viewDataBinding as AccountPagerBinding).titleText.performClick()
        idle()
        return fragments.fragments.filterIsInstance<LoginMainFragment>().first().also { screen(activity) }
    }

    /**
     * Types the account into the sign-in screen and taps sign in; follows the activities that
     * start from there (intro's checks, then the main screen). Returns the last activity, or the
     * account screen itself when sign-in started nothing.
     */
    fun signIn(activity: AccountActivity, email: String, password: String, waitMillis: Long = 30_000): Activity {
        val binding = loginFragment(activity).viewDataBinding as SignInBinding
        binding.emailInputEditText.setText(email)
        binding.passwordInputEditText.setText(password)
        out("sign in as $email")
        binding.positivePrimary.performClick()
        val next = nextStarted(waitMillis)
        if (next == null) {
            screen(activity)
            return activity
        }
        return follow(next, { false }, waitMillis)
    }

    override fun close() = server.close()

    /** Grants the location permissions and places the phone at [latitude], [longitude] (GPS, 10 m, now). */
    fun placePhone(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
    }

    /** Runs the main looper until [done] holds or [waitMillis] pass; whether it holds. */
    fun waitFor(waitMillis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMillis
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * Signs in below the screens, with the code the sign-in screen runs: the SignIn use case
     * (CommonRepository, IORestClient.rxSignIn, Account.loginWithAccountInfo) with the request
     * SignInViewModel.signIn builds, then on "20000" the profile on [host] as
     * LoginMainFragment.checkAccountThenLogin loads it (Account.updateProfile: the user, the client
     * configuration, FuncSet's feature flags, chat when the client uses it). Returns "20000" when
     * both succeeded, else which step failed (the sign-in error is "code|message|lockout").
     */
    fun signInByAccountCode(host: IODaggerBaseActivity, email: String, password: String, waitMillis: Long = 30_000): String {
        var status: String? = null
        UseCaseProvider.getArchitectureInstance().execute(
            UseCaseProvider.createSignIn(app),
            SignIn.RequestValues(email, password, IOApp.getPushToken(), DeviceInfo2.getDeviceName(),
                DeviceInfo2.getUuid(app), DeviceInfo2.getImei(app)),
            object : UseCase.UseCaseCallback<SignIn.ResponseValue> {
                override fun onSuccess(response: SignIn.ResponseValue?) {
                    status = response?.status.orEmpty()
                }

                override fun onError(message: String?) {
                    status = message.orEmpty()
                }
            })
        if (!waitFor(waitMillis) { status != null }) return "sign-in: no answer"
        if (status != NET.CODE.SUCCESS) return "sign-in: $status"
        var profileLoaded: Boolean? = null
        Account.updateProfile(host, { profileLoaded = true }, { profileLoaded = false })
        waitFor(waitMillis) { profileLoaded != null }
        return when (profileLoaded) {
            true -> NET.CODE.SUCCESS
            false -> "profile: failed"
            null -> "profile: no answer"
        }
    }
}
