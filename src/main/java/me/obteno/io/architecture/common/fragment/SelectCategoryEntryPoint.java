/*
 * Declares the member-injection method for the category dialog and installs it in Hilt's
 * FragmentComponent, so that component implements it. SelectCategoryDialogBase.inject casts its
 * component to this interface and calls the method with itself.
 */
package me.obteno.io.architecture.common.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectCategoryDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SelectCategoryEntryPoint {
  void injectSelectCategoryDialogFragment(SelectCategoryDialogFragment arg0);
}
