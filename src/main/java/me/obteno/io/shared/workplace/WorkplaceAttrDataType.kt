package me.obteno.io.shared.workplace

enum class WorkplaceAttrDataType {
    TEXT,       // 텍스트
    IMAGE,      // 이미지
    FILE,        // 첨부파일
    /**
     * Lists options without a fixed set of allowed constants beyond these four.
     */
    OPTION
}
