/*
 * Drives the approval screen. setData stores the workplace, approval and user records,
 * initializeView decides once which pages the view sets up, and the confirm and reject paths build
 * requests that the use case executor runs. Approval reads location, photo and workplace choice
 * from a PhotoViewModel shared through the activity, so attachView must run before any submit.
 * Callbacks check that the view is still attached and active before touching it, because
 * detachView clears it.
 */
package approval.place;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import viewmodel.PhotoViewModel;
import approval.ApprovalPlaceView;
import javax.inject.Inject;

import app.resources2.StringIds;
import app.text.AppUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.approval.place.ApprovalPlaceAddressFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceFaceFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceLocationFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlacePhotoFragment;
import me.obteno.io.architecture.approval.place.domain.usecase.ApprovalWorkplace;
import me.obteno.io.architecture.approval.place.domain.usecase.RejectWorkplace;
import me.obteno.io.architecture.common.fragment.data.SelectionItem;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

public class ApprovalPlacePresenter implements ApprovalPlacePresenterContract {
    /**
     * Set by attachView and cleared by detachView. The asynchronous callbacks check it for null
     * before use.
     */
    public ApprovalPlaceView view;

    public final UseCaseExecutor useCaseHandler;
    @Inject public ApprovalWorkplace approvalUseCase;
    @Inject public RejectWorkplace rejectUseCase;

    /**
     * Turned false after the first initializeView, so later calls do not rebuild the pages.
     */
    public boolean firstLoad = true;

    // data
    public PhotoViewModel viewModel;
    public Context context;

    public WorkplaceLegacy workplaceData;
    public ApprovalLegacy approvalData;
    public UserLegacy userData;


    @Inject
    public ApprovalPlacePresenter(UseCaseExecutor useCaseExecutor) {
        // Construction fails with a NullPointerException if no executor is given.
        useCaseHandler = Preconditions.checkNotNull(useCaseExecutor, "useCaseHandler cannot be null");
    }

    @Override
    public void attachView(ApprovalPlaceView view) {
        this.view = view;
        // Scoped to the activity, so every fragment of that activity asking for PhotoViewModel
        // gets this same instance.
        viewModel = new ViewModelProvider(view.getActivity()).get(PhotoViewModel.class);
    }

    @Override
    public void initializeView(Context context) {
        this.context = context;

        // setData must have run first, since approvalData and workplaceData are dereferenced here.
        if (firstLoad) {
            boolean addrChecked = false;
            // The address page is set up only when the approval carries a user address that
            // differs from the workplace address in either its main part or its detail part.
            if (approvalData.USER_ADDR != null) {
                addrChecked = !AppUtils.equalsNullable(workplaceData.WORKPLACE_ADDR, approvalData.USER_ADDR)
                        || !AppUtils.equalsNullable(workplaceData.WORKPLACE_ADDR_DETAIL, approvalData.USER_ADDR_DETAIL);
            }
            // The face and photo pages need all four images to be present.
            boolean facePhotoChecked = approvalData.IMG_1 != null
                    && approvalData.IMG_2 != null
                    && approvalData.IMG_3 != null
                    && approvalData.IMG_4 != null;
            // Wi-Fi counts as checked when OS_KIND is "1", or when the approval carries a
            // non-empty Wi-Fi list.
            boolean wifiChecked = AppUtils.equalsNullable(approvalData.OS_KIND, "1")
                    || (approvalData.WIFI_LIST != null && !approvalData.WIFI_LIST.isEmpty());

            view.setupPages(addrChecked, facePhotoChecked, wifiChecked);
            firstLoad = false;
        }
    }

    @Override
    public void setData(WorkplaceLegacy workplaceData, ApprovalLegacy approvalData, UserLegacy userData) {
        this.workplaceData = workplaceData;
        this.approvalData = approvalData;
        this.userData = userData;
    }

