package me.obteno.io.feature.workplace.detail.model.enums

import me.obteno.io.shared.workplace.WorkplaceSectionSetting

/**
 * The sections of a workplace's detail, each with the id its setting (get-workplace-setting) and
 * its entry in the section list carry. Written from its callers (WorkplaceDetailViewModel,
 * ReorderListContent): the default setting shows every section, in the order the detail loads them.
 */
enum class SectionType(val id: String) {
    Info("INFO"),
    AdditionalInfo("ADDITIONAL_INFO"),
    Attendance("ATTENDANCE"),
    VisitInfo("VISIT_INFO"),
    Board("BOARD"),
    Todo("TODO"),
    Report("REPORT"),
    Tam("TAM"),
    Sales("SALES"),
    Price("PRICE"),
    Inventory("INVENTORY"),
    Display("DISPLAY");

    companion object {
        fun defaultSetting(): WorkplaceSectionSetting =
            WorkplaceSectionSetting(entries.map { WorkplaceSectionSetting.Setting(it.id, true) })

        fun defaultSectionSetting(): WorkplaceSectionSetting = defaultSetting()
    }
}
