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
import me.obteno.io.feature.document.list.DocumentListLeaderScreen
import me.obteno.io.feature.document.list.DocumentListLeaderViewModel
import me.obteno.io.feature.document.list.DocumentListStaffScreen
import me.obteno.io.feature.document.list.DocumentListStaffViewModel
import me.obteno.io.feature.document.list.DocumentSearchLeaderScreen
import me.obteno.io.feature.document.list.DocumentSearchLeaderViewModel
import me.obteno.io.feature.document.list.DocumentSearchStaffScreen
import me.obteno.io.feature.document.list.DocumentSearchStaffViewModel
import me.obteno.io.feature.document.status.DocumentStatusScreen
import me.obteno.io.feature.document.status.DocumentStatusViewModel
import me.obteno.io.feature.document.viewer.DocumentComponentViewerScreen
import me.obteno.io.feature.document.viewer.DocumentComponentViewerViewModel
import me.obteno.io.feature.document.viewer.DocumentViewerScreen
import me.obteno.io.feature.document.viewer.DocumentViewerViewModel
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity
import me.obteno.io.ui.base.TrackBaseViewEvent

/**
 * The document screens, started by DocumentNavigationImpl and LegacyFeatureNavigationImpl; the
 * extras say which one opens: a box (EXTRA_KEY_GROUP_DATA, the operator's when
 * EXTRA_KEY_FROM_LEADER), a task (EXTRA_KEY_DOCUMENT_TASK_ID) or a document's status
 * (EXTRA_KEY_DOCUMENT_ID, searched by EXTRA_KEY_USER_NAME) or a file (EXTRA_KEY_PATH, the file
 * viewer). From a box: a task's detail, its history and its document with the inputs to fill (the
 * viewer), or a document's status; the box's search.
 */
@AndroidEntryPoint(BaseActivity::class)
class DocumentActivity : Hilt_DocumentActivity() {

