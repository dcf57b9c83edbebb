/*
 * Handles connection events while disconnected by moving the ConnectionContext to a new state. A
 * connect request goes to ConnectingState, reconnect triggers and resume go to ReconnectingState,
 * and disconnect goes to LogoutState. Each override first calls the ConnectionState default before
 * switching.
 */
package com.sendbird.android.internal.network.connection.state

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.network.connection.ConnectionContext
import com.sendbird.android.internal.network.connection.LogoutReason
import handler.ConnectHandler
import handler.DisconnectHandler
import reconnect.ReconnectBypass

internal data class DisconnectedState(
    val reconnectBypass: ReconnectBypass? = null,
    val cause: SendbirdException? = null
) : ConnectionState {
    override fun reconnectWithBypass(context: ConnectionContext) {
        super.reconnectWithBypass(context)

        // The retry count is reset even when no bypass is stored, in which case the state stays
        // disconnected.
        context.resetRetry()
        reconnectBypass?.let {
            context.setState(ReconnectingState(it.isNetworkBypass(), it.isForced()))
        }
    }

    override fun connect(context: ConnectionContext, handler: ConnectHandler?) {
        super.connect(context, handler)

        context.setState(ConnectingState(handler, true))
    }

    override fun startReconnect(context: ConnectionContext) {
        super.startReconnect(context)

        context.setState(ReconnectingState(false))
    }

    override fun disconnect(context: ConnectionContext, handler: DisconnectHandler?) {
        super.disconnect(context, handler)

        context.setState(LogoutState(LogoutReason.NORMAL))
        // The handler is queued only after the switch to LogoutState; a null handler queues a
        // no-op.
        context.enqueue {
            handler?.onDisconnected()
        }
    }

    override fun onNetworkChanged(context: ConnectionContext, available: Boolean) {
        super.onNetworkChanged(context, available)

        // Losing the network keeps this state; regaining it reconnects only when the context
        // allows it, with the network flag set.
        if (available) {
            if (context.canReconnect()) {
                context.setState(ReconnectingState(true))
            }
        }
    }

    override fun onResumed(context: ConnectionContext) {
        super.onResumed(context)

        context.setState(ReconnectingState(false))
    }
}
