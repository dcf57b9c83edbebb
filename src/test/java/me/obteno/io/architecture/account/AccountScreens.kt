package me.obteno.io.architecture.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import me.obteno.io.StartChain
import me.obteno.io.architecture.common.view.IOTextInputLayout
import org.robolectric.shadows.ShadowDialog

/** What the account tests do on the screens: find a page, type into a field, tap a text. */
object AccountScreens {

    /** The shown fragment of the type, in the activity or any fragment's children. */
    inline fun <reified T : Fragment> find(activity: FragmentActivity): T? = all(activity.supportFragmentManager)
        .filterIsInstance<T>().lastOrNull { it.isAdded }

    fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Runs the main looper until the fragment of the type is shown (network answers come on other threads). */
    inline fun <reified T : Fragment> await(chain: StartChain, activity: FragmentActivity, millis: Long = 30_000): T {
        chain.waitFor(millis) { find<T>(activity) != null }
        return find<T>(activity) ?: throw AssertionError("${T::class.simpleName} not shown: ${chain.screen(activity)}")
    }

    /** Types the text into the field as a user does (the field's edit text fires its watchers). */
    fun type(field: IOTextInputLayout, text: String) {
        field.editText!!.setText(text)
    }

    /** The texts of the view tree, shown views only. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && !view.text.isNullOrBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** The text view showing the text in the latest dialog, tapped. */
    fun tapInDialog(text: String) {
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: throw AssertionError("no dialog")
        val view = findText(root, text) ?: throw AssertionError("no \"$text\" in the dialog: ${texts(root)}")
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    // ---- Compose screens: the semantics tree of the activity's compose roots ----

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun composeTexts(activity: Activity): List<String> = allNodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    }

    /** The clickable compose nodes, in drawing order. */
    fun composeClickables(activity: Activity): List<SemanticsNode> =
        allNodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Taps the index-th clickable compose node that shows no text (an image), past the screen's back icon. */
    fun tapComposeImage(activity: Activity, index: Int) {
        val images = composeClickables(activity).drop(1).filter { node -> nodes(node).none { it.config.getOrNull(SemanticsProperties.Text) != null } }
        images[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the compose node that shows the text, or the nearest clickable one around it. */
    fun tapCompose(activity: Activity, text: String) {
        val node = allNodes(activity).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: throw AssertionError("no \"$text\" in ${composeTexts(activity)}")
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("\"$text\" is not clickable")
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
