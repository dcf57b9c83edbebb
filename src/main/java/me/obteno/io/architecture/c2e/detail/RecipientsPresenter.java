/*
 * Loads the recipients of one C2E page by page through the GetRecipients use case and feeds them
 * to a C2EAnswerView. Its state is the page offset, sort type and search keyword; changing sort or
 * keyword, refreshing or attaching a context resets the offset to zero, clears the view and
 * fetches again, while showEmptyState appends the next page. The constructor registers the
 * presenter with its view, so attachContext must follow before any loading happens.
 */
package me.obteno.io.architecture.c2e.detail;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.List;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetRecipients;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.data.G;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.cps.R;

public class RecipientsPresenter implements ManagementNoticeDetailView {
    public final GetRecipients getRecipients;
    public final UseCaseExecutor useCaseHandler;
    public final C2EAnswerView view;
    public final C2E c2e;
    /**
     * Offset of the last requested page; -1 marks that the server reported the last page, which
     * stops further paging.
     */
    public int pageOffset = 0;
    public int sortType = -1;
    public Context context;
    public String keyword;

    /**
     * Each dependency is checked, so a null argument throws NullPointerException before the view
     * is registered.
     */
    public RecipientsPresenter(UseCaseExecutor useCaseHandler, C2EAnswerView view, GetRecipients getRecipients, C2E c2e, int sortType) {
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null");
        this.view = Preconditions.checkNotNull(view, "view cannot be null");
        this.getRecipients = Preconditions.checkNotNull(getRecipients, "getRecipients cannot be null");
        this.c2e = Preconditions.checkNotNull(c2e, "c2e cannot be null");
        this.sortType = sortType;

        this.view.addContextListener(this);
    }

    @Override
    public C2E getC2E() {
        return c2e;
    }

    @Override
    public void setCount(int sortType) {
        this.sortType = sortType;
        reload();
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        // Types other than NOTI and SURVEY get no title or sort options but still load.
        if (G.NOTICE.NOTI.equalsName(c2e.getC2eType())) {
            view.showMessage(context.getString(R.string.noticeRecipientsTitle));
            view.setAnswerCount(sortType);
        } else if (G.NOTICE.SURVEY.equalsName(c2e.getC2eType())) {
            view.showMessage(context.getString(R.string.surveyRecipientsTitle));
            view.setRecipientCount(sortType);
        }
        reload();
    }

    @Override
    public void showMessage(String keyword) {
        this.keyword = keyword;
        reload();
    }

    /**
     * Example: after page 0 loads, the offset becomes 1 and page 1 is fetched and appended.
     */
    @Override
    public void showEmptyState() {
        if (this.pageOffset < 0) {
            return;
        }

        pageOffset++;
        fetchRecipients(true);
    }

    @Override
    public void setUser(UserLegacy userLegacy) {
        // Only survey recipients open a result screen; taps on notice recipients are ignored.
        if (!G.NOTICE.NOTI.equalsName(c2e.getC2eType())) {
            if (G.NOTICE.SURVEY.equalsName(c2e.getC2eType())) {
                view.bindUserAndC2E(userLegacy, c2e);
            }
        }
    }

    public final void resetPaging() {
        pageOffset = 0;
        view.clear();
    }

    public void reload() {
        resetPaging();
        fetchRecipients(true);
    }

    public final void fetchRecipients(final boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            view.setLoading(true);
        }

        GetRecipients.GetRecipientsRequest requestValues =
                new GetRecipients.GetRecipientsRequest(c2e.getC2eId(), sortType, keyword, pageOffset);
        // Captured so the callbacks can tell which page this response belongs to even if
        // pageOffset changes meanwhile.
        final int requestedOffset = pageOffset;

        useCaseHandler.execute(getRecipients, requestValues,
                new UseCase.UseCaseCallback<GetRecipients.GetRecipientsResponse>() {
                    @Override
                    public void onSuccess(GetRecipients.GetRecipientsResponse response) {
                        // The last-page marker is recorded even when the view is no longer active.
                        if (AppUtils.isOne(response.getUserList().body.IS_LAST)) {
                            pageOffset = -1;
                        }

                        if (!(view == null) && view.isActive()) {
                            if (showLoadingIndicator) {
                                view.setLoading(false);
                            }

                            // TOTAL_CNT arrives as a string; a non-numeric value throws
                            // NumberFormatException here.
                            view.setCommentCount(Integer.parseInt(response.getUserList().body.TOTAL_CNT));
                            // An empty later page is ignored so the rows already shown stay; an
                            // empty first page shows the empty layout.
                            if (requestedOffset == 0 || !response.getUserList().body.list.isEmpty()) {
                                showOrEmpty(response.getUserList().body.list);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Rolls back a failed load-more: if the offset went from 1 to 2 and page 2
                        // fails, it returns to 1 so the next scroll retries page 2; skipped when a
                        // reload or the last-page marker already changed pageOffset.
                        if (requestedOffset > 0 && pageOffset == requestedOffset) {
                            pageOffset--;
                        }
                        if (!(view == null) && view.isActive()) {
                            if (showLoadingIndicator) {
                                view.setLoading(false);
                            }
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        reload();
    }

    /**
     * An empty page shows the empty layout; empty pages after the first are not passed here.
     */
    public final void showOrEmpty(List<UserLegacy> users) {
        if (users.isEmpty()) {
            showEmpty();
        } else {
            view.setAnswers(users);
        }
    }

    /**
     * Relies on the view's showLoading, which shows its empty layout.
     */
    public final void showEmpty() {
        view.showLoading();
    }
}
