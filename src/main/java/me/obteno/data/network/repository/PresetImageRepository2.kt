/*
 * Forwards getPresetImages to a wrapped PresetImageRepository, returning its PresetResponse
 * unchanged.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.PresetResponse

class PresetImageRepository2(
    private val dataSource: PresetImageRepository,
) : PresetImageRepository {
    override suspend fun getPresetImages(): PresetResponse  =  dataSource.getPresetImages()
}
