/*
 * Declares one constant, so a non-null value of this type is always WORK_POLICY.
 */
package me.obteno.io.architecture.staff.menu.myprofile

/**
 * 个人资料聚焦的类型
 * */
enum class ProfileFocusType {
    WORK_POLICY
}
