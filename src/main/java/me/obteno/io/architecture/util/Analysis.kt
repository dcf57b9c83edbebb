/*
 * Collects app analytics events and sends them to Firebase Analytics. Each nested plain object
 * holds the Action, SubAction and sometimes Feature enums for one screen, and its matching
 * ...Tracker object reports them. A tracker starts from the user bundle made by buildUserBundle,
 * adds Action and usually SubAction strings taken from enum constant names, and passes the result
 * to sendEvent under an event name fixed for that tracker. Every tracker method checks
 * isTrackingDisabled before building a bundle; when it returns true, the method instead hands a
 * text line to showDebugMessage. Between calls, no state is kept beyond what Account and
 * PreferenceStore hold.
 */
package me.obteno.io.architecture.util

import android.os.Bundle
import me.obteno.io.data.Account
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import me.obteno.io.ui.util.IOToast
import me.obteno.io.IOApp
import prefs.PreferenceStore

/**
 * Analysis and each nested object are Kotlin singletons whose only fields are the two eventName
 * strings, so trackers can be called from any screen without setup or ordering requirements.
 */
object Analysis {

    /**
     * Looks up the FirebaseAnalytics instance for the application context on every call and logs
     * the event with the bundle as its parameters.
     */
    fun sendEvent(event: String, bundle: Bundle) {

        try {
            FirebaseAnalytics.getInstance(IOApp.getAppContext()).logEvent(event, bundle)
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught and logged, so a failing analytics call does not
            // crash the screen that reported it; other Throwable types still propagate to the
            // caller.
            Logger.logError(e)
        }
    }

    /**
     * Every call writes a debug log line under the tag Analysis.
     */
    fun showDebugMessage(message: String) {
        // The toast appears only when the stored preference is true; a missing key counts as
        // false, so by default nothing is shown on screen.
        if (PreferenceStore.getInstance().getBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST", false)) {
            IOToast.makeFromText(IOApp.getLocalizedContext(), message).show()
        }
        Logger.debug("Analysis", message)
    }

    /**
     * All trackers route on this value: false sends the event through sendEvent, and true sends a
     * readable text line to showDebugMessage instead. As written it returns false.
     */
    fun isTrackingDisabled(): Boolean {
        return false
    }

    /**
     * Returns a new Bundle on every call, so the Action and SubAction keys that a tracker adds
     * never carry over into another event.
     */
    fun buildUserBundle(): Bundle {
        val user = Account.getLoginUser()
        // With a logged-in user, user_id, client_id and client_name are always present, and null
        // fields become empty strings; for example, a user whose Company is null gives client_name
        // = "". With no login user, the bundle starts empty and the event carries only the
        // tracker's own keys.
        return if (user != null) {
            Bundle().apply {
                putString("user_id", user.UserId ?: "")
                putString("client_id", user.CompanyID ?: "")
                putString("client_name", user.Company ?: "")
            }
        } else {
            Bundle()
        }
    }

    enum class Filter {
        Distributor, State, City, District, Workplace, Group, JobTitle, Grade, Employee,
        Status, Category, Period, Step
    }

    object Face {
        /**
         * Constant names are sent verbatim through .name, so renaming a constant changes the
         * string reported to analytics for that event.
         */
        enum class Action {
            TRY_AGAIN, USE_ANOTHER_METHOD, Rec, Auth
        }

        enum class SubAction {
            A_SUCCESS, A_FAIL, B_FAIL, NoFace, DiffFace, ManyFace, SmallFace, ReReg, NotReReg
        }
      // 신규 멤버 추가시 얼굴 인식 커스텀 마이징 시트
    }

