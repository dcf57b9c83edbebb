package mapper

import me.obteno.core.common.enums.MapType
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType

/**
 * Between the map type the settings screen shows and the one the client data layer saves; both
 * carry the server's type code.
 */
object MapTypeMapper {
    fun toDomain(mapUiType: MapUiType): MapType = MapType.findByType(mapUiType.type)
}
