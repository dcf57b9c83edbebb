package me.obteno.io.architecture.todo

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import me.obteno.io.architecture.base.IODaggerBaseActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.todo.MoveRuleResolver
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategoryFilter
import me.obteno.io.architecture.todo.leader.TodoCreateFragment
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment
import me.obteno.io.architecture.todo.leader.TodoManagementFragment
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment
import me.obteno.io.architecture.todo.leader.TodoResultFragment
import me.obteno.io.architecture.todo.leader.TodoStatusFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionFragment
import me.obteno.io.shared.todo.TodoWork
import resources.R
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.C2ECategoryRequest

@AndroidEntryPoint(IODaggerBaseActivity::class)
class TodoLeaderActivity : Hilt_TodoLeaderActivity() {

    /**
     * categories stays null until the first successful load. The view model survives configuration
     * changes because ViewModelProvider returns the same instance.
     */
    class IOViewModel : ViewModel() {

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
        private val categoryFilter: GetTodoCategoryFilter =
            UseCaseProvider.createGetTodoCategoryFilter(IOApp.getLocalizedContext())

        private fun loadTodoCategories() {
            // The launched coroutine is cancelled when the view model is cleared.
            viewModelScope.launch {
                val requestCategory = C2ECategoryRequest()
                useCaseHandler.execute(
                    categoryFilter,
                    requestCategory,
                    CategoriesCallback(this@IOViewModel)
                )
            }
        }

        /**
         * onCreate calls this on every creation, so a recreated activity reuses the view model but
         * loads the categories again.
         */
        fun start() {
            loadTodoCategories()
        }

        /**
         * Only CategoriesCallback writes this, and only on success. The element type is unknown,
         * so readers must cast the elements.
         */
        var categories: List<*>? = null
    }

    lateinit var viewModel: IOViewModel

    override fun inject() {
    }

    override fun initFragment() {

        // A missing mode extra gives null, which finishes the activity without showing any screen.
        when (intent.getSerializableExtra("EXTRA_KEY_MODE") as MODE?) {
            MODE.RESULT -> {
                // Without an id, the method returns before showing a screen. Unlike the null mode,
                // the activity is not finished.
                val id = intent.getStringExtra("EXTRA_KEY_ID") ?: return
                showFragment(TodoResultFragment.newInstance(id))
            }
            MODE.RESULT_QUESTION -> {
                // This extra is required here: a missing or wrong-typed value makes the cast
                // throw.
                val work = intent.getSerializableExtra("EXTRA_KEY_DATA") as TodoWork
                // The work's component list is replaced by the resolved move rules before the
                // fragment receives it; a null list is resolved as an empty one.
                work.cpntList = MoveRuleResolver().resolveMoveRules(work.cpntList ?: listOf()).toMutableList()
                val questions = TodoResultQuestionFragment.newInstance(work)
                showFragment(questions)
                // An answer's task result opens on this activity; its answer (8817: the result
                // changed) goes to the questions, which reload the page and answer their caller.
                attachFragment(questions)
            }
            MODE.RESULT_DETAIL -> {
                // This mode replaces the theme colour set in onCreate with its own and applies it
                // at once.
                themeColor = IOApp.themeColor31
                applyScreenTheme()

                // Unlike the question mode, a missing or mismatched work extra becomes null here
                // instead of throwing.
                val work = intent.getSerializableExtra("EXTRA_KEY_DATA") as? TodoWork
                val workId = intent.getStringExtra("EXTRA_KEY_WORK_ID")
                // When present, the task result is passed both on its own and as a one-item list;
                // when absent, both arguments are null.
                val subData = intent.getSerializableExtra("EXTRA_KEY_SUB_DATA") as TodoTaskResult?

                showFragment(
                    TodoResultDetailFragment.newInstance(
                        work,
                        taskResult = subData,
                        taskId = intent.getStringExtra("EXTRA_KEY_TASK_ID"),
                        taskWorkId = workId,
                        dataList = subData?.let { arrayListOf(it) },
                        openComment = intent.getBooleanExtra("EXTRA_KEY_ACTION", false)
                    )
                )

            }
            MODE.STATUS -> {
                showFragment(TodoStatusFragment.newInstance())
            }
            null -> finish()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        themeColor = IOApp.themeColor23
        super.onCreate(bundle)
        // The view model must be assigned before start() so the callback has a target to write
        // into.
        viewModel = ViewModelProvider(this).get(IOViewModel::class.java)
        viewModel.start()
        setContentView(R.layout.activity_leader_array)
    }

    enum class MODE {
        STATUS, RESULT_DETAIL, RESULT_QUESTION, RESULT
    }

    /**
     * isTemplate decides what happens when the create screen reports done. True returns to a fresh
     * management list. False clears back to the first screen and signals a refresh.
     */
    fun showCreateScreen(
        isTemplate: Boolean = false,
        template: TodoTemplate? = null
    ) {
        // Registering under the same key replaces any earlier listener, so the latest call's
        // isTemplate and template decide the outcome.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_TODO_CREATE_DONE",
            this
        ) { key, bundle ->
            when (key) {
                "REQUEST_KEY_TODO_CREATE_DONE" -> {
                    if (isTemplate) {  // create from Template
                        // Removes only the create screen before pushing a new management list.
                        supportFragmentManager.popBackStack()
                        showManagementScreen()
                    } else {  // create from Leader
                        resetFragments()
                        // Sent after the stack is cleared, for whatever listens on
                        // REQUEST_KEY_REFRESH. The template path sends nothing.
                        supportFragmentManager.setFragmentResult(
                            "REQUEST_KEY_REFRESH",
                            Bundle()
                        )
                    }
                }
            }
        }
        // The listener is set before the screen is added, so its done result cannot arrive
        // unhandled.
        addFragment(TodoCreateFragment.FACTORY.create(template), true)
    }

    /**
     * Pops every screen added over the first one, so only the screen the activity opened with
     * stays.
     */
    private fun resetFragments() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun showManagementScreen() {
        // Called directly and also after a template-based create finishes, so it may stack another
        // management list above an existing one.
        addFragment(TodoManagementFragment.newInstance(), true)
    }
    fun showManagementDetail(fragment: TodoManagementDetailFragment) {
        addFragment(fragment, true)
    }

    fun showResultScreen(resultFragment: TodoResultFragment) {
        addFragment(resultFragment, true)
    }

    fun showResultDetailScreen(resultDetailFragment: TodoResultDetailFragment) {
        addFragment(resultDetailFragment, true)
    }
}
