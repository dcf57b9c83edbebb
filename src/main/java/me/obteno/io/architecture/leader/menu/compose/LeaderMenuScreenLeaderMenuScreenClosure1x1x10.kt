/*
 * Renders the powered-by footer item of the leader menu list, sending its one open callback to the
 * view model as an OpenPoweredBy action.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.PoweredByShopl

class LeaderMenuScreenLeaderMenuScreenClosure1x1x10(private val viewModel: LeaderMenuViewModel) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        PoweredByShopl(openPoweredBy = { viewModel.onAction(LeaderMenuViewModel.Action.OpenPoweredBy) })
    }

}
