package me.obteno.io.architecture.todo.leader.result

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagedList
import app.binding.ComposeViewBinding
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import config.ServerConfig
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.architecture.data.todo.TodoAnswerStatisticsCheck
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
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
    private val itemCounts = mutableStateOf<List<TodoAnswerStatisticsCheck>>(emptyList())
    private val averageMatch = mutableStateOf("")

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
        viewModel.listLive.observe(viewLifecycleOwner) { itemCounts.value = it.orEmpty() }
        viewModel.pagingLive.observe(viewLifecycleOwner) { averageMatch.value = it?.let { "$it%" } ?: "" }
        // A tapped choice (drop-down item) opens the answers that picked it; another answer opens its task's result.
        val todoWork = arguments?.getSerializable(EXTRA_KEY_TODO_WORK) as TodoWork
        viewModel.answerLive.observe(viewLifecycleOwner) { answer ->
            answer ?: return@observe
            val dialog = TodoResultQuestionChoiceDialogFragment.newInstance(answer, viewModel.component, todoWork, answers.value)
            dialog.show(childFragmentManager, dialog.tag)
        }
        viewModel.workTaskLive.observe(viewLifecycleOwner) {
            AppNavigator.openTodoLeaderResultDetailWithSubDataForResult(activity, todoWork, it)
        }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuestionAnswersScreen(
                    subtitle = subtitle.value,
                    description = description.value,
                    checkedCount = checkedCount.value,
                    totalCount = totalCount.value,
                    itemCounts = itemCounts.value,
                    averageMatch = averageMatch.value,
                    answers = answers.value,
                    onAnswer = viewModel::onResult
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
    itemCounts: List<TodoAnswerStatisticsCheck>,
    averageMatch: String,
    answers: PagedList<TodoAnswer>?,
    onAnswer: (TodoAnswer) -> Unit,
) {
    // The paged list grows and fills in place; each change bumps this so the list shows it.
    val revision = remember(answers) { mutableStateOf(0) }
    DisposableEffect(answers) {
        val callback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) { revision.value++ }
            override fun onInserted(position: Int, count: Int) { revision.value++ }
            override fun onRemoved(position: Int, count: Int) { revision.value++ }
        }
        answers?.addWeakCallback(null, callback)
        onDispose { answers?.removeWeakCallback(callback) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            IOText(text = subtitle, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
            IOText(text = description, fontSize = 13.sp)
            IOText(text = checkedCount, fontSize = 13.sp)
            IOText(text = totalCount, fontSize = 13.sp)
            IOText(text = averageMatch, fontSize = 13.sp)
            // Each check item with the answers that checked it (said yes) of all.
            itemCounts.forEach {
                val item = it.getTdWorkCpntChecklistInfo() ?: it.getTdWorkCpntSimpleChecklistInfo()
                IOText(text = "${item?.cklName} ${it.getYesCount() ?: it.getCheckCount()}/${it.getTotalCount()}", fontSize = 13.sp)
            }
        }
        HorizontalDivider()
        if (answers == null) return@Column
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            revision.value
            items(answers.size) { index ->
                revision.value
                // Reading a position asks the paged list to load the pages around it.
                answers.loadAround(index)
                val answer = answers[index] ?: return@items
                AnswerRow(answer, onAnswer)
            }
        }
    }
}

/** An answer: who sent it, its text, its pictures (a guide image's with its match) and its check items. */
@Composable
private fun AnswerRow(answer: TodoAnswer, onAnswer: (TodoAnswer) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable { onAnswer(answer) }.padding(horizontal = 20.dp, vertical = 12.dp)) {
        answer.reportInfo?.regUserInfo?.userName?.let { IOText(text = it, fontSize = 13.sp) }
        IOText(text = answerText(answer), fontSize = 15.sp)
        (answer.attachImgList ?: listOfNotNull(answer.attachImage)).forEach {
            AsyncImage(model = ServerConfig.imageBaseUrl() + it.attachImg, contentDescription = it.attachImgName, modifier = Modifier.size(120.dp))
        }
        answer.match?.let { IOText(text = "$it%", fontSize = 13.sp) }
        (answer.checkValueList ?: answer.simpleCheckValueList)?.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = item.value == "1", onCheckedChange = null)
                IOText(text = listOfNotNull(item.cklName, item.description).joinToString(" · "), fontSize = 15.sp)
            }
        }
    }
}
