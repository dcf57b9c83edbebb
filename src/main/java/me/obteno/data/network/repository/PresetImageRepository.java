/*
 * Suspending fetch of preset images, returned as a bare PresetResponse.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.PresetResponse;

public interface PresetImageRepository {
    Object getPresetImages(Continuation<? super PresetResponse> continuation);
}
