package approval.place;

import app.injection.BaseListFragment;

public interface ApprovalPlaceStatusView extends BaseListFragment
{
    void setApprovalStatus(int approvalStatus);

    /**
     * The flags mark which pages have submitted content to show.
     */
    void setupPages(boolean submitPlace, boolean submitImages, boolean submitWifi);
}
