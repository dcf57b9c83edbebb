package me.obteno.io.architecture.todo.leader.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoGenerateLoadBinding
import app.binding.TodoGenerateLoadBinding2
import app.datetime.DateTimeUtils
import app.ui.dialog.SelectionDialog
import app.callbacks.ResultListener
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.kotlin.TodoTemplateDiffCallback
import me.obteno.io.architecture.todo.leader.filter.TodoManagementFilter
import me.obteno.io.architecture.todo.leader.util.TodoDisplayHelper
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.SEARCH_TYPE
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.text.AppUtils
import app.maternity.holder.BindableItemHolder
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoGenerateLoadDialogFragment @Inject constructor() :
    Hilt_TodoGenerateLoadDialogFragment<TodoGenerateLoadBinding, TodoGenerateLoadViewModel>(TodoGenerateLoadViewModel::class.java) {

    /**
     * Assigned only in setupAdapter when the binding has a view model; onStatusChanged reads it,
     * so status events before that would hit an uninitialized property.
     */
    lateinit var adapter: TodoTemplateAdapter

    val loadViewModel: TodoGenerateLoadViewModel
        get() = viewModel as TodoGenerateLoadViewModel

    override fun getFragmentId(): Int {
        return FragmentIds.todoGenerateLoad
    }

    override fun setupNavigation() {
        // Observed with the fragment itself as owner, not the view lifecycle owner.
        loadViewModel.loadEventLiveData.observe(this, ::returnTemplate)
    }

    override fun setupLayout() {
        // Initialize the filter manager for the dialog context
        TodoManagementFilter.getInstance(true)

        loadViewModel.refreshLive.observe(this, ::showSearchTypeDialog)
        loadViewModel.second.observe(this, EventObserver(::updateLoadingState))
        loadViewModel.first.observe(this, EventObserver(::onStatusChanged))
        val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
        // The listener reference must match the editor-action signature, which is why
        // onSearchSubmitted takes a view, an action id and an event.
        binding.searchInput.setOnEditorActionListener(::onSearchSubmitted)
    }

    override fun setupAdapter() {
        val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
        // Guarded on the bound view model, the same way the edit entry dialog guards on its
        // presenter.
        if (binding.viewModel != null) {
            adapter = TodoTemplateAdapter(requireContext(), loadViewModel)
            binding.recycler.also {
                it.adapter = adapter
                it.setTopButton(binding.topButton)
                // The recycler's top button expands the app bar so the toolbar and search input
                // come back into view.
                it.setTopButtonClickListener(::expandAppBar)
            }
        }
    }

    override fun setupToolbar() {
        val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
        binding.toolbar.setOnCloseClickListener(::dismissOnClick)
    }

    override fun onDestroy() {
        // Clean up the filter manager
        TodoManagementFilter.getInstance(true).destroy()
        super.onDestroy()
    }

    private fun returnTemplate(template: TodoTemplate) {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_DATA", template)
        // The parent must listen for "REQUEST_KEY_TODO_LOAD" and read the template from
        // "EXTRA_KEY_DATA"; dismissal follows immediately.
        setFragmentResult("REQUEST_KEY_TODO_LOAD", bundle)
        dismiss()
    }

    private fun expandAppBar(view: View) {
        val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
        binding.appBar.setExpanded(true, true)
    }

    private fun showSearchTypeDialog(r: Unit?) {
        // Each item id is the enum ordinal, which applySearchType passes unchanged to both the
        // filter and the view model.
        val items: MutableList<SelectionDialog.ListItem> = ArrayList()
        items.add(
            SelectionDialog.ListItem(
                SEARCH_TYPE.TITLE.ordinal,
                SEARCH_TYPE.TITLE.hint
            )
        )
        items.add(
            SelectionDialog.ListItem(
                SEARCH_TYPE.CREATOR.ordinal,
                SEARCH_TYPE.CREATOR.hint
            )
        )

        val dialog = SelectionDialog(context, ::applySearchType)
        dialog.setItems(items)
        dialog.show()
    }

    private fun applySearchType(c: SelectionDialog.ListItem) {
        // The filter is updated before the view model is told, so the filter already holds the new
        // type when onSearchTypeChanged runs.
        TodoManagementFilter.getInstance(true).setSearchType(c.id)
        loadViewModel.onSearchTypeChanged(c.id)
    }

    private fun updateLoadingState(loading: Boolean) {
        val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
        // True shows the list and hides the empty view; false does the reverse.
        if (loading) {
            binding.recycler.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            return
        }

        binding.recycler.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        val stringId = R.string.noDataMessage
        getString(stringId)
    }

    private fun onStatusChanged(it: NetworkState) {
        // The adapter gets every network state, while a FAILED state also swaps the list for the
        // empty view and shows a toast.
        adapter.setLoadState(it)
        if (it.status == Status.FAILED) {
            val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
            binding.recycler.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            IOToast.makeFromText(
                context,
                getString(R.string.loadFailedMessage)
            )
                .show()
        }
    }

    private fun onSearchSubmitted(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        // Only action id 3 hides the keyboard, stores the text in the filter and calls onRelease;
        // returning false leaves the event unconsumed in every case.
        if (i == 3) {
            val binding: TodoGenerateLoadBinding = viewDataBinding as TodoGenerateLoadBinding
            AppUtils.hideKeyboard(context, binding.searchInput)
            TodoManagementFilter.getInstance(true).setSearch(
                binding.searchInput.text.toString()
            )
            loadViewModel.onRelease()
        }
        return false
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    class TodoTemplateAdapter(
        val context: Context,
        private val listener: ResultListener
    ) :
        FooterPagedListAdapter<TodoTemplate>(TodoTemplateDiffCallback()), ResultListener {

        /**
         * -1 means no row is selected yet.
         */
        private var selectedPosition = -1

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // Template rows bind their item, and a null item is left unbound; all other view types
            // are handled by the footer adapter's own logic.
            when (getItemViewType(position)) {
                // view type of template rows
                626833 -> {
                    val item = getItem(position) as TodoTemplate?

                    if (item != null) {
                        holder.bind(item)
                    }
                }

                else -> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableItemHolder {
            return when (viewType) {
                626833 -> TemplateViewHolder.create(parent, this)
                else -> return super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onResult(item: Any?) {
            when (item) {
                is TodoTemplate -> {
                    // A template without mobile support only triggers a toast; the selection stays
                    // unchanged and the listener is not called.
                    if (item.isSupportMobile) {
                        // This clears the previous row so at most one template is shown as
                        // selected.
                        if (selectedPosition >= 0) {
                            (getItem(selectedPosition) as TodoTemplate?)?.also { it.isSelected =
                                false }
                            notifyItemChanged(selectedPosition)
                        }

                        item.isSelected = true

                        // The row is found by tmplId. For example, with selectedPosition 2 and a
                        // tap on the template at index 5, row 2 is cleared and redrawn, row 5 is
                        // marked, and selectedPosition becomes 5.
                        currentList?.also { list ->
                            var searchPosition = -1
                            for ((index, value) in list.withIndex()) {
                                if ((value as TodoTemplate).tmplId == item.tmplId) {
                                    searchPosition = index
                                    break
                                }
                            }

                            (currentList?.get(searchPosition) as TodoTemplate?)?.also { it.isSelected = true }
                            notifyItemChanged(searchPosition)
                            selectedPosition = searchPosition
                        }
                        // The listener is called even when currentList is null, in which case
                        // selectedPosition is left as it was.
                        listener.onResult(item)
                    } else {
                        IOToast.makeFromResource(context, R.string.mobileNotSupportedMessage).show()
                    }
                }
            }
        }

        class TemplateViewHolder private constructor(val binding: TodoGenerateLoadBinding2) :
            BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                if (item is TodoTemplate) {
                    binding.setItem(TemplateItem(item))
                    binding.executePendingBindings()
                }
            }

            companion object {
                /**
                 * The adapter is passed to the row binding through setViewModel, so the layout can
                 * route clicks to onResult.
                 */
                fun create(parent: ViewGroup, listener: ResultListener): TemplateViewHolder {
                    return TemplateViewHolder(
                        TodoGenerateLoadBinding2.inflate(
                            LayoutInflater.from(
                                parent.getContext()
                            ), parent, false
                        ).also { itSelf ->
                            itSelf.setViewModel(listener)
                        })
                }
            }
        }

        class TemplateItem(private val template: TodoTemplate) : TodoDisplayHelper(template) {
            override val todo: TodoTemplate
                get() = template

            fun getRegDateText(): String {
                // regDt is parsed with the ISO date-time pattern and reformatted as a dotted date
                // with weekday and minutes.
                return DateTimeUtils.convertDateString(
                    template.regDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                )
            }
        }
    }

    companion object {
        /**
         * Returns an instance with an empty arguments bundle and no other setup.
         */
        fun buildDeleteTemplate(): TodoGenerateLoadDialogFragment {
            return TodoGenerateLoadDialogFragment().also {
                it.arguments = Bundle()
            }
        }
    }
}
