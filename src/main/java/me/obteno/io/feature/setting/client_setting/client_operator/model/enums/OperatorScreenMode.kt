package me.obteno.io.feature.setting.client_setting.client_operator.model.enums

/** The operator list's mode: browsing it, or picking operators to remove. */
enum class OperatorScreenMode {
    VIEW, SELECT
}
