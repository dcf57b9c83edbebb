// Replaces Sendbird Chat SDK's Member (com.sendbird.android.user), which the Maven registry does
// not serve; named a_2 as the app's bindings and view models call it (Member is its alias).
package com.sendbird.android.user

import com.sendbird.android.channel.Role

open class a_2(user: User, role: Role = Role.NONE) : User(user.userId, user.nickname, user.profileUrl) {
    var role: Role = role
        internal set
    var isMuted: Boolean = false
        internal set
    var memberState: MemberState = MemberState.JOINED
        internal set
}

typealias Member = a_2

enum class MemberState { NONE, JOINED, INVITED }
