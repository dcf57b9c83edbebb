package app.board2

import app.model2.ContentsInfoEntity
import app.model2.EmojiEntity
import app.model2.SolveEntity
import app.model2.StepEntity
import app.model2.UserInfo2
import app.model2.WorkplaceEntity

/**
 * A board post as ContentsMapper builds it from the contents response; BoardPostMapper turns it
 * into a BoardPost. The nested parts are null when the response has none, solveStatus is the name
 * of a G.BOARD.SolveStatus constant, and the three flags are the server's "1"/"0" strings.
 */
class BoardPostEntity(
    val contentsId: String,
    val ticket: String,
    val frgInfo: BoardEntity? = null,
    val boardInfo: BoardDivEntity? = null,
    val categoryInfo: BoardCategoryEntity? = null,
    val writerInfo: UserInfo2? = null,
    val contentsInfo: ContentsInfoEntity? = null,
    val stepInfo: StepEntity? = null,
    val solveStatus: String,
    val solveInfo: SolveEntity? = null,
    val workplaceInfo: WorkplaceEntity? = null,
    val etcWorkplace: String? = null,
    val commentCnt: Int? = null,
    val recipientCnt: Int? = null,
    val elapsedDay: Int? = null,
    val emojiList: List<EmojiEntity>? = null,
    val isManaged: String? = null,
    val isBookmark: String? = null,
    val isNotice: String? = null
)
