/*
 * Maps each profile type to its ProfileSetting constant. The when has no else, so a new
 * ProfileType subtype needs its own branch here before the code compiles.
 */
package app.profile3

import me.obteno.core.config.enums.ProfileSetting
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.architecture.account.profile.model.ProfileType

object ProfileSettingMapper {
  fun toProfileSetting(type: ProfileType): ProfileSetting {
    return when (type) {
      Any -> ProfileSetting.ANY
      FaceOnly -> ProfileSetting.FACE_ONLY
    }
  }
}
