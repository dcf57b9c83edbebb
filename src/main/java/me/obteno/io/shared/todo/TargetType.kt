/*
 * Lists target kinds and sorts them into user or workplace groups.
 */
package me.obteno.io.shared.todo

enum class TargetType {
    ALL_USER, GROUP_N_POSITION, SOME_USER, ALL_WORKPLACE, SOME_WORKPLACE, WORKPLACE_ALL_USER;

    val isUserType: Boolean
        get() = (this == ALL_USER) || (this == GROUP_N_POSITION) || (this == SOME_USER)

    /**
     * WORKPLACE_ALL_USER belongs to neither group, so both properties return false.
     */
    val isWorkplaceType: Boolean
        get() = (this == ALL_WORKPLACE) || (this == SOME_WORKPLACE)
}
