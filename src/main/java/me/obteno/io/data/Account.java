/*
 * Keeps the signed-in user's session and profile data as static state: each value is cached in a
 * field and mirrored in PreferenceStore under a DB_KEY_ name, and the getters fall back to the
 * store when the field is null or empty. The network methods form a chain. updateDeviceInfo
 * registers the device and then calls updateProfile, which saves each part of the profile and, for
 * management roles, continues to updateGroupList before running the caller's callback. Login user
 * changes are copied into UserConfig, the session token goes into ServerConfig, and report group
 * lists are pushed into ClientConfig. clearLoginData wipes the fields and their stored copies. The
 * device, profile, AI-token and refresh calls first pass through ensureLoggedIn, which opens the
 * account screen when there is no session token.
 */
package me.obteno.io.data;

import crypto.HexUtils;
import crypto.Sha256Utils;

import config.ServerConfig;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.text.DeviceInfo2;
import app.text.ResourceStrings;
import app.text.AppUtils;

import prefs.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.KeyGenerator;

import app.resources2.StringIds;

import app.datetime.ServerTimeSync;

import me.obteno.core.config.client.ClientConfig;
import me.obteno.core.config.model.BoardGroupDto;
import me.obteno.core.config.model.GroupDto;
import me.obteno.core.config.model.ReportGroupDto;
import me.obteno.core.config.user.UserConfig;
import me.obteno.domain.ext.me.obteno.io.shared.account.PasswordPolicy;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.data.utils.Converters;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.net.IOAIRestClient;
import me.obteno.io.net.IOAIService;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.ClientData;
import me.obteno.io.net.data.CsData;
import me.obteno.io.net.data.FieldReportGroupData;
import me.obteno.io.shared.document.DocumentGroup;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.LegoReportGroupData;
import me.obteno.io.net.data.PlaceAttr;
import me.obteno.io.net.data.UserDefaultSchedule;
import me.obteno.io.net.data.accountInfo;
import me.obteno.io.push.PushBaseManager;
import me.obteno.io.shared.schedule.BasicWorkSchedule;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.util.FuncSet;

import logging.Logger;

/**
 * Has only static members and is abstract, so it is used through the class name and never
 * instantiated directly.
 */
public abstract class Account
{

    /**
     * In-memory copy of today's schedule, filled lazily by getTodaySchedule; saveTodaySchedule
     * replaces it only when it is already loaded.
     */
    public static ScheduleData todaySchedule;

    /**
     * Raw list of GroupData from the last group-list reply; null means not loaded yet and makes
     * getGroupData read the stored copy.
     */
    public static ArrayList groupData;
    /**
     * Search version of groupData: a new object for every group plus one extra entry at index 0,
     * so after saveGroupData it is one longer than groupData, e.g. 3 groups give 4 entries.
     */
    public static ArrayList searchGroupData;
    /**
     * Access token returned by the AI auth call; null or empty makes getAiServiceToken reload it
     * from preferences.
     */
    public static String aiServiceToken;
    /**
     * Current user; read it through getLoginUser, which restores it from preferences when null.
     * Code in this class calls getLoginUser() first and then reads this field directly.
     */
    public static LoginUser loginUser;

    /**
     * getLoginUser() is called first so loginUser is restored from preferences before its IPA flag
     * is read; with no user the result is false.
     */
    public static boolean isIpaEnabled() {
        return getLoginUser() != null && AppUtils.isStringOne(loginUser.IPA);
    }

    /**
     * Stores the token in memory and under the same key that getAiServiceToken reads and
     * clearLoginData removes.
     */
    public static void saveAiServiceToken(String token) {
        aiServiceToken = token;
        PreferenceStore.getInstance().putString("DB_KEY_AI_SERVICE_TOKEN", token);
    }

    /**
     * groupData must be non-null because its size is read at once; updateGroupList calls this only
     * after checking groupDatas for null.
     */
    public static void saveGroupData(IODaggerBaseActivity activity, ArrayList groupData)
    {
        Account.groupData = groupData;
        searchGroupData = new ArrayList(Account.groupData.size());
        // Each entry is a new GroupData built from the original, so later edits to search entries,
        // such as fixEmptySearchGroupName setting GROUP_NAME, change these objects and not those
        // in groupData.
        for(GroupData item : (ArrayList<GroupData>) Account.groupData)
            searchGroupData.add(new GroupData(item));

        // 검색용 목록의 맨 앞에 그룹 ID 없는 항목 추가
        GroupData noData = new GroupData();
        // The label comes from the activity's string resources, so it is saved in whatever
        // language the activity currently uses.
        noData.GROUP_NAME = activity.getString(R.string.emptyGroupName);
        searchGroupData.add(0, noData);

        // Both lists are persisted so the lazy getters can rebuild them after a restart.
        PreferenceStore.getInstance().putObject("DB_KEY_SEARCH_GROUP_DATA", searchGroupData);
        PreferenceStore.getInstance().putObject("DB_KEY_GROUP_DATA", Account.groupData);
    }

    /**
     * Same steps as the IODaggerBaseActivity overload, for activities of the other base type.
     */
    public static void saveGroupData(IOBaseActivity activity, ArrayList groupData)
    {
        Account.groupData = groupData;
        searchGroupData = new ArrayList(Account.groupData.size());
        for(GroupData item : (ArrayList<GroupData>) Account.groupData)
            searchGroupData.add(new GroupData(item));

        // 검색용 목록의 맨 앞에 그룹 ID 없는 항목 추가
        GroupData noData = new GroupData();
        noData.GROUP_NAME = activity.getString(R.string.emptyGroupName);
        searchGroupData.add(0, noData);

        PreferenceStore.getInstance().putObject("DB_KEY_SEARCH_GROUP_DATA", searchGroupData);
        PreferenceStore.getInstance().putObject("DB_KEY_GROUP_DATA", Account.groupData);
    }

