/*
 * Status-screen presenter for one approval. It keeps the records given by setData and, on the
 * first initializeView, passes the approval status to the attached view and tells it which pages
 * to set up. The page checks mirror ApprovalPlacePresenter, except that the address is compared
 * with the approval's earlier address instead of the workplace's.
 */
package approval.place;

import android.content.Context;

import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import app.text.AppUtils;

import javax.inject.Inject;

public class ApprovalPlaceStatusPresenter implements ApprovalPlaceDataView
{
    public ApprovalPlaceStatusView view;

    /**
     * Cleared after the first initializeView, so the status and page setup are sent to the view
     * only once.
     */
    public boolean firstLoad = true;

    // data
    public WorkplaceLegacy workplaceData;
    public ApprovalLegacy approvalData;
    public UserLegacy userData;

    @Inject
    public ApprovalPlaceStatusPresenter() {
    }

    @Override
    public void attachView(ApprovalPlaceStatusView activity) {
        this.view = activity;
    }

    @Override
    public void initializeView(Context context) {
        // setData and attachView must both have run, because approvalData and view are
        // dereferenced without checks.
        if (firstLoad) {
            view.setApprovalStatus(approvalData.APPROVAL_STATUS);

            boolean addrChecked = false;
            if (approvalData.USER_ADDR != null) {
                // As in ApprovalPlacePresenter, the address counts as changed if either the main
                // part or the detail part differs, here from the BEFORE values.
                addrChecked = !AppUtils.equalsNullable(approvalData.BEFORE_ADDR, approvalData.USER_ADDR)
                        || !AppUtils.equalsNullable(approvalData.BEFORE_ADDR_DETAIL, approvalData.USER_ADDR_DETAIL);
            }
            // All four images must be present for the photo pages.
            boolean facePhotoChecked = approvalData.IMG_1 != null
                    && approvalData.IMG_2 != null
                    && approvalData.IMG_3 != null
                    && approvalData.IMG_4 != null;
            // OS_KIND "1" alone is enough; otherwise a non-empty Wi-Fi list is needed.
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
    public void detachView() {
        // Only the view reference is dropped; the stored records and the firstLoad flag stay as
        // they are.
        view = null;
    }
}
