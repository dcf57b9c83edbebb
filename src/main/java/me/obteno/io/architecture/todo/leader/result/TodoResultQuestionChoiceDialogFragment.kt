package me.obteno.io.architecture.todo.leader.result

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoResultQuestionBinding2
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoWork
import app.resources2.StringIds
import app.ui.dialog.SelectionDialog
import app.widget.list.WidgetListAdapter
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoResultQuestionChoiceDialogFragment :
    Hilt_TodoResultQuestionChoiceDialogFragment<TodoResultQuestionBinding2, TodoResultQuestionChoiceViewModel>(TodoResultQuestionChoiceViewModel::class.java) {

    /**
     * Assigned only in setupAdapter, and only when the binding has a view model. If that never
     * happens, onAnswerStateChanged throws UninitializedPropertyAccessException on its first state
     * event.
     */
    private lateinit var adapter: WidgetListAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.todo_result_question_choice
    }

    /**
     * Re-casts the base class's binding on every access, and fails with ClassCastException if a
     * different binding type was inflated.
     */
    private val binding: TodoResultQuestionBinding2
        get() {
            return viewDataBinding as TodoResultQuestionBinding2
        }

    override fun setupAdapter() {
        if (binding.viewModel != null) {
            adapter = WidgetListAdapter()
            binding.recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        // These two observers and openDetail use the fragment as lifecycle owner. The answers
        // observer uses viewLifecycleOwner.
        viewModel.second.observe(this, EventObserver { loading: Boolean -> applyLoadingVisibility(loading) })
        viewModel.first.observe(this, EventObserver { state: NetworkState -> onAnswerStateChanged(state) })
    }

    override fun setupNavigation() {
        viewModel.answers.observe(viewLifecycleOwner, this::showChoiceDialog)
        viewModel.openDetail.observe(this, this::sendResult)
    }

    override fun setupToolbar() {
        val todoWork = arguments?.getSerializable("EXTRA_KEY_SUB_2") as TodoWork?
        if (todoWork != null) {
            if (todoWork.targetType?.isUserType == true) {
                binding.toolbar.setTitle(getString(R.string.todo_result_title_user))
            } else {
                binding.toolbar.setTitle(getString(R.string.todo_result_title))
            }
        }
        binding.toolbar.setOnBackClickListener { view ->
            onCloseClick(
                view
            )
        }
    }

    private fun applyLoadingVisibility(loading: Boolean) {
        if (loading) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * The state goes to the adapter first. Only FAILED shows the container and hides the list;
     * every other status does the reverse.
     */
    private fun onAnswerStateChanged(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status == Status.FAILED) {
            binding.recyclerView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        }
    }

    private fun showChoiceDialog(list: List<TodoAnswer>) {
        val items = ArrayList<SelectionDialog.ListItem>(list.size)
        for (answer in list) {
            val componentType = viewModel.componentType
            // Choice types label options by choiceId and choiceName, falling back through
            // orStringRes to the choice_name_empty resource. All other types use dropboxId and
            // dropboxName, with a null name shown as an empty label.
            val option = if (componentType == Component.Type.CHOICE_SINGLE || componentType == Component.Type.CHOICE_MULTI) {
                SelectionDialog.ListItem(
                    answer.choiceId,
                    answer.choiceName.orStringRes(R.string.choice_name_empty)
                )
            } else {
                SelectionDialog.ListItem(
                    answer.dropboxId,
                    answer.dropboxName ?: ""
                )
            }
            items.add(option)
        }

        val dialog = SelectionDialog(
            requireActivity(),
            { option -> selectAnswer(list, option) }
        )
        var selectedPosition: Int? = null

        // The first answer matching the current selection by choice or dropbox id
        for ((index, answer) in list.withIndex()) {
            // A non-null choiceId that equals the current answer's choiceId wins. Otherwise
            // dropboxId is compared, and a null dropboxId never matches. Example: with the current
            // answer at choiceId 5, list [A(choiceId null, dropboxId 3), B(choiceId 5)] checks A's
            // dropbox id against the current one, finds no match, then stops at B, so the position
            // is 1.
            if (answer.choiceId == null ||
                answer.choiceId != viewModel.answer?.choiceId
            ) {
                if (answer.dropboxId != null &&
                    answer.dropboxId == viewModel.answer?.dropboxId
                ) {
                    selectedPosition = index
                    break
                }
            } else {
                selectedPosition = index
                break
            }
        }

        // Passes -1 when no answer matches the current selection.
        dialog.setItemsWithSelection(items, selectedPosition ?: -1)
        dialog.show()
    }

    private fun selectAnswer(list: List<TodoAnswer>, option: SelectionDialog.ListItem) {
        // The option key is compared with both ids, and the first answer matching either one is
        // taken. If nothing matches, viewModel.answer keeps its previous value.
        val selectedAnswer = list.firstOrNull { answer ->
            answer.choiceId == option.key || answer.dropboxId == option.key
        }
        if (selectedAnswer != null) {
            viewModel.answer = selectedAnswer
        }
    }

    private fun sendResult(result: TodoTaskResult) {
        val todoWork = arguments?.getSerializable("EXTRA_KEY_SUB_2") as TodoWork?
        if (todoWork != null) {
            AppNavigator.openTodoLeaderResultDetailWithAction(
                requireContext(),
                todoWork,
                result,
                false
            )
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    companion object {
        fun newInstance(
            todoAnswer: TodoAnswer,
            todoComponent: TodoComponent,
            todoWork: TodoWork,
            contentInfo: List<TodoAnswer>?
        ): TodoResultQuestionChoiceDialogFragment {
            val fragment = TodoResultQuestionChoiceDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", todoAnswer)
            args.putSerializable("EXTRA_KEY_SUB_1", todoComponent)
            args.putSerializable("EXTRA_KEY_SUB_2", todoWork)
            // The list is copied into an ArrayList so the bundle gets a Serializable value. A null
            // contentInfo leaves "EXTRA_KEY_DATA_LIST" absent rather than empty.
            if (contentInfo != null) {
                val list = ArrayList<TodoAnswer>()
                list.addAll(contentInfo)
                args.putSerializable("EXTRA_KEY_DATA_LIST", list)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
