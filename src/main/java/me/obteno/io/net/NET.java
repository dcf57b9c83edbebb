/*
 * Holds the shared vocabulary for the app's server calls: string result codes, request and field
 * key names, a few fixed request values, and helpers that wrap text, JSON or a local file as
 * OkHttp request bodies. The nested CODE, KEY and VALUE classes contain only compile-time String
 * constants. Callers either compare a response code against them or use them as map and form keys.
 * The static helpers share no state and can be called in any order. encode turns text into a
 * single-line URL-safe Base64 token, and the body helpers build parts for multipart or plain
 * requests.
 */
package me.obteno.io.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;
/**
 * Serves only as a namespace: it has no fields of its own, and its members are either static
 * methods or the three nested constant holders.
 */
public class NET {
    /**
     * Result codes are Strings, not numbers, because some contain letters (G0101, M0404, A0107),
     * so a received code must be matched with equals. CODE is a non-static inner class, but its
     * static final String fields are compile-time constants, which Java allows there, so
     * NET.CODE.SERVER_EXCEPTION is read without any NET instance.
     */
    public class CODE {
        /**
         * The codes from here down to USER_LOGIN_FAIL_STOP_SERVICE all start with 50, and the
         * digits after that separate the cases. For example, 50004 is a plain login failure and
         * 50104 is a locked account, so only an exact match tells them apart.
         */
        public static final String INVALID_USER_TOKEN = "50001";                // 유효한 사용자 토큰이 아님
        public static final String NO_PERMISSION = "50002";                     // 권한이 없는 사용자
        public static final String USER_AUTH_STATE_FAIL = "50003";
        public static final String USER_LOGIN_FAIL = "50004";                   // 로그인 실패
        public static final String USER_LOGIN_FAIL_NEW_DEVICE = "50005";        // 미등록 기기
        public static final String USER_LOGIN_FAIL_USED_DEVICE = "50006";        // 이미 등록된 기기
        public static final String USER_LOGIN_FAIL_LOCKED = "50104";        // 계정 잠금
        public static final String USER_LOGIN_FAIL_FREE_TRIAL_OVER = "50203";   // 무료 계약 만료
        public static final String USER_LOGIN_FAIL_STOP_SERVICE = "50204";      // 이용 정지

        /**
         * Uses the 61 prefix, the same one as NO_MATCH_CHECK_ID (61001) and NO_MATCH_BREAK_ID
         * (61002) further down, although those are declared later and have lower values.
         */
        public static final String INVALID_PUNCH_OUT_TIME = "61003";            // 퇴근 시간 이전에는 퇴근 처리 할 수 없습니다.



        /**
         * NOT_SERVICE_ID, 50000, is the lowest value in the 50 range. The two 51xxx codes that
         * follow form their own group.
         */
        public static final String NOT_SERVICE_ID = "50000";                    // 서비스 ID 가 아님
        public static final String APP_INFO_NOT_FOUND = "51001";                // 앱 정보를 찾을 수 없음
        public static final String APP_INFO_DEVICE_KEY_NOT_MATCH = "51002";     // 기기정보 불일치
        public static final String NOT_ONBOARDING_TARGET = "50105";

        /**
         * 70011 and 70012 differ only in their last digit, so telling one device check result from
         * the other depends on comparing the whole string.
         */
        public static final String IMEI_CHECK_FAIL = "70011";                   // 인증 실패 (인증자료와 동일한 IMEI 단말이 아닙니다.)
        public static final String IMEI_DUPLICATE = "70012";                    // 단말기 중복 (이미 등록된 IMEI 입니다.)
        public static final String NOT_EXISTS_MATERNITY_INFO = "52201";
        public static final String DUPLICATE_PERIOD = "52202";

        // 회원 정보 찾을수 없음
        public static final String USER_INFO_NOT_FOUND = "52001";
        /**
         * Declared out of numeric order: 52027 comes before 52025 and 52026, so the order of
         * declaration says nothing about the order of values.
         */
        public static final String USER_ADD_FAIL = "52027";
        public static final String USER_EMP_ID_DUPLICATED = "52025";
        public static final String USER_SN_ID_DUPLICATED = "52026";

        /**
         * The 55 prefix is split across two blocks. This block has 55001, 55002 and 55006, and the
         * later block adds 55003 and 55004.
         */
        public static final String REQUEST_INFO_NOT_FOUND = "55001";            // 기안 문서 정보가 이미 삭제되었습니다.
        public static final String REQUEST_APPROVAL_ALREADY = "55002";          // 이미 진행중인 기안 문서입니다., 삭제할 수 없습니다.
        public static final String SELF_APPROVAL_NOT_ALLOWED = "55006";         // 스스로 승인할 수 없습니다.
        /**
         * Sits in the 64 range, apart from the 60xxx record codes and the 61xxx break and
         * punch-out codes.
         */
        public static final String NO_ATTENDANCE_TIME = "64001";                     // 근무시간정책 사용안함 설정 사용자

