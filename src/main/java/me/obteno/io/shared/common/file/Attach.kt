package me.obteno.io.shared.common.file

class Attach {
    /**
     * Attach - 첨부파일 이미지에 사용되는 ACTION
     */
    enum class Action {
        /** 추가 */
        ADD,
        /** Default */
        NONE,
        /** 삭제 */
        DELETE,
        /** 복사 */
        COPY
    }
}
