/*
 * Static provider that builds an ApprovalPlacePresenter from a use case executor; its two use case
 * fields are not set here.
 */
package approval.place;

import me.obteno.io.architecture.UseCaseExecutor;

import app.factory.ViewModelAssistedFactory;

public abstract class ApprovalPlacePresenterModule implements ViewModelAssistedFactory {
    public static ApprovalPlacePresenter provideApprovalPlacePresenter(UseCaseExecutor useCaseHandler) {
        return new ApprovalPlacePresenter(useCaseHandler);
    }
}
