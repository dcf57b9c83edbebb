package me.obteno.io.architecture.todo.leader.result

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagedList
import app.binding.ComposeViewBinding
import app.graphics.palette.ColorPalette
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoWork

/**
 * The answers of one question (component) of a to-do work's results: the question's summary and
 * the submitted answers, page by page. One page of TodoResultQuestionFragment's pager; the pager
 * tells it through onActivityResult when its tab is selected (8868) or a result changed (8817),
 * and both reload the answers.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoResultQuestionDetailFragment :
    Hilt_TodoResultQuestionDetailFragment<ComposeViewBinding, TodoResultQuestionDetailViewModel>(TodoResultQuestionDetailViewModel::class.java) {

    private val subtitle = mutableStateOf("")
    private val description = mutableStateOf("")
    private val checkedCount = mutableStateOf("")
    private val totalCount = mutableStateOf("")
    private val answers = mutableStateOf<PagedList<TodoAnswer>?>(null)

    override fun getFragmentId(): Int = R.layout.compose_view

    /**
     * The view model's restoreState (run by the base at the end of this call) reads the component
     * from the arguments and builds the answer list when one is there, so the list is observed
     * after it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments?.getSerializable(EXTRA_KEY_COMPONENT) is TodoComponent) {
            viewModel.data.observe(viewLifecycleOwner) { answers.value = it }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pager may tell a page whose view is not made yet; it loads when it is shown.
        if (view == null) return
        if ((requestCode == 8817 || requestCode == 8868) && resultCode == RESULT_OK) {
            viewModel.refreshPaging()
        }
    }

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewModel.subtitleLive.observe(viewLifecycleOwner) { subtitle.value = it ?: "" }
        viewModel.descriptionLive.observe(viewLifecycleOwner) { description.value = it?.toString() ?: "" }
        viewModel.emptyLive.observe(viewLifecycleOwner) { checkedCount.value = it?.toString() ?: "" }
        viewModel.errorLive.observe(viewLifecycleOwner) { totalCount.value = it?.toString() ?: "" }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuestionAnswersScreen(
                    subtitle = subtitle.value,
                    description = description.value,
                    checkedCount = checkedCount.value,
                    totalCount = totalCount.value,
                    answers = answers.value
                )
            }
        }
    }

    companion object {
        // The view model's restoreState reads the component under this key.
        private const val EXTRA_KEY_COMPONENT = "EXTRA_KEY_DATA"
        private const val EXTRA_KEY_TODO_WORK = "EXTRA_KEY_TODO_WORK"

        fun newInstance(component: TodoComponent, todoWork: TodoWork): TodoResultQuestionDetailFragment {
            val fragment = TodoResultQuestionDetailFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_KEY_COMPONENT, component)
                putSerializable(EXTRA_KEY_TODO_WORK, todoWork)
            }
            return fragment
        }
    }
}

/** An answer as one line: its text, else its choice, else its listed values. */
private fun answerText(answer: TodoAnswer): String =
    answer.value ?: answer.choiceName ?: answer.valueList?.joinToString(", ") ?: ""

@Composable
private fun QuestionAnswersScreen(
    subtitle: String,
    description: String,
    checkedCount: String,
    totalCount: String,
    answers: PagedList<TodoAnswer>?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            IOText(text = subtitle, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
            IOText(text = description, fontSize = 13.sp)
            IOText(text = checkedCount, fontSize = 13.sp)
            IOText(text = totalCount, fontSize = 13.sp)
        }
        HorizontalDivider()
        if (answers == null) return@Column
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(answers.size) { index ->
                // Reading a position asks the paged list to load the pages around it.
                answers.loadAround(index)
                val answer = answers[index] ?: return@items
                IOText(
                    text = answerText(answer),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    fontSize = 15.sp
                )
            }
        }
    }
}
