/*
 * Shows a paged list of user or staff search results inside a SearchParentFragment and reports
 * picks and selection changes back to that parent. newInstance packs a SearchItem and a
 * full-parent flag into the arguments, and onCreate reads them into fields. setupAdapter then
 * builds a UserAdapter from those fields, so they have to be set before it runs. View-model events
 * toggle between the result list and the filter layout and forward selections to the parent, while
 * row clicks go to the binding's view model as a ResultListener.
 */
package me.obteno.io.architecture.common.search.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SearchUserBinding
import app.binding.StaffProfileBinding
import app.binding.UserItemBinding3
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.StyledTextBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchUserFragment @Inject constructor() : Hilt_SearchUserFragment<SearchUserBinding, SearchUserViewModel>(SearchUserViewModel::class.java), SearchFragment {
    companion object {
        /**
         * isFullParent decides whether rows use the staff layout or the selectable user layout.
         * The keys must match the ones onCreate and setupAdapter read back.
         */
        fun newInstance(searchItem: SearchItem, isFullParent: Boolean = false): SearchUserFragment {
            val fragment = SearchUserFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", searchItem)
            bundle.putBoolean("EXTRA_KEY_IS_FULL_PARENT", isFullParent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Casting without a check means the base view model must really be a SearchUserViewModel, or
     * any access throws ClassCastException.
     */
    private val castedViewModel get() = viewModel as SearchUserViewModel
    /**
     * This is read on each access, so the fragment must be hosted by a SearchParentFragment by the
     * time selection events arrive.
     */
    private val searchParentFragment get() = parentFragment as SearchParentFragment

    /**
     * This is only assigned in setupAdapter when the arguments, the SearchItem and the binding's
     * view model are all present. Until then, setLoadState and onChangedSelectedItem would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UserAdapter

    private var isFullParent: Boolean = false

    /**
     * These defaults (single select, self allowed) stay in place when no SearchItem argument was
     * supplied.
     */
    private var multiSelectMode: Boolean = false
    private var canSelectSelf: Boolean = true

    override fun getFragmentId(): Int = FragmentIds.SEARCH_USER

    override fun setupToolbar() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            // A missing or null SearchItem leaves multiSelectMode and canSelectSelf at their
            // defaults.
            val searchItem = it.getSerializable("EXTRA_KEY_DATA") as SearchItem?
            searchItem?.let { parameter ->
                multiSelectMode = parameter.isMultiSelect
                canSelectSelf = parameter.canSelectSelf
            }
        }

        this.arguments?.let {
            // getBoolean returns false when the key is absent.
            isFullParent = it.getBoolean("EXTRA_KEY_IS_FULL_PARENT")
        }
    }

    override fun setupLayout() {
        // The event payload picks which of the two views is visible. True shows the result list
        // and false shows the filter layout.
        viewModel.second.observe(this, EventObserver {
            if (it) {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.filterLayout.visibility = View.GONE
            } else {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.filterLayout.visibility = View.VISIBLE
            }
        })

        // The load state is always handed to the adapter first, which keeps its footer in step.
        // Only FAILED swaps the list for the filter layout, while every other status shows the
        // list.
        viewModel.first.observe(this, EventObserver {
            adapter.setLoadState(it)
            if (it.status == Status.FAILED) {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.filterLayout.visibility = View.VISIBLE
            } else {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.filterLayout.visibility = View.GONE
            }
        })

        // Each pending search event closes the keyboard so the results are not covered.
        castedViewModel.pendingSearchLive.observe(this, EventObserver {
            AppUtils.hideKeyboard(context, viewDataBinding.searchInput)
        })
        // Any network-state event hides the filter layout but leaves the list's visibility alone.
        castedViewModel.networkStateLiveData.observe(this, EventObserver {
            viewDataBinding.filterLayout.visibility = View.GONE
        })

        // The value is cast to SearchItem before the parent sees it, so any other payload type
        // throws here.
        castedViewModel.selectedItemsState.observe(this) {
            searchParentFragment.notifySelectedItemChanged(it as SearchItem)
        }
    }

    override fun setupNavigation() {
        // Each emitted value goes to the parent unchanged, and the parent decides what a selection
        // does.
        castedViewModel.eventStreamLive.observe(this) {
            searchParentFragment.processSelect(it)
        }
    }

    override fun setupAdapter() {
        arguments?.let {
            (it.getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.let { data ->
                viewDataBinding.viewModel?.let { model ->
                    val selectedItems = data.selectedItems
                    // The parent's already-selected items are passed on so that reopened rows show
                    // as checked. Without them the adapter keeps null and every checkbox starts
                    // unchecked.
                    adapter = if (selectedItems != null) {
                        UserAdapter(model, isFullParent, multiSelectMode, canSelectSelf, selectedItems)
                    } else {
                        UserAdapter(model, isFullParent, multiSelectMode, canSelectSelf)
                    }
                    viewDataBinding.recyclerView.adapter = adapter
                }
            }
        }
    }

    override fun actionSearch(query: String?, searchSubType: SearchSubType?) {
        // searchSubType is ignored, and only the query text reaches the view model.
        castedViewModel.onSearchSubmitted(query)
    }

    override fun refreshFromFilter() {
        // This explicitly uses SearchFragment's implementation rather than the one from the base
        // fragment class.
        super<SearchFragment>.refreshFromFilter()
    }

    override fun onChangedSelectedItem() {
        // A full refresh is needed because the checked state of every visible row is worked out
        // again in onBindViewHolder from selectedItems.
        adapter.notifyDataSetChanged()
    }

    class UserAdapter(val listener: ResultListener, val isFullParent: Boolean = false, val multiSelectMode: Boolean = false, val canSelectSelf: Boolean = true, val selectedItems: ArrayList<Any>? = null) :
            FooterPagedListAdapter<Any>(FooterPagedListAdapter.DiffCallback<Any>()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                // view type of the user rows
                626833 -> {
                    // With the same row view type, the full-parent flag alone picks the staff
                    // layout over the selectable user layout.
                    if (isFullParent) {
                        StaffViewHolder.create(parent, listener)
                    } else {
                        UserViewHolder.create(parent, listener, multiSelectMode, canSelectSelf)
                    }
                }
                else -> {
                    FooterPagedListAdapter.FooterViewHolder.create(parent)
                }
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The superclass's view type is used here, and the row test uses the same constant as
            // onCreateViewHolder. Anything else is bound as a footer.
            if (super.getItemViewType(position) == 626833) {
                val user = getItem(position) as UserLegacy
                holder.bind(user)
                // The user is stored as the item view's tag, and the row click handler reads a
                // UserLegacy from the tag of the view it listens on.
                holder.itemView.setTag(user)
                if (holder is UserViewHolder) {
                    var contain = false
                    selectedItems?.let {
                        // The list is walked from the end and stops at the first UserId match.
                        // Every selected element must be a UserLegacy, or the cast throws. For
                        // example, with selected ids [3, 7] and a row for id 3, 7 is checked
                        // first, then 3 matches and the box is ticked.
                        val iterator = it.listIterator(it.size)
                        while (iterator.hasPrevious()) {
                            val item = iterator.previous() as UserLegacy
                            if (item.UserId == user.UserId) {
                                contain = true
                                break
                            }
                        }
                    }
                    // The box is set on every bind, including to false, because recycled holders
                    // would otherwise keep a previous row's tick.
                    holder.binding.checkBox.isChecked = contain

                    // the logged-in user is shown disabled when it may not be selected
                    if (!canSelectSelf) {
                        // Both branches set all three properties so that a recycled holder that
                        // last showed the logged-in user does not keep the dimmed, disabled look.
                        // When canSelectSelf is true, none of them are touched.
                        if (user.UserId != Account.getLoginUser().UserId) {
                            holder.binding.nameText.setTextColor(IOApp.themeColor12)
                            holder.binding.profileView.alpha = 1.0f
                            holder.binding.checkBox.isEnabled = true
                        } else {
                            holder.binding.nameText.setTextColor(IOApp.themeColor35)
                            holder.binding.profileView.alpha = 0.5f
                            holder.binding.checkBox.isEnabled = false
                        }
                    }
                }
            } else {
                // Footer holders receive an empty string because they have no item.
                holder.bind("")
            }


        }

        class UserViewHolder(val binding: UserItemBinding3) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is UserLegacy) {
                    binding.setUser(item)
                    bindName(item)
                    binding.executePendingBindings()
                }
            }

            fun bindName(item: UserLegacy) {
                // The resigned check comes before the deleted-account check. A user with both
                // flags set gets only the resigned prefix, and a user with neither shows the plain
                // name.
                if (AppUtils.isStringOne(item.IS_RESIGN)) {
                    binding.statusText.text = SpannableString(StyledTextBuilder(binding.root.context).apply {
                        appendColored("[${binding.root.context.getString(R.string.resigned)}] ", R.id.resignedColor)
                        append(item.Name)
                    })
                } else if (AppUtils.isStringOne(item.isAccountDelete)) {
                    binding.statusText.text = SpannableString(StyledTextBuilder(binding.root.context).apply {
                        appendColored("[${binding.root.context.getString(R.string.deletedAccount)}] ", R.id.deletedAccountColor)
                        append(item.Name)
                    })
                } else {
                    binding.statusText.text = SpannableString(item.Name)
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener, multiSelectMode: Boolean, canSelectSelf: Boolean): UserViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = UserItemBinding3.inflate(layoutInflater, parent, false)

                    // This passes the multi-select flag into the layout binding once at inflation,
                    // so it applies to every row this holder later shows.
                    binding.selected = multiSelectMode
                    binding.container.setOnClickListener { view ->
                        val user = view.tag as UserLegacy
                        // A tap on the logged-in user is ignored entirely when self-selection is
                        // off: there is no toggle and no callback.
                        if (canSelectSelf || user.UserId != Account.getLoginUser().UserId) {
                            if (multiSelectMode) {
                                // In multi-select mode the box is flipped locally before the
                                // listener is told. The next rebind resets it from selectedItems,
                                // so that list has to reflect the change.
                                binding.checkBox.isChecked = !binding.checkBox.isChecked
                            }
                            listener.onResult(user)
                        }
                    }
                    return UserViewHolder(binding)
                }
            }
        }

        class StaffViewHolder(val binding: StaffProfileBinding) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is StaffLegacy) {
                    binding.setStaff(item)
                    bindName(item)
                    binding.executePendingBindings()
                }
            }

            /**
             * This uses the same prefix rules as UserViewHolder.bindName, but writes to nameText.
             */
            fun bindName(item: StaffLegacy) {
                if (AppUtils.isStringOne(item.IS_RESIGN)) {
                    binding.nameText.text = SpannableString(StyledTextBuilder(binding.root.context).apply {
                        appendColored("[${binding.root.context.getString(R.string.resigned)}] ", R.id.resignedColor)
                        append(item.Name)
                    })
                } else if (AppUtils.isStringOne(item.isAccountDelete)) {
                    binding.nameText.text = SpannableString(StyledTextBuilder(binding.root.context).apply {
                        appendColored("[${binding.root.context.getString(R.string.deletedAccount)}] ", R.id.deletedAccountColor)
                        append(item.Name)
                    })
                } else {
                    binding.nameText.text = SpannableString(item.Name)
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): StaffViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = StaffProfileBinding.inflate(layoutInflater, parent, false)

                    // No click handler is set in code here, so staff clicks go only through the
                    // listener given to the layout binding.
                    binding.listener = listener
                    return StaffViewHolder(binding)
                }
            }
        }
    }

}
