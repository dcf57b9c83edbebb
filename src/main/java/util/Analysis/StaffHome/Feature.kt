/*
 * Declares thirty-one constants in one flat enum.
 */
package util.Analysis.StaffHome

enum class Feature {
    Setting,
    MyAtt,
    Vac,
    Overtime,
    FR,
    Sales,
    Price,
    Display,
    Inventory,
    MyT,
    Expense,
    ChatAdmin,
    RW,
    Website,
    Help,

    /**
     * Blank lines only group the constants visually, so ordinals continue unbroken: Help is 14 and
     * PunchIn is 15.
     */
    PunchIn,
    PunchOut,
    Away,
    MovePl,

    TodayTask,

    Schedule,

    Todo,
    Report,
    JourneyPlan,
    StoreCollect,
    NnS,

    Incomplete,

    Menu,
    EDocument,
    MemberM,
    PlaceM
}
