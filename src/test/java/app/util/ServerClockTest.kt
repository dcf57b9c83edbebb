package app.util

import android.app.Application
import me.obteno.core.config.user.UserConfig
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerClockTest {

    @Test
    fun nowFollowsTheServerGapInTheUsersZone() {
        UserConfig.timeZone = DateTimeZone.forID("Asia/Seoul")
        val clock = ServerClock()
        clock.setServerTimeGap(3_600_000L)
        clock.setServerTimeGap(-60_000L) // a later gap replaces the earlier one
        val shifted = clock.now().millis - System.currentTimeMillis()
        assertTrue("gap applied: $shifted", shifted in -61_000L..-59_000L)
        assertEquals(DateTimeZone.forID("Asia/Seoul"), clock.now().zone)
    }
}
