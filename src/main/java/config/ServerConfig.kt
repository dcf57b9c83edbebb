package config

/**
 * The one holder of the server addresses and the request header values that the REST clients
 * (IORestClient, ApiClientProvider, SSEClient) read on every call. IOApp.initClientConfig fills it
 * at start from the DB_KEY_APP_SERVER_URL setting, and the login flows point it at another server.
 * The base, image and file URLs are kept without a trailing slash so that server paths ("/files/..")
 * append to them; getServerUrl() gives the Retrofit base with its trailing slash.
 */
object ServerConfig {

    /** Java callers reach the holder as ServerConfig.config too. */
    @JvmField
    val config: ServerConfig = this

    val instance: ServerConfig
        get() = this

    private var serverUrl: String = ""
    private var imageServerUrl: String? = null
    private var fileServerUrl: String? = null
    private var localeTag: String = ""
    private var sessionToken: String = ""

    var platform: String = ""
    var productName: String = ""
    var region: String = ""
    var debug: Boolean = false
    var applicationId: String = ""
    var appLabel: String = ""
    private var versionName: String = ""

    @get:JvmName("baseUrlValue")
    val baseUrl: String
        get() = serverUrl

    @get:JvmName("imageBaseUrlValue")
    val imageBaseUrl: String
        get() = imageServerUrl ?: serverUrl

    @get:JvmName("imageBaseValue")
    val imageBase: String
        get() = imageBaseUrl

    @get:JvmName("fileBaseUrlValue")
    val fileBaseUrl: String
        get() = fileServerUrl ?: serverUrl

    @JvmStatic
    fun setServerUrl(url: String?) {
        serverUrl = (url ?: "").trim().trimEnd('/')
    }

    @JvmStatic
    fun setUrl(url: String?) = setServerUrl(url)

    @JvmStatic
    fun setBaseUrl(url: String?) = setServerUrl(url)

    @JvmStatic
    fun updateBaseUrl(url: String?) = setServerUrl(url)

    /** The Retrofit base URL: the server address with one trailing slash. */
    @JvmStatic
    fun getServerUrl(): String = "$serverUrl/"

    @JvmStatic
    fun getBaseUrl(): String = serverUrl

    @JvmStatic
    fun baseUrl(): String = serverUrl

    @JvmStatic
    fun setImageServerUrl(url: String?) {
        imageServerUrl = url?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun imageBaseUrl(): String = imageBaseUrl

    @JvmStatic
    fun imageBase(): String = imageBaseUrl

    @JvmStatic
    fun imageUrl(): String = imageBaseUrl

    @JvmStatic
    fun getImageUrl(): String = imageBaseUrl

    @JvmStatic
    fun setFileServerUrl(url: String?) {
        fileServerUrl = url?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun getFileServerUrl(): String = fileBaseUrl

    @JvmStatic
    fun setLocaleTag(tag: String?) {
        localeTag = tag ?: ""
    }

    @JvmStatic
    fun setLocale(tag: String?) = setLocaleTag(tag)

    @JvmStatic
    fun getLocale(): String = localeTag

    @JvmStatic
    fun setSessionToken(token: String?) {
        sessionToken = token ?: ""
    }

    @JvmStatic
    fun getUserToken(): String = sessionToken

    @JvmStatic
    fun getServiceId(): String = productName

    @JvmStatic
    fun getAppId(): String = applicationId

    @JvmStatic
    fun setAppVersionName(name: String?) {
        versionName = name ?: ""
    }

    @JvmStatic
    fun getAppVersionName(): String = versionName

    private var aiServerUrl: String? = null
    private var chatbotServerUrl: String? = null

    /** Points the AI face service at another host (settings DB_KEY_AI_SERVER_URL); empty clears it. */
    @JvmStatic
    fun setAiServerUrl(url: String?) {
        aiServerUrl = url?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
    }

    /** The AI face service host: the one set, else the client's own fixed host. */
    @JvmStatic
    fun getAiServerUrl(fixedHost: String): String = aiServerUrl ?: fixedHost

    /** Points the chatbot stream at another host (settings DB_KEY_CHATBOT_SERVER_URL); empty clears it. */
    @JvmStatic
    fun setChatbotServerUrl(url: String?) {
        chatbotServerUrl = url?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
    }

    /** The chatbot host: the one set, else the client's own fixed host. */
    @JvmStatic
    fun getChatbotServerUrl(fixedHost: String): String = chatbotServerUrl ?: fixedHost

    /** Request and response bodies are logged only in debug runs. */
    @JvmStatic
    fun isLoggingEnabled(): Boolean = debug
}
