/*
 * Sends a batch of approval requests to ApprovalRepository.rejectRequest under one approval
 * process id and returns the server's response header. OverTimesParams flattens the process id and
 * the request ids into a string map, and executeUseCase passes that map to the repository. The
 * callback wraps the returned object in OverTimesResult or forwards the repository's error message
 * as it is.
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

public class ApprovalOverTimes extends UseCase<ApprovalOverTimes.OverTimesParams, ApprovalOverTimes.OverTimesResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(ApprovalOverTimes.OverTimesParams requestValues) {
        repository.rejectRequest(requestValues.toParamMap(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The Object from the repository is cast to baseHeadWithErrorData; a result of any
                // other type would throw a ClassCastException here.
                ApprovalOverTimes.OverTimesResult usecaseResult = new ApprovalOverTimes.OverTimesResult((baseHeadWithErrorData) result);
                getUseCaseCallback().onSuccess(usecaseResult);
            }
        });
    }

    @Inject
    public ApprovalOverTimes(@NonNull ApprovalRepository approvalRepository) {
        this.repository = Preconditions.checkNotNull(approvalRepository, "ApprovalRepository cannot be null");
    }

    public static final class OverTimesParams implements UseCase.RequestValues {

        public final String processId;
        public final List<ApprovalLegacy> requests;

        public OverTimesParams(String processId, List<ApprovalLegacy> requests) {
            this.processId = processId;
            this.requests = requests;
        }

        /**
         * Builds {APRV_PROCESS=processId, REQUEST_LIST=ids}; for example requests with REQUEST_ID
         * values O1 and O2 produce REQUEST_LIST O1,O2, and no requests produce an empty string.
         */
        public HashMap toParamMap() {
            HashMap map = new HashMap();
            map.put("APRV_PROCESS", processId);
            StringBuilder joined = new StringBuilder();
            for (ApprovalLegacy item : requests) {
                // The separator goes in only when the builder is already non-empty, which keeps a
                // comma from leading the joined list.
                if (!TextUtils.isEmpty(joined)) {
                    joined.append(",");
                }
                joined.append(item.REQUEST_ID);
            }
            map.put("REQUEST_LIST", joined.toString());
            return map;
        }
    }

    public static final class OverTimesResult implements UseCase.ResponseValue {

        public baseHeadWithErrorData result;

        public OverTimesResult(baseHeadWithErrorData result) {
            this.result = result;
        }

        public baseHeadWithErrorData getResult() {
            return result;
        }
    }
}
