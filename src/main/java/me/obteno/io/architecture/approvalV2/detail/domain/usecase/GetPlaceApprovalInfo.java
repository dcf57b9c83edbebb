/*
 * Loads the approval details for one request by sending its id to CommonRepository and repackaging
 * the four objects the repository returns into one immutable response: user, workplace, approval
 * and approving user. PlaceApprovalParams turns the id into the request map, and executeUseCase
 * passes that map to the repository with a callback. That callback forwards either the packaged
 * PlaceApprovalInfo or an error with an empty message to the use case callback. The use case
 * callback inherited from UseCase must be set before executeUseCase runs, because both repository
 * outcomes report through it.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ApprovalUserLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class GetPlaceApprovalInfo extends UseCase<GetPlaceApprovalInfo.PlaceApprovalParams, GetPlaceApprovalInfo.PlaceApprovalInfo> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(PlaceApprovalParams requestValues) {
        // The repository answers with either onComplete or onSuccess. Only onSuccess carries
        // data, so onComplete is reported as an error.
        repository.getPlaceApprovalInfo(requestValues.toRequestMap(), new ApprovalDataSource.LoadInfoCallback() {
            @Override
            public void onComplete() {
                // The message is an empty string, so the error tells the caller nothing about why
                // no data came back.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess(UserLegacy user, WorkplaceLegacy workplace, ApprovalLegacy approval, ApprovalUserLegacy approvalUser) {
                // The four arguments are passed in the callback's parameter order, which matches
                // the constructor's order, so both must stay aligned if either signature changes.
                GetPlaceApprovalInfo.PlaceApprovalInfo usecaseResult = new GetPlaceApprovalInfo.PlaceApprovalInfo(
                        user,
                        workplace,
                        approval,
                        approvalUser
                );

                getUseCaseCallback().onSuccess(usecaseResult);
            }
        });
    }

    @Inject
    public GetPlaceApprovalInfo(@NonNull CommonRepository commonRepository) {
        // A null repository fails here at construction with a NullPointerException rather than
        // later inside executeUseCase.
        this.repository = Preconditions.checkNotNull(commonRepository, "CommonRepository cannot be null");
    }

    public static final class PlaceApprovalParams implements UseCase.RequestValues {

        public final String requestId;

        public PlaceApprovalParams(String requestId) {
            this.requestId = requestId;
        }

        /**
         * Produces a one-entry map keyed REQUEST_ID; for example requestId R7 gives
         * {REQUEST_ID=R7}, and a null requestId is stored as a null value since HashMap accepts
         * it.
         */
        public HashMap toRequestMap() {
            HashMap map = new HashMap();
            map.put("REQUEST_ID", requestId);

            return map;
        }
    }

    /**
     * Immutable holder for the repository's answer; the public final fields and their getters hand
     * back the same references.
     */
    public static final class PlaceApprovalInfo implements UseCase.ResponseValue {

        public final UserLegacy user;
        public final WorkplaceLegacy workplace;
        public final ApprovalLegacy approval;
        public final ApprovalUserLegacy approvalUser;

        public PlaceApprovalInfo(UserLegacy user, WorkplaceLegacy workplace, ApprovalLegacy approval, ApprovalUserLegacy approvalUser) {

            this.user = user;
            this.workplace = workplace;
            this.approval = approval;
            this.approvalUser = approvalUser;
        }

        public ApprovalLegacy getApproval() {
            return approval;
        }

        public ApprovalUserLegacy getApprovalUser() {
            return approvalUser;
        }

        public WorkplaceLegacy getWorkplace() {
            return workplace;
        }


        public UserLegacy getUser() {
            return user;
        }
    }
}
