/*
 * Hilt entry point installed in the fragment component; HiltDocumentGroupSelectFragment casts its
 * generated component to this interface and calls injectFragment to populate the fragment's
 * injected members.
 */
package me.obteno.io.architecture.document.select.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DocumentGroupSelectFragment.class
)
@GeneratedEntryPoint
public interface DocumentGroupSelectFragmentEntryPoint {
  void injectFragment(DocumentGroupSelectFragment fragment);
}
