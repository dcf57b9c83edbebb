package me.obteno.io.shared.todo

/**
 * The enums here are matched by constant name when Gson reads them, so renaming a constant breaks
 * existing payloads.
 */
class Component {
    enum class Type {
        TEXT, //주관식 텍스트
        BARCODE, //바코드 읽기 - 미정
        CHOICE_SINGLE, //단일선택
        CHOICE_MULTI, //복수선택
        CHECKLIST, //사진 체크리스트
        IMAGE, //첨부파일-사진
        IMAGE_GUIDE, //사진 분석_참고이미지사용
        SIMPLE_CHECKLIST, //토글형 체크리스트
        IMAGE_GUIDE_NORMAL, //사진 분석 사용
        SIGNATURE, //서명받기
        DROPBOX, //DropBox Type 대분류
        DROPBOX_BRAND_ALL, //DropBox Type 중분류_전체브랜드
        DROPBOX_BRAND_FILTERED, //DropBox Type 중분류_필터적용_브랜드
        DROPBOX_BRAND, //DropBox Type 중분류 브랜드
        DROPBOX_PRODUCT_ALL, //DropBox Type 중분류_전체상품
        DROPBOX_PRODUCT_FILTERED, //DropBox Type 중분류_필터적용_상품
        DROPBOX_PRODUCT //DropBox Type 중분류 상품
    }

    /**
     * ANSWER and SKIP are the two kinds of rule a component can carry.
     */
    enum class RuleType {
        ANSWER, SKIP
    }

    /**
     * Comparison operators a move rule applies to an answer; IN tests membership in a set of
     * values.
     */
    enum class RuleMoveRuleType {
        EQ, GT, LT, GTE, LTE, IN
    }

    /**
     * Tells where a choice sends the flow after it is picked; ChoiceItem.actionType holds one of
     * these.
     */
    enum class RuleActionType {
        NEXT, LINKED, END
    }

    enum class DropBoxFilterType {
        BRAND, PRODUCT, PRODUCT_CATEGORY
    }

    /**
     * Upper bounds on how many entries each multi-entry component may hold; every limit is 200.
     */
    object Limit {
        const val MAX_CHOICE_SINGLE = 200
        const val MAX_CHOICE_MULTI = 200
        const val MAX_CHECKLIST = 200
        const val MAX_YN_CHECKLIST = 200
    }

    /**
     * The essential levels 0 to 2 and the photo and description types 0 to 1 share integer values,
     * so the two groups cannot be told apart by number alone.
     */
    object CheckList {
        const val NOT_ESSENTIAL = 0
        const val ESSENTIAL = 1
        const val OPTIONAL = 2

        const val TYPE_PHOTO = 0
        const val TYPE_DESCRIPTION = 1
    }

    /**
     * Distinct integer codes 1 to 10 naming an edit on a component; 4 to 7 pair yes or no with
     * photo or text.
     */
    object Action {
        const val DELETE_COMPONENT = 1
        const val CHANG_COMPONENT_TYPE = 2
        const val DELETE_CHECKLIST = 3
        const val CHANGE_CHECKLIST_YES_PHOTO_TYPE = 4 //yes photo type
        const val CHANGE_CHECKLIST_YES_TEXT_TYPE = 5 //yes text type
        const val CHANGE_CHECKLIST_NO_PHOTO_TYPE = 6 //no photo type
        const val CHANGE_CHECKLIST_NO_TEXT_TYPE = 7 //no text type
        const val SELECT_COMPONENT = 8 //컴포넌트 선택 (기존 것에 대한 수정)
        const val APPEND_COMPONENT = 9 //컴포넌트 추가
        const val COPY_COMPONENT = 10 // 컴포넌트 복사
    }
}
