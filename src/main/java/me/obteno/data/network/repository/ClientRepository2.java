package me.obteno.data.network.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.ClientMapTypeRequest;
import me.obteno.data.network.model.request.ClientNameRequest;
import me.obteno.data.network.model.request.ClientScheduleWeekStartDayRequest;
import me.obteno.data.network.model.request.ClientTimeZoneRequest;
import me.obteno.data.network.model.request.PasswordChangeReminderRequest;
import me.obteno.data.network.model.request.RestSecureUseRequest;

/**
 * Each client setting is saved through its own typed request object.
 */
public interface ClientRepository2 {
    Object saveClientTimeZone(ClientTimeZoneRequest clientTimeZoneRequest, Continuation continuation);

    Object saveClientName(ClientNameRequest clientNameRequest, Continuation continuation);

    Object saveClientMapType(ClientMapTypeRequest clientMapTypeRequest, Continuation continuation);

    Object saveClientScheduleWeekStartDay(ClientScheduleWeekStartDayRequest clientScheduleWeekStartDayRequest, Continuation continuation);

    /**
     * Screen capture and document download share one request type, so the method chosen picks the
     * setting.
     */
    Object saveClientScreenCaptureEnabled(RestSecureUseRequest restSecureUseRequest, Continuation continuation);

    Object saveClientDocumentDownloadEnabled(RestSecureUseRequest restSecureUseRequest, Continuation continuation);

    Object saveClientPasswordChangeReminderEnabled(PasswordChangeReminderRequest passwordChangeReminderRequest, Continuation continuation);

    Object getClientInfo(Continuation continuation);

    Object getClientSecureOption(Continuation continuation);

    /**
     * Operator search is paged by page number and pageSize.
     */
    Object getOperators(String keyword, int page, int pageSize, Continuation continuation);

    /**
     * Operators are added and removed in bulk by id list.
     */
    Object addOperators(List<String> operators, Continuation continuation);

    Object removeOperators(List<String> operators, Continuation continuation);
}
