/*
 * Converts a solve record into a SolveEntity, mapping the image, file and video lists element by
 * element and keeping a null list null.
 */
package app.mapper2

import app.mapper.FrContentsFileMapper
import app.mapper.FrContentsImageMapper
import app.mapper.FrContentsVideoMapper
import app.mapper.UserInfoMapper
import app.model2.SolveEntity
import me.obteno.data.network.model.FrContentsResponse

class SolveInfoMapper() {
    fun map(domainModel: FrContentsResponse.SolveInfo): SolveEntity {
        val it = domainModel

        return SolveEntity(
            solveId = it.solveId,
            contents = it.contents,
            imgList = it.imgList?.map { FrContentsImageMapper().toDomain(it) },
            fileList = it.fileList?.map { FrContentsFileMapper().toDomain(it) },
            videoList = it.videoList?.map { FrContentsVideoMapper().toDomain(it) },
            solveDt = it.solveDt,
            solver = UserInfoMapper().toDomain(it.solver)
        )
    }
}
