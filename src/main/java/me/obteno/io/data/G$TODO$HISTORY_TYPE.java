package me.obteno.io.data;

import androidx.annotation.StringRes;

import app.resources2.StringIds;

/**
 * Several types share one label: for example DELETE_WORK and all the component-index updates show
 * the generic modified text, so the label cannot be used to tell types apart.
 */
public enum G$TODO$HISTORY_TYPE {
    CREATE_TMPL(StringIds.history_create_template),
    UPDATE_TMPL_PERIOD_CONFIG(StringIds.history_update_period),
    UPDATE_TMPL_BASIC_CONFIG(StringIds.history_update_basic),
    UPDATE_TMPL_BASIC_INFO(StringIds.history_update_info),
    UPDATE_TMPL_REPEAT_END(StringIds.history_update_repeat_end),
    /**
     * Uses the same label as UPDATE_TMPL_CPNT_INDEX, DELETE_WORK, UPDATE_WORK_CPNT and
     * UPDATE_WORK_CPNT_INDEX.
     */
    UPDATE_TMPL_CPNT(StringIds.history_modified),
    ADD_TMPL_CPNT(StringIds.history_add_component),
    DELETE_TMPL_CPNT(StringIds.history_delete_component),
    UPDATE_TMPL_CPNT_INDEX(StringIds.history_modified),
    CREATE_WORK(StringIds.history_create),
    DELETE_WORK(StringIds.history_modified),
    /**
     * Adding and deleting a work target both show the same update-target label.
     */
    ADD_WORK_TARGET(StringIds.history_update_target),
    DELETE_WORK_TARGET(StringIds.history_update_target),
    UPDATE_WORK_END_DATE(StringIds.history_update_end_date),
    UPDATE_WORK_SELECT_ITEM(StringIds.history_update_info),
    UPDATE_WORK_BASIC_ITEM(StringIds.history_update_basic),
    ADD_WORK_CPNT(StringIds.history_add_component),
    UPDATE_WORK_CPNT(StringIds.history_modified),
    DELETE_WORK_CPNT(StringIds.history_delete_component),
    UPDATE_WORK_CPNT_INDEX(StringIds.history_modified),
    CREATE_TASK(StringIds.history_create),
    /**
     * Both report-creation types share one label.
     */
    CREATE_REPORT(StringIds.history_create_report),
    CREATE_REPORT_ADDITIONAL(StringIds.history_create_report),
    UPDATE_REPORT(StringIds.history_update_report),
    DELETE_REPORT(StringIds.history_delete_report),
    /**
     * Uses the same text as the CONFIRM_COMPLETE result filter.
     */
    TASK_CHECK(StringIds.task_checked),
    TASK_REVERT_INCOMPLETE(StringIds.history_revert_incomplete),
    TASK_RE_REQ(StringIds.history_re_request),
    UPDATE_REPORT_REREQ(StringIds.history_update_report_re_request);

    @StringRes
    public int label;

    G$TODO$HISTORY_TYPE(@StringRes int label) {
        this.label = label;
    }
}
