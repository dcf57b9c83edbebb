/*
 * Declares the Hilt entry point, installed in the fragment component, that fills a
 * BoardCategorySelectDialogFragment's injected members. The base dialog fragment casts its
 * component to this type to call inject.
 */
package me.obteno.io.architecture.board.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardCategorySelectDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BoardCategorySelectDialogInjector {
  void inject(BoardCategorySelectDialogFragment fragment);
}
