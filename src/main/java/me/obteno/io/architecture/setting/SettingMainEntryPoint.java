/*
 * Hilt entry point in the fragment component that injects SettingMainFragment;
 * HiltMainFragmentBase calls it.
 */
package me.obteno.io.architecture.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingMainFragment.class)
public interface SettingMainEntryPoint {

    /**
     * Invoked from HiltMainFragmentBase.inject, which its injected flag limits to once per
     * fragment instance.
     */
    void injectMainFragment(SettingMainFragment fragment);
}
