/*
 * Submits an approval status for a batch of requests through ApprovalRepository.approveRequest.
 * PlacesParams packs the status and the comma-joined request ids into a map that executeUseCase
 * hands to the repository. The repository's success callback carries no data, so the use case
 * reports an empty PlacesResult; on error it forwards the repository's message.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.ApprovalRepository;
import me.obteno.io.net.data.ApprovalLegacy;

public class ApprovalPlaces extends UseCase<ApprovalPlaces.PlacesParams, ApprovalPlaces.PlacesResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(ApprovalPlaces.PlacesParams requestValues) {

        repository.approveRequest(requestValues.toParamMap(), new ApprovalDataSource.RequestCallback() {
            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }

            @Override
            public void onSuccess() {
                // A fresh, field-less result is created because the success callback has nothing
                // to pass along.
                ApprovalPlaces.PlacesResult usecaseResult = new ApprovalPlaces.PlacesResult();
               getUseCaseCallback().onSuccess(usecaseResult);
            }
        });
    }

    @Inject
    public ApprovalPlaces(@NonNull ApprovalRepository approvalRepository) {
        this.repository = Preconditions.checkNotNull(approvalRepository, "ApprovalRepository cannot be null");
    }

    public static final class PlacesParams implements UseCase.RequestValues {

        public final String status;
        public final List<ApprovalLegacy> requests;

        public PlacesParams(String status, List<ApprovalLegacy> requests) {
            this.status = status;
            this.requests = requests;
        }

        /**
         * Builds {APPROVAL_STATUS=status, REQUEST_LIST=ids}; for example ids P1 and P2 give
         * REQUEST_LIST P1,P2, and an empty list gives an empty string.
         */
        public HashMap toParamMap() {
            HashMap map = new HashMap();
            map.put("APPROVAL_STATUS", status);
            StringBuilder requestList = new StringBuilder();
            for (ApprovalLegacy item : requests) {
                // A comma is added only after the first id has been written, so the list never
                // starts with a separator.
                if (!TextUtils.isEmpty(requestList)) {
                    requestList.append(",");
                }
                requestList.append(item.REQUEST_ID);
            }
            map.put("REQUEST_LIST", requestList.toString());
            return map;
        }
    }

    /**
     * Has no fields, so receiving it is the whole answer.
     */
    public static final class PlacesResult implements UseCase.ResponseValue {}
}
