/*
 * Shows a searchable list of positions inside a SearchParentFragment and relays the user's choices
 * to that parent. It reads a SearchItem from its arguments to decide whether rows show checkboxes,
 * then observes SearchPositionViewModel streams to switch between the list and an empty layout,
 * hide the keyboard and pass on selections. PositionAdapter binds PositionData rows with the view
 * model as their ResultListener, so row actions go to the view model and come back here as
 * LiveData. The multi-select flag must be read in onCreate before setupAdapter builds the adapter,
 * because the adapter and its rows keep the value they are given.
 */
package me.obteno.io.architecture.common.search.fragment

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PositionItemBinding
import app.binding.SearchPositionBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.PositionData
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchPositionFragment @Inject constructor() : Hilt_SearchPositionFragment<ViewDataBinding, SearchPositionViewModel>(SearchPositionViewModel::class.java) {

    private var multiSelect = false

    private lateinit var adapter: PositionAdapter

    override fun getFragmentId(): Int = FragmentIds.L2

    /**
     * Casts on each access, so this fragment must be hosted by a SearchParentFragment, or the cast
     * throws.
     */
    val searchParentFragment: SearchParentFragment
        get() = parentFragment as SearchParentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no item under the key, multiSelect stays false and rows show no
        // checkbox state.
        arguments?.also { bundle: Bundle ->
            val item = bundle.getSerializable("EXTRA_KEY_DATA")
            if (item != null) {
                multiSelect = (item as SearchItem).isMultiSelect
            }
        }
    }

    override fun setupLayout() {

        viewModel.run {
            // The second stream carries whether the filtered list has any items.
            second.observe(this@SearchPositionFragment, EventObserver { haveItem: Boolean -> showLoadingState(haveItem) })
            first.observe(this@SearchPositionFragment, EventObserver { result: NetworkState -> updateAdapterResult(result) })
            pendingSearchLive.observe(this@SearchPositionFragment, EventObserver { trigger: Unit -> hideKeyboard(trigger) })
            // Fires after a checkbox or select-all change, with the updated SearchItem.
            selectionLiveData.observe(this@SearchPositionFragment) { result: SearchItem -> onItemSelected(result) }
        }
    }

    /**
     * The adapter is assigned only when the binding carries a view model, and later calls that use
     * the adapter depend on that.
     */
    override fun setupAdapter() {
        val model = (viewDataBinding as SearchPositionBinding).viewModel
        if (model != null) {
            adapter = PositionAdapter(model, multiSelect)
            val recyclerView = (viewDataBinding as SearchPositionBinding).recyclerView
            recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {
        viewModel.eventStreamLive.observe(this) { result: Any -> onItemProcessed(result) }
    }

    override fun setupToolbar() {
    }

    /**
     * When items exist, the checkbox is shown only if the item allows select-all. When no items
     * exist, the title depends on the trimmed search text: a query of "  " trims to empty and
     * picks the second string. The checkbox becomes INVISIBLE, so it keeps its space in the
     * layout.
     */
    private fun showLoadingState(haveItem: Boolean) {
        val dataBinding = viewDataBinding as SearchPositionBinding
        if (haveItem) {
            dataBinding.recyclerView.visibility = View.VISIBLE
            dataBinding.layout.visibility = View.GONE
            if (viewModel.visibleAllLiveData.value == true) dataBinding.checkBox.visibility = View.VISIBLE
        } else {
            dataBinding.recyclerView.visibility = View.GONE
            dataBinding.layout.visibility = View.VISIBLE
            val searchText = viewModel.searchText.value?.trim()
            if (!searchText.isNullOrEmpty()) {
                dataBinding.titleText.text = getString(R.string.Kh)
            } else {
                dataBinding.titleText.text = getString(R.string.Cn)
            }
            dataBinding.checkBox.visibility = View.INVISIBLE
        }
    }

    /**
     * The state goes to the adapter first for its footer row. Only FAILED shows the empty layout,
     * and loading and success both show the list.
     */
    private fun updateAdapterResult(result: NetworkState) {
        adapter.setLoadState(result)
        val dataBinding = viewDataBinding as SearchPositionBinding
        if (result.status == Status.FAILED) {
            dataBinding.recyclerView.visibility = View.GONE
            dataBinding.layout.visibility = View.VISIBLE
        } else {
            dataBinding.recyclerView.visibility = View.VISIBLE
            dataBinding.layout.visibility = View.GONE
        }
    }

    private fun hideKeyboard(trigger: Unit) {
        AppUtils.hideKeyboard(context, (viewDataBinding as SearchPositionBinding).searchText)
    }

    /**
     * Rebinds every row so each checkbox reflects the isChecked flags the view model just changed.
     */
    private fun onItemSelected(result: SearchItem) {
        searchParentFragment.notifySelectedItemChanged(result)
        adapter.notifyDataSetChanged()
    }

    /**
     * Receives results the view model did not treat as a multi-select toggle.
     */
    private fun onItemProcessed(result: Any) {
        searchParentFragment.processSelect(result)
    }


    companion object {
        fun newInstance(item: SearchItem): SearchPositionFragment {
            val args = Bundle()
            // Uses the same key that onCreate and the view model's restoreState read.
            args.putSerializable("EXTRA_KEY_DATA", item)
            val fragment = SearchPositionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class PositionAdapter(private val listener: ResultListener, private val multiSelect: Boolean) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The footer adapter decides the view type, and any type that is not a position row is
            // bound with an empty string.
            val itemType = super.getItemViewType(position)
            when (itemType) {
                // view type of a position row
                626833 -> getItem(position)?.let {
                    holder.bind(it)
                }
                else -> {
                    holder.bind("")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            val holder: BindableItemHolder = when (viewType) {
                626833 -> PositionViewHolder.createViewHolder(parent, listener, multiSelect)
                else -> FooterListAdapter.FooterViewHolder.create(parent)
            }
            return holder
        }

        class PositionViewHolder private constructor(private val binding: PositionItemBinding, private val resultListener: ResultListener) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is PositionData) {
                    binding.setPosition(item)
                    binding.executePendingBindings()
                    // The checkbox state is synced from the item only in multi-select mode, and
                    // only after executePendingBindings has applied the new position right away.
                    if (binding.selected == true) {
                        binding.checkBox.isChecked = item.isChecked()
                    }
                }
            }

            companion object Factory {
                fun createViewHolder(parent: ViewGroup, listener: ResultListener, multiSelect: Boolean): PositionViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = PositionItemBinding.inflate(layoutInflater, parent, false)
                    binding.handler = listener
                    binding.selected = multiSelect
                    return PositionViewHolder(binding, listener)
                }
            }
        }
    }
}
