package me.obteno.io.architecture.place.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.StaffBindingAdapter
import app.datetime.DateTimeUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import me.obteno.io.StartChain
import me.obteno.io.cps.R
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainFragment
import me.obteno.io.architecture.place.detail.main.adapter.PlaceAttrFourItem
import me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailUsersDialogFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.net.NET
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.joda.time.DateTimeZone
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older workplace detail (PlaceDetailActivity, which nothing in the app starts),
 * started directly as its onCreate reads it (EXTRA_KEY_PLACE_DATA) on the Hongdae store, W0011, by
 * the manager. Its title shows the store's name; its list (PlaceDetailMainFragment ->
 * PlaceDetailMainViewModel -> PlaceDetailRepository) draws the users row with the two users the
 * backend assigns to the store and not a user of another workplace, and the code text is filled
 * from the loaded detail. Tapping the users row opens the users dialog, whose rows (the day's
 * schedule and attendance state of each, from the group attendance list) show both users, for the
 * user's day (Seoul's, as the backend counts) on a phone set twelve hours behind UTC, and Clerk
 * Choi's row shows the break of the shift the backend holds for the day, and counts a punch-in
 * after midnight as late from the evening's start; a row holder that last
 * showed a row without a status (hidden) shows Clerk Choi's row when it binds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class PlaceDetailActivityTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity
    private val phoneZone = TimeZone.getDefault()

    @Before
    fun signIn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        DateTimeZone.setDefault(DateTimeZone.forID("Etc/GMT+12"))
        chain = StartChain()
        chain.placePhone(37.4979, 127.0276)
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() {
        chain.close()
        TimeZone.setDefault(phoneZone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(phoneZone))
    }

    @Test
    fun theDetailShowsTheStoresNameAndItsAssignedUsers() {
        val place = WorkplaceLegacy().apply {
            WORKPLACE_ID = "W0011"
            WORKPLACE_NAME = "Hongdae Store"
        }
        // Clerk Choi works an evening shift at the store every day, with an hour's break.
        val store = chain.server.store()
        @Suppress("UNCHECKED_CAST")
        val schedules = store.javaClass.getDeclaredField("schedules").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
        synchronized(store) {
            schedules.add(JsonParser.parseString("""{"SCH_ID": "S0931", "USER_ID": "U0031", "SCH_TYPE": "1",
                "WEEKDAYS": [1, 2, 3, 4, 5, 6, 7], "SCH_ATTENDANCE_TIME": "23:00:00", "SCH_QUITTING_TIME": "23:30:00",
                "SCH_BREAK_TIME": "01:00", "SCH_WORKPLACE_ID": "W0011"}""").asJsonObject)
        }
        val intent = Intent(account, PlaceDetailActivity::class.java).putExtra("EXTRA_KEY_PLACE_DATA", place)
        val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView

        assertTrue("the users row: ${texts(root)}", waitFor {
            texts(root).any { "Clerk Choi" in it && "Porter Yoon" in it }
        })
        assertTrue("the store's name", "Hongdae Store" in texts(root))
        assertTrue("a user of another store", texts(root).none { "Cashier Jung" in it })
        // The code is not in the argument: it comes from the loaded detail.
        assertTrue("the store's code", "HD01" in texts(root))

        // The users row, as the user taps it.
        var row: View = root.shownText("Clerk Choi")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val main = detail.supportFragmentManager.fragments.single()
        var dialog: PlaceDetailUsersDialogFragment? = null
        assertTrue("the users dialog", waitFor {
            dialog = main.childFragmentManager.fragments.filterIsInstance<PlaceDetailUsersDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true && (dialog!!.viewDataBinding.recyclerView.adapter as StaffBindingAdapter).currentList.isNotEmpty()
        })
        val list = dialog!!.viewDataBinding.recyclerView
        val adapter = list.adapter as StaffBindingAdapter
        assertEquals(listOf("Clerk Choi", "Porter Yoon"), adapter.currentList.map { it.Name })
        // The rows are the user's day, not the phone's.
        assertEquals(LocalDate.now(ZoneId.of("Asia/Seoul")).toString(), adapter.currentList[0].SCH_DATE)
        // Each row binds as the list binds it (its setup reads the schedule type) and stays shown
        // with the state the backend computed: neither has punched in today.
        for (i in adapter.currentList.indices) {
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i)) as StaffBindingAdapter.StaffBindingViewHolder
            adapter.onBindViewHolder(holder, i)
            assertEquals("row $i shown", View.VISIBLE, holder.binding.rootLayout.visibility)
            assertEquals(account.getString(R.string.statusPreWork), holder.binding.statusView.text.toString())
            if (i == 0) {
                // The break the list row copies from the loaded user (StaffBindingLegacy(StaffLegacy)).
                assertEquals(DateTimeUtils.formatDuration(60), holder.binding.includedBinding.textFour.text.toString())
            }
        }
        // Clerk Choi's shift starts at 23:00: a late punch-in at 00:10 the next day is an hour and
        // ten minutes late, not a negative count of minutes.
        val late = StaffBindingLegacy(adapter.currentList[0]).apply {
            IS_LATE = "1"
            workingHoursStart = LocalDate.parse(SCH_DATE).plusDays(1).toString() + " 00:10"
        }
        assertEquals("23:00", late.SCH_ATTENDANCE_TIME)
        assertEquals(account.getString(R.string.format_hours_minutes, "1", "10"), late.getLateTime(account))
        // A recycled holder: it last showed a row without a status (the "0" a row keeps when the
        // list sends none, which the list hides), then binds Clerk Choi's row, which shows again.
        val recycled = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)) as StaffBindingAdapter.StaffBindingViewHolder
        recycled.bind(StaffBindingLegacy(adapter.currentList[1]).apply { STATUS = "0" })
        assertEquals("the row without a status", View.GONE, recycled.binding.rootLayout.visibility)
        adapter.onBindViewHolder(recycled, 0)
        assertEquals("the recycled row shown", View.VISIBLE, recycled.binding.rootLayout.visibility)

        // The store's photo attribute, as its row opens it: the photo dialog shows the attribute's
        // name and the store's one photo, and its first tab sets one photo a row.
        (main as PlaceDetailMainFragment).viewModel.onItemClick(PlaceAttrFourItem(PlaceAttr("PA01").apply {
            ATTR_NAME = "Store front"; DATA_TYPE = "4"; TOTAL_CNT = "1"
        }))
        var photos: PlaceDetailPhotoDialogFragment? = null
        assertTrue("the photo dialog", waitFor {
            photos = main.childFragmentManager.fragments.filterIsInstance<PlaceDetailPhotoDialogFragment>().firstOrNull()
            photos?.dialog?.isShowing == true && ((photos!!.viewDataBinding.photoList.adapter as? ListAdapter<*, *>)?.currentList?.size ?: 0) > 0
        })
        val photoBinding = photos!!.viewDataBinding
        assertEquals(listOf("PP03"), (photoBinding.photoList.adapter as ListAdapter<*, *>).currentList.map { (it as AttachImageData).IMG_ID })
        assertEquals("Store front", photoBinding.titleView.text.toString())
        photoBinding.firstImage.performClick()
        waitFor(2_000) { photoBinding.firstImage.isSelected }
        assertTrue("one a row", photoBinding.firstImage.isSelected && !photoBinding.thirdImage.isSelected)
        assertEquals(1, ((photoBinding.photoList as RecyclerView).layoutManager as GridLayoutManager).spanCount)
    }

    private fun waitFor(millis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    /** The shown text view under the view whose text holds the text. */
    private fun View.shownText(text: String): View? =
        if (this is TextView && isShown && text in this.text.toString()) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).shownText(text) } }

    /** The texts of the shown text views under the view. */
    private fun texts(view: View): List<String> =
        (if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
