package me.obteno.io.data;

import app.resources2.StringIds;

import me.obteno.io.IOApp;

/**
 * Labels are looked up on every call, so unlike the enums that resolve at load they follow the
 * current localized context.
 */
public enum G$TODO$RESULT$OPTION {
    ALL, WORK_INCOMPLETE, WORK_COMPLETE, CONFIRM_INCOMPLETE, CONFIRM_COMPLETE, NEED_REWORK;

    public String getLabel() {
        switch (this) {
            case ALL:
                return IOApp.getLocalizedContext().getString(R.string.result_all);
            case WORK_INCOMPLETE:
                return IOApp.getLocalizedContext().getString(R.string.result_work_incomplete);
            case WORK_COMPLETE:
                return IOApp.getLocalizedContext().getString(R.string.result_work_complete);
            case CONFIRM_INCOMPLETE:
                return IOApp.getLocalizedContext().getString(R.string.result_confirm_incomplete);
            case CONFIRM_COMPLETE:
                // Reuses the checked-task string rather than a result-specific one.
                return IOApp.getLocalizedContext().getString(R.string.task_checked);
            case NEED_REWORK:
                // Reuses the confirm re-required string from CONFIRM_TYPE.
                return IOApp.getLocalizedContext().getString(R.string.confirm_re_required);
            default:
                return IOApp.getLocalizedContext().getString(R.string.result_all);
        }
    }
}
