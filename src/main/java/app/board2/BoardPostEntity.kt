package app.board2

import app.model2.ContentsInfoEntity
import app.model2.EmojiEntity
import app.model2.SolveEntity
import app.model2.StepEntity
import app.model2.UserInfo2
import app.model2.WorkplaceEntity

/**
 * A board post as the server sends it: board, division, category, writer, contents, step, solve
 * state and counters. solveStatus holds the SolveStatus name; the flags are "1"/"0" strings.
 */
class BoardPostEntity(
    val contentsId: String,
    val ticket: String,
    val frgInfo: BoardEntity?,
    val divInfo: BoardDivEntity?,
    val categoryInfo: BoardCategoryEntity?,
    val writerInfo: UserInfo2?,
    val contentsInfo: ContentsInfoEntity?,
    val stepInfo: StepEntity?,
    val solveStatus: String,
    val solveInfo: SolveEntity?,
    val workplaceInfo: WorkplaceEntity?,
    val etcWorkplace: String?,
    val commentCnt: Int?,
    val recipientCnt: Int?,
    val elapsedDay: Int?,
    val emojiList: List<EmojiEntity>?,
    val isManaged: String?,
    val isBookmark: String?,
    val isNotice: String?
)
