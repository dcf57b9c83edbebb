/*
 * Builds the viewer button: its label joins a title picked by viewer type with an optional count,
 * and the button is shown through showReferenceRow. A click logs an analytics action, then sends
 * either the user list or the group and position lists to the caller's callbacks.
 */
package me.obteno.io.feature.document.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import document.state.DocumentStatusUiState
import me.obteno.core.common.legacy_config.DocumentConst.DocumentViewerType
import app.resources2.StringIds
import util.Analysis
import util2.formatInteger
import me.obteno.io.cps.R

class ViewerButtonContent(
    private val status: DocumentStatusUiState,
    private val onUsersClick: (List<ReferenceUser>?) -> Unit,
    private val onGroupClick: (List<ReferenceGroup>?, List<ReferencePosition>?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = when (status.viewerType) {
            DocumentViewerType.USER -> stringResource(R.string.viewerTypeUser)
            DocumentViewerType.GROUP -> stringResource(R.string.viewerTypeGroup)
            DocumentViewerType.LEADER -> stringResource(R.string.viewerTypeLeader)
            DocumentViewerType.NONE -> stringResource(R.string.viewerTypeNone)
        }
        // A null count adds nothing, so the label is the title alone; a count of 3 adds its
        // formatted value in parentheses.
        val size = status.viewerCount?.let { "(${it.formatInteger()})" } ?: ""
        val textValue = "${title}${size}"

        // Only the NONE type makes the row inactive.
        val active = status.viewerType != DocumentViewerType.NONE

        showReferenceRow(buttonText = textValue, active = active, onClick = {
            onViewerClick(
                status,
                onUsersClick,
                onGroupClick,
            )
        })
    }
}

private fun onViewerClick(
    status: DocumentStatusUiState,
    onUsersClick: (List<ReferenceUser>?) -> Unit,
    onGroupClick: (List<ReferenceGroup>?, List<ReferencePosition>?) -> Unit,
) {
    // The analytics log runs on every click, including for NONE, before the type is checked.
    Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewCC)
    when (status.viewerType) {
        // LEADER shares the user path, so both send status.users, which may be null.
        DocumentViewerType.USER, DocumentViewerType.LEADER -> {
            onUsersClick(status.users)
        }

        DocumentViewerType.GROUP -> {
            onGroupClick(status.groups, status.positions)
        }

        else -> {
            // do nothing
        }
    }
}
