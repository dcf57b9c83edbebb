package app.api

import android.app.Application
import backend.StubBackend
import config.ServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The new REST stack (ServerConfig -> ApiClientProvider -> ApiService) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientProviderTest {
    private lateinit var server: StubBackend

    @Before
    fun startBackend() {
        server = StubBackend.start(0)
        ServerConfig.setServerUrl(server.url())
    }

    @After
    fun stopBackend() = server.close()

    @Test
    fun versionCheckReadsTheLatestVersion() = runBlocking {
        val response = ApiClientProvider.createApiService(withLog = false).getLatestVersion()
        assertTrue(response.isSuccessful)
        assertEquals("1.0.0", response.body()!!.appVersionName)
        assertEquals("1000", response.body()!!.appVersion)
    }

    @Test
    fun profileWithoutASessionIsRefused() = runBlocking {
        ServerConfig.setSessionToken("")
        val response = ApiClientProvider.createApiService(withLog = false).getUserProfile(emptyMap())
        assertEquals(401, response.code())
    }
}
