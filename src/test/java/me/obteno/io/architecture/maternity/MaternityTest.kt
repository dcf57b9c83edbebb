package me.obteno.io.architecture.maternity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.binding.MaternityDetailBinding
import app.datetime.DateTimeUtils
import maternity.MaternityDialog
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.maternity.detail.MaternityDetailFragment
import me.obteno.io.architecture.maternity.main.MaternityMainFragment
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.net.NET
import me.obteno.io.util.FuncSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Maternity settings: the profile's maternity row opens MaternityActivity on the user's
 * records (MyProfileDialogFragment.openMaternityInfoActivity); a record opened, edited from the
 * toolbar's menu with a new period and saved comes back on the profile. A period that overlaps
 * another record is refused and the overlapping record is shown.
 */
@RunWith(RobolectricTestRunner::class)
class MaternityTest {

    private fun nextScreen(chain: StartChain): Activity {
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == MaternityActivity::class.java.name }
        return Robolectric.buildActivity(MaternityActivity::class.java, intent).setup().get().also { chain.screen(it) }
    }

    /** The toolbar's menu, then its first entry (edit). */
    private fun edit(chain: StartChain, binding: MaternityDetailBinding) {
        binding.toolbar.rightBtn.performClick()
        chain.idle()
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.B0)).getChildAt(0).performClick()
        chain.idle()
    }

    /** The save button, then the confirmation it asks for. */
    private fun save(chain: StartChain, binding: MaternityDetailBinding) {
        binding.nameText.performClick()
        chain.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        chain.idle()
    }

    @Test
    fun aNewPeriodSavedFromTheScreenComesBackOnTheProfile() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val user = Account.getLoginUser()
            // The profile's maternity row shows the latest record; the user may change it.
            assertEquals("M0002", user.MaternityInfo?.MATERNITY_ID)
            assertTrue(FuncSet.useMaternity() && FuncSet.permissionModMaternity())

            account.startActivity(Intent(account, MaternityActivity::class.java)
                .putExtra("EXTRA_KEY_USER_DATA", user).putExtra("EXTRA_KEY_PAGE", "MAIN"))
            val mainScreen = nextScreen(chain) as MaternityActivity
            val main = mainScreen.supportFragmentManager.fragments.filterIsInstance<MaternityMainFragment>().first()
            assertTrue(chain.waitFor { main.viewModel.items.value.orEmpty().size == 2 })
            // Newest period first; a row's tap opens its detail.
            val latest = main.viewModel.items.value!!.first()
            assertEquals("M0002", latest.item.MATERNITY_ID)
            main.viewModel.onResult(latest)
            val detailScreen = nextScreen(chain) as MaternityActivity
            val detail = detailScreen.supportFragmentManager.fragments.filterIsInstance<MaternityDetailFragment>().first()
            assertTrue(chain.waitFor { detail.viewModel.maternityInfo != null })
            val binding = detail.viewDataBinding
            assertEquals(user.Name, binding.statusText.text.toString())
            edit(chain, binding)
            assertTrue(detail.viewModel.isEditing())

            // A period reaching into the older record's is refused and that record is shown.
            val start = DateTimeUtils.ISO_DATE.parseDateTime("2023-03-01")
            val end = DateTimeUtils.ISO_DATE.parseDateTime("2024-03-29")
            detail.viewModel.onPeriodSelected(start, end)
            save(chain, binding)
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is MaternityDialog })
            val overlapping = detail.viewModel.duplicatedList().value.orEmpty()
            assertEquals(listOf("M0001"), overlapping.map { it.MATERNITY_ID })
            ShadowDialog.getLatestDialog().dismiss()

            // A period after it is saved; the screen closes with its result.
            detail.viewModel.onPeriodSelected(DateTimeUtils.ISO_DATE.parseDateTime("2023-10-02"), end)
            save(chain, binding)
            assertTrue(chain.waitFor { detailScreen.isFinishing })
            // The list, handed the detail's answer (8817), reads itself again and tells its caller.
            shadowOf(mainScreen).receiveResult(detailScreen.intent, 8817, null)
            assertTrue(chain.waitFor { main.viewModel.items.value.orEmpty().any { it.item.END_DATE == "2024-03-29" } })
            assertEquals(Activity.RESULT_OK, shadowOf(mainScreen).resultCode)

            // The profile, loaded again, carries the new period.
            var loaded: Boolean? = null
            Account.updateProfile(account, { loaded = true }, { loaded = false })
            assertTrue(chain.waitFor { loaded != null })
            val info = Account.getLoginUser().MaternityInfo!!
            assertEquals("M0002", info.MATERNITY_ID)
            assertEquals("2023-10-02", info.START_DATE)
            assertEquals("2024-03-29", info.END_DATE)
        }
    }
}
