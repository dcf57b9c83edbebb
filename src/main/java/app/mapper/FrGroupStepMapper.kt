/*
 * Maps a group step DTO to a StepEntity by copying its index, id, name, color and contents count
 * unchanged.
 */
package app.mapper

import app.model2.StepEntity
import me.obteno.data.network.model.FrGroupResponse

class FrGroupStepMapper {
    fun toDomain(domainModel: FrGroupResponse.Step): StepEntity {
        return StepEntity(
            stepIdx = domainModel.stepIdx,
            stepId = domainModel.stepId,
            stepName = domainModel.stepName,
            stepColor = domainModel.stepColor,
            contentsCnt = domainModel.contentsCnt
        )
    }
}
