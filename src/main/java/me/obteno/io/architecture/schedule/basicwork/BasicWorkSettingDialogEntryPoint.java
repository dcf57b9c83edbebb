/*
 * Declares a Hilt entry point in the fragment component. HiltBasicWorkSettingDialogFragment.inject
 * casts its component to this interface and calls the single method to fill a
 * BasicWorkSettingDialogFragment's injected members.
 */
package me.obteno.io.architecture.schedule.basicwork;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects a BasicWorkSettingDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BasicWorkSettingDialogFragment.class)
public interface BasicWorkSettingDialogEntryPoint {
    /**
     * Reached at most once per fragment instance, because the caller sets its injected flag first.
     */
    void injectBasicWorkSettingDialog(BasicWorkSettingDialogFragment recipient);
}
