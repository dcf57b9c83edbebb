/*
 * Keeps one process-wide set of feature switches, permissions and numeric limits built from the
 * server profile, stored in PreferenceStore under "DB_KEY_FUNC_SET_DATA" and cached in a static
 * field. Update loads the stored copy, or a fresh one if none exists, and overwrites its fields
 * when a profile is given. It then saves the copy, pushes a subset into the ClientConfig singleton
 * and makes it the cached instance. The static accessors all read through getInstance, which
 * reloads from storage whenever the cache is empty. setDate adds per-day task targets on top of
 * the profile data, and setDebugFreePass forces many switches on in debug builds.
 */
package me.obteno.io.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.naver.maps.map.NaverMapSdk;

import app.text.AppUtils;

import prefs.PreferenceStore;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.obteno.core.config.client.ClientConfig;
import me.obteno.core.config.enums.AttWorkplaceAuthType;
import me.obteno.core.config.enums.ProfileSetting;
import me.obteno.core.config.model.AttWriteReasonDetailedSettingsResponse;
import me.obteno.core.config.model.GraceTimeOption;
import me.obteno.core.config.model.GraceTimeSetting;
import me.obteno.core.config.model.InviteConfig;
import me.obteno.core.config.user.UserConfig;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;
import me.obteno.io.data.G;
import me.obteno.io.data.G.MAP.TYPE;
import me.obteno.io.net.data.Profile;
import me.obteno.io.shared.attendance.GraceTimeOptionLegacy;
import me.obteno.io.shared.attendance.GraceTimeSettingLegacy;
import me.obteno.io.shared.config.enums.RoleType;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.schedule.work_policy.WorkPolicy;
import me.obteno.io.shared.task.Task;
import me.obteno.io.shared.workplace.Workplace;

import logging.Logger;

import static me.obteno.data.network.model.schedule.work_policy.WorkPolicyResponseLegacyKt.toWorkPolicy;
import static app.text.AppUtils.isOne;
import static app.text.AppUtils.isStringOne;

/**
 * 하나의 instance 만을 유지
 */
public class FuncSet implements Serializable {
	/**
	 * Cached copy that every accessor reads. Only Update and setDebugFreePass assign it, and being
	 * static it is not part of the stored object.
	 */
	private static FuncSet instance;
	private static final long serialVersionUID = 7506597551113052284L;
	/**
	 * Kept as the raw profile string; it is turned into a boolean with isStringOne only when
	 * copied into ClientConfig.
	 */
	private       String                                      useAttWriteReasonDetailedSettings;
	private       boolean                                     MyPunchHistory                                = false;
	private       boolean                                     FM_Daily_Sales                                = false;
	private       boolean                                     FM_Price                                      = false;
	private       boolean                                     FM_Inventory                                  = false;
	private       boolean                                     FM_Shelf_Share                                = false;
	/**
	 * Read only together with FM_Shelf_Share; both must be true for the shelf-share leader
	 * feature.
	 */
	private       boolean                                     FM_Shelf_Share_Category_Exist                 = false;
	private       boolean                                     isFaceAuthUse                                 = false;
	private       boolean                                     isOTPAuthUse                                  = false;
	/**
	 * This and the other switches that default to true (useAway, useMove, useC2E,
	 * useWorkplacePhoto, useSchReq, useSchShare, useBackgroundService) stay on until a profile
	 * carrying client data overwrites them.
	 */
	private       boolean                                     isSaveFaceImage                               = true;
	private       boolean                                     isFmPriceImgRequired                          = false;
	/**
	 * Set to true only by setDebugFreePass. Every Update with a profile clears it, and isChinaVer
	 * reads it.
	 */
	private       boolean                                     FreePass                                      = false;
	/**
	 * Update never writes this; setDate derives it from the day's Task, and setDebugFreePass can
	 * force it on.
	 */
	private       boolean                                     targetJp                                      = false;
	private       boolean                                     useJp                                         = false;
	private       boolean                                     useCyteNia                                  = false;
	private       boolean                                     useFieldReport                                = false;
	private       boolean                                     useLegoReport                                 = false;
	private       boolean                                     useExpense                                    = false;
	private       boolean                                     useTAM                                        = false;
	private       boolean                                     useUserGrade                                  = false;
	private       boolean                                     useRegion                                     = false;
	private       boolean                                     useSecureScreen                               = false;
	private       boolean                                     useSecureDocument                             = false;
	private       boolean                                     useSch                                        = false;
	private       boolean                                     useAtt                                        = false;
	private       boolean                                     useAway                                       = true;
	private       boolean                                     useMove                                       = true;
	private       boolean                                     useC2E                                        = true;
	private       boolean                                     useWorkplacePhoto                             = true;
	private       boolean                                     useSchReq                                     = true;
	private       boolean                                     useSchShare                                   = true;
	private       boolean                                     useOTW                                        = false;
	private       boolean                                     useAttZallaLin                           = false;
	/**
	 * Derived by setDate from the day's Task, not from the profile.
	 */
	private       boolean                                     hasTodayOTW                                   = false;
	private       boolean                                     useMaternity                                  = false;
	private       boolean                                     usePreMaternityOTW                            = false;
	private       boolean                                     usePostMaternityOTW                           = false;
	private       boolean                                     useTodo                                       = false;
	private       boolean                                     useApprovalDelegate                           = false;
	private       boolean                                     useApprovalDelegateAdditionalTarget           = false;
	private       boolean                                     useScheduleAssignmentRule                     = false;
	private       boolean                                     isPermitEditScheduleAssignmentRule            = false;
	private       boolean                                     isSettingsPageLanding                         = false;
	private       boolean                                     useAttModRequest                              = false;
	private       boolean                                     FM_Daily_Sales_Leader                         = false;
	/**
	 * Stays null until setDate first runs. The field-management accessors treat null or empty as
	 * "no task assigned" and return false.
	 */
	private       ArrayList<G.TASK>                         UserTaskList                                  = null;
	@Nullable
	private       ArrayList<TEMP_WORKPLACE>                   tempWorkplaces                                = new ArrayList<>();
	@Nullable
	private       List<Workplace>                             managingWorkplaces                            = new ArrayList<>();
	private       boolean                                     isAfterBoardCreatedClient                     = false;
	private       boolean                                     useBackgroundService                          = true;
	private       boolean                                     useChat                                       = false;
	private       String                                      chatKey                                       = null;
	private       boolean                                     useChatContactAdmin                           = false;
	private       boolean                                     useEDoc                                       = false;
	/**
	 * Minimum role needed to view TAM values; tamValueViewPermit() compares its numeric type
	 * against the user's role and dereferences it, so it must be non-null when read.
	 */
	private       RoleType                                    tamValueViewPermit                            = RoleType.STAFF;

