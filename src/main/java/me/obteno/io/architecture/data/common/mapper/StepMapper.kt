/*
 * Copies a step entity's index, id, name, color and contents count positionally into a Step model.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.StepEntity
import me.obteno.io.architecture.data.common.Step

class StepMapper {

    fun toStep(entity: StepEntity): Step {
        return Step(
                entity.stepIdx,
                entity.stepId,
                entity.stepName,
                entity.stepColor,
                entity.contentsCnt
        )
    }
}
