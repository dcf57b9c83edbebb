package me.obteno.io.feature.document

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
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
import me.obteno.io.feature.document.status.DocumentStatusScreen
import me.obteno.io.feature.document.status.DocumentStatusViewModel
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity

/**
 * The document screens, started by DocumentNavigationImpl and LegacyFeatureNavigationImpl; the
 * extras say which one opens: the task detail (EXTRA_KEY_DOCUMENT_TASK_ID) with its history, and the
 * staff member's box (EXTRA_KEY_GROUP_DATA) with its tasks, each opening on the detail, and a
 * document's status for its box's operator (EXTRA_KEY_DOCUMENT_ID), which the leader's box
 * (EXTRA_KEY_FROM_LEADER) opens too. The file viewer has no screen in the build, so an intent for
 * it closes at once.
 */
@AndroidEntryPoint(BaseActivity::class)
class DocumentActivity : Hilt_DocumentActivity() {

    @Inject lateinit var legacyNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val documentTaskId = intent.getStringExtra("EXTRA_KEY_DOCUMENT_TASK_ID")
        @Suppress("DEPRECATION")
        val documentGroup = intent.getSerializableExtra("EXTRA_KEY_GROUP_DATA") as? DocumentGroup
        val fromLeader = intent.getBooleanExtra("EXTRA_KEY_FROM_LEADER", false)
        val documentId = intent.getStringExtra("EXTRA_KEY_DOCUMENT_ID")
        // A task id opens on the task's detail, a box on the staff member's or the leader's list, a
        // document id on the document's status.
        val detailRoute = DocumentDetailDestination.route + "?EXTRA_KEY_DOCUMENT_TASK_ID={EXTRA_KEY_DOCUMENT_TASK_ID}"
        val statusRoute = DocumentStatusDestination.route + "?EXTRA_KEY_DOCUMENT_ID={EXTRA_KEY_DOCUMENT_ID}"
        val startDestination = when {
            documentTaskId != null -> detailRoute
            documentGroup != null && !fromLeader -> DocumentListDestination.route
            documentGroup != null -> DocumentLeaderListDestination.route
            documentId != null -> statusRoute
            else -> {
                finish()
                return
            }
        }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = startDestination) {
                composable(DocumentListDestination.route) { entry ->
                    DocumentListStaffScreen(
                        model = hiltViewModel<DocumentListStaffViewModel, DocumentListStaffViewModel.Factory> { factory ->
                            factory.create(documentGroup!!)
                        },
                        updatedTaskId = entry.savedStateHandle.remove<String>(EXTRA_KEY_UPDATED_TASK_ID),
                        onTaskClick = { task ->
                            navController.navigate(DocumentDetailDestination.route + "?EXTRA_KEY_DOCUMENT_TASK_ID=" + task.taskId)
                        },
                    )
                }
                composable(DocumentLeaderListDestination.route) {
                    DocumentListLeaderScreen(
                        model = hiltViewModel<DocumentListLeaderViewModel, DocumentListLeaderViewModel.AssistedFactory> { factory ->
                            factory.create(documentGroup!!)
                        },
                        onDocumentClick = { document ->
                            navController.navigate(DocumentStatusDestination.route + "?EXTRA_KEY_DOCUMENT_ID=" + document.documentId)
                        },
                    )
                }
                composable(
                    statusRoute,
                    arguments = listOf(navArgument("EXTRA_KEY_DOCUMENT_ID") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = documentId
                    }),
                ) { entry ->
                    val id = entry.arguments?.getString("EXTRA_KEY_DOCUMENT_ID") ?: documentId!!
                    DocumentStatusScreen(
                        model = hiltViewModel<DocumentStatusViewModel, DocumentStatusViewModel.AssistedFactory> { factory ->
                            factory.create(id, intent.getStringExtra("EXTRA_KEY_USER_NAME") ?: "")
                        },
                    )
                }
                composable(
                    detailRoute,
                    arguments = listOf(navArgument("EXTRA_KEY_DOCUMENT_TASK_ID") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = documentTaskId
                    }),
                ) { entry ->
                    val taskId = entry.arguments?.getString("EXTRA_KEY_DOCUMENT_TASK_ID") ?: documentTaskId!!
                    DocumentDetailScreenRoute(
                        navController = navController,
                        documentTaskId = taskId,
                        showProgress = { setLoading(true, false) },
                        dismissProgress = { hideLoading() },
                        onClickProfile = { userId -> showProfile(User().apply { this.userId = userId }) },
                        refresh = null,
                        // Opened from the list, the detail goes back to it; else the screen closes.
                        onDismiss = {
                            navController.previousBackStackEntry?.savedStateHandle?.set(EXTRA_KEY_UPDATED_TASK_ID, taskId)
                            if (!navController.popBackStack()) finish()
                        },
                    )
                }
                composable(DocumentHistoryDestination.route + "?EXTRA_KEY_ID={EXTRA_KEY_ID}") { entry ->
                    val taskId = entry.arguments?.getString("EXTRA_KEY_ID") ?: documentTaskId
                    DocumentHistoryScreen(
                        model = hiltViewModel<DocumentHistoryViewModel, DocumentHistoryViewModel.Factory> { factory ->
                            factory.create(taskId!!)
                        },
                        onClickProfile = { user -> showProfile(user) },
                        onClickClose = { navController.popBackStack() },
                    )
                }
            }
        }
    }

    private companion object {
        /** Set on the list's entry when the detail it opened goes back to it. */
        const val EXTRA_KEY_UPDATED_TASK_ID = "EXTRA_KEY_UPDATED_TASK_ID"
    }

    private fun showProfile(user: User) {
        legacyNavigation.showProfileDialogFragment(supportFragmentManager, user) { }
    }
}
