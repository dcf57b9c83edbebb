package me.obteno.io.architecture.account

import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.binding.DialogBinding
import app.binding.SignInBinding
import app.binding.SignUpBasicBinding
import app.binding.SignupBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment
import me.obteno.io.architecture.account.signup.SignUpAccountFragment
import me.obteno.io.architecture.account.signup.SignUpBasicFragment
import me.obteno.io.architecture.account.signup.SignUpFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The company sign-up form with a phone number that an account already has
 * (seed-account.json: Park Join of Example Retail): the form opens AlreadyRegisteredDialogFragment,
 * whose list, an IRecyclerView given its layout manager through setLayoutManager, shows the
 * account's row with its company; tapping the row takes that account and closes the dialog. The
 * list had no layout manager before (Kotlin's `layoutManager =` wrote IRecyclerView's field), so
 * the dialog showed no rows.
 */
@RunWith(RobolectricTestRunner::class)
class AlreadyRegisteredTest {

    @Test
    fun aRegisteredPhoneListsItsAccountAndTheRowTakesIt() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            (chain.loginFragment(account).viewDataBinding as SignInBinding).signUp.performClick()
            val choice = AccountScreens.await<SignUpFragment>(chain, account).viewDataBinding as SignupBinding
            choice.secondCardClickListener.onClick(choice.secondCard)
            val email = AccountScreens.await<SignUpBasicFragment>(chain, account).viewDataBinding as SignUpBasicBinding
            AccountScreens.type(email.emailInput, "owner@pier-deli.example")
            email.emailInput.editText!!.onEditorAction(EditorInfo.IME_ACTION_NEXT)

            val form = AccountScreens.await<SignUpAccountFragment>(chain, account).viewDataBinding
            AccountScreens.type(form.emailLayout, "Pier Deli")
            AccountScreens.type(form.nameLayout, "Park Join")
            AccountScreens.type(form.phoneLayout, "01055550101")
            AccountScreens.type(form.passwordLayout, "PierDeli#2024")
            chain.idle()
            assertTrue("the form can be sent", form.firstText.isEnabled)
            form.firstText.performClick()

            val dialog = AccountScreens.await<AlreadyRegisteredDialogFragment>(chain, account)
            val list = (dialog.viewDataBinding as DialogBinding).mRecycler
            assertNotNull(list.getLayoutManager())
            val end = System.currentTimeMillis() + 10_000
            while (list.childCount == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val rows = (0 until list.childCount).map { AccountScreens.texts(list.getChildAt(it)) }
            assertTrue("rows: $rows", rows.size == 1 && "Example Retail" in rows.single())

            // The row's title takes the account.
            androidx.databinding.DataBindingUtil.getBinding<app.binding.RegisteredAccountBinding>(list.getChildAt(0))!!.titleView.performClick()
            assertTrue(chain.waitFor { AccountScreens.find<AlreadyRegisteredDialogFragment>(account) == null })
        }
    }
}
