/*
 * Declares forty-five constants in one flat enum, most of whose status groups follow a
 * Prefix_Comp, Prefix_Incomp, Prefix_Wait spelling.
 */
package util.Analysis.StaffTask

enum class SubAction {
    ChangeDate,
    Complete,
        /**
         * Indentation creates no nesting, so Complete_Comp is a plain sibling of Complete with
         * ordinal 2 and has no link to Complete in code.
         */
        Complete_Comp,
        Complete_Incomp,
    Period,
        Period_Today,
        Period_AfterToday,
    Target,
        Target_Employee,
        Target_Place,
    Map,
    Card_Comp,
    Card_Incomp,
    Card_Sched,
    Redo_Comp,
    Redo_Incomp,
    Redo_Wait,
    Today_Comp,
    Today_Incomp,
    Today_Wait,
    N_Comp,
    N_Incomp,
    N_Wait,
    S_Comp,
    S_Incomp,
    S_Wait,
    Comp,
    Incomp,
    Wait,
    Price_Comp,
    Price_Incomp,
    Price_Wait,
    Sales_Comp,
    Sales_Incomp,
    Sales_Wait,
    Inventory_Comp,
    Inventory_Incomp,
    Inventory_Wait,
    Display_Comp,
    Display_Incomp,
    Display_Wait,
    Enter,
    Submit,
    Edit,
    View
}
