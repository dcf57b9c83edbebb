/*
 * Fetches the notices of one frgId and maps each one to a BoardNoticeEntity with NoticeMapper. The
 * response data is first converted to a Gson tree, and the notices are parsed from it. On failure,
 * a new Error holding only the original status code is returned.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardNoticeEntity
import app.mapper2.NoticeMapper
import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import me.obteno.data.network.model.Notice
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class GetBoardNotice @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoardNotice.GetBoardNoticeRequestValues, List<BoardNoticeEntity>>() {

    override suspend fun invoke(parameter: GetBoardNoticeRequestValues): ApiResult<List<BoardNoticeEntity>> {
        val result = repository.getBoardNotice(parameter.frgId)
        return when (result) {
            is ApiResult.Success -> {
                val list = arrayListOf<BoardNoticeEntity>()
                // The API result is untyped: its "content" array holds the notices.
                val gson = Gson()
                // If the tree is not an object or has no "content" key, content stays null and the
                // result is an empty list. The anonymous TypeToken keeps the List<Notice> element
                // type for Gson.
                val content: List<Notice>? = gson.toJsonTree(result.data).takeIf { it.isJsonObject }
                    ?.asJsonObject?.get("content")
                    ?.let { gson.fromJson<List<Notice>>(it, object : TypeToken<List<Notice>>() {}.type) }
                // Here map is used only to fill list; its own return value is discarded.
                content?.map {
                    list.add(NoticeMapper().toNoticeModel(it))
                }

                ApiResult.Success(list)
            }
            is ApiResult.Error -> ApiResult.Error(result.statusCode)
        }
    }

    class GetBoardNoticeRequestValues(
        val frgId: String
    ) : UseCase.RequestValues
}
