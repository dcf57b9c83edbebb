package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.core.config.model.AttWriteReasonDetailedSettingsResponse;
import me.obteno.core.config.model.InviteConfig;
import me.obteno.io.shared.attendance.GraceTimeOptionLegacy;
import me.obteno.io.shared.config.enums.RoleType;

/**
 * Holds per-client settings that Gson fills from JSON keys, each matched through SerializedName.
 * The class is Serializable, so changing a field's type or removing a field can break instances
 * that were serialized under the older layout.
 */
public class ClientData implements Serializable {
	/**
	 * This value is fixed so that adding fields keeps older serialized instances readable. Change
	 * it only to reject old data on purpose.
	 */
	private static final long serialVersionUID = -6857912015373092856L;

	@SerializedName("CLIENT_ID") public String CLIENT_ID;

	/**
	 * When the response omits this key, the initializer value "1" stays in place. When the key is
	 * present with JSON null, Gson writes null over it, so readers should not assume a non-null
	 * value.
	 */
	@SerializedName("FACE_AUTH_USE") public String FACE_AUTH_USE = "1"; // 1:미사용(기존설정), 2:사용
	@SerializedName("FACE_AUTH_IMG_SAVE_TYPE") public String FACE_AUTH_IMG_SAVE_TYPE = "1"; // 1:미사용(기존설정), 2:사용
	/**
	 * The flags in this block take "1" or "2" as strings, and 2 means on. Unlike FACE_AUTH_USE,
	 * they have no initializer, so a missing key leaves them null and a plain equals check must be
	 * made on the literal rather than on the field.
	 */
	@SerializedName("AUTO_APRV_WKP_USE") public String AUTO_APRV_WKP_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_PROC_CKO_USE") public String AUTO_PROC_CKO_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_CKO_USE") public String AUTO_APRV_CKO_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_CKO_CDT_USE") public String AUTO_APRV_CKO_CDT_USE; // 1:미사용, 2:사용
	/**
	 * Several families in this block are grouped by name into USE, VAL or VT, and PL fields. Each
	 * VAL or VT value is kept as an unparsed string, so callers that need a number must parse it
	 * and handle null or blank input.
	 */
	@SerializedName("AUTO_APRV_CKO_VT") public String AUTO_APRV_CKO_VT;
	@SerializedName("AUTO_APRV_CKO_VT_PL") public String AUTO_APRV_CKO_VT_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_USE") public String AUTO_APRV_SCH_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_CDT_USE") public String AUTO_APRV_SCH_CDT_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_CKI_USE") public String AUTO_APRV_SCH_CKI_USE; // 1:미사용, 2:사용
	/**
	 * The ST and ET pair is stored as two separate strings. Nothing here checks that ST comes
	 * before ET.
	 */
	@SerializedName("AUTO_APRV_SCH_CKI_VAL_ST") public String AUTO_APRV_SCH_CKI_VAL_ST;
	@SerializedName("AUTO_APRV_SCH_CKI_VAL_ET") public String AUTO_APRV_SCH_CKI_VAL_ET;
	@SerializedName("AUTO_APRV_SCH_CKI_PL") public String AUTO_APRV_SCH_CKI_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_CKO_USE") public String AUTO_APRV_SCH_CKO_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_CKO_VAL_ST") public String AUTO_APRV_SCH_CKO_VAL_ST;
	@SerializedName("AUTO_APRV_SCH_CKO_VAL_ET") public String AUTO_APRV_SCH_CKO_VAL_ET;
	@SerializedName("AUTO_APRV_SCH_CKO_PL") public String AUTO_APRV_SCH_CKO_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_DAY_MIN_WKT_USE") public String AUTO_APRV_SCH_DAY_MIN_WKT_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_DAY_MIN_WKT_VAL") public String AUTO_APRV_SCH_DAY_MIN_WKT_VAL;
	@SerializedName("AUTO_APRV_SCH_DAY_MIN_WKT_PL") public String AUTO_APRV_SCH_DAY_MIN_WKT_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_DAY_MAX_WKT_USE") public String AUTO_APRV_SCH_DAY_MAX_WKT_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_DAY_MAX_WKT_VAL") public String AUTO_APRV_SCH_DAY_MAX_WKT_VAL;
	@SerializedName("AUTO_APRV_SCH_DAY_MAX_WKT_PL") public String AUTO_APRV_SCH_DAY_MAX_WKT_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKT_USE") public String AUTO_APRV_SCH_WEEK_MIN_WKT_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKT_VAL") public String AUTO_APRV_SCH_WEEK_MIN_WKT_VAL;
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKT_PL") public String AUTO_APRV_SCH_WEEK_MIN_WKT_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKT_USE") public String AUTO_APRV_SCH_WEEK_MAX_WKT_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKT_VAL") public String AUTO_APRV_SCH_WEEK_MAX_WKT_VAL;
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKT_PL") public String AUTO_APRV_SCH_WEEK_MAX_WKT_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKD_USE") public String AUTO_APRV_SCH_WEEK_MIN_WKD_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKD_VAL") public String AUTO_APRV_SCH_WEEK_MIN_WKD_VAL;
	@SerializedName("AUTO_APRV_SCH_WEEK_MIN_WKD_PL") public String AUTO_APRV_SCH_WEEK_MIN_WKD_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKD_USE") public String AUTO_APRV_SCH_WEEK_MAX_WKD_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKD_VAL") public String AUTO_APRV_SCH_WEEK_MAX_WKD_VAL;
	@SerializedName("AUTO_APRV_SCH_WEEK_MAX_WKD_PL") public String AUTO_APRV_SCH_WEEK_MAX_WKD_PL; // 설명
	@SerializedName("AUTO_APRV_SCH_NO_DO_DAY_USE") public String AUTO_APRV_SCH_NO_DO_DAY_USE; // 1:미사용, 2:사용
	@SerializedName("AUTO_APRV_SCH_NO_DO_DAY_VAL") public String AUTO_APRV_SCH_NO_DO_DAY_VAL;
	@SerializedName("AUTO_APRV_SCH_NO_DO_DAY_PL") public String AUTO_APRV_SCH_NO_DO_DAY_PL; // 설명

	/**
	 * The int flags in this area fall back to their initializer, or to 0 when there is none,
	 * whenever the key is missing. A missing key therefore looks the same as an explicit 0.
	 */
	@SerializedName("IS_USE_POSITION") public int IS_USE_POSITION = 0;
	@SerializedName("IS_USE_EMP_ID") public int IS_USE_EMP_ID = 0; 				// 사번 기능 사용 여부
	@SerializedName("ENABLE_MY_HISTORY_MENU_LEADER") public int ENABLE_MY_HISTORY_MENU_LEADER = 0; 			// 리더 출퇴근 내 출퇴근 이력 조회 사용 여부
	@SerializedName("ENABLE_MY_HISTORY_MENU_EMP") public int ENABLE_MY_HISTORY_MENU_EMP = 0; 						// 사원 출퇴근 내 출퇴근 이력 조회 사용 여부

	/**
	 * The default 6 applies only when the key is absent from the response.
	 */
	@SerializedName("SCH_WEEK_START_DAY") public int SCH_WEEK_START_DAY = 6;
	/**
	 * This on/off flag is a String, while most flags here are int. It is compared as text, and it
	 * stays null when the key is missing.
	 */
	@SerializedName("SCH_USE") public String SCH_USE;						// Schedule : 0=OFF, 1=ON
	@SerializedName("SCH_SHARE_USE") public int SCH_SHARE_USE = 1;

	@SerializedName("FM_SALES_USE") public int FM_SALES_USE = 0;								// FieldManager - Sales : 0=OFF, 1=ON
	@SerializedName("FM_PRICE_USE") public int FM_PRICE_USE = 0;								// FieldManager - PriceSheet : 0=OFF, 1=ON
	@SerializedName("FM_PRICE_IMG_REQUIRED") public int FM_PRICE_IMG_REQUIRED = 0;			// FieldManager - PriceSheet 가격표 사진 필수
	@SerializedName("FM_INVENTORY_USE") public int FM_INVENTORY_USE = 0;						// FieldManager - Inventory : 0=OFF, 1=ON
	/**
	 * The DIGIT_LIMIT and VALUE_LIMIT fields carry no initializer, so a missing key gives 0. Any
	 * code that treats 0 as a real limit would block all input.
	 */
	@SerializedName("FM_SALES_DIGIT_LIMIT") public int FM_SALES_DIGIT_LIMIT;					// SalesRecord Input Length Limit
	@SerializedName("FM_PRICE_DIGIT_LIMIT") public int FM_PRICE_DIGIT_LIMIT;					// PriceSheet Input Length Limit
	/**
	 * Here the Java field names are camelCase, but the JSON keys remain upper case. Renaming these
	 * fields is safe only while the SerializedName annotations stay unchanged.
	 */
	@SerializedName("FM_SALES_UPLOAD_PREVIOUS_DAY") public int quaveTraUploadPreviousDay;	// 매출소급등록기능(일)
	@SerializedName("FM_PRICE_UPLOAD_PREVIOUS_DAY") public int fmPriceUploadPreviousDay;	// 가격지등록소급등록기능(일)
	@SerializedName("FM_DISPLAY_UPLOAD_PREVIOUS_DAY") public int fmDisplayUploadPreviousDay;	// 진열소급등록기능(일)
	@SerializedName("FM_INVENTORY_UPLOAD_PREVIOUS_DAY") public int fmInventoryUploadPreviousDay;	// 재고소급등록기능(일)
	@SerializedName("FM_INVENTORY_DIGIT_LIMIT") public int FM_INVENTORY_DIGIT_LIMIT;			// Inventory Input Length Limit
	/** 가격표 소숫점 입력 허용 범위 */
	@SerializedName("FM_PRICE_DECIMAL_LIMIT") public int FM_PRICE_DECIMAL_LIMIT = 2;			// PriceSheet Input Decimal Length Limit
	@SerializedName("FM_DISPLAY_USE") public int FM_DISPLAY_USE;							// FieldManager - Display
	@SerializedName("FM_DISPLAY_DIGIT_LIMIT") public int FM_DISPLAY_DIGIT_LIMIT;				// Display Input Length Limit
	@SerializedName("FM_SALES_VALUE_LIMIT") public int FM_SALES_VALUE_LIMIT;					// SalesRecord Input Value Limit
	@SerializedName("FM_INVENTORY_VALUE_LIMIT") public int FM_INVENTORY_VALUE_LIMIT;			// Inventory Input Value Limit
	@SerializedName("FM_DISPLAY_VALUE_LIMIT") public int FM_DISPLAY_VALUE_LIMIT;

	@SerializedName("JP_USE") public int JP_USE = 0;					// Job Posting : 0=OFF, 1=ON
	@SerializedName("FR_USE") public int FR_USE = 0;					// Field Report : 0=OFF, 1=ON (default=0)
	@SerializedName("LGR_USE") public int LGR_USE = 0;					// Leave Grant Request : 0=OFF, 1=ON
	@SerializedName("EXR_USE") public int EXR_USE;						// Expense Report : 0=OFF, 1=ON, 지출등록키 사용여부
	@SerializedName("EXR_DIV_EXIST") public int EXR_DIV_EXIST;			// 지출 구분 존재 여부
	@SerializedName("EXR_OCR_TYPE") public int EXR_OCR_TYPE;			// 영수증 OCR 적용값 0=쿠프론(기존사용),1=D-culator
	@SerializedName("MAP_TYPE") public String MAP_TYPE;					// 지도 타입
	@SerializedName("NAVER_MAP_CLIENT_ID") public String NAVER_MAP_CLIENT_ID;	// 네이버 지도 클라이언트 ID
	@SerializedName("TAM_USE") public int TAM_USE;						// Time Accounting Management
	/**
	 * The initializer STAFF survives only when the key is missing. A JSON null sets this field to
	 * null, and a value that does not match any RoleType constant will also come back null under
	 * Gson's usual enum handling.
	 */
	@SerializedName("TAM_VALUE_VIEW_PERMIT") public RoleType TAM_VALUE_VIEW_PERMIT = RoleType.STAFF;			// Time Accounting Management 근태정보 Value 조회 권한

	@SerializedName("USER_GRADE_USE") public int USER_GRADE_USE;		// 사원 성적 사용 여부
	@SerializedName("USER_SN_ID_USE") public int USER_SN_ID_USE;
	@SerializedName("REGION_USE") public int REGION_USE;				// 지역 정보 제공 여부
	@SerializedName("STAY_CHECK_USE") public int STAY_CHECK_USE = 0;		// 거점인식 사용 여부
	@SerializedName("STAY_CHECK_INTERVAL") public int STAY_CHECK_INTERVAL;	// 거점인식 간격
	/**
	 * This is a primitive boolean, so a missing key reads as false.
	 */
	@SerializedName("LOCATION_CHECK_USE") public boolean LOCATION_CHECK_USE;	// 위치 확인 사용 여부
	/**
	 * The defaults of 5 and 30 are used when the server omits these keys. Their unit is not stated
	 * in this class.
	 */
	@SerializedName("ACTIVE_WIFI_SECTION_1") public int ACTIVE_WIFI_SECTION_1 = 5;
	@SerializedName("ACTIVE_WIFI_SECTION_2") public int ACTIVE_WIFI_SECTION_2 = 30;

	@SerializedName("CURRENCY") public String CURRENCY;					// 동(국) 화폐 약어 EXR_USE:1 일때 ex) KRW

	@SerializedName("AI_CHATBOT_USE") public String AI_CHATBOT_USE;		// 인공지능 챗봇 사용여부
	@SerializedName("CHAT_KEY") public String CHAT_KEY;					// CHAT_USE:1 일때 ChatKey
	@SerializedName("CHAT_USE") public int CHAT_USE;					//	채팅방 사용여부
	@SerializedName("CHAT_CONTACT_ADMIN_USE") public int CHAT_CONTACT_ADMIN_USE;			//	관리자 문의 채팅 사용여부
	@SerializedName("DOCUMENT_USE") public String DOCUMENT_USE;											//	전자계약 사용 여부

	/**
	 * Boxed Boolean fields have three states: true, false, and null when the key is missing.
	 * Unboxing with a plain if would throw on null.
	 */
	@SerializedName("IS_PERMIT_TO_EDIT_ASSIGNMENT_RULES") public Boolean IS_PERMIT_TO_EDIT_ASSIGNMENT_RULES;   // 직원 프로필 배치 규칙 편집 권한 부여 여부 (false: 메뉴 비활성화)
	@SerializedName("SCHEDULE_ASSIGNMENT_RULE_USAGE") public Boolean SCHEDULE_ASSIGNMENT_RULE_USAGE;    // 일정표 프로필 배치 규칙 적용 여부

	/**
	 * This flag uses 0 for off and 1 for on, and it defaults to "1". That makes it the reverse of
	 * the 1/2 scheme used by FACE_AUTH_USE and ATT_USE.
	 */
	@SerializedName("C2E_USE") public String C2E_USE = "1"; // c2e(qr)출퇴근 기능 사용여부 0=사용안함, 1=사용

	@SerializedName("SECURE_DOCUMENT_USE_LEADER") public int SECURE_DOCUMENT_USE_LEADER;	// 캡쳐방지 리더사용여부
	@SerializedName("SECURE_DOCUMENT_USE_STAFF") public int SECURE_DOCUMENT_USE_STAFF;		// 캡쳐방지 직원사용여부
	@SerializedName("SECURE_SCREEN_CAPTURE_USE_LEADER") public int SECURE_SCREEN_CAPTURE_USE_LEADER;	// 화면 녹화 기능 리더사용여부
	@SerializedName("SECURE_SCREEN_CAPTURE_USE_STAFF") public int SECURE_SCREEN_CAPTURE_USE_STAFF;	// 화면 녹화 기능 직원사용여부

	@SerializedName("SCH_REQ_USE") public String SCH_REQ_USE = "1"; 	// 스케줄 추가/삭제 요청 여부

	/**
	 * The default "1" matches this field's own note, which marks 1 as off.
	 */
	@SerializedName("WORKPLACE_PHOTO_USE") public String WORKPLACE_PHOTO_USE = "1";	// 근무지(사업장) 사진 제공 여부, 1:미사용, 2:사용

	@SerializedName("ATT_AWAY_USE") public String ATT_AWAY_USE = "1";
	@SerializedName("ATT_MOVE_USE") public String ATT_MOVE_USE = "1";

	@SerializedName("ATT_WRITE_REASON_DETAILED_SETTINGS_USE") public String ATT_WRITE_REASON_DETAILED_SETTINGS_USE;
	/**
	 * This nested object is null whenever the key is missing. Read
	 * ATT_WRITE_REASON_DETAILED_SETTINGS_USE first, then guard against null before using it.
	 */
	@SerializedName("ATT_WRITE_REASON_DETAILED_SETTINGS") public AttWriteReasonDetailedSettingsResponse ATT_WRITE_REASON_DETAILED_SETTINGS;

	@SerializedName("ATT_AUTH_OTP_USE") public String ATT_AUTH_OTP_USE;  // 근태 OTP 사용 여부

	/**
	 * Like the other object-typed fields, this stays null if the key is absent.
	 */
	@SerializedName("GRACE_TIME_OPTION") public GraceTimeOptionLegacy GRACE_TIME_OPTION;  // 출퇴근 유예 시간 옵션

	/**
	 * The default noted above is not set in code. A missing key leaves this field null, so the
	 * caller has to supply the fallback.
	 */
	@SerializedName("ATT_WORKPLACE_AUTH_TYPE") public String attWorkplaceAuthType;  // 사업장간 출퇴근 방식 (NEW_AUTH_WORKPLACE:신규 (회사 내 물리적 사업장끼리만 가능), OLD_AUTH_ZONE:방식과 심플 방식, OLD_USE_ZONE:디키 방식). 디폴트 : NEW_AUTH_WORKPLACE

	// 유저 정보 등록 시 사용
	@SerializedName("USER_REG_IMG_SETTINGS") public String userRegImgSettings; // 사용자 이미지 설정 - ALL(신분증 + 얼굴 사진), ID(신분증), FACE(얼굴 사진), NONE(등록 안함)

	// 사용자 초대 경로
	@SerializedName("USER_INVITATION") public InviteConfig inviteConfig;

	/**
	 * The BASIC_ fields are all raw strings with no initializer, so each one is null when its key
	 * is absent.
	 */
	@SerializedName("BASIC_WORKPLACE_ID") public String BASIC_WORKPLACE_ID;        // (default 사업장)
	@SerializedName("BASIC_WORKPLACE_NAME") public String BASIC_WORKPLACE_NAME;
	@SerializedName("BASIC_HOLIDAYS") public String BASIC_HOLIDAYS;
	@SerializedName("BASIC_ATTENDANCE_TIME") public String BASIC_ATTENDANCE_TIME;
	@SerializedName("BASIC_QUITTING_TIME") public String BASIC_QUITTING_TIME;
	@SerializedName("BASIC_BREAK_TIME") public String BASIC_BREAK_TIME;

	/** 서브사업장 사용 여부 */
	@SerializedName("TD_USE") public String TD_USE;    // Temp Department

	/** 임시 사업장 사용 여부 */
	@SerializedName("ATT_TEMP_WORKPLACE_USE") public int ATT_TEMP_WORKPLACE_USE;    // Temp WorkPlace

	/** 사용자 국가 코드, 예)KR */
	@SerializedName("COUNTRY_CODE") public String COUNTRY_CODE;

	/** 사용자 전화 코드 */
	@SerializedName("PHONE_CODE") public String PHONE_CODE;

	/** 사용자가 설정한 언어코드 (ISO 639-1) */
	@SerializedName("LANGUAGE") public String LANGUAGE;

	/** 사용자가 설정한 국가코드 (국가코드+지역) */
	@SerializedName("LOCALE") public String LOCALE;

	/** Foreground 서비스(PermissionedService) 사용 여부 */
	@SerializedName("BACKGROUND_SERVICE_USE") public int BACKGROUND_SERVICE_USE = 0;

	/** OTW 기능 사용 여부 => (1:OFF, 2:ON) */
	@SerializedName("OTW_USE") public int OTW_USE = 0;

	/** @MATERNITY_ 태아 검진 여부 */
	@SerializedName("MATERNITY_USE") public String MATERNITY_USE;
	/** @MATERNITY_ 태아 검진 임신유형 (single/multiple) */
	@SerializedName("MATERNITY_MOD_TYPE") public String MATERNITY_MOD_TYPE;
	/** @MATERNITY_ 태아 검진(임신 전) - 임신계획시 전 전환시키는데 필요한 주차(주) */
	@SerializedName("MATERNITY_PRE_MAX_WEEK_DAYS") public int MATERNITY_PRE_MAX_WEEK_DAYS;
	/** @MATERNITY_ 태아 검진(임신 전) - 임신계획시 전 전환시키는데 필요한 일(일) */
	@SerializedName("MATERNITY_PRE_MAX_DAY_WT") public int MATERNITY_PRE_MAX_DAY_WT;
	/** @MATERNITY_ 태아 검진(임신 후) - 임신중 전환시키는데 필요한 최대 주차(주) */
	@SerializedName("MATERNITY_POST_MAX_WEEK_DAYS") public int MATERNITY_POST_MAX_WEEK_DAYS;
	/** @MATERNITY_ 태아 검진(임신 후) -  임신중 전환시키는데 필요한 최대 일(일) */
	@SerializedName("MATERNITY_POST_MAX_DAY_WT") public int MATERNITY_POST_MAX_DAY_WT;
	/** @MATERNITY_ 태아 검진(임신 후) - 출산 전환시키는데 필요한 최소 주차(주). 예) 주수에 따라 출산이 결정될 수 있는 기간 */
	@SerializedName("MATERNITY_POST_PERIOD") public int MATERNITY_POST_PERIOD;
	/** @MATERNITY_ 태아 검진(출산) - 임신계획 전환 전(QUTW) 단계 운영 여부 */
	@SerializedName("MATERNITY_PRE_OTW_USE") public String MATERNITY_PRE_OTW_USE;
	/** @MATERNITY_ 태아 검진(출산) - 임신계획 전환 전(D-Day) 단계에서 -Day 기간(주) */
	@SerializedName("MATERNITY_PRE_OTW_MAX_WEEK") public int MATERNITY_PRE_OTW_MAX_WEEK;
	/** @MATERNITY_ 태아 검진(출산) - 임신계획 전환 전(D-Day) 단계에서 -Day 남은일(일) */
	@SerializedName("MATERNITY_PRE_OTW_MAX_DAY") public int MATERNITY_PRE_OTW_MAX_DAY;
	/** @MATERNITY_ 태아 검진(출산) - 임신 후 전환 전(QUTW) 단계 운영 여부 */
	@SerializedName("MATERNITY_POST_OTW_USE") public String MATERNITY_POST_OTW_USE;
	/** @MATERNITY_ 태아 검진(출산) - 임신 후 전환 전(D-Day) 단계에서 -Day 기간(주) */
	@SerializedName("MATERNITY_POST_OTW_MAX_WEEK") public int MATERNITY_POST_OTW_MAX_WEEK;
	/** @MATERNITY_ 태아 검진(출산) - 임신 후 전환 전(D-Day) 단계에서 -Day 남은일(일) */
	@SerializedName("MATERNITY_POST_OTW_MAX_DAY") public int MATERNITY_POST_OTW_MAX_DAY;
	/** @MATERNITY_ 태아 검진(출산) - 임신 후 출산 전환 전(D-Day) 단계에서 결정되는 최대 남은일(일). 예) 최대 30일 기간 내에 출산 / 1~30일 */
	@SerializedName("MATERNITY_POST_OTW_MAX_PERIOD") public int MATERNITY_POST_OTW_MAX_PERIOD;

	/** 출퇴근 수정 요청 사용 여부 */
	@SerializedName("ATT_MOD_REQUEST_USE") public Boolean ATT_MOD_REQUEST_USE;

	/** 결재 위임 설정 사용 여부 (only Leader) */
	@SerializedName("APPROVAL_DELEGATION_SETTINGS_USE") public Boolean APPROVAL_DELEGATION_SETTINGS_USE;

	/** 결재 위임 추가 대상 사용 여부 (only Leader) */
	@SerializedName("APPROVAL_DELEGATION_ADDITIONAL_TARGET_USE") public Boolean APPROVAL_DELEGATION_ADDITIONAL_TARGET_USE;

	/**
	 * toString lists only some fields and reads several declared below it, such as ATT_USE and
	 * PHONE_CODE. Fields added to the class do not show up here unless they are appended by hand,
	 * so a log line is not a full dump of the settings.
	 */
	@Override public String toString() {
		return "ClientData{" +
				"CLIENT_ID='" + CLIENT_ID + '\'' +
				", FACE_AUTH_USE='" + FACE_AUTH_USE + '\'' +
				", FACE_AUTH_IMG_SAVE_TYPE='" + FACE_AUTH_IMG_SAVE_TYPE + '\'' +
				", AUTO_APRV_WKP_USE='" + AUTO_APRV_WKP_USE + '\'' +
				", AUTO_PROC_CKO_USE='" + AUTO_PROC_CKO_USE + '\'' +
				", AUTO_APRV_CKO_USE='" + AUTO_APRV_CKO_USE + '\'' +
				", AUTO_APRV_CKO_CDT_USE='" + AUTO_APRV_CKO_CDT_USE + '\'' +
				", AUTO_APRV_CKO_VT='" + AUTO_APRV_CKO_VT + '\'' +
				", AUTO_APRV_CKO_VT_PL='" + AUTO_APRV_CKO_VT_PL + '\'' +
				", AUTO_APRV_SCH_USE='" + AUTO_APRV_SCH_USE + '\'' +
				", AUTO_APRV_SCH_CDT_USE='" + AUTO_APRV_SCH_CDT_USE + '\'' +
				", AUTO_APRV_SCH_CKI_USE='" + AUTO_APRV_SCH_CKI_USE + '\'' +
				", AUTO_APRV_SCH_CKI_VAL_ST='" + AUTO_APRV_SCH_CKI_VAL_ST + '\'' +
				", AUTO_APRV_SCH_CKI_VAL_ET='" + AUTO_APRV_SCH_CKI_VAL_ET + '\'' +
				", AUTO_APRV_SCH_CKI_PL='" + AUTO_APRV_SCH_CKI_PL + '\'' +
				", AUTO_APRV_SCH_CKO_USE='" + AUTO_APRV_SCH_CKO_USE + '\'' +
				", AUTO_APRV_SCH_CKO_VAL_ST='" + AUTO_APRV_SCH_CKO_VAL_ST + '\'' +
				", AUTO_APRV_SCH_CKO_VAL_ET='" + AUTO_APRV_SCH_CKO_VAL_ET + '\'' +
				", AUTO_APRV_SCH_CKO_PL='" + AUTO_APRV_SCH_CKO_PL + '\'' +
				", AUTO_APRV_SCH_DAY_MIN_WKT_USE='" + AUTO_APRV_SCH_DAY_MIN_WKT_USE + '\'' +
				", AUTO_APRV_SCH_DAY_MIN_WKT_VAL='" + AUTO_APRV_SCH_DAY_MIN_WKT_VAL + '\'' +
				", AUTO_APRV_SCH_DAY_MIN_WKT_PL='" + AUTO_APRV_SCH_DAY_MIN_WKT_PL + '\'' +
				", AUTO_APRV_SCH_DAY_MAX_WKT_USE='" + AUTO_APRV_SCH_DAY_MAX_WKT_USE + '\'' +
				", AUTO_APRV_SCH_DAY_MAX_WKT_VAL='" + AUTO_APRV_SCH_DAY_MAX_WKT_VAL + '\'' +
				", AUTO_APRV_SCH_DAY_MAX_WKT_PL='" + AUTO_APRV_SCH_DAY_MAX_WKT_PL + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKT_USE='" + AUTO_APRV_SCH_WEEK_MIN_WKT_USE + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKT_VAL='" + AUTO_APRV_SCH_WEEK_MIN_WKT_VAL + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKT_PL='" + AUTO_APRV_SCH_WEEK_MIN_WKT_PL + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKT_USE='" + AUTO_APRV_SCH_WEEK_MAX_WKT_USE + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKT_VAL='" + AUTO_APRV_SCH_WEEK_MAX_WKT_VAL + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKT_PL='" + AUTO_APRV_SCH_WEEK_MAX_WKT_PL + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKD_USE='" + AUTO_APRV_SCH_WEEK_MIN_WKD_USE + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKD_VAL='" + AUTO_APRV_SCH_WEEK_MIN_WKD_VAL + '\'' +
				", AUTO_APRV_SCH_WEEK_MIN_WKD_PL='" + AUTO_APRV_SCH_WEEK_MIN_WKD_PL + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKD_USE='" + AUTO_APRV_SCH_WEEK_MAX_WKD_USE + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKD_VAL='" + AUTO_APRV_SCH_WEEK_MAX_WKD_VAL + '\'' +
				", AUTO_APRV_SCH_WEEK_MAX_WKD_PL='" + AUTO_APRV_SCH_WEEK_MAX_WKD_PL + '\'' +
				", AUTO_APRV_SCH_NO_DO_DAY_USE='" + AUTO_APRV_SCH_NO_DO_DAY_USE + '\'' +
				", AUTO_APRV_SCH_NO_DO_DAY_VAL='" + AUTO_APRV_SCH_NO_DO_DAY_VAL + '\'' +
				", AUTO_APRV_SCH_NO_DO_DAY_PL='" + AUTO_APRV_SCH_NO_DO_DAY_PL + '\'' +
				", IS_USE_POSITION=" + IS_USE_POSITION +
				", IS_USE_EMP_ID=" + IS_USE_EMP_ID +
				", ENABLE_MY_HISTORY_MENU_LEADER=" + ENABLE_MY_HISTORY_MENU_LEADER +
				", ENABLE_MY_HISTORY_MENU_EMP=" + ENABLE_MY_HISTORY_MENU_EMP +
				", SCH_WEEK_START_DAY=" + SCH_WEEK_START_DAY +
				", SCH_SHARE_USE=" + SCH_SHARE_USE +
				", FM_SALES_USE=" + FM_SALES_USE +
				", FM_PRICE_USE=" + FM_PRICE_USE +
				", FM_PRICE_IMG_REQUIRED=" + FM_PRICE_IMG_REQUIRED +
				", FM_INVENTORY_USE=" + FM_INVENTORY_USE +
				", FM_SALES_DIGIT_LIMIT=" + FM_SALES_DIGIT_LIMIT +
				", FM_PRICE_DIGIT_LIMIT=" + FM_PRICE_DIGIT_LIMIT +
				", FM_INVENTORY_DIGIT_LIMIT=" + FM_INVENTORY_DIGIT_LIMIT +
				", JP_USE=" + JP_USE +
				", FR_USE=" + FR_USE +
				", LGR_USE=" + LGR_USE +
				", EXR_USE=" + EXR_USE +
				", TAM_USE=" + TAM_USE +
				", USER_GRADE_USE=" + USER_GRADE_USE +
				", REGION_USE=" + REGION_USE +
				", STAY_CHECK_USE=" + STAY_CHECK_USE +
				", STAY_CHECK_INTERVAL=" + STAY_CHECK_INTERVAL +
				", ACTIVE_WIFI_SECTION_1=" + ACTIVE_WIFI_SECTION_1 +
				", ACTIVE_WIFI_SECTION_2=" + ACTIVE_WIFI_SECTION_2 +
				", CURRENCY='" + CURRENCY + '\'' +
				", EXR_OCR_TYPE=" + EXR_OCR_TYPE +
				", SECURE_DOCUMENT_USE_LEADER=" + SECURE_DOCUMENT_USE_LEADER +
				", SECURE_DOCUMENT_USE_STAFF=" + SECURE_DOCUMENT_USE_STAFF +
				", SECURE_SCREEN_CAPTURE_USE_LEADER=" + SECURE_SCREEN_CAPTURE_USE_LEADER +
				", SECURE_SCREEN_CAPTURE_USE_STAFF=" + SECURE_SCREEN_CAPTURE_USE_STAFF +
				", ATT_USE='" + ATT_USE + '\'' +
				", FM_SALES_CATEGORY_EXIST='" + FM_SALES_CATEGORY_EXIST + '\'' +
				", PHONE_CODE='" + PHONE_CODE + '\'' +
				", FM_DISPLAY_RECENT_LOAD_USE='" + FM_DISPLAY_RECENT_LOAD_USE + '\'' +
				'}';
	}

	/**
	 * These fields are declared after toString but are still ordinary instance fields. Gson binds
	 * them by the SerializedName key, so their place in the file has no effect on parsing.
	 */
	@SerializedName("ATT_USE") public String ATT_USE = "1"; // 출퇴근 사용여부, 1:미사용, 2:사용
	/**
	 * The default "0" means off. This flag follows the 0/1 scheme rather than 1/2.
	 */
	@SerializedName("FM_SALES_CATEGORY_EXIST") public String FM_SALES_CATEGORY_EXIST = "0"; // 제품형식 등록관리, 0:OFF, 1:ON
	/**
	 * A missing key and 0 give the same result here, which is off, as the note says.
	 */
	@SerializedName("FM_DISPLAY_RECENT_LOAD_USE") public int FM_DISPLAY_RECENT_LOAD_USE;  // 진열품목 최근등록정보 불러오기 사용여부, 값 없음 또는 0:미사용, 1:사용
	@SerializedName("FM_DISPLAY_CATEGORY_EXIST") public int FM_DISPLAY_CATEGORY_EXIST;

	/**
	 * The note limits this to 1, 2 or 3, but a missing key yields 0, which falls outside that
	 * range.
	 */
	@SerializedName("FR_CATEGORY_DEPTH") public int FR_CATEGORY_DEPTH;  // 수행항목지 범주 Depth(1 or 2 or 3)

	@SerializedName("WORKPLACE_ATTR_FILE_TYPE_EXIST") public int WORKPLACE_ATTR_FILE_TYPE_EXIST; // 사업장 속성 중 근무지 문서 관리
}