	private       boolean                                     isOTWTarget                                   = false;
	private       boolean                                     useOTWReq                                     = false;
	/**
	 * These three limits keep their defaults until a profile arrives with otwPolicyInfo, which
	 * then replaces all three.
	 */
	private       int                                         otwMaxWeekOt                                  = 720;
	private       int                                         otwMaxWeekWt                                  = 3120;
	private       int                                         otwMaxMonthOt                                 = 3120;
	private       String                                      otwGroupId                                    = null;
	private       String                                      otwGroupName                                  = null;

	private       boolean                                     permissionModUser                             = false;
	private       boolean                                     zallaLinTarget                           = false;
	private       boolean                                     permissionModMaternity                        = false;
	private       boolean                                     permissionModTodo                             = false;
	private       boolean                                     permissionModSchedule                         = false;
	private       boolean                                     permissionModScheduleTemplate                 = false;
	private       boolean                                     permissionLeaveReminderAprv                   = false;
	private       boolean                                     permissionAllocatedWorkplaceTarget            = false;
	private       MaternityInfo                               userMaternityInfo                             = null;
	/**
	 * All maternity limits read 0 until a profile carrying client data supplies them.
	 */
	private       int                                         maternityPreMaxDayWt                          = 0;
	private       int                                         maternityPreMaxWeekDays                       = 0;
	private       int                                         maternityPreOtwMaxDay                         = 0;
	private       int                                         maternityPreOtwMaxWeek                        = 0;
	private       int                                         maternityPostMaxDayWt                         = 0;
	private       int                                         maternityPostMaxWeekDays                      = 0;
	private       int                                         maternityPostOtwMaxDay                        = 0;
	private       int                                         maternityPostOtwMaxWeek                       = 0;
	private       int                                         maternityPostOtwMaxPeriod                     = 0;
	/**
	 * Rebuilt from profile.wsPolicy on each profile update and set to null when that policy is
	 * absent. isOTWTarget and getWorkCycleWeekStartDay both depend on it.
	 */
	private       WorkPolicy                                  workPolicy                                    = null;
	/**
	 * Null until a client profile is applied. After that it is NAVER, BAIDU or GOOGLE, and GOOGLE
	 * is the fallback for any other map type.
	 */
	private       TYPE                                     mapType                                       = null;
	private       String                                      mapId                                         = null;
	private       boolean                                     useLoadFmDisplayRecentLoad                    = false;
	private       boolean                                     exrCategoryExist                              = false;
	private       boolean                                     isUseFile                                     = false;
	private       InviteConfig                                inviteConfig                                  = null;
	/**
	 * Default look-back windows; a client profile overwrites all four, each without a null check.
	 */
	private       int                                         quaveTraUploadPreviousDay                      = 7;
	private       int                                         fmPriceUploadPreviousDay                      = 1;
	private       int                                         fmInventoryUploadPreviousDay                  = 1;
	private       int                                         fmDisplayUploadPreviousDay                    = 1;
	private       AttWriteReasonDetailedSettingsResponse      attWriteReasonDetailedSettings                = null;
	private       ProfileSetting                              userRegImgSettings                            = ProfileSetting.ANY;
	/**
	 * Only "GPS", "QR" and "GPS_OR_QR" from the profile change this; any other string keeps the
	 * previous value.
	 */
	private       AttWorkplaceAuthType                        attWorkplaceAuthType                          = AttWorkplaceAuthType.GPS;
	private       boolean                                     useLocationCheck                              = false;
	/**
	 * Server-format grace time data; UpdateClientConfig converts it into the GraceTimeOption model
	 * that ClientConfig holds.
	 */
	private       GraceTimeOptionLegacy                       graceTimeOption                               = null;

	static {
		// Loads the stored copy as soon as the class is initialised, so instance is already set
		// before the first accessor call.
		Update(null);
	}

	/**
	 * Private so that new instances come only from Update, either when no stored copy exists or as
	 * a fresh default.
	 */
	private FuncSet() {
	}