        // 서버예외
        public static final String SUCCESS = "20000";
        /**
         * Like SUCCESS just above, SERVER_MAINTENANCE (99999) does not start with
         * SERVER_EXCEPTION_PRE_FIX. A prefix test on "90" therefore treats neither of them as a
         * server exception.
         */
        public static final String SERVER_MAINTENANCE = "99999";
        public static final String SERVER_EXCEPTION = "90000";
        /**
         * A two-character prefix, not a full code. 90000, 90001 and 90002 all start with it, so
         * code.startsWith(SERVER_EXCEPTION_PRE_FIX) groups every server exception listed here in
         * one check.
         */
        public static final String SERVER_EXCEPTION_PRE_FIX = "90";
        public static final String SERVER_SQL_EXCEPTION = "90001";
        public static final String SERVER_IO_EXCEPTION = "90002";

        // 인사 발령
        public static final String USER_EMPTY_SCHEDULE_LIST = "52012";
        public static final String USER_NOT_SCHEDULE_HISTORY_INFO = "52013";


        /**
         * The 52 user range continues here out of numeric order. USER_PASSWORD_INCORRECT (52003)
         * is declared after the schedule codes 52012 and 52013, and USER_EMAIL_NOT_FOUND (52002)
         * comes later still.
         */
        public static final String USER_PASSWORD_INCORRECT = "52003";           // 잘못된 비밀번호입니다. (회원비밀번호 불일치)

        public static final String USER_NO_USER_AUTH = "52007";                 // 회원계정입력 유효성 체크
        public static final String USER_ALREADY_AUTH = "52008";                 // 이미 가입된 사용자입니다.
        public static final String USER_EMAIL_DUPLICATE = "52009";
        public static final String USER_NOT_REG_PHONE = "52010";                // 등록된 휴대폰번호 없음
        public static final String USER_NOT_REG_EMAIL = "52011";                // 등록된 이메일 없음
        public static final String USER_EMAIL_NOT_FOUND = "52002";              // 가입되지 않은 이메일 입니다.
        public static final String USER_DELETE_FAIL_RESIGN_DT_INVAILD = "52030";
        public static final String USER_PHONE_NUMBER_DUPLICATED = "52024";      // 휴대폰 번호가 중복되었습니다
        public static final String USER_LOGIN_FAIL_DELETED = "52024";           // 퇴사자 계정

        // 비밀번호 변경
        public static final String USER_SAME_CURRENT_PASSWORD = "52004";        // 현재 사용중인 비밀번호와 동일합니다.
        /**
         * With USER_SAME_CURRENT_PASSWORD just above, these password-change codes form the
         * unbroken run 52004, 52005 and 52006.
         */
        public static final String USER_SAME_BEFORE_PASSWORD = "52005";         // 이전에 사용한 비밀번호를 사용할 수 없습니다.
        public static final String USER_PASSWORD_UPDATE_FAIL = "52006";         // 비밀번호 설정에 실패하였습니다


        // 주소정보 예외
        public static final String WORKPLACE_NOT_FOUND = "54001";               // 매칭되는 사업장 정보가 없습니다.
        public static final String WORKPLACE_WIFI_LIST_NOT_FOUND = "54002";     // 매칭되는 사업장 Wifi정보가 없습니다.
        /**
         * 54009 shares the 54 prefix with WORKPLACE_NOT_FOUND (54001) and
         * WORKPLACE_WIFI_LIST_NOT_FOUND (54002). The values in between are not declared here.
         */
        public static final String TEMP_WORKPLACE_DUPLICATE = "54009";

        // 템플릿 예외
        public static final String TEMPLET_DUPLICATE = "53002";                // 이름으로 템플릿 중복되었다.
        /**
         * The template codes 53002 and 53003 differ only in their last digit.
         */
        public static final String TEMPLET_DUPLICATE_CONTENT = "53003";        // 내용으로 템플릿 중복되었다.

        // 출장
        public static final String TODO_PERIOD_END_DATE_INVALID = "M0404";     // 선택한 범위에 출장이 존재합니다.(마지막날)

        // 휴가
        public static final String LEAVE_NOT_AVAILABLE_REQUEST_DAYS = "H0107";     // 필요한 연차 일수가 부족합니다.