    object FaceTracker {
        /**
         * Both parameters are non-null, so every App_Page_Face event has both keys; for example,
         * track(TRY_AGAIN, NoFace) sends Action="TRY_AGAIN" and SubAction="NoFace" next to the
         * user keys. This event name starts with App_Page, while the other trackers use App_Click.
         */
        fun track(action: Face.Action, subAction: Face.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Page_Face", bundle)
            } else {
                showDebugMessage("AppPageFace : $action / $subAction")
            }
        }
    }

    object Tab {
        enum class Action {
            FORUM, Staff, Leader
        }

        enum class SubAction {
            POPULAR_POSTS, Home, Task, Approval, Menu
        }
    }

    object TabTracker {
        /**
         * Follows the same path as FaceTracker under App_Click_Tab; for example, (Staff, Home)
         * yields Action="Staff" and SubAction="Home".
         */
        fun track(action: Tab.Action, subAction: Tab.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_Tab", bundle)
            } else {
                showDebugMessage("AppClickTab : $action / $subAction")
            }
        }
    }

    object Att {
        enum class Action {
            CLOCK_IN, OUT_STATION, FaceRec, AttendD
        }

        enum class SubAction {
            PERPETUAL, MONTHLY, Edit, Help, ChangeDate, Schedule, Overwork, Profile, MapExp, MapCont, HistoryEarlyD, HistoryLateD, HistoryIcon
        }
    }

    object AttTracker {
        /**
         * Both values are required, so every App_Click_Att event carries a SubAction, such as
         * Action="FaceRec" and SubAction="MapExp".
         */
        fun track(action: Att.Action, subAction: Att.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_Att", bundle)
            } else {
                showDebugMessage("AppClickAtt : $action / $subAction")
            }
        }
    }

    object ESchedule {
        enum class Action {
            DW_SCHEDULE, LEAVE, DWSchedule
        }

        enum class SubAction {
            /**
             * Because names are sent verbatim, ADD and Add are reported as two distinct SubAction
             * values, just as DW_SCHEDULE and DWSchedule are for Action.
             */
            ADD, EDIT, DELETE, PP, MoreMenu, Help, Add, PPSaveConfirm
        }
    }

    object EScheduleTracker {
        /**
         * Sends under App_Click_ESchedule and requires both enums, so every event from this
         * tracker carries a SubAction key.
         */
        fun track(action: ESchedule.Action, subAction: ESchedule.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_ESchedule", bundle)
            } else {
                showDebugMessage("AppClickESchedule : $action / $subAction")
            }
        }
    }

    object Menu {
        enum class Action {
            VIEW_MORE, VIEW_LESS, Setting, Profile, Place, Feature, Extra
        }

        enum class SubAction {
            MENU_TRA_SINGLE, MENU_TRA_CHAT_CARD, MyPlace, TemPlace, RW, ChatAdmin, Help
        }

        /**
         * MenuTracker.trackFeature sends these names as SubAction values, so the App_Click_Menu_*
         * constants appear inside the App_Click_Menu event rather than as event names of their
         * own.
         */
        enum class Feature {
            App_Click_Menu_Faculty,
            App_Click_Menu_Event,
            App_Click_Menu_Marketing_Material,
            App_Click_Menu_Student,
            App_Click_Menu_Analytics, MyAtt, Vac, FR, Sales, Price, Inventory, MyT, Expense, RW, Website, PunchIn, PunchOut, Away, MovePl, TodayTask, Report, JourneyPlan, StoreCollect, Incomplete, Setting, Att, Schedule, Overtime, Display, TargetM, Approval, Group, PlaceM, Photo, Doc, PnF, ChatAdmin, Help, StaffMode, Pending, TodaySched, TodayAttend, Todo, NnS, Notification, Survey, Target, Chat, Place, Member, Menu, FreeTrial
        }
    }

    object MenuTracker {
        /**
         * subAction defaults to null, in which case the bundle has no SubAction key at all.
         */
        fun track(action: Menu.Action, subAction: Menu.SubAction? = null) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_Menu", bundle)
            } else {
                // The string template prints a null subAction as the word null, for example
                // "AppClickMenu : Setting / null".
                showDebugMessage("AppClickMenu : $action / $subAction")
            }
        }

        //To track exact text of the menu name
        fun trackFeature(menu: Menu.Feature) {
            // The Action value is the literal "Feature", which matches the name of
            // Menu.Action.Feature, so these events share that Action value with
            // track(Menu.Action.Feature) calls. For example, trackFeature(Vac) sends
            // Action="Feature" and SubAction="Vac".
            val label = menu.name
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", "Feature")
                    putString("SubAction", label)
                }
                sendEvent("App_Click_Menu", bundle)
            } else {
                showDebugMessage("AppClickMenu : Feature / $label")
            }
        }
    }

    object Group {
        enum class Action {
            CREATE_COA_GROUP, ADD_NEW, JOIN_NEW_GROUP, List, Edit, Move, Add
        }

        enum class SubAction {
            CANCEL, COA, CONFIRM, PENDING, ACTIVE, Select, Edit, Search, EditName, Move, Save, Delete, Add
        }
    }

    object GroupTracker {
        /**
         * Unlike MenuTracker, subAction has no default, so a caller must pass null explicitly to
         * leave out the SubAction key.
         */
        fun track(action: Group.Action, subAction: Group.SubAction?) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_Group", bundle)
            } else {
                // showDebugMessage returns Unit, which is never null, so the elvis branch runs
                // only when subAction is null. This keeps "/ null" out of the text, giving lines
                // such as "AppClickGroup : List".
                subAction?.let { showDebugMessage("AppClickGroup : $action / $subAction") }
                    ?: showDebugMessage("AppClickGroup : $action")
            }
        }
    }

    object SignUp {
        enum class Action {
            SUBMIT, Welcome, Start01, Start02, Start03, Start04, Start05, SignIn, SignUp, SignUp_Next, SignUp_Confirm, CreatCom, CreatCom_Next, CreatCom_Confirm, TakePhoto, SignComplete, EmailVerify, CreatComplete
        }

        enum class SubAction {
            COA, CANCEL, Page1, Page2, Page3, Page4, OkButton, SubLogin, SubSignUp, Close, NewCom, TermAgree, PhoneNext, MailNext, FaceNext, ComInfoNext, MaInfoNext
        }
    }

    object SignUpTracker {
        /**
         * Combines MenuTracker's null default with GroupTracker's null-aware debug text; for
         * example, track(Welcome) sends only Action="Welcome" under App_Click_SignUp.
         */
        fun track(action: SignUp.Action, subAction: SignUp.SubAction? = null) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_SignUp", bundle)
            } else {
                subAction?.let { showDebugMessage("AppClickSignUp : $action / $subAction") }
                    ?: showDebugMessage("AppClickSignUp : $action")
            }
        }
    }

    object MemberD {
        enum class Action {
            SELECT, MESSAGE, ADD_TO_GROUP, DWSchedule
        }

        enum class SubAction {
            ALL, ACTIVE, INACTIVE, Edit, PPHelp, PPMemList, PPAdd, PPSaveConfirm
        }
    }

    object MemberDTracker {
        /**
         * Both values are required, so each App_Click_MemberD event has Action and SubAction, for
         * example "SELECT" and "ACTIVE".
         */
        fun track(action: MemberD.Action, subAction: MemberD.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_MemberD", bundle)
            } else {
                showDebugMessage("AppClickMemberD : $action / $subAction")
            }
        }
    }

    object SendInvite {
        enum class Action {
            INVITE, ADD_OTHER,
            SELECT_GROUP, INVITE_INTERNAL, BtnAll, BtnStatus, BtnMem, AddMem, UpdMem, MemberD, Link
        }

        enum class SubAction {
            ALL, ACTIVE, INACTIVE, Not, Inv, Fail, Single, Multi, Copy, Share
        }
    }

    object SendInviteTracker {
        /**
         * Sends only Action next to the user keys. The debug text uses the label
         * AppClickInviteSend, which differs from the App_Click_SendInvite event name.
         */
        fun trackAction(action: SendInvite.Action) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                }
                sendEvent("App_Click_SendInvite", bundle)
            } else {
                showDebugMessage("AppClickInviteSend : $action")
            }
        }

        /**
         * A null subAction omits the key, making the event identical to what trackAction sends for
         * the same action.
         */
        fun trackSubAction(action: SendInvite.Action, subAction: SendInvite.SubAction?) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_SendInvite", bundle)
            } else {
                subAction?.let { showDebugMessage("AppClickInviteSend : $action / $subAction") }
                    ?: showDebugMessage("AppClickInviteSend : $action")
            }
        }

        /**
         * Puts a caller-supplied free string under the same SubAction key that trackSubAction
         * fills from the enum, so a value "Share" from either method looks the same in the event.
         * A null data omits the key.
         */
        fun trackData(action: SendInvite.Action, data: String?) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    data?.let { sub -> putString("SubAction", sub) }
                }
                sendEvent("App_Click_SendInvite", bundle)
            } else {
                data?.let { showDebugMessage("AppClickInviteSend : $action / $data") }
                    ?: showDebugMessage("AppClickInviteSend : $action")
            }
        }
    }

    object LeaderAppr {
        enum class Action {
            APPOINTED_TAB, AHC_TAB, FINDABLE_TAB,
            UPGRADE_INVITE, UPGRADE_CONVERT, UPGRADE_ASSIGN, Schedule, Vac, AnnLeavPromo, Overtime, PunchOut, Place
        }
    }

    object LeaderApprTracker {
        /**
         * Reports the Action alone, with no SubAction, under App_Click_LeaderAppr.
         */
        fun track(action: LeaderAppr.Action) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                }
                sendEvent("App_Click_LeaderAppr", bundle)
            } else {
                showDebugMessage("AppClickLeaderAppr : $action")
            }
        }
    }

    object LeaderHome {
        enum class Action {
            REQUEST, LOGOUT, ESIGN, Header, FreeTrial, Home_Banner, Approval, TodaySched, TodayAtt, Todo, NnS, Report, PB, TargetM, Sales, Place, Member, Edit, Switch
        }

        enum class SubAction {
            SCHEDULE_TAB, ATTENDANCE_TAB, CHAT_TAB, Chat, Noti, Enter, NewShopler, Close, ScheduleD, More, Att, Help, Header, N, S, Main, Product, toStaff
        }
    }

    object LeaderHomeTracker {
        /**
         * With the default null subAction, the bundle holds only Action, but the debug line still
         * ends in "/ null".
         */
        fun track(action: LeaderHome.Action, subAction: LeaderHome.SubAction? = null) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_LeaderHome", bundle)
            } else {
                showDebugMessage("AppClickLeaderHome : $action / $subAction")
            }
        }
    }

    object StaffHome {
        enum class Action {
            NOTIFICATIONS,
            SEE_ALL_SCHEDULE,
            FILTER_CHANGED, Header, Shortcut, TodaySched, Att, TodayTask, Switch
        }

        enum class SubAction {
            ALL_GROUPS, P1, P2, P3, PERPETUAL,
            SCHEDULE_COMMS ,
            TIME_OFF_COMMS,
            TIME_OFF_REQUEST_COMMS,
            EV_COMMS,
            CLAIM_COMMS,
            COMMS_REQUEST,
            CLAIM_REQUEST, Chat, Noti, Frequent, Recent, Freq_, Rec_, PunchIn, PunchOut, Away, MovePl, Return, Arrive, Place, AttendD, Main, toLeader,
        }

        /**
         * StaffHomeTracker reports these names through three methods, each with its own fixed
         * Action and, for two of them, a name prefix.
         */
        enum class Feature {
            ATT, DW, ADD_PP, APPOINTMENT, OUT_STATION,
            App_Click_Menu_Faculty,
            App_Click_Menu_Event,
            App_Click_Menu_Marketing_Material,
            App_Click_Menu_Student,
            App_Click_Menu_Analytics, Setting, MyAtt, Vac, Overtime, FR, Sales, Price, Display, Inventory, MyT, Expense, ChatAdmin, RW, Website, Help, PunchIn, PunchOut, Away, MovePl, TodayTask, Schedule, Todo, Report, JourneyPlan, StoreCollect, NnS, Incomplete, Menu
        }

    }

    object StaffHomeTracker {
        fun track(action: StaffHome.Action, subAction: StaffHome.SubAction? = null) {
            // Analysis.isTrackingDisabled is the same function that the other trackers call
            // without qualification.
            if (!Analysis.isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_StaffHome", bundle)
            } else {
                showDebugMessage("AppClickStaffHome : $action / $subAction")
            }
        }

        fun trackShortcut(menu: StaffHome.Feature) {
            // Freq_ is prepended to the constant name, so Feature.Vac becomes SubAction
            // "Freq_Vac". trackRecommended uses the same Action "Shortcut", so this prefix is the
            // only thing that tells the two apart.
            val label = "Freq_" + menu.name
            if (!Analysis.isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", "Shortcut")
                    putString("SubAction", label)
                }
                sendEvent("App_Click_StaffHome", bundle)
            } else {
                showDebugMessage("AppClickStaffHome : Shortcut / $label")
            }
        }

        fun trackRecommended(menu: StaffHome.Feature) {
            // With the Rec_ prefix, Feature.ATT is reported as SubAction "Rec_ATT" under Action
            // "Shortcut".
            val label = "Rec_" + menu.name
            if (!Analysis.isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", "Shortcut")
                    putString("SubAction", label)
                }
                sendEvent("App_Click_StaffHome", bundle)
            } else {
                showDebugMessage("AppClickStaffHome : Shortcut / $label")
            }
        }

        fun trackTodayTask(menu: StaffHome.Feature) {
            val label = menu.name
            if (!Analysis.isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", "TodayTask")
                    putString("SubAction", label)
                }
                sendEvent("App_Click_StaffHome", bundle)
            } else {
                showDebugMessage("AppClickStaffHome : TodayTask / $label")
            }
        }
    }

    object StaffTask {
        enum class Action {
            REFRESH, BACK, Header, Filter, JourneyPlan, Todo, NnS, Report, StoreCollect, Incomp_Reason
        }

        enum class SubAction {
            REQUEST, COMMUNICATION, ChangeDate, Complete, Complete_Comp, Complete_Incomp, Period, Period_Today, Period_AfterToday, Target, Target_Employee, Target_Place, Map, Card_Comp, Card_Incomp, Card_Sched, Redo_Comp, Redo_Incomp, Redo_Wait, Today_Comp, Today_Incomp, Today_Wait, N_Comp, N_Incomp, N_Wait, S_Comp, S_Incomp, S_Wait, Comp, Incomp, Wait, Price_Comp, Price_Incomp, Price_Wait, Sales_Comp, Sales_Incomp, Sales_Wait, Inventory_Comp, Inventory_Incomp, Inventory_Wait, Display_Comp, Display_Incomp, Display_Wait, Enter, Submit, Edit, View
        }
    }

    object StaffTaskTracker {
        fun track(action: StaffTask.Action, subAction: StaffTask.SubAction) {
            if (!Analysis.isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_StaffTask", bundle)
            } else {
                showDebugMessage("AppClickStaffTask : $action / $subAction")
            }
        }
    }

    object Board {
        enum class Action {
            NEW_POST,EDIT_POST,DELETE_POST,REPORT_POST,REPLY,LIKE,REACTION_EMOJI,SEE_COMMENT,REPORT_COMMENT,ADD_COMMENT,FILTER,
            PIN_POST,

            POST, NAV, FILTER_GLOBAL, FILTER_EVENT, FILTER_JOB_POSTING,
            FILTER_ANNOUNCEMENT, FILTER_DISCUSSION, List, ChangeCategory, CreatePost, SearchPost, FilterPost, Mypage, PostHome, IssueDetail, PostDetail, Activity, Resolve, PBInfo
        }

        enum class SubAction{
            CONFIRM,CANCEL,REMOVE,SAVE,PIN_POST, EDIT_POST,DELETE_POST,NEWEST,OLDEST,ME,GLOBAL,REPORT_CONFIRM,BACK, FavoritePB, TabCategory, CreatePost, AddStatusCR, PostImport, PostSave, AddVideoCR, CameraCR, AddPhotoCR, AddDocuCR, AddTagCR, SearchPost, GetResult, TitleSearch, ContentSearch, CreatorSearch, NumbSearch, LocaSearch, TabPBFilter, TabPBMy, BookmarkMy, ShowDetail, HomeEmoji, HomeCMT, BookmarkH, TurnViewList, TurnViewFeed, TabBasic, TabPending, TabResolved, TabAllPost, TabPBName, TabPBNotice, PendingDetail, ResolvedDetail, PCategoryPost, RCategoryPost, DetailEmoji, DetailCMT, AddCMT, Translate, TransEN, CloseTrans, AddStatusD, ChangeCategory, ChangeContent, AddNotice, DeleteNotice, PlayVideo, ViewImg, DownImg, DownImgThis, DownImgAll, DownDocu, DownDocuAll, BookmarkD, TabTitleActive, TabMoreActive, CMTtInput, GoHistoryA, ResolvePost, AddVideoR, CameraR, AddPhotoR, AddDocuR, AddTagR,
        }
    }

    object BoardTracker {
        /**
         * All BoardTracker methods send under App_Click_PB, while the debug text labels them
         * AppClickPB.
         */
        fun trackAction(action: Board.Action) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                }
                sendEvent("App_Click_PB", bundle)
            } else {
                showDebugMessage("AppClickPB : $action")
            }
        }

        /**
         * A null subAction omits the key and drops the "/ ..." part from the debug line.
         */
        fun trackSubAction(action: Board.Action, subAction: Board.SubAction?) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_PB", bundle)
            } else {
                subAction?.let { showDebugMessage("AppClickPB : $action / $subAction") }
                    ?: showDebugMessage("AppClickPB : $action")
            }
        }

        //to track additional data
        fun trackData(action: Board.Action, data: String?) {
            // Unlike SendInviteTracker.trackData, the free string goes under its own Data key and
            // no SubAction is set; for example, trackData(SearchPost, "abc") gives
            // Action="SearchPost" and Data="abc".
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    data?.let { sub -> putString("Data", sub) }
                }
                sendEvent("App_Click_PB", bundle)
            } else {
                data?.let { showDebugMessage("AppClickPB : $action / $data") }
                    ?: showDebugMessage("AppClickPB : $action")
            }
        }
    }

    object Invite {
        enum class Action {
            SEND, CANCEL, MemberM, MemberD
        }
    }

    object InviteTracker {
        /**
         * Reports the Action alone under App_Click_Invite.
         */
        fun track(action: Invite.Action) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                }
                sendEvent("App_Click_Invite", bundle)
            } else {
                showDebugMessage("AppClickInvite : $action")
            }
        }
    }

    object Place {
        enum class Action {
            SORT, GLOBAL_WORK_LOCATION, EMPLOYEE_LOCATION, ADD_LOCATION, Button_Map, Button_List, Icon_Favorite, Icon_ClearFavo, Button_FavoPlace, Icon_FindMyLoca, SearchBar
        }

        enum class SubAction {
            CONFIRM, CANCEL, List, Map
        }
    }

    object PlaceTracker {
        // Free-form action label; debug output is skipped when the label is null
        fun trackLabel(action: String?, subAction: Place.SubAction?) {
            // When tracking is on, the label is put in even if null: Bundle.putString stores a
            // null value under Action rather than leaving the key out, whereas a null subAction
            // leaves its key out.
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_PlaceL", bundle)
            } else if (action != null) {
                subAction?.let { showDebugMessage("App_Click_PlaceL : $action / $subAction") }
                    ?: showDebugMessage("App_Click_PlaceL : $action")
            }
        }

        /**
         * Sends under the same App_Click_PlaceL event as trackLabel, but with Action taken from
         * the enum name.
         */
        fun trackAction(action: Place.Action) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                }
                sendEvent("App_Click_PlaceL", bundle)
            } else {
                showDebugMessage("App_Click_PlaceL : $action")
            }
        }

        /**
         * A null subAction omits the key, so the event matches what trackAction sends for the same
         * action.
         */
        fun trackSubAction(action: Place.Action, subAction: Place.SubAction?) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    subAction?.let { sub -> putString("SubAction", sub.name) }
                }
                sendEvent("App_Click_PlaceL", bundle)
            } else {
                subAction?.let { showDebugMessage("App_Click_PlaceL : $action / $subAction") }
                    ?: showDebugMessage("App_Click_PlaceL : $action")
            }
        }
    }

    object AddMem {
        /**
         * Holds the same string that AddMemTracker.track sends, so passing AddMem.eventName to
         * ToggleEventTracker.track files popup choices under the AddMem event.
         */
        val eventName: String = "App_Click_AddMem"

        enum class Action {
            DWSchedule
        }

        enum class SubAction {
            Help,
            Unfold,
            Add,
            Edit,
            Delete,
            PPConfirm,
            PPCancel
        }
    }

    object AddMemTracker {
        fun track(action: AddMem.Action, subAction: AddMem.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_AddMem", bundle)
            } else {
                showDebugMessage("AppClickAddMem : $action / $subAction")
            }
        }
    }

    object MemInfo {
        /**
         * Holds the same string that MemInfoTracker.track sends, which makes it suitable as the
         * eventName argument of ToggleEventTracker.track.
         */
        val eventName: String = "App_Click_MemInfo"

        enum class Action {
            DWSchedule
        }

        enum class SubAction {
            Help,
            Unfold,
            Add,
            Edit,
            Delete,
            PPConfirm,
            PPCancel
        }
    }

    object MemInfoTracker {
        /**
         * Both values are required; the constant names match those in AddMem, so the Action and
         * SubAction strings look the same as those AddMemTracker sends.
         */
        fun track(action: MemInfo.Action, subAction: MemInfo.SubAction) {
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                sendEvent("App_Click_MemInfo", bundle)
            } else {
                showDebugMessage("AppClickMemInfo : $action / $subAction")
            }
        }
    }

    // Reports the confirm/cancel choice of the DW schedule popup under the given event name
    object ToggleEventTracker {
        fun track(eventName: String, confirmed: Boolean) {
            // The AddMem enums are used whatever eventName is given. With MemInfo's event name
            // this still yields the same text, because MemInfo declares identically named
            // constants. confirmed=true sends Action="DWSchedule" and SubAction="PPConfirm", and
            // false sends "PPCancel".
            val action = AddMem.Action.DWSchedule
            val subAction = if (confirmed) {
                AddMem.SubAction.PPConfirm
            } else {
                AddMem.SubAction.PPCancel
            }
            if (!isTrackingDisabled()) {
                val bundle = buildUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                }
                // eventName is passed through unchanged, so the caller decides which event
                // receives this bundle.
                sendEvent(eventName, bundle)
            } else {
                // The debug line starts with the event name itself, for example "App_Click_AddMem
                // : DWSchedule / PPCancel".
                showDebugMessage("$eventName : $action / $subAction")
            }
        }
    }
}
