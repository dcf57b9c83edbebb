package me.obteno.core.common.legacy_config

object Comment {

    /**
     * 댓글 첨부 파일 타입
     */
    enum class AttachType {

        IMAGE,
        DOCUMENT,
        VIDEO;

        /**
         * Safe-lookup alternative to valueOf for names arriving as strings.
         */
        companion object {
            /**
             * Returns a AttachType with one of its constants names, or null if none matches
             */
            fun fromName(name: String?): AttachType? {
                // Matching is exact and case-sensitive; a null, empty or unknown name returns null
                // instead of throwing, unlike valueOf.
                return values().firstOrNull { it.name == name }
            }
        }
    }

    /**
     * 댓글단 콘텐츠 타입
     */
    enum class ContentsType {

        /**
         * Each constant names the content kind a comment belongs to; the name is matched exactly
         * by fromName.
         */
        TEST, // 테스트용 게시글
        FR, // 복명보고
        C2E, // 코치투이그젝퇴이브
        LGR, // 직위성공
        TD; // 투이로그

        companion object {
            /**
             * Returns a ContentsType with one of its constants names, or null if none matches
             */
            fun fromName(name: String?): ContentsType? {
                // Case-sensitive match; null or unlisted names yield null, so callers must handle
                // a missing type.
                return values().firstOrNull { it.name == name }
            }
        }
    }

    /**
     * 부모 - 자식 관계 테이블
     */
    enum class Depth {

        /**
         * Top-level comment.
         */
        PARENT,
        CHILD
    }

    /**
     * AWS Elastic Transcoder Job 상태
     */
    enum class TransCodeStatus {

        /** Job의 초기 상태 */
        INIT,
        /** Job의 실패 상태 */
        FAILED,
        /** Job의 입력 정보와 출력 정보가 있는 상태 */
        SUBMITTED,
        /** Job 처리 중 상태 */
        PROGRESSING,
        /** Job의 상태 업데이트 상태 */
        STATUS_UPDATE,
        /** 입력 정보 상태 */
        INPUT_INFORMATION,
        /** Job 상태 변경이 완료된 상태 */
        COMPLETE,
        /** Job 상태 변경 중에 오류 발생 상태 */
        ERROR,
        /** Job 상태 변경중 경고 발생 상태 */
        NEW_WARNING;

        /**
         * Lookup by constant name for statuses received as text.
         */
        companion object {
            /**
             * Returns a TransCodeStatus with one of its constants names, or null if none matches
             */
            fun fromName(name: String?): TransCodeStatus? {
                // Unknown transcoder status strings map to null rather than failing.
                return values().firstOrNull { it.name == name }
            }
        }
    }
}
