package me.obteno.data.network.repository

import app.result.LoadState

/**
 * Wraps another PresetImageRepository and forwards the call to it unchanged.
 */
class PresetImageRepository2(
    private val dataSource: PresetImageRepository,
) : PresetImageRepository {
    override suspend fun getPresetImages(): LoadState  =  dataSource.getPresetImages()
}