    @Override
    public void showFragmentItems(ApprovalPlaceBaseFragment[] fragments, int position) {
        // On the last page, reasons from every page are offered. With four fragments, position 3
        // gathers all of them, while position 1 gathers only the second page's reasons.
        boolean showAll = fragments.length == (position + 1);
        List<SelectionItem> items = new ArrayList<>();
        if (showAll) {
            for (ApprovalPlaceBaseFragment fragment : fragments) {
                items.addAll(getFragmentItems(fragment));
            }
        } else {
            items.addAll(getFragmentItems(fragments[position]));
        }
        // The dialog passes the chosen reason codes and a message back to onRejectConfirmed.
        view.showSelectionDialog(items, this::onRejectConfirmed);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onConfirmClicked() {
        // Comparing from the literal side means a null flag simply takes the else branch.
        if ("1".equals(approvalData.IS_DEFAILT_WORKPLACE)) {
            // The current workplace comes from the user record and the requested one from the
            // workplace record, so the dialog can show both. The chosen option goes to
            // submitWithAddress.
            WorkplaceLegacy currentWorkplace = new WorkplaceLegacy(userData.PlaceID, userData.Place, userData.PlaceCode);
            WorkplaceLegacy requestWorkplace = new WorkplaceLegacy(workplaceData.WORKPLACE_ID, workplaceData.WORKPLACE_NAME, workplaceData.WORKPLACE_CODE);
            view.showWorkplaceDialog(currentWorkplace, requestWorkplace, this::submitWithAddress);
        } else {
            // Other requests ask for a plain confirmation first and then submit through
            // retryApproval.
            scheduleRetry();
        }
    }

    public final void submitWithAddress(String workplace) {
        // Stored in the shared view model, so submitApproval reads it back as the workplace
        // option.
        viewModel.setWorkplaceOption(workplace);
        submitApproval();
    }

    public final void scheduleRetry() {
        view.showConfirmation(this::retryApproval);
    }

    public final void retryApproval() {
        submitApproval();
    }

    public final void submitApproval() {
        // Progress is shown before the request is built, and the success callback hides it again.
        view.setProgressVisible(true);

        ApprovalWorkplace.ApprovalRequest requestValues = new ApprovalWorkplace.ApprovalRequest(
                approvalData.REQUEST_ID, viewModel.getLocationData(), viewModel.getPhotoData(), viewModel.getWorkplaceOption()
        );
        useCaseHandler.execute(approvalUseCase, requestValues, new UseCase.Callback<ApprovalWorkplace.ApprovalResponse>() {
            @Override
            public void onSuccess(ApprovalWorkplace.ApprovalResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(String msg) {
                if (view != null && view.isActive()) {
                    view.onDialogDismissed();
                }
            }

            public void handleResponse(ApprovalWorkplace.ApprovalResponse response) {
                if (view != null && view.isActive()) {
                    view.setProgressVisible(false);
                    view.onApproveSuccess();
                }
            }
        });
    }

    public final void onRejectConfirmed(List<String> rejectReasons, String message) {
        submitReject(rejectReasons, message);
    }

    public final void submitReject(List<String> rejectReasons, String message) {
        view.setProgressVisible(true);

        StringBuilder rejectReasonBuilder = new StringBuilder();
        for (String reason : rejectReasons) {
            // Joins the codes with "|" and no trailing separator: ["101", "202"] gives "101|202",
            // and an empty list gives an empty string.
            if (!TextUtils.isEmpty(rejectReasonBuilder)) {
                rejectReasonBuilder.append("|");
            }
            rejectReasonBuilder.append(reason);
        }

        RejectWorkplace.RejectRequest requestValues
                = new RejectWorkplace.RejectRequest(approvalData.REQUEST_ID, message, rejectReasonBuilder.toString());
        useCaseHandler.execute(rejectUseCase, requestValues, new UseCase.Callback<RejectWorkplace.RejectResponse>() {
            @Override
            public void onSuccess(RejectWorkplace.RejectResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(String s) {
                if (view != null && view.isActive()) {
                    view.hideLoading();
                }
            }

            public void handleResponse(RejectWorkplace.RejectResponse response) {
                if (view != null && view.isActive()) {
                    view.setProgressVisible(false);
                    view.onRejectSuccess();
                }
            }
        });
    }

    /**
     * Maps a page type to its reject reason codes: face gives 101, photo gives 201 and 202,
     * address gives 301, and location gives 401. Any other page, such as Wi-Fi or summary, gives
     * an empty list. The labels come from the context, so initializeView must have run first.
     */
    public final List<SelectionItem> getFragmentItems(ApprovalPlaceBaseFragment fragment) {
        List<SelectionItem> items = new ArrayList<>();
        if (fragment instanceof ApprovalPlaceFaceFragment) {
            items.add(new SelectionItem("101", context.getString(R.string.reject_reason_face)));
        } else if (fragment instanceof ApprovalPlacePhotoFragment) {
            items.add(new SelectionItem("201", context.getString(R.string.reject_reason_photo_first)));
            items.add(new SelectionItem("202", context.getString(R.string.reject_reason_photo_second)));
        } else if (fragment instanceof ApprovalPlaceAddressFragment) {
            items.add(new SelectionItem("301", context.getString(R.string.reject_reason_address)));
        } else if (fragment instanceof ApprovalPlaceLocationFragment) {
            items.add(new SelectionItem("401", context.getString(R.string.reject_reason_location)));
        }
        return items;
    }
}
