package me.obteno.io.architecture.zallalin

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckInTitleBinding
import app.binding.ItemPanelBinding
import app.binding.ZallaLinAddBinding
import app.binding.ZallaLinBinding3
import app.binding.ZallaLinEditBinding
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAddDialogFragment
import me.obteno.io.architecture.zallalin.dialog.ZallaLinCheckInDetailDialogFragment
import me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailDialogFragment
import me.obteno.io.architecture.zallalin.main.ZallaLinFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Temporary workplaces (ATT_TEMP_WORKPLACE_USE). The menu's entry opens ZallaLinActivity
 * (AppNavigator.openZallaLin, as both menus do); its list shows the user's temporary workplaces
 * from the backend. The add dialog takes a name at the phone's last location: without a name its
 * add button stays off; with one the workplace is stored and listed. A tap on the row opens its
 * detail, whose delete (confirmed) removes it from the backend and the list. The seed's workplace's
 * detail counts its check-ins, and the count opens ZallaLinCheckInDetailDialogFragment, which lists
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PunchTest.ShadowLocationServices::class])
class ZallaLinTest {

    @Test
    fun aTemporaryWorkplaceAddedFromTheMenuIsListedThenRemoved() = StartChain().use { chain ->
        // The seed company uses temporary workplaces and asks no reason for one.
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5446
            longitude = 127.0557
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        // The menu's entry.
        AppNavigator.openZallaLin(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(ZallaLinActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ZallaLinActivity::class.java, started).setup().get()
        chain.idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ZallaLinFragment>().single()
        val binding = list.viewDataBinding as ZallaLinBinding3
        // The seed's temporary workplace of this user (not the manager's two).
        assertTrue("the seed's workplace listed", chain.waitFor { rows(chain, binding.itemRecyclerView) == listOf("Gangnam pop-up stand") })

        // Add: the dialog opens at the phone's location; no name, no add.
        binding.imageView.performClick()
        chain.idle()
        val add = list.childFragmentManager.fragments.filterIsInstance<ZallaLinAddDialogFragment>().single()
        val addBinding = add.viewDataBinding as ZallaLinAddBinding
        assertTrue("the name field", chain.waitFor { nameField(addBinding) != null })
        assertFalse(addBinding.titleText.isEnabled)
        nameField(addBinding)!!.setText("Seongsu pop-up")
        chain.idle()
        assertTrue("add enabled with a name", addBinding.titleText.isEnabled)
        addBinding.titleText.performClick()
        assertTrue("the workplace listed", chain.waitFor { rows(chain, binding.itemRecyclerView) == listOf("Gangnam pop-up stand", "Seongsu pop-up") })
        val stored = tempWorkplaces(chain).single { it.get("TEMP_WORKPLACE_NAME").asString == "Seongsu pop-up" }
        assertEquals("U0001", stored.get("USER_ID").asString)
        assertEquals(37.5446, stored.get("TEMP_WORKPLACE_LAT").asString.toDouble(), 1e-6)
        assertEquals(127.0557, stored.get("TEMP_WORKPLACE_LNG").asString.toDouble(), 1e-6)

        // Remove: the row opens its detail; its delete, confirmed, removes it.
        binding.itemRecyclerView.getChildAt(1).performClick()
        chain.idle()
        val detail = list.childFragmentManager.fragments.filterIsInstance<ZallaLinDetailDialogFragment>().single()
        assertTrue("the detail loaded", chain.waitFor { detail.workplaceViewModel.currentWorkplace?.TEMP_WORKPLACE_NAME == "Seongsu pop-up" })
        detail.viewDataBinding.toolbar.centerIcon.performClick()
        chain.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue("removed from the list", chain.waitFor { rows(chain, binding.itemRecyclerView) == listOf("Gangnam pop-up stand") })
        assertEquals(listOf("TW9001"), tempWorkplaces(chain).filter { it.get("USER_ID").asString == "U0001" }.map { it.get("TEMP_WORKPLACE_ID").asString })

        // The seed's workplace: its detail counts its two check-ins; the count opens their list,
        // newest first.
        binding.itemRecyclerView.getChildAt(0).performClick()
        var seeded: ZallaLinDetailDialogFragment? = null
        assertTrue("the seed's detail", chain.waitFor {
            seeded = list.childFragmentManager.fragments.filterIsInstance<ZallaLinDetailDialogFragment>()
                .firstOrNull { it.workplaceViewModel.currentWorkplace?.TEMP_WORKPLACE_ID == "TW9001" }
            seeded != null
        })
        val count = bindings<CheckInTitleBinding>(chain, seeded!!.viewDataBinding.recyclerView).single().titleView
        assertEquals("2", count.text.toString())
        count.performClick()
        chain.idle()
        val checkIns = seeded!!.childFragmentManager.fragments.filterIsInstance<ZallaLinCheckInDetailDialogFragment>().single()
        assertTrue("the check-ins listed", chain.waitFor {
            checkIns.detailViewModel.widgets.value.orEmpty().filterIsInstance<CheckInTimelineWidget>().map { it.item.SCH_DATE } == listOf("2024-01-21", "2024-01-20")
        })
        assertEquals("2", checkIns.detailViewModel.checkInCount.value)
    }

    /** The bindings of the list's rows of that kind, laid out. */
    private inline fun <reified B : ViewDataBinding> bindings(chain: StartChain, recycler: RecyclerView): List<B> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? B }
    }

    /** The workplace names the list's rows show (its progress footer is a row of another binding). */
    private fun rows(chain: StartChain, recycler: RecyclerView): List<String> =
        bindings<ItemPanelBinding>(chain, recycler).map { it.subtitleText.text.toString() }

    private fun nameField(binding: ZallaLinAddBinding): android.widget.EditText? {
        val recycler = binding.recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        if (recycler.childCount == 0) return null
        return androidx.databinding.DataBindingUtil.getBinding<ZallaLinEditBinding>(recycler.getChildAt(0))?.editText
    }

    private fun tempWorkplaces(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "tempWorkplaces") as List<JsonObject>).toList() }
    }
}
