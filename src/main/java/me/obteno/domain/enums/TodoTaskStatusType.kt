package me.obteno.domain.enums

/*
* TODO Task Status: 대기, 완료, 미완료
* */

enum class TodoTaskStatusType(val type: String){
    /**
     * Each type string currently spells out its own constant name.
     */
    WAIT("WAIT"),
    COMPLETE("COMPLETE"),
    INCOMPLETE("INCOMPLETE")
}
