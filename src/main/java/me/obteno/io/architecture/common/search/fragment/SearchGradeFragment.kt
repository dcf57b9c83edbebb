/*
 * Shows a searchable list of grades inside a parent search dialog, with the binding's view model
 * acting as the row listener for the adapter. The second stream switches between the list and a
 * message container, and picks the empty-query or no-results message from the current search text.
 * The first stream passes load state to the adapter footer and hides the list on failure, and
 * pending-search events hide the keyboard. Selected items from the view model's event stream go to
 * the parent dialog's processSelect, so this fragment has to be nested in a SearchDialogFragment.
 */
package me.obteno.io.architecture.common.search.fragment

import app.binding.SearchGradeBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.GradeItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GradeData
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchGradeFragment @Inject constructor() : Hilt_SearchGradeFragment<SearchGradeBinding, SearchGradeViewModel>(SearchGradeViewModel::class.java) {

    /**
     * Assigned only in setupAdapter when the binding has a view model; the load-state observer in
     * setupLayout calls it, so it must be set before that event arrives.
     */
    lateinit var adapter: GradeAdapter

    override fun getFragmentId(): Int = FragmentIds.SEARCH_GRADE

    override fun setupNavigation() {
        // The cast throws unless the parent fragment is a SearchDialogFragment, and each emitted
        // item is handed straight to it.
        gradeViewModel.eventStreamLive.observe(this) {
            (parentFragment as SearchDialogFragment).processSelect(it!!)
        }

    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
        viewDataBinding.viewModel?.let { model ->
            adapter = GradeAdapter(model)
            viewDataBinding.gradeList.adapter = adapter
        }
    }

    override fun setupLayout() {
        // True means there are grades to show. For false, a query of only spaces trims to empty
        // and gives the empty-query message rather than the no-results one.
        viewModel.second.observe(this, EventObserver {
            if(it) {
                viewDataBinding.gradeList.visibility = View.VISIBLE
                viewDataBinding.searchContainer.visibility = View.GONE
            } else {
                viewDataBinding.gradeList.visibility = View.GONE
                viewDataBinding.searchContainer.visibility = View.VISIBLE
                if(gradeViewModel.searchText.value?.trim().isNullOrEmpty()) {
                    viewDataBinding.titleText.text = getString(R.string.emptyQueryMessage)
                } else {
                    viewDataBinding.titleText.text = getString(R.string.noResultsMessage)
                }
            }
        })

        // The footer gets every load state; a FAILED status swaps the list for the message
        // container, and any other status shows the list again.
        viewModel.first.observe(this, EventObserver {
            adapter.setLoadState(it)
            if(it.status == Status.FAILED) {
                viewDataBinding.gradeList.visibility = View.GONE
                viewDataBinding.searchContainer.visibility = View.VISIBLE
            } else {
                viewDataBinding.gradeList.visibility = View.VISIBLE
                viewDataBinding.searchContainer.visibility = View.GONE
            }
        })

        // The view model emits this at the start of each filtering pass, so submitting a search
        // closes the soft keyboard.
        gradeViewModel.pendingSearchLive.observe(this, EventObserver {
            AppUtils.hideKeyboard(context, viewDataBinding.searchInput)
        })
    }

    companion object {
        /**
         * The item is stored under EXTRA_KEY_DATA; the view model's restoreState loads grades only
         * when that key holds a non-null value.
         */
        fun newInstance(item: SearchItem) : SearchGradeFragment {
            return SearchGradeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", item)
                }
            }
        }
    }

    /**
     * Typed view of the base class's viewModel; the cast fails if the base created any other view
     * model type.
     */
    val gradeViewModel get() = viewModel as SearchGradeViewModel

    class GradeAdapter(private val listener: ResultListener) : FooterListAdapter<GradeData>(FooterListAdapter.DiffCallback())  {

        class GradeViewHolder private constructor(private val binding: GradeItemBinding, private val listener: ResultListener): BindableItemHolder(binding.root) {

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener) : GradeViewHolder {
                    val view = GradeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The listener is set on the row binding once at creation, so recycled holders
                    // keep it without being set again on each bind.
                    view.setIconData(listener)
                    return GradeViewHolder(view, listener)
                }
            }

            /**
             * Items that are not GradeData are ignored and the row keeps whatever it showed
             * before.
             */
            override fun bind(item: Any) {
                when(item) {
                    is GradeData -> {
                        binding.setGrade(item)
                        // Applies the new grade right away, so a recycled row does not briefly
                        // show the previous grade.
                        binding.executePendingBindings()
                    }
                }
            }

        }

        /**
         * Data rows whose item is null are left unbound; every other view type is bound with an
         * empty string.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // 626833 is the view type of a data row
            when(getItemViewType(position)) {
                626833 -> {
                    getItem(position)?.let {
                        holder.bind(it)
                    }
                }
                else -> {
                    holder.bind("")
                }
            }
        }

        /**
         * Every view type other than the data row type gets a footer holder, so a new row type
         * needs a branch here and in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when(viewType) {
                626833 -> GradeViewHolder.create(parent, listener)
                else -> FooterListAdapter.FooterViewHolder.create(parent)
            }
        }
    }
}
