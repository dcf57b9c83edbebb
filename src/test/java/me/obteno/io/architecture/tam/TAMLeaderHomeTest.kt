package me.obteno.io.architecture.tam

import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.leader.home.LeaderHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The leader home's target card counts the targets running today for the leader's groups
 * (get-progress-tam-count): of the seed's three targets with goals of the manager's members, the
 * winter one is running, the spring one not started and the autumn one ended, so the card shows 1.
 */
@RunWith(RobolectricTestRunner::class)
class TAMLeaderHomeTest {

    @Test
    fun theLeaderHomesTargetCardCountsTheRunningTargets() = StartChain().use { chain ->
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LeaderHomeFragment>().single()
        fun card() = home.viewModel.featureUiModelsLive.value.orEmpty().filterIsInstance<FeatureUiModel.Default.TAM>().singleOrNull()
        assertTrue("the target card: ${home.viewModel.featureUiModelsLive.value}", chain.waitFor { card() != null })
        // A failed call leaves the card without its count (TamEntity.notChangeState).
        assertTrue(card()!!.isSuccess)
        assertEquals(1, card()!!.count)
    }
}
