/*
 * Shows a profile's fixed workplace and managing workplaces as Compose content inside a list row,
 * and reports the user's changes back through the ResultListener. bind rebuilds the content for a
 * ProfileWorkplace, and wires the four edit callbacks only when item.isEdit is true. Picks go
 * through the legacy select dialog, whose result is turned into a ProfileFixWorkplace or a
 * ProfileManagingWorkplace. Two remembered flags show confirm popups that send cleared values.
 * Tapping a name opens a workplace screen through workplaceNavigation.
 */
package app.viewholder3

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.ResultListener
import app.graphics.palette.ColorPalette
import app.maternity.holder.BindableItemHolder
import app.navigation.LegacyFeatureNavigationImpl
import app.popup.showConfirmPopupWithTitle
import app.resources2.StringIds
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.shared.workplace.Workplace
import androidx.appcompat.app.AppCompatActivity
import me.obteno.io.ui.base.findActivity
import profile.ProfileFixWorkplace
import profile.ProfileManagingWorkplace
import profile.ProfileWorkplace
import profile.component.WorkplaceSection
import me.obteno.io.cps.R

/**
 * The private constructor makes create the only way to build the holder, which guarantees that
 * itemView is a ComposeView for the cast in bind.
 */
class ProfileWorkplaceViewHolder private constructor(
    itemView: ComposeView,
    private val listener: ResultListener
) : BindableItemHolder(itemView) {
    /**
     * Each holder makes its own navigation instances, which the helper methods below reach through
     * the viewHolder parameter.
     */
    private val workplaceNavigation: WorkplaceNavigation = WorkplaceNavigationImpl()
    private val legacyNavigation: LegacyFeatureNavigation = LegacyFeatureNavigationImpl()

    companion object {
        // Fills the parent's width and wraps its height, so the row grows to fit the Compose
        // content.
        fun create(parent: ViewGroup, listener: ResultListener): ProfileWorkplaceViewHolder {
            val context = parent.context
            val body = ComposeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return ProfileWorkplaceViewHolder(body, listener)
        }
    }

    /**
     * Any item that is not a ProfileWorkplace is ignored, and whatever the view showed before
     * stays in place.
     */
    override fun bind(item: Any) {
        if (item is ProfileWorkplace) {
            (itemView as ComposeView).setContent {
                // Setting either flag to true recomposes and shows its confirm popup below;
                // setting it back to false hides the popup.
                val openList = remember { mutableStateOf(false) }
                val openDetails = remember { mutableStateOf(false) }
                val currentContext = LocalContext.current
                // With isEdit false, all four toggles are null and the section gets no edit
                // actions. The mapping is: editToggle picks the fixed workplace, viewToggle edits
                // the managing list, listToggle asks to clear the fixed workplace, and
                // detailToggle asks to clear the managing list.
                val editToggle = if (item.isEdit) {
                    { showWorkplaceSelectDialog(this, currentContext) }
                } else null
                val viewToggle = if (item.isEdit) {
                    { showPrefilledWorkplaceDialog(this, currentContext, item) }
                } else null
                val listToggle = if (item.isEdit) {
                    { openList.value = true }
                } else null
                val detailToggle = if (item.isEdit) {
                    { openDetails.value = true }
                } else null

                Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
                    WorkplaceSection(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 20.dp
                        ),
                        fixWorkplaceName = item.fixWorkplaceName ?: "",
                        managingWorkplaceName = item.managingWorkplaceNames,
                        onEditWorkplace = {
                            navigateToWorkplaceDetail(item, this@ProfileWorkplaceViewHolder, currentContext)
                        },
                        onManageClick = { index ->
                            navigateToManagingWorkplaces(item, this@ProfileWorkplaceViewHolder, currentContext, index)
                        },
                        editManageWorkplace = viewToggle,
                        editFixWorkplace = editToggle,
                        detailWorkplace = listToggle,
                        detailManageWorkplace = detailToggle
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 20.dp),
                        color = ColorPalette.dividerColor
                    )
                }
                // In this popup only the cancel action changes data, by clearing the fixed
                // workplace; confirm and dismiss just close it.
                if (openList.value) {
                    val label = stringResource(R.string.workplaceDialogTitle)
                    showConfirmPopupWithTitle(
                        title = label,
                        onClickConfirm = { openList.value = false },
                        onDismiss = { openList.value = false },
                        text = stringResource(R.string.delete),
                        onClickCancel = { clearWorkplace(this@ProfileWorkplaceViewHolder, openList) }
                    )
                }
                // Same popup as above, but its cancel action clears the managing workplaces
                // instead.
                if (openDetails.value) {
                    val label = stringResource(R.string.workplaceDialogTitle)
                    showConfirmPopupWithTitle(
                        title = label,
                        onClickConfirm = { openDetails.value = false },
                        onDismiss = { openDetails.value = false },
                        text = stringResource(R.string.delete),
                        onClickCancel = { resetWorkplaceItems(this@ProfileWorkplaceViewHolder, openDetails) }
                    )
                }
            }
        }
    }

    /**
     * Gives outside code the same WorkplaceNavigation instance this holder uses for its taps.
     */
    fun getWorkplaceNavigation(): WorkplaceNavigation {
        return workplaceNavigation
    }

    /**
     * Opens the select dialog with the current managing workplaces already filled in, and sends
     * the full result list back as the new managing set.
     */
    private fun showPrefilledWorkplaceDialog(
        viewHolder: ProfileWorkplaceViewHolder,
        context: Context,
        item: ProfileWorkplace
    ) {
        viewHolder.legacyNavigation.showWorkplaceSelectDialogFragment(
            context.findActivity() as AppCompatActivity,
            null,
            item.managingWorkplaceIds.mapIndexed { index, id ->
                Workplace().apply {
                    this.workplaceId = id
                    this.workplaceName = item.managingWorkplaceNames.getOrNull(index).orEmpty()
                }
            },
            true,
            null,
            { result ->
                val listMapper = { items: List<Workplace>? -> items?.map { it.workplaceId.orEmpty() } ?: emptyList() }
                // A null result gives ProfileManagingWorkplace with two empty lists, which is not
                // the same as the null sent by resetWorkplaceItems.
                val nameMapper = { items: List<Workplace>? -> items?.map { it.workplaceName.orEmpty() } ?: emptyList() }
                viewHolder.listener.onResult(
                    ProfileManagingWorkplace(
                        listMapper(result),
                        nameMapper(result)
                    )
                )
            },
            null
        )
    }

    /**
     * Sends the cleared fixed workplace first, then closes the popup whose flag was passed in.
     */
    private fun clearWorkplace(viewHolder: ProfileWorkplaceViewHolder, openList: MutableState<Boolean>) {
        viewHolder.listener.onResult(ProfileFixWorkplace(null, null))
        openList.value = false
    }

    /**
     * Sends ProfileManagingWorkplace(null) to clear the managing set, then closes its popup.
     */
    private fun resetWorkplaceItems(viewHolder: ProfileWorkplaceViewHolder, openDetails: MutableState<Boolean>) {
        viewHolder.listener.onResult(ProfileManagingWorkplace(null))
        openDetails.value = false
    }

    private fun navigateToWorkplaceDetail(
        item: ProfileWorkplace,
        viewHolder: ProfileWorkplaceViewHolder,
        context: Context
    ) {
        val workplaceId = item.fixWorkplaceId
        // A null or blank fixed id makes the tap do nothing.
        if (!workplaceId.isNullOrBlank()) {
            viewHolder.workplaceNavigation.navigateWorkplaceDetailActivity(context, workplaceId)
        }
    }

    /**
     * Opens the select dialog with nothing filled in, and keeps only the first workplace picked.
     */
    private fun showWorkplaceSelectDialog(viewHolder: ProfileWorkplaceViewHolder, context: Context) {
        viewHolder.legacyNavigation.showWorkplaceSelectDialogFragment(
            context.findActivity() as AppCompatActivity,
            null,
            null,
            false,
            null,
            { result ->
                viewHolder.listener.onResult(
                    ProfileFixWorkplace(
                        result?.firstOrNull()?.workplaceId.orEmpty(),
                        result?.firstOrNull()?.workplaceName.orEmpty()
                    )
                )
            },
            null
        )
    }

    private fun navigateToManagingWorkplaces(
        item: ProfileWorkplace,
        viewHolder: ProfileWorkplaceViewHolder,
        context: Context,
        index: Int
    ) {
        // The screen opens only when there is at least one managing workplace name. It is keyed by
        // item.userId, not by the tapped index.
        if (item.managingWorkplaceNames.isNotEmpty()) {
            viewHolder.workplaceNavigation.navigateManagingWorkplaces(context, false, item.userId)
        }
    }
}
