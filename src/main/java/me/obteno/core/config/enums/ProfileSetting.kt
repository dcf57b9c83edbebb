/*
 * Two-value profile setting, Serializable so it can travel in serialized form.
 */
package me.obteno.core.config.enums

import java.io.Serializable

enum class ProfileSetting:Serializable {
    FACE_ONLY,
    ANY
}
