/*
 * Declares what the survey detail fragment's presenter offers it: error display, refresh and
 * paging, opening a workplace, attachment or survey, permission prompts and a share sheet, plus
 * the lifecycle callbacks it extends.
 */
package me.obteno.io.architecture.c2e.detail;

import android.app.Activity;
import android.content.Context;

import app.injection.LifecycleCallbacks;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public interface C2ESurveyDetailView extends LifecycleCallbacks {

    void showError();

    void refresh();

    void openWorkplace(Activity activity, WorkplaceLegacy workplace);

    void openAttachment(AttachFileData data);

    /**
     * isCompleted is a boxed Boolean, so callers may pass null.
     */
    void startSurvey(Context context, C2E c2E, Boolean isCompleted);

    C2E getC2e();

    void loadMore();

    void showPermissionRequest(Activity context, boolean isResume);

    void showShareSheet(Activity context);
}
