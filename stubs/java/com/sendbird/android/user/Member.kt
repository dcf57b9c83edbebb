// Replaces Sendbird Chat SDK's Member (com.sendbird.android.user), which the Maven registry does
// not serve.
package com.sendbird.android.user

import com.sendbird.android.channel.Role

open class Member(user: User, role: Role = Role.NONE) : User(user.userId, user.nickname, user.profileUrl) {
    var role: Role = role
        internal set
    var isMuted: Boolean = false
        internal set
    var memberState: MemberState = MemberState.JOINED
        internal set
}

enum class MemberState { NONE, JOINED, INVITED }
