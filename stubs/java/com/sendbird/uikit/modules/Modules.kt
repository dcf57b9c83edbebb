// Replaces Sendbird UIKit's screen modules (BaseModule, ChannelListModule, ChannelModule in
// com.sendbird.uikit.modules), which the Maven registry does not serve: each holds its screen's
// params and components and lays them out in a column.
package com.sendbird.uikit.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sendbird.uikit.modules.components.ChannelListComponent
import com.sendbird.uikit.modules.components.HeaderComponent
import com.sendbird.uikit.modules.components.MessageInputComponent
import com.sendbird.uikit.modules.components.MessageListComponent

open class BaseModule {
    class Params {
        var useOverlayMode: Boolean = false
            private set
        var useHeader: Boolean = true
            private set
        var useSearchBar: Boolean = true
            private set

        fun setUseOverlayMode(use: Boolean) {
            useOverlayMode = use
        }

        fun setUseHeader(use: Boolean) {
            useHeader = use
        }

        fun setUseSearchBar(use: Boolean) {
            useSearchBar = use
        }
    }

    private val params = Params()
    private val headerComponent = HeaderComponent()

    fun getParams(): Params = params

    fun getHeaderComponent(): HeaderComponent = headerComponent

    protected fun column(context: Context, vararg parts: Pair<View, Boolean>): View {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for ((view, fill) in parts) {
            root.addView(
                view,
                if (fill) LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                else LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
        }
        return root
    }
}

class ChannelListModule : BaseModule() {
    private val channelListComponent = ChannelListComponent()

    fun getChannelListComponent(): ChannelListComponent = channelListComponent

    fun onCreateView(context: Context): View {
        val parts = ArrayList<Pair<View, Boolean>>()
        if (getParams().useHeader) parts.add(getHeaderComponent().onCreateView(context) to false)
        parts.add(channelListComponent.onCreateView(context) to true)
        return column(context, *parts.toTypedArray())
    }
}

class ChannelModule : BaseModule() {
    private val messageListComponent = MessageListComponent()
    private val inputComponent = MessageInputComponent()

    fun getMessageListComponent(): MessageListComponent = messageListComponent

    fun getInputComponent(): MessageInputComponent = inputComponent

    fun onCreateView(context: Context): View {
        val parts = ArrayList<Pair<View, Boolean>>()
        if (getParams().useHeader) parts.add(getHeaderComponent().onCreateView(context) to false)
        parts.add(messageListComponent.onCreateView(context) to true)
        parts.add(inputComponent.onCreateView(context) to false)
        return column(context, *parts.toTypedArray())
    }
}