        // 초과근무
        public static final String OT_DUPLICATE_OT = "G0101";                   // 기 신청한 초과근무 시간입니다.
        /**
         * The G01 overtime block is not a dense range: G0108 to G0110 are skipped. A code
         * therefore cannot be produced by counting up from G0101. Each one must be taken from its
         * own constant.
         */
        public static final String OT_INVALID_APPLY_GROUP = "G0102";            // 해당 초과근무 기준에 해당하는 경우만 신청 가능합니다.(유형변경)
        public static final String OT_INVALID_REQ_USER = "G0103";               // 유효하지 않은 신청자 입니다.
        public static final String OT_NOT_ENOUGH_OT = "G0104";                  // 신청 가능한 초과근무 시간을 확인해주시기 바랍니다.
        public static final String OT_NOT_EXISTS_REQ_STEP = "G0105";            // 초과근무 결재정보가 없음.
        public static final String OT_STATUS_OF_CANT_APPROVAL = "G0106";        // 결재 가능한 상태가 아니므로 처리할 수 없습니다.
        public static final String OT_NOT_EXISTS_APPROVER = "G0107";            // 등록된 초과근무 결재자 정보가 없음.
        public static final String OT_EQUAL_START_AND_END_TIME = "G0111";       // 신청 가능한 초과근무 시간을 확인해주세요.(시작/종료 시간 동일)
        public static final String OT_NOT_REQ_TARGET = "G0112";                 // 해당 초과근무 기준 신청 대상자는 아닙니다.
        public static final String OT_DUPLICATE_SCHEDULE = "G0113";             // 기 등록된 근무시간, 제외설정된 시간과 중복되었습니다.
        public static final String OT_INVALIDATION_WORKPLACE = "G0114";         // 사업장이 사용안함 상태. 또는 사업장 정보를 찾을 수 없음.
        public static final String OT_DUPLICATE_LEAVE = "G0115";                // 신청한 연차와 중복되었습니다
        public static final String OT_MATERNITY_PRE_DENY = "G0116";             // 임신 중인 경우 초과 근무가 금지됩니다.
        public static final String OT_MATERNITY_POST_DENY = "G0117";            // 산후 1년 이내인 경우 초과 근무가 금지됩니다.
        public static final String OT_MATERNITY_POST_MAX_DAILY_ATTENDANCE_OVER = "G0118"; // 산후 1년 이내인 경우 1일 2시간을 초과하는 초과 근무가 금지됩니다.
        /**
         * Has no description of its own. Only its name and the value G0119 identify it among the
         * maternity-related overtime codes G0116 to G0119.
         */
        public static final String OT_MATERNITY_POST_MAX_HOUR_OVER = "G0119";
        public static final String OT_WORK_POLICY_DENY = "G0120";               // 신청 가능한 초과근무 시간입니다. (사용안함설정 근무체계/근무시간정책 미사용)

        // 휴게시간 등록 및 처리 예외
        public static final String NO_MATCH_CHECK_ID = "61001";             // 휴게 시작 처리시 check_id 정보 없는 겨우. 값이 유실된 경우.
        /**
         * Pairs with NO_MATCH_CHECK_ID on the line above. The two values differ in the last digit,
         * one for starting a break and one for ending it.
         */
        public static final String NO_MATCH_BREAK_ID = "61002";             // 휴게 종료 처리시 break_id 정보 없는 경우. 값이 유실된 경우.


        // 결재
        public static final String REQUEST_APPROVAL_NOT_COMPLETE = "55003";     // 아직 승인이 완료되지 않았습니다.
        /**
         * Completes the 55 approval range begun in the earlier block, filling 55003 and 55004
         * between REQUEST_APPROVAL_ALREADY (55002) and SELF_APPROVAL_NOT_ALLOWED (55006).
         */
        public static final String REQUEST_APPROVAL_LIST_EMPTY = "55004";       // 최초 결재자만 삭제가 가능합니다.

        // 설문조사 예외
        public static final String FIELD_REPORT_DELETED = "A0107";              // 삭제된 설문조사
        /**
         * The survey codes are alphanumeric like the overtime ones. A0107 is declared before
         * A0103, so their order carries no meaning.
         */
        public static final String FIELD_REPORT_NO_SHARES = "A0103";            // 없는 공유설문 아이디

        /**
         * Four consecutive values, 60001 to 60004, one for each kind of missing time record in
         * this block.
         */
        public static final String NO_ATTENDANCE_RECORDS = "60001"; // 출근 기록 없음
        public static final String NO_QUITTING_RECORDS = "60002"; // 퇴근 기록 없음
        public static final String NO_BREAK_TIME_RECORDS = "60003";  // 휴게 기록 없음
        public static final String NO_RETURN_TIME_RECORDS = "60004";  // 복귀 기록 없음

        // 휴가로직 예외처리
        public static final String LGR_ADD_ERROR_PRE_FIX = "F02";
        /**
         * LGR_ADD_ERROR_STATUS, F0200, begins with LGR_ADD_ERROR_PRE_FIX (F02). A startsWith test
         * on the prefix therefore matches this status along with any other code that begins with
         * F02.
         */
        public static final String LGR_ADD_ERROR_STATUS = "F0200";

        /**
         * The only code here in the 56 range.
         */
        public static final String FACE_AUTH_RESET_FAIL = "56001";
    }

    /**
     * Holds key names for request parameters, map entries and extras. Most constants have a value
     * spelled exactly like the constant's name; AP_SSID and AP_MAC are the exceptions. Keys are
     * compared case-sensitively, so two constants that differ only in case name different keys.
     */
    public class KEY {
        // 결재 타입 파라미터
        public static final String APRV_PROCESS = "APRV_PROCESS";
        public static final String APRV_PROGRESS = "APRV_PROGRESS";
        public static final String REASON = "REASON";

