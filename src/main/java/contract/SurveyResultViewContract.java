package contract;

import java.util.List;

import app.ui.dialog.SelectionDialog;
import me.obteno.io.shared.user.UserLegacy;

/**
 * The users who gave one answer of a survey question (C2ESurveyResultDetailDialogFragment), as its
 * presenter calls it.
 */
public interface SurveyResultViewContract {
    void setPresenter(SurveyResultPresenterContract presenter);

    void clear();

    void showSelectDialog(List<SelectionDialog.ListItem> selectItems, int position);

    void setAnswerText(String text);

    void setCount(int count);

    void setLoading(boolean active);

    boolean isActive();

    void showEmptyLayer();

    void showUsers(List<UserLegacy> users);

    void hideUserList();
}
