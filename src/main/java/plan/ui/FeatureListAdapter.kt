/*
 * Feeds plan and feature rows to a RecyclerView on top of FooterListAdapter. submitList flattens
 * section maps into a flat row list with marker rows, and getItemViewType maps each row class to a
 * resource id used as its view type. onCreateViewHolder and onBindViewHolder switch on those same
 * ids, so a new row class must be added to all three. Whatever none of them matches is handed to
 * the base adapter.
 */
package plan.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import binding.BaseLayoutBinding
import app.binding.EmptyStateBinding
import binding.FooterBinding
import app.binding.PlainListBinding

import app.list.AlertViewHolder
import app.list.EntryViewHolder
import app.list.GroupViewHolder

import app.maternity.holder.BindableItemHolder

import me.obteno.io.cps.R.layout as ResourceIds

import me.obteno.io.architecture.kotlin.FooterListAdapter

class FeatureListAdapter : FooterListAdapter<Any>(ItemDiffCallback()) {

    /**
     * A null list submits an empty list. Items other than a LinkedHashMap pass through in order;
     * each map entry is a section title with its features, e.g. A to [f1, f2] becomes A,
     * GroupStart, f1, Divider, f2, SectionHeader, Footer.
     */
    override fun submitList(newList: List<Any>?) {
        val convertedList = mutableListOf<Any>()

        newList?.forEach { item ->
            if (item is LinkedHashMap<*, *>) {
                item.forEach { (sectionTitle, features) ->
                    if ((features as Collection<*>).isNotEmpty()) {
                        // The raw key is added, not a FeatureTitle, so its view type comes from
                        // the base adapter.
                        convertedList.add(sectionTitle as Any)
                        convertedList.add(FeatureItem.GroupStart)
                        features.forEachIndexed { index, feature ->
                            convertedList.add(feature as FeatureItem.Feature)
                            // Dividers go only between features: n features give n - 1 dividers.
                            if (index < (features as List<*>).size - 1) {
                                convertedList.add(FeatureItem.Divider)
                            }
                        }
                        convertedList.add(FeatureItem.SectionHeader)
                        convertedList.add(FeatureItem.Footer)
                    }
                }
            } else {
                convertedList.add(item)
            }
        }
        // Positions used by getItem below refer to this flattened list, not the submitted one.
        super.submitList(convertedList)
    }

    override fun getItemViewType(position: Int): Int {
        // Regular items are resolved here; any other view type stays with the base adapter
        return if (super.getItemViewType(position) == 626833) {
            when(getItem(position)) {
                is FeatureItem.PlanItem -> GroupViewHolder.getLabelRes()
                is FeatureItem.FeatureTitle -> EntryViewHolder.getLabelRes()
                is FeatureItem.Feature -> AlertViewHolder.getLabelRes()
                is FeatureItem.SectionHeader -> SectionHeaderViewHolder.layoutRes
                is FeatureItem.GroupStart -> GroupStartViewHolder.layoutRes
                is FeatureItem.Divider -> DividerViewHolder.layoutRes
                is FeatureItem.Footer -> FooterViewHolder.layoutRes
                else -> return super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Own view types bind the row to its holder when the item is non-null; the four marker
        // holders ignore it.
        when(getItemViewType(position)) {
            GroupViewHolder.getLabelRes(),
            EntryViewHolder.getLabelRes(),
            AlertViewHolder.getLabelRes(),
            SectionHeaderViewHolder.layoutRes,
            GroupStartViewHolder.layoutRes,
            DividerViewHolder.layoutRes,
            FooterViewHolder.layoutRes -> getItem(position)?.let(holder::bind)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // Each id maps to the holder whose id getItemViewType returned, so the two lists must
        // match.
        return when(viewType) {
            GroupViewHolder.getLabelRes() -> GroupViewHolder.create(parent)
            EntryViewHolder.getLabelRes() -> EntryViewHolder.create(parent)
            AlertViewHolder.getLabelRes() -> AlertViewHolder.create(parent)
            SectionHeaderViewHolder.layoutRes -> SectionHeaderViewHolder.createViewHolder(parent)
            GroupStartViewHolder.layoutRes -> GroupStartViewHolder.createViewHolder(parent)
            DividerViewHolder.layoutRes -> DividerViewHolder.createViewHolder(parent)
            FooterViewHolder.layoutRes -> FooterViewHolder.createViewHolder(parent)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Equal rows count as the same item, and contents always count as unchanged, so DiffUtil
     * dispatches no change for a row that stays equal.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem == newItem)
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
    }

    /**
     * Each marker holder pairs a binding with the layout id used as its view type, inflates
     * without attaching to the parent since RecyclerView attaches it, and binds nothing.
     */
    class SectionHeaderViewHolder(val binding: EmptyStateBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
        }

        companion object {
            val layoutRes = ResourceIds.sectionHeaderLayout

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SectionHeaderViewHolder(binding)
            }
        }
    }

    class GroupStartViewHolder(val binding: BaseLayoutBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
        }

        companion object {
            val layoutRes = ResourceIds.groupStartLayout

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = BaseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GroupStartViewHolder(binding)
            }
        }
    }

    class DividerViewHolder(val binding: PlainListBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
        }

        companion object {
            val layoutRes = ResourceIds.dividerLayout

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = PlainListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DividerViewHolder(binding)
            }
        }
    }

    class FooterViewHolder(val binding: FooterBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
        }

        companion object {
            val layoutRes = ResourceIds.footerLayout

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FooterViewHolder(binding)
            }
        }
    }
}