    /**
     * Persists the mode string that isLeaderMode compares against and updates UserConfig in the
     * same step, so the two agree.
     */
    public static void setAppModeLeader(){
        PreferenceStore.getInstance().putString("DB_KEY_APP_MODE", "leader");
        UserConfig.INSTANCE.setLeaderMode(true);
    }

    /**
     * A null user is ignored, leaving the previous login untouched.
     */
    public static void setLoginUser(LoginUser user)
    {
        if(user == null)
            return;

        // If a user is already loaded, updateUser merges the new values into that same object, so
        // references held elsewhere to loginUser see them. Otherwise the argument becomes
        // loginUser.
        if(loginUser != null)
            loginUser.updateUser(user);
        else
            loginUser = user;

        Logger.trace("####", "setLoginUser : " + (loginUser != null ? loginUser.toString() : " null..  "));
        PreferenceStore.getInstance().putObject("DB_KEY_LOGIN_USER", loginUser);
        // Raises the profile-update flag to 1 whenever a login user is stored.
        PreferenceStore.getInstance().putInt("DB_KEY_PROFILE_UPDATE", 1);
        AnalysisLegacy.setCrashlyticsUser(user);

        // An empty token does not overwrite the one already in ServerConfig, so a profile reply
        // without a token keeps the current session.
        if(!TextUtils.isEmpty(user.SessionToken)) {
            ServerConfig.config.setSessionToken(user.SessionToken);
        }

        // Runs after loginUser is set. This order matters because applyUserConfig reads
        // isIpaEnabled(), which looks at the static loginUser rather than at its argument.
        applyUserConfig(user);
    }

    /**
     * Set login user and their work schedules.
     */
    public static void setLoginUserWithSchedules(LoginUser user, List<UserDefaultSchedule> schedules)
    {
        if(user == null) {
            return;
        }
        // A null or empty schedule list leaves whatever basicWorkSchedules the user object already
        // carries; otherwise that list is replaced by the converted entries, in the same order.
        if (schedules != null && !schedules.isEmpty()) {
            ArrayList<BasicWorkSchedule> basicWorkSchedules = new ArrayList<>();
            for (UserDefaultSchedule unit : schedules) {
                basicWorkSchedules.add(unit.toBasicWorkSchedule());
            }
            user.basicWorkSchedules = basicWorkSchedules;
        }
        // setLoginUser checks for null again, so a user prepared here goes through the same merge
        // and persistence path.
        setLoginUser(user);
    }

    /**
     * Returns a new 256-bit AES key, drawn from a SHA1PRNG source, as a hex string of its encoded
     * bytes.
     */
    public static String generateRandomKey()
    {
        Key key = null;
        try
        {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, SecureRandom.getInstance("SHA1PRNG"));
            key = generator.generateKey();
        }
        catch(NoSuchAlgorithmException e)
        {
            Logger.logException(e);
        }

        if(key != null)
            return HexUtils.toHexString(key.getEncoded());

