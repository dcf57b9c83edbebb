/*
 * Builds a new Grade from a GradeEntity by copying its id, name and icon one to one, with no
 * conversion.
 */
package me.obteno.io.architecture.data.grade.mapper

import app.model2.GradeEntity
import me.obteno.io.shared.grade.Grade

class GradeMapper {

    fun toGrade(entity: GradeEntity): Grade =
        Grade(
            userGradeId = entity.userGradeId,
            userGradeName = entity.userGradeName,
            userGradeIcon = entity.userGradeIcon
        )
}