        //  입퇴사 및 출장
        public static final String COL_ID = "COL_ID";
        /**
         * The SCH_ keys here and the SCH_ATTENDANCE_TIME, SCH_QUITTING_TIME and SCH_BREAK_TIME
         * keys further down are separate strings. A value sent under one is not visible under
         * another.
         */
        public static final String SCH_TYPE = "SCH_TYPE";
        public static final String SCH_DATE = "SCH_DATE";
        public static final String SCH_WORKPLACE_NAME = "SCH_WORKPLACE_NAME";
        public static final String OWNER_TYPE = "OWNER_TYPE";                   // 근퇴, 대외에 공통 사용
        //        키워드 검색
        public static final String YEAR_MONTH = "YEAR_MONTH";
        public static final String SEARCH_DATE = "SEARCH_DATE";
        public static final String SEARCH_TYPE = "SEARCH_TYPE";

        public static final String ITEM_ID = "ITEM_ID";

        //        인사발령 코드값
        public static final String IS_BOOKMARK = "IS_BOOKMARK";
        public static final String RESIGN_DT = "RESIGN_DT";
        public static final String END_WEEK = "END_WEEK";
        public static final String START_WEEK = "START_WEEK";
        public static final String VALUE = "VALUE";
        public static final String SCH_ATTENDANCE_TIME = "SCH_ATTENDANCE_TIME";
        public static final String SCH_QUITTING_TIME = "SCH_QUITTING_TIME";
        public static final String SCH_BREAK_TIME = "SCH_BREAK_TIME";
        public static final String HIST_GROUP_ID = "HIST_GROUP_ID";

        // 휴가
        public static final String MATERNITY_ID = "MATERNITY_ID";
        public static final String LEAVE_LIST = "LEAVE_LIST";

        //        공통키
        public static final String Authorization = "Authorization";
        /**
         * Unlike the upper-case keys around it, this one keeps mixed case, and its value is the
         * standard HTTP header name "Authorization".
         */
        public static final String COUNTRY_CODE = "COUNTRY_CODE";
        public static final String APP_VERSION_NAME = "APP_VERSION_NAME";
        public static final String USER_TOKEN = "USER_TOKEN";
        public static final String SERVICE_ID = "SERVICE_ID";

        /**
         * RECORDS and records differ only in case. Java string and map comparisons are
         * case-sensitive, so the two are separate keys and a value stored under one is not found
         * under the other.
         */
        public static final String RECORDS = "RECORDS";
        public static final String records = "records";


        // 권한관리 페이지 진입 목록 가드용 키
        public static final String AUTH_DESC = "AUTH_DESC";
        public static final String CKL_ID = "CKL_ID";               // 그룹 체크인 기록 정보 키값 (기준 month)
        public static final String IS_LEADER = "IS_LEADER";
        public static final String IS_LEADER_MODE = "IS_LEADER_MODE";
        public static final String GRANT_ID = "GRANT_ID";           // 권한 부여한 사용자 ID (관리자 등록/변경시 필요 정보)
        public static final String CONFIRM_STATUS = "CONFIRM_STATUS";   // (그룹;근태현황) 팀원 승인 대기 상태관리. [ Y=승인 / N= 승인 필요 ]
        //        리스트 조회
        public static final String REPEAT = "REPEAT";
        public static final String LIST = "LIST";
        public static final String TMPL_LIST = "TMPL_LIST";           // 일정 섹션 종류 리스트
        public static final String LABEL_LIST = "LABEL_LIST";           // 일정 섹션 종류 리스트 (개인일정 전용)
        public static final String TODO_TEMPLATE_LIST = "TODO_TEMPLATE_LIST";
        public static final String LANGUAGE = "LANGUAGE";             // 지원 언어 타입(지역코드)
        public static final String MESSAGE = "MESSAGE";
        public static final String INFO = "INFO";               // 생성 문서 정보 (title 등)
        public static final String FM_TYPE = "FM_TYPE";         // 기안 타입 (공지/기안 , 전자결재, 종합근태)
        public static final String MEMO = "MEMO";               // 생성 내용
        public static final String FILE_LIST = "FILE_LIST";     // 첨부파일 리스트
        public static final String SEARCH_DATE_TYPE = "SEARCH_DATE_TYPE";               // 그룹과 예외
        public static final String SEARCH_NAME = "SEARCH_NAME";               // 그룹과 예외 --> 하위 사용자 이름 검색
        public static final String TARGET_TYPE = "TARGET_TYPE";                 // 그룹,개인 분류 (REG)
        public static final String DATA = "DATA";               // 기안 타입
        public static final String GROUP_LIST = "GROUP_LIST";
        public static final String USER_LIST = "USER_LIST";
        public static final String COMMENT = "COMMENT";

        public static final String STATUS = "STATUS";
        public static final String STATUS_ID = "STATUS_ID";
        public static final String YEAR = "YEAR";
        public static final String MONTH = "MONTH";
        public static final String AT_LIST = "AT_LIST";
        public static final String REQUEST_LIST = "REQUEST_LIST";
        public static final String USER_GRADE_LIST = "USER_GRADE_LIST";

