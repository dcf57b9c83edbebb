/*
 * Shows search results in a RecyclerView, driven by SearchFragmentViewModel. newInstance stores
 * the SearchItem under "EXTRA_KEY_DATA". setupAdapter wires SearchAdapter with the binding's view
 * model as its ResultListener. setupLayout observes the view model to swap between the result list
 * and layoutBar, feed load state to the adapter's footer, and hide the keyboard when a search is
 * submitted. setupNavigation hands each picked result to the parent SearchDialogFragment.
 */
package me.obteno.io.architecture.common.search.fragment

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import app.binding.SearchFragmentBinding
import app.binding.SearchItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseFragment::class)
@StabilityInferred(parameters = 0)
class SearchCustomFragment @Inject constructor(): Hilt_SearchCustomFragment<ViewDataBinding, SearchFragmentViewModel>(SearchFragmentViewModel::class.java) {

    companion object {
        fun newInstance(item: SearchItem): SearchCustomFragment {
            val fragment = SearchCustomFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", item)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is assigned only when the binding already has a viewModel. The first observer in
     * setupLayout reads it, so the viewModel must be bound before setupAdapter runs and before any
     * load state arrives.
     */
    private lateinit var adapter: SearchAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.SEARCH_CUSTOM
    }

    override fun setupAdapter() {
        val dataBinding = viewDataBinding as SearchFragmentBinding
        dataBinding.viewModel?.let {
            adapter = SearchAdapter(it)
            dataBinding.listResults.adapter = adapter
        }
    }

    override fun setupLayout() {
        // A true value shows the result list and hides layoutBar. A false value does the reverse.
        viewModel.second.observe(this, EventObserver { applyParams ->
            val dataBinding = viewDataBinding as SearchFragmentBinding
            if (applyParams) {
                dataBinding.listResults.visibility = View.VISIBLE
                dataBinding.layoutBar.visibility = View.GONE
            } else {
                dataBinding.listResults.visibility = View.GONE
                dataBinding.layoutBar.visibility = View.VISIBLE
            }
        })

        // The state goes to the adapter so its footer can reflect loading. Only FAILED hides the
        // list, and every other status shows it.
        viewModel.first.observe(this, EventObserver { applyParams ->
            adapter.setLoadState(applyParams)
            val dataBinding = viewDataBinding as SearchFragmentBinding
            when (applyParams.status) {
                Status.FAILED -> {
                    dataBinding.listResults.visibility = View.GONE
                    dataBinding.layoutBar.visibility = View.VISIBLE
                }
                else -> {
                    dataBinding.listResults.visibility = View.VISIBLE
                    dataBinding.layoutBar.visibility = View.GONE
                }
            }
        })

        getSearchViewModel().pendingSearchLive.observe(this, EventObserver {
            AppUtils.hideKeyboard(context, (viewDataBinding as SearchFragmentBinding).inputSearch)
        })
    }

    override fun setupToolbar() {
    }

    override fun setupNavigation() {
        val fragmentParams = this
        // The fragment must be hosted by a SearchDialogFragment, or the cast throws
        // ClassCastException. The !! throws if a null result is emitted.
        getSearchViewModel().eventStreamLive.observe(this, Observer { applyParams ->
            val parentFragment = fragmentParams.parentFragment as SearchDialogFragment
            parentFragment.processSelect(applyParams!!)
        })
    }

    fun getSearchViewModel():SearchFragmentViewModel {
        return viewModel as SearchFragmentViewModel
    }

    /**
     * Taps on rows go straight to the listener, which is the screen's view model, through each
     * ItemViewHolder.
     */
    class SearchAdapter(
        listener: ResultListener
    ) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

        private val listenerResult = listener

        // 626833 is the view type of a search result row; anything else is the footer
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                626833 -> ItemViewHolder.create(parent, listenerResult)
                else -> FooterListAdapter.FooterViewHolder.create(parent)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The view type comes from FooterListAdapter, so the same code decides both holder
            // creation and binding. Footer rows get an empty string because their content comes
            // from the load state, not from an item.
            when (super.getItemViewType(position)) {
                626833 -> {
                    // A null item leaves the holder's previous binding in place.
                    getItem(position)?.let { holder.bind(it) }
                }
                else -> {
                    holder.bind("")
                }
            }
        }

        /**
         * It is built only through create, which wires the listener into the layout.
         */
        class ItemViewHolder private constructor(
            private val binding: SearchItemBinding,
            private val listener: ResultListener
        ) : BindableItemHolder(binding.root) {

            companion object {
                fun create(parent: ViewGroup,
                           listener: ResultListener
                ): ItemViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = SearchItemBinding.inflate(inflater, parent, false)
                    // Assigning itemState lets the inflated layout call the listener itself, for
                    // example on a row click.
                    binding.itemState = listener
                    return ItemViewHolder(binding, listener)
                }
            }

            /**
             * Only SearchCustomItem rows are bound, and any other item leaves the binding
             * unchanged. executePendingBindings applies the new item at once, so a recycled row
             * does not show the old item for a frame.
             */
            override fun bind(item: Any) {
                when (item) {
                    is SearchCustomItem -> {
                        binding.searchItem = item
                        binding.executePendingBindings()
                    }
                }
            }
        }

    }
}
