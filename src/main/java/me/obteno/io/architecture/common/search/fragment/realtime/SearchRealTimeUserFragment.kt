/*
 * Shows a paged list of users inside a search parent and hands taps and selections on to that
 * parent, with its mode set by a serialized SearchItem argument. onCreate reads the multi-select
 * and self-selection flags from that argument, and setupAdapter builds the UserAdapter from the
 * same argument plus any preselected items. setupLayout and setupNavigation turn view-model events
 * into list or chip-row visibility and into calls on the parent fragment. A row tap goes through
 * UserViewHolder.handleClick to the binding's view model as ResultListener, and
 * onChangedSelectedItem rebinds every row so the checkboxes follow the selection.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SearchRealTimeUserBinding
import app.binding.UserItemBinding3
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.ext.styleUserName
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchRealTimeUserFragment @Inject constructor() : Hilt_SearchRealTimeUserFragment<ViewDataBinding, SearchRealTimeUserViewModel>(SearchRealTimeUserViewModel::class.java), SearchFragment {

    override fun getFragmentId(): Int {
        return FragmentIds.R2;
    }

    /**
     * Assigned only in setupAdapter when the argument holds a SearchItem and the binding has a
     * view model; otherwise the load-state observer and onChangedSelectedItem would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UserAdapter
    /**
     * Both flags keep these defaults when no SearchItem argument is present.
     */
    private var multiSelectMode = false
    private var canSelectSelf = true
    // region Lifecycle
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            (getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.apply {
                multiSelectMode = isMultiSelect
                // The qualified receiver is needed because inside this apply, the SearchItem's own
                // canSelectSelf shadows the fragment's field.
                this@SearchRealTimeUserFragment.canSelectSelf = canSelectSelf
            }
        }
    }

    private val castedViewModel get() = viewModel as SearchRealTimeUserViewModel
    /**
     * The cast throws if this fragment is not hosted by a SearchParentFragment.
     */
    private val searchParentFragment get() = parentFragment as SearchParentFragment

    // endregion

    // region Layout
    override fun setupToolbar() { }

    override fun setupLayout() {
        (viewModel as SearchRealTimeUserViewModel).second.observe(this, EventObserver{
            // True shows the result list and hides the chip row; false does the reverse.
            if(it) {
                (viewDataBinding as SearchRealTimeUserBinding).resultList.visibility = View.VISIBLE
                (viewDataBinding as SearchRealTimeUserBinding).chipRow.visibility = View.GONE
            } else {
                (viewDataBinding as SearchRealTimeUserBinding).resultList.visibility = View.GONE
                (viewDataBinding as SearchRealTimeUserBinding).chipRow.visibility = View.VISIBLE
            }
        })
        (viewModel as SearchRealTimeUserViewModel).first.observe(this, EventObserver {
            // The footer gets the load state first; then a FAILED status falls back to the chip
            // row, and any other status shows the list.
            adapter.setLoadState(it)
            when (it.status) {
                Status.FAILED -> {
                    (viewDataBinding as SearchRealTimeUserBinding).resultList.visibility = View.GONE
                    (viewDataBinding as SearchRealTimeUserBinding).chipRow.visibility = View.VISIBLE
                }
                else -> {
                    (viewDataBinding as SearchRealTimeUserBinding).resultList.visibility = View.VISIBLE
                    (viewDataBinding as SearchRealTimeUserBinding).chipRow.visibility = View.GONE

                }
            }
        })

        // A page event only hides the chip row and never shows the list again by itself.
        castedViewModel.pageEvents.observe(this, EventObserver {
            (viewDataBinding as SearchRealTimeUserBinding).chipRow.visibility=View.GONE
        })

        // The payload must be a SearchItem, or the cast throws.
        castedViewModel.selectionEvents.observe(this) {
            searchParentFragment.notifySelectedItemChanged(it as SearchItem)
        }
        castedViewModel.clearSearchEvents.observe(this) {
            AppUtils.hideKeyboard(context, (viewDataBinding as SearchRealTimeUserBinding).searchInput)
        }
    }
    // endregion

    // region Navigation
    override fun setupNavigation() {
        castedViewModel.itemClickEvents.observe(this) {
            searchParentFragment.processSelect(it)
        }
    }

    override fun refreshFromFilter() {
        (viewModel as SearchRealTimeUserViewModel).onRelease()
    }

    override fun actionSearch(query: String?, type: SearchSubType?) {
    }

    /**
     * Rebinding every row recomputes each checkbox against selectedItems.
     */
    override fun onChangedSelectedItem() {
        adapter.notifyDataSetChanged()
    }

    // endregion

    // region Adapter
    override fun setupAdapter() {
        // Reads the same key that onCreate and newInstance use.
        arguments?.apply {
            (getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.let { item ->
                (viewDataBinding as SearchRealTimeUserBinding).viewModel?.let { model ->
                    item.selectedItems?.let { items ->
                        adapter = UserAdapter(model, multiSelectMode, canSelectSelf, items)
                    } ?: run {
                        // Without preselected items, selectedItems is null, so every checkbox
                        // starts unchecked.
                        adapter = UserAdapter(model, multiSelectMode, canSelectSelf)
                    }
                    (viewDataBinding as SearchRealTimeUserBinding).resultList.adapter = adapter
                }
            }
        }
    }

    class UserAdapter(val listener: ResultListener, val multiSelect: Boolean=false, val canSelectSelf: Boolean=true, val selectedItems: ArrayList<Any>? = null) : FooterPagedListAdapter<Any>(
        FooterPagedListAdapter.DiffCallback()) {

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BindableItemHolder {
            // Every view type except the user-row code gets a footer holder.
            return when (viewType) {
                // view type of a user row
                626833 -> UserViewHolder.create(group, listener, multi = multiSelect, canSelectSelf = canSelectSelf)
                else -> FooterPagedListAdapter.FooterViewHolder.create(group)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The row type decides which branch binds it; footer rows get an empty string that
            // UserViewHolder.bind ignores.
            when (super.getItemViewType(position)) {
                626833 -> {
                    val item = getItem(position)
                    val user = item as User
                    // The UserLegacy wrapper is stored as the view tag so handleClick can read it
                    // back from the tapped view. The checkbox then counts as checked when any
                    // selected item has the same UserId: findLast returns the match, run turns it
                    // into true, and no match gives false.
                    val legacy = UserLegacy(user)
                    holder.bind(legacy).also {
                        holder.itemView.setTag(legacy)
                    }
                    // Sync multi select statues
                    (holder as UserViewHolder).binding.checkBox.isChecked =  selectedItems?.findLast { (it as UserLegacy).UserId == legacy.UserId }?.run{true} ?: false
                    // When self-selection is allowed, only the styled name is set, and every row
                    // takes this branch.
                    if (canSelectSelf) {
                        (holder as UserViewHolder).binding.statusText.text  = legacy.styleUserName()
                    } else {
                        // The logged-in user's row is dimmed and its checkbox disabled. The else
                        // branch restores colors, alpha and enabled state because a recycled
                        // holder may still carry the dimmed look.
                        if (legacy.UserId == Account.loginUser.UserId) {
                            (holder as UserViewHolder).binding.statusText.text = legacy.Name
                            (holder as UserViewHolder).binding.statusText.setTextColor(IOApp.themeColor35)
                            (holder as UserViewHolder).binding.nameText.setTextColor(IOApp.themeColor35)
                            (holder as UserViewHolder).binding.profileView.alpha = 0.5f
                            (holder as UserViewHolder).binding.checkBox.isEnabled = false
                        } else {
                            (holder as UserViewHolder).binding.statusText.text = legacy.styleUserName()
                            (holder as UserViewHolder).binding.statusText.setTextColor((holder as UserViewHolder).defaultStatusTextColors)
                            (holder as UserViewHolder).binding.nameText.setTextColor(IOApp.themeColor12)
                            (holder as UserViewHolder).binding.profileView.alpha = 1f
                            (holder as UserViewHolder).binding.checkBox.isEnabled = true
                        }
                    }

                }
                else -> holder.bind("")
            }
        }
    }
    // endregion

    // region ViewHolder
    class UserViewHolder(val binding: UserItemBinding3) : BindableItemHolder(binding.root) {
        /**
         * Captured at construction, before any setTextColor call, so recycled rows can restore the
         * layout's original colors.
         */
        val defaultStatusTextColors = binding.statusText.textColors

        companion object ViewHolderFactory {
            /**
             * The tag must be the UserLegacy set in onBindViewHolder. A tap on one's own row is
             * dropped when canSelectSelf is false. In multi mode the checkbox is toggled right
             * away, before the listener is told, and rebinding later resets it from selectedItems.
             */
            fun handleClick(canSelectSelf :Boolean, multi: Boolean, binding: UserItemBinding3, listener: ResultListener, view: View) {
                val user = view.tag as UserLegacy
                if (canSelectSelf == false) {
                    if (user.UserId == Account.loginUser.UserId) {
                        return
                    }
                }
                if (multi) {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                }
                listener.onResult(user)
            }

            /**
             * The click listener is wired once here, and the flags are fixed per holder at
             * creation.
             */
            fun create(parent: ViewGroup, listener: ResultListener, multi: Boolean=false, canSelectSelf: Boolean=true): UserViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding: UserItemBinding3 = UserItemBinding3.inflate(layoutInflater, parent, false)
                binding.selected = multi
                binding.container.setOnClickListener(View.OnClickListener { view ->
                    handleClick(canSelectSelf, multi, binding, listener, view)
                })
                return UserViewHolder(binding)
            }
        }

        override fun bind(item: Any) {
            // Other items, such as the footer's empty string, leave the binding untouched.
            if (item is UserLegacy) {
                binding.setUser(item)
                binding.executePendingBindings()
            }
        }
    }
    // endregion

    companion object {
        /**
         * Stores the SearchItem under the key that onCreate and setupAdapter read; a fragment made
         * without this argument keeps the default flags and has no adapter.
         */
        fun newInstance(item: SearchItem): SearchRealTimeUserFragment {
            return SearchRealTimeUserFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", item)
                }
            }
        }
    }
}
