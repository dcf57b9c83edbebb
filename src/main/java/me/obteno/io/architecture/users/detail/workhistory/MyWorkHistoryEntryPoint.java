/*
 * Declares the method the fragment-level Hilt component implements, so
 * MyWorkHistoryFragmentBase.inject can cast that component to this interface and fill a
 * MyWorkHistoryFragment's fields.
 */
package me.obteno.io.architecture.users.detail.workhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyWorkHistoryFragment.class
)
public interface MyWorkHistoryEntryPoint {
  void injectMyWorkHistoryFragment(MyWorkHistoryFragment myWorkHistoryFragment);
}
