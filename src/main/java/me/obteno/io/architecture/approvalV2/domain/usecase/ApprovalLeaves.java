/*
 * Sends a batch of approval requests to ApprovalRepository.cancelRequest under one approval
 * process id and returns the server's response header. LeavesParams flattens the process id and
 * the request ids into a string map, and executeUseCase hands that map to the repository. The
 * callback either wraps the returned object in LeavesResult or passes the repository's error
 * message on unchanged.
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

public class ApprovalLeaves extends UseCase<ApprovalLeaves.LeavesParams, ApprovalLeaves.LeavesResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(ApprovalLeaves.LeavesParams requestValues) {
        repository.cancelRequest(requestValues.toParamMap(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The repository delivers an Object, which is cast to baseHeadWithErrorData; any
                // other type would raise a ClassCastException at this point.
                ApprovalLeaves.LeavesResult usecaseResult = new ApprovalLeaves.LeavesResult((baseHeadWithErrorData) result);
                getUseCaseCallback().onSuccess(usecaseResult);
            }
        });
    }

    @Inject
    public ApprovalLeaves(@NonNull ApprovalRepository approvalRepository) {
        this.repository = Preconditions.checkNotNull(approvalRepository, "ApprovalRepository cannot be null");
    }

    public static final class LeavesParams implements UseCase.RequestValues {

        public final String processId;
        public final List<ApprovalLegacy> requests;

        public LeavesParams(String processId, List<ApprovalLegacy> requests) {
            this.processId = processId;
            this.requests = requests;
        }

        /**
         * Builds {APRV_PROCESS=processId, REQUEST_LIST=ids} with the ids joined by commas and no
         * spaces; REQUEST_ID values A1, B2 and C3 give A1,B2,C3, and an empty request list gives
         * an empty string.
         */
        public HashMap toParamMap() {
            HashMap map = new HashMap();
            map.put("APRV_PROCESS", processId);
            StringBuilder joined = new StringBuilder();
            for (ApprovalLegacy item : requests) {
                // A comma is written only once the builder already holds text, so no separator
                // comes before the first id.
                if (!TextUtils.isEmpty(joined)) {
                    joined.append(",");
                }
                joined.append(item.REQUEST_ID);
            }
            map.put("REQUEST_LIST", joined.toString());
            return map;
        }
    }

    public static final class LeavesResult implements UseCase.ResponseValue {

        public baseHeadWithErrorData result;

        public LeavesResult(baseHeadWithErrorData result) {
            this.result = result;
        }

        public baseHeadWithErrorData getResult() {
            return result;
        }
    }
}
