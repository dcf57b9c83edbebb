/*
 * Renders the profile header as a lazy list item and handles taps on the profile photo. The class
 * implements the composable function type `LazyItemScope.() -> Unit`, so an instance can be passed
 * wherever item content is expected. It reads the login user from a Compose `State` while
 * composing, and a photo tap logs an analytics event before handing control to the view model.
 */
package me.obteno.io.architecture.staff.menu.myprofile.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileViewModel
import me.obteno.io.shared.user.UserLegacy
import profile.component.ProfileSection
import util.Analysis
import util.Analysis.Profile.Action
import util.Analysis.Profile.SubAction

class ProfileItemContent(
    private val model: MyProfileViewModel,
    private val loginUser: State<UserLegacy>
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The opt-in is required because `animateItemPlacement` is an experimental foundation API; it
     * animates this item when its position in the list changes.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(item: LazyItemScope) {
        item.run {
            ProfileSection(
                modifier = Modifier
                    .animateItemPlacement()
                    .padding(bottom = 24.dp),
                user = loginUser.value.toUser(),
                onPfpClick = { onProfilePhotoClick(model) },
            )
        }
    }

    /**
     * Logs the view-photo event first, then lets the view model react to the tap.
     */
    private fun onProfilePhotoClick(model: MyProfileViewModel) {
        Analysis.ProfileTracker.log(Action.EditPFP, SubAction.ViewPFP)
        model.clickProfileImage()
    }

}
