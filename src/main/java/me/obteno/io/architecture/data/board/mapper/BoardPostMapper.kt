/*
 * Builds the BoardPost model from a post entity in one pass: each nested record (board, division,
 * category, writer, contents, step, solve, workplace, emojis) goes to its own mapper, absent ones
 * become null, and counts and flags are copied or converted. A fresh mapper instance is created
 * for each nested value, so no mapper state is shared between calls.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardPostEntity
import text.AttendanceFormatter.isStringOne
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.mapper.ContentMapper
import me.obteno.io.architecture.data.common.mapper.EmojiMapper
import me.obteno.io.architecture.data.common.mapper.StepMapper
import me.obteno.io.architecture.data.place.mapper.WorkplaceMapper
import me.obteno.io.architecture.data.user.mapper.UserMapper
import me.obteno.io.data.G.BOARD.SolveStatus

class BoardPostMapper {

    fun toBoardPost(entity: BoardPostEntity): BoardPost {
        val contentsId = entity.contentsId
        val ticket = entity.ticket
        val frgInfo = entity.frgInfo
        val board = if(frgInfo != null) BoardMapper().toBoard(frgInfo) else null
        val divInfo = entity.divInfo
        val div = if(divInfo != null) BoardDivMapper().toBoardDiv(divInfo) else null
        val categoryInfo = entity.categoryInfo
        val category = if(categoryInfo != null) BoardCategoryMapper().toBoardCategory(categoryInfo) else null
        val writerInfo = entity.writerInfo
        val writer = if(writerInfo != null) UserMapper().toUser(writerInfo) else null
        val contentsInfo = entity.contentsInfo
        val contents = if(contentsInfo != null) ContentMapper().toContent(contentsInfo) else null
        val stepInfo = entity.stepInfo
        val step = if(stepInfo != null) StepMapper().toStep(stepInfo) else null
        // The solve status is required: the stored string must equal a SolveStatus constant name
        // exactly, otherwise valueOf throws and the whole post fails to map.
        val solveStatus = SolveStatus.valueOf(entity.solveStatus)
        val solveInfo = entity.solveInfo
        val solve = if(solveInfo != null) SolveMapper().toSolve(solveInfo) else null
        val workplaceInfo = entity.workplaceInfo
        val workplace = if(workplaceInfo != null) WorkplaceMapper().toWorkplace(workplaceInfo) else null
        val etcWorkplace = entity.etcWorkplace
        val commentCnt = entity.commentCnt
        val recipientCnt = entity.recipientCnt
        val elapsedDay = entity.elapsedDay
        val emojiListInfo = entity.emojiList
        // A null emoji list stays null rather than becoming empty, so callers can tell a missing
        // list from one with no emojis; an empty list maps to an empty list.
        val emojiList= if(emojiListInfo != null) emojiListInfo.map { EmojiMapper().toEmoji(it) } else null
        // All three flags go through the same isStringOne check, so they share one rule for what
        // counts as set.
        val isManaged = isStringOne(entity.isManaged)
        val isBookmark = isStringOne(entity.isBookmark)
        val isNotice = isStringOne(entity.isNotice)
        // Arguments are positional, so their order here must match the BoardPost constructor;
        // swapping two same-typed counts would still compile but mislabel the values.
        val boardPost = BoardPost(contentsId, ticket, board, div, category, writer, contents,
            step, solveStatus, solve, workplace, etcWorkplace,
            commentCnt, recipientCnt, elapsedDay, emojiList, isManaged, isBookmark, isNotice)
        return boardPost
    }
}
