/*
 * Declares the injection method implemented by the fragment-level Hilt component;
 * WorkHistoryRecordSubFragmentBase.inject casts the component to this interface to inject a
 * WorkHistoryRecordSubFragment's fields.
 */
package me.obteno.io.architecture.users.detail.workhistory.record;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WorkHistoryRecordSubFragment.class
)
public interface WorkHistoryRecordSubFragmentEntryPoint {
  void injectWorkHistoryRecordSubFragment(WorkHistoryRecordSubFragment workHistoryRecordSubFragment);
}
