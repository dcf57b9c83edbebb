/*
 * Feeds a RecyclerView list of FeatureState items and gives each state subtype its own row layout,
 * on top of a base adapter that can show a footer. getItemViewType turns an item into a view type.
 * onCreateViewHolder turns that view type into one of the nested holders through the holder's
 * Factory companion. onBindViewHolder hands the item to that holder's bind, which casts it back to
 * the subtype it expects. These three methods agree only while every holder's resource integer is
 * distinct, and DiffCallback decides which rows the list differ redraws when a new list is
 * submitted.
 */
package app.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.binding.ContentHeaderBinding
import app.binding.DataItemBinding
import app.binding.EmptyItemBinding3
import app.binding.ItemBinding4
import app.binding.ListItemBinding5
import app.binding.SelectItemBinding
import app.binding.SimpleFragmentBinding
import app.binding.SwitchItemBinding4
import app.binding.TitleBinding
import app.feature.FeatureState.FeatureDesc
import app.feature.FeatureState.FeatureDetailBottom
import app.feature.FeatureState.FeatureDetailDesc
import app.feature.FeatureState.FeatureEmpty
import app.feature.FeatureState.FeatureHeader
import app.feature.FeatureState.FeatureLoading
import app.feature.FeatureState.FeatureSpace
import app.feature.FeatureState.FeatureTitle
import app.feature.FeatureState.FeatureToggle
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import app.resources2.ViewIds
import me.obteno.io.cps.R

/**
 * Rows that none of the nine holders cover fall back to FooterListAdapter's own view types, holder
 * creation and binding through the super calls.
 */
