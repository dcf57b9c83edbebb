/*
 * Shows group search results inside a parent search screen as a flattened tree that can be
 * expanded, collapsed and selected. onCreate reads the multi-select and full-parent flags from the
 * arguments. setupAdapter builds GroupAdapter with the view model as its ResultListener, and
 * setupLayout turns view-model events into list visibility, keyboard hiding, filtered mode and
 * picks forwarded to SearchParentFragment. GroupAdapter expects each descendant to appear after
 * its ancestor with a larger DEPTH and the ancestor's GROUP_ID in GROUP_DEPTH. It chooses a row
 * layout from DEPTH, hides collapsed rows by giving them zero height, and sends expand or collapse
 * changes as payloads so only visibility is rebound.
 */
package me.obteno.io.architecture.common.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.GroupCheckBinding
import app.binding.GroupItemBinding
import app.binding.GroupItemBinding11
import app.binding.GroupItemBinding14
import app.binding.GroupItemBinding3
import app.binding.GroupItemBinding6
import app.binding.GroupItemBinding7
import app.binding.GroupItemBinding9
import app.binding.GroupSelectBinding
import app.binding.SearchGroupBinding
import app.maternity.holder.BindableItemHolder
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import app.resources2.DimenIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.text.AppUtils
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

/**
 * Create it through newInstance so the arguments hold the search item and full-parent flag. It
 * must sit as a child of a SearchParentFragment, because item clicks and navigation events cast
 * parentFragment to that type.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchGroupFragment @Inject constructor() : Hilt_SearchGroupFragment<SearchGroupBinding, SearchGroupViewModel>(SearchGroupViewModel::class.java),
	SearchFragment {

	/**
	 * Set only in setupAdapter, and only when the binding's view model is non-null. The observers
	 * in setupLayout and onChangedSelectedItem read it, so setupAdapter must run first or access
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var adapter: GroupAdapter

	/**
	 * Taken from the SearchItem in onCreate. It is passed to the adapter and decides whether the
	 * header checkbox appears.
	 */
	private var multiSelectMode = false

	/**
	 * When true, the adapter gives every group row the plain layout whatever its depth.
	 */
	private var isFullParent = false

	companion object {
		fun newInstance(
			item: SearchItem,
			isFullParent: Boolean = false,
		): SearchGroupFragment {
			// The argument keys written here must match the ones read in onCreate.
			return SearchGroupFragment().apply {
				this.arguments = Bundle().apply {
					putSerializable("EXTRA_KEY_DATA", item)
					putBoolean("EXTRA_KEY_IS_FULL_PARENT", isFullParent)
				}
			}
		}
	}

	private fun getSearchParentFragment(): SearchParentFragment {
		// Throws ClassCastException if the fragment has no parent or the parent is another type.
		return parentFragment as SearchParentFragment
	}

	override fun getFragmentId(): Int {
		return FragmentIds.SEARCH_GROUP
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If the argument is absent, multiSelectMode stays false.
		val data = arguments?.getSerializable("EXTRA_KEY_DATA")

		if (data != null) {
			multiSelectMode = (data as SearchItem).isMultiSelect
		}

		// getBoolean returns false when the key is missing.
		arguments?.let { isFullParent = it.getBoolean("EXTRA_KEY_IS_FULL_PARENT") }
	}

	override fun setupAdapter() {
		// The binding's view model doubles as the adapter's result listener. If it is null, no
		// adapter is created.
		val listener = viewDataBinding.viewModel;
		if (listener != null) {
			adapter = GroupAdapter(listener, multiSelectMode, isFullParent)
			viewDataBinding.recyclerView.setAdapter(adapter)
		}
	}

	override fun setupLayout() {
		// A true event shows the list and hides the container; false does the reverse.
		viewModel.second.observe(this, EventObserver {
			if (it) {
				viewDataBinding.recyclerView.visibility = View.VISIBLE
				viewDataBinding.container.visibility = View.GONE
			} else {
				viewDataBinding.recyclerView.visibility = View.GONE
				viewDataBinding.container.visibility = View.VISIBLE
			}
		})

		// The load state also drives the adapter's footer. A FAILED load swaps the list for the
		// container, and any other status shows the list.
		viewModel.first.observe(this, EventObserver {
			adapter.setLoadState(it)
			if (it.status == Status.FAILED) {
				viewDataBinding.recyclerView.visibility = View.GONE
				viewDataBinding.container.visibility = View.VISIBLE
			} else {
				viewDataBinding.recyclerView.visibility = View.VISIBLE
				viewDataBinding.container.visibility = View.GONE
			}
		})

		// Runs after a search is submitted. An empty query returns to the tree with the header
		// checkbox. A non-empty query enters filtered mode, where rows use the depth-0 layout,
		// expand icons are hidden and selection does not cascade. setFiltered only sets a flag, so
		// rows change on their next bind.
		viewModel.pendingSearchLive.observe(this, EventObserver {
			AppUtils.hideKeyboard(context, viewDataBinding.searchInput)
			if (viewDataBinding.searchInput.text.toString().isEmpty()) {
				viewDataBinding.checkBox.visibility = View.VISIBLE
				adapter.setFiltered(false)
			} else {
				viewDataBinding.checkBox.visibility = View.GONE
				adapter.setFiltered(true)
			}
		})
		// The `!!` throws if a null result is emitted.
		viewModel.itemClick.observe(this) { onResult ->
			getSearchParentFragment().notifySelectedItemChanged(onResult!!)
		}
		// In multi-select mode, the header checkbox decides whether selecting a group also selects
		// its descendants. The adapter starts with this on.
		if (multiSelectMode) {
			viewDataBinding.checkBox.visibility = View.VISIBLE
			viewDataBinding.checkBox.isClickable = true
			viewDataBinding.checkBox.setOnCheckedChangeListener { button, isChecked ->
				button.isChecked = isChecked

				adapter.setSelectChildren(isChecked)
			}
		} else {
			viewDataBinding.checkBox.visibility = View.GONE
		}
	}

	override fun setupNavigation() {
		// Each navigation event is handed to the parent's processSelect.
		viewModel.eventStreamLive.observe(this) { onResult -> getSearchParentFragment().processSelect(onResult) }
	}

	override fun setupToolbar() {}

	override fun onChangedSelectedItem() {
		// Called when the parent's selection changes. It clears the view model's selection, then
		// rebinds every row so the checkboxes match.
		viewModel.clearSelection()
		adapter.notifyDataSetChanged()
	}

	override fun actionSearch(query: String?, subType: SearchSubType?) {
		// subType is ignored; only the query reaches the view model.
		viewModel.onSearchSubmitted(query)
	}

	/**
	 * Rows are GroupData or base-adapter rows such as the footer. The adapter itself is the click
	 * listener for every row's icon and layout, and positions stored in view tags tell onClick
	 * which row was tapped.
	 */
	class GroupAdapter(private val listener: ResultListener, private val multiSelect: Boolean,
		private val fullParent: Boolean)
		: FooterListAdapter<Any>(DiffCallback()), View.OnClickListener {
		/**
		 * Starts true, so selection cascades to descendants until the header checkbox turns it
		 * off.
		 */
		private var selectChildren = true

		private var isFiltered = false

		/**
		 * Resolved once, when the adapter is built. It is the height restored to a row when it
		 * becomes visible.
		 */
		private val itemHeight =
			IOApp.getLocalizedContext().resources.getDimensionPixelSize(R.dimen.groupItemHeight)

		/**
		 * A bare Any equals only itself, so these payloads match by identity in the payload bind.
		 */
		private val expandPayload = Any()

		private val collapsePayload = Any()

		override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
			// 626833 is the base adapter's view type for rows holding GroupData
			if (super.getItemViewType(position) == 626833) {
				val item = getItem(position) as GroupData

				holder.bind(item)

				// Recycled views keep their last visibility and layout params, so both must be set
				// on every bind. A collapsed row stays in the list but takes no space.
				if (item.isOpen) {
					holder.itemView.visibility = View.VISIBLE

					holder.itemView.layoutParams.height = itemHeight
				} else {
					holder.itemView.visibility = View.GONE

					holder.itemView.layoutParams.height = 0
				}

				// onClick reads positions from tags, so a stale tag would act on the wrong row.
				holder.itemView.tag = position

				when (holder) {
					is GroupViewHolder -> {
						holder.binding.checkBox.isChecked = item.isSelected
						if (isFiltered) {
							holder.binding.iconView.visibility = View.GONE
						} else {
							holder.binding.iconView.visibility = View.VISIBLE
						}
						holder.binding.iconView.tag = position
						holder.binding.iconView.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
					is GroupDepthViewHolder -> {
						holder.binding.iconView.tag = position
						holder.binding.iconView.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
					is GroupSelectViewHolder -> {
						holder.binding.iconView?.tag = position
						holder.binding.iconView?.isActivated = isBranchOpen(position)
						holder.binding.checkBox?.isChecked = item.isSelected
					}
					is GroupExpandViewHolder -> {
						holder.binding.iconView.tag = position
						holder.binding.iconView.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
					is GroupCheckViewHolder -> {
						holder.binding.imageView.tag = position
						holder.binding.imageView.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
					is GroupNameViewHolder -> {
						holder.binding.mIcon.tag = position
						holder.binding.mIcon.isActivated = isBranchOpen(position)
						holder.binding.mCheckBox.isChecked = item.isSelected
					}
					is GroupStatusViewHolder -> {
						holder.binding.avatar.tag = position
						holder.binding.avatar.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
					is GroupIconViewHolder -> {
						holder.binding.iconView.tag = position
						holder.binding.iconView.isActivated = isBranchOpen(position)
						holder.binding.checkBox.isChecked = item.isSelected
					}
				}
			} else {
				// Non-group rows, such as the footer, are bound with an empty string.
				holder.bind("")
			}
		}

		override fun onBindViewHolder(
			holder: BindableItemHolder,
			position: Int,
			payloads: MutableList<Any>
		) {
			// Only the first payload is checked. Any other payload, or none, falls through to the
			// base adapter's bind.
			if (payloads.isNotEmpty()) {
				if (payloads[0] == expandPayload) {
					holder.itemView.visibility = View.VISIBLE

					holder.itemView.layoutParams.height = itemHeight
					return
				}
				if (payloads[0] == collapsePayload) {
					holder.itemView.visibility = View.GONE

					holder.itemView.layoutParams.height = 0
					return
				}
			}
			super.onBindViewHolder(holder, position, payloads)
		}

		override fun getItemViewType(position: Int): Int {
			// Precedence is fullParent, then filtered, then depth. For example, an unfiltered row
			// with DEPTH 3 gets type 3, and onCreateViewHolder builds a GroupExpandViewHolder for
			// it.
			return if (super.getItemViewType(position) == 626833) {
				when {
					fullParent -> {
						-1
					}
					isFiltered -> {
						0
					}
					else -> {
						(getItem(position) as GroupData).DEPTH
					}
				}
			} else {
				super.getItemViewType(position)
			}
		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): BindableItemHolder {
			// Each depth from 0 to 7 has its own layout, and -1 is the plain full-parent layout.
			return when (viewType) {
				-1 -> {
					GroupPlainViewHolder.create(parent, this)
				}
				0 -> {
					GroupViewHolder.create(parent, this, multiSelect)
				}
				1 -> {
					GroupDepthViewHolder.create(parent, this, multiSelect)
				}
				2 -> {
					GroupSelectViewHolder.create(parent, this, multiSelect)
				}
				3 -> {
					GroupExpandViewHolder.create(parent, this, multiSelect)
				}
				4 -> {
					GroupCheckViewHolder.create(parent, this, multiSelect)
				}
				5 -> {
					GroupNameViewHolder.create(parent, this, multiSelect)
				}
				6 -> {
					GroupStatusViewHolder.create(parent, this, multiSelect)
				}
				7 -> {
					GroupIconViewHolder.create(parent, this, multiSelect)
				}
				else -> {
					// Any other type, including the base adapter's own types and group depths
					// outside -1..7, gets the footer holder.
					FooterListAdapter.FooterViewHolder.create(parent)
				}
			}
		}

		/**
		 * The plain row sets no text colour and wires only its icon to the click listener.
		 */
		class GroupPlainViewHolder private constructor(val binding: GroupItemBinding14) : BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
				}
			}

			companion object GroupPlainViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener
				): GroupPlainViewHolder {
					return GroupPlainViewHolder(
						GroupItemBinding14.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView.setOnClickListener(listener)
						}
					)
				}
			}
		}


		class GroupViewHolder private constructor(val binding: GroupItemBinding) :
			BindableItemHolder(binding.root) {
			/**
			 * The safe cast makes binding a non-group item do nothing.
			 */
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					// Managed groups get one theme colour and others a second. toggleSelection
					// acts only on managed groups.
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.nameText.setTextColor(IOApp.themeColor26)
					} else {
						binding.nameText.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupViewHolder {
					return GroupViewHolder(
						GroupItemBinding.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView.setOnClickListener(listener)
							rootLayout.setOnClickListener(listener)
							// Passes the adapter's multiSelect flag into the layout as a binding
							// variable.
							setSelected(selected)
						}
					)
				}
			}
		}

		class GroupDepthViewHolder private constructor(val binding: GroupItemBinding3) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.nameView.setTextColor(IOApp.themeColor26)
					} else {
						binding.nameView.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupDepthViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupDepthViewHolder {
					return GroupDepthViewHolder(
						GroupItemBinding3.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView.setOnClickListener(listener)
							rootLayout.setOnClickListener(listener)
							setChecked(selected)
						}
					)
				}
			}
		}

		class GroupSelectViewHolder private constructor(val binding: GroupSelectBinding) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.titleView?.setTextColor(IOApp.themeColor26)
					} else {
						binding.titleView?.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupSelectViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupSelectViewHolder {
					return GroupSelectViewHolder(
						GroupSelectBinding.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView?.setOnClickListener(listener)
							layout?.setOnClickListener(listener)
							setChecked(selected)
						}
					)
				}
			}
		}

		class GroupExpandViewHolder private constructor(val binding: GroupItemBinding6) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroupData(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.nameView.setTextColor(IOApp.themeColor26)
					} else {
						binding.nameView.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupExpandViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupExpandViewHolder {
					return GroupExpandViewHolder(
						GroupItemBinding6.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView.setOnClickListener(listener)
							groupLayout.setOnClickListener(listener)
							setSelected(selected)
						}
					)
				}
			}
		}

		class GroupCheckViewHolder private constructor(val binding: GroupItemBinding7) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.nameView.setTextColor(IOApp.themeColor26)
					} else {
						binding.nameView.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupCheckViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupCheckViewHolder {
					return GroupCheckViewHolder(
						GroupItemBinding7.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							imageView.setOnClickListener(listener)
							layout.setOnClickListener(listener)
							setSelected(selected)
						}
					)
				}
			}
		}

		class GroupNameViewHolder private constructor(val binding: GroupItemBinding9) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.mName.setTextColor(IOApp.themeColor26)
					} else {
						binding.mName.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupNameViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupNameViewHolder {
					return GroupNameViewHolder(
						GroupItemBinding9.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							mIcon.setOnClickListener(listener)
							mRootLayout.setOnClickListener(listener)
							setSelected(selected)
						}
					)
				}
			}
		}

		class GroupStatusViewHolder private constructor(val binding: GroupItemBinding11) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroupData(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.text.setTextColor(IOApp.themeColor26)
					} else {
						binding.text.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupStatusViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupStatusViewHolder {
					return GroupStatusViewHolder(
						GroupItemBinding11.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							avatar.setOnClickListener(listener)
							layout.setOnClickListener(listener)
							setSelected(selected)
						}
					)
				}
			}
		}

		class GroupIconViewHolder private constructor(val binding: GroupCheckBinding) :
			BindableItemHolder(binding.root) {
			override fun bind(item: Any) {
				(item as? GroupData)?.let {
					binding.setGroup(it)
					binding.executePendingBindings()
					if (AppUtils.isOne(it.IS_MANAGED)) {
						binding.titleView.setTextColor(IOApp.themeColor26)
					} else {
						binding.titleView.setTextColor(IOApp.themeColor35)
					}
				}
			}

			companion object GroupIconViewHolderFactory {
				fun create(
					parent: ViewGroup,
					listener: View.OnClickListener,
					selected: Boolean
				): GroupIconViewHolder {
					return GroupIconViewHolder(
						GroupCheckBinding.inflate(
							LayoutInflater.from(parent.context), parent, false
						).apply {
							iconView.setOnClickListener(listener)
							layout.setOnClickListener(listener)
							setChecked(selected)
						}
					)
				}
			}
		}


		/**
		 * Non-group items are never treated as the same, so footer rows are always replaced. Only
		 * GROUP_ID and GROUP_NAME are compared. Changes to isOpen or isSelected are pushed by
		 * explicit notify calls instead.
		 */
		class DiffCallback : DiffUtil.ItemCallback<Any>() {
			override fun areContentsTheSame(
				oldItem: Any,
				newItem: Any
			): Boolean {
				if (oldItem is GroupData && newItem is GroupData) {
					return oldItem.GROUP_ID == newItem.GROUP_ID
							&& oldItem.GROUP_NAME == newItem.GROUP_NAME
				}
				return false
			}

			override fun areItemsTheSame(
				oldItem: Any,
				newItem: Any
			): Boolean {
				if (oldItem is GroupData && newItem is GroupData) {
					return oldItem.GROUP_ID == newItem.GROUP_ID
				}
				return false
			}
		}

		override fun onClick(v: View?) {
			v?.let {
			if (it is ImageView) {
					// The tag must hold an Int position set during bind, or this cast throws.
					val position = it.tag as Int
					val item = getItem(position) as GroupData?

					var isOpen = false

					// The icon's activated flag holds the current open state: an activated icon
					// means the branch is open, so this tap closes it. onBindViewHolder sets each
					// icon from its first descendant's open state.
					it.isActivated.let { activated ->
						isOpen = !activated
					}

					var foundChild = false

					item?.let { folder ->
						// show or hide every descendant listed below the tapped group
						for(i in currentList.size - 1 downTo position + 1) {
							val child = (currentList[i] as GroupData)

							if (child.DEPTH > folder.DEPTH
								&& child.GROUP_DEPTH.contains(folder.GROUP_ID)) {
								// The model is changed in place, so a later full bind, which reads
								// isOpen, agrees with the payload just sent.
								child.isOpen = isOpen

								foundChild = true

								if (isOpen) {
									notifyItemChanged(i, expandPayload)
								} else {
									notifyItemChanged(i, collapsePayload)
								}
							}
						}

						val iconView = it as ImageView

						// The icon state and image change only if a descendant was found. Tapping
						// a leaf's icon changes nothing.
						if (foundChild) {
							iconView.isActivated = isOpen

							if (isOpen) {
								iconView.setImageResource(DrawableIds.icGroupOpen)
							} else {
								iconView.setImageResource(DrawableIds.icGroupClosed)
							}
						}
					}
				} else {
					// Taps on a row layout, rather than an ImageView icon, are selection taps.
					val position = it.tag as Int
					this.toggleSelection(position)
				}
			}
		}

		/**
		 * Unmanaged or missing groups are ignored. In multi-select mode the flag is flipped,
		 * cascaded to descendants when allowed, and the listener gets an empty string. In
		 * single-select mode the listener gets the group itself.
		 */
		fun toggleSelection(position: Int) {
			val group = getItem(position) as GroupData?

			if (group != null && AppUtils.isOne(group.IS_MANAGED)) {
				if (multiSelect) {
					group.isSelected = !group.isSelected

					notifyItemChanged(position)

					// The cascade copies the parent's new state to each descendant using the same
					// rule as onClick. It is skipped in filtered mode, where rows are no longer
					// arranged as a tree.
					if (selectChildren && !isFiltered) {
						for (i in currentList.size - 1 downTo position + 1) {
							val child = currentList[i] as GroupData

							if(child.DEPTH > group.DEPTH	&& child.GROUP_DEPTH
									.contains(group.GROUP_ID)) {
								if (child.isSelected != group.isSelected) {
									child.isSelected = group.isSelected
								}
							}
						}

						// The whole list is rebound, because any number of rows below may have
						// changed.
						notifyDataSetChanged()
					}

					listener.onResult("")
				} else {
					listener.onResult(group)
				}
			}
		}

		fun setSelectChildren(value: Boolean) {
			this.selectChildren = value
		}

		fun setFiltered(value: Boolean) {
			this.isFiltered = value
		}

		/**
		 * Looks only at the row right after the group. If that row is missing, is not GroupData,
		 * or is not a descendant, it returns true. For example, a group in the last position is
		 * treated as open.
		 */
		private fun isBranchOpen(position: Int): Boolean {
			val group = getItem(position) as GroupData
			val next = currentList.getOrNull(position + 1) as? GroupData ?: return true
			return if (next.DEPTH > group.DEPTH && next.GROUP_DEPTH.contains(group.GROUP_ID)) next.isOpen else true
		}
	}
}
