/*
 * Gathers the device, app, network and attribution data sent with requests, drawing on four lazily
 * resolved collaborators. Storage supplies the app key and tracking setting, the device store
 * supplies cached device and network values, the repository supplies install-referrer lookups, and
 * the identifier provider supplies ad identifiers and tokens. getDeviceInfo builds the full
 * payload and reuses getAttribution for one of its fields. getDeviceSnapshot queries referrer
 * sources only on request, and release is forwarded to the identifier provider.
 */
package co.ab180.airbridge.internal.deviceinfo

import co.ab180.airbridge.internal.mapper.ModelMapper
import co.ab180.airbridge.internal.data.storage.AirbridgeStorage
import co.ab180.airbridge.internal.debris.Debris
import co.ab180.airbridge.internal.util.Encoder
import co.ab180.airbridge.internal.util.Platform
import co.ab180.airbridge.internal.util.RequestBuilder2
import co.ab180.airbridge.internal.network.model.AppInfo
import co.ab180.airbridge.internal.network.model.ConnectionType
import co.ab180.airbridge.internal.network.model.DeviceInfo
import co.ab180.airbridge.internal.network.model.NetworkInfo

internal class DeviceInfoProvider : DeviceInfoSource {

    /**
     * Each of these properties is resolved through Debris on first access rather than at
     * construction.
     */
    private val appConfig: AirbridgeStorage by Debris.lazyInstance()

    private val repository: DeviceRepository by Debris.lazyInstance()

    private val store: DeviceStore by Debris.lazyInstance()

    private val provider: IdentifierProvider by Debris.lazyInstance()

    override suspend fun getSessionId(): String? {
        return store.sessionId
    }

    /**
     * The identifier and token are fetched by separate suspend calls, and either can be null when
     * the provider returns nothing. The tracking flag here comes from storage config, not from the
     * device store.
     */
    override suspend fun getAttribution(): String? {
        return RequestBuilder2.build(
            uuid = provider.getIdentifier()?.uuidText,
            accessToken = provider.getToken()?.accessToken,
            appName = appKey,
            isTrackingEnabled = appConfig.isTrackingEnabled,
        )
    }

    /**
     * The version code is sent as text, so a code of 42 becomes "42".
     */
    override suspend fun getAppInfo(): AppInfo {
        return AppInfo(
            appName = store.appName,
            appVersion = store.appVersionCode.toString(),
            installerPackage = store.installerPackage,
        )
    }

    override fun release() {
        provider.release()
    }

    /**
     * When withReferrer is false, the repository is never called and all four referrer fields are
     * null. The tracking flag is still read from the store.
     */
    override suspend fun getDeviceSnapshot(withReferrer: Boolean, referrerSource: String?): DeviceSnapshot {
        if (!withReferrer) {
            return DeviceSnapshot(
                googleReferrerInfo = null,
                huaweiReferrerInfo = null,
                galaxyReferrerInfo = null,
                metaReferrerInfo = null,
                isTrackingEnabled = store.trackingFlag,
            )
        }

        // The four referrer lookups are awaited one after another in this order. referrerSource is
        // used only by the Meta lookup.
        return DeviceSnapshot(
            googleReferrerInfo = repository.getGoogleReferrerInfo(),
            huaweiReferrerInfo = repository.getHuaweiReferrerInfo(),
            galaxyReferrerInfo = repository.getGalaxyReferrerInfo(),
            metaReferrerInfo = repository.getMetaReferrerInfo(referrerSource),
            isTrackingEnabled = store.trackingFlag,
        )
    }

    /**
     * This reads storage on every access, so a changed app key is picked up on the next call.
     */
    override val appKey: String
        get() = appConfig.appKey

    override suspend fun getDeviceInfo(
        withLocation: Boolean,
        additionalParams: Map<String, String>,
        optionalData: Map<String, Any>?,
    ): DeviceInfo {

        // The provider is called separately for each field that needs it. A MOBILE connection sets
        // only the cellular flag, WIFI sets only the Wi-Fi flag, and any other type leaves both
        // false. An empty additionalParams map is sent as null.
        return DeviceInfo(
            airbridgeAttribution = getAttribution(),
            appTrackingEnable = appConfig.isTrackingEnabled,
            // The app calls the SDK directly, through no plugin, so there is no plugin version to send.
            pluginVersion = null,
            deviceUuid = provider.getIdentifier()?.uuidText,
            isDeviceLimitAdTracking = provider.getIdentifier()?.hasLimitAdTracking(),
            fallbackDeviceUuid = provider.getFallbackIdentifier()?.uuidText,
            isFallbackDeviceLimitAdTracking = provider.getFallbackIdentifier()?.hasLimitAdTracking(),
            accessToken = provider.getToken()?.accessToken,
            tokenExpiresIn = provider.getToken()?.expiresIn,
            deviceBrand = store.deviceBrand,
            deviceModel = store.deviceModel,
            deviceOs = Platform.osVersion(),
            language = store.locale,
            osType = "Android",
            timezone = store.timeZone,
            ifa = store.deviceId,
            deviceCountry = store.countryCode,
            screenResolution = Encoder.encode(store.screen.resolution),
            screenInfo = ModelMapper.toScreenInfo(store.screen),
            networkInfo = NetworkInfo(
                carrier = store.carrier,
                networkType = store.networkType,
                agency = store.networkOperator,
                isCellularConnected = store.connectionType == ConnectionType.MOBILE,
                isWiFiConnected = store.connectionType == ConnectionType.WIFI,
                isConnected = store.isNetworkConnected,
            ),
            locationInfo = if (withLocation) {
                // A location is included only when withLocation is true and the store holds one;
                // otherwise the field is null.
                store.location?.let(ModelMapper::toLocationInfo)
            } else {
                null
            },
            additionalParams = additionalParams.takeIf { it.isNotEmpty() },
            optionalData = optionalData,
        )
    }
}
