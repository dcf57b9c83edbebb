package util

/**
 * Has no state or members of its own. The nested classes are not inner, so their enums are reached
 * as Analysis.Att.Action without creating an Analysis or Att instance.
 */
class Analysis {
    /**
     * Each screen class groups its own enums. The same constant name can appear in several enums,
     * like Edit here in both SubAction and Button, and each one is still a separate type.
     */
    class Att {
        enum class Action {
            FaceRec, AttendD
        }

        /**
         * In any Kotlin enum, ordinal and compareTo follow declaration order. Inserting or
         * reordering constants shifts those values, while name stays the same. Appending at the
         * end keeps existing ordinals.
         */
        enum class SubAction {
            Edit, Help, ChangeDate, Schedule, Overwork, Profile, MapExp, MapCont,
            HistoryEarlyD, HistoryLateD, HistoryIcon, ChangeD, Create, DeleteAll, Request
        }

        enum class Popup {
            Alert
        }

        enum class Button {
            Edit, Delete
        }
    }

    class AttCreate {
        enum class Action {
            AttC
        }

        /**
         * Underscores are part of the constant names, so Tap_Create's name is exactly that text.
         * Renaming a constant changes what name and valueOf produce for it.
         */
        enum class SubAction {
            CreateEX, Tap_Create, Tap_Attend, Tap_Move, Tap_Away, Save, Cancel
        }

        enum class CheckBox {
            PunchIn, PunchOut, Move, Arrive, Away, Return
        }

        /**
         * Save and Cancel also exist in SubAction. Popup.Save and SubAction.Save are distinct
         * values and never compare equal.
         */
        enum class Popup {
            OKbutton, Save, Cancel
        }

        enum class Error {
            Doubled, Popup
        }
    }

    class AttEdit {
        enum class Action {
            AttE
        }

        enum class SubAction {
            Save, Cancel, Request, PunchOut
        }

        enum class Popup {
            Save, Cancel, Pending, Closure
        }

        enum class Error {
            Doubled
        }
    }

    class Board {
        enum class Action {
            List, ChangeCategory, CreatePost, SearchPost, FilterPost, Mypage, PostHome,
            IssueDetail, PostDetail, Activity, Resolve, PBInfo
        }

        enum class SubAction {
            /**
             * This list is long, so keep each name unique within it. A duplicate constant in one
             * enum does not compile.
             */
            FavoritePB, TabCategory, CreatePost, AddStatusCR, PostImport, PostSave, AddVideoCR, CameraCR, AddPhotoCR, AddDocuCR, AddTagCR, SearchPost,
            GetResult, TitleSearch, ContentSearch, CreatorSearch, NumbSearch, LocaSearch, TabPBFilter, TabPBMy, BookmarkMy, ShowDetail, HomeEmoji,
            HomeCMT, BookmarkH, TurnViewList, TurnViewFeed, TabBasic, TabPending, TabResolved, TabAllPost, TabPBName, TabPBNotice, PendingDetail,
            ResolvedDetail, PCategoryPost, RCategoryPost, DetailEmoji, DetailCMT, AddCMT, Translate, TransEN, CloseTrans, AddStatusD, ChangeCategory,
            ChangeContent, AddNotice, DeleteNotice, PlayVideo, ViewImg, DownImg, DownImgThis, DownImgAll, DownDocu, DownDocuAll, BookmarkD,
            TabTitleActive, TabMoreActive, CMTtInput, GoHistoryA, ResolvePost, AddVideoR, CameraR, AddPhotoR, AddDocuR, AddTagR, CopyTKTNum,
            ViewRecipients, CopyLink, AddReply, AddReplyD, AddMention
        }
    }

    class DashboLink {
        enum class Action {
            Setting, LGR, FR, Expense, NoticeSurvey, Group, CompanyS, BulkMember, BulkSpace, AddPBPhoto
        }
    }

    class DocViewer {
        enum class Action {
            DownloadDoc
        }
    }

    class ESchedule {
        enum class Action {
            DWSchedule
        }

        enum class SubAction {
            MoreMenu, Help, Add, PPSaveConfirm
        }
    }

    class Edoc {
        enum class Action {
            Tab, Sorting, SearchDoc, ViewHistory, DocThumb, ViewDoc, ChangeDF, RecallAllDoc, DeleteAllDoc, EditCC, TplThumb, ViewNotice,
            ViewCC, SendAllPush, SearchReceiver, ApplyFilter, BulkViewDoc, SendPush, RecallDoc, DeleteDoc, BulkViewHistory
        }

        enum class SubAction {
            Received, CC, All, DocTitle, Receiver, Sender, Incomplete, Complete, ConfirmOK, ConfirmCancel, Error, GroupnJob,
            Leader, Employee, None, Read, NotRead, SendOnly
        }

