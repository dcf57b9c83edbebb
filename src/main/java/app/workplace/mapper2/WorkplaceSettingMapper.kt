/*
 * Turns a list of setting responses into one WorkplaceSectionSetting, with one Setting per
 * response in the same order. A missing id becomes empty and a missing active flag becomes false.
 */
package app.workplace.mapper2

import me.obteno.data.network.model.workplace.WorkplaceSettingResponse
import me.obteno.io.shared.workplace.WorkplaceSectionSetting

fun WorkplaceSettingResponse.toSettingModel(): WorkplaceSectionSetting.Setting {
    return WorkplaceSectionSetting.Setting(
        id = this.id.orEmpty(),
        isActive = this.isActive ?: false
    )
}

fun List<WorkplaceSettingResponse>.toSectionSetting(): WorkplaceSectionSetting {
    return WorkplaceSectionSetting(
        settings = this.map { it.toSettingModel() }
    )
}
