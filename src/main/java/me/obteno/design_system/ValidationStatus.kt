package me.obteno.design_system

/**
 * Stateless variants compared by type alone: Default and Error for a form's plain and error
 * state, Invalid and Valid for a field before and after a valid value is chosen. They never equal
 * the StatusVariant objects of the same name.
 */
sealed interface ValidationStatus {
    data object Default : ValidationStatus

    data object Error : ValidationStatus

    data object Invalid : ValidationStatus

    data object Valid : ValidationStatus
}
