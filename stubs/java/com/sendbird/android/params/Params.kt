// Replaces Sendbird Chat SDK's query/update params (com.sendbird.android.params), which the Maven
// registry does not serve.
package com.sendbird.android.params

class MemberListQueryParams {
    var limit: Int = 20
}

class UserUpdateParams {
    var nickname: String? = null
    var profileImageUrl: String? = null
}

class GroupChannelUpdateParams {
    var name: String? = null
    var coverUrl: String? = null
    var customType: String? = null
}
