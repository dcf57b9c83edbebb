/*
 * Hilt entry point in the fragment component. TemplateEditDialogBase casts its component to this
 * interface and injects itself through it.
 */
package me.obteno.io.architecture.scheduleV3.template;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TemplateEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TemplateEditDialogInjector {
  void inject(TemplateEditDialogFragment fragment);
}
