/*
 * Renders AssignedUserList with fixed sample input: a new LazyListState, paging data from
 * FakeAssignedUsers for SelectedUserType.FixedAssignedUser, an empty address and email, isLoading
 * true and screen mode MultiTab. Each of six no-op callbacks is read with composer.D() inside its
 * own composer.X and composer.R pair, and it is built and passed to composer.u() when that read
 * equals Composer.Companion.a(). WorkplaceAssignedUserListLambdas registers this object under key
 * 958625479.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.paging.compose.LazyPagingItems
import app.assignment.AssignedUserUiModel
import app.assigned.fake.FakeAssignedUsers
import me.obteno.io.feature.workplace.assigned.model.enums.AssignedUserScreenMode
import me.obteno.io.feature.workplace.navigation.SelectedUserType

object UserListContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composeUserList(composer, changed)
    }

    fun composeUserList(composer: Composer, changed: Int) {
        // Low-two-bits test: changed = 2 with composer.k() true runs only composer.N(), while
        // changed = 0, 1 or 3 always draws the list.
        if ((changed and 3) == 2 && composer.k()) {
            composer.N()
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(958625479, changed, -1, "me.obteno.io.feature.workplace.assigned.ComposableSingletons\$WorkplaceAssignedUserListKt.lambda$958625479.<anonymous> (WorkplaceAssignedUserList.kt:178)")
            }
            // The LazyListState is built directly on every run of this body, not remembered, so a
            // recomposition starts with a fresh state.
            val state = LazyListState()
            val pagingUserList = FakeAssignedUsers.getAssignedUserPagingData(
                SelectedUserType.FixedAssignedUser,
                composer,
                6
            )
            // Each callback is created once and cached in the composition.
            composer.X(1849434622)
            // Only when composer.D() equals Composer.Companion.a() is the lambda built and given
            // to composer.u(); otherwise the value composer.D() returned is used as it is.
            var cachedProfile = composer.D()
            val composerCompanion = Composer.Companion
            if (cachedProfile == composerCompanion.a()) {
                cachedProfile = { value: String -> ignoreText(value) }
                composer.u(cachedProfile)
            }
            // Function types are erased, so the cast checks only that the value is a one-argument
            // function; a value of any other kind would throw ClassCastException here.
            val onAssignedUserProfile = cachedProfile as (String) -> Unit
            composer.R()
            // All six blocks pass the same key 1849434622 to composer.X, so they differ only by
            // their position in this sequence.
            composer.X(1849434622)
            var cachedDelete = composer.D()
            if (cachedDelete == composerCompanion.a()) {
                cachedDelete = { ignoreAction() }
                composer.u(cachedDelete)
            }
            val onDeleteUser = cachedDelete as () -> Unit
            composer.R()
            composer.X(1849434622)
            var cachedUnassign = composer.D()
            if (cachedUnassign == composerCompanion.a()) {
                cachedUnassign = { item: AssignedUserUiModel -> ignoreItem(item) }
                composer.u(cachedUnassign)
            }
            val onUnAssignedUserFromDefaultWorkplace = cachedUnassign as (AssignedUserUiModel) -> Unit
            composer.R()
            composer.X(1849434622)
            var cachedUserList = composer.D()
            if (cachedUserList == composerCompanion.a()) {
                cachedUserList = { value: String -> ignoreQuery(value) }
                composer.u(cachedUserList)
            }
            val onAssignedUserList = cachedUserList as (String) -> Unit
            composer.R()
            composer.X(1849434622)
            var cachedInput = composer.D()
            if (cachedInput == composerCompanion.a()) {
                cachedInput = { value: String -> ignoreInput(value) }
                composer.u(cachedInput)
            }
            val onInputSubmitted = cachedInput as (String) -> Unit
            composer.R()
            composer.X(1849434622)
            var cachedActionMenu = composer.D()
            if (cachedActionMenu == composerCompanion.a()) {
                cachedActionMenu = { index: Int -> ignoreIndex(index) }
                composer.u(cachedActionMenu)
            }
            val onActionMenu = cachedActionMenu as (Int) -> Unit
            composer.R()
            // The first flags value is computed as LazyPagingItems.g shifted left by 6 and ORed
            // with 0x36db6c30; for example, a g of 1 gives 0x40 and an overall result of
            // 0x36db6c70.
            AssignedUserList(
                state = state,
                address = "",
                pagingUserList = pagingUserList,
                isLoading = true,
                email = "",
                onAssignedUserProfile = onAssignedUserProfile,
                onDeleteUser = onDeleteUser,
                onUnAssignedUserFromDefaultWorkplace = onUnAssignedUserFromDefaultWorkplace,
                onAssignedUserList = onAssignedUserList,
                onInputSubmitted = onInputSubmitted,
                onActionMenu = onActionMenu,
                screenMode = AssignedUserScreenMode.MultiTab,
                composer,
                (LazyPagingItems.g shl 6) or 0x36db6c30,
                54
            )
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }

    // Preview callbacks that do nothing.
    fun ignoreItem(item: AssignedUserUiModel) {}
    fun ignoreIndex(index: Int) {}
    /**
     * ignoreText backs onAssignedUserProfile and ignoreAction backs onDeleteUser; both are private
     * and are reached only through the lambdas stored above.
     */
    private fun ignoreText(value: String) {}
    fun ignoreInput(value: String) {}
    fun ignoreQuery(value: String) {}
    private fun ignoreAction() {}
}
