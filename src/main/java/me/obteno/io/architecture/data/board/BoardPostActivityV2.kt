package me.obteno.io.architecture.data.board

import java.io.Serializable

/*
 * 게시물 히스토리
 * */
sealed class BoardPostActivityV2(
    var history: BoardPostHistory? = null,
    var comment: BoardPostComment? = null
) : Serializable {

}
