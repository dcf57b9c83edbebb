/*
 * Declares what a notice detail screen renders: per-field setters for the bound detail, attachment
 * lists, answer counts and re-push state, and feedback for loading, not found, errors and push
 * results.
 */
package me.obteno.io.architecture.c2e.detail;

import app.injection.BaseView;

import java.util.List;

import me.obteno.io.net.data.NoticeDetailData;

public interface NoticeDetailView extends BaseView {
    void setProfileImage(String imageUrl);

    void setUserRegImage(String USER_REG_IMG);

    void setCategoryName(String category);

    void setRecallDate(String recallDt);

    void setTitle(String title);

    void setContents(String title);

    void setSendDate(String sendDt);

    /**
     * sendPush tells the view whether re-push is offered, and cnt is the number of unconfirmed
     * recipients.
     */
    void setSendPushState(boolean sendPush, int cnt);

    void setCommentCount(int commentCount, boolean whetherToUse);

    void showAttachImages(List attachImg);

    void setAttachFiles(List attachFiles);

    void showNotFound();

    void showNoticeDetail(NoticeDetailData noticeDetail);

    /**
     * C2ENoticeDetailPresenter checks this before it applies load results.
     */
    boolean isActive();

    /**
     * The presenter passes the confirmed count and total recipients minus confirmed.
     */
    void setAnswerCounts(int confirmCount, int unconfirmCount);

    void showPushError(String message);

    void showPushSent();

    void showLoadError();

    void showProgress(boolean active);
}
