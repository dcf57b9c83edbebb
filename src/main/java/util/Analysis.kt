/*
 * Sends the app's click and screen events either to Firebase Analytics or to a debug log,
 * depending on one global switch. A tracker call first reads isAnalyticsEnabled. When that returns
 * false, the tracker gets a fresh user bundle from buidUserBundle, adds enum names or caller
 * strings as parameters, and hands the bundle to sendFirebaseEvent. Otherwise it formats a
 * one-line text for logDebugMessage. Most trackers have a sibling object that holds the event name
 * and the enums of allowed values. All trackers share the singleton's Firebase instance, two flags
 * and listener, which the app sets through the setters. Until setFirebaseAnalytics receives an
 * instance, Firebase-bound events are dropped without any error.
 */
package util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import me.obteno.core.config.user.UserConfig
import unnamed.ShopLogger

/**
 * Process-wide singleton. Its private fields are plain vars with no synchronization, so every
 * tracker reads whatever value a setter last wrote. Nested objects can call sendFirebaseEvent and
 * logDebugMessage even though those are private, because Kotlin lets nested declarations use the
 * enclosing object's private members. Enum constant names become the reported parameter values
 * throughout, so renaming a constant changes the text that lands in analytics data.
 */
object Analysis {
    /**
     * Starts null and is filled only by setFirebaseAnalytics. While it is null, the safe call in
     * sendFirebaseEvent skips logEvent, so Firebase-bound events are lost without an exception or
     * log line. Passing null to the setter later stops sending the same way.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    // When set, events only go to the debug log instead of Firebase
    private var analyticsEnabled = false
    /**
     * Gates only the listener call in logDebugMessage. The ShopLogger debug line is written
     * whether this flag is true or false. Defaults to false.
     */
    private var debugMode = false
    /**
     * Holds at most one listener. setLogListener replaces any earlier one, and passing null
     * removes it. The listener gets the formatted debug text only, never the bundle.
     */
    private var logListener : ((String) -> Unit)? = null

    /**
     * Builds a new Bundle on every call, so parameters that a tracker adds through apply never
     * carry over into another event. The three user keys are present only when UserConfig.userId
     * is non-null. A null clientId or clientName is written as an empty string rather than left
     * out, so with a user id all three keys appear together.
     */
    fun buidUserBundle() : Bundle{
        // Reading userId once into a local lets the null check smart-cast it for putString and
        // keeps both uses on the same value.
        val id = UserConfig.userId
        return if(id != null){
            Bundle().apply {
                putString("user_id", id)
                putString("client_id", UserConfig.clientId ?: "")
                putString("client_name", UserConfig.clientName ?: "")
            }
        }else{
            // With no user id the event is still sent; it just carries only the tracker's own
            // parameters.
            Bundle()
        }
    }

    /**
     * The flag is inverted relative to its name: trackers and logScreenView reach Firebase only
     * when this returns false, and take the debug path when it returns true.
     */
    fun isAnalyticsEnabled() : Boolean = analyticsEnabled


    /**
     * Every Firebase-bound event in the object passes through here. Only RuntimeException is
     * caught, and it goes to ShopLogger.instance.logException, so a failing logEvent does not
     * propagate into the click handler that called the tracker. Other throwables are not caught.
     */
    private fun sendFirebaseEvent(name : String, bundle: Bundle){
        try {
            firebaseAnalytics?.logEvent(name, bundle)
        }catch (e : RuntimeException){
            ShopLogger.instance.logException(e)
        }
    }

    /**
     * Receives the text every tracker builds on the debug path. The listener, when debugMode is on
     * and a listener is set, runs before the ShopLogger call.
     */
    private fun logDebugMessage(message: String){
        if(debugMode){
            try {
                // A RuntimeException from the listener is caught here, so the ShopLogger line
                // below is still written.
                logListener?.invoke(message)
            }catch (e : RuntimeException){

            }
        }
        // Runs for every message regardless of debugMode, tagged ".Analysis".
        ShopLogger.instance.logTaggedDebug(".Analysis", message)
    }

    /**
     * Each tracker checks the flag at call time, so a change here applies to the very next event.
     * true switches all trackers to debug messages only; false sends them to Firebase.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        analyticsEnabled = enabled
    }

    /**
     * Affects only whether logListener is invoked. ShopLogger debug output continues either way.
     */
    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    /**
     * Accepts null, which makes later Firebase-bound events no-ops. Events logged before the first
     * non-null value are not queued or replayed.
     */
    fun setFirebaseAnalytics(analytics: FirebaseAnalytics?) {
        firebaseAnalytics = analytics
    }

    /**
     * Replaces the single stored listener; null clears it. The listener is called only while
     * debugMode is true.
     */
    fun setLogListener(listener: ((String) -> Unit)?) {
        logListener = listener
    }

