// Replaces Sendbird UIKit's ChannelCoverView under the name the app imports it by
// (me.obteno.io.architecture.chat.ui.ChannelCoverView); the Maven registry does not serve UIKit.
// Shows a channel's cover image, else the image of its first other member, else the first letter of
// its title, in a circle.
package me.obteno.io.architecture.chat.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.modules.components.channelTitleOf

open class ChannelCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val initial = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.LTGRAY)
        }
        clipToOutline = true
        addView(initial, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setProfileUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(this).clear(image)
            image.setImageDrawable(null)
        } else {
            Glide.with(this).load(url).circleCrop().into(image)
        }
    }

    fun setChannel(channel: GroupChannel) {
        val me = SendbirdChat.currentUser?.userId
        val others = channel.members.filter { it.userId != me }
        val title = channelTitleOf(channel)
        initial.text = title.firstOrNull()?.uppercase() ?: ""
        setProfileUrl(channel.coverUrl.ifEmpty { others.firstOrNull()?.profileUrl })
    }

    fun bind(channel: GroupChannel) = setChannel(channel)
}