	/**
	 * Starts from the stored copy, so fields the profile leaves out keep their last saved values.
	 * With a null profile it only reloads and caches; it does not save or touch ClientConfig.
	 */
	public static void Update(@Nullable Profile.ProfileBody profile) {
		FuncSet funcSet = (FuncSet) PreferenceStore.getInstance().get("DB_KEY_FUNC_SET_DATA", FuncSet.class);
		// No saved data yet, for example on first launch, so every field starts at its declared
		// default.
		if (funcSet == null) {
			funcSet = new FuncSet();
		}
		if (profile != null) {
			// Any real profile cancels the debug free-pass state; isChinaVer stays false until
			// setDebugFreePass runs again.
			funcSet.FreePass = false;
			// Without user data the personal punch-history switch keeps its stored value.
			if(profile.user != null) {
				funcSet.MyPunchHistory = isStringOne(profile.user.ENABLE_MY_HISTORY_MENU);
			}
			// Every client-derived field below is written only when client data is present;
			// otherwise the stored values remain.
			if (profile.client != null) {
				funcSet.FM_Daily_Sales = isOne(profile.client.FM_SALES_USE);
				funcSet.FM_Price = isOne(profile.client.FM_PRICE_USE);
				funcSet.FM_Inventory = isOne(profile.client.FM_INVENTORY_USE);
				funcSet.FM_Shelf_Share = isOne(profile.client.FM_DISPLAY_USE);
				funcSet.FM_Shelf_Share_Category_Exist = isOne(profile.client.FM_DISPLAY_CATEGORY_EXIST);
				funcSet.isFmPriceImgRequired = isOne(profile.client.FM_PRICE_IMG_REQUIRED);
				funcSet.useLoadFmDisplayRecentLoad = isOne(profile.client.FM_DISPLAY_RECENT_LOAD_USE);

				funcSet.isFaceAuthUse = isStringOne(profile.client.FACE_AUTH_USE);
				funcSet.isOTPAuthUse = isStringOne(profile.client.ATT_AUTH_OTP_USE);
				funcSet.isSaveFaceImage = isStringOne(profile.client.FACE_AUTH_IMG_SAVE_TYPE);

				funcSet.useJp = isOne(profile.client.JP_USE);
				funcSet.useCyteNia = isOne(profile.client.STAY_CHECK_USE);

				// Needs both the client flag and a non-empty "DB_KEY_FR_GROUPS" string already
				// stored. If the groups are saved after this Update, field report stays off until
				// the next Update.
				funcSet.useFieldReport = isOne(profile.client.FR_USE) && (PreferenceStore.getInstance().get("DB_KEY_FR_GROUPS", String.class) != null && !((String) PreferenceStore.getInstance().get("DB_KEY_FR_GROUPS", String.class)).isEmpty());
				funcSet.useLegoReport = isOne(profile.client.LGR_USE);
				funcSet.useExpense = isOne(profile.client.EXR_USE);
				funcSet.useTAM = isOne(profile.client.TAM_USE);
				funcSet.tamValueViewPermit = profile.client.TAM_VALUE_VIEW_PERMIT;
				funcSet.useUserGrade = isOne(profile.client.USER_GRADE_USE);
				funcSet.useRegion = isOne(profile.client.REGION_USE);
				// Although read from the profile itself rather than from client, it is refreshed
				// only when client data is present.
				funcSet.isSettingsPageLanding = profile.isSettingsPageLanding;
				// Nullable Boolean settings overwrite the field only when the server sends a
				// value, so a missing key keeps the previous choice.
				if (profile.client.ATT_MOD_REQUEST_USE != null) {
					funcSet.useAttModRequest = profile.client.ATT_MOD_REQUEST_USE;
				}

				// Depth 2 means the board-style field report category structure; any other depth,
				// including 0, gives false.
				funcSet.isAfterBoardCreatedClient = profile.client.FR_CATEGORY_DEPTH == 2;
				// Both workplace lists are replaced outright, so a missing list in the profile
				// leaves null here.
				funcSet.tempWorkplaces = profile.zallaLinList;
				funcSet.managingWorkplaces = profile.managingWorkplaces;
				// Manager role is checked first and turns screen capture protection off without
				// changing useSecureDocument. Otherwise leaders use the _LEADER settings and
				// everyone else uses the _STAFF ones.
				if (me.obteno.io.data.Account.isManagerRole()) {
					funcSet.useSecureScreen = false;
				} else if (me.obteno.io.data.Account.isManagement()) {
					funcSet.useSecureScreen = isOne(profile.client.SECURE_SCREEN_CAPTURE_USE_LEADER);
					funcSet.useSecureDocument = isOne(profile.client.SECURE_DOCUMENT_USE_LEADER);
				} else {
					funcSet.useSecureScreen = isOne(profile.client.SECURE_SCREEN_CAPTURE_USE_STAFF);
					funcSet.useSecureDocument = isOne(profile.client.SECURE_DOCUMENT_USE_STAFF);
				}

				funcSet.useSch = isStringOne(profile.client.SCH_USE);
				funcSet.useAtt = isStringOne(profile.client.ATT_USE);

				// These four start as true but are always replaced here. A profile lacking the
				// value therefore turns them off, depending on how isStringOne treats null.
				funcSet.useAway = isStringOne(profile.client.ATT_AWAY_USE);
				funcSet.useMove = isStringOne(profile.client.ATT_MOVE_USE);
				funcSet.useC2E = isStringOne(profile.client.C2E_USE);
				funcSet.useWorkplacePhoto = isStringOne(profile.client.WORKPLACE_PHOTO_USE);

				funcSet.useSchReq = isStringOne(profile.client.SCH_REQ_USE);
				funcSet.useSchShare = isOne(profile.client.SCH_SHARE_USE);
				funcSet.useBackgroundService = isOne(profile.client.BACKGROUND_SERVICE_USE);

				// The leader variant needs both the sales feature and an existing sales category.
				funcSet.FM_Daily_Sales_Leader = isOne(profile.client.FM_SALES_USE) && isStringOne(profile.client.FM_SALES_CATEGORY_EXIST);
				funcSet.useOTW = isOne(profile.client.OTW_USE);
				funcSet.useAttZallaLin = isOne(profile.client.ATT_TEMP_WORKPLACE_USE);

				funcSet.useMaternity = isStringOne(profile.client.MATERNITY_USE);
				funcSet.usePreMaternityOTW = isStringOne(profile.client.MATERNITY_PRE_OTW_USE);
				funcSet.usePostMaternityOTW = isStringOne(profile.client.MATERNITY_POST_OTW_USE);
				funcSet.maternityPreMaxDayWt = profile.client.MATERNITY_PRE_MAX_DAY_WT;
				funcSet.maternityPreMaxWeekDays = profile.client.MATERNITY_PRE_MAX_WEEK_DAYS;
				funcSet.maternityPreOtwMaxDay = profile.client.MATERNITY_PRE_OTW_MAX_DAY;
				funcSet.maternityPreOtwMaxWeek = profile.client.MATERNITY_PRE_OTW_MAX_WEEK;

				funcSet.maternityPostMaxDayWt = profile.client.MATERNITY_POST_MAX_DAY_WT;
				funcSet.maternityPostMaxWeekDays = profile.client.MATERNITY_POST_MAX_WEEK_DAYS;
				funcSet.maternityPostOtwMaxDay = profile.client.MATERNITY_POST_OTW_MAX_DAY;
				funcSet.maternityPostOtwMaxWeek = profile.client.MATERNITY_POST_OTW_MAX_WEEK;
				funcSet.maternityPostOtwMaxPeriod = profile.client.MATERNITY_POST_OTW_MAX_PERIOD;

				funcSet.useChat = isOne(profile.client.CHAT_USE);
				// Computed before chatKey is overwritten. It is true only when no key was stored
				// and the profile now brings one, so the chat SDK is initialised once. For
				// example, a stored "" with an incoming "k1" initialises; a later update from "k1"
				// to "k2" does not.
				boolean isNew = TextUtils.isEmpty(funcSet.chatKey) && !TextUtils.isEmpty(profile.client.CHAT_KEY);
				funcSet.chatKey = profile.client.CHAT_KEY;
				// In debug mode the profile key is replaced by a fixed one, but isNew was already
				// decided from the profile key.
				if (funcSet.useChat && IOApp.debugMode) {
					funcSet.chatKey = "CHAT_APP_ID_PLACEHOLDER";
				}
				if (funcSet.useChat && isNew && !TextUtils.isEmpty(funcSet.chatKey)) {
					IOApp.getApp().initSendbird(funcSet.chatKey);
				}
				funcSet.useChatContactAdmin = isOne(profile.client.CHAT_CONTACT_ADMIN_USE);
				funcSet.useTodo = isStringOne(profile.client.TD_USE);
				funcSet.useEDoc = isStringOne(profile.client.DOCUMENT_USE);

				// mapId changes only in the NAVER branch, and the Naver SDK client id is set only
				// when that id is non-empty. A null or unknown MAP_TYPE falls through to GOOGLE.
				if (TextUtils.equals(profile.client.MAP_TYPE, TYPE.NAVER.serverType)) {
					funcSet.mapType = TYPE.NAVER;
					funcSet.mapId = profile.client.NAVER_MAP_CLIENT_ID;
					if (!TextUtils.isEmpty(funcSet.mapId)) {
						NaverMapSdk.getInstance(IOApp.getLocalizedContext()).setClient(new NaverMapSdk.NaverCloudPlatformClient(funcSet.mapId));
					}
				} else if (TextUtils.equals(profile.client.MAP_TYPE, TYPE.BAIDU.serverType)) {
					funcSet.mapType = TYPE.BAIDU;
				} else {
					funcSet.mapType = TYPE.GOOGLE;
				}

				funcSet.exrCategoryExist = isOne(profile.client.EXR_DIV_EXIST);
				funcSet.isUseFile = isOne(profile.client.WORKPLACE_ATTR_FILE_TYPE_EXIST);
				funcSet.inviteConfig = profile.client.inviteConfig;
				funcSet.quaveTraUploadPreviousDay = profile.client.quaveTraUploadPreviousDay;
				funcSet.fmPriceUploadPreviousDay = profile.client.fmPriceUploadPreviousDay;
				funcSet.fmInventoryUploadPreviousDay = profile.client.fmInventoryUploadPreviousDay;
				funcSet.fmDisplayUploadPreviousDay = profile.client.fmDisplayUploadPreviousDay;
				funcSet.useAttWriteReasonDetailedSettings = profile.client.ATT_WRITE_REASON_DETAILED_SETTINGS_USE;
				funcSet.attWriteReasonDetailedSettings = profile.client.ATT_WRITE_REASON_DETAILED_SETTINGS;
				if (profile.client.APPROVAL_DELEGATION_SETTINGS_USE != null) {
					funcSet.useApprovalDelegate = profile.client.APPROVAL_DELEGATION_SETTINGS_USE;
				}
				if (profile.client.APPROVAL_DELEGATION_ADDITIONAL_TARGET_USE != null) {
					funcSet.useApprovalDelegateAdditionalTarget = profile.client.APPROVAL_DELEGATION_ADDITIONAL_TARGET_USE;
				}
				if (profile.client.SCHEDULE_ASSIGNMENT_RULE_USAGE != null) {
					funcSet.useScheduleAssignmentRule = profile.client.SCHEDULE_ASSIGNMENT_RULE_USAGE;
				}
				if (profile.client.IS_PERMIT_TO_EDIT_ASSIGNMENT_RULES != null) {
					funcSet.isPermitEditScheduleAssignmentRule = profile.client.IS_PERMIT_TO_EDIT_ASSIGNMENT_RULES;
				}
				// Unrecognised values keep the previous setting rather than resetting to ANY.
				if (Objects.equals(profile.client.userRegImgSettings, "ANY")) {
					funcSet.userRegImgSettings = ProfileSetting.ANY;
				} else if (Objects.equals(profile.client.userRegImgSettings, "FACE_ONLY")) {
					funcSet.userRegImgSettings = ProfileSetting.FACE_ONLY;
				}
				if (Objects.equals(profile.client.attWorkplaceAuthType, "GPS")) {
					funcSet.attWorkplaceAuthType = AttWorkplaceAuthType.GPS;
				} else if (Objects.equals(profile.client.attWorkplaceAuthType, "QR")) {
					funcSet.attWorkplaceAuthType = AttWorkplaceAuthType.QR;
				} else if (Objects.equals(profile.client.attWorkplaceAuthType, "GPS_OR_QR")) {
					funcSet.attWorkplaceAuthType = AttWorkplaceAuthType.GPS_OR_QR;
				}
				funcSet.useLocationCheck = profile.client.LOCATION_CHECK_USE;
				funcSet.graceTimeOption = profile.client.GRACE_TIME_OPTION;
			}
			// Without overtime policy data, the target and request flags, group and weekly/monthly
			// limits keep their stored values.
			if (profile.otwPolicyInfo != null) {
				funcSet.isOTWTarget = isStringOne(profile.otwPolicyInfo.OTW_TARGET);
				funcSet.useOTWReq = isStringOne(profile.otwPolicyInfo.OTW_REQ_USE);
				funcSet.otwGroupId = profile.otwPolicyInfo.OTW_GROUP_ID;
				funcSet.otwGroupName = profile.otwPolicyInfo.OTW_GROUP_NAME;
				funcSet.otwMaxWeekOt = profile.otwPolicyInfo.OTW_MAX_WEEK_OT;
				funcSet.otwMaxWeekWt = profile.otwPolicyInfo.OTW_MAX_WEEK_WT;
				funcSet.otwMaxMonthOt = profile.otwPolicyInfo.OTW_MAX_MONTH_OT;
			}
			// Permission flags are refreshed only when the permission block exists.
			if (profile.PERMISSION_INFO != null) {
				funcSet.permissionModUser = isStringOne(profile.PERMISSION_INFO.getUserMod());
				funcSet.zallaLinTarget = isStringOne(profile.PERMISSION_INFO.getZallaLinTarget());
				funcSet.permissionModMaternity = isStringOne(profile.PERMISSION_INFO.getMaternityMod());
				funcSet.permissionModTodo = isStringOne(profile.PERMISSION_INFO.getTdMod());
				funcSet.permissionModSchedule = isStringOne(profile.PERMISSION_INFO.getSchMod());
				funcSet.permissionModScheduleTemplate = isStringOne(profile.PERMISSION_INFO.getSchTmplMod());
				funcSet.permissionLeaveReminderAprv = isStringOne(profile.PERMISSION_INFO.getLeaveReminderAprv());
				funcSet.permissionAllocatedWorkplaceTarget = isStringOne(profile.PERMISSION_INFO.getAttOnlyAllocatedWorkplaceTarget());
			}
			// Replaced on every profile update, even with null.
			funcSet.userMaternityInfo = profile.MaternityInfo;

			if (profile.wsPolicy != null) {
				funcSet.workPolicy = toWorkPolicy(profile.wsPolicy);
			} else {
				funcSet.workPolicy = null;
			}

			// The log uses toString, which shows only a handful of switches.
			Logger.i("####", "Updatea " + funcSet);
			// Saved before the ClientConfig sync, so the stored copy is current even if that sync
			// fails.
			PreferenceStore.getInstance().put("DB_KEY_FUNC_SET_DATA", funcSet);

			// At this point instance still holds the previous object, so anything in
			// UpdateClientConfig that reads through getInstance sees the old values.
			UpdateClientConfig(funcSet, profile.client);
		}
		Logger.i("####", "Update " + funcSet);
		// Assigned last, on both paths; after this line instance is never null.
		instance = funcSet;
	}

