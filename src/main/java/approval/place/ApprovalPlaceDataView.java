/*
 * Contract for a presenter that attaches a status view, receives workplace, approval and user
 * records through setData, and builds the view's pages in initializeView.
 */
package approval.place;

import android.content.Context;

import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public interface ApprovalPlaceDataView
{
    void attachView(ApprovalPlaceStatusView view);

    void initializeView(Context context);

    void detachView();

    void setData(WorkplaceLegacy workplaceData, ApprovalLegacy approvalData, UserLegacy userData);
}
