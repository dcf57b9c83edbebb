package approval;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.callbacks.SelectionListener;
import listener.BackPressListener;
import selection.SelectionCallback;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * The pending workplace approval pager as ApprovalPlacePresenter drives it.
 */
public interface ApprovalPlaceView {
    FragmentActivity getActivity();

    boolean isActive();

    void setupPages(boolean release3, boolean release1, boolean release2);

    void setProgressVisible(boolean visible);

    void hideLoading();

    void onDialogDismissed();

    void onApproveSuccess();

    void onRejectSuccess();

    void onReset();

    void showWorkplaceDialog(WorkplaceLegacy curWorkplace, WorkplaceLegacy defWorkplace, SelectionListener listener);

    void showConfirmation(BackPressListener listener);

    void showSelectionDialog(List selectList, SelectionCallback callback);
}
