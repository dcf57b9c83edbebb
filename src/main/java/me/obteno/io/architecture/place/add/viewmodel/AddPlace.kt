/*
 * Serializable holder for the state of adding a place: workplace records, access-point lists,
 * photos keyed by string, a face path and two check flags that start at -1.
 */
package me.obteno.io.architecture.place.add.viewmodel

import java.io.Serializable
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.WorkplaceLegacy

class AddPlace: Serializable {
    var workplaceLegacy: WorkplaceLegacy? = null
    var userWorkplaceLegacy: WorkplaceLegacy? = null
    var faceWifiList: List<ApData>? = null
    var photoList: MutableMap<String, List<ApData>>? = null
    var facePath: String? = null
    var defaultWorkplace: String = "0"
    var addressCheck: Int = -1
    var locationCheck: Int = -1
}
