/*
 * Hilt entry point in the fragment component that injects a SettingAddFaceDialogFragment.
 */
package me.obteno.io.architecture.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingAddFaceDialogFragment.class)
public interface SettingAddFaceEntryPoint {

    /**
     * Takes the dialog fragment whose injectable members the fragment component populates.
     */
    void injectAddFaceDialog(SettingAddFaceDialogFragment fragment);
}
