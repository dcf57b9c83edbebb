/*
 * Declares the entry point, installed in Hilt's fragment component, that inject in
 * QuaveTraBrandDetailBaseFragment casts its component to in order to inject
 * QuaveTraBrandDetailDialogFragment.
 */
package me.obteno.io.architecture.fm.leader.sales.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuaveTraBrandDetailDialogFragment.class
)
@GeneratedEntryPoint
public interface SalesBrandDetailFragmentInjector {
  void injectFragment(QuaveTraBrandDetailDialogFragment fragment);
}