        public static final String CHANNEL_DIV_ID = "CHANNEL_DIV_ID";

        // 휴가 일정 수정 요청
        public static final String REQUEST_REASON = "REQUEST_REASON";
        public static final String REQUEST_MEMO = "REQUEST_MEMO";
        public static final String REQUEST_DATETIME = "REQUEST_DATETIME";
        public static final String REQUEST_LEAVE_CANCEL_TYPE = "REQUEST_LEAVE_CANCEL_TYPE";
        public static final String ATTACH_IMG = "ATTACH_IMG";
        public static final String DEVICE_MODEL = "DEVICE_MODEL";
        public static final String OPTION_ID = "OPTION_ID";
        /**
         * OPTION_ID and OPT_ID are distinct keys with different spellings. Reading a value under
         * one does not return what was stored under the other.
         */
        public static final String OPT_ID = "OPT_ID";
        public static final String SCH_IS_HALF_LEAVE = "SCH_IS_HALF_LEAVE";


        public static final String TAM_ID = "TAM_ID";
        public static final String TAM_STATE = "TAM_STATE";
        public static final String USER_ID = "USER_ID";
        public static final String FILE = "FILE";
        public static final String MANUFACTURER = "MANUFACTURER";
        public static final String DEVICE_NAME = "DEVICE_NAME";
        public static final String DEVICE_KEY = "DEVICE_KEY";
        public static final String OS_KIND = "OS_KIND";
        public static final String OS_VERSION = "OS_VERSION";
        public static final String APP_VERSION = "APP_VERSION";
        public static final String FRG_ID = "FRG_ID";
        public static final String BRAND_ID = "BRAND_ID";
        public static final String CHOICE_ID = "CHOICE_ID";

        // 휴가 세부항목 저장
        public static final String USER_NAME = "USER_NAME";
        public static final String GROUP_NAME = "GROUP_NAME";
        public static final String IS_DELETE = "IS_DELETE";                 // 삭제 =  Y, 복구 : N
        public static final String IS_DELETE_ALL = "IS_DELETE_ALL";
        public static final String IS_DIRECT_APPROVE_LIST = "IS_DIRECT_APPROVE_LIST";                 // 푸시 직접수신 목록
        public static final String INOUT_TYPE = "INOUT_TYPE";

        // 휴가/리뷰답글/카테고리 복구
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String SORT_TYPE = "SORT_TYPE";
        public static final String POSITION_ID = "POSITION_ID";
        public static final String AUTH_ID = "AUTH_ID";
        public static final String TITLE = "TITLE";
        public static final String ESSAY = "ESSAY";
        public static final String SEGMENT_ID = "SEGMENT_ID";


        // 사진 타입
        public static final String IMAGE = "IMAGE";

        // 판매점 검색
        public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
        public static final String BRAND_LIST = "BRAND_LIST";
        public static final String ORDER_TYPE = "ORDER_TYPE";
        public static final String MIN_LAT = "MIN_LAT";
        public static final String MAX_LAT = "MAX_LAT";
        public static final String MIN_LNG = "MIN_LNG";
        public static final String MAX_LNG = "MAX_LNG";
        public static final String USER_LOC_LAT = "USER_LOC_LAT";
        public static final String USER_LOC_LNG = "USER_LOC_LNG";

        // 자사 제품
        public static final String CITY_LIST = "CITY_LIST";
        public static final String REGION_LIST = "REGION_LIST";
        // 판매점 등록,수정
        public static final String MATCH_TYPE = "MATCH_TYPE";

        // 판매점 방문 등록
        public static final String COMMENT_ID = "COMMENT_ID";

        // 급여명세서, 사원증 재발급 신청
        public static final String USER_ADDR = "USER_ADDR";
        public static final String USER_ADDR_DETAIL = "USER_ADDR_DETAIL";

        // 설문 정보 조회
        public static final String ROW_ID = "ROW_ID";
        public static final String KEEP_FILE_LIST = "KEEP_FILE_LIST";
        public static final String requestDto = "requestDto";  // 요청 실제 데이터
        public static final String request = "request";  // 서버 요청 데이터

        // 고객관리 등록 수정 파라미터(요청/승인)
        // 사람 Intent
        public static final String CATEGORY_LIST = "CATEGORY_LIST";
        public static final String CATEGORY_ID = "CATEGORY_ID";

        // 고객관리 상세조회
        public static final String IS_RECENT_FILE = "IS_RECENT_FILE";
        public static final String IS_RECENT_IMG = "IS_RECENT_IMG";
        public static final String FILTER = "FILTER";

        // 외근 수동처리(장부) TimeIntent
        public static final String DATE = "DATE";
        public static final String QUITTING_TIME = "QUITTING_TIME";

        // 외근 수동처리(지도) 출근, 퇴근 위치 정보
        public static final String USER_LAT = "USER_LAT";
        public static final String USER_LNG = "USER_LNG";
        public static final String ADDRESS = "ADDRESS";
        public static final String ACCURACY = "ACCURACY";
        public static final String SIM_SLOTS = "SIM_SLOTS";
        public static final String APP_ID = "APP_ID";

