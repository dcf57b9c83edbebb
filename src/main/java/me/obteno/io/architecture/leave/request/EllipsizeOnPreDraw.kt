/*
 * On a view's first draw, cuts a dialog text view to three lines, stores the cut text in the
 * shared AtomicReference and writes it back into the view, and shows or hides the "more" view; it
 * then unregisters itself so it runs once, and cancels that draw pass.
 */
package me.obteno.io.architecture.leave.request

import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.atomic.AtomicReference

class EllipsizeOnPreDraw(private val fragment: LeaveRequestDialogFragment, private val ref: AtomicReference<String?>) : ViewTreeObserver.OnPreDrawListener {
    // Cuts the description to three lines, ending it with "...", and shows the "more" view when it was cut.
    override fun onPreDraw(): Boolean {
        val layout: Layout = fragment.viewDataBinding.textStart.layout
        if (layout.lineCount > 3) {
            val lineVisibleEnd = layout.getLineVisibleEnd(2)
            // Three characters are dropped so "..." fits; for example, a third line ending at 120
            // keeps 117 characters, while a trimmed end of 3 or less keeps the full visible end.
            val trimmedEnd = lineVisibleEnd - 3
            val end = if (trimmedEnd > 3) trimmedEnd else lineVisibleEnd
            ref.set(
                fragment.viewDataBinding
                    .textStart.text.toString()
                    .substring(0, end)
                    .plus("...")
            )
            fragment.viewDataBinding.textStart.text = ref.get()
            val more: View = fragment.viewDataBinding.textEnd
            more.visibility = View.VISIBLE
        } else {
            val more: View = fragment.viewDataBinding.textEnd
            more.visibility = View.GONE
        }
        fragment.viewDataBinding.textStart.viewTreeObserver.removeOnPreDrawListener(this)
        return false
    }
}
