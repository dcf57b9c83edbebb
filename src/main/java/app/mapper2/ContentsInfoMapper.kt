/*
 * Converts a contents response into a ContentsInfoEntity, mapping each image, file and video
 * element through its own mapper and copying title, body, counts and dates.
 */
package app.mapper2

import app.mapper.FrContentsFileMapper
import app.mapper.FrContentsImageMapper
import app.mapper.FrContentsVideoMapper
import app.model2.ContentsInfoEntity
import me.obteno.data.network.model.FrContentsResponse

class ContentsInfoMapper {
    fun toContentsModel(value: FrContentsResponse.ContentsInfo): ContentsInfoEntity {
        // A missing media list stays null rather than becoming empty. The counts come from the
        // response, not from the list sizes, so this code does not keep them in step.
        val imgPaths =
            value.imgList?.map { FrContentsImageMapper().toDomain(it) }?.toMutableList()
        val filePaths =
            value.fileList?.map { FrContentsFileMapper().toDomain(it) }?.toMutableList()
        val videoPaths =
            value.videoList?.map { FrContentsVideoMapper().toDomain(it) }?.toMutableList()

        return ContentsInfoEntity(
            title = value.title,
            contents = value.contents,
            imgCnt = value.imgCnt,
            fileCnt = value.fileCnt,
            videoCnt = value.videoCnt,
            imgList = imgPaths,
            fileList = filePaths,
            videoList = videoPaths,
            regDt = value.regDt,
            modDt = value.modDt
        )
    }
}
