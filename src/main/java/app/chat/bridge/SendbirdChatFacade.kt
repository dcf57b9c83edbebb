/*
 * Puts the static SendbirdChat entry points behind the SendbirdChatApi interface, so callers work
 * with an instance. Each method forwards its arguments, and any return value comes back unchanged.
 */
package app.chat.bridge

import chathandler.BaseBindingFragment
import chathandler.BaseFragment
import chathandler.BaseFragment2
import chathandler.CategoryInfo
import chathandler.PagedTodoTaskContent
import chathandler.RetailerMapper2
import chathandler.SendbirdLogger
import chatparams.ClientDataSource
import chatparams.ViewIds
import com.sendbird.android.SendbirdChat
import com.sendbird.android.a_2

/**
 * Delegates to the static SendbirdChat entry points.
 */
internal class SendbirdChatFacade : SendbirdChatApi {
    /**
     * This is the first of three connect variants. It takes only the user id, an optional token
     * and a handler.
     */
    override fun connect(userId: String, accessToken: String?, handler: BaseFragment?) {
        SendbirdChat.V(userId, accessToken, handler)
    }

    /**
     * This lookup pairs with addHandler. Both use the same identifier string, and the result may
     * be null.
     */
    override fun getHandlerByIdentifier(identifier: String): BaseFragment2? {
        return SendbirdChat.g1(identifier)
    }

    override fun addHandler(identifier: String, handler: BaseFragment2) {
        SendbirdChat.I(identifier, handler)
    }

    override fun getCurrentUser(): a_2? {
        return SendbirdChat.n0()
    }

    override fun loadChannels(params: ClientDataSource, handler: RetailerMapper2) {
        SendbirdChat.L0(params, handler)
    }

    override fun setPreference(key: String, version: String) {
        SendbirdChat.J(key, version)
    }

    /**
     * This lookup pairs with addChannelHandler, which registers under the same identifier. A null
     * result is passed back to the caller.
     */
    override fun getChannelHandler(identifier: String): BaseBindingFragment? {
        return SendbirdChat.f1(identifier)
    }

    override fun setLogger(logger: SendbirdLogger?) {
        SendbirdChat.J0(logger)
    }

    override fun addChannelHandler(identifier: String, handler: BaseBindingFragment) {
        SendbirdChat.H(identifier, handler)
    }

    /**
     * This variant takes an optional apiHost as well as the user id and token. It uses the
     * CategoryInfo handler type instead of BaseFragment.
     */
    override fun connectWithAccessToken(userId: String, accessToken: String?, apiHost: String?, handler: CategoryInfo?) {
        SendbirdChat.N(userId, accessToken, apiHost, handler)
    }

    /**
     * This variant takes all connection settings in one params object rather than separate
     * arguments.
     */
    override fun connectWithParams(params: ViewIds, handler: PagedTodoTaskContent?) {
        SendbirdChat.r1(params, handler)
    }

    /**
     * The caller's own mutable list and map are passed on, not copies.
     */
    override fun registerExtensions(extensions: MutableList<Extension?>, context: MutableMap<String?, String?>?) {
        SendbirdChat.L(extensions, context)
    }
}