    /**
     * Uses the literal event name "App_Click_Invite", since Invite has no eventName field. For
     * example, Invite.Action.MemberM produces the Action parameter "MemberM".
     */
    object InviteTracker {
        fun log(action: Invite.Action) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_Invite", buidUserBundle().apply {
                    putString("Action", action.name)
                })
            } else {
                logDebugMessage("AppClickInvite : $action")
            }
        }
    }

    /**
     * The constant names are the exact Action strings sent by InviteTracker.
     */
    object Invite {
        enum class Action {
            Invite, MemberM, MemberD
        }
    }

    /**
     * Both parameters are required and are always written, as "Action" and "SubAction".
     */
    object AddMemTracker {
        fun log(action: AddMem.Action, subAction: AddMem.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(AddMem.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickAddMem : $action / $subAction")
            }
        }
    }

    /**
     * Holds the event name that AddMemTracker sends under. DwSchedulePopupTracker reuses this
     * object's enums but takes its event name from the caller.
     */
    object AddMem {
        val eventName = "App_Click_AddMem"

        enum class Action {
            DWSchedule
        }

        /**
         * DwSchedulePopupTracker picks between PPConfirm and PPCancel from its boolean argument.
         * AddMemTracker callers may pass any constant.
         */
        enum class SubAction {
            Help, // 도움말
            Unfold, // 펼침
            Add, // 추가
            Edit, // 수정
            Delete, // 삭제
            PPConfirm, // PP 확인
            PPCancel // PP 취소
        }
    }

    /**
     * The caller chooses the event name, so the same DWSchedule popup result can be reported under
     * different events. For example, log("App_Click_AddMem", true) sends Action "DWSchedule" and
     * SubAction "PPConfirm". The debug text starts with the event name as given, not with a
     * camel-cased form.
     */
    object DwSchedulePopupTracker {
        fun log(eventName: String, confirmed: Boolean) {
            val action = AddMem.Action.DWSchedule
            // true maps to PPConfirm and false to PPCancel. No other sub-action can come out of
            // this tracker.
            val subAction = if (confirmed) AddMem.SubAction.PPConfirm else AddMem.SubAction.PPCancel
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("$eventName : $action / $subAction")
            }
        }
    }

    /**
     * All four methods send under AttCreate.eventName with Action "AttC". They differ only in the
     * third key: none, "Error", "Popup" or "CheckBox". The Firebase path writes the
     * AttCreate.action string, while the debug path prints the AttCreate.Action.AttC enum, and
     * both read "AttC".
     */
    object AttCreateTracker {
        fun log(subAction: AttCreate.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(AttCreate.eventName, buidUserBundle().apply {
                    putString("Action", AttCreate.action)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickAttC : ${AttCreate.Action.AttC} / $subAction")
            }
        }

        /**
         * Adds the Error enum's name under the key "Error" next to Action and SubAction.
         */
        fun logWithError(subAction: AttCreate.SubAction, error: AttCreate.Error) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(AttCreate.eventName, buidUserBundle().apply {
                    putString("Action", AttCreate.action)
                    putString("SubAction", subAction.name)
                    putString("Error", error.name)
                })
            } else {
                logDebugMessage("AppClickAttC : ${AttCreate.Action.AttC} / $subAction / $error")
            }
        }

        /**
         * Adds the Popup enum's name under the key "Popup". The debug text ends with the popup
         * name.
         */
        fun logWithPopup(subAction: AttCreate.SubAction, popup: AttCreate.Popup) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(AttCreate.eventName, buidUserBundle().apply {
                    putString("Action", AttCreate.action)
                    putString("SubAction", subAction.name)
                    putString("Popup", popup.name)
                })
            }else{
                logDebugMessage("AppClickAttC : ${AttCreate.Action.AttC} / $subAction / $popup")

            }
        }

        /**
         * Adds the CheckBox enum's name under the key "CheckBox".
         */
        fun logWithCheckBox(subAction: AttCreate.SubAction, checkBox: AttCreate.CheckBox) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(AttCreate.eventName, buidUserBundle().apply {
                    putString("Action", AttCreate.action)
                    putString("SubAction", subAction.name)
                    putString("CheckBox", checkBox.name)
                })
            }else{
                logDebugMessage("AppClickAttC : ${AttCreate.Action.AttC} / $subAction / $checkBox")
            }
        }

    }

    /**
     * The action string and the Action.AttC constant must keep the same text, or the Firebase and
     * debug paths of AttCreateTracker will report different actions.
     */
    object AttCreate {
        val eventName = "App_Click_AttC"
        val action = "AttC"

        enum class Action {
            AttC
        }

        /**
         * Each constant name is sent verbatim as SubAction, including underscores such as
         * Tap_Create.
         */
        enum class SubAction {
            SchDrop, // 이동
            Task, // 임무
            Location, // 근무지
            Memo, // 메모
            Timer, // 시간+,-
            Unit, // 단위
            AdjustTime, // 시간 조정
            Submit, // 적용
            TimeInput, //시간 입력
            SetAsDefault, //근무기본값 설정
            CreateSchedule, //계획 등록
            Type, // 유형
            Assign, // 배정요청
            Withdraw, // 철회
            AgainAssign, // 재배정 요청
            RejectReason, // 거절사유 확인
            DeniedReason, // 거부사유 확인
            Reapply, // 재신청
            EditDwType, //근무유형 변경
            ConfirmDrop, //이동 확정
            ConfirmPayPeriod, //정산주기 확정
            CancelDrop, // 이동 취소
            Data, // 입력
            BulkAssign, // 일괄 배정 요청
            EditPayPeriod, // 정산주기 변경
            EditDrop, // 이동 변경
            DeleteDrop, // 이동 삭제
            AddDuringAssign, // 추가 배정 요청
            Recommend, //추천 근무 선택
            RequestRecommend, // 추천 근무 신청
            ReassignRecommend, // 추천 근무 정정
            CreateRecommend, // 추천 근무 계획 등록
            WithdrawRecommend, //추천근무 철회
            JoinIncomplete, CreateEX, Tap_Create, Tap_Attend, Tap_Move, Tap_Away, Save, Cancel, // 조인트 기본 인원 미달
        }

        /**
         * Values reach analytics only through AttCreateTracker.logWithError, under the key
         * "Error".
         */
        enum class Error {
            Type, // 유형
            Duplication, // 중복
            Drop, // 이동
            Other, // 기타
            RejectReason, // 거절 사유
            DeniedReason, // 거부 사유
            NoData, Doubled, Popup // 데이터 없음
        }

        /**
         * Values reach analytics only through AttCreateTracker.logWithPopup, under the key
         * "Popup".
         */
        enum class Popup {
            EmpNumBelow, //기본 인원 미달
            JobAndDwMatch, // 직무 배정 오류
            RepDwMatch, // 대표 근무 오류
            RenewPayPeriod, // 정산 주기 기준일 변경
            SelfShiftDate, // 스케줄 기준일 변경
            SelfShiftTimeChange, // 스케줄 시간 변경
            SelfShiftTimeSharing, // 스케줄 시간 분담
            AttBlock, // 근태 관리 중단
            FillVacant, // 결원 보충
            JoinBelow, // 조인트 기본 인원 미달
            AttCreate, // 근태 등록
            JointWorkerOccupy, // 조인트 요청 인원 마감
            WrongMappingInfo, // 근태 오류
            TimeIntersect, OKbutton, Save, Cancel, // 시간 겹침
        }

        /**
         * Values reach analytics only through AttCreateTracker.logWithCheckBox, under the key
         * "CheckBox".
         */
        enum class CheckBox {
            AttC, // 근태 등록
            Recommend, PunchIn, PunchOut, Move, Arrive, Away, Return, // 추천 근무 신청
        }
    }

    /**
     * AttEdit has no eventName field, so each method carries its own literal. logWithError and
     * logWithPopup send under "App_Click_AttC", and log sends under "App_Click_AttE". All three
     * write the literal Action "AttE", which is the same text as AttEdit.Action.AttE.
     */
    object AttEditTracker {
        fun logWithError(subAction: AttEdit.SubAction, error: AttEdit.Error) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_AttC", buidUserBundle().apply {
                    putString("Action", "AttE")
                    putString("SubAction", subAction.name)
                    putString("Error", error.name)
                })
            } else {
                // The debug text prints the enum AttEdit.Action.AttE, while the Firebase path
                // above uses the literal string.
                logDebugMessage("AppClickAttE : ${AttEdit.Action.AttE} / $subAction / $error")
            }
        }

        fun log(subAction: AttEdit.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_AttE", buidUserBundle().apply {
                    putString("Action", "AttE")
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickAttC : ${AttEdit.Action.AttE} / $subAction")
            }
        }

        fun logWithPopup(subAction: AttEdit.SubAction, popup: AttEdit.Popup) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_AttC", buidUserBundle().apply {
                    putString("Action", "AttE")
                    putString("SubAction", subAction.name)
                    putString("Popup", popup.name)
                })
            } else {
                logDebugMessage("AppClickAttE : ${AttEdit.Action.AttE} / $subAction / $popup")
            }
        }
    }

    /**
     * Supplies only value enums. The event names and the Action text live as literals inside
     * AttEditTracker.
     */
    object AttEdit {
        enum class Action {
            AttE
        }

        enum class SubAction { Save, Cancel, Request, PunchOut }

        enum class Error { Doubled }

        enum class Popup { Save, Cancel, Pending, Closure }
    }

    /**
     * All three methods send under Att.eventName with required Action and SubAction. logWithButton
     * adds "Button" and logWithPopup adds "Popup".
     */
    object AttTracker {
        fun log(action: Att.Action, subAction: Att.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Att.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickAtt : $action / $subAction")
            }
        }

        fun logWithButton(action: Att.Action, subAction: Att.SubAction, button: Att.Button) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Att.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                    putString("Button", button.name)
                })
            } else {
                logDebugMessage("AppClickAtt : $action / $subAction / $button")
            }
        }

        fun logWithPopup(action: Att.Action, subAction: Att.SubAction, popup: Att.Popup) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Att.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                    putString("Popup", popup.name)
                })
            } else {
                logDebugMessage("AppClickAtt : $action / $subAction / $popup")
            }
        }
    }

    /**
     * The Action, SubAction, Button and Popup names are sent as-is by AttTracker.
     */
    object Att {
        val eventName = "App_Click_Att"

        enum class Action {
            Att, // 근태
            Drop, // 이동
            Select, // 선택
            FilterWork, // 필터 작업
            AllSelect, // 전체 선택
            Assign, // 배정
            Recommend, // 추천
            RecommendStatus, // 추천 현황
            Reject, // 거절
            Withdraw, // 철회
            Approve, // 승인
            Reimburse, // 환급금
            Reassign, // 재배정 요청
            LicenseContract, FaceRec, AttendD, // 면허계약서
        }

        enum class SubAction {
            CreateAtt, // 근태 등록
            Search, // 검색
            AttProcess, // 근태 처리중
            AttApprProcess, // 근태 승인 처리중
            SettleProcess, // 정산 처리중
            Invoice, // 명세서
            AllReject, // 모두 거절
            OneReject, // 개별 거절
            AllWithdraw, // 모두 철회
            MissingRep, // 미배정자 표시
            Assign, // 배정
            IncreaseRest, // 휴게 시간 부여
            RefundAction, // 환급금 처리
            RefundCheckBox, // 환급금 처리 확인 체크박스
            BulkAssign, // 일괄 배정 요청
            DwApr, // 근무별 승인
            TypeChange, // 유형 변경
            ApplyPayPeriod, // 정산주기 적용
            DeleteDrop, // 이동 삭제
            EditDrop, // 이동 수정
            OneSelect, // 개별 선택
            FilterApply, // 필터 적용
            ViewDetail, // 상세보기
            CancelWithdraw, // 철회 취소
            AddDuringAssign, // 추가 배정 요청
            Recommend, // 추천 근무 선택
            DeclareRecommendAttY, // 출근 선언
            DeclareRecommendAttN, // 미출근 선언
            RequestRecommend, // 추천 근무 신청
            SubmitAttCheckRecommend, // 근태 등록 시 아이콘 선택
            SubmitWithoutAttCheckRecommend, // 근태 등록 시 아이콘 미선택
            ReassignRecommend, // 추천 근무 정정
            WithdrawRecommend, // 추천 근무 취소
            CreateScheduleRecommend, // 추천 근무 계획 등록
            SubmitAttCheckCancelRecommend, // 근태 등록 시-추천근무신청/취소
            LicenseContractStatus, // 계약서 현황
            Approve, // 면허계약서 승인
            SelectCheckBox, // 업체확인용 체크박스
            AllSelectCheckBox, // 업체확인용 전체 선택
            Submit, // 업체확인용 확인
            Remind, // 재요청
            Reissue, // 면허계약서 재발행
            DeclareRecommend, Edit, Help, ChangeDate, Schedule, Overwork, Profile, MapExp, MapCont, HistoryEarlyD, HistoryLateD, HistoryIcon, ChangeD, Create, DeleteAll, Request, // 추천 출근 현황 선언 구분
        }

        enum class Button {
            Approval,
            ButtonApproval, // 면허계약서 전달 완료 페이지
            DirectPayment, // 면허계약서 직접 서명 버튼 클릭
            DropPage, // 이동 등록 후 확인 클릭
            AttCreateSubmit, // 근태 등록 페이지 저장 클릭
            AttErrorConfirmSubmit, // 근태 오류 팝업 확인 버튼 클릭
            AttAlertConfirm, // 근태 작업 시작 또는 인원 변동 알림 페이지 확정 클릭
            EditPayPeriodSubmit, // 페이지 정산 주기 수정 저장 클릭
            OnePayPeriod, // 개별 결원 보충 시 정산주기 변경 확인
            AllPayPeriod, // 개별 결원 보충 시 급여주기 일괄 변경 확인
            OpenBarcodeScanner, // 바코드 스캐너 화면 열기 버튼 클릭
            ConfirmBarcode, // 바코드 스캔 결과 확인 버튼 클릭
            ChangeToTaegong, Edit, Delete // 태공 화면으로 변경
        }

        enum class Popup {
            LocationVerificationFailed,
            EditPayPeriodPopupSubmit, // 팝업 정산주기 수정 창에서 저장 클릭
            BcConfirm, // 바코드 확인
            BcReturn, // 바코드 되돌리기
            BcCloseAndCreateSchedule, // 바코드 스캐너 닫고 계획 등록 클릭
            BcClose, // 바코드 스캐너 닫기
            BcSkipLocationCheck, // 바코드 스캔 후 위치 확인 건너뛰기
            BcKeepScanning, Alert, // 바코드 스캔 후 위치 확인 계속 스캔하기
        }
    }

    /**
     * subAction and pair are optional. The pair is written last, so if its first value matches a
     * key already in the bundle (for example "Action" or "user_id"), Bundle.putString replaces
     * that earlier value. The debug text leaves out the pair.
     */
    object SignUpTracker {
        fun log(action: SignUp.Action, subAction: SignUp.SubAction? = null, pair: Pair<String, String>? = null ) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SignUp.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                    if(pair != null){
                        // The pair's first value becomes the parameter key and its second value
                        // the parameter value. For example, Pair("Method", "Phone") adds Method =
                        // "Phone".
                        putString(pair.first, pair.second)
                    }
                })
            } else {
                // Picks the two-part or one-part text, so a missing subAction never shows up as
                // "null" here.
                if (subAction != null) {
                    logDebugMessage("AppClickSignUp : $action / $subAction")
                } else {
                    logDebugMessage("AppClickSignUp : $action")
                }
            }
        }
    }


    /**
     * The enum names are sent verbatim, including mixed-case ones such as fromAlbum_FO.
     */
    object SignUp {
        val eventName = "App_Click_SignUp"

        enum class Action {
            Agreement, // 동의 및 인증 페이지
            SubmitAgreement, // 동의 및 인증 동의확인
            FillUserInfo, // 추가 정보 입력
            UserInfoSubmit, // 추가정보 입력-확인
            SubmitComplete, // 등록 완료 페이지-알림 페이지로 이동
            SubmitNewComplete, // 신규가입 신청 완료 페이지 - 홈으로 이동
            Existing, // 기존 등록 인력 안내 페이지 - 이전로그인수단 가져오기
            TransferNumber, // 번호 이전
            TransferEmail, // 이메일 이전
            AlarmTransfer, // 알림수신 설정 안내문
            AlertYesOnSignUp, // 회원가입 완료 - 알림 동의
            Welcome,
            Start01,
            Start02,
            Start03,
            Start04,
            Start05,
            SignIn,
            SignUp,
            SignUp_Next,
            SignUp_Confirm,
            CreatCom,
            CreatCom_Confirm,
            TakePhoto,
            SignComplete,
            EmailVerify,
            CreatComplete,
            AddPFP,
            Step01,
            Step02,
            Step03,
            Step04,
            Country
        }

        enum class SubAction {
            SubmitHp, // 본인확인-휴대폰번호
            SubmitName, // 본인확인-성명
            SubmitOtp, // 본인확인-인증번호
            SubmitValidPhone, // 본인확인-없는번호-인증방법
            SubmitConfirmAuthMethod, // 본인확인-인증방법확인
            SubmitSocial, // 간편 가입 수단 확정
            SubmitPickAddress, // 세부 사항 입력-주소 확정
            SubmitCompleteAddAccount, // 주소 등록 완료
            SubmitAlarmNoBtn, // 회원가입 완료 - 알림 동의 버튼에 알림 no 버튼
            SubmitAlarmYesBtn, // 회원가입 완료 - 알림 yes 버튼에 알림 yes 버튼
            SubmitTransfer, // 번호 이전 페이지 - 확인하기
            SubmitNewMode, // 신규 가입 신청 페이지 - 확인하기
            Page1,
            Page2,
            Page3,
            Page4,
            OkButton,
            SubLogin,
            SubSignUp,
            Close,
            NewCom,
            TermAgree,
            PhoneNext,
            MailNext,
            FaceNext,
            NoFace,
            ManyFace,
            SmallFace,
            PFPNext,
            TakePhoto_FO,
            fromAlbum_FO,
            TakePhoto_ANY,
            fromAlbum_ANY,
            SelectIllus_,
            Next,
            Alert,
            SDK,
            Finder,
            OS
        }

    }

    /**
     * A null subAction leaves SubAction out of the bundle. In the debug text, however, Kotlin's
     * string template prints it as "null", e.g. "AppClickSchSet : WGap / null".
     */
    object SchSetTracker {
        fun log(action: SchSet.Action, subAction: SchSet.SubAction? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SchSet.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                logDebugMessage("AppClickSchSet : $action / $subAction")
            }
        }
    }

    /**
     * Its event name uses underscores between all words, App_Click_Sch_Set, unlike the debug
     * prefix AppClickSchSet.
     */
    object SchSet {
        val eventName = "App_Click_Sch_Set"

        enum class Action {
            WGap,
            WGapHelp,
            WGapTemplateViewer,
            RefreshPick,
            WorkPick,
            ROnePick,
            RTwoPick,
            ROffPick,
            ROneRequest,
            RTwoRequest,
            ROffRequest,
            RestPick,
            AvailableRequest,
            OffPick,
            ErrorWithWorkSch,
            Error,
            DayoffSave,
            TemplateSave
        }

        enum class SubAction {
            DateClick, // 계획 달력 날짜 클릭
            Default, //기본 스타일 선택
            My, //나의 스타일 선택
            Undefined, // 미신청 선택
            Submit, // 계획 등록
            Work, // 근무
            Day,
            Template,
            TryAgain, // 다시 서명
            Cancel, // 서명 취소
            Confirmation, // 서명 확정
            Off,
            AutoAdjust,
            DeleteWgap,
            Completed
        }
    }

    /**
     * Three variants share SendInvite.eventName. log sends Action only. logWithData puts a free
     * string under the "SubAction" key, not "Data". logWithSubAction puts an optional enum name
     * there. For example, logWithData(Link, "Copy") sends Action "Link" and SubAction "Copy".
     */
    object SendInviteTracker {
        fun log(action: SendInvite.Action) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SendInvite.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                })
            } else {
                logDebugMessage("AppClickInviteSend : $action")
            }
        }

        /**
         * The data string is written unchecked, so whatever text the caller passes becomes the
         * SubAction value. A null data value leaves the key out and shortens the debug text.
         */
        fun logWithData(action: SendInvite.Action, data: String?) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SendInvite.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (data != null) {
                        putString("SubAction", data)
                    }
                })
            } else {
                if (data != null) {
                    logDebugMessage("AppClickInviteSend : $action / $data")
                } else {
                    logDebugMessage("AppClickInviteSend : $action")
                }
            }
        }

        /**
         * The subAction parameter has no default, so callers must pass null explicitly to send
         * Action alone.
         */
        fun logWithSubAction(
            action: SendInvite.Action,
            subAction: SendInvite.SubAction?
        ) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SendInvite.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                if (subAction != null) {
                    logDebugMessage("AppClickInviteSend : $action / $subAction")
                } else {
                    logDebugMessage("AppClickInviteSend : $action")
                }
            }
        }
    }

    /**
     * SubAction names are the values logWithSubAction writes. logWithData can write any other
     * string under the same key.
     */
    object SendInvite {
        val eventName = "App_Click_SendInvite"

        enum class Action {
            JoinInvite,
            JoinSettle,
            BtnAll,
            BtnStatus,
            BtnMem,
            AddMem,
            UpdMem,
            MemberD,
            Link
        }

        enum class SubAction {

            Not,
            Inv,
            Fail,
            Single,
            Multi,
            Copy,
            Share
        }
    }

    /**
     * The Firebase path takes Action from the GPSError.action string, and the debug text from the
     * GPSError.Action.GPSError enum. Both read "GPSError".
     */
    object GpsErrorTracker {
        fun log(subAction: GPSError.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(GPSError.eventName, buidUserBundle().apply {
                    putString("Action", GPSError.action)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickGPSError : ${GPSError.Action.GPSError} / $subAction")
            }
        }
    }

    /**
     * The action string and the single Action constant must keep the same text for the two paths
     * of GpsErrorTracker to agree.
     */
    object GPSError {
        val eventName = "App_Click_GPSError"
        val action = "GPSError"

        enum class Action {
            GPSError
        }

        enum class SubAction {
            Local,
            Gps, Tap_DiffLoca, Tap_NoWorkplaceTemp, Tap_NoWorkplace, MapRefresh, CorrectLoca, IncorrectLoca, Map_Workplace, Tap_HelpPage, Tap_Help
        }
    }

    /**
     * Sends under the literal "App_Click_Group", since Group has no eventName. subAction has no
     * default, so callers pass null to send Action alone, and the debug text then drops the second
     * part.
     */
    object GroupTracker {
        fun log(action: Group.Action, subAction: Group.SubAction?) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_Group", buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                if (subAction != null) {
                    logDebugMessage("AppClickGroup : $action / $subAction")
                } else {
                    logDebugMessage("AppClickGroup : $action")
                }
            }
        }
    }

    /**
     * The constant names are the Action and SubAction values sent by GroupTracker.
     */
    object Group {
        enum class Action { List, Edit, Move, Add }

        enum class SubAction { Select, Edit, Search, EditName, Move, Save, Delete, Add }
    }

    /**
     * Sends under Face.eventName, which uses "Page" where the other trackers use "Click". The
     * debug prefix follows it as AppPageFace.
     */
    object FaceTracker {
        fun log(action: Face.Action, subAction: Face.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Face.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppPageFace : $action / $subAction")
            }
        }
    }

    /**
     * FaceTracker requires both an Action and a SubAction from these enums.
     */
    object Face {
        val eventName = "App_Page_Face"

        enum class Action {
            FaceRegister, Rec, Auth, // 얼굴등록
        }

        enum class SubAction {
            Load, // 로딩
            Notice, // 안내화면 3번 이상 번열람 시
            Listen, // 1번 이상 STT 재생
            Fail, // 5번 이상 등록 실패
            Submit, // 제출
            Complete, // 완료
            FaceAgain, // 얼굴 다시 등록
            Initial, // 첫페이지 안내
            Terminate, NoFace, DiffFace, ManyFace, SmallFace, ReReg, NotReReg // 앱 강제 종료
        }
    }

    /**
     * Both parameters are required and written as Action and SubAction under Profile.eventName.
     */
    object ProfileTracker {
        fun log(action: Profile.Action, subAction: Profile.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Profile.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickProfile : $action / $subAction")
            }
        }
    }

    /**
     * Several SubAction names repeat constants of SignUp.SubAction and Face.SubAction, but they
     * are separate types. Only the names end up in analytics, so equal names produce equal
     * strings.
     */
    object Profile {
        val eventName = "App_Click_Profile"

        enum class Action {
            Profile,
            Task,
            FindFavTask,
            EditPFP
        }

        enum class SubAction {
            Account, // 계정 정보
            Device, // 기기 관리
            Sound, // 앱 알림음 설정
            Privacy, // 권한 설정
            Voucher, // 쿠폰함
            Voice, // 음성 기록
            Withdrawal, // 회원 탈퇴
            OptIn, //스케줄 배정 알림 동의 설정
            AttApprComplete,
            WillingSet,
            FavTaskChange,
            FavTaskSubmit,
            WaWithdraw,
            ReAssignSubmit,
            TaskConfirmClick,
            ViewPFP,
            StartEditPFP,
            NoFace,
            ManyFace,
            SmallFace,
            DiffFace,
            ReReg,
            NotReReg,
            TakePhoto_FO,
            fromAlbum_FO,
            TakePhoto_ANY,
            fromAlbum_ANY,
            SelectIllus_
        }
    }

    /**
     * Requires both values and sends them under Tab.eventName.
     */
    object TabTracker {
        fun log(action: Tab.Action, subAction: Tab.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Tab.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickTab : $action / $subAction")
            }
        }
    }

    /**
     * Action names which mode's tab bar was used; SubAction names the tab.
     */
    object Tab {
        val eventName = "App_Click_Tab"

        enum class Action {
            Tab,
            Staff,
            Leader,
        }

        enum class SubAction {
            Home, // 홈
            Schedule, // 스케줄
            Att, // 근태
            ToDo, // To Do
            HR, // 인사
            Bb, // 게시판
            Task,
            Approval,
            Menu,
        }
    }

    /**
     * Requires both values and sends them under StaffTask.eventName.
     */
    object StaffTaskTracker {
        fun log(action: StaffTask.Action, subAction: StaffTask.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(StaffTask.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickStaffTask : $action / $subAction")
            }
        }
    }

    /**
     * The many SubAction constants are sent as their plain names, e.g. Price_Wait becomes
     * "Price_Wait".
     */
    object StaffTask {
        val eventName = "App_Click_StaffTask"

        enum class Action {
            Task,
            Header,
            Filter,
            JourneyPlan,
            Todo,
            NnS,
            Report,
            StoreCollect,
            Incomp_Reason
        }

        enum class SubAction {
            Docshare, // 내 서류함
            Landing, // 랜딩페이지
            Viewer, // 문서 열람
            Cover, // 커버 페이지
            Invoice, // 명세서
            NotCnfrm, // 근태확정 필요한 스케줄
            NotAssign, // 미배정 사업장
            NotApprvAtt, // 승인 필요/
            NotApprvDropOneTask, // 임무별 미승인 이동
            NotApprvDropOnePerson, // 사람별 미승인 이동
            NotApprvSchOnePerson, // 근태 승인 필요 스케줄 사람별
            NotApprvSchOneTask, // 임무별 근태 승인 필요 스케줄
            NotIssueRefnd, // 환급금 개별 지급하기
            NotIssueRefndAll, // 환급금 전체 지급하기

            ChangeDate,
            Complete,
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
    }

    /**
     * All four methods send under the literal "App_Click_StaffHome". In log, the pair is written
     * last and replaces any earlier key with the same name. The debug text prints the pair through
     * Pair.toString, such as "(Tab, Home)", and prints "null" for an absent subAction or pair.
     */
    object StaffHomeTracker {
        fun log(action: StaffHome.Action, subAction: StaffHome.SubAction? = null, pair: Pair<String, String>? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_StaffHome", buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                    if (pair != null) {
                        putString(pair.first, pair.second)
                    }
                })
            } else {
                logDebugMessage("AppClickStaffHome : $action / $subAction / $pair")
            }
        }

        /**
         * Reports a tap on a frequent shortcut as Action "Shortcut" with a prefixed feature name.
         */
        fun logFrequentShortcut(menu: StaffHome.Feature) {
            // For example, Feature.Vac gives "Freq_Vac". The prefix is the same text as the name
            // of StaffHome.SubAction.Freq_.
            val menuName = "Freq_" + menu.name
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_StaffHome", buidUserBundle().apply {
                    // The literal matches StaffHome.Action.Shortcut.name, so these events group
                    // with log(Shortcut, ...) calls.
                    putString("Action", "Shortcut")
                    putString("SubAction", menuName)
                })
            } else {
                logDebugMessage("AppClickStaffHome : Shortcut / $menuName")
            }
        }

        fun logRecentShortcut(menu: StaffHome.Feature) {
            // For example, Feature.Vac gives "Rec_Vac", distinguishing recent shortcuts from the
            // "Freq_" ones under the same Action.
            val menuName = "Rec_" + menu.name
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_StaffHome", buidUserBundle().apply {
                    putString("Action", "Shortcut")
                    putString("SubAction", menuName)
                })
            } else {
                logDebugMessage("AppClickStaffHome : Shortcut / $menuName")
            }
        }

        fun logTodayTask(menu: StaffHome.Feature) {
            val menuName = menu.name
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_StaffHome", buidUserBundle().apply {
                    putString("Action", "TodayTask")
                    putString("SubAction", menuName)
                })
            } else {
                logDebugMessage("AppClickStaffHome : TodayTask / $menuName")
            }
        }
    }

    /**
     * Feature constants never travel as their own key. The three shortcut and task methods turn
     * them into SubAction text.
     */
    object StaffHome {
        enum class Action { Header, Shortcut, TodaySched, Att, TodayTask, Switch }

        enum class SubAction { Chat, Noti, Frequent, Recent, Freq_, Rec_, PunchIn, PunchOut, Away, MovePl, Return, Arrive, Place, AttendD, Main, toLeader, DisabledPunchIn, NoShow, QR }

        enum class Feature { Setting, MyAtt, Vac, Overtime, FR, Sales, Price, Display, Inventory, MyT, Expense, ChatAdmin, RW, Website, Help, PunchIn, PunchOut, Away, MovePl, TodayTask, Schedule, Todo, Report, JourneyPlan, StoreCollect, NnS, Incomplete, Menu, EDocument, MemberM, PlaceM }
    }

    /**
     * logWithData always writes a "Data" key taken from Edoc.Data. log writes an optional
     * SubAction and prints "null" in the debug text when it is absent.
     */
    object EdocTracker {

        fun logWithData(action: Edoc.Action, data: Edoc.Data) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Edoc.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("Data", data.name)
                })
            } else {
                logDebugMessage("AppClickEDoc : $action / $data")
            }
        }

        fun log(action: Edoc.Action, subAction: Edoc.SubAction? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Edoc.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                logDebugMessage("AppClickEDoc : $action / $subAction")
            }
        }
    }

    /**
     * Data holds the values logWithData sends, such as Oldest or Latest.
     */
    object Edoc {
        val eventName = "App_Click_EDoc"

        enum class Action {
            PaymentStatement,
            Rejection,
            EmpHopeDoc,
            DailyWorkRecord, Tab, Sorting, SearchDoc, ViewHistory, DocThumb, ViewDoc, ChangeDF, RecallAllDoc, DeleteAllDoc, EditCC, TplThumb, ViewNotice, ViewCC, SendAllPush, SearchReceiver, ApplyFilter, BulkViewDoc, SendPush, RecallDoc, DeleteDoc, BulkViewHistory,
        }

        enum class SubAction {
            FilterPayPeriod, // 정산시즌 필터
            DownloadList, // 내려 받기
            AddDoc, // 바로 문서 추가
            Setting, // 일괄 서명 설정
            Navigation, Received, CC, All, DocTitle, Receiver, Sender, Incomplete, Complete, ConfirmOK, ConfirmCancel, Error, GroupnJob, Leader, Employee, None, Read, NotRead, SendOnly, // 직원 이동

        }

        enum class Data { Done, ToBeDone, Oldest, Latest }
    }

    /**
     * Requires both values and sends them under ESchedule.eventName.
     */
    object EScheduleTracker {
        fun log(action: ESchedule.Action, subAction: ESchedule.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(ESchedule.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickESchedule : $action / $subAction")
            }
        }
    }

    object ESchedule {
        val eventName = "App_Click_ESchedule"

        enum class Action {
            LeaderMode,
            Count, DWSchedule
        }


        enum class SubAction {
            Internal,
            External, MoreMenu, Help, Add, PPSaveConfirm
        }
    }

    /**
     * Sends Action alone under DocViewer.eventName.
     */
    object DocViewerTracker{
        fun log(action: DocViewer.Action) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(DocViewer.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                })
            }else{
                logDebugMessage("AppClickDocViewer : $action")
            }
        }
    }

    object DocViewer {
        val eventName = "App_Click_DocViewer"

        enum class Action {
            Download,
            PrintJobSend, DownloadDoc
        }
    }

    /**
     * log sends Action only. The two other methods add SubAction plus either "Button" or "Popup".
     * Their debug texts join the parts with "/" and no spaces, unlike most trackers.
     */
    object LeaderApprTracker{
        fun log(action: LeaderAppr.Action) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(LeaderAppr.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                })
            }else{
                logDebugMessage("AppClickLeaderAppr : $action")
            }
        }

        fun logWithButton(action: LeaderAppr.Action, subAction: LeaderAppr.SubAction, button: LeaderAppr.Button) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(LeaderAppr.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                    putString("Button", button.name)
                })
            }else{
                logDebugMessage("AppClickLeaderAppr : $action/$subAction/$button")
            }
        }

        fun logWithPopup(action: LeaderAppr.Action, subAction: LeaderAppr.SubAction, popup: LeaderAppr.Popup) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(LeaderAppr.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                    putString("Popup", popup.name)
                })
            }else{
                logDebugMessage("AppClickLeaderAppr : $action/$subAction/$popup")
            }
        }

    }

    /**
     * The names are sent verbatim. The spelling of each constant, e.g. AccpetDetail, is the exact
     * reported string.
     */
    object LeaderAppr {
        val eventName = "App_Click_LeaderAppr"

        enum class Action {
            Leaderappr,
            Shift,
            StartScheduleSession,
            NewSession, Schedule, Vac, AnnLeavPromo, Overtime, Place, Attendance
        }

        enum class SubAction {
            Leave,
            Hr,
            ShOne,
            ShTwo,
            MoveHr,
            LeaveHide,
            ConfirmSchedule,
            SessionTask,
            Multiple,
            SessionPerson,
            AddSessionGroup, BulkApprove, BulkReject, Approve, PunchOut
        }

        enum class Button {
            Withdraw, //철회
            Accept, //수락
            Reject, //거부
            Approve, //승인
            ReservedExternal, //외부 예약
            Share,
            Cancel,
            Complete, Help, Save
        }

        enum class Popup {
            AccpetDetail,
            ReservedExternalDetail,
            DetailInputError,
            StaffScheduleLegacyDetail,
            StaffLeaveLegacyDetail, Alert, Complete, Validation, Closure
        }
    }

    /**
     * Optional subAction and pair. The pair is written last and can replace an existing key. The
     * debug text prints "null" for absent parts and formats the pair as "(first, second)".
     */
    object LeaderHomeTracker{
        fun log(action: LeaderHome.Action, subAction: LeaderHome.SubAction? = null, pair: Pair<String, String>? = null) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(LeaderHome.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if(subAction != null){
                        putString("SubAction", subAction.name)
                    }
                    if(pair != null){
                        putString(pair.first, pair.second)
                    }
                })
            }else{
                logDebugMessage("AppClickLeaderHome : $action / $subAction / $pair")
            }        }
    }

    object LeaderHome {
        /**
         * The only const eventName in the object, so the compiler inlines it where it is used. The
         * other event names are ordinary vals.
         */
        const val eventName = "App_Click_LeaderHome"

        enum class Action {
            Home,
            Expert, Header, FreeTrial, Home_Banner, Approval, TodaySched, TodayAtt, Todo, NnS, Report, PB, TargetM, Sales, Place, Member, Edit, Switch
        }

        enum class SubAction {
            Detail,
            More,
            Shortcut,
            Shift,
            Notice, Chat, Noti, Enter, NewShopler, Close, ScheduleD, Att, Help, Header, N, S, Main, Product, toStaff, Feature
        }
    }

    /**
     * A null subAction is left out of the bundle but printed as "null" in the debug text.
     */
    object MyAttTracker{
        fun log(action: MyAtt.Action, subAction: MyAtt.SubAction? = null) {
            if(!isAnalyticsEnabled()){
                sendFirebaseEvent(MyAtt.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if(subAction != null){
                        putString("SubAction", subAction.name)
                    }
                })
            }else{
                logDebugMessage("AppClickMyAtt : $action / $subAction")
            }
        }
    }

    /**
     * Action and SubAction constant names are sent as-is under MyAtt.eventName.
     */
    object MyAtt {
        val eventName = "App_Click_MyAtt"

        enum class Action {
            MyAtt,
            Statistics,
            Shift,
            Version1,
            Legacy,
            Next,
            Previous,
            Picker, Request, Email, Period, Month, Week, DetailOpen, DetailClose, DetailSelect, Attendance, Unnormal, Schedule,
        }

        enum class SubAction {
            StaffInvoice,
            AddAtt,
            Purple,
            Empty,
            Pink,
            Red,
            Green,
            Orange,
            Yellow,
            LocationVerification,
            Send
        }
    }

    /**
     * Always sends a "Mode" parameter computed from leader. data is optional and goes under
     * "Data". For example, log(Schedule, true) sends Action "Schedule" and Mode "Leader", and
     * prints "AppClickSchCalendar : Schedule" followed by a newline and "Mode : Leader".
     */
    object SchCalendarTracker {
        fun log(action: SchCalendar.Action, leader: Boolean, data: String? = null) {
            // Only two modes exist: true gives "Leader" and false gives "Employee".
            val mode = if (leader) "Leader" else "Employee"
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(SchCalendar.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if(data != null){
                        putString("Data", data)
                    }
                    putString("Mode", mode)
                })
            } else {
                // This is the one tracker whose debug text spans several lines. The Data line is
                // appended only when data is non-null.
                logDebugMessage("AppClickSchCalendar : $action\nMode : $mode${if (data != null) "\nData : $data" else ""}")
            }
        }
    }

    /**
     * Holds only actions. The Mode and Data values come from SchCalendarTracker's other arguments.
     */
    object SchCalendar {
        val eventName = "App_Click_Sch_Calendar"

        enum class Action {
            Schedule,
            PayPeriod,
            PeriodPPLeader,
            PeriodPPStaff,
            PeriodPPLoadLeader,
            PeriodPPLoadStaff,
            More,
            MoreBsMenu,
            MoreBsSchView,
            Period,
            AttView,
            BsAtt,
            BsPreg,
            BsPendSch,
            BsPendLeave,
            BsPendOT,
            Load,
            LoadBsApply,
            CancelEdit,
            ConfirmEdit,
            EditFocus,
            EditBsTempChip,
            EditBsTempChipOv,
            EditBsManualEnter
        }
    }

    /**
     * Sends Action alone. The debug text uses action.name, which for these enums is the same text
     * as the template form.
     */
    object DashboLinkTracker {
        fun log(action: DashboLink.Action) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(DashboLink.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                })
            } else {
                logDebugMessage("AppClickDashboLink : ${action.name}")
            }
        }
    }

    object DashboLink {
        val eventName = "App_Click_DashboLink"

        enum class Action {
            OpenApp, Setting, LGR, FR, Expense, NoticeSurvey, Group, CompanyS, BulkMember, BulkSpace, AddPBPhoto
        }
    }

    /**
     * Requires both values and sends them under MemInfo.eventName.
     */
    object MemInfoTracker {
        fun log(action: MemInfo.Action, subAction: MemInfo.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(MemInfo.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickMemInfo : $action / $subAction")
            }
        }
    }

    /**
     * Its enums repeat the names of AddMem's, so MemInfo and AddMem events carry identical
     * parameter strings and differ only by event name.
     */
    object MemInfo {
        val eventName = "App_Click_MemInfo"

        enum class Action {
            DWSchedule
        }

        enum class SubAction {
            Help, // 도움말
            Unfold, // 펼침
            Add, // 추가
            Edit, // 수정
            Delete, // 삭제
            PPConfirm, // PP 확인
            PPCancel // PP 취소
        }
    }

    /**
     * Sends under the literal "App_Click_MemberD", since MemberD has no eventName field.
     */
    object MemberDTracker {
        fun log(action: MemberD.Action, subAction: MemberD.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("App_Click_MemberD", buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickMemberD : $action / $subAction")
            }
        }
    }

    object MemberD {
        enum class Action { DWSchedule }

        enum class SubAction { Edit, PPHelp, PPMemList, PPAdd, PPSaveConfirm }
    }

    /**
     * Takes the action as a free string, not an enum. client_name is written after
     * buidUserBundle's own value, so when a user id exists, the caller's clientName replaces
     * UserConfig.clientName in the sent bundle.
     */
    object LeaderModeMenuTracker {
        fun log(action: String, clientName: String) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("O1_Leader_Mode_Click_Menu", buidUserBundle().apply {
                    putString("Action", action)
                    putString("client_name", clientName)
                })
            } else {
                logDebugMessage("O1LeaderModeClickMenu : $action / $clientName")
            }
        }
    }

    /**
     * Sends only client_name on top of the user keys, again replacing the UserConfig value when a
     * user id is present.
     */
    object LeaderModeCountTracker {
        fun log(clientName: String) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("O1_Leader_Mode_Count", buidUserBundle().apply {
                    putString("client_name", clientName)
                })
            } else {
                logDebugMessage("O1LeaderModeCount : $clientName")
            }
        }
    }

    /**
     * action defaults to Home.Action.toStaff, but clientName after it has no default. A caller
     * that relies on the default must therefore pass clientName as a named argument. An optional
     * pair is written last and can replace any earlier key.
     */
    object LeaderModeToEmployeeTracker {
        fun log(action: Home.Action = Home.Action.toStaff, clientName: String, pair: Pair<String, String>? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("O1_Leader_Mode_to_Employee_Mode", buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("client_name", clientName)
                    if(pair != null){
                        putString(pair.first, pair.second)
                    }
                })
            } else {
                logDebugMessage("O1LeaderModeToEmployeeMode : $action / $clientName / $pair")
            }
        }
    }

    /**
     * Supplies the action values for LeaderModeToEmployeeTracker. Its toStaff default is the name
     * sent when the caller omits action.
     */
    object Home {
        enum class Action {
            toStaff, toLeader, EditHome, Chat, Noti, Banner, PunchIn, PunchOut, Away, Return, MovePl, TodayTask
        }
    }

    /**
     * Same shape as LeaderModeMenuTracker, with the free-string action and the client_name
     * override, but under the "O2_" event name.
     */
    object LeaderMode2MenuTracker {
        fun log(action: String, clientName: String) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("O2_Leader_Mode_Click_Menu", buidUserBundle().apply {
                    putString("Action", action)
                    putString("client_name", clientName)
                })
            } else {
                logDebugMessage("O2LeaderModeClickMenu : $action / $clientName")
            }
        }
    }

    /**
     * Same shape as LeaderModeCountTracker, but under the "O2_" event name.
     */
    object LeaderMode2CountTracker {
        fun log(clientName: String) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent("O2_Leader_Mode_Count", buidUserBundle().apply {
                    putString("client_name", clientName)
                })
            } else {
                logDebugMessage("O2LeaderModeCount : $clientName")
            }
        }
    }

    /**
     * Both subAction and data are optional and are written only when non-null. The debug text
     * shows action and subAction only, so data is visible only in the Firebase bundle.
     */
    object TodoTracker {
        fun log(action: Todo.Action, subAction: Todo.SubAction? = null, data : String? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Todo.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if(subAction != null){
                        putString("SubAction", subAction.name)
                    }
                    if(data != null){
                        putString("Data", data)
                    }
                })
            } else {
                logDebugMessage("AppClickTodo : $action / $subAction")
            }
        }
    }

    object Todo {
        val eventName = "App_Click_ToDo"

        enum class Action {
            Todo,
            CreateToDo,
            ViewChild,
            EditChild,
            InfoChild,
            ViewParent,
            EditParent,
            EmpTodo,
            UploadError
        }

        enum class SubAction {
            Add,
            Delete,
            Checkbox,
            IconUnit,
            Expand,
            Share,
            IconCategory,
            Status,
            Management,
            Title,
            BasicSet,
            Period,
            Task,
            AnalysisFold,
            AnalysisbyDate,
            AnalysisbyEmployee,
            AnalysisbyWorkplace,
            ResultbyQuestion,
            TaskDetail,
            Save,
            RepeatedTask,
            Case1,
            Case2,
            Case3
        }
    }

    /**
     * log sends an optional SubAction. logFeature sends the literal Action "Feature", the same
     * text as Menu.Action.Feature.name, with the feature name as SubAction, e.g. Feature.Vac sends
     * "Feature" and "Vac".
     */
    object MenuTracker {
        fun log(action: Menu.Action, subAction: Menu.SubAction? = null) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Menu.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                logDebugMessage("AppClickMenu : $action / $subAction")
            }
        }

        fun logFeature(menu: Menu.Feature) {
            val menuName = menu.name
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Menu.eventName, buidUserBundle().apply {
                    putString("Action", "Feature")
                    putString("SubAction", menuName)
                })
            } else {
                logDebugMessage("AppClickMenu : Feature / $menuName")
            }
        }
    }

    /**
     * The SubAction names are the values passed to log. Feature names go out through logFeature.
     */
    object Menu {
        val eventName = "App_Click_Menu"

        enum class Action {
            Feature,
            LeftNavigation,
            B2BLink, Setting, Profile, Place, Extra, PFPShortcut,
        }

        enum class SubAction {
            Home, // 홈 / 인사 스케줄러
            Sch, // 스케줄
            Schedule, // 인사 스케줄러
            Att, // 근태
            MyAtt, // myATT
            RouteTable, // 루트 테이블
            Dv, // 곤여
            InvoiceEmp, // 명세
            InsuPlan, // 보험 계획 관리
            TaxGt, // 택스 게이트
            SalaryApu, // 급여 앱
            TaegongCon, // 태공 대시보드1
            Dashboard, // 태공 대시보드
            WaYoung, // WA/영 대시보드
            Ohya, // 대시보드
            ACG, // ACG 대시보드
            Seo,
            PRO_HR, // PRO HR
            Infbot, // 인프뱃
            EvalReport, // 평가 레포트
            OnboardBarcode,
            OffboardBarcode,
            AadhaarGfg,
            ERoute,
            Bookmark,
            Signature,
            QCODE,
            Wage, MyPlace, TemPlace, RW, ChatAdmin, Help // 급여정보(태공)
        }

        enum class Feature { MyAtt, Vac, FR, Sales, Price, Inventory, MyT, Expense, RW, Website, PunchIn, PunchOut, Away, MovePl, TodayTask, Report, JourneyPlan, StoreCollect, Incomplete, Setting, Att, Schedule1Dep, Schedule, ScheduleS, Overtime, Display, TargetM, Approval, Group, PlaceM, Photo, Doc, PnF, ChatAdmin, Help, StaffMode, Pending, TodaySched, TodayAttend, Todo, NnS, Notification, Survey, Target, Chat, Place, Member, Menu, FreeTrial, EDocument }
    }

    /**
     * Requires both values and sends them under Help.eventName.
     */
    object HelpTracker {
        fun log(action: Help.Action, subAction: Help.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Help.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickHelp : $action / $subAction")
            }
        }
    }

    /**
     * The names are reported verbatim. Actions mostly name help topics, and SubAction names fields
     * or features.
     */
    object Help {
        val eventName = "App_Click_Help"

        enum class Action {
            Help, IntroAttendance, IntroSchedule, IntroAttendanceCutoff, IntroJourneyPlan, IntroLocationCheck, IntroTodo, IntroNoticeSurvey, IntroReport, IntroPostingBoard, IntroChat, IntroAIChatbot, IntroEdocuments, Attendance, Schedule
        }

        enum class SubAction {
            GivenName, // 이름(first)
            LastName, // 성(last)
            Email, // 이메일
            RegisterSsn, // 국민번호
            Alias, // 여권
            Resident, // 국민등록번호
            Bank, // 은행
            Swift, // SWIFT
            Upi, // UPI
            BankAccount, // 계좌번호
            Ifsc, // IFSC
            AadhaarCard, Feature, Attendance, Schedule, Todo, NoticeSurvey, Report, PostingBoard, Edocuments, AttendanceAuthGPS, AttendanceAuthQR, FaceVerification, ScheduledAsWork, PunchAnyPlaces, Away, Move, AutomaticPunchOut, AuthorityViewAttendance, RequestAttendanceRecordChange, EditAttendanceRecords, AttendanceNotification, SelfScheduleRequest, EditScheduleRecords, PermissionToEditTemplates, AuthorityViewSchedule, OvertimeManagement // Aadhaar Card
        }
    }

    /**
     * logWithData converts the Int with toString, so 3 is sent as the string "3". log and
     * logWithPopup write the SubAction name, and logWithPopup adds "Popup". The debug texts use
     * .name, which for these enums is the same text as interpolating the value.
     */
    object OnboardTracker {
        fun logWithData(action: Onboard.Action, data: Int) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Onboard.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("Data", data.toString())
                })
            } else {
                logDebugMessage("AppClickOnboard : ${action.name} / $data")
            }
        }

        fun log(action: Onboard.Action, subAction: Onboard.SubAction) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Onboard.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                })
            } else {
                logDebugMessage("AppClickOnboard : ${action.name} / ${subAction.name}")
            }
        }

        fun logWithPopup(action: Onboard.Action, subAction: Onboard.SubAction, popup: Onboard.Popup) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Onboard.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    putString("SubAction", subAction.name)
                    putString("Popup", popup.name)
                })
            } else {
                logDebugMessage("AppClickOnboard : ${action.name} / ${subAction.name} / ${popup.name}")
            }
        }
    }

    /**
     * The constant names of all three enums are the parameter values OnboardTracker sends.
     */
    object Onboard {
        val eventName = "App_Click_Onboard"

        enum class Action {
            Onboard,
            Landing,
            Step,
            Card,
            Panel,
            Expert,
            Leader_Onboard,
            Emp_Onboard,
            Setting,
            FeatureSelect,
            FeatureSet
        }

        enum class SubAction {
            ShowDetail, // 상세보기
            Dashboard, // 온보딩 대시보드
            Tab,
            Filter,
            Sync,
            Check,
            Navigate,
            DashboLink,
            Appfirst,
            LiteClick,
            LiteSelect,
            StandardClick,
            StandardSelect,
            ProClick,
            ProSelect,
            FeatureSelect
        }

        enum class Popup{
            Previous,
            Submit,
            PreviousOnly,
            Copy,
            Send,
            Save,
            Cancel
        }
    }

    /**
     * Three variants under Board.eventName. logWithData writes its string under "Data", whereas
     * SendInviteTracker.logWithData uses "SubAction". logWithSubAction writes an enum name under
     * "SubAction". A null second argument drops the key and shortens the debug text.
     */
    object BoardTracker {
        fun log(action: Board.Action) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Board.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                })
            } else {
                logDebugMessage("AppClickPB : $action")
            }
        }

        fun logWithData(action: Board.Action, data: String?) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Board.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (data != null) {
                        putString("Data", data)
                    }
                })
            } else {
                if (data != null) {
                    logDebugMessage("AppClickPB : $action / $data")
                } else {
                    logDebugMessage("AppClickPB : $action")
                }
            }
        }

        fun logWithSubAction(
            action: Board.Action,
            subAction: Board.SubAction?
        ) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(Board.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if (subAction != null) {
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                if (subAction != null) {
                    logDebugMessage("AppClickPB : $action / $subAction")
                } else {
                    logDebugMessage("AppClickPB : $action")
                }
            }
        }
    }

    /**
     * The constant names, including spellings such as Vacent, are the exact strings sent by
     * BoardTracker.
     */
    object Board {
        val eventName = "App_Click_PB"

        enum class Action {
            PB,
            NewPost,
            MakePost,
            IndividualBoard,
            AllNotice,
            PBClosed, //사업장 게시판 종료
            PBReported, List, ChangeCategory, CreatePost, SearchPost, FilterPost, Mypage, PostHome, IssueDetail, PostDetail, Activity, Resolve, PBInfo, //신고로 인해 게시판이 폐쇄됨
        }

        enum class SubAction {
            Search,
            Work,
            Booker,
            Vacent,
            Launch,
            Edit,
            Delete,
            Manual,
            RequestAllNoticeMore, FavoritePB, TabCategory, CreatePost, AddStatusCR, PostImport, PostSave, AddVideoCR, CameraCR, AddPhotoCR, AddDocuCR, AddTagCR, SearchPost, GetResult, TitleSearch, ContentSearch, CreatorSearch, NumbSearch, LocaSearch, TabPBFilter, TabPBMy, BookmarkMy, ShowDetail, HomeEmoji, HomeCMT, BookmarkH, TurnViewList, TurnViewFeed, TabBasic, TabPending, TabResolved, TabAllPost, TabPBName, TabPBNotice, PendingDetail, ResolvedDetail, PCategoryPost, RCategoryPost, DetailEmoji, DetailCMT, AddCMT, Translate, TransEN, CloseTrans, AddStatusD, ChangeCategory, ChangeContent, AddNotice, DeleteNotice, PlayVideo, ViewImg, DownImg, DownImgThis, DownImgAll, DownDocu, DownDocuAll, BookmarkD, TabTitleActive, TabMoreActive, CMTtInput, GoHistoryA, ResolvePost, AddVideoR, CameraR, AddPhotoR, AddDocuR, AddTagR, CopyTKTNum, ViewRecipients, CopyLink, AddReply, AddReplyD, AddMention,//전사게시판 요청 더보기 클릭
        }
    }

    /**
     * subAction has no default, so callers pass null explicitly. The key is then left out, while
     * the debug text prints "null".
     */
    object LocationVerificationTracker {
        fun log(action: LocationVerifiation.Action, subAction: LocationVerifiation.SubAction?) {
            if (!isAnalyticsEnabled()) {
                sendFirebaseEvent(LocationVerifiation.eventName, buidUserBundle().apply {
                    putString("Action", action.name)
                    if(subAction != null){
                        putString("SubAction", subAction.name)
                    }
                })
            } else {
                logDebugMessage("AppClickLocationVeri : $action / $subAction")
            }
        }
    }

    /**
     * The object name is spelled LocationVerifiation. Tracker calls must use that spelling,
     * whereas the event name reads "LocationVeri".
     */
    object LocationVerifiation {
        val eventName = "App_Click_LocationVeri"

        enum class Action {
            LocationVeri,
            FaceLocationVeri,
            Scan,
            StaffLocationData, Banner, Report
        }

        enum class SubAction {
            LocationVeriCheckInAllYes,
            LocationVeriCheckInAllNo,
            LocationVeriIssueOk,
            LocationVeriIssueCommu,
            CheckInAttApply,
            CheckInAutoAttApply,
            SelectBreak,
            LeaderApply,
            RegisterUser,
            ConfirmRegisterUser, Report, TimeOver, Complete, Refuse, RefuseComplete
        }
    }

    enum class Filter {
        Distributor,
        State,
        City,
        District,
        Workplace,
        Group,
        JobTitle,
        Grade,
        Employee,
        Status,
        Category,
        Period,
        Step
    }

    /**
     * A screen view under the trackers' rule: Firebase's screen_view event, or only a debug message
     * when analyticsEnabled is set. A screen without a name is not reported.
     */
    fun logScreenView(screenName: String?) {
        if (screenName == null) return
        if (!isAnalyticsEnabled()) {
            // Uses the library's standard screen_view event name and screen_name parameter
            // constants. The user keys from buidUserBundle are still added alongside screen_name.
            sendFirebaseEvent(FirebaseAnalytics.Event.SCREEN_VIEW, buidUserBundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            })
        } else {
            logDebugMessage("ScreenView : $screenName")
        }
    }
}
