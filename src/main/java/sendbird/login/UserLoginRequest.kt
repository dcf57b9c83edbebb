/*
 * Builds the request that logs a user in. The URL is formed once from the user ID and the login
 * endpoint. Headers carry the access token only when one is given. The JSON body is assembled from
 * the other constructor values on each getRequestBody call. The four request flags start false,
 * and nothing in this class changes them.
 */
package sendbird.login

import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.JsonObjectExtensionsKt
import com.sendbird.android.internal.utils.StringExtensionsKt
import com.sendbird.android.internal.utils.u_2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import request.BodyRequest

/**
 * userId is used only to build the url and is not kept as a field. Every other argument is stored
 * by the init block.
 */
internal class UserLoginRequest(
    userId: String,
    appId: String,
    accessToken: String?,
    expiringSession: Boolean,
    services: List<Service>,
    useLocalCache: Boolean,
    includeExtraData: String
) : BodyRequest {
    /**
     * These vals have no initializer, so the init block below must assign each one.
     */
    private val accessToken: String?

    private val appId: String

    private val includeExtraData: String

    private val useLocalCache: Boolean

    private val services: List<Service>

    private val expiringSession: Boolean

    /**
     * This flag and the three below are private vars that nothing in the class reassigns, so the
     * matching is-methods return false.
     */
    private var cacheable = false

    private var localOnly = false

    private var secured = false

    private var retryable = false
    /**
     * The url is computed during construction from the userId parameter, passed through
     * StringExtensionsKt.f before it fills the endpoint's format slot.
     */
    override val url: String = String.format(
        API.USERS_USERID_LOGIN.publicUrl(),
        StringExtensionsKt.f(userId)
    )

    /** @suppress
     */
    @Override
    public override fun isSecured(): Boolean {
        return secured
    }

    /** @suppress
     */
    @Override
    public override fun isLocalOnly(): Boolean {
        return localOnly
    }

    /** @suppress
     */
    @Override
    public override fun isCacheable(): Boolean {
        return cacheable
    }

    /** @suppress
     */
    @Override
    public override fun isRetryable(): Boolean {
        return retryable
    }

    /**
     * @suppress
     */
    override fun getHeaders(): MutableMap<String?, String?> {
        // A fresh map is made on each call, so callers may change it without affecting later
        // requests.
        val headers: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        val keys: String? = accessToken
        // A null or empty token adds no header, and the map is returned empty.
        if (keys != null && keys.length != 0) {
            headers["Access-Token"] = accessToken
        }
        return headers
    }

    /**
     * @suppress
     */
    override fun getRequestBody(): RequestBody {
        val `object`: JsonObject = JsonObject()
        `object`.addProperty("expiring_session", expiringSession)
        // Each Service is sent as its value, keeping the list's order.
        val list = services.map { service -> service.value }
        JsonObjectExtensionsKt.e(`object`, "services", list)
        // include_logi and uikit_config are sent as true on every request, whatever was passed in.
        `object`.addProperty("include_logi", true)
        `object`.addProperty("include_extra_data", includeExtraData)
        `object`.addProperty("uikit_config", true)
        `object`.addProperty("use_local_cache", useLocalCache)
        `object`.addProperty("app_id", appId)
        return u_2.k(`object`)
    }

    /**
     * User Login
     *
     * @param userId              `String` value of user ID
     * @param appId               `String` value of Application ID
     * @param accessToken         `String` value of access token
     * @param expiringSession     `bool` value of expiring session
     * @param services            `List<`[Service]`>` value of Push Service
     * @param includeExtraData    `String` A value of additional data
     * @param useLocalCache       `Boolean` value of local cache value
     */
    init {

        // Assignment order does not matter here, because every value comes straight from its
        // constructor parameter.
        this.appId = appId
        this.accessToken = accessToken
        this.expiringSession = expiringSession
        this.services = services
        this.useLocalCache = useLocalCache
        this.includeExtraData = includeExtraData
    }
}
