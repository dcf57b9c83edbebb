/*
 * Declares remote calls for user accounts as Kotlin suspend functions seen from Java. They cover
 * adding and updating users, profile images, details and attributes, work schedules and
 * workplaces, resigned users, passwords and search. Each takes a trailing Continuation and returns
 * Object, either the result or the suspended marker. Only getUserAttrs, getUserDetail and
 * updateUserSettings fix a result type, wrapped in ApiResult; every other call uses a raw
 * continuation.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;
import java.util.List;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.UpdateUserManagingWorkplaceRequest;
import me.obteno.data.network.model.user.UserAttrInfo;
import me.obteno.data.network.model.user.UserInfoDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * User API calls; each call suspends and hands its result back through the continuation.
 */
public interface UserServiceV2 {

    Object addUserV2(RequestBody request, Continuation continuation);

    /**
     * Overloaded with the next method. This one takes the file as a RequestBody after the
     * overwrite flag, and the other takes a MultipartBody.Part before it, so the argument types
     * decide which one is called.
     */
    Object changeProfileImage(String imgLocationCd, String imgLocationId, boolean overWrite, RequestBody file,
            Continuation continuation);

    Object changeProfileImage(String imgLocationCd, MultipartBody.Part file, boolean overWrite,
            Continuation continuation);

    Object checkBasicWorkScheduleEditPermission(RequestBody request, Continuation continuation);

    Object updateUserDetail(String attrCode, String attrValue, RequestBody request, Continuation continuation);

    Object editUserBasicWorkSchedule(RequestBody request, Continuation continuation);

    Object editUserBasicWorkplace(RequestBody request, Continuation continuation);

    Object getResignUserInfo(String userId, Continuation continuation);

    Object getUserAttrs(Continuation<? super ApiResult<List<UserAttrInfo>>> continuation);

    Object getUserBasicWorkSchedule(String userId, Continuation continuation);

    Object getUserDetail(String userId, Continuation<? super ApiResult<UserInfoDto.Detail>> continuation);

    Object getUserMaternityList(HashMap body, Continuation continuation);

    Object updateUserSettings(RequestBody request, Continuation<? super ApiResult<UserInfoDto.PagingInfo>> continuation);

    Object recoverResignUser(String userId, RequestBody request, Continuation continuation);

    Object renewPwd(HashMap params, MultipartBody.Part file, Continuation continuation);

    Object searchUser(HashMap request, Continuation continuation);

    Object updateResignUserInfo(String userId, RequestBody request, Continuation continuation);

    Object updateUserV2(RequestBody request, Continuation continuation);

    /**
     * The only call in this interface that takes a typed request model instead of a RequestBody,
     * map or plain strings.
     */
    Object updateUserManagingWorkplace(UpdateUserManagingWorkplaceRequest requestBody, Continuation continuation);

}
