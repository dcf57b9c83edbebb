package me.obteno.domain.usecase.board

import app.board2.BoardNoticeEntity
import app.mapper2.NoticeMapper
import app.result.ApiResult
import javax.inject.Inject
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
                // map is used only for its side effect of filling list; a null content list leaves
                // list empty.
                result.data.content?.map {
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
