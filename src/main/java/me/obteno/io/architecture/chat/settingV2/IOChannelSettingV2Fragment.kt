package me.obteno.io.architecture.chat.settingV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.IOToggle
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast

/**
 * Settings of one chat channel: its name (tap to rename), push notifications on or off, inviting
 * members, the member list (paged; a tap opens the member's profile) and leaving the channel. The
 * list is the view model's: the channel first, then its members, then the exit marker.
 */
@AndroidEntryPoint(Fragment::class)
class IOChannelSettingV2Fragment : Hilt_IOChannelSettingV2Fragment() {

    private val viewModel: IOChannelSettingV2ViewModel by viewModels()

    // The view model changes its list and channel in place, so every publish must recompose.
    private var items by mutableStateOf<List<Any>>(emptyList(), neverEqualPolicy())
    private var pushEnabled by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.restoreState(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChannelSettingScreen(
                    items = items,
                    pushEnabled = pushEnabled,
                    onBack = { requireActivity().onBackPressed() },
                    onItemSelected = viewModel::onResult,
                    onLoadMore = viewModel::loadNextMembers,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.itemsLiveData.observe(owner) { items = it }
        // Position and refresh events follow in-place changes (a new name, a reloaded or longer
        // member list): the list is drawn again from the view model's items.
        viewModel.positionData.observe(owner) { items = viewModel.items }
        viewModel.refreshData.observe(owner) { items = viewModel.items }
        viewModel.pushEnabledData.observe(owner) { pushEnabled = it }
        viewModel.channelNameData.observe(owner) { name -> showChannelNameDialog(name) }
        viewModel.addMemberDialogData.observe(owner) { showAddMemberDialog() }
        viewModel.exitDialogData.observe(owner) {
            ConfirmDialog(context, getString(R.string.leaveChannelConfirm)) { viewModel.leaveChannel() }.show()
        }
        viewModel.leaveChannelData.observe(owner) { requireActivity().finish() }
        // The base view model's error and selected-user streams, as KotlinBaseFragment shows them.
        viewModel.third.observe(owner, EventObserver { IOToast.makeFromText(context, it).show() })
        viewModel.firstLive.observe(owner) { user ->
            AppUtils.showFragmentIfAbsent(childFragmentManager, ProfileDialogFragment.newInstance(user))
        }
    }

    private fun showChannelNameDialog(name: String) {
        val dialog = InputDialog(requireContext(), getString(R.string.ioChannelSettingName), getString(R.string.confirm)) { input ->
            if (input.isNotBlank()) {
                viewModel.updateChannelName(input.trim())
            }
        }
        dialog.setInputText(name)
        dialog.show()
    }

    /** Picks users, not the signed-in user, from the search and invites them to the channel. */
    @Suppress("UNCHECKED_CAST")
    private fun showAddMemberDialog() {
        val searchItem = SearchItem(SearchType.USER).setMultiSelectMode(true)
        searchItem.selectedItems = arrayListOf<Any>()
        searchItem.setCanSelectSelf(false)
        searchItem.isManaged = false
        searchItem.visibleTitle = false
        searchItem.title = getString(R.string.selectUsersTitle)
        val dialog = SearchRealTimeDialogFragment.newInstance(searchItem)
        dialog.callback = { result ->
            val users = result as? ArrayList<*>
            if (users != null && users.isNotEmpty() && users[0] is UserLegacy) {
                viewModel.inviteUsers(users as ArrayList<UserLegacy>)
            }
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    companion object {
        fun newInstance(channelUrl: String): IOChannelSettingV2Fragment = IOChannelSettingV2Fragment().apply {
            arguments = Bundle().apply { putString("EXTRA_KEY_CHANNEL_URL", channelUrl) }
        }
    }
}

@Composable
private fun ChannelSettingScreen(
    items: List<Any>,
    pushEnabled: Boolean,
    onBack: () -> Unit,
    onItemSelected: (Any) -> Unit,
    onLoadMore: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        IOTopBar(
            title = stringResource(R.string.ioChannelSettingTitle),
            navigationAction = TopBarAction.Icon(icon = R.drawable.ic_back, onClick = onBack),
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(items) { index, item ->
                when {
                    item is GroupChannel -> ChannelHeader(item, pushEnabled, onItemSelected)
                    item is User -> {
                        MemberRow(item) { onItemSelected(item) }
                        // The next page is asked for when the last member comes into view.
                        if (index == items.size - 2) {
                            LaunchedEffect(items.size) { onLoadMore() }
                        }
                    }
                    item == "OPEN_CHANNEL_EXIT_DIALOG" -> SettingRow(
                        text = stringResource(R.string.ioChannelSettingExit),
                        color = ColorPalette.error,
                    ) { onItemSelected(item) }
                }
            }
        }
    }
}

@Composable
private fun ChannelHeader(channel: GroupChannel, pushEnabled: Boolean, onItemSelected: (Any) -> Unit) {
    Column {
        SettingRow(text = channel.name) { onItemSelected("OPEN_CHANNEL_NAME_CHANGE_DIALOG") }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(
                text = stringResource(R.string.ioChannelSettingNotification),
                modifier = Modifier.weight(1f),
                fontSize = 16.sp
            )
            IOToggle(checked = pushEnabled, onCheckedChange = { onItemSelected("UPDATE_CHANNEL_NOTIFICATION_STATUS") })
        }
        HorizontalDivider(color = ColorPalette.divider)
        IOText(
            text = stringResource(R.string.ioChannelSettingMembers) + " " + channel.memberCount,
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
            color = ColorPalette.textSecondary,
            typeface = IOTypeface.SEMI_BOLD
        )
        SettingRow(
            text = stringResource(R.string.ioChannelSettingAddMember),
            color = ColorPalette.primary,
        ) { onItemSelected("OPEN_CHANNEL_MEMBER_ADD_DIALOG") }
    }
}

@Composable
private fun MemberRow(user: User, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().ioClickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOProfileImage(size = ProfileImageSize.Medium, userId = user.userId, imageUrl = user.profileUrl)
        Spacer(modifier = Modifier.width(12.dp))
        // The signed-in user's own row carries the "myself" suffix.
        val suffix = if (user.userId == Account.loginUser.UserId) stringResource(R.string.myselfSuffix) else ""
        IOText(text = user.nickname + suffix, fontSize = 16.sp)
    }
}

@Composable
private fun SettingRow(text: String, color: androidx.compose.ui.graphics.Color = ColorPalette.textPrimary, onClick: () -> Unit) {
    IOText(
        text = text,
        modifier = Modifier.fillMaxWidth().ioClickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        color = color,
        fontSize = 16.sp
    )
}
