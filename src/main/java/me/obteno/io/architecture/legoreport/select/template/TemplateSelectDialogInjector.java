/*
 * Hilt entry point installed in the fragment component; inject takes an
 * LGRTemplateSelectDialogFragment and supplies its injected members from that component.
 */
package me.obteno.io.architecture.legoreport.select.template;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRTemplateSelectDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TemplateSelectDialogInjector {
  void inject(LGRTemplateSelectDialogFragment arg0);
}
