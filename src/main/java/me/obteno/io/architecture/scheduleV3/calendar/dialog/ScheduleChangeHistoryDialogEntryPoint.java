/*
 * Declares a Hilt entry point in the fragment component.
 * HiltScheduleChangeHistoryDialogFragment.inject casts its component to this interface and calls
 * the one method to inject a ScheduleChangeHistoryDialogFragment.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects a ScheduleChangeHistoryDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ScheduleChangeHistoryDialogFragment.class)
public interface ScheduleChangeHistoryDialogEntryPoint {
    /**
     * Runs at most once per fragment instance, because the caller sets its injected flag before
     * calling.
     */
    void injectScheduleChangeHistoryDialog(ScheduleChangeHistoryDialogFragment recipient);
}