class ItemAdapter : FooterListAdapter<FeatureState>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The subtype mapping runs only when the base adapter reports FOOTER_VIEW_TYPE for this
        // position. Any other value from super is returned unchanged, so an item at such a
        // position never reaches these holders.
        val viewType = super.getItemViewType(position)
        if (viewType == FOOTER_VIEW_TYPE) {
            when (getItem(position)) {
                is FeatureToggle -> {
                    return HeaderHolder.getViewType()
                }
                is FeatureTitle -> {
                    return SwitchHolder.getViewType()
                }
                is FeatureDesc -> {
                    return ActionHolder.getViewType()
                }
                is FeatureHeader -> {
                    return FeatureHeaderHolder.getViewType()
                }
                is FeatureLoading -> {
                    return LoadingHolder.getViewType()
                }
                is FeatureEmpty -> {
                    return EmptyHolder.getViewType()
                }
                is FeatureDetailDesc -> {
                    return CardHolder.getViewType()
                }
                is FeatureDetailBottom -> {
                    return TextHolder.getViewType()
                }
                is FeatureSpace -> {
                    return DividerHolder.getViewType()
                }
                else -> {
                    // A subtype with no holder keeps FOOTER_VIEW_TYPE here, and onCreateViewHolder
                    // then passes that value on to super.
                    return viewType
                }
            }
        }

        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        when (viewType) {
            // Branches are tried in order, so if two holders ever shared a resource integer, the
            // earlier branch would create the holder for both.
            HeaderHolder.getViewType() -> {
                return HeaderHolder.createViewHolder(parent)
            }
            SwitchHolder.getViewType() -> {
                return SwitchHolder.createViewHolder(parent)
            }
            ActionHolder.getViewType() -> {
                return ActionHolder.createViewHolder(parent)
            }
            FeatureHeaderHolder.getViewType() -> {
                return FeatureHeaderHolder.createViewHolder(parent)
            }
            LoadingHolder.getViewType() -> {
                return LoadingHolder.createViewHolder(parent)
            }
            EmptyHolder.getViewType() -> {
                return EmptyHolder.createViewHolder(parent)
            }
            CardHolder.getViewType() -> {
                return CardHolder.createViewHolder(parent)
            }
            TextHolder.getViewType() -> {
                return TextHolder.createViewHolder(parent)
            }
            DividerHolder.getViewType() -> {
                return DividerHolder.createViewHolder(parent)
            }
        }

        // Reached for any view type that matches none of the holders, including the base adapter's
        // own types.
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // The view type is recomputed from the item, so each holder's cast in bind sees the same
        // subtype that chose the holder at creation.
        when (getItemViewType(position)) {
            HeaderHolder.getViewType(),
            SwitchHolder.getViewType(),
            ActionHolder.getViewType(),
            FeatureHeaderHolder.getViewType(),
            LoadingHolder.getViewType(),
            EmptyHolder.getViewType(),
            CardHolder.getViewType(),
            TextHolder.getViewType(),
            DividerHolder.getViewType()
            -> getItem(position)?.let {
                // A null item is skipped, and the recycled holder keeps whatever it showed before.
                holder.bind(it)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<FeatureState>() {
        override fun areItemsTheSame(oldItem: FeatureState, newItem: FeatureState): Boolean {
            // Identity is plain equals on FeatureState. When a field that equals compares changes,
            // DiffUtil treats the row as one removal plus one insertion rather than as an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeatureState, newItem: FeatureState): Boolean {
            when (oldItem) {
                is FeatureToggle -> {
                    // The cast assumes newItem has the same subtype, and this method is only
                    // reached after areItemsTheSame found the two items equal.
                    return (oldItem.selected == (newItem as FeatureToggle).selected)
                }
                is FeatureTitle -> {
                    // For example, old expanded true and new expanded true gives true, so the row
                    // is not rebound. True against false gives false, so it is rebound.
                    return (oldItem.expanded == (newItem as FeatureTitle).expanded)
                }
                else -> {}
            }

            // Every other subtype counts as changed, so DiffUtil rebinds those rows on each
            // submitted list even when nothing differs.
            return false
        }
    }

    companion object {
        /**
         * Compared against the base adapter's result in getItemViewType. It must differ from every
         * holder's resource integer, or onCreateViewHolder would match that holder instead of
         * super.
         */
        private const val FOOTER_VIEW_TYPE = 626833
    }

    class HeaderHolder(
            val binding: DataItemBinding
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            /**
             * The layout resource id serves as the view type, because it is a stable integer that
             * is unique among layouts.
             */
            private val viewType: Int = R.layout.data_item

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): HeaderHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row itself. Passing parent
                // still lets the root's layout params be resolved against it.
                val binding = DataItemBinding.inflate(inflater, parent, false)
                return HeaderHolder(binding)
            }
        }

        override fun bind(item: Any) {
            binding.setItemDetail(item as FeatureToggle)
            // Applies the new variable at once rather than on the next frame, so a recycled row is
            // measured with the current item's values.
            binding.executePendingBindings()
        }
    }

    class DividerHolder(
            val binding: ContentHeaderBinding
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            private val viewType: Int = R.layout.content_header

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): DividerHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ContentHeaderBinding.inflate(inflater, parent, false)
                return DividerHolder(binding)
            }
        }

        override fun bind(item: Any) {
            val featureSpace = item as FeatureSpace
            // The layout params are replaced on every bind. Width is full, and height is the
            // dimension resource featureSpace.size rounded to whole pixels, so a recycled row
            // takes the new item's height.
            binding.headerView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, binding.root.context.resources.getDimensionPixelSize(featureSpace.size))
            // featureSpace.color is used as a background resource id, not as a raw color value.
            binding.headerView.setBackgroundResource(featureSpace.color)
        }
    }

    class SwitchHolder(
            val binding: SwitchItemBinding4
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            private val viewType: Int = R.layout.switch_item

            fun getViewType() = viewType

            // Puts the switch back to its state before the click and passes that state to the item's callback.
            fun onToggleClick(item: Any, view: View) {
                val switchView = view as Switch
                // A Switch has already flipped its checked state when the click listener runs, so
                // this value is the state the user asked for.
                val isChecked = switchView.isChecked
                // Flipping back means the click alone leaves the displayed state unchanged.
                switchView.isChecked = !switchView.isChecked
                (item as FeatureTitle).run {
                    // The callback receives the requested state together with the item's type and
                    // planType.
                    action.action.invoke(type, planType, isChecked)
                }
            }

            fun createViewHolder(parent: ViewGroup): SwitchHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SwitchItemBinding4.inflate(inflater, parent, false)
                return SwitchHolder(binding)
            }
        }

        override fun bind(item: Any) {
            val itemView = item as FeatureTitle
            // The FeatureTitle goes in as the binding's listener variable. Running
            // executePendingBindings before the direct view changes below means those changes are
            // applied last.
            binding.setListener(itemView)
            binding.executePendingBindings()

            // accentColor is used as a color value, not as a resource id.
            binding.titleText.setBackgroundColor(itemView.accentColor)

            // Set on every bind, whatever the item holds.
            binding.toggleSwitch.isActivated = true

            // Set on every bind, so a recycled holder's listener points to the current item and
            // not to one it showed earlier.
            binding.toggleSwitch.setOnClickListener {
                onToggleClick(item, it)
            }

            binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                            binding.root.context,
                            when {
                                // For example, expanded true picks divider_expanded, and false
                                // picks divider_collapsed.
                                itemView.expanded -> R.color.divider_expanded
                                else -> R.color.divider_collapsed
                            }
                    ))
        }
    }

    class FeatureHeaderHolder(
            val binding: SimpleFragmentBinding
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            /**
             * A view id, not a layout id, serves as the view type. The adapter needs only that it
             * differs from the other holders' values.
             */
            private val viewType: Int = R.id.simple_fragment

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): FeatureHeaderHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SimpleFragmentBinding.inflate(inflater, parent, false)
                return FeatureHeaderHolder(binding)
            }
        }

        /**
         * Nothing is bound, so the row shows the inflated layout unchanged for every item.
         */
        override fun bind(item: Any) {
        }
    }

    class LoadingHolder(
            val binding: EmptyItemBinding3
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            private val viewType: Int = R.layout.empty_item

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): LoadingHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = EmptyItemBinding3.inflate(inflater, parent, false)
                return LoadingHolder(binding)
            }
        }

        /**
         * Nothing is bound, so the row shows only what the inflated layout contains.
         */
        override fun bind(item: Any) {
        }
    }

    class EmptyHolder(
            val binding: TitleBinding
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            /**
             * A view id serves as the view type here as well.
             */
            private val viewType: Int = R.id.title

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): EmptyHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = TitleBinding.inflate(inflater, parent, false)
                return EmptyHolder(binding)
            }
        }

        /**
         * Nothing is bound, so every item of this subtype shows the same row.
         */
        override fun bind(item: Any) {
        }
    }

    class CardHolder(
            val binding: ListItemBinding5
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            private val viewType: Int = R.layout.list_item

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): CardHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ListItemBinding5.inflate(inflater, parent, false)
                return CardHolder(binding)
            }
        }

        override fun bind(item: Any) {
            // Casts to FeatureDetailDesc, which getItemViewType guarantees for this holder's view
            // type.
            binding.setItem(item as FeatureDetailDesc)
            binding.executePendingBindings()
        }
    }

    class TextHolder(
            val binding: ItemBinding4
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            /**
             * A view id serves as the view type, as with EmptyHolder and FeatureHeaderHolder.
             */
            private val viewType: Int = R.id.item

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): TextHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemBinding4.inflate(inflater, parent, false)
                return TextHolder(binding)
            }
        }

        override fun bind(item: Any) {
            // Casts to FeatureDetailBottom, the subtype that getItemViewType maps to this holder.
            binding.setItem(item as FeatureDetailBottom)
            binding.executePendingBindings()
        }
    }

    class ActionHolder(
            val binding: SelectItemBinding
    ) : BindableItemHolder(binding.root) {
        companion object Factory {
            private val viewType: Int = R.layout.select_item

            fun getViewType() = viewType

            fun createViewHolder(parent: ViewGroup): ActionHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SelectItemBinding.inflate(inflater, parent, false)
                return ActionHolder(binding)
            }
        }

        override fun bind(item: Any) {
            // Casts to FeatureDesc, the subtype that getItemViewType routes to ActionHolder.
            // Pending bindings then run at once so the row shows the new item immediately.
            binding.setItem(item as FeatureDesc)
            binding.executePendingBindings()
        }
    }
}
