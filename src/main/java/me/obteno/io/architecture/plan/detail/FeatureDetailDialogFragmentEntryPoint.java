/*
 * Hilt entry point installed in the fragment component. Hilt_FeatureDetailDialogFragment.inject
 * casts its component to this type and calls injectFragment to fill the dialog fragment's injected
 * members.
 */
package me.obteno.io.architecture.plan.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FeatureDetailDialogFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FeatureDetailDialogFragmentEntryPoint {
    void injectFragment(FeatureDetailDialogFragment fragment);
}