        /**
         * AP_SSID and AP_MAC are the only keys whose values drop the constant's prefix. The keys
         * actually sent are "SSID" and "MAC", not "AP_SSID" or "AP_MAC".
         */
        public static final String AP_SSID = "SSID";
        public static final String AP_MAC = "MAC";

        public static final String IMG_ = "IMG_";
        public static final String TIME = "TIME";

        // 외근 상세 조회 (목록)
        public static final String USER_AUTH_IMG = "USER_AUTH_IMG";
        public static final String USER_REG_IMG = "USER_REG_IMG";
        public static final String WIFI_LIST = "WIFI_LIST";
        public static final String WIFI_LIST_HASH = "WIFI_LIST_HASH";
        public static final String LOCATION = "LOCATION";

        // 근무시간 정책 그룹 (문서)근무시간 정책 그룹 PK
        public static final String REGION_ID = "REGION_ID";
        /**
         * Shares its spelling, in a different role, with CODE.FACE_AUTH_RESET_FAIL's subject. As a
         * key its value is simply "FACE_AUTH".
         */
        public static final String FACE_AUTH = "FACE_AUTH";

        // 설문조사
        public static final String SOURCE = "SOURCE";
        public static final String ATTR_ID = "ATTR_ID";
        public static final String ATTR_LIST = "ATTR_LIST";
        public static final String ETC_MEMO = "ETC_MEMO";
        public static final String TMPL_ID = "TMPL_ID";
        public static final String TEMPLET = "TEMPLET";
        public static final String IS_MANAGED = "IS_MANAGED";           // 설문 리스트 파라미터 (나의 설문,팀전원 설문)
        public static final String REPORT_ID = "REPORT_ID";
        public static final String REPORT_TITLE = "REPORT_TITLE";
        public static final String SURVEY_ID = "SURVEY_ID";
        public static final String IS_RESPOND = "IS_RESPOND";
        public static final String IS_SEPARATE_PROFILE_IMG = "IS_SEPARATE_PROFILE_IMG";

        //        고객 첨부파일 리스트
        public static final String user_id = "user_id";

        // 회원 가입 조직정보
        public static final String EMP_ID = "EMP_ID";
        public static final String HIRE_DT = "HIRE_DT";

        //        Jwt
        public static final String WORKPLACE_ID = "WORKPLACE_ID";
        public static final String WORKPLACE_LIST = "WORKPLACE_LIST";
        public static final String WORKPLACE_IMG_LIST = "WORKPLACE_IMG_LIST";

        //        리포트
        public static final String DATE_RANGE_TYPE = "DATE_RANGE_TYPE";
        public static final String PRODUCT_GROUP_ID = "PRODUCT_GROUP_ID";
        public static final String CPNT_TYPE = "CPNT_TYPE";
        public static final String RESULT_VERSION = "RESULT_VERSION";

        public static final String POSITION_LIST = "POSITION_LIST";
        public static final String GROUP_ID = "GROUP_ID";

        //        회원가입
        public static final String USER_GRADE_ID = "USER_GRADE_ID";

        /**
         * SALT here and salt further down are separate keys that differ only in case.
         */
        public static final String SALT = "SALT";
        public static final String RANGE_TYPE = "RANGE_TYPE";
        public static final String START_RANGE = "START_RANGE";
        public static final String END_RANGE = "END_RANGE";
        /**
         * RANGE_START and RANGE_END are distinct strings from START_RANGE and END_RANGE above,
         * even though the same words appear in swapped order. Each pair matches only its own
         * spelling.
         */
        public static final String RANGE_START = "RANGE_START";
        public static final String RANGE_END = "RANGE_END";
        public static final String LEAVE_TYPE_LIST = "LEAVE_TYPE_LIST";
        public static final String LOCALE = "LOCALE";

        public static final String ANSWER_DATA = "ANSWER_DATA";
        public static final String ANSWER_IMG_LIST = "ANSWER_IMG_LIST";

        // 이미지 파라메터
        public static final String page = "page";
        /**
         * This block uses lower camel case, and several values repeat an upper-case key in another
         * case: page versus PAGE, salt versus SALT, image versus IMAGE, fileList versus FILE_LIST.
         * The casing alone decides which key a request carries.
         */
        public static final String salt = "salt";
        public static final String searchName = "searchName";
        public static final String targetDate = "targetDate";
        public static final String boardStepList = "boardStepList";
        public static final String invitationStatusList = "invitationStatusList";
        public static final String imgList = "imgList";
        public static final String image = "image";
        public static final String image1 = "image1";
        public static final String image2 = "image2";
        public static final String attrId = "attrId";
        public static final String fileList = "fileList";
        /**
         * COLLECT_IMG_FILE and collectImgFile, declared on consecutive lines, are two different
         * keys. One is upper case with underscores and the other is camel case.
         */
        public static final String COLLECT_IMG_FILE = "COLLECT_IMG_FILE";
        public static final String collectImgFile = "collectImgFile";
        public static final String sortType = "sortType";
        public static final String encryptedJson = "encryptedJson";

