/*
 * Defines two enum constants that distinguish single from multiple time-zone UI.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_timezone.model.enums

enum class TimeZoneUiType {

    SINGLE_TIME_ZONE,

    MULTI_TIME_ZONE

}
