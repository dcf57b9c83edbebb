package me.obteno.core.common.legacy_config

/**
 * File upload categories.
 */
object File {

    /**
     * 파일 업로드 타입
     */
    enum class UploadType {

        /**
         * Upload kind for FR solve content.
         */
        FR_SOLVE,
        /**
         * 성과보고 및 시책성과관리 (FR)
         */
        FR_CONTENTS,
        /**
         * 성과보고 및 시책성과관리 댓글 (FR)
         */
        FR_COMMENT,
        /**
         *  코치투이그젝퇴이브 댓글 (C2E)
         */
        C2E_COMMENT,
        /**
         *  직위성공 댓글(LGR)
         */
        LGR_COMMENT,
        /**
         *  투이로그 댓글(TD)
         */
        TD_COMMENT,
        /**
         * 휴가 신청서
         */
        REQUEST_LEAVE
    }
}
