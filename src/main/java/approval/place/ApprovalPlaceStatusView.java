/*
 * View side of the status presenter: it receives the approval status and which pages to build.
 */
package approval.place;

public interface ApprovalPlaceStatusView
{
    void setApprovalStatus(int approvalStatus);

    void setupPages(boolean submitPlace, boolean submitImages, boolean submitWifi);
}