        //        결제
        public static final String RANGE_DATA = "RANGE_DATA";
        public static final String COLLECT_DATE = "COLLECT_DATE";
        public static final String COLLECT_WEEK = "COLLECT_WEEK";
        public static final String COLLECT_ID = "COLLECT_ID";
        public static final String COLLECT_VAL = "COLLECT_VAL";
        public static final String NO_COLLECT = "NO_COLLECT";

        public static final String TEMP_WORKPLACE_NAME = "TEMP_WORKPLACE_NAME";
        public static final String TEMP_WORKPLACE_REASON = "TEMP_WORKPLACE_REASON";
        public static final String TEMP_WORKPLACE_LAT = "TEMP_WORKPLACE_LAT";
        public static final String TEMP_WORKPLACE_LNG = "TEMP_WORKPLACE_LNG";
        public static final String TEMP_WORKPLACE_ID = "TEMP_WORKPLACE_ID";

        public static final String NO_SOLD = "NO_SOLD";

        public static final String EXR_ID = "EXR_ID";

        public static final String LGRG_ID = "LGRG_ID";

        public static final String HOLIDAYS = "HOLIDAYS";
        public static final String IS_CONFIRM = "IS_CONFIRM";
        public static final String CONTAIN_WORKPLACE_WITH_QR_AUTH = "CONTAIN_WORKPLACE_WITH_QR_AUTH";
        public static final String IS_DEFAULT_WORKPLACE = "IS_DEFAULT_WORKPLACE";
        public static final String ENABLE_MY_HISTORY_MENU = "ENABLE_MY_HISTORY_MENU";

        // Code Intent Key
        public static final String DESCRIPTION = "DESCRIPTION";
        public static final String DIV_ID = "DIV_ID";
        public static final String TYPE = "TYPE";
        public static final String WORKPLACE_NAME = "WORKPLACE_NAME";
        public static final String TODO_ID = "TODO_ID";
        public static final String WORKPLACE_CODE = "WORKPLACE_CODE";

        //        나의 성과
        public static final String WRITER_ID = "WRITER_ID";
        public static final String IMG_ID = "IMG_ID";

        public static final String RETAILER_LIST = "RETAILER_LIST";
        public static final String RETAILER_ID = "RETAILER_ID";
        public static final String PRODUCT_ID = "PRODUCT_ID";

        public static final String IS_PERMIT_WRITE = "IS_PERMIT_WRITE";
        public static final String WRITER_LIST = "WRITER_LIST";

        public static final String BRAND = "BRAND";
        public static final String IMG_LIST = "IMG_LIST";

        public static final String IS_PERMIT_APPROVAL = "IS_PERMIT_APPROVAL";

        public static final String PHONE = "PHONE";
        public static final String EMAIL = "EMAIL";
        public static final String FILE_ID = "FILE_ID";
        public static final String PUSH_TYPE = "PUSH_TYPE";
        public static final String SN_ID = "SN_ID";
        public static final String PROVIDER = "PROVIDER";
        public static final String INVOICE_NUM = "INVOICE_NUM";
        public static final String IS_AUTO_APRV_CDT_STSF = "IS_AUTO_APRV_CDT_STSF";
        public static final String AUTO_APRV_CDT_FAIL_DATA = "AUTO_APRV_CDT_FAIL_DATA";
        public static final String IS_PUSH_NO_DIST_TZ = "IS_PUSH_NO_DIST_TZ";
        public static final String PUSH_NO_DIST_ST = "PUSH_NO_DIST_ST";
        public static final String PUSH_NO_DIST_ET = "PUSH_NO_DIST_ET";

        // 근퇴공통
        public static final String INCLUDE_LEADER = "INCLUDE_LEADER";
        public static final String IS_USE_PUSH_NOTI = "IS_USE_PUSH_NOTI";
        /**
         * PAGE here and page in the lower-case block are separate keys because of their case.
         */
        public static final String PAGE = "PAGE";

        // 설문
        public static final String INCLUDE_RESIGN = "INCLUDE_RESIGN";
        public static final String STATE_LIST = "STATE_LIST";
        public static final String REJECT_REASON_CODE = "REJECT_REASON_CODE";
        public static final String REJECT_MSG = "REJECT_MSG";

        //        근퇴 상세
        public static final String WORK_STATUS = "WORK_STATUS";
        public static final String EXPENSE = "EXPENSE";
        public static final String EXPENSE_DATE = "EXPENSE_DATE";

        public static final String BREAK_TIME = "BREAK_TIME";
        public static final String START_TIME = "START_TIME";
        public static final String END_TIME = "END_TIME";
        public static final String QUITTING_WORKPLACE_ID = "QUITTING_WORKPLACE_ID";

        //        결재선 지정 공통키
        // 당직 & 일정 등록
        public static final String APRV_STEP = "APRV_STEP";
        public static final String SCH_LIST = "SCH_LIST";
        public static final String SCHEDULE = "SCHEDULE";

