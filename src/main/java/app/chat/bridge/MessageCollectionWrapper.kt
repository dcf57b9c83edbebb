/*
 * Puts one MessageCollection behind MessageCollectionApi, and each method forwards its arguments
 * and results unchanged. Nullable messages, listeners, view ids and lists pass straight through.
 * The constructor is internal, so code outside this module can use a wrapper but cannot create
 * one. The wrapper keeps no state besides the wrapped collection.
 */
package app.chat.bridge

import chathandler.BaseDialogFragment
import chathandler.EmptyWidgetType
import chathandler.ToastUtils
import chathandler.ViewIds
import com.sendbird.android.collection.MessageCollection
import com.sendbird.android.collection.MessageCollectionInitPolicy

/**
 * Delegates to the wrapped MessageCollection.
 */
class MessageCollectionWrapper internal constructor(private val collection: MessageCollection) : MessageCollectionApi {
    override fun initialize(initPolicy: MessageCollectionInitPolicy, viewIds: ViewIds?) {
        collection.S0(initPolicy, viewIds)
    }

    override fun hasPrevious(): Boolean = collection.F0()

    override fun getLatestTimestamp(): Long = collection.K0()

    override fun addMessage(msg: BaseDialogFragment?) {
        collection.a1(msg)
    }

    override fun getMessages(): List<BaseDialogFragment?>? = collection.I0()

    override fun dispose() {
        collection.t0()
    }

    /**
     * The caller's list is passed on as given. The wrapper does not check it against
     * getFailedMessages first.
     */
    override fun resendMessages(failedMessages: List<BaseDialogFragment?>, emptyWidgetType: EmptyWidgetType?) {
        collection.u1(failedMessages, emptyWidgetType)
    }

    override fun hasNext(): Boolean = collection.E0()

    override fun updateMessage(msg: BaseDialogFragment?) {
        collection.Y0(msg)
    }

    override fun getFailedMessages(): List<BaseDialogFragment?>? = collection.D0()

    override fun setListener(listener: ToastUtils?) {
        collection.a2(listener)
    }
}
