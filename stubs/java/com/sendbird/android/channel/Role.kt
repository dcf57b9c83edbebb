// Replaces Sendbird Chat SDK's Role and ChannelType (com.sendbird.android.channel), which the
// Maven registry does not serve.
package com.sendbird.android.channel

enum class Role { NONE, OPERATOR }

enum class ChannelType(val value: String) { OPEN("open"), GROUP("group"), FEED("feed") }
