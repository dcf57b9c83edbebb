/*
 * Shows board post search results as a paged list inside a search parent fragment, and sends taps
 * on them to other screens. The parent drives it through actionSearch and refreshFromFilter, which
 * update the view model's query and then refresh the adapter. setupLayout collects the view
 * model's paging flow into the adapter again each time boardState emits. Load states switch the
 * screen between the list, a progress indicator and an empty layout, and navigation events open a
 * dialog, a board screen or a post activity screen whose result can trigger a reload.
 */
package me.obteno.io.architecture.common.search.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.binding.SearchBoardBinding
import app.board.BoardPostAdapter
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.ActivityAction
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import androidx.databinding.ViewDataBinding

/**
 * Search result page for board posts; one shared adapter and one paging collector serve the view
 * for as long as it lives.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchBoardFragment @Inject constructor() :
    Hilt_SearchBoardFragment<SearchBoardBinding, SearchBoardViewModel>(SearchBoardViewModel::class.java), SearchFragment {

    /**
     * Scoped to the host activity, so any fragment in that activity that asks for BoardViewModel
     * gets this same instance.
     */
    private val activityViewModel: BoardViewModel by activityViewModels()

    /**
     * Cast on every access, so this fragment must be hosted as a child of a SearchParentFragment
     * or the getter throws ClassCastException.
     */
    private val searchParentFragment: SearchParentFragment
        get() = parentFragment as SearchParentFragment

    /**
     * Created on first use and kept for the fragment's lifetime, so the load state listener and
     * submitted data stay on one instance.
     */
    internal val adapter by lazy { BoardPostAdapter(1, viewModel) }

    /**
     * Holds the coroutine currently collecting paging data, so the next boardState emission can
     * cancel it.
     */
    private var pagingJob: Job? = null

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started.
     * getBoolean gives false when the key is absent, so only an explicit true reloads the list.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.let {
            if (it.getBoolean("EXTRA_KEY_REFRESH")) {
                adapter.refresh()
            }
        }
    }


    companion object {
        /**
         * The SearchItem goes into the arguments Bundle as a Serializable, so it survives the
         * fragment being recreated.
         */
        fun newInstance(item: SearchItem): SearchBoardFragment {
            return SearchBoardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", item)
                }
            }
        }
    }

    override fun getFragmentId(): Int = FragmentIds.searchBoard

    /**
     * Rebinds the rows already loaded so selection changes show, without fetching any page again.
     */
    override fun onChangedSelectedItem() {
        adapter.notifyDataSetChanged()
    }

    /**
     * The view model gets the new text and sub type before refresh is called, so the reload starts
     * after the query has changed.
     */
    override fun actionSearch(text: String?, subType: SearchSubType?) {
        viewModel.applySearch(text, subType)
        adapter.refresh()
    }

    /**
     * Same order as actionSearch: the query change is signalled first, then the adapter reloads.
     */
    override fun refreshFromFilter() {
        viewModel.notifyQueryChanged()
        adapter.refresh()
    }

    /**
     * The listener is attached and the adapter set only when the binding already holds a view
     * model; otherwise the RecyclerView gets no adapter.
     */
    override fun setupAdapter() {
        (viewDataBinding as SearchBoardBinding).viewModel?.let {
            adapter.addLoadStateListener { loadState ->
                when (loadState.source.refresh) {
                    is LoadState.Loading -> { // Loading
                        (viewDataBinding as SearchBoardBinding).recyclerView.visibility =
                            View.GONE
                        baseActivity.showProgress()
                    }
                    is LoadState.NotLoading -> { // Success
                        baseActivity.hideProgress()
                        // For example, a finished load with 0 items hides the list and shows the
                        // empty layout, while 1 or more items does the reverse.
                        if (adapter.itemCount >= 1) {
                            (viewDataBinding as SearchBoardBinding).recyclerView.visibility =
                                View.VISIBLE
                            (viewDataBinding as SearchBoardBinding).listLayout.visibility =
                                View.GONE
                        } else {
                            (viewDataBinding as SearchBoardBinding).recyclerView.visibility =
                                View.GONE
                            (viewDataBinding as SearchBoardBinding).listLayout.visibility =
                                View.VISIBLE
                            // Trimmed, so a query made only of spaces counts as empty.
                            val queryWord = it.searchText.value?.trim()
                            if (queryWord.isNullOrEmpty()) {
                                (viewDataBinding as SearchBoardBinding).emptyText.text =
                                    getString(R.string.noSearchResult)
                            } else {
                                (viewDataBinding as SearchBoardBinding).emptyText.text =
                                    getString(R.string.noSearchResult)
                            }
                        }
                    }
                    is LoadState.Error -> { // Failed
                        baseActivity.hideProgress()
                        // A load failure shows a toast and the empty layout; the list stays
                        // hidden.
                        (viewDataBinding as SearchBoardBinding).listLayout.visibility =
                            View.VISIBLE
                        val message = getString(R.string.loadFailed)
                        IOToast.makeFromText(requireContext(), message).show()
                    }
                }
            }
            (viewDataBinding as SearchBoardBinding).recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        viewModel.boardState.observe(
            viewLifecycleOwner
        ) {
            // Only one collector may feed submitData at a time, so the old job is cancelled before
            // a new one starts.
            pagingJob?.cancel()
            pagingJob = viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels collection of an older PagingData when a new one arrives,
                // and each boardData emission replaces the previous coroutine with one on the
                // view's lifecycleScope, which ends with the view.
                viewModel.getPagingFlow().collectLatest { data ->
                    adapter.submitData(data)
                }
            }
        }
        // Observed with viewLifecycleOwner, so this observer is removed when the view is
        // destroyed.
        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            // The adapter receives the state first, then the views switch: FAILED shows the empty
            // layout, and any other status shows the list.
            adapter.setLoadState(it)
            if (it.status == Status.FAILED) {
                (viewDataBinding as SearchBoardBinding).recyclerView.visibility =
                    View.GONE
                (viewDataBinding as SearchBoardBinding).listLayout.visibility =
                    View.VISIBLE
            } else {
                (viewDataBinding as SearchBoardBinding).recyclerView.visibility =
                    View.VISIBLE
                (viewDataBinding as SearchBoardBinding).listLayout.visibility =
                    View.GONE
            }
        })
        viewModel.pendingSearchLive.observe(this, EventObserver {
            // ignore
        })
    }

    override fun setupToolbar() {
        // No-Op
    }

    /**
     * The selected item is forced non-null, so a null emission throws instead of reaching the
     * parent.
     */
    override fun setupNavigation() {
        viewModel.eventStreamLive.observe(
            viewLifecycleOwner,
            { boardItem ->
                searchParentFragment.processSelect(boardItem!!)
            }
        )
        viewModel.boardEvent.observe(viewLifecycleOwner) {
            // The event must be a BoardViewModel.NavigationEvent whose num1 is a String; any other
            // type fails the cast here.
            AppNavigator.openBoardForId(
                requireActivity(),
                (it as BoardViewModel.NavigationEvent).num1 as String,
                it.target
            )
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner,
            { event ->
                when (event) {
                    is SearchBoardViewModel.NavigationEvent.OpenEmojiEmpathy -> {
                        val dialogFragment =
                            BoardEmpathyDialogFragment.newInstance(event.contentsId)
                        // Added to childFragmentManager, so the dialog belongs to this fragment
                        // rather than to the activity.
                        AppUtils.showFragmentIfAbsent(childFragmentManager, dialogFragment)
                    }
                    is SearchBoardViewModel.NavigationEvent.OpenActivity -> {
                        // The post goes in twice, as the whole object and as its contentsId, along
                        // with a fixed contents type and no starting action.
                        val intent = Intent(requireActivity(), BoardPostActivityActivity::class.java)
                            .apply {
                                putExtra("EXTRA_KEY_DATA", event.boardPost)
                                putExtra("EXTRA_KEY_TYPE", ContentsType.FR)
                                putExtra("EXTRA_KEY_ID", event.boardPost.contentsId)
                                putExtra("EXTRA_KEY_ACTION", ActivityAction.NoAction)
                            }
                        // Launched through activityLauncher so that a returned EXTRA_KEY_REFRESH
                        // of true reloads this list.
                        activityLauncher.launch(intent)
                    }
                }
            }
        )
    }
}
