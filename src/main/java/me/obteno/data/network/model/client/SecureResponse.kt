/*
 * Carries a client's security settings: a client id, a Secure block with document and
 * screen-capture policies that each hold two boolean flags, and a PasswordPolicy with two switches
 * and an interval. Every setter is private, so values arrive only through reflection, and the two
 * lateinit blocks must be assigned before equals, hashCode or toString run. Equality delegates to
 * the nested classes' own equals, so two responses match only when the id, every flag and the
 * interval all match.
 */
package me.obteno.data.network.model.client

class SecureResponse {

    var clientId:String? = null
        private set

    //보안정책 (true : 사용함, false : 사용하지 않음)
    lateinit var secure: Secure
        private set
    //비밀번호 정책 (갱신 권장 true:사용, false:사용하지않음)
    lateinit var passwordPolicy: PasswordPolicy
        private set

    class PasswordPolicy {
        //갱신권장 알림 여부 (true:갱신권장 알림, false:갱신권장 알림 없음 )
        var changeReminderEnabled = false
            private set
        //갱신 권장 알림 시작(단위 : 일)
        var changeInterval = 0
            /**
             * Defaults to 0 when never assigned, and nothing here checks that it is positive or in
             * range.
             */
            private set
        //강제변경 여부 (true:강제변경실행, false:강제변경실행 설정 없음)
        var forceChangeEnabled = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasswordPolicy) return false

            if (changeReminderEnabled != other.changeReminderEnabled) return false
            if (changeInterval != other.changeInterval) return false
            if (forceChangeEnabled != other.forceChangeEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            // On the JVM false hashes to 1237, so the default policy (false, 0, false) gives 1237
            // * 31 + 0 = 38347, then 38347 * 31 + 1237 = 1189994.
            var result = changeReminderEnabled.hashCode()
            result = 31 * result + changeInterval.hashCode()
            result = 31 * result + forceChangeEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "PasswordPolicy(changeReminderEnabled=$changeReminderEnabled, changeInterval=$changeInterval, forceChangeEnabled=$forceChangeEnabled)"
        }
    }

    class Secure {
        // 사용자 문서보안
        lateinit var document: Policy
            private set
        // 사용자 화면캡쳐보안
        lateinit var screenCapture: Policy
            private set

        /**
         * Both flags start as false, so a policy that was never filled compares equal to one where
         * both flags were explicitly set to false.
         */
        class Policy {
            // 관리자/팀장에게 적용
            var useLeader = false
                private set
            // 관리자/팀장/팀원에게 적용
            var useStaff = false
                private
                set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Policy) return false

                if (useLeader != other.useLeader) return false
                if (useStaff != other.useStaff) return false

                return true
            }

            override fun hashCode(): Int {
                // With both flags false this gives 1237 * 31 + 1237 = 39584, the same for every
                // default Policy.
                var result = useLeader.hashCode()
                result = 31 * result + useStaff.hashCode()
                return result
            }

            override fun toString(): String {
                return "Policy(useLeader=$useLeader, useStaff=$useStaff)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Secure) return false

            if (document != other.document) return false
            if (screenCapture != other.screenCapture) return false

            return true
        }

        override fun hashCode(): Int {
            var result = document.hashCode()
            result = 31 * result + screenCapture.hashCode()
            return result
        }

        override fun toString(): String {
            return "Secure(document=$document, screenCapture=$screenCapture)"
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecureResponse) return false

        if (clientId != other.clientId) return false
        if (passwordPolicy != other.passwordPolicy) return false
        return secure == other.secure
    }

    override fun hashCode(): Int {
        // clientId is nullable, and Kotlin's Any?.hashCode() returns 0 for null, so this line does
        // not throw; the lateinit blocks that follow do throw if unassigned.
        var result = clientId.hashCode()
        result = 31 * result + passwordPolicy.hashCode()
        result = 31 * result + secure.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecureResponse(clientId=$clientId, passwordPolicy=$passwordPolicy, secure=$secure)"
    }

}
