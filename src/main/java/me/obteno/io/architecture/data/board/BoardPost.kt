/*
 * Holds one board post as a mutable, Serializable record: its ids, nested board, division and
 * category data, writer, content, latest step, solve status and details, counts, emoji list and
 * display flags.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable

import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.data.common.Solve
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.data.common.content.Content
import me.obteno.io.data.G.BOARD.SolveStatus
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

/**
 * Every constructor parameter has a default, so BoardPost() builds an empty post. Java
 * serialization of a post also needs every nested object type to be Serializable.
 */
data class BoardPost(var contentsId      : String        = "",   // 게시물 아이디
                     var ticket          : String        = "",   // 클라 티켓 아이디

                     var frgInfo         : Board?        = null, // 분야 정보
                     var divInfo         : BoardDiv?     = null, // 구분 정보
                     var categoryInfo    : BoardCategory?= null, // 분류 정보
                     var writerInfo      : User?         = null, // 작성자 정보
                     var contentsInfo    : Content?      = null, // 내용 정보
                     var stepInfo        : Step?         = null, // 단계(최신)
                     var solveStatus     : SolveStatus   = SolveStatus.NONE,   // 해결 상태
                     var solveInfo       : Solve?        = null, // 해결 정보
                     var workplaceInfo   : Workplace?    = null,
                     var etcWorkplace    : String?       = "",
                     var commentCnt      : Int?          = null, // 댓글 수
                     var recipientCnt    : Int?          = null, // 수혜자 수
                     var elapsedDay      : Int?          = null, // 게시후 경과 일수
                     var emojiList       : List<Emoji>?  = null, // 이모지 리스트

                     var isManaged       : Boolean       = false,
                     var isBookmark      : Boolean       = false,
                     var isNotice        : Boolean       = false) : Serializable {

    /**
     * These four flags sit outside the constructor, so equals, hashCode, toString and copy ignore
     * them, and a copied post starts with them at their defaults.
     */
    var isEmpty         : Boolean   = false
    var isFrgOperator   : Boolean?  = null
    var isSelected      : Boolean   = false
    var isStepVisible   : Boolean   = false
}
