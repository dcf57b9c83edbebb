/*
 * Runs one Wi-Fi scan and suspends the caller until it ends, provided ACCESS_FINE_LOCATION is
 * granted. It registers a receiver for scan-result broadcasts, then calls startScan. The first of
 * three events to happen resolves the call: the broadcast, startScan returning false, or
 * cancellation. Each of them takes the receiver out of a shared AtomicReference and unregisters
 * it. Both result handlers map WifiManager.getScanResults into IOScanResultDto items and resume
 * with Success. The Boolean in the pair is true after failure and false after success.
 */
package me.obteno.data.network.repository.local

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.result.ApiResult
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import me.obteno.data.network.model.location.IOScanResultDto
import me.obteno.data.network.model.location.fromScanResult
import me.obteno.data.network.repository.DeviceInfoService

class LocalWifiDataSource(private val context: Context) : DeviceInfoService {
    private val tag = LocalWifiDataSource::class.simpleName

    /**
     * The WifiManager comes from the application context and is looked up once, on first use.
     */
    private val wifiManagerLazy: Lazy<WifiManager> = lazy { createWifiManager() }
    private val wifiManager: WifiManager
        get() {
            return wifiManagerLazy.value
        }

    private fun createWifiManager(): WifiManager {
        return  context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override suspend fun getDeviceInfo(): ApiResult<Pair<Boolean, List<IOScanResultDto>>> {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only fine location is checked, and callers get this exact message text.
            return ApiResult.Error("PERMISSION_DENY")
        }

        // holds the receiver so the result handlers can unregister it
        val receiverRef = AtomicReference<BroadcastReceiver?>()

        // Suspends until the receiver fires, startScan refuses or the caller is cancelled; no
        // timeout is set, so a broadcast that never comes leaves the caller waiting.
        return suspendCancellableCoroutine { continuation ->
            val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A missing extra counts as false, so such a broadcast is treated as a failed
                    // scan.
                    val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                    if (success) {
                        handleScanSuccess(receiverRef, continuation)
                    } else {
                        // scan failure handling
                        handleScanFailure(receiverRef, continuation)
                    }
                }
            }
            // The reference is filled before the receiver is registered, so a broadcast that
            // arrives at once can still find it and unregister it.
            receiverRef.set(wifiScanReceiver)
            val intentFilter = IntentFilter()
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            context.registerReceiver(wifiScanReceiver, intentFilter)
            continuation.invokeOnCancellation {
                // getAndSet(null) lets only the first of cancellation and the two handlers
                // unregister; any later one sees null and skips the call.
                receiverRef.getAndSet(null)?.let { context.unregisterReceiver(it) }
            }

            // When startScan returns false, the failure path runs at once, and no broadcast is
            // awaited.
            val success = wifiManager.startScan()
            if (!success) {
                // scan failure handling
                handleScanFailure(receiverRef, continuation)
            }
        }
    }

    /**
     * 处理扫描失败的逻辑
     */
    internal fun handleScanFailure(
        receiverRef: AtomicReference<BroadcastReceiver?>,
        continuation: Continuation<ApiResult<Pair<Boolean, List<IOScanResultDto>>>>
    ) {
        // getScanResults returns whatever results the system last holds, so on this path the list
        // may come from an earlier scan.
        val scanResults: List<ScanResult> = wifiManager.getScanResults()
        val wifiScanReceiver = receiverRef.getAndSet(null)
        wifiScanReceiver?.let {
            context.unregisterReceiver(it)
        }

        SentryLogcatAdapter.d(tag, "scanFailure : $scanResults")
        val scanResultList: MutableList<IOScanResultDto> = ArrayList(scanResults.size)
        for (scanResult in scanResults) {
            scanResultList.add(scanResult.fromScanResult())
        }

        // True marks the failure path. For example, a refused scan with 3 cached results resumes
        // with Success(true to 3 items).
        val result: Pair<Boolean, List<IOScanResultDto>> = true to scanResultList

        // 恢复协程的执行并传递结果
        continuation.resume(ApiResult.Success(result))
    }

    /**
     * 处理扫描成功的逻辑
     */
    internal fun handleScanSuccess(
        receiverRef: AtomicReference<BroadcastReceiver?>,
        continuation: Continuation<ApiResult<Pair<Boolean, List<IOScanResultDto>>>>
    ) {
        // This runs only when the broadcast reported updated results, so the list belongs to the
        // scan just made.
        val scanResults: List<ScanResult> = wifiManager.getScanResults()
        val wifiScanReceiver: BroadcastReceiver? = receiverRef.getAndSet(null)
        wifiScanReceiver?.let {
            context.unregisterReceiver(it)
        }
        SentryLogcatAdapter.d(tag, "scanSuccess : $scanResults")
        val scanResultList: MutableList<IOScanResultDto> = ArrayList(scanResults.size)
        for (scanResult in scanResults) {
            scanResultList.add(scanResult.fromScanResult())
        }
        // Both paths resume with Success, so callers can tell success from failure only by this
        // Boolean.
        val result: Pair<Boolean, List<IOScanResultDto>> = false to scanResultList

        // 恢复协程的执行并传递结果
        continuation.resume(ApiResult.Success(result))
    }
}
