/*
 * Declares the presenter contract for a notice detail screen: start it with an item and a sender
 * flag, then use it to get the item and its id, download attachments, re-push and show the detail.
 */
package me.obteno.io.architecture.c2e.detail;

import android.content.Context;

import app.injection.LifecycleCallbacks;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.AttachFileData;

public interface NoticeDetailPresenter extends LifecycleCallbacks {
    C2E getC2E();

    void start(Context context, C2E notice, Boolean isSender);

    String getC2eId();

    void downloadAttachment(AttachFileData attachFileData);

    void sendPushAgain();

    void showNoticeDetail();
}