        // If KeyGenerator or SecureRandom cannot provide the algorithm, the exception is logged
        // and this fixed string is returned, so callers always get a non-null value.
        return "F2177ED9";
    }

    /**
     * Unlike setLoginUser, this copies only the session token into an existing user and leaves its
     * other fields as they are. With no user loaded, the argument is adopted whole; coming from
     * setSessionToken, that is a user holding nothing but a token.
     */
    public static void updateSessionToken(LoginUser user)
    {
        if(user == null)
            return;

        if(loginUser != null)
            loginUser.SessionToken = user.SessionToken;
        else
            loginUser = user;

        // Persisting here keeps the stored login user in step with the new token, so a restart
        // restores the same session.
        PreferenceStore.getInstance().putObject("DB_KEY_LOGIN_USER", loginUser);
        ServerConfig.config.setSessionToken(loginUser.SessionToken);
    }

    public static String getAiServiceToken()
    {
        // Lazy load: a null or empty field falls back to the stored value, which may itself be
        // empty.
        if(TextUtils.isEmpty(aiServiceToken))
            aiServiceToken = PreferenceStore.getInstance().getString("DB_KEY_AI_SERVICE_TOKEN");
        return aiServiceToken;
    }

    public static ClientData getClientData(){
        return (ClientData) PreferenceStore.getInstance().getObject("DB_KEY_CLIENT_INFO", ClientData.class);
    }

    public static CsData getCsData(){
        return (CsData) PreferenceStore.getInstance().getObject("DB_KEY_CS_INFO", CsData.class);
    }

    public static ArrayList<DocumentGroup> getDocumentGroups(){
        // Document groups are stored as a JSON string by saveDocumentGroups and turned back into
        // objects by Converters.
        String json = (String) PreferenceStore.getInstance().getObject("DB_KEY_DOCUMENT_GROUPS", String.class);
        return Converters.documentGroupsFromJson(json);
    }

    public static ArrayList<FieldReportGroupData> getFieldReportGroups(){
        String str = (String) PreferenceStore.getInstance().getObject("DB_KEY_FR_GROUPS", String.class);
        // A missing or empty string returns a new empty list without calling the converter.
        if(TextUtils.isEmpty(str)){
            return new ArrayList();
        }
        return Converters.fieldReportGroupsFromJson(str);
    }

    public static ArrayList<GroupData> getGroupData()
    {
        if(groupData == null)
            groupData = (ArrayList) PreferenceStore.getInstance().getTypedObject("DB_KEY_GROUP_DATA", new TypeToken<ArrayList<GroupData>>(){}.getType());

        // Caching an empty list means later calls return it without rereading preferences, until
        // saveGroupData or clearLoginData replaces the field.
        if(groupData == null)
            groupData = new ArrayList();

        return groupData;
    }

    public static String getLocale() {
        // Called only for its side effect of loading loginUser from preferences; with no user the
        // locale is "".
        getLoginUser();
        return loginUser != null ? loginUser.Locale : "";
    }

    public static ArrayList<LegoReportGroupData> getLegoReportGroups(){
        // Same pattern as getDocumentGroups, using the DB_KEY_LGR_GROUPS string written by
        // saveLegoReportGroupList.
        String json = (String) PreferenceStore.getInstance().getObject("DB_KEY_LGR_GROUPS", String.class);
        return Converters.legoReportGroupsFromJson(json);
    }

    public static String getSessionToken() {
        // Returns an empty string when no user is stored; otherwise the stored user's token is
        // returned as it is.
        if(getLoginUser() != null)
            return loginUser.SessionToken;
        return "";
    }

    public static LoginUser getLoginUser()
    {
        // Only a null field triggers a read. After the first successful load, every call returns
        // the same object until clearLoginData nulls it. When nothing is stored, the field stays
        // null and each call reads preferences again.
        if(loginUser == null)
            loginUser = (LoginUser) PreferenceStore.getInstance().getObject("DB_KEY_LOGIN_USER", LoginUser.class);
        Logger.debug("####", "getLoginUser : " + (loginUser != null ? loginUser.toString() : " null..  "));
        return loginUser;
    }

    public static PasswordPolicy getPasswordPolicy(){
        // Returns the policy saved by savePasswordPolicy; that key is removed when the last
        // profile carried no policy.
        return (PasswordPolicy) PreferenceStore.getInstance().getObject("DB_KEY_PASSWORD_POLICY", PasswordPolicy.class);
    }

    public static PlaceAttr getPlaceAttr(){
        // Holds only the first PlaceAttr of the last non-empty list passed to savePlaceAttr.
        return (PlaceAttr) PreferenceStore.getInstance().getObject("DB_KEY_PLACE_ATTR", PlaceAttr.class);
    }

    static public ArrayList getSearchGroupData()
    {
        if(searchGroupData == null)
            searchGroupData = (ArrayList) PreferenceStore.getInstance().getTypedObject("DB_KEY_SEARCH_GROUP_DATA", new TypeToken<ArrayList<GroupData>>(){}.getType());

        if(searchGroupData == null)
            searchGroupData = new ArrayList();

        return searchGroupData;
    }

    public static ScheduleData getTodaySchedule()
    {
        if(todaySchedule == null)
            todaySchedule = (ScheduleData) PreferenceStore.getInstance().getObject("DB_KEY_TODAY_SCHDULE", ScheduleData.class) ;

        return todaySchedule;
    }

    public static boolean isManagement()
    {
        // getLoginUser() runs once for this log line and again in the check below, and each call
        // also writes a debug log.
        Logger.info("####", "isManagement " + (getLoginUser() != null ? loginUser.RoleType : "  null.. "));
        // True only for a stored user whose RoleType is exactly "1", "2", "9" or "7"; an empty
        // value or any other code gives false. This result decides the default app mode and
        // whether updateProfile fetches the group list.
        return getLoginUser() != null && !TextUtils.isEmpty(loginUser.RoleType) && (loginUser.RoleType.equals("1") || loginUser.RoleType.equals("2") || loginUser.RoleType.equals("9") || loginUser.RoleType.equals("7"));
    }

    public static boolean isLeaderMode(){

        // A stored mode always wins. The role check below runs only when no mode has been saved
        // yet, for example after clearLoginData removes it.
        String mode = PreferenceStore.getInstance().getString("DB_KEY_APP_MODE");
        if(TextUtils.isEmpty(mode)){
            // 관리자면 관리자 모드
            if(Account.isManagement()){
                // Persisting the derived mode makes later calls read it back instead of rechecking
                // the role, so a later role change does not switch the mode by itself.
                setAppModeLeader();
                return true;
            }
            setAppModeStaff();
            return false;
        } else {
            // Any stored value other than "leader", such as "staff", gives false.
            return mode.equals("leader");
        }
    }

    public static boolean isLoggedIn() {
        Logger.trace("####", "isLogIn : " + (getLoginUser() != null));
        // Requires both a stored user and a non-empty session token; a user restored without a
        // token counts as logged out, and ensureLoggedIn relies on this.
        return getLoginUser() != null &&!TextUtils.isEmpty(loginUser.SessionToken);
    }
    public static boolean hasReFace(){
    	
        // Reads the ReFace value that loginWithAccountInfo fills from IS_FACE_RESET.
        return  getLoginUser()!= null && AppUtils.isStringOne(loginUser.ReFace);
    }

    public static boolean isManagerRole()
    {
        Logger.info("####", "isManagement " + (getLoginUser() != null ? loginUser.RoleType : "  null.. "));
        // Same check as isManagement but without "1"; the log line uses the same text as
        // isManagement.
        return getLoginUser() != null && !TextUtils.isEmpty(loginUser.RoleType) && (loginUser.RoleType.equals("2") || loginUser.RoleType.equals("9") || loginUser.RoleType.equals("7"));
    }

    public static String hashString(String string) {
        return Sha256Utils.sha256Hex(string);
    }

    public static void setSessionToken(String token)
    {
        // An empty or null token is ignored, so the current session is kept.
        if(TextUtils.isEmpty(token))
            return;

        LoginUser user = new LoginUser();
        user.SessionToken = token;

        updateSessionToken(user);

        // updateSessionToken has already passed loginUser's token, which is this same token, to
        // ServerConfig; this call sets that value again.
        ServerConfig.config.setSessionToken(token);
    }

    public static void setAppModeStaff(){
        PreferenceStore.getInstance().putString("DB_KEY_APP_MODE", "staff");
        UserConfig.INSTANCE.setLeaderMode(false);
    }

    public static void saveClientData(ClientData clientData){
        if(clientData != null){
            // The stored first-day value is the server's SCH_WEEK_START_DAY plus one, e.g. 0 is
            // stored as 1 and 6 as 7. A null argument leaves both stored values as they were.
            PreferenceStore.getInstance().putInt("DB_KEY_FIRST_DAY_OF_WEEK", clientData.SCH_WEEK_START_DAY + 1);
            PreferenceStore.getInstance().putObject("DB_KEY_CLIENT_INFO", clientData);
        }
    }

    public static void saveFieldReportGroups(List<FieldReportGroupData> groups){
        // A null list clears the board groups, while an empty list sets an empty one.
        if (groups == null) {
            ClientConfig.INSTANCE.setBoardGroups(null);
            return;
        }
        List<BoardGroupDto> list = new ArrayList<>();
        for (FieldReportGroupData unit : groups) {
            // Only the id and name of each group are passed on.
            list.add(new BoardGroupDto(unit.FRG_ID, unit.FRG_NAME));
        }
        ClientConfig.INSTANCE.setBoardGroups(list);
    }

    public static void saveCsData(CsData csData){
        if(csData != null){
            PreferenceStore.getInstance().putObject("DB_KEY_CS_INFO", csData);
        } else {
            // A null reply removes the stored info, so getCsData stops returning the earlier data.
            PreferenceStore.getInstance().remove("DB_KEY_CS_INFO");
        }
    }

    public static void updateUserConfigGroups(List<GroupData> groupList)
    {
        // groupList must not be null because it is iterated at once; the mapping is the same one
        // updateGroupList uses.
        List<GroupDto> list = new ArrayList<>();
        for (GroupData unit : groupList) {
            list.add(new GroupDto(
                    unit.GROUP_ID,
                    unit.GROUP_NAME,
                    unit.GROUP_DEPTH,
                    unit.GROUP_NAME,
                    unit.DEPTH,
                    unit.GROUP_USER_CNT
            ));
        }
        UserConfig.INSTANCE.setManagedGroupList(list);
    }

    public static void saveLegoReportGroups(List<LegoReportGroupData> groups){
        // A null list clears the report groups.
        if (groups == null) {
            ClientConfig.INSTANCE.setReportGroups(null);
            return;
        }
        List<ReportGroupDto> list = new ArrayList<>();
        for (LegoReportGroupData unit : groups) {
            list.add(new ReportGroupDto(unit.LGRG_ID, unit.LGRG_NAME));
        }
        ClientConfig.INSTANCE.setReportGroups(list);
    }

    /**
     * Delegates with no failure callback.
     */
    public static void updateDevice(IODaggerBaseActivity activity, Runnable then)
    {
        updateDeviceInfo(activity, then, null);
    }

    public static void updateDeviceInfo(
            IODaggerBaseActivity activity,
            Runnable then,
            Runnable fail
    ) {
        // Without a session, the user is sent to the account screen and no request is made.
        if (!ensureLoggedIn(activity))
            return;

        IOService service = IORestClient.getIOService();

        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("PUSH_TOKEN", PushBaseManager.getPushToken());
        params.put("DEVICE_MODEL", DeviceInfo2.getDeviceName());
        params.put("DEVICE_KEY", DeviceInfo2.getUuid(activity));
        // The version code is sent as its decimal string.
        params.put("APP_VERSION", ResourceStrings.getResourceInt(activity) + "");
        params.put("APP_VERSION_NAME", ResourceStrings.getResourceString(activity));
        params.put("OS_VERSION", DeviceInfo2.getSdkVersion() + "");
        params.put("APP_ID", "com.example.app");
        params.put("PUSH_TYPE", "1");

        // These extra device details are optional. If one of them throws, the exception is only
        // logged, the entries added before it stay in the map, and the request is still sent.
        try {
            params.put("DEVICE_NAME", DeviceInfo2.getBrandAndModel());
            params.put("MANUFACTURER", DeviceInfo2.getManufacturer());
            params.put("BRAND", DeviceInfo2.getBrand());
            params.put("SIM_SLOTS", DeviceInfo2.getPhoneCount(activity) + "");
            // The country code is added only when a non-empty value comes back.
            if(!TextUtils.isEmpty(DeviceInfo2.getMcc(activity))){
                params.put("COUNTRY_CODE", DeviceInfo2.getMcc(activity));
            }
        } catch (Exception e) {
            Logger.info("####", "UpdateDevice Exception : "+e.toString());
        }

        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // none of the callbacks run on a dead activity. observeOn moves the callbacks to the main
        // thread, where UI calls are allowed.
        service.rxUpdateDevice(params)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        baseEntity -> {
                            Logger.info("####", "UpdateDevice next " + baseEntity.toString());

                            // A success and status "50006" both continue to updateProfile with the
                            // same callbacks, so then runs only after the profile chain ends.
                            if (IORestClient.isSuccess(baseEntity)) {
                                updateProfile(activity, then, fail);
                            } else {
                                if ("50006".equals(baseEntity.header.STATUS_CODE)) {
                                    updateProfile(activity, then, fail);
                                } else {
                                    // Any other status runs fail first, then clears all login data
                                    // and opens the account screen.
                                    if (fail != null) {
                                        fail.run();
                                    }
                                    Account.clearLoginData();
                                    AppNavigator.openAccount(activity);
                                }
                            }
                        },
                        throwable -> {
                            // A network error only reports failure; unlike a rejected status, it
                            // leaves the stored login in place.
                            IORestClient.logRequestError("UpdateDevice ", throwable, null);
                            if (fail != null) {
                                fail.run();
                            }
                        },
                        () -> Logger.info("####", "UpdateDevice onComplete")
                );
    }

    /**
     * Copies profile values into the UserConfig singleton and marks it initialized.
     */
    public static void applyUserConfig(LoginUser user) {
        UserConfig userConfig = UserConfig.INSTANCE;
        userConfig.setInitialized(true);
        userConfig.setUserId(user.UserId);
        userConfig.setUserName(user.Name);
        userConfig.setUserRegImg(user.ProfileImage);
        userConfig.setRoleType(user.RoleType);
        userConfig.setHasSignature(AppUtils.isStringOne(user.hasSignature));
        userConfig.setHasStamp(AppUtils.isStringOne(user.hasStamp));

        // Workplace and group values are set only when non-empty, so UserConfig keeps the earlier
        // ones when the new user leaves them out.
        if (!TextUtils.isEmpty(user.PlaceID)) {
            userConfig.setFixWorkplaceId(user.PlaceID);
        }
        if (!TextUtils.isEmpty(user.Place)) {
            userConfig.setFixWorkplaceName(user.Place);
        }

        if (!TextUtils.isEmpty(user.GroupID)) {
            userConfig.setGroupId(user.GroupID);
        }
        if (!TextUtils.isEmpty(user.Group)) {
            userConfig.setGroupName(user.Group);
        }

        userConfig.setTimeZone(ServerTimeSync.getUserZone());
        userConfig.setClientId(user.CompanyID);
        userConfig.setClientName(user.Company);
        // isIpaEnabled() reads the static loginUser, not this parameter, so loginUser must be set
        // before this runs, as setLoginUser does.
        userConfig.setApprovalLeader(Account.isIpaEnabled());
    }

    /**
     * Sends the same request as the other overload but handles the reply differently. Status
     * "90000" and network errors run temp, other rejected statuses log out, and updateProfile is
     * called without a failure callback.
     */
    public static void updateDeviceInfo(IOBaseActivity activity, Runnable then, Runnable temp)
    {

        if(!ensureLoggedIn(activity))
            return;

        IOService service = IORestClient.getIOService();

        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("PUSH_TOKEN", PushBaseManager.getPushToken());
        params.put("DEVICE_MODEL", DeviceInfo2.getDeviceName());
        params.put("DEVICE_KEY", DeviceInfo2.getUuid(activity));
        params.put("APP_VERSION", ResourceStrings.getResourceInt(activity) + "");
        params.put("APP_VERSION_NAME", ResourceStrings.getResourceString(activity));
        params.put("OS_VERSION", DeviceInfo2.getSdkVersion() + "");
        params.put("APP_ID", "com.example.app");
        params.put("PUSH_TYPE", "1");
        try {
            params.put("DEVICE_NAME", DeviceInfo2.getBrandAndModel());
            params.put("MANUFACTURER", DeviceInfo2.getManufacturer());
            params.put("BRAND", DeviceInfo2.getBrand());
            params.put("SIM_SLOTS", DeviceInfo2.getPhoneCount(activity) + "");
            if(!TextUtils.isEmpty(DeviceInfo2.getMcc(activity))){
                params.put("COUNTRY_CODE", DeviceInfo2.getMcc(activity));
            }
        } catch (Exception e) {
            Logger.info("####", "UpdateDevice Exception : "+e.toString());
        }

        service.rxUpdateDevice(params).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseEntity -> {
                    Logger.info("####", "UpdateDevice next " + baseEntity.toString());

                    if (IORestClient.isSuccess(baseEntity)) {
                        Account.updateProfile(activity, then);
                    } else {
                        if ("50006".equals(baseEntity.header.STATUS_CODE)) {
                            Account.updateProfile(activity, then);
                        }else {
                            if ("90000".equals(baseEntity.header.STATUS_CODE)){
                                // temp is run without a null check here and in the error handler,
                                // so callers that can reach these paths must pass one.
                                temp.run();
                            }else{
                                Account.clearLoginData();
                                AppNavigator.openAccount(activity);
                            }
                        }
                    }
                },
                throwable -> temp.run(),
                () -> Logger.info("####", "UpdateDevice onComplete")
        );
    }

    public static void saveDocumentGroups(ArrayList groups){
        // A null or empty list removes the stored string instead of saving an empty one.
        if(groups != null && !groups.isEmpty()) {
            String json = Converters.documentGroupsToJson(groups);
            PreferenceStore.getInstance().putObject("DB_KEY_DOCUMENT_GROUPS", json);
        } else {
            PreferenceStore.getInstance().remove("DB_KEY_DOCUMENT_GROUPS");
        }
    }

    public static void saveFieldReportGroupList(ArrayList groups){
        if(groups != null && !groups.isEmpty()) {
            String json = Converters.fieldReportGroupsToJson(groups);
            PreferenceStore.getInstance().putObject("DB_KEY_FR_GROUPS", json);
            // The board groups in ClientConfig are updated as well; an empty or null list clears
            // the previous ones there.
            saveFieldReportGroups(groups);
        } else {
            PreferenceStore.getInstance().remove("DB_KEY_FR_GROUPS");
            saveFieldReportGroups(groups);
        }
    }

    public static void saveLegoReportGroupList(ArrayList groups){
        if(groups != null && !groups.isEmpty()) {
            String json = Converters.legoReportGroupsToJson(groups);
            PreferenceStore.getInstance().putObject("DB_KEY_LGR_GROUPS", json);
            // As with field report groups, the report groups in ClientConfig are cleared when the
            // list is empty.
            saveLegoReportGroups(groups);
        } else {
            PreferenceStore.getInstance().remove("DB_KEY_LGR_GROUPS");
            saveLegoReportGroups(groups);
        }
    }

    public static void savePasswordPolicy(PasswordPolicy policy){
        // A null policy removes the stored one, so getPasswordPolicy follows the latest profile.
        if(policy != null){
            PreferenceStore.getInstance().putObject("DB_KEY_PASSWORD_POLICY", policy);
        } else {
            PreferenceStore.getInstance().remove("DB_KEY_PASSWORD_POLICY");
        }
    }

    public static void savePlaceAttr(List<PlaceAttr> placeAttrs){
        // Only the first element is kept; a null or empty list leaves the previously stored value
        // in place.
        if(placeAttrs != null && placeAttrs.size() > 0){
            PlaceAttr placeAttr = placeAttrs.get(0);
            PreferenceStore.getInstance().putObject("DB_KEY_PLACE_ATTR", placeAttr);
        }
    }

    public static void updateProfile(IODaggerBaseActivity activity, Runnable then)
    {
        // Delegates with no failure callback.
        updateProfile(activity, then, null);
    }

    public static void updateProfile(IODaggerBaseActivity activity, Runnable then, Runnable fail)
    {

        if(!ensureLoggedIn(activity))
            return;

        activity.showProgress();

        // 변경된 사용자 일정 정보를 물고 들어올 수 있으므로 오늘 일정 정보 지우기
        PreferenceStore.getInstance().remove("DB_KEY_TODAY_SCHDULE");

        IOService service = IORestClient.getIOService();

        // Only the app version is added to the base parameter map.
        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("APP_VERSION", ResourceStrings.getResourceInt(activity) + "");

        service.rxProfile(params).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                profile -> {
                    Logger.info("####", "UpdateProfile next " + profile.toString());

                    if (IORestClient.isSuccess(profile)) {
                        if (profile.body != null) {
                            // The user is saved first so that isManagement below sees the role
                            // from this profile.
                            setLoginUserWithSchedules(profile.body.user, profile.body.userDefaultSchedules);
                            saveClientData(profile.body.client);
                            saveCsData(profile.body.csData);
                            saveFieldReportGroupList(profile.body.fieldReportGroups);
                            saveLegoReportGroupList(profile.body.legoReportGroups);
                            saveDocumentGroups(profile.body.documentGroups);
                            savePlaceAttr(profile.body.placeAttrs);
                            PreferenceStore.getInstance().putInt("DB_KEY_STAY_CHECK_INTERVAL", profile.body.client.STAY_CHECK_INTERVAL);
                            PreferenceStore.getInstance().putInt("DB_KEY_EXR_OCR_TYPE", profile.body.client.EXR_OCR_TYPE);

                            // Refills the schedule key removed at the start; the in-memory copy is
                            // replaced only if one was already loaded.
                            saveTodaySchedule(profile.body.ScheduleData);
                            savePasswordPolicy(profile.body.passwordPolicy);
                            // FuncSet receives the whole body as well.
                            FuncSet.Update(profile.body);
                        }
                        // Management roles continue to updateGroupList with the same callbacks, so
                        // then or fail runs after the group-list reply instead of here.
                        if(isManagement()) {
                            updateGroupList(activity, "", then, fail);
                        }else{
                            if (then != null) {
                                then.run();
                            }
                        }
                    } else {
                        if (fail != null) {
                            fail.run();
                        }
                    }
                },
                throwable -> {
                    IORestClient.logRequestError("UpdateProfile ", throwable, null);
                    activity.hideProgress();
                    // In debug mode, then runs even though the request failed, and fail still runs
                    // after it, so both callbacks may fire.
                    if(IOApp.debugMode) {
                        if (then != null) {
                            then.run();
                        }
                    }
                    if (fail != null) {
                        fail.run();
                    }
                },
                () -> {
                    // onComplete never follows onError, so the progress is hidden once on either
                    // path.
                    Logger.info("####", "UpdateProfile onComplete");
                    activity.hideProgress();
                }
        );
    }

    /**
     * Variant without a failure callback. A rejected status runs nothing beyond hiding progress on
     * completion, and management roles go through the IOBaseActivity overload of updateGroupList.
     */
    public static void updateProfile(IOBaseActivity activity, Runnable then)
    {

        if(!ensureLoggedIn(activity))
            return;

        activity.showProgress();

        // 변경된 사용자 일정 정보를 물고 들어올 수 있으므로 오늘 일정 정보 지우기
        PreferenceStore.getInstance().remove("DB_KEY_TODAY_SCHDULE");

        IOService service = IORestClient.getIOService();

        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("APP_VERSION", ResourceStrings.getResourceInt(activity) + "");

        service.rxProfile(params).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                profile -> {
                    Logger.info("####", "UpdateProfile next " + profile.toString());

                    if (IORestClient.isSuccess(profile)) {
                        if (profile.body != null) {
                            setLoginUserWithSchedules(profile.body.user, profile.body.userDefaultSchedules);
                            saveClientData(profile.body.client);
                            saveCsData(profile.body.csData);
                            saveFieldReportGroupList(profile.body.fieldReportGroups);
                            saveLegoReportGroupList(profile.body.legoReportGroups);
                            saveDocumentGroups(profile.body.documentGroups);
                            savePlaceAttr(profile.body.placeAttrs);
                            PreferenceStore.getInstance().putInt("DB_KEY_STAY_CHECK_INTERVAL", profile.body.client.STAY_CHECK_INTERVAL);
                            PreferenceStore.getInstance().putInt("DB_KEY_EXR_OCR_TYPE", profile.body.client.EXR_OCR_TYPE);

                            saveTodaySchedule(profile.body.ScheduleData);
                            savePasswordPolicy(profile.body.passwordPolicy);
                            FuncSet.Update(profile.body);
                        }
                        if(isManagement()) {

                            updateGroupList(activity, "", then);

                        }else{
                            if (then != null) {
                                then.run();
                            }
                        }

                    }
                },
                throwable -> {
                    IORestClient.logRequestError("UpdateProfile ", throwable, null);
                    activity.hideProgress();
                    if(IOApp.debugMode) {
                        if (then != null) {
                            then.run();
                        }
                    }
                },
                () -> {
                    Logger.info("####", "UpdateProfile onComplete");
                    activity.hideProgress();
                }
        );
    }

    public static void saveTodaySchedule(ScheduleData data)
    {
        PreferenceStore.getInstance().putObject("DB_KEY_TODAY_SCHDULE", data);
        // The field is updated only when already loaded; if it is null, the next getTodaySchedule
        // reads the value just stored.
        if(todaySchedule != null)
            todaySchedule = data;
    }

    public static void updateAiServiceToken(IODaggerBaseActivity activity, String token, Runnable then)
    {
        if(!ensureLoggedIn(activity))
            return;

        IOAIService service = IOAIRestClient.getAIService();

        HashMap<String, String> params = IORestClient.createParamMap();
        // The token argument is sent under "user_id" in a JSON body built from the base parameter
        // map.
        params.put("user_id", token);

        service.rxAIAuth(NET.createJsonBody(AppUtils.toJsonString(params)))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        loginAI -> {
                            Logger.info("####", "UpdateAIServiceToken next");

                            // then runs only after the new token is saved. On an error, the error
                            // is only logged and then never runs.
                            Account.saveAiServiceToken(loginAI.accessToken);

                            if(then != null)
                                then.run();
                        },
                        throwable -> Logger.logError("error"),
                        () -> Logger.info("####", "UpdateAIServiceToken onComplete")
                );
    }

    /**
     * userID is sent as USER_ID. On success, the returned USER_TOKEN becomes the session token
     * before then runs. Status "90000" and network errors run temp, and other statuses log out.
     * Both then and temp are run without null checks.
     */
    public static void refreshToken(IOBaseActivity activity, String userID, Runnable then,  Runnable temp)
    {

        if(!ensureLoggedIn(activity))
            return;

        IOService service = IORestClient.getIOService();

        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("USER_ID", userID);

        service.rxRefreshToken(params).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseEntity -> {
                    Logger.info("####", "UpdateToken next");

                    if (IORestClient.isSuccess(baseEntity)) {
                        Account.setSessionToken(baseEntity.body.USER_TOKEN);
                        then.run();
                    }else{
                        if ("90000".equals(baseEntity.header.STATUS_CODE)){
                            temp.run();
                        }else{
                            Account.clearLoginData();
                            AppNavigator.openAccount(activity);
                        }
                    }
                },
                throwable -> temp.run(),
                () -> Logger.info("####", "UpdateToken onComplete")
        );
    }

    /**
     * Client, CS, password policy, place and report or document group data stay stored, and
     * neither UserConfig nor the ServerConfig token is reset here.
     */
    public static void clearLoginData()
    {
        // The fields are nulled as well as the keys removed; otherwise the lazy getters would keep
        // returning the cached values or reload the stored ones.
        loginUser = null;
        aiServiceToken = null;
        groupData = null;
        searchGroupData = null;
        todaySchedule = null;
        PreferenceStore.getInstance().remove("DB_KEY_LOGIN_USER");
        PreferenceStore.getInstance().remove("DB_KEY_AI_SERVICE_TOKEN");
        PreferenceStore.getInstance().remove("DB_KEY_GROUP_DATA");
        PreferenceStore.getInstance().remove("DB_KEY_SEARCH_GROUP_DATA");
        PreferenceStore.getInstance().remove("DB_KEY_TODAY_SCHDULE");
        // 미소속 다비이스 체크 Flag 추를
        PreferenceStore.getInstance().remove("DB_KEY_NOT_USERS_DEVICE");
        PreferenceStore.getInstance().remove("DB_KEY_FUNC_SET_DATA");
        // Removing the app mode lets isLeaderMode derive it again from the next user's role.
        PreferenceStore.getInstance().remove("DB_KEY_APP_MODE");

        // A failure while clearing the cache is only logged, so it does not stop the logout.
        try {
            AppUtils.clearCache(IOApp.getLocalizedContext());
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Returns isLoggedIn(); when that is false it also opens the account screen, so callers only
     * need to return.
     */
    public static boolean ensureLoggedIn(Activity activity) {
        if (isLoggedIn()) {
            return true;
        } else {
            AppNavigator.openAccount(activity);
            return false;
        }
    }

    /**
     * token is passed to rxGroupList as it is; updateProfile passes "".
     */
    public static void updateGroupList(IODaggerBaseActivity activity, String token, final Runnable then, final Runnable fail)
    {
        activity.showProgress();

        IOService service = IORestClient.getIOService();

        service.rxGroupList(token).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseEntity -> {
                    Logger.info("####", "apiGroupList next " + baseEntity.toString());

                    if (IORestClient.isSuccess(baseEntity)) {
                        // A successful reply without groups still runs then and leaves the
                        // previous group data in place.
                        if (baseEntity.body != null && baseEntity.body.groupDatas != null) {
                            // saveGroupData rebuilds both stored lists before UserConfig receives
                            // its GroupDto copies.
                            saveGroupData(activity, baseEntity.body.groupDatas);
                            List<GroupDto> list = new ArrayList<>();
                            for (GroupData unit : baseEntity.body.groupDatas) {
                                list.add(new GroupDto(
                                        unit.GROUP_ID,
                                        unit.GROUP_NAME,
                                        unit.GROUP_DEPTH,
                                        unit.GROUP_NAME,
                                        unit.DEPTH,
                                        unit.GROUP_USER_CNT
                                ));
                            }
                            UserConfig.INSTANCE.setManagedGroupList(list);
                        }

                        if (then != null) {
                            then.run();
                        }
                    } else {
                        if (fail != null) {
                            fail.run();
                        }
                    }
                },
                throwable -> {
                    IORestClient.logRequestError("apiGroupList ", throwable, null);
                    // Progress is hidden here because onComplete does not follow an error.
                    activity.hideProgress();
                    if (fail != null) {
                        fail.run();
                    }
                },
                () -> {
                    Logger.info("####", "apiGroupList onComplete");
                    activity.hideProgress();
                }
        );
    }

    /**
     * Variant without a failure callback: a rejected status or a network error runs nothing except
     * hiding progress.
     */
    public static void updateGroupList(IOBaseActivity activity, String token, final Runnable then)
    {
        activity.showProgress();

        IOService service = IORestClient.getIOService();

        service.rxGroupList(token).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseEntity -> {
                    Logger.info("####", "apiGroupList next " + baseEntity.toString());

                    if (IORestClient.isSuccess(baseEntity)) {
                        if (baseEntity.body != null && baseEntity.body.groupDatas != null) {
                            saveGroupData(activity, baseEntity.body.groupDatas);
                            List<GroupDto> list = new ArrayList<>();
                            for (GroupData unit : baseEntity.body.groupDatas) {
                                list.add(new GroupDto(
                                        unit.GROUP_ID,
                                        unit.GROUP_NAME,
                                        unit.GROUP_DEPTH,
                                        unit.GROUP_NAME,
                                        unit.DEPTH,
                                        unit.GROUP_USER_CNT
                                ));
                            }
                            UserConfig.INSTANCE.setManagedGroupList(list);
                        }

                        if (then != null) {
                            then.run();
                        }
                    }
                },
                throwable -> {
                    IORestClient.logRequestError("apiGroupList ", throwable, null);
                    activity.hideProgress();
                },
                () -> {
                    Logger.info("####", "apiGroupList onComplete");
                    activity.hideProgress();
                }
        );
    }

    /**
     * Same steps as the IODaggerBaseActivity overload.
     */
    public static void updateAiServiceToken(IOBaseActivity activity, String token, Runnable then)
    {
        if(!ensureLoggedIn(activity))
            return;

        IOAIService service = IOAIRestClient.getAIService();

        HashMap<String, String> params = IORestClient.createParamMap();
        params.put("user_id", token);

        service.rxAIAuth(NET.createJsonBody(AppUtils.toJsonString(params)))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        loginAI -> {
                            Logger.info("####", "UpdateAIServiceToken next");

                            Account.saveAiServiceToken(loginAI.accessToken);

                            if(then != null)
                                then.run();
                        },
                        throwable -> Logger.logError("error"),
                        () -> Logger.info("####", "UpdateAIServiceToken onComplete")
                );
    }

    /**
     * Asks the server to end the session. Only a successful reply clears local login data and
     * opens the account screen on the sign-out page; a rejected reply or a network error leaves
     * the user signed in locally.
     */
    public static void signOut(IODaggerBaseActivity activity)
    {
        activity.showProgress();

        IOService service = IORestClient.getIOService();

        service.rxSignOut().compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseResponse -> {
                    Logger.trace("####", "logout next " + baseResponse.toString());
                    activity.hideProgress();

                    if (IORestClient.isSuccess(baseResponse)) {
                        Account.clearLoginData();
                        AppNavigator.openAccountWithPage(activity, FragmentIds.signOutPage);
                    }
                },
                throwable -> {
                    IORestClient.logRequestError("logout ", throwable, null);
                    activity.hideProgress();
                },
                () -> Logger.trace("####", "logout onComplete")
        );
    }

    /**
     * then runs from onComplete when the stream completes, whether or not the reply was
     * successful, but not after a network error, since onComplete never follows onError. then must
     * not be null.
     */
    public static void signOut(IODaggerBaseActivity activity, Runnable then)
    {
        activity.showProgress();

        IOService service = IORestClient.getIOService();

        service.rxSignOut().compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                baseResponse -> {
                    Logger.trace("####", "logout next " + baseResponse.toString());
                    activity.hideProgress();

                    if (IORestClient.isSuccess(baseResponse)) {
                        Account.clearLoginData();
                    }
                },
                throwable -> {
                    IORestClient.logRequestError("logout ", throwable, null);
                    activity.hideProgress();
                },
                () -> {
                    Logger.trace("####", "logout onComplete");
                    then.run();
                }
        );
    }

    /**
     * Sets the label of every search entry whose GROUP_ID is null or empty to the string from the
     * given context.
     */
    public static void fixEmptySearchGroupName(Context context)
    {
        ArrayList groupData = getSearchGroupData();
        for(GroupData item : (ArrayList<GroupData>)groupData)
        {
            if(TextUtils.isEmpty(item.GROUP_ID))
            {
                item.GROUP_NAME = context.getString(R.string.emptyGroupName);
                // The whole list is written again for each matching entry; with no match, nothing
                // is written.
                PreferenceStore.getInstance().putObject("DB_KEY_SEARCH_GROUP_DATA", groupData);
            }
        }
    }

    public static void loginWithAccountInfo(accountInfo dataout) {

        LoginUser user = null;
        // A null input or a null body does nothing and keeps the current login.
        if (dataout != null && dataout.body != null) {
            user = new LoginUser();

            // Only non-empty fields are copied into the new user; the rest keep LoginUser's
            // defaults.
            if (!TextUtils.isEmpty(dataout.body.USER_ID))
                user.UserId = dataout.body.USER_ID;
            if (!TextUtils.isEmpty(dataout.body.USER_TOKEN))
                user.SessionToken = dataout.body.USER_TOKEN;
            if (!TextUtils.isEmpty(dataout.body.IS_FACE_RESET))
                user.ReFace = dataout.body.IS_FACE_RESET;

            // Clearing first leaves loginUser null, so setLoginUser adopts this new user instead
            // of merging it into the previous one.
            Account.clearLoginData();
            Account.setLoginUser(user);
        }
    }

    /**
     * Who is signed in, for log lines: user id, company id and app version of the stored login
     * user, or "no user".
     */
    public static String getDebugInfo() {
        LoginUser user = getLoginUser();
        if (user == null) {
            return "no user";
        }
        // Null fields appear as "null" through string concatenation.
        return user.UserId + " / " + user.CompanyID + " / " + user.CurrentAppVersionName;
    }
}
