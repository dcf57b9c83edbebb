/*
 * Models one page of client-admin entries: the content list sits on top of the paging data
 * inherited from BasePageable. Each ClientAdminDto pairs a required admin user with an optional
 * registering user and a registration date kept as a string. Equality and hashing for the page
 * look only at content, so two pages with equal entries compare equal whatever the inherited
 * fields hold.
 */
package me.obteno.data.network.model.client

import me.obteno.data.network.model.BasePageable
import me.obteno.data.network.model.user.UserInfoDto

class PageResponseClientAdminDto : BasePageable() {

    /**
     * Being lateinit, reading content before it is assigned throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString all read it.
     */
    lateinit var content: List<ClientAdminDto>
        private set

    class ClientAdminDto {

        /**
         * The only non-null field, so hashCode starts from it directly and throws if it was never
         * assigned, while regUserInfo and regDate fall back to 0.
         */
        lateinit var adminUserInfo: UserInfoDto.Simple
            private set

        var regUserInfo: UserInfoDto.Simple? = null
            private set

        var regDate: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientAdminDto) return false

            if (adminUserInfo != other.adminUserInfo) return false
            if (regUserInfo != other.regUserInfo) return false
            if (regDate != other.regDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adminUserInfo.hashCode()
            result = 31 * result + (regUserInfo?.hashCode() ?: 0)
            result = 31 * result + (regDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ClientAdminDto(adminUserInfo=$adminUserInfo, regUserInfo=$regUserInfo, regDate=$regDate)"
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageResponseClientAdminDto) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "PageResponseClientAdminDto(content=$content)"
    }

}
