/*
 * Holder for the title card. It carries two dismissible sections, a newbie footer and a feature
 * guide. bind sets the model, styles one highlighted phrase in a formatted string, and wires two
 * buttons. Each button opens a confirm dialog, and only confirming hides that section and tells
 * the model to close it.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeatureTitleBinding
import app.di.ResourceIdsC
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import util.Analysis.LeaderHomeTracker
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction
import me.obteno.io.cps.R

class TitleViewHolder private constructor(val binding: FeatureTitleBinding) :
        BindableItemHolder(binding.root) {

    companion object Factory {

        /**
         * Logs the banner close event before the dialog opens, so the event is recorded even if
         * the user then cancels.
         */
        private fun onCloseNewbieClick(holder: TitleViewHolder, any: Any, view: View) {
            LeaderHomeTracker.log(
                Action.Home_Banner,
                SubAction.Close
            )
            val context = holder.binding.root.context
            ConfirmDialog(
                context,
                context.getString(R.string.closeNewbieTitle),
                context.getString(R.string.closeNewbieMessage),
               { dismissNewbie(holder, any) }).show()
        }


        /**
         * The cast holds because the item comes from bind after its Title check. The view is
         * hidden first, then the model is told.
         */
        private fun dismissNewbie(holder: TitleViewHolder, any: Any) {
            holder.binding.footerContainer.visibility = View.GONE
            (any as FeatureUiModel.Title).closeNewbie()
        }

        /**
         * Same flow as the newbie close, but nothing is logged before the dialog opens.
         */
        private fun onFeatureGuideClick(holder: TitleViewHolder, any: Any, view: View) {
            val context = holder.binding.root.context
            ConfirmDialog(
                context,
                context.getString(R.string.closeFeatureGuideTitle),
                context.getString(R.string.closeFeatureGuideMessage),
                { dismissFeatureGuide(holder, any) }).show()
        }

        /**
         * Hides bottomContainer only. footerContainer belongs to the newbie dismissal.
         */
        private fun dismissFeatureGuide(holder: TitleViewHolder, any: Any) {
            holder.binding.bottomContainer.visibility = View.GONE
            (any as FeatureUiModel.Title).closeFeatureGuide()
        }

        fun create(parent: ViewGroup): TitleViewHolder = TitleViewHolder(
            FeatureTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Items of other types are skipped entirely, including the flush at the end.
     */
    override fun bind(item: Any) {
        if (item is FeatureUiModel.Title) {
            binding.setTitle(item)
            // The listener captures this bind's item, so a recycled row acts on the model it
            // currently shows.
            binding.endImage.setOnClickListener {
                onCloseNewbieClick(this, item, it)
            }

            // The same localized phrase is inserted into the format string and then passed to
            // createStyledText with 1, so the styling is applied to that phrase.
            val highlight = IOApp.getLocalizedContext().getString(R.string.highlightText)
            binding.quinaryText.text = IOApp.getLocalizedContext().getString(
                R.string.featureTitleFormat,
                highlight
            )
                .createStyledText(
                    1,
                    highlight
                )

            // Rebound each time, like the close button, so the dialog acts on the current item.
            binding.titleImage.setOnClickListener {
                onFeatureGuideClick(this, item, it)
            }

            binding.executePendingBindings()
        }
    }
}
