/*
 * Declares a Hilt entry point in the fragment component. HiltFlexibleWorkTimeDialogFragment.inject
 * casts its component to this interface and calls the single method to inject a
 * FlexibleWorkTimeDialogFragment.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects a FlexibleWorkTimeDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FlexibleWorkTimeDialogFragment.class)
public interface FlexibleWorkTimeDialogEntryPoint {
    /**
     * Called at most once per fragment instance, since the caller's injected flag is set first.
     */
    void injectFlexibleWorkTimeDialog(FlexibleWorkTimeDialogFragment recipient);
}
