/*
 * Maps a solve entity into the Solve model. Attached images, videos and files are mapped element
 * by element through their own mappers, and the solver goes through UserMapper.
 */
package me.obteno.io.architecture.data.board.mapper

import app.model2.SolveEntity
import me.obteno.io.architecture.data.common.Solve
import me.obteno.io.architecture.data.common.mapper.FileMapper
import me.obteno.io.architecture.data.common.mapper.ImageMapper
import me.obteno.io.architecture.data.common.mapper.VideoMapper
import me.obteno.io.architecture.data.user.mapper.UserMapper

class SolveMapper {

    fun toSolve(entity: SolveEntity): Solve {
        val solveDt = entity.solveDt
        val solveId = entity.solveId
        val contents = entity.contents
        val imageListInfo = entity.imgList
        // A null attachment list stays null; a non-null one is mapped item by item and keeps its
        // order.
        val imageList = if(imageListInfo != null) imageListInfo.map { ImageMapper().toImage(it) } else null
        val videoListInfo = entity.videoList
        val videoList = if(videoListInfo != null) videoListInfo.map{VideoMapper().toVideo(it)} else null
        val fileListInfo = entity.fileList
        val fileList = if(fileListInfo != null) fileListInfo.map { FileMapper().toFile(it) } else null
        val solverInfo = entity.solver
        val solver = UserMapper().toUser(solverInfo)
        // The constructor takes files before videos, the reverse of the order in which they are
        // read above.
        return Solve(solveId, contents, imageList, fileList, videoList, solveDt, solver)
    }

}
