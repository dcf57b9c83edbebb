package me.obteno.io.data;

import androidx.annotation.StringRes;

import app.resources2.StringIds;

/**
 * Several types share one label: for example DELETE_WORK and all the component-index updates show
 * the generic modified text, so the label cannot be used to tell types apart.
 */
public enum G$TODO$HISTORY_TYPE {
    CREATE_TMPL(R.string.history_create_template),
    UPDATE_TMPL_PERIOD_CONFIG(R.string.history_update_period),
    UPDATE_TMPL_BASIC_CONFIG(R.string.history_update_basic),
    UPDATE_TMPL_BASIC_INFO(R.string.history_update_info),
    UPDATE_TMPL_REPEAT_END(R.string.history_update_repeat_end),
    /**
     * Uses the same label as UPDATE_TMPL_CPNT_INDEX, DELETE_WORK, UPDATE_WORK_CPNT and
     * UPDATE_WORK_CPNT_INDEX.
     */
    UPDATE_TMPL_CPNT(R.string.history_modified),
    ADD_TMPL_CPNT(R.string.history_add_component),
    DELETE_TMPL_CPNT(R.string.history_delete_component),
    UPDATE_TMPL_CPNT_INDEX(R.string.history_modified),
    CREATE_WORK(R.string.history_create),
    DELETE_WORK(R.string.history_modified),
    /**
     * Adding and deleting a work target both show the same update-target label.
     */
    ADD_WORK_TARGET(R.string.history_update_target),
    DELETE_WORK_TARGET(R.string.history_update_target),
    UPDATE_WORK_END_DATE(R.string.history_update_end_date),
    UPDATE_WORK_SELECT_ITEM(R.string.history_update_info),
    UPDATE_WORK_BASIC_ITEM(R.string.history_update_basic),
    ADD_WORK_CPNT(R.string.history_add_component),
    UPDATE_WORK_CPNT(R.string.history_modified),
    DELETE_WORK_CPNT(R.string.history_delete_component),
    UPDATE_WORK_CPNT_INDEX(R.string.history_modified),
    CREATE_TASK(R.string.history_create),
    /**
     * Both report-creation types share one label.
     */
    CREATE_REPORT(R.string.history_create_report),
    CREATE_REPORT_ADDITIONAL(R.string.history_create_report),
    UPDATE_REPORT(R.string.history_update_report),
    DELETE_REPORT(R.string.history_delete_report),
    /**
     * Uses the same text as the CONFIRM_COMPLETE result filter.
     */
    TASK_CHECK(R.string.task_checked),
    TASK_REVERT_INCOMPLETE(R.string.history_revert_incomplete),
    TASK_RE_REQ(R.string.history_re_request),
    UPDATE_REPORT_REREQ(R.string.history_update_report_re_request);

    @StringRes
    public int label;

    G$TODO$HISTORY_TYPE(@StringRes int label) {
        this.label = label;
    }
}
