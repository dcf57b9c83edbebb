/*
 * Shows a ProfileWorkPolicy as a Compose section inside a list row. create builds a bare
 * ComposeView as wide as the parent, and bind fills it with the work-policy section and a divider.
 * Tapping the maternity entry does not navigate here; it sends the string OPEN_MATERNITY_INFO to
 * the listener given to create, and the caller decides what to do with it.
 */
package app.viewholder3

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.callbacks.ResultListener
import app.graphics.palette.ColorPalette
import app.maternity.holder.BindableItemHolder
import app.navigation.LegacyFeatureNavigationImpl
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import profile.ProfileWorkPolicy
import profile.component.WorkPolicySection

class ComposeViewHolder private constructor(
        view: ComposeView,
        private val listener: ResultListener
) : BindableItemHolder(view) {
    private val workplaceNavigation: WorkplaceNavigation = WorkplaceNavigationImpl()
    private val legacyNavigation: LegacyFeatureNavigation = LegacyFeatureNavigationImpl()

    override fun bind(item: Any) {
        if (item is ProfileWorkPolicy) {
            (itemView as ComposeView).setContent {
                // The 20dp spacing also makes the gap between the section and the divider, because
                // the section has no bottom padding.
                Column(
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start) {
                    WorkPolicySection(
                            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                            workPolicy = item.workPolicy,
                            maternityStatus = item.maternityStatus,
                            startDate = item.maternityStartDate,
                            endDate = item.maternityEndDate,
                            onMaternityClick = {
                                listener.onResult("OPEN_MATERNITY_INFO")
                            }
                    )

                    // Inset only at the start, so the divider runs to the row's end edge.
                    HorizontalDivider(
                            modifier = Modifier.padding(start = 20.dp),
                            color = ColorPalette.dividerColor,
                    )
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ComposeViewHolder {
            val composeView = ComposeView(parent.context).apply {
                // Width fills the list while height wraps, so the row grows to whatever height the
                // composed content measures.
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return ComposeViewHolder(composeView, listener)
        }
    }
}
