/*
 * Declares the app's shared remote calls as Kotlin suspend functions seen from Java. These cover
 * file upload and download, code and country lists, terms and marketing consent, signatures,
 * device and location settings, notices and leave. Each method takes a Continuation last and
 * returns Object, which is either the finished value or the coroutine-suspended marker. Only the
 * continuation's type argument fixes a result type. Calls typed with ApiResult get a wrapped
 * outcome, and calls typed with ResultBodyDto or a response model get the bare body. Raw
 * continuations leave the type open, so callers must cast.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.result.ApiResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.AppVersionResponse;
import me.obteno.data.network.model.ResultBodyDto;
import me.obteno.data.network.model.UserProfileLegacyResponse;

import me.obteno.data.network.model.share.ShareLinkResponse;
import me.obteno.data.network.model.share.ValidLinkResponse;
import me.obteno.data.network.model.terms.TermsResponse;
import me.obteno.data.network.model.workplace.WorkplaceAttrResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Common API calls; each call suspends and hands its result back through the continuation.
 */
public interface CommonService {

    Object uploadFile(RequestBody request, Continuation<? super ApiResult<ValidLinkResponse>> continuation);

    /**
     * The raw Map parameter here and in getSignature carries untyped keys and values, so the
     * signature checks nothing about which entries are sent, and the result is untyped too.
     */
    Object getUserSignature(Map params, Continuation continuation);

    Object getCodeList(String commCdGrpId, String langCd, Continuation<? super ResultBodyDto> continuation);

    Object submitAgreement(RequestBody request, Continuation<? super ApiResult<ShareLinkResponse>> continuation);

    Object downloadFile(String fileId, Continuation<? super ApiResult<ResponseBody>> continuation);

    Object getAppConfig(String userId, String langCd, Continuation continuation);

    Object getBasicInfoDayOffList(boolean isToBeDay, Continuation continuation);

    Object getCodeCountry(String lang, Continuation continuation);

    Object getFileMenuUsage(Continuation<? super ApiResult<WorkplaceAttrResponse.ExistAttrFileType>> continuation);

    Object getLatestVersion(Continuation<? super ApiResult<AppVersionResponse>> continuation);

    Object getLeaveList(Continuation continuation);

    Object getSignature(Map params, Continuation continuation);

    Object getTerms(String userId, String termsCategoryCd, String langCd, Continuation<? super ApiResult<TermsResponse.ListInfo>> continuation);

    Object getTermsMarketingAgreeInfo(Continuation<? super ApiResult<TermsResponse.MarketingAgreeInfo>> continuation);

    Object saveSignature(RequestBody request, Continuation<? super ApiResult<ValidLinkResponse>> continuation);

    Object getTermsAgreeHistory(String userId, String termsCategoryCd, String langCd, Continuation<? super ResultBodyDto> continuation);

    Object logDevice(String userId, String deviceId, Continuation<? super ApiResult<Unit>> continuation);

    Object getNoticeList(int pageNum, Continuation<? super UserProfileLegacyResponse> continuation);

    Object setLocationEnabled(String userId, boolean chkLocationYn, Continuation<? super ResultBodyDto> continuation);

    /**
     * Takes the fields as a HashMap and the file as its own MultipartBody.Part, rather than
     * folding both into one RequestBody.
     */
    Object resetFace(HashMap params, MultipartBody.Part file, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    Object updateDeviceInfo(RequestBody requestBody, Continuation<? super ApiResult<ShareLinkResponse>> continuation);

    Object deleteFiles(List body, Continuation<? super ResultBodyDto> continuation);

    Object updateTermsAgree(RequestBody body, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    /**
     * Takes a raw List of channel codes and one boolean for the whole list, not one flag per code,
     * and the list's element type is unchecked.
     */
    Object updateTermsMarketingAgreeInfo(List channelCodes, boolean isAgree, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    Object submitLeave(RequestBody requestBody, Continuation continuation);

}
