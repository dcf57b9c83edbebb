/*
 * Submits an approval decision for a batch of schedule requests through
 * ApprovalRepository.submitApproval and returns the response header. SchedulesParams encodes the
 * request ids as a JSON object and adds the status and an optional memo to the map. executeUseCase
 * passes that map on, and the callback wraps the returned object or forwards the error message.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ApprovalRepository;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.baseHeadWithErrorData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class ApprovalSchedules extends UseCase<ApprovalSchedules.SchedulesParams, ApprovalSchedules.SchedulesResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(ApprovalSchedules.SchedulesParams requestValues) {
        repository.submitApproval(requestValues.toParamMap(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The repository hands back an Object, which is cast to baseHeadWithErrorData; a
                // different type would throw a ClassCastException here.
                ApprovalSchedules.SchedulesResult usecaseResult = new ApprovalSchedules.SchedulesResult((baseHeadWithErrorData) result);
                getUseCaseCallback().onSuccess(usecaseResult);
            }
        });
    }

    @Inject
    public ApprovalSchedules(@NonNull ApprovalRepository approvalRepository) {
        this.repository = Preconditions.checkNotNull(approvalRepository, "ApprovalRepository cannot be null");
    }

    public static final class SchedulesParams implements UseCase.RequestValues {

        public final String status;
        public final List<ApprovalLegacy> requests;
        public final String memo;

        public SchedulesParams(String status, List<ApprovalLegacy> requests, String memo) {
            this.status = status;
            this.requests = requests;
            this.memo = memo;
        }

        /**
         * Encodes the ids as a JSON object holding one array, for example ids S1 and S2 give
         * {"LIST":["S1","S2"]}, and an empty request list gives {"LIST":[]}.
         */
        public final String toRequestListJson() {
            JSONArray jsonArray = new JSONArray();
            for (ApprovalLegacy item : requests) {
                jsonArray.put(item.REQUEST_ID);
            }
            JSONObject requestList = new JSONObject();
            try {
                requestList.put("LIST", jsonArray);
            } catch (JSONException e) {
                Logger.logException(e);
            }

            return requestList.toString();
        }

        public HashMap toParamMap() {
            HashMap map = new HashMap();

            map.put("APPROVAL_STATUS", status);
            // Unlike the comma-joined lists of the other approval use cases, REQUEST_LIST here is
            // the JSON text from toRequestListJson.
            map.put("REQUEST_LIST", toRequestListJson());

            // The APPROVAL_MEMO key is left out entirely when memo is null or empty, instead of
            // being sent with an empty value.
            if (!TextUtils.isEmpty(memo)) {
                map.put("APPROVAL_MEMO", memo);
            }

            return map;
        }
    }

    public static final class SchedulesResult implements UseCase.ResponseValue {

        public baseHeadWithErrorData result;

        public SchedulesResult(baseHeadWithErrorData result) {
            this.result = result;
        }

        public baseHeadWithErrorData getResult() {
            return result;
        }
    }
}
