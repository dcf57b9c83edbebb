/*
 * Declares a use case built around ApprovalRepository, with its own request and response types;
 * the repository is checked for null once, when the use case is constructed.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ApprovalRepository;

public class ApprovalPunchOuts extends UseCase<ApprovalPunchOuts.PunchOutParams, ApprovalPunchOuts.PunchOutResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(ApprovalPunchOuts.PunchOutParams requestValues) {

    }

    @Inject
    public ApprovalPunchOuts(@NonNull ApprovalRepository approvalRepository) {
        this.repository = Preconditions.checkNotNull(approvalRepository, "ApprovalRepository cannot be null");
    }

    /**
     * Abstract, so a concrete subclass is needed before any request value of this type can be
     * created.
     */
    public abstract static class PunchOutParams implements UseCase.RequestValues {

        public PunchOutParams() {

        }

    }

    public static final class PunchOutResult implements UseCase.ResponseValue {


        public PunchOutResult() {

        }
    }
}
