package approval.place;

import android.content.Context;

import approval.ApprovalPlaceView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * What the pending workplace approval pager asks of its presenter.
 */
public interface ApprovalPlacePresenterContract {
    void attachView(ApprovalPlaceView view);

    void initializeView(Context context);

    void setData(WorkplaceLegacy workplaceData, ApprovalLegacy approvalData, UserLegacy userData);

    void showFragmentItems(ApprovalPlaceBaseFragment[] fragments, int position);

    void onConfirmClicked();

    void detachView();
}
