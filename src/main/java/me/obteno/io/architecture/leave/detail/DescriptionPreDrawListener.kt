/*
 * Shortens the typeValue text to about three lines once before it is drawn, keeps the result in
 * the shared reference, and shows periodText only when it shortened.
 */
package me.obteno.io.architecture.leave.detail

import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.atomic.AtomicReference

class DescriptionPreDrawListener(
    private val fragment: LeaveTypeDetailDialogFragment,
    private val ref: AtomicReference<String?>
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val layout: Layout = fragment.viewDataBinding.typeValue.layout

        if (layout.lineCount > 3) {
            // End of the third line; three characters are cut to make room for "..." when more
            // than three would remain, e.g. 60 becomes 57.
            var offset: Int = layout.getLineVisibleEnd(2)
            if (offset - 3 > 3) offset -= 3

            ref.set(
                fragment.viewDataBinding.typeValue.text.toString()
                    .substring(0, offset) + "..."
            )

            fragment.viewDataBinding.typeValue.text = ref.get()
            fragment.viewDataBinding.periodText.visibility = View.VISIBLE
        } else {
            fragment.viewDataBinding.periodText.visibility = View.GONE
        }

        // 한번 설정 후 옵저버를 삭제합니다.
        fragment.viewDataBinding.typeValue.viewTreeObserver.removeOnPreDrawListener(this)
        // Returning false cancels this draw pass.
        return false
    }
}
