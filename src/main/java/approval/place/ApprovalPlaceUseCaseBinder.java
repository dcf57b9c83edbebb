/*
 * Static setters that place the approval and reject use cases into a presenter's injected fields.
 * submitApproval and submitReject run these fields, so both must be set first.
 */
package approval.place;

import me.obteno.io.architecture.approval.place.domain.usecase.ApprovalWorkplace;
import me.obteno.io.architecture.approval.place.domain.usecase.RejectWorkplace;

public abstract class ApprovalPlaceUseCaseBinder {
    public static void setApprovalUseCase(ApprovalPlacePresenter presenter, ApprovalWorkplace workplace) {
        presenter.approvalUseCase = workplace;
    }

    public static void setRejectUseCase(ApprovalPlacePresenter presenter, RejectWorkplace workplace) {
        presenter.rejectUseCase = workplace;
    }
}
