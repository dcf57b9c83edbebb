/*
 * Hilt entry point installed in the fragment component;
 * Hilt_WorkplaceNotFoundCheckLocationDialogFragment casts its component to this interface and
 * calls injectFragment() once per instance.
 */
package me.obteno.io.architecture.zallalin.main.check;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = WorkplaceNotFoundCheckLocationDialogFragment.class)
@GeneratedEntryPoint
public interface WorkplaceNotFoundCheckLocationDialogFragmentComponent {
    void injectFragment(WorkplaceNotFoundCheckLocationDialogFragment workplaceNotFoundCheckLocationDialogFragment);
}
