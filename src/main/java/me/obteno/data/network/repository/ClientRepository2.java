/*
 * Suspending calls that read and save client-wide settings: time zone, name, map type, week start
 * day, screen capture, document download and password-change reminder. They also list, add and
 * remove operators. Every method wraps its result in LoadState, and every save yields
 * LoadState<ResultBodyDto>.
 */
package me.obteno.data.network.repository;

import java.util.List;

import app.result.LoadState;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.ResultBodyDto;
import me.obteno.data.network.model.client.ClientBasicInfoResponse;
import me.obteno.data.network.model.client.PageResponseClientAdminDto;
import me.obteno.data.network.model.client.SecureResponse;

import me.obteno.data.network.model.request.ClientMapTypeRequest;
import me.obteno.data.network.model.request.ClientNameRequest;
import me.obteno.data.network.model.request.ClientScheduleWeekStartDayRequest;
import me.obteno.data.network.model.request.ClientTimeZoneRequest;
import me.obteno.data.network.model.request.PasswordChangeReminderRequest;
import me.obteno.data.network.model.request.RestSecureUseRequest;

public interface ClientRepository2 {
    Object saveClientTimeZone(ClientTimeZoneRequest clientTimeZoneRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object saveClientName(ClientNameRequest clientNameRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object saveClientMapType(ClientMapTypeRequest clientMapTypeRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object saveClientScheduleWeekStartDay(ClientScheduleWeekStartDayRequest clientScheduleWeekStartDayRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    /**
     * This and the next method take the same RestSecureUseRequest, so the setting that changes is
     * chosen by which method is called, not by the request type.
     */
    Object saveClientScreenCaptureEnabled(RestSecureUseRequest restSecureUseRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object saveClientDocumentDownloadEnabled(RestSecureUseRequest restSecureUseRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object saveClientPasswordChangeReminderEnabled(PasswordChangeReminderRequest passwordChangeReminderRequest, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object getClientInfo(Continuation<? super LoadState<ClientBasicInfoResponse>> continuation);

    Object getClientSecureOption(Continuation<? super LoadState<SecureResponse>> continuation);

    /**
     * Paged search: keyword filters the operators, while page and pageSize pick the slice,
     * returned as a PageResponseClientAdminDto.
     */
    Object getOperators(String keyword, int page, int pageSize, Continuation<? super LoadState<PageResponseClientAdminDto>> continuation);

    /**
     * Adding and removing both take operators as a list of Strings, so several can change in one
     * call.
     */
    Object addOperators(List<String> operators, Continuation<? super LoadState<ResultBodyDto>> continuation);

    Object removeOperators(List<String> operators, Continuation<? super LoadState<ResultBodyDto>> continuation);
}
