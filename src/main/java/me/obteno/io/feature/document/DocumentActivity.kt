package me.obteno.io.feature.document

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.document.detail.DocumentDetailScreenRoute
import me.obteno.io.feature.document.history.DocumentHistoryScreen
import me.obteno.io.feature.document.history.DocumentHistoryViewModel
import me.obteno.io.feature.document.viewer.DocumentComponentViewerScreen
import me.obteno.io.feature.document.viewer.DocumentComponentViewerViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity

/**
 * The document screens, started by DocumentNavigationImpl and LegacyFeatureNavigationImpl; the
 * extras say which one opens. Only the task detail (EXTRA_KEY_DOCUMENT_TASK_ID) and its history are built yet: the
 * group's list, the document's status and the file viewer have no screen in the build, so an
 * intent for them closes at once.
 */
@AndroidEntryPoint(BaseActivity::class)
class DocumentActivity : Hilt_DocumentActivity() {

    @Inject lateinit var legacyNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val documentTaskId = intent.getStringExtra("EXTRA_KEY_DOCUMENT_TASK_ID")
        if (documentTaskId == null) {
            finish()
            return
        }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = DocumentDetailDestination.route) {
                composable(DocumentDetailDestination.route) {
                    DocumentDetailScreenRoute(
                        navController = navController,
                        documentTaskId = documentTaskId,
                        showProgress = { setLoading(true, false) },
                        dismissProgress = { hideLoading() },
                        onClickProfile = { userId -> showProfile(User().apply { this.userId = userId }) },
                        refresh = null,
                        onDismiss = { finish() },
                    )
                }
                composable(DocumentHistoryDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}") { entry ->
                    val taskId = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId
                    DocumentHistoryScreen(
                        model = hiltViewModel<DocumentHistoryViewModel, DocumentHistoryViewModel.Factory> { factory ->
                            factory.create(taskId)
                        },
                        onClickProfile = { user -> showProfile(user) },
                        onClickClose = { navController.popBackStack() },
                    )
                }
                // The detail's "View document": the task's document with its inputs (check box,
                // text, signature) for the recipient to fill and complete.
                composable(DocumentViewerDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}&EXTRA_KEY_IS_TASK={EXTRA_KEY_IS_TASK}&EXTRA_KEY_IS_PREVIEW={EXTRA_KEY_IS_PREVIEW}") { entry ->
                    val id = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId
                    val isTask = entry.arguments?.getString("EXTRA_KEY_IS_TASK")?.toBoolean() ?: true
                    val isPreview = entry.arguments?.getString("EXTRA_KEY_IS_PREVIEW")?.toBoolean() ?: false
                    val viewModel = hiltViewModel<DocumentComponentViewerViewModel, DocumentComponentViewerViewModel.Factory> { factory ->
                        factory.create(id, isTask, isPreview)
                    }
                    LaunchedEffect(viewModel) { if (viewModel.document == null) viewModel.load() }
                    DocumentComponentViewerScreen(
                        viewModel = viewModel,
                        onClickBack = { navController.popBackStack() },
                        onClickDownload = { },
                    )
                }
            }
        }
    }

    private fun showProfile(user: User) {
        legacyNavigation.showProfileDialogFragment(supportFragmentManager, user) { }
    }
}
