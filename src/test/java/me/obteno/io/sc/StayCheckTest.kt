package me.obteno.io.sc

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import app.cytenia.CyteNiaCache
import backend.WorkplaceStayApi
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.push.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import prefs.PreferenceStore

/**
 * The background stay check. The server's push of type 201 reaches PushBaseManager
 * through the messaging service: the user's state is read again (the workplace Wi-Fi and the day),
 * CyteNiaReceiver records a first check and the periodic CyteNiaJobService is scheduled at the
 * client's interval. The job records a check only once the interval has passed; type 202 stops
 * the check (the job is cancelled) and uploads what was queued, which the backend stores; 204
 * drops the queue, so a following 203 (upload only) has nothing to send.
 */
@RunWith(RobolectricTestRunner::class)
class StayCheckTest {

    @Test
    fun stayCheckPushStartsTheCheckItsJobRecordsAndTheStopPushUploads() = StartChain().use { chain ->
        // The seed company checks stays every 10 minutes.
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        assertTrue(chain.signIn(account, "staff@example.com", "staff-pass-1") is MainActivity)
        // The app holds its own stay-check permission (the manifest's), and the phone is on the
        // seed workplace's Wi-Fi.
        shadowOf(chain.app).grantPermissions(CyteNiaCache.getCyteNiaAction(chain.app))
        val wifi = chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID("02:00:00:00:10:01") })
        val jobs = chain.app.getSystemService(JobScheduler::class.java)

        // Start: no notification, one check at once, the periodic job (the client's 10 minutes,
        // which the system raises to its 15-minute floor).
        push(chain, 201)
        assertTrue("a first check", chain.waitFor { queued() == 1 })
        assertEquals(0, shadowOf(chain.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // The push handler schedules the job after it sends the start broadcast, off the main thread.
        assertTrue(chain.waitFor { jobs.allPendingJobs.isNotEmpty() })
        val job = jobs.allPendingJobs.single()
        assertEquals(CyteNiaJobService::class.java.name, job.service.className)
        assertEquals(1000, job.id)
        assertTrue(job.isPeriodic)

        // The job before the interval has passed records nothing; after it, one more check.
        runJob()
        assertEquals(1, queued())
        // The check reads System.currentTimeMillis, which Robolectric's clock doesn't move in app
        // code: the last check is put ten minutes back instead.
        PreferenceStore.getInstance().putLong("DB_KEY_LAST_CHECK_TIME", PreferenceStore.getInstance().getLong("DB_KEY_LAST_CHECK_TIME") - Duration.ofMinutes(10).toMillis())
        runJob()
        assertEquals(2, queued())

        // Stop: the job is cancelled and the queue is uploaded, stored by the backend and dropped.
        push(chain, 202)
        assertTrue("the upload", chain.waitFor { stored(chain).size == 2 })
        assertTrue(jobs.allPendingJobs.isEmpty())
        assertTrue(chain.waitFor { queued() == 0 })
        // Each check names the day and the day's scheduled workplace, and is "at the workplace" when
        // the phone is on that workplace's Wi-Fi (the seed's weekday shift at W0001; none on a day off).
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        val scheduledAt = scheduledWorkplace(chain, today)
        for (check in stored(chain)) {
            assertEquals(today.toString(), check.get("SCH_DATE").asString)
            assertEquals(scheduledAt, check.get("WORKPLACE_ID")?.takeUnless { it.isJsonNull }?.asString)
            assertEquals(if (scheduledAt == "W0001") "1" else "0", check.get("STAY_STATE").asString)
        }

        // Reset: a new start's check is dropped by 204, so the upload-only 203 sends nothing.
        push(chain, 201)
        assertTrue(chain.waitFor { queued() == 1 })
        push(chain, 204)
        assertEquals(0, queued())
        push(chain, 203)
        assertEquals(2, stored(chain).size)
    }

    /** The server's stay-check push, handed to the messaging service as the library does. */
    private fun push(chain: StartChain, type: Int) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        WorkplaceStayApi.stayCheckPush(chain.server, "U0001", type)!!.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
        chain.idle()
    }

    /** One run of the scheduled job, as the system starts it. */
    private fun runJob() {
        Robolectric.buildService(CyteNiaJobService::class.java).create().get().onStartJob(null)
    }

    private fun queued(): Int = CyteNiaCache.getCyteNiaList()?.size ?: 0

    /** The workplace of the staff account's schedule on the day, as the backend holds it. */
    private fun scheduledWorkplace(chain: StartChain, day: LocalDate): String? {
        val store = chain.server.store()
        val scheduleOf = store.javaClass.getDeclaredMethod("scheduleOf", String::class.java, LocalDate::class.java)
        scheduleOf.isAccessible = true
        val schedule = scheduleOf.invoke(store, "U0001", day) as JsonObject?
        return schedule?.get("SCH_WORKPLACE_ID")?.asString
    }

    /** The staff account's stay checks the backend holds. */
    private fun stored(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java)
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return (table.invoke(store, "stayChecks") as List<JsonObject>).filter { it.get("USER_ID").asString == "U0001" }
    }
}
