package me.obteno.io.feature.workplace.detail.model.enums

/**
 * Who may see a workplace's assigned users and attendance, as its view permit (roleType) names it.
 * Written from its callers (PermitViewState, InfoSectionBody); a roleType no entry names reads as
 * the narrowest, operators only.
 */
enum class AssignedUserViewPermitType {
    OPERATOR_ONLY,
    OPERATOR_OR_APPROVAL_LEADERS,
    OPERATOR_OR_ALL_LEADERS,
    ALL_STAFF;

    companion object {
        fun from(roleType: String?): AssignedUserViewPermitType =
            entries.firstOrNull { it.name == roleType } ?: OPERATOR_ONLY

        fun fromRoleType(roleType: String?): AssignedUserViewPermitType = from(roleType)
    }
}
