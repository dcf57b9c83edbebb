/*
 * Shows to-do search results inside a parent search screen and switches between a result list and
 * an empty-state container. Queries arrive through actionSearch or refreshFromFilter and go to
 * SearchTodoViewModel. The view model's observed streams then decide what is visible: one switches
 * between the list and the empty text, one passes load state to the adapter and hides the list on
 * failure, and one forwards selections to the parent fragment. setupAdapter has to run before any
 * load state or selection change reaches the lateinit adapter.
 */
package me.obteno.io.architecture.common.search.fragment

import android.os.Bundle
import android.view.View
import app.binding.SearchTodoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.widget.list.WidgetListAdapter
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import app.resources2.StringIds
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import androidx.databinding.ViewDataBinding

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchTodoFragment @Inject constructor() : Hilt_SearchTodoFragment<ViewDataBinding, SearchTodoViewModel>(SearchTodoViewModel::class.java),
		SearchFragment {
	private val castedViewModel: SearchTodoViewModel
		get() = viewModel as SearchTodoViewModel

	/**
	 * This is cast on every access, so the fragment must be hosted as a child of a
	 * SearchParentFragment.
	 */
	private val searchParentFragment: SearchParentFragment
		get() = parentFragment as SearchParentFragment

	private lateinit var adapter: WidgetListAdapter

	companion object {
		/**
		 * Stores the item under the same "EXTRA_KEY_DATA" key that
		 * SearchTodoViewModel.restoreState reads back.
		 */
		fun newInstance(item: SearchItem): SearchTodoFragment {
			val loanFragment = SearchTodoFragment()
			val bundle = Bundle()
			bundle.putSerializable("EXTRA_KEY_DATA", item)
			loanFragment.arguments = bundle
			return loanFragment
		}
	}

	override fun getFragmentId(): Int {
		return FragmentIds.SEARCH_TODO
	}

	override fun refreshFromFilter() {
		castedViewModel.reload()
	}

	override fun setupAdapter() {
		// The adapter is created only when the binding already has a view model; otherwise adapter
		// stays uninitialized.
		if ((viewDataBinding as SearchTodoBinding).viewModel != null) {
			// Create an adapter for the [RecyclerView].
			adapter = WidgetListAdapter()
			(viewDataBinding as SearchTodoBinding).listView.adapter = adapter
		}
	}

	override fun setupToolbar() {
		//nothing
	}

	override fun setupNavigation() {
		// Each selection the view model emits is handed up to the parent through its
		// processSelect.
		castedViewModel.processSelect.observe(this, {
			searchParentFragment.processSelect(it!!)
		})
	}

	override fun setupLayout() {
		castedViewModel.second.observe(this, EventObserver {
			// true means results exist, while false (sent when zero items load) shows the empty
			// container instead of the list.
			if (it) {
				(viewDataBinding as SearchTodoBinding).listView.visibility = View.VISIBLE
				(viewDataBinding as SearchTodoBinding).container.visibility = View.GONE
			} else {
				(viewDataBinding as SearchTodoBinding).listView.visibility = View.GONE
				(viewDataBinding as SearchTodoBinding).container.visibility = View.VISIBLE
				val value = castedViewModel.searchText.value
				// A search text of only spaces counts as no search, so "   " shows the prompt
				// rather than the no-results message.
				if (value != null && value.trim().isNotEmpty()) {
					(viewDataBinding as SearchTodoBinding).emptyText.text = getString(R.string.NO_SEARCH_RESULTS)
				} else {
					(viewDataBinding as SearchTodoBinding).emptyText.text = getString(R.string.SEARCH_PROMPT)
				}
			}
		})
		castedViewModel.first.observe(this, EventObserver {
			this.adapter.setLoadState(it)

			// Any status other than FAILED, loading included, keeps the list visible so the
			// adapter can show its load state.
			if (it.status == Status.FAILED) {
				(viewDataBinding as SearchTodoBinding).listView.visibility = View.GONE
				(viewDataBinding as SearchTodoBinding).container.visibility = View.VISIBLE
			} else {
				(viewDataBinding as SearchTodoBinding).listView.visibility = View.VISIBLE
				(viewDataBinding as SearchTodoBinding).container.visibility = View.GONE
			}
		})
		castedViewModel.pendingSearchLive.observe(this, EventObserver {
		})
	}

	override fun onChangedSelectedItem() {
		this.adapter.notifyDataSetChanged()
	}

	override fun actionSearch(query: String?, type: SearchSubType?) {
		// The sub type is ignored; only the query reaches the view model.
		castedViewModel.onSearchSubmitted(query)
	}
}
