/*
 * Hilt entry point in the fragment component. TemplateListBase casts its component to this
 * interface and injects itself through it.
 */
package me.obteno.io.architecture.scheduleV3.template;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TemplateListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TemplateListInjector {
  void inject(TemplateListFragment fragment);
}
