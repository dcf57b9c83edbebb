/*
 * Enumerates client platforms, each paired with the lowercase string held in value.
 */
package com.sendbird.android.internal.sb

internal enum class SendbirdPlatform(
    val value: String
) {
    ANDROID("android"),
    IOS("ios"),
    JS("js"),
    UNREAL("unreal"),
    UNITY("unity"),
    REACT_NATIVE("react-native"),
    FLUTTER("flutter")
}