        //        당직
        public static final String MODIFY_MEMO = "MODIFY_MEMO";

        //        러닝
        public static final String CHECK_ID = "CHECK_ID";

        //        일정
        public static final String REQUEST_ID = "REQUEST_ID";

        //        쿠폰
        public static final String C2E_TYPE = "C2E_TYPE";
        public static final String C2E_ID = "C2E_ID";

        // 내정보
        public static final String APPROVAL_DATETIME = "APPROVAL_DATETIME";
        public static final String APPROVAL_IMG_LIST = "APPROVAL_IMG_LIST";
        public static final String APPROVAL_MEMO = "APPROVAL_MEMO";
        public static final String APPROVAL_STATUS = "APPROVAL_STATUS";
        public static final String APPROVAL_WIFI_LIST = "APPROVAL_WIFI_LIST";

        public static final String PUSH_TOKEN = "PUSH_TOKEN";
        public static final String ATTENDANCE_TIME = "ATTENDANCE_TIME";
        public static final String ATTENDANCE_WORKPLACE_ID = "ATTENDANCE_WORKPLACE_ID";

        // 휴가로직
        public static final String TICKET = "TICKET";
        public static final String LEAVE_TYPE_ID = "LEAVE_TYPE_ID";

        // 외부업무
        public static final String OTW_DATE = "OTW_DATE";
        public static final String OTW_START_TIME = "OTW_START_TIME";
        public static final String OTW_END_TIME = "OTW_END_TIME";

        // 일정
        public static final String START_DATE = "START_DATE";
        public static final String END_DATE = "END_DATE";

    }

    /**
     * Fixed values rather than key names. VALUE.OS_KIND ("1") and KEY.OS_KIND ("OS_KIND") share a
     * simple name, so the enclosing class must be written out to tell them apart, and static
     * imports of both would clash.
     */
    public class VALUE {
        public static final String OS_KIND = "1";
        public static final String SERVICE_ID_SHOPL = "SHOPL";
        public static final String SERVICE_ID_CPS = "CPS";
        public static final String SERVICE_ID_SSS = "SSS";
        /**
         * SERVICE_NAME_SHOPL ("Shopl") differs from SERVICE_ID_SHOPL ("SHOPL") only in case. A
         * case-sensitive comparison against an id matches only the ID constant.
         */
        public static final String SERVICE_NAME_SHOPL = "Shopl";
    }



    /**
     * The text as URL-safe Base64 of its UTF-8 bytes, for a JSON document sent in a query
     * parameter.
     */
    public static String encode(String text) {
        // Converts the text to UTF-8 bytes and then to Base64 with two flags. URL_SAFE writes -
        // and _ in place of + and /, and NO_WRAP omits the line breaks Android's Base64 otherwise
        // inserts, so the result is a single line. Padding is kept because NO_PADDING is not set.
        // Example: "{}" is bytes 0x7B 0x7D, which encode to "e30=". A null text throws
        // NullPointerException from getBytes.
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    /**
     * Delegates to createNamedFilePart with KEY.FILE as the field name, so the part is sent under
     * the field "FILE". It returns null in the same cases that method does.
     */
    public static MultipartBody.Part createFilePart(String path) {
        return createNamedFilePart(path, KEY.FILE);
    }

    /**
     * Builds a multipart form part from a local file path. It returns null instead of a part when
     * the file does not exist or the path is null, so a caller must check for null before adding
     * the result to a request.
     */
    public static MultipartBody.Part createNamedFilePart(String path, String name) {
        try {
            // new File(null) throws NullPointerException, which the catch below logs before the
            // method returns null.
            File file = new File(path);
            // A missing file is not treated as an error. The method skips the block, logs nothing
            // and falls through to return null.
            if (file.exists()) {
                // The body is labelled with MultipartBody.FORM, the multipart/form-data media
                // type, rather than a type based on the file's extension.
                RequestBody body = RequestBody.create(MultipartBody.FORM, file);

                // file.getName() keeps only the last path segment. For example,
                // /storage/pics/photo.jpg goes out with the filename photo.jpg under the given
                // field name.
                return MultipartBody.Part.createFormData(name, file.getName(), body);
            }

        } catch (NullPointerException npe) {
            // Only NullPointerException is caught here. Any other runtime exception raised while
            // building the part reaches the caller.
            Logger.log(npe);
        }

        return null;
    }

    /**
     * Sends the given string itself as a text/plain body; the argument is used as the content and
     * is not opened as a file. Because the media type names no charset, OkHttp encodes the text as
     * UTF-8 and appends that charset to the content type.
     */
    public static RequestBody createTextBody(String path) {
        return RequestBody.create(MediaType.parse(("text/plain")), path);
    }

    /**
     * Sends the string as an application/json body unchanged, with no validation that it is JSON.
     * As with createTextBody, no charset is given, so OkHttp encodes it as UTF-8 and adds that
     * charset.
     */
    public static RequestBody createJsonBody(String path) {
        return RequestBody.create(MediaType.parse(("application/json")), path);
    }
}
