package me.obteno.io.architecture.account.signup.dialog

import androidx.databinding.DataBindingUtil
import app.binding.AgreeTermsBinding2
import app.binding.ImageTextItemBinding2
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountScreens
import me.obteno.io.data.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The terms on the main screen: a user whose record hasn't agreed to them gets the terms dialog
 * (MainActivity.showTermsIfNeeded); it goes on only once every terms item is checked, and agreeing
 * is stored for the user.
 */
@RunWith(RobolectricTestRunner::class)
class AgreeTermsTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    @Test
    fun aUserWhoHasNotAgreedSeesTheTermsAndAgreeingLetsThemOn() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "terms@example.com", "terms-pass-1")
        assertTrue("ended on ${chain.screens.last()}", main is MainActivity)

        val dialog = AccountScreens.await<AgreeTermsDialogFragment>(chain, main as MainActivity)
        val model = dialog.viewModel as AgreeTermsViewModel
        chain.waitFor { model.terms.value?.isNotEmpty() == true }
        assertEquals(3, model.terms.value!!.size)
        val binding = dialog.viewDataBinding as AgreeTermsBinding2
        // Nothing checked yet: the dialog can't be passed.
        assertFalse(binding.secondText.isEnabled)
        assertTrue("back does not close it", dialog.onBackPressed())

        binding.subtitleView.performClick()
        chain.idle()
        assertTrue(binding.secondText.isEnabled)
        // Each terms row's check shows the agreement (the rows are found again by their icon's id).
        val rows = (0 until binding.firstLayout.childCount).map { binding.firstLayout.getChildAt(it) }
        assertTrue(rows.isNotEmpty() && rows.all { DataBindingUtil.getBinding<ImageTextItemBinding2>(it)!!.leftIcon.isActivated })
        binding.secondText.performClick()

        chain.waitFor { AccountScreens.find<AgreeTermsDialogFragment>(main) == null }
        assertTrue("the dialog closes", AccountScreens.find<AgreeTermsDialogFragment>(main) == null)
        assertEquals("1", AccountRecords.userField(chain.server, "terms@example.com", "IS_TERMS_AGREE"))
        assertEquals("1", Account.getLoginUser().IS_TERMS_AGREE)
    }
}