        /**
         * Oldest comes before Latest, so Oldest.ordinal is 0 and Oldest < Latest under natural
         * enum ordering.
         */
        enum class Data {
            Oldest, Latest
        }
    }

    class Face {
        enum class Action {
            Rec, Auth
        }

        enum class SubAction {
            NoFace, DiffFace, ManyFace, SmallFace, ReReg, NotReReg
        }
    }

    class GPSError {
        enum class Action {
            GPSError
        }

        enum class SubAction {
            Tap_DiffLoca, Tap_NoWorkplaceTemp, Tap_NoWorkplace, MapRefresh, CorrectLoca, IncorrectLoca, Map_Workplace, Tap_HelpPage,
            Tap_Help
        }
    }

    class Group {
        enum class Action {
            List, Edit, Move, Add
        }

        enum class SubAction {
            Select, Edit, Search, EditName, Move, Save, Delete, Add
        }
    }

    class Help {
        enum class Action {
            IntroAttendance, IntroSchedule,
            IntroAttendanceCutoff, IntroJourneyPlan, IntroLocationCheck,
            IntroTodo, IntroNoticeSurvey, IntroReport, IntroPostingBoard,
            IntroChat, IntroAIChatbot, IntroEdocuments,
            Attendance, Schedule
        }

        /**
         * Attendance and Schedule also appear in Help.Action. Code that takes one of these types
         * will not accept the other.
         */
        enum class SubAction {
            Feature,
            Attendance, Schedule, Todo, NoticeSurvey, Report, PostingBoard, Edocuments,
            AttendanceAuthGPS, AttendanceAuthQR, FaceVerification,
            /**
             * The double space does not affect the declared constants.
             */
            ScheduledAsWork, PunchAnyPlaces, Away, Move,  AutomaticPunchOut, AuthorityViewAttendance, RequestAttendanceRecordChange,
            EditAttendanceRecords, AttendanceNotification,
            SelfScheduleRequest, EditScheduleRecords, PermissionToEditTemplates, AuthorityViewSchedule,
            OvertimeManagement
        }
    }

    class Home {
        enum class Action {
            /**
             * Lower-case constants like toLeader are legal, and name returns them exactly as
             * written.
             */
            toLeader, toStaff, EditHome, Chat, Noti, Banner, PunchIn, PunchOut, Away, Return, MovePl, TodayTask
        }
    }

    class Invite {
        enum class Action {
            MemberM, MemberD
        }
    }

    class LeaderAppr {
        enum class Action {
            Schedule, Vac, AnnLeavPromo, Overtime, Place, Attendance
        }

        enum class SubAction {
            BulkApprove, BulkReject, Approve, PunchOut
        }

        enum class Button {
            Approve, Reject, Help, Cancel, Save
        }

        enum class Popup {
            Alert, Complete, Validation, Closure
        }
    }

    class LeaderHome {
        enum class Action {
            Header, FreeTrial, Home_Banner, Approval, TodaySched, TodayAtt, Todo, NnS, Report, PB, TargetM, Sales, Place, Member, Edit, Switch
        }

        enum class SubAction {
            /**
             * N and S are single-letter constants, so valueOf needs exactly "N" or "S".
             */
            Chat, Noti, Enter, NewShopler, Close, ScheduleD, More, Att, Help, Header, N, S, Main, Product, toStaff, Feature
        }
    }

    class LocationVerifiation {
        enum class Action {
            Banner, Report
        }

        enum class SubAction {
            Report, TimeOver, Complete, Refuse, RefuseComplete
        }
    }

    class MemberD {
        enum class Action {
            DWSchedule
        }

        enum class SubAction {
            Edit, PPHelp, PPMemList, PPAdd, PPSaveConfirm
        }
    }

    class Menu {
        enum class Action {
            Setting, Profile, Place, Feature, Extra, PFPShortcut
        }

        enum class SubAction {
            MyPlace, TemPlace, RW, ChatAdmin, Help
        }

        /**
         * The entries of values follow this declaration order. Anything that iterates
         * Feature.entries or values() sees them in this sequence.
         */
        enum class Feature {
            MyAtt, Vac, FR, Sales, Price, Inventory, MyT, Expense, RW, Website, PunchIn, PunchOut, Away, MovePl, TodayTask, Report,
            JourneyPlan, StoreCollect, Incomplete, Setting, Att, Schedule1Dep, Schedule, ScheduleS, Overtime, Display, TargetM,
            Approval, Group, PlaceM, Photo, Doc, PnF, ChatAdmin, Help, StaffMode, Pending, TodaySched, TodayAttend, Todo, NnS, Notification,
            Survey, Target, Chat, Place, Member, Menu, FreeTrial, EDocument
        }
    }

    class MyAtt {
        enum class Action {
            Request, Email, Period, Month, Week, DetailOpen, DetailClose, DetailSelect, Attendance, Unnormal, Schedule
        }
    }
}
