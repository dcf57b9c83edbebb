/*
 * Declares the display operations a notice detail screen offers its presenter: loading and error
 * states, title, body, date, writer, category, counts, attachments, recipients, links, images,
 * like and pin state, plus an isActive check.
 */
package me.obteno.io.architecture.c2e.detail;

import app.injection.BaseView;

import java.util.List;

import me.obteno.io.net.data.NoticeDetailData;

public interface NoticeDetailView2 extends BaseView {

    void updateLikeState(boolean isLiked, int likeCount);

    void hideContent();

    void hideLoading();

    void showDate(String text);

    void showError();

    void showUrl(String url);

    void showWriter(String writerInfo);

    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    void showAttachments(List attachments);

    void showWriterInfo(String writerInfo, String writerPosition);

    /**
     * Also a raw List of recipients, unchecked like the attachments list.
     */
    void showRecipients(List users);

    void showNoticeDetail(NoticeDetailData noticeDetail);

    void showNoticeNotFound();

    void showRefresh(boolean visible);

    void showCounts(int viewCount, int likeCount);

    void showDateInfo(String visibleDate, String clickedDate);

    void showCategory(String categoryName);

    void showTitleAndBody(String categoryName, String text);

    void showTitle(String text);

    void showLoading();

    void showToast(String message);

    void showMessage(String keyword);

    void showBody(String text);

    void showAttachmentInfo(String fileCount, String fileSize);

    boolean isActive();

    void showLink(String url);

    void showImage(String imageUrl);

    /**
     * A boxed Boolean, so null is a possible argument.
     */
    void showPinState(Boolean isPinned);
}
