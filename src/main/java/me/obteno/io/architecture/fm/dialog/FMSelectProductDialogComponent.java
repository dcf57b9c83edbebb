/*
 * Entry point that FMSelectProductBaseDialogFragment casts its component to, calling injectDialog
 * at most once per instance to fill the dialog's injected members.
 */
package me.obteno.io.architecture.fm.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FMSelectProductDialogFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FMSelectProductDialogComponent {
    void injectDialog(FMSelectProductDialogFragment fragment);
}