	/**
	 * Copies switches from the given FuncSet, plus locale, client id and chatbot use from the
	 * client data, into the ClientConfig singleton and marks it initialised. A null client still
	 * copies all FuncSet-based values.
	 */
	public static void UpdateClientConfig(FuncSet funcSet, me.obteno.io.net.data.ClientData client) {
		ClientConfig clientConfig = ClientConfig.INSTANCE;
		clientConfig.setInitialized(true);
		// LANGUAGE is used whenever COUNTRY_CODE is present and must be non-null then. "ko_KR"
		// yields language "ko"; "en" is used unchanged.
		if (client != null && client.COUNTRY_CODE != null) {
			String language  = client.LANGUAGE;
			String lang = language.contains("_") ? language.split("_")[0] : language;
			clientConfig.setLocale(new java.util.Locale(lang, client.COUNTRY_CODE));
			clientConfig.setCountryCode(client.COUNTRY_CODE);
		}
		if (client != null) {
			clientConfig.setClientId(client.CLIENT_ID);
			clientConfig.setUseAIChatBot(isStringOne(client.AI_CHATBOT_USE));
		}
		clientConfig.setUseJp(funcSet.useJp);
		clientConfig.setUseBoard(funcSet.useFieldReport);
		clientConfig.setInviteConfig(funcSet.inviteConfig);
		clientConfig.setIsZallaLinTarget(funcSet.zallaLinTarget);
		clientConfig.setUseAttWriteReasonDetailedSettings(isStringOne(funcSet.useAttWriteReasonDetailedSettings));
		clientConfig.setAttWriteReasonDetailedSettings(funcSet.attWriteReasonDetailedSettings);
		clientConfig.setUserRegImgSettings(funcSet.userRegImgSettings);
		clientConfig.setUseMaternity(funcSet.useMaternity);
		clientConfig.setUseSch(funcSet.useSch);
		// Reads through getInstance rather than funcSet. During Update that is the previous cached
		// object, which is harmless here because Update never changes targetJp.
		clientConfig.setIsJpTarget(isUseJourneyPlan());
		clientConfig.setUseScheduleShare(funcSet.useSchShare);
		clientConfig.setUseMyPunchHistory(funcSet.MyPunchHistory);
		// Stored first-day-of-week value shifted down by one; a stored 1 becomes 0, and a missing
		// value gives whatever getInt returns minus one.
		clientConfig.setWeekStart(PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK") - 1);
		clientConfig.setUseOTW(funcSet.useOTW);
		clientConfig.setUseOTWReq(funcSet.useOTWReq);
		// Passes the raw flag, not the isOTWTarget() result that also requires overtime management
		// in the work policy.
		clientConfig.setIsOTWTarget(funcSet.isOTWTarget);
		clientConfig.setUseSchReq(funcSet.useSchReq);
		clientConfig.setAttWorkplaceAuthType(funcSet.attWorkplaceAuthType);
		clientConfig.setUseAtt(funcSet.useAtt);
		clientConfig.setUseAttZallaLin(funcSet.useAttZallaLin);
		clientConfig.setPermissionModSchedule(funcSet.permissionModSchedule);
		clientConfig.setUseSecureScreen(funcSet.useSecureScreen);
		clientConfig.setUseSecureDocument(funcSet.useSecureDocument);
		clientConfig.setUseApprovalDelegateAdditionalTarget(funcSet.useApprovalDelegateAdditionalTarget);
		clientConfig.setUseScheduleAssignmentRule(funcSet.useScheduleAssignmentRule);
		clientConfig.setIsPermitEditScheduleAssignmentRule(funcSet.isPermitEditScheduleAssignmentRule);
		clientConfig.setIsUseFmDailySalesLeader(funcSet.FM_Daily_Sales_Leader);
		// Same combination that isUseShelfShareLeader returns.
		clientConfig.setIsUseFmShelfShareLeader(funcSet.FM_Shelf_Share && funcSet.FM_Shelf_Share_Category_Exist);
		clientConfig.setUseFmDailySales(funcSet.FM_Daily_Sales);
		clientConfig.setUseFmPrice(funcSet.FM_Price);
		clientConfig.setUseFmInventory(funcSet.FM_Inventory);
		clientConfig.setUseFmShelfShare(funcSet.FM_Shelf_Share);
		clientConfig.setUseLocationCheck(funcSet.useLocationCheck);
		clientConfig.setIsFaceAuthUse(funcSet.isFaceAuthUse);
		clientConfig.setIsOTPAuthUse(funcSet.isOTPAuthUse);
		// Without grace time data ClientConfig keeps whatever option it already had. When present,
		// both legacy settings are dereferenced and must be non-null.
		if (funcSet.graceTimeOption != null) {
			GraceTimeSettingLegacy mGraceTimeStart = funcSet.graceTimeOption.getPunchedInGraceTimeSetting();
			GraceTimeSettingLegacy mGraceTimeEnd = funcSet.graceTimeOption.getPunchedOutGraceTimeSetting();
			clientConfig.setGraceTimeOption(new GraceTimeOption(
					funcSet.graceTimeOption.isUse(),
					funcSet.graceTimeOption.getPunchedInGraceTimeUse(),
					funcSet.graceTimeOption.getPunchedOutGraceTimeUse(),
					new GraceTimeSetting(mGraceTimeStart.getGraceInMinutes(), mGraceTimeStart.getGraceOutMinutes()),
					new GraceTimeSetting(mGraceTimeEnd.getGraceInMinutes(), mGraceTimeEnd.getGraceOutMinutes())
			));
		}
	}

	/**
	 * Reloads from storage whenever the cache is empty; because Update always assigns instance,
	 * this never returns null.
	 */
	public static FuncSet getInstance() {
		if (instance == null) {
			Update(null);
		}
		return instance;
	}

	public static boolean isNeedRekognition() {
		// Face recognition is required exactly when client face authentication is on.
		return getInstance().isFaceAuthUse;
	}


	/**
	 * 출퇴근 시 얼굴 이미지 파일을 저장하는 지 여부(클라이언트 설정)
	 */
	public static boolean isNeedSaveFaceImage() {
		return getInstance().isSaveFaceImage;
	}

	public static boolean isOTPAuthUse() {
		return getInstance().isOTPAuthUse;
	}

	/**
	 * Has no effect outside debug mode. The forced values live in the cached object and in storage
	 * until the next profile Update overwrites most of them and clears FreePass.
	 */
	public static void setDebugFreePass() {
		if (IOApp.debugMode) {
			FuncSet funcSet = getInstance();
			//Debug 환경에서 설정
			funcSet.MyPunchHistory = true;
			funcSet.FM_Daily_Sales = true;
			funcSet.FM_Price = true;
			funcSet.FM_Inventory = true;
			funcSet.isFmPriceImgRequired = true;

			funcSet.isFaceAuthUse = true;
			funcSet.isSaveFaceImage = true;

			//ChinaBuild
			funcSet.FreePass = true;

			funcSet.targetJp = true;
			funcSet.useCyteNia = true;
			funcSet.useFieldReport = true;
			funcSet.useLegoReport = true;

			funcSet.useAtt = true;
			funcSet.useAway = true;
			funcSet.useMove = true;
			funcSet.useC2E = true;
			funcSet.useSchReq = true;
			funcSet.useSchShare = true;

			// Background service is turned off, not on, in the debug override.
			funcSet.useBackgroundService = false;
			funcSet.useOTW = true;

			instance = funcSet;
			PreferenceStore.getInstance().put("DB_KEY_FUNC_SET_DATA", funcSet);
		}
	}

	/**
	 * Reads the field directly without a reload; because the static initializer always sets
	 * instance, it reflects the loaded state.
	 */
	public static boolean isChinaVer() {
		if (instance != null) {
			return instance.FreePass;
		}
		return false;
	}

	// MyHistory
	public static boolean isUseMyHistory() {
		return getInstance().MyPunchHistory;
	}

	public static boolean isUseJourneyPlan() {
		return getInstance().targetJp;
	}

	public static boolean useJp() {
		return getInstance().useJp;
	}

	public static boolean useCyteNia() {
		return getInstance().useCyteNia;
	}

	public static boolean isUseFmDailySales() {
		// True only when the client has daily sales on and setDate has put SALES in today's task
		// list; before setDate this is false. The other three field-management checks follow the
		// same pattern.
		return getInstance().FM_Daily_Sales && getInstance().UserTaskList != null && !getInstance().UserTaskList.isEmpty() && getInstance().UserTaskList.contains(G.TASK.SALES);
	}

	public static boolean isUseFmPrice() {
		return getInstance().FM_Price && getInstance().UserTaskList != null && !getInstance().UserTaskList.isEmpty() && getInstance().UserTaskList.contains(G.TASK.PRICE);
	}

	public static boolean isUseFmInventory() {
		return getInstance().FM_Inventory && getInstance().UserTaskList != null && !getInstance().UserTaskList.isEmpty() && getInstance().UserTaskList.contains(G.TASK.INVENTORY);
	}

	public static boolean isUseFmShelfShare() {
		return getInstance().FM_Shelf_Share && getInstance().UserTaskList != null && !getInstance().UserTaskList.isEmpty() && getInstance().UserTaskList.contains(G.TASK.SHELF_SHARE);
	}

	public static boolean isUseLoadFmDisplayRecentLoad() {
		return getInstance().useLoadFmDisplayRecentLoad;
	}

	public static boolean isUseFmDailySalesLeader() {
		return getInstance().FM_Daily_Sales_Leader;
	}

	public static boolean isUseShelfShareLeader() {
		return getInstance().FM_Shelf_Share && getInstance().FM_Shelf_Share_Category_Exist;
	}

	public static boolean isRequiredFmPriceImage() {
		return getInstance().isFmPriceImgRequired;
	}

	public static boolean useFieldReport() {
		return getInstance().useFieldReport;
	}

	public static boolean useLegoReport() {
		return getInstance().useLegoReport;
	}

	public static boolean useExpense() {
		return getInstance().useExpense;
	}

	public static boolean useTAM() {
		return getInstance().useTAM;
	}

	public static boolean tamValueViewPermit() {
		// Both role types are parsed as integers and compared; a user role "3" against a permit
		// type "2" gives true. A non-numeric string throws NumberFormatException.
		return Integer.parseInt(UserConfig.INSTANCE.getRoleType()) >= Integer.parseInt(getInstance().tamValueViewPermit.getType());
	}
	public static boolean useUserGrade() {
		return getInstance().useUserGrade;
	}

	public static boolean useRegion() {
		return getInstance().useRegion;
	}

	public static boolean useSecureScreen() {
		return getInstance().useSecureScreen;
	}
	public static boolean useSecureDocument() {
		return getInstance().useSecureDocument;
	}
	/**
	 * Returns the cached list itself, so changes by the caller alter the shared state without
	 * being saved.
	 */
	public static ArrayList<TEMP_WORKPLACE> getTempWorkplaces() {
		return getInstance().tempWorkplaces;
	}

	/**
	 * The argument must really be an ArrayList or the cast throws ClassCastException. The change
	 * stays in memory until something saves the object.
	 */
	public static void setTempWorkplaces(List<TEMP_WORKPLACE> zallaLinArrayList) {
		getInstance().tempWorkplaces = (ArrayList<TEMP_WORKPLACE>) zallaLinArrayList;
	}

	@Nullable
	public static List<Workplace> getManagingWorkplaces() {
		return getInstance().managingWorkplaces;
	}

	/**
	 * Changes only the cached object; the stored copy updates the next time it is saved.
	 */
	public static void setManagingWorkplaces(List<Workplace> managingWorkPlaceArrayList) {
		getInstance().managingWorkplaces = managingWorkPlaceArrayList;
	}

	public static boolean useSch() {
		return getInstance().useSch;
	}

	public static boolean useAtt() {
		return getInstance().useAtt;
	}

	public static boolean useAway() {
		return getInstance().useAway;
	}

	public static boolean useMove() {
		return getInstance().useMove;
	}

	public static boolean useC2E() {
		return getInstance().useC2E;
	}

	public static boolean useWorkplacePhoto() {
		return getInstance().useWorkplacePhoto;
	}

	public static boolean useSchReq() {
		return getInstance().useSchReq;
	}

	public static boolean useSchShare() {
		return getInstance().useSchShare;
	}

	public static boolean getIsAfterBoardCreatedClient() {
		return getInstance().isAfterBoardCreatedClient;
	}

	public static boolean useBackgroundService() {
		return getInstance().useBackgroundService;
	}

	/**
	 * Rebuilds today's task list from the Task's target flags and also sets targetJp and
	 * hasTodayOTW, then saves. A Task targeting only price and inventory leaves [PRICE,
	 * INVENTORY], so isUseFmDailySales becomes false.
	 */
	public static void setDate(@NonNull Task task) {
		FuncSet funcSet = getInstance();
		if (funcSet.UserTaskList == null) {
			funcSet.UserTaskList = new ArrayList<>();
		}
		// Cleared first so that targets from an earlier day do not carry over.
		funcSet.UserTaskList.clear();
		if (AppUtils.isStringOne(task.isQuaveTraTaskTarget())) {
			funcSet.UserTaskList.add(G.TASK.SALES);
		}
		if (AppUtils.isStringOne(task.isFmPriceTaskTarget())) {
			funcSet.UserTaskList.add(G.TASK.PRICE);
		}
		if (AppUtils.isStringOne(task.isFmInventoryTaskTarget())) {
			funcSet.UserTaskList.add(G.TASK.INVENTORY);
		}
		if (AppUtils.isStringOne(task.isFmDisplayTaskTarget())) {
			funcSet.UserTaskList.add(G.TASK.SHELF_SHARE);
		}
		funcSet.targetJp = AppUtils.isStringOne(task.isJpTaskTarget());

		// True when an overtime schedule exists or the request list is non-empty; a present but
		// empty request list alone gives false.
		funcSet.hasTodayOTW = (task.getOtwSchedule() != null || (task.getOtwRequest() != null && !task.getOtwRequest().isEmpty()));

		PreferenceStore.getInstance().put("DB_KEY_FUNC_SET_DATA", funcSet);

	}

	public static ArrayList<G.TASK> getUserTaskList() {
		return getInstance().UserTaskList;
	}

	public static boolean useOTW() {
		return getInstance().useOTW;
	}

	public static boolean useZallaLin() {
		return getInstance().useAttZallaLin;
	}

	public static boolean hasTodayOTW() {
		return getInstance().hasTodayOTW;
	}

	public static boolean useMaternity() {
		return getInstance().useMaternity;
	}

	public static int getMaternityPreMaxDayWt() {
		return getInstance().maternityPreMaxDayWt;
	}

	public static int getMaternityPreMaxWeekDays() {
		return getInstance().maternityPreMaxWeekDays;
	}

	public static int getMaternityPreOtwMaxDay() {
		return getInstance().maternityPreOtwMaxDay;
	}

	public static int getMaternityPreOtwMaxWeek() {
		return getInstance().maternityPreOtwMaxWeek;
	}

	public static int getMaternityPostMaxDayWt() {
		return getInstance().maternityPostMaxDayWt;
	}

	public static int getMaternityPostMaxWeekDays() {
		return getInstance().maternityPostMaxWeekDays;
	}

	public static int getMaternityPostOtwMaxDay() {
		return getInstance().maternityPostOtwMaxDay;
	}

	public static int getMaternityPostOtwMaxWeek() {
		return getInstance().maternityPostOtwMaxWeek;
	}

	public static int getMaternityPostOtwMaxPeriod() {
		return getInstance().maternityPostOtwMaxPeriod;
	}

	public static MaternityInfo getUserMaternityInfo() {
		return getInstance().userMaternityInfo;
	}

	public static boolean useTodo() {
		return getInstance().useTodo;
	}

	public static boolean useEDocument() {
		return getInstance().useEDoc;
	}

	public static boolean useApprovalDelegate() {
		return getInstance().useApprovalDelegate;
	}
	public static boolean useApprovalDelegateAdditionalTarget() {
		return getInstance().useApprovalDelegateAdditionalTarget;
	}

	public static boolean zallaLinTarget() {
		// Needs both the client's temporary workplace feature and the user's permission.
		return getInstance().useAttZallaLin && getInstance().zallaLinTarget;
	}

	public static boolean permissionModUser() {
		return getInstance().permissionModUser;
	}

	public static boolean permissionModMaternity() {
		return getInstance().permissionModMaternity;
	}

	public static boolean permissionModTodo() {
		return getInstance().permissionModTodo;
	}

	public static boolean permissionSchedule() {
		return getInstance().permissionModSchedule;
	}

	public static boolean permissionScheduleTemplate() {
		return getInstance().permissionModScheduleTemplate;
	}


	public static boolean permissionLeaveReminderAprv() {
		return getInstance().permissionLeaveReminderAprv;
	}

	public static boolean permissionAllocatedWorkplaceTarget() {
		return getInstance().permissionAllocatedWorkplaceTarget;
	}

	public static WorkPolicy getWorkPolicy() {
		return getInstance().workPolicy;
	}


	/**
	 * Instance methods, unlike the rest; call them on getInstance(). They return null until a
	 * client profile sets them.
	 */
	public TYPE getMapType() {
		return mapType;
	}

	public String getMapId() {
		return mapId;
	}

	public static boolean isUsePreMaternityOTW() {
		return getInstance().usePreMaternityOTW;
	}

	public static boolean isUsePostMaternityOTW() {
		return getInstance().usePostMaternityOTW;
	}

	public static boolean useChat() {
		// Chat counts as enabled only when a key is also present, so useChat set without a key
		// still reads false.
		return getInstance().useChat && !TextUtils.isEmpty(getChatKey());
	}

	public static String getChatKey() {
		return getInstance().chatKey;
	}

	public static boolean useChatContactAdmin() {
		// Checks the raw chat flag and does not require a key, unlike useChat.
		return getInstance().useChatContactAdmin && getInstance().useChat;
	}

	public static boolean isOTWTarget() {
		// Requires the user to be an overtime target and the current work policy to have overtime
		// management on; with no work policy it is false.
		return getInstance().isOTWTarget && getInstance().workPolicy != null && getInstance().workPolicy.getOvertimeManagementUse();
	}

	public static boolean useOTWReq() {
		return getInstance().useOTWReq;
	}

	public static int otwMaxWeekOt() {
		return getInstance().otwMaxWeekOt;
	}

	public static int otwMaxWeekWt() {
		return getInstance().otwMaxWeekWt;
	}

	public static int otwMaxMonthOt() {
		return getInstance().otwMaxMonthOt;
	}

	public static String otwGroupId() {
		return getInstance().otwGroupId;
	}

	public static String otwGroupName() {
		return getInstance().otwGroupName;
	}

	/**
	 * Converts the work policy's week-start code to java.time.DayOfWeek. Without a policy, without
	 * a start day, or for an unmatched code, it falls back to AppUtils.getFirstDayOfWeek.
	 */
	public static DayOfWeek getWorkCycleWeekStartDay() {
		if (getInstance().workPolicy != null && getInstance().workPolicy.getWorkCycleWeekStartDay() != null) {
			switch (getInstance().workPolicy.getWorkCycleWeekStartDay()) {
				case MON:
					return DayOfWeek.MONDAY;
				case TUE:
					return DayOfWeek.TUESDAY;
				case WED:
					return DayOfWeek.WEDNESDAY;
				case THU:
					return DayOfWeek.THURSDAY;
				case FRI:
					return DayOfWeek.FRIDAY;
				case SAT:
					return DayOfWeek.SATURDAY;
				case SUN:
					return DayOfWeek.SUNDAY;
				default:
					return AppUtils.getFirstDayOfWeek();
			}
		}
		return AppUtils.getFirstDayOfWeek();
	}

	public static boolean getIsSettingsPageLanding() {
		return getInstance().isSettingsPageLanding;
	}

	public static boolean useAttModRequest() {
		return getInstance().useAttModRequest;
	}

	public static boolean isExrCategoryExist() {
		return getInstance().exrCategoryExist;
	}

	public static boolean isUseFile() {
		return getInstance().isUseFile;
	}

	public static int getQuaveTraUploadPreviousDay() {
		return getInstance().quaveTraUploadPreviousDay;
	}

	public static int getFmPriceUploadPreviousDay() {
		return getInstance().fmPriceUploadPreviousDay;
	}

	public static int getFmInventoryUploadPreviousDay() {
		return getInstance().fmInventoryUploadPreviousDay;
	}

	public static int getFmDisplayUploadPreviousDay() {
		return getInstance().fmDisplayUploadPreviousDay;
	}

	public static boolean useLocationCheck() {
		return getInstance().useLocationCheck;
	}

	@Override public String toString() {
		// Lists only six switches; this is the text written by Update's log lines.
		return "FuncSet{" +
				"MyPunchHistory=" + MyPunchHistory +
				", FM_Daily_Sales=" + FM_Daily_Sales +
				", FM_Price=" + FM_Price +
				", FM_Inventory=" + FM_Inventory +
				", isFaceAuthUse=" + isFaceAuthUse +
				", isSaveFaceImage=" + isSaveFaceImage +
				'}';
	}
}
