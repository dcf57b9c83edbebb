package me.obteno.io.architecture.board.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.functions.Function3
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.architecture.share.shareLinkBottomSheetScreen

class ShareSheetContent(private val group: ShareGroup,
                        private val div: ShareDiv?,
                        private val category: ShareCategory?,
                        private val fragment: BoardHomeFragment,
                        private val title1: String,
                        private val title2: String,
) : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        val changedFlags = changed

        // Skips only when the changed bits equal 16 and the composer is skipping; bit 16 with bit
        // 1 clear is what allows reuse of the previous output.
        if (changedFlags and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-951317851, changedFlags, -1,
                    "me.obteno.io.architecture.board.home.BoardHomeFragment.setupToolbar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BoardHomeFragment.kt:357)")
            }

            composer.startReplaceGroup(5004770)
            val fragmentChanged = composer.changedInstance(fragment)
            var rememberedDismiss = composer.rememberedValue()
            // The dismiss lambda is recreated only when the fragment instance changes or nothing
            // has been remembered yet; otherwise the cached lambda is reused.
            if (fragmentChanged || rememberedDismiss === Composer.Empty) {
                rememberedDismiss = { ShareSheetContent.dismissSheet(fragment) }
                composer.updateRememberedValue(rememberedDismiss)
            }

            val dismissDialog = rememberedDismiss as () -> Unit
            composer.endReplaceGroup()
            val titles = listOf<String>(title1, title2)
            composer.startReplaceGroup(-1746271574)
            // Any change to either title or to the fragment rebuilds the click handler, because
            // the handler captures all three values.
            val inputsChanged = composer.changed(title1) or composer.changedInstance(fragment) or composer.changed(title2)
            var rememberedNavigate = composer.rememberedValue()
            if (inputsChanged || rememberedNavigate === Composer.Empty) {
                rememberedNavigate = { title: String, shareGroup: ShareGroup, shareDiv: ShareDiv?, shareCategory: ShareCategory? ->
                    ShareSheetContent.handleShareClick(
                        title1,
                        fragment,
                        title2,
                        title,
                        shareGroup,
                        shareDiv,
                        shareCategory
                    )
                }
                composer.updateRememberedValue(rememberedNavigate)
            }

            val navigateToAssignedUser = rememberedNavigate as (String, ShareGroup, ShareDiv?, ShareCategory?) -> Unit
            composer.endReplaceGroup()
            shareLinkBottomSheetScreen(group = group,
                div = div,
                category = category,
                dismissDialog = dismissDialog,
                titles = titles,
                navigate = navigateToAssignedUser,
                composer = composer,
                changed = 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Does nothing when no dialog is held by the fragment.
         */
        private fun dismissSheet(fragment: BoardHomeFragment) {
            val dialog: BottomSheetDialogFragment? = fragment.categoryDialog
            if (dialog != null) {
                dialog.dismiss()
            }
        }

        /**
         * Matches the clicked title against the two known titles; a title matching neither is
         * ignored, and when both titles are equal only the first branch runs.
         */
        private fun handleShareClick(
            title1: String,
            fragment: BoardHomeFragment,
            title2: String,
            title: String,
            group: ShareGroup,
            div: ShareDiv?,
            category: ShareCategory?,
        ) {
            if (title == title1) {
                fragment.viewModel.board(group = group, div = div, category = category)
            } else if (title == title2) {
                fragment.viewModel.isLoading(group = group, div = div, category = category)
            }
        }
    }
}