    @Inject lateinit var legacyNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val documentTaskId = intent.getStringExtra("EXTRA_KEY_DOCUMENT_TASK_ID")
        @Suppress("DEPRECATION")
        val group = intent.getSerializableExtra("EXTRA_KEY_GROUP_DATA") as? DocumentGroup
        val fromLeader = intent.getBooleanExtra("EXTRA_KEY_FROM_LEADER", false)
        val documentId = intent.getStringExtra("EXTRA_KEY_DOCUMENT_ID")
        val userName = intent.getStringExtra("EXTRA_KEY_USER_NAME")
        val path = intent.getStringExtra("EXTRA_KEY_PATH")
        val start = when {
            documentTaskId != null -> DocumentDetailDestination.route + "?EXTRA_KEY_ID=" + documentTaskId
            group != null -> DocumentListDestination.route
            documentId != null -> DocumentStatusDestination.route + "?EXTRA_KEY_ID=" + documentId + "&EXTRA_KEY_USER_NAME=" + (userName ?: "")
            path != null -> DocumentFileViewerDestination.route
            else -> {
                finish()
                return
            }
        }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = start) {
                composable(DocumentListDestination.route) {
                    if (fromLeader) {
                        DocumentListLeaderScreen(
                            viewModel = hiltViewModel<DocumentListLeaderViewModel, DocumentListLeaderViewModel.AssistedFactory> { factory ->
                                factory.create(group!!)
                            },
                            onClickDocument = { document ->
                                navController.navigate(DocumentStatusDestination.route + "?EXTRA_KEY_ID=" + document.documentId)
                            },
                            onClickBack = { finish() },
                            onClickSearch = { navController.navigate(DocumentSearchDestination.route) },
                        )
                    } else {
                        DocumentListStaffScreen(
                            viewModel = hiltViewModel<DocumentListStaffViewModel, DocumentListStaffViewModel.Factory> { factory ->
                                factory.create(group!!)
                            },
                            onClickTask = { task ->
                                navController.navigate(DocumentDetailDestination.route + "?EXTRA_KEY_ID=" + task.taskId)
                            },
                            onClickBack = { finish() },
                            onClickSearch = { navController.navigate(DocumentSearchDestination.route) },
                        )
                    }
                }
                // The box's search (its list's search button): the operator's documents (by title
                // or sender) and recipients' tasks (by recipient), or the staff member's tasks.
                composable(DocumentSearchDestination.route) {
                    if (fromLeader) {
                        DocumentSearchLeaderScreen(
                            viewModel = hiltViewModel<DocumentSearchLeaderViewModel, DocumentSearchLeaderViewModel.DocumentSearchLeaderViewModelFactory> { factory ->
                                factory.create(group!!.documentGroupId)
                            },
                            onClickAvatar = { userId -> showProfile(User().apply { this.userId = userId }) },
                            onClickBack = { navController.popBackStack() },
                            onClickDetail = { taskId -> navController.navigate(DocumentDetailDestination.route + "?EXTRA_KEY_ID=" + taskId) },
                            onClickStatus = { id -> navController.navigate(DocumentStatusDestination.route + "?EXTRA_KEY_ID=" + id) },
                        )
                    } else {
                        DocumentSearchStaffScreen(
                            viewModel = hiltViewModel<DocumentSearchStaffViewModel, DocumentSearchStaffViewModel.DocumentSearchStaffViewModelFactory> { factory ->
                                factory.create(group!!.documentGroupId)
                            },
                            onClickBack = { navController.popBackStack() },
                            onClickTask = { task -> navController.navigate(DocumentDetailDestination.route + "?EXTRA_KEY_ID=" + task.taskId) },
                        )
                    }
                }
                composable(DocumentDetailDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}") { entry ->
                    val taskId = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId!!
                    DocumentDetailScreenRoute(
                        navController = navController,
                        documentTaskId = taskId,
                        showProgress = { setLoading(true, false) },
                        dismissProgress = { hideLoading() },
                        onClickProfile = { userId -> showProfile(User().apply { this.userId = userId }) },
                        refresh = null,
                        onDismiss = { if (!navController.popBackStack()) finish() },
                    )
                }
                composable(DocumentHistoryDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}") { entry ->
                    val taskId = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId!!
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
                    val id = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId!!
                    val isTask = entry.arguments?.getString("EXTRA_KEY_IS_TASK")?.toBoolean() ?: true
                    val isPreview = entry.arguments?.getString("EXTRA_KEY_IS_PREVIEW")?.toBoolean() ?: false
                    val viewModel = hiltViewModel<DocumentComponentViewerViewModel, DocumentComponentViewerViewModel.Factory> { factory ->
                        factory.create(id, isTask, isPreview)
                    }
                    TrackBaseViewEvent(this@DocumentActivity, viewModel.uiEvents, { setLoading(true, false) }, { hideLoading() })
                    LaunchedEffect(viewModel) { if (viewModel.document == null) viewModel.load() }
                    DocumentComponentViewerScreen(
                        viewModel = viewModel,
                        onClickBack = { navController.popBackStack() },
                        onClickDownload = { },
                    )
                }
                // The file viewer (navigatePDFViewer, navigateDocumentViewer for a PDF).
                composable(DocumentFileViewerDestination.route) {
                    val viewModel = hiltViewModel<DocumentViewerViewModel>()
                    TrackBaseViewEvent(this@DocumentActivity, viewModel.uiEvents, { setLoading(true, false) }, { hideLoading() })
                    DocumentViewerScreen(
                        viewModel = viewModel,
                        path = path!!,
                        fileName = intent.getStringExtra("EXTRA_KEY_NAME") ?: path.substringAfterLast('/'),
                        isDownloadable = intent.getBooleanExtra("EXTRA_KEY_IS_ABLE_DOWNLOAD", false),
                        onClickBack = { finish() },
                        onClickDownload = { },
                    )
                }
                composable(DocumentStatusDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}&EXTRA_KEY_USER_NAME={EXTRA_KEY_USER_NAME}") { entry ->
                    val id = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentId!!
                    val name = entry.arguments?.getString("EXTRA_KEY_USER_NAME") ?: ""
                    DocumentStatusScreen(
                        viewModel = hiltViewModel<DocumentStatusViewModel, DocumentStatusViewModel.AssistedFactory> { factory ->
                            factory.create(id, name)
                        },
                        onClickBack = { if (!navController.popBackStack()) finish() },
                    )
                }
            }
        }
    }

    private fun showProfile(user: User) {
        legacyNavigation.showProfileDialogFragment(supportFragmentManager, user) { }
    }
}
