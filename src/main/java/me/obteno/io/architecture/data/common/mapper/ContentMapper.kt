/*
 * Builds a Content model from a contents entity, copying title, body, counts and timestamps. It
 * converts each attached image, file and video list through its own mapper.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.ContentsInfoEntity
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.common.content.Content

class ContentMapper {

    fun toContent(entity: ContentsInfoEntity): Content {
        // Each list stays null when the entity's list is null, and an empty list maps to an empty
        // list. The counts are copied as given, not recomputed from list sizes.
        return Content(
                entity.title,
                entity.contents,
                entity.imgCnt,
                entity.fileCnt,
                entity.videoCnt,
                entity.imgList?.let { list ->
                    list.map{
                        ImageMapper().toImage(it)
                    }
                },
                entity.fileList?.let { list ->
                    list.map{
                        FileMapper().toFile(it)
                    }
                },
                entity.videoList?.let { list ->
                    list.map{
                        VideoMapper().toVideo(it)
                    }
                },
                entity.regDt,
                entity.modDt
        )
    }
}
