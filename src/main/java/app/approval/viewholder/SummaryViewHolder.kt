/*
 * Renders an ApprovalSummaryLegacy as two columns of day-count rows: usedContainer is filled from
 * beforeSummary and remainingContainer from afterSummary. On each side a row is added for WORK,
 * HOLIDAY, LEAVE, STUDY and ETC, in that order, when the matching count is non-null and above
 * zero. A NOSCHEDULE row follows, holding totalDay minus that side's sum(), when that result is
 * above zero. The rows are rebuilt only when the item differs, by equals, from boundSummary, while
 * the data-bound fields refresh on every bind. Rows in the used column pass true to
 * setTitleWithHighlight and rows in the remaining column pass false.
 */
package app.approval.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalSummaryLegacy
import widget2.TitleView
import app.binding.ProfileBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.data.G
import me.obteno.io.cps.R

/**
 * Keeps the parent's Context from create, which is used to construct the TitleView rows.
 */
class SummaryViewHolder(
    val binding: ProfileBinding,
    val context: Context
) :
    BindableItemHolder(binding.root) {

    /**
     * The summary whose rows the containers hold, so rows are added once per summary; a recycled
     * holder given a new item replaces them.
     */
    var boundSummary: ApprovalSummaryLegacy? = null

    /*
     처음 bind 될 때만 title view 를 추가한다.
     */
    override fun bind(item: Any) {
        val context = context
        if (item is ApprovalSummaryLegacy) {
            val summary = item
            // The binding variables are refreshed on every bind, even when the rows below are
            // kept.
            binding.item = summary
            binding.executePendingBindings()
            // Rows are only added here, so without this guard every bind would duplicate them; a
            // new summary first removes the previous rows (each container keeps its title view).
            if (boundSummary != summary) {
                // Keeps the first child and removes every later one; when a container holds only
                // that child, the count is zero and nothing is removed.
                binding.usedContainer.removeViews(1, binding.usedContainer.childCount - 1)
                binding.remainingContainer.removeViews(1, binding.remainingContainer.childCount - 1)
                // Converted to Float so both remainders and their comparisons with 0f are done in
                // Float.
                val total = summary.totalDay.toFloat()
                // Days of the total not covered by beforeSummary's categories; for example,
                // totalDay 22 with a sum() of 20 gives 2.0, shown later as a NOSCHEDULE row, while
                // zero or less adds no row.
                val used = (total - summary.beforeSummary.sum())
                // A category row needs a non-null count above zero, so null, zero and negative
                // counts are left out.
                if(summary.beforeSummary.WORKING_DAYS!=null && summary.beforeSummary.WORKING_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)

                    // The title is the schedule name, a space, the count's toString passed through
                    // AppUtils.formatNumberString, then the days unit taken from IOApp's localized
                    // context rather than the holder's context.
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.WORK) + " " + AppUtils.formatNumberString(
                            summary.beforeSummary.WORKING_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true)
                    // Appended after any earlier rows, so the on-screen order follows the order of
                    // these checks.
                    binding.usedContainer.addView(titleView)
                }
                if(summary.beforeSummary.DAYOFF_DAYS!=null && summary.beforeSummary.DAYOFF_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY) + " " + AppUtils.formatNumberString(
                            summary.beforeSummary.DAYOFF_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true
                    )
                    binding.usedContainer.addView(titleView)
                }
                if(summary.beforeSummary.LEAVE_DAYS!=null && summary.beforeSummary.LEAVE_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.LEAVE) + " " + AppUtils.formatNumberString(
                            summary.beforeSummary.LEAVE_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true
                    )
                    binding.usedContainer.addView(titleView)
                }

                if(summary.beforeSummary.TRAINNIG_DAYS!=null && summary.beforeSummary.TRAINNIG_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.STUDY) + " " + AppUtils.formatNumberString(
                            summary.beforeSummary.TRAINNIG_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true
                    )
                    binding.usedContainer.addView(titleView)
                }
                if(summary.beforeSummary.ETC_DAYS!=null && summary.beforeSummary.ETC_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.ETC) + " " + AppUtils.formatNumberString(
                            summary.beforeSummary.ETC_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true
                    )
                    binding.usedContainer.addView(titleView)
                }
                // When added, the NOSCHEDULE row is last in the used column and shows the
                // remainder computed above, not a field of beforeSummary.
                if(used>0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE) + " " + AppUtils.formatNumberString(
                            used.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), true
                    )
                    binding.usedContainer.addView(titleView)
                }

                // The same remainder for afterSummary; for example, totalDay 22 with a sum() of 15
                // gives 7.0 for this column's NOSCHEDULE row.
                val remaining = (total - summary.afterSummary.sum())
                if (summary.afterSummary.WORKING_DAYS != null && summary.afterSummary.WORKING_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)

                    // Same title format as the used column, but false is passed as the second
                    // argument.
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.WORK) + " " + AppUtils.formatNumberString(
                            summary.afterSummary.WORKING_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                if(summary.afterSummary.DAYOFF_DAYS!=null && summary.afterSummary.DAYOFF_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY) + " " + AppUtils.formatNumberString(
                            summary.afterSummary.DAYOFF_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                if(summary.afterSummary.LEAVE_DAYS!=null && summary.afterSummary.LEAVE_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.LEAVE) + " " + AppUtils.formatNumberString(
                            summary.afterSummary.LEAVE_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                if(summary.afterSummary.TRAINNIG_DAYS!=null && summary.afterSummary.TRAINNIG_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.STUDY) + " " + AppUtils.formatNumberString(
                            summary.afterSummary.TRAINNIG_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                if(summary.afterSummary.ETC_DAYS!=null && summary.afterSummary.ETC_DAYS > 0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.ETC) + " " + AppUtils.formatNumberString(
                            summary.afterSummary.ETC_DAYS.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                // Skipped when afterSummary's categories cover the whole total or more.
                if(remaining>0f) {
                    val titleView: TitleView = TitleView(context)
                    titleView.setTitleWithHighlight(
                        title = G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE) + " " + AppUtils.formatNumberString(
                            remaining.toString()
                        ) +
                                IOApp.getLocalizedContext().getString(R.string.daysUnit), false
                    )
                    binding.remainingContainer.addView(titleView)
                }
                // Recorded only after both columns are rebuilt, so a later bind of an equal
                // summary keeps these rows instead of adding them again.
                boundSummary = summary
            }
        }
    }

    companion object {
        const val SPACING_DP = 8

        /**
         * Passes the listener to the layout's viewModel variable; the holder keeps only the
         * binding and the parent's context.
         */
        fun create(parent: ViewGroup, listener: ResultListener): SummaryViewHolder {

            val binding = ProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.viewModel = listener

            return SummaryViewHolder(
                binding,
                parent.context
            )
        }

    }

}
