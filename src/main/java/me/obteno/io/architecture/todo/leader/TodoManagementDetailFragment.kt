package me.obteno.io.architecture.todo.leader

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.ComposeViewBinding
import app.graphics.palette.ColorPalette
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R

/**
 * One to-do template of the leader's management list: its title, category, creator, group and
 * last change. Opened from TodoManagementFragment with the template id; the target fragment
 * (request 8817) is told when the template changed.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoManagementDetailFragment :
    Hilt_TodoManagementDetailFragment<ComposeViewBinding, TodoManagementDetailViewModel>(TodoManagementDetailViewModel::class.java) {

    private val title = mutableStateOf("")
    private val categoryName = mutableStateOf("")
    private val userName = mutableStateOf("")
    private val groupName = mutableStateOf("")
    private val modDt = mutableStateOf("")

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(EXTRA_KEY_TEMPLATE_ID)?.let { viewModel.loadTodoTemplate(it) }
    }

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {
        viewModel.refresh.observe(viewLifecycleOwner) {
            targetFragment?.onActivityResult(targetRequestCode, android.app.Activity.RESULT_OK, null)
        }
    }

    override fun setupLayout() {
        viewModel.title.observe(viewLifecycleOwner) { title.value = it ?: "" }
        viewModel.categoryName.observe(viewLifecycleOwner) { categoryName.value = it ?: "" }
        viewModel.userName.observe(viewLifecycleOwner) { userName.value = it ?: "" }
        viewModel.groupName.observe(viewLifecycleOwner) { groupName.value = it ?: "" }
        viewModel.modDt.observe(viewLifecycleOwner) { modDt.value = it ?: "" }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TemplateDetailScreen(
                    title = title.value,
                    categoryName = categoryName.value,
                    userName = userName.value,
                    groupName = groupName.value,
                    modDt = modDt.value,
                    onBack = { baseActivity.onBackPressed() }
                )
            }
        }
    }

    companion object {
        private const val EXTRA_KEY_TEMPLATE_ID = "EXTRA_KEY_TEMPLATE_ID"

        fun newInstance(tmplId: String): TodoManagementDetailFragment {
            val fragment = TodoManagementDetailFragment()
            fragment.arguments = Bundle().apply { putString(EXTRA_KEY_TEMPLATE_ID, tmplId) }
            return fragment
        }
    }
}

@Composable
private fun TemplateDetailScreen(
    title: String,
    categoryName: String,
    userName: String,
    groupName: String,
    modDt: String,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onBack)
        )
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            IOText(text = categoryName, color = ColorPalette.textSecondary, fontSize = 13.sp)
            IOText(text = title, fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD)
        }
        HorizontalDivider()
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            IOText(text = userName, fontSize = 15.sp)
            IOText(text = groupName, color = ColorPalette.textSecondary, fontSize = 13.sp)
            IOText(text = modDt, color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }
}
