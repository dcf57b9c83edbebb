/*
 * Hilt entry point in the fragment component. Its single method injects a CommentDialogFragment
 * and is called from HiltBaseDialogFragment.inject.
 */
package me.obteno.io.architecture.common.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommentDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CommentDialogFragmentEntryPoint {
  void injectCommentDialog(CommentDialogFragment fragment);
}
