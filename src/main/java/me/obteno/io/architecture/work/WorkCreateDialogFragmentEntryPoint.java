/*
 * Entry point installed in the fragment component. The dialog fragment base casts its component to
 * this interface to inject a WorkCreateDialogFragment's fields.
 */
package me.obteno.io.architecture.work;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WorkCreateDialogFragment.class)
@GeneratedEntryPoint
public interface WorkCreateDialogFragmentEntryPoint {
    void injectWorkCreateDialogFragment(WorkCreateDialogFragment workCreateDialogFragment);
}
