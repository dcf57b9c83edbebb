package me.obteno.io.architecture.scheduleV3.template

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates
import me.obteno.domain.usecase.schedule.GetUserScheduleTemplates
import me.obteno.io.architecture.common.dialog.AppViewModel
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.SCHTempletData
import theme.ThemeColors

/**
 * The schedule templates of a group (leader) or of a user, opened from the schedule edit screens.
 * Closing it calls the close callback so the caller can reload its templates.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TemplateInfoDialogFragment :
    Hilt_TemplateInfoDialogFragment<ComposeBinding2, AppViewModel>(AppViewModel::class.java) {

    companion object {
        val factory = Factory
    }

    object Factory {
        fun create(
            data: GroupData,
            userId: String,
            useSensitive: Boolean,
            forAdd: Boolean,
        ): TemplateInfoDialogFragment {
            val fragment = TemplateInfoDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_GROUP_DATA", data)
            bundle.putString("EXTRA_KEY_USER_DATA", userId)
            // A leader sees the group's templates; anyone else their own.
            bundle.putBoolean("EXTRA_KEY_FROM_LEADER", useSensitive)
            bundle.putBoolean("EXTRA_KEY_MODE", forAdd)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var getGroupScheduleTemplates: GetGroupScheduleTemplates

    @Inject
    lateinit var getUserScheduleTemplates: GetUserScheduleTemplates

    /** Kept in a field only, so a recreated dialog has no callback. */
    private var closeCallback: (() -> Unit)? = null

    private val templates = mutableStateOf<List<SCHTempletData>>(emptyList())

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    /** Reloads the list from the server (called by a child list after an edit). */
    fun refreshTemplates() {
        loadTemplates(refresh = true)
    }

    private fun loadTemplates(refresh: Boolean) {
        val args = arguments ?: return
        val groupData = args.getSerializable("EXTRA_KEY_GROUP_DATA") as? GroupData
        val userId = args.getString("EXTRA_KEY_USER_DATA")
        lifecycleScope.launch {
            val list = if (args.getBoolean("EXTRA_KEY_FROM_LEADER") && groupData?.GROUP_ID != null) {
                getGroupScheduleTemplates(
                    GetGroupScheduleTemplates.GroupScheduleTemplatesRequest(groupData.GROUP_ID, refresh)
                ).second
            } else if (userId != null) {
                getUserScheduleTemplates(GetUserScheduleTemplates.TemplatesRequestValues(userId, refresh))
            } else {
                emptyList()
            }
            templates.value = list
        }
    }

    override fun getFragmentId(): Int = FragmentIds.composeDialog

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
    }

    override fun setupLayout() {
        val title = (arguments?.getSerializable("EXTRA_KEY_GROUP_DATA") as? GroupData)?.GROUP_NAME
        val composeView = viewDataBinding.composeView
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            TemplateInfoContent(
                title = title ?: stringResource(R.string.template),
                templates = templates.value,
                onClose = { dismiss() },
            )
        }
        loadTemplates(refresh = arguments?.getBoolean("EXTRA_KEY_MODE") == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.composeDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeCallback?.invoke()
        super.onDismiss(dialog)
    }
}

@Composable
private fun TemplateInfoContent(
    title: String,
    templates: List<SCHTempletData>,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = onClose),
        )
        if (templates.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                IOText(
                    text = stringResource(R.string.templateSettingEmpty),
                    color = ThemeColors.textSecondary(),
                    fontSize = 15.sp,
                )
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(templates) { template -> TemplateRow(template) }
            }
        }
    }
}

@Composable
private fun TemplateRow(template: SCHTempletData) {
    // Template colours are stored as "#RRGGBB"; an unreadable one shows no dot colour.
    val dotColor = runCatching { Color(android.graphics.Color.parseColor(template.TMPL_COLOR)) }
        .getOrDefault(Color.Transparent)
    val times = listOfNotNull(template.SCH_ATTENDANCE_TIME, template.SCH_QUITTING_TIME)
        .joinToString(" ~ ")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(dotColor, CircleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        IOText(
            text = template.TMPL_NAME ?: "",
            color = ThemeColors.textPrimary(),
            fontSize = 16.sp,
            typeface = IOTypeface.BOLD,
            modifier = Modifier.weight(1f),
        )
        IOText(
            text = times,
            color = ThemeColors.textSecondary(),
            fontSize = 14.sp,
        )
    }
}
