/*
 * Holder for today's schedule card, with an extra section the user can show or hide. bind sets the
 * model and wires the subtitle as a toggle. Each click logs a tracking event, expands or collapses
 * the section, swaps the subtitle text, and then calls the callback given to create.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ScheduleItemBinding4
import app.maternity.holder.BindableItemHolder
import app.input.ViewAnimUtils
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.leader.home.FeatureUiModel
import util.Analysis.LeaderHomeTracker
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction
import me.obteno.io.cps.R

class ScheduleViewHolder private constructor(val binding: ScheduleItemBinding4, val onToggle: () -> Unit) :
    BindableItemHolder(binding.getRoot()) {

    companion object Factory {

        /**
         * The current visibility of extraLayout decides the direction: visible collapses and sets
         * the "show more" text, anything else expands and sets the "show less" text.
         */
        private fun onSeeMoreClick(holder: ScheduleViewHolder, view: View) {
            LeaderHomeTracker.log(
                Action.TodaySched,
                SubAction.More
            )

            val checkVisibility = holder.binding.extraLayout
            if (checkVisibility.visibility == View.VISIBLE) {
                ViewAnimUtils.collapse(checkVisibility)
                holder.binding.subtitleView.setText(IOApp.getLocalizedContext().getString(R.string.showMore))
            } else {
                ViewAnimUtils.expand(checkVisibility)
                holder.binding.subtitleView.setText(IOApp.getLocalizedContext().getString(R.string.showLess))
            }
            // Called straight after the expand or collapse is started, in both branches.
            holder.onToggle.invoke()
        }

        /**
         * The callback is stored on the holder as onToggle and shared by every click on this row.
         */
        fun create(parent: ViewGroup, onAnimationEnd: () -> Unit): ScheduleViewHolder =
            ScheduleViewHolder(
                ScheduleItemBinding4.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onAnimationEnd
            )
    }

    override fun bind(item: Any) {
        if (item is FeatureUiModel.Schedule) {
            binding.setSchedule(item)
            // The listener is set again on every bind, so it always refers to this holder. It is
            // only set when the item is a Schedule.
            binding.subtitleView.setOnClickListener({ view -> onSeeMoreClick(this, view) })
        }
        binding.executePendingBindings()
    }


}
