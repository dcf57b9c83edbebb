/*
 * Renders one lazy-list entry as a workplace card, choosing the card composable by the entry's
 * WorkplaceBase subtype. invoke merges the composer's checks on scope and index into the change
 * flags. It skips the body when nothing is new and skipping is allowed, and otherwise wraps the
 * chosen card in its own replace group inside an outer one.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import androidx.compose.ui.unit.dp

import card.BasicWorkplaceCard
import workplace.explorer.card.FixWorkplaceCard
import workplace.explorer.card.ManagingWorkplaceCard

import navigation.NavigateToAssignedUser

import app.graphics.palette.ColorPalette

import workplace.WorkplaceBase

/**
 * Every card gets the same width value, surface background and click callback; only the
 * ManagingWorkplace and BasicWorkplace cards receive onClickBookmark.
 */
class WorkplaceMapContentWorkplaceMapContentLambdaLambdaLambdaInlinedItemsDefaultClosure4x3x2x4(
    private val items: List<WorkplaceBase>,
    private val onClickWorkplaceCard: (String) -> Unit,
    private val onClickBookmark: (String, Boolean) -> Unit,
): NavigateToAssignedUser {
    @Composable
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed2 = changed
        // When the caller set neither bit of mask 6, ask the composer about lazyItem and record 4
        // if it changed or 2 if not.
        if ((changed and 6) == 0) {
            changed2 = changed or if (composer.changed(lazyItem)) 4 else 2
        }

        // Same for the index under mask 48, recording 32 for changed and 16 for unchanged.
        if ((changed and 48) == 0) {
            changed2 = changed2 or if (composer.changed(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed
        if ((changed2 and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while tracing is active, and the matching end call
            // below closes the one started here.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, changed2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // An index outside items throws here before any group is opened.
            val workplace = items[index]

            // Switching type of workplace card based on workplace type
            composer.startReplaceGroup(-438210573)
            // Each subtype opens a replace group with its own key, keeping the slots of different
            // card kinds apart.
            if (workplace is WorkplaceBase.FixWorkplace) {
                composer.startReplaceGroup(-438196686)
                // FixWorkplace cards take no bookmark state, bookmark callback or distance switch.
                FixWorkplaceCard(
                    modifier = Modifier.t(320.dp),
                    backgroundColor = ColorPalette.current.surface(),
                    workplaceId = workplace.workplaceId,
                    workplaceName = workplace.workplaceName,
                    workplaceCode = workplace.workplaceCode,
                    workplaceAddress = workplace.workplaceAddress,
                    userCount = workplace.userCount,
                    distance = workplace.distance,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    viewingUserCount = true,
                    isSelected = false
                )
                composer.endReplaceGroup()
            } else if (workplace is WorkplaceBase.ManagingWorkplace) {
                composer.startReplaceGroup(-437365979)
                ManagingWorkplaceCard(
                    modifier = Modifier.t(320.dp),
                    backgroundColor = ColorPalette.current.surface(),
                    viewingUserCount = true,
                    workplaceId = workplace.workplaceId,
                    workplaceName = workplace.workplaceName,
                    workplaceCode = workplace.workplaceCode,
                    workplaceAddress = workplace.workplaceAddress,
                    userCount = workplace.userCount,
                    distance = workplace.distance,
                    bookmarked = workplace.isBookmarked,
                    onClickBookmarkWorkplace = onClickBookmark,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    showDistance = true,
                    isSelected = false,
                    isLoading = false
                )
                composer.endReplaceGroup()
            } else if (workplace is WorkplaceBase.BasicWorkplace) {
                composer.startReplaceGroup(-436312196)
                BasicWorkplaceCard(
                    modifier = Modifier.t(320.dp),
                    backgroundColor = ColorPalette.current.surface(),
                    viewingUserCount = true,
                    workplaceId = workplace.workplaceId,
                    workplaceName = workplace.workplaceName,
                    workplaceCode = workplace.workplaceCode,
                    workplaceAddress = workplace.workplaceAddress,
                    userCount = workplace.userCount,
                    distance = workplace.distance,
                    bookmarked = workplace.isBookmarked,
                    onClickBookmarkWorkplace = onClickBookmark,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    showDistance = true,
                    isSelected = false
                )
                composer.endReplaceGroup()
            } else {
                // A subtype outside the three handled ones opens and closes an empty group, then
                // throws NoWhenBranchMatchedException, failing composition of this item.
                composer.startReplaceGroup(1094242832)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            // Closes the outer group opened before the type checks, after whichever card branch
            // ran.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    }
}
