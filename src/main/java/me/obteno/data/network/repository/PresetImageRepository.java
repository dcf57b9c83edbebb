package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * A single suspend fetch of preset images.
 */
public interface PresetImageRepository {
    Object getPresetImages(Continuation continuation);
}
