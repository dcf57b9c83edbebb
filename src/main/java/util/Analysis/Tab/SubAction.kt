/*
 * Declares four constants, Home, Task, Approval and Menu, with ordinals 0 through 3.
 */
package util.Analysis.Tab

enum class SubAction {
    Home,
    Task,
    Approval,
    Menu
}
