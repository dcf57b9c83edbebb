/*
 * Shows a dialog that lists groups, positions or both under section headers in one RecyclerView.
 * onCreate builds a flat list of mixed items: a string marker for each section header, the entries
 * themselves, and a Unit spacer in front of the position section. A null list leaves its section
 * out, while an empty list gets one placeholder entry that carries the empty-item name. The
 * adapter maps each item's runtime class to a view type and creates the matching holder, and that
 * holder binds its own item. The close button and touches outside the dialog both dismiss it.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.di.ResourceIds2
import app.di.ResourceIdsD
import me.obteno.io.cps.R.id as ViewIds
import app.binding.IconTextViewBinding
import app.binding.SimpleItemBinding
import app.binding.TitleBinding
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R

class GroupPositionDialog(context: Context, private val title: String, val groups: List<Group>?, val positions: List<Position>?): BaseDialog(context, R.style.dialogStyle) {
    lateinit var adapter: GroupPositionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialogGroupPosition)
        setCanceledOnTouchOutside(true)
        initClickListeners()
        // The views are looked up after setContentView. The !! throws if the layout lacks these
        // ids.
        findViewById<IOTextView>(ViewIds.titleText)!!.text = title
        adapter = GroupPositionAdapter()
        findViewById<IRecyclerView>(ViewIds.recyclerView)!!.adapter = adapter
        // Worked example: with groups = [A, B] and positions = [], the list becomes ["group", A,
        // B, Unit, "position", placeholder Position].
        val items = mutableListOf<Any>()
        if (groups != null) {
            // This string is a marker read by HeaderViewHolder, which matches exactly "group" or
            // "position". Any other string binds nothing.
            items.add("group")
            if (groups.isEmpty()) {
                val item = Group()
                item.groupName = context.getString(R.string.emptyItemName)
                items.add(item)
            } else {
                items.addAll(groups)
            }
        }
        if (positions != null) {
            // Unit becomes a blank spacer row. It is added even when groups is null, so in that
            // case the list starts with a spacer.
            items.add(Unit)
            items.add("position")
            if (positions.isEmpty()) {
                val item = Position()
                item.positionName = context.getString(R.string.emptyItemName)
                items.add(item)
            } else {
                items.addAll(positions)
            }
        }
        adapter.submitList(items)
    }
    fun initClickListeners() {
        findViewById<IOTextView>(ViewIds.closeButton)!!.setOnClickListener { onCloseClick(it) }
    }
    private fun onCloseClick(view: View) {
        this.dismiss()
    }
    data class GroupPosition(val groups: MutableList<Group>?, val positions: MutableList<Position>?)
    /**
     * Adapter over the mixed item list built by the dialog. View types are chosen from each item's
     * class, and each holder type binds only the item classes it recognizes.
     */
    class GroupPositionAdapter : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {
        // Row types: Unit spacer, String section header, Group/Position entry
        private object ViewTypes {
            const val BLANK = 626688
            const val HEADER = 626689
            const val CONTENT = 626833
        }
        /**
         * The item's class is inspected only when the base adapter reports that type. Any other
         * base type, such as the base adapter's own rows, is reported as HEADER. Item classes that
         * are not recognized also fall back to HEADER.
         */
        override fun getItemViewType(position: Int): Int {
            val parent = super.getItemViewType(position)
            // 626833 is the base adapter's type for regular list items
            if (parent == 626833) {
                val item = getItem(position)
                return when (item) {
                    is String -> ViewTypes.HEADER
                    is Group -> ViewTypes.CONTENT
                    is Position -> ViewTypes.CONTENT
                    is Unit -> ViewTypes.BLANK
                    else -> ViewTypes.HEADER
                }
            }
            return ViewTypes.HEADER
        }
        /**
         * The three local view types bind through the holder's own bind method. The null check
         * skips positions where getItem returns null.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            when (getItemViewType(position)) {
                ViewTypes.CONTENT, ViewTypes.HEADER, ViewTypes.BLANK -> {
                    val item = getItem(position)
                    if (item != null) {
                        (holder as BindableItemHolder).bind(item)
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }
        /**
         * Each local view type inflates its own binding layout through a factory. Any other type
         * falls through to the base adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                ViewTypes.CONTENT -> GroupPositionViewHolder.FACTORY.create(parent)
                ViewTypes.HEADER -> HeaderViewHolder.FACTORY.create(parent)
                ViewTypes.BLANK -> BlankViewHolder.FACTORY.create(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
        class BlankViewHolder(private val binding: SimpleItemBinding): BindableItemHolder(binding.root) {
            companion object {
                val FACTORY = BlankViewHolderFactory()
            }
            /**
             * Spacer row: the inflated layout is shown as it is, with nothing to bind.
             */
            override fun bind(item: Any) {
            }
            class BlankViewHolderFactory {
                fun create(parent: ViewGroup): BlankViewHolder {
                    val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return BlankViewHolder(binding)
                }
            }
        }
        class HeaderViewHolder(private val binding: IconTextViewBinding): BindableItemHolder(binding.root) {
            companion object {
                val FACTORY = HeaderViewHolderFactory()
            }
            /**
             * Strings other than the two markers, and items that are not strings, leave the row as
             * it was last bound.
             */
            override fun bind(item: Any) {
                when (item) {
                    is String -> {
                        when {
                            item == "group" -> {
                                // Text and icon come from the app's localized context, not from
                                // the parent view's context. executePendingBindings applies them
                                // immediately, so a recycled row does not show its previous
                                // content.
                                binding.setText(IOApp.getLocalizedContext().getString(R.string.groupHeader))
                                binding.setIcon(ContextCompat.getDrawable(IOApp.getLocalizedContext(), ResourceIds.groupIcon))
                                binding.executePendingBindings()
                            }
                            item == "position" -> {
                                binding.setText(IOApp.getLocalizedContext().getString(R.string.positionHeader))
                                binding.setIcon(ContextCompat.getDrawable(IOApp.getLocalizedContext(), ResourceIds.positionIcon))
                                binding.executePendingBindings()
                            }
                        }
                    }
                }
            }
            class HeaderViewHolderFactory {
                fun create(parent: ViewGroup): HeaderViewHolder {
                    val binding = IconTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return HeaderViewHolder(binding)
                }
            }
        }
        class GroupPositionViewHolder(private val binding: TitleBinding): BindableItemHolder(binding.root) {
            companion object {
                val FACTORY = GroupPositionViewHolderFactory()
            }
            /**
             * Placeholder entries created in onCreate also bind here, showing the empty-item name
             * as their title.
             */
            override fun bind(item: Any) {
                when (item) {
                    is Group -> {
                        binding.setTitle(item.groupName)
                        binding.executePendingBindings()
                    }
                    is Position -> {
                        binding.setTitle(item.positionName)
                        binding.executePendingBindings()
                    }
                }
            }
            class GroupPositionViewHolderFactory {
                fun create(parent: ViewGroup): GroupPositionViewHolder {
                    val binding = TitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return GroupPositionViewHolder(binding)
                }
            }
        }
    }
}
