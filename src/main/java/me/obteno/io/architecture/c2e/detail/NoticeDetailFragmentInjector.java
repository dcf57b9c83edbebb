/*
 * Declares a Hilt entry point installed in the fragment component, through which a
 * C2ENoticeDetailFragment instance has its members injected.
 */
package me.obteno.io.architecture.c2e.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = C2ENoticeDetailFragment.class
)
@GeneratedEntryPoint
public interface NoticeDetailFragmentInjector {
    void injectFragment(C2ENoticeDetailFragment noticeDetailFragment);
}
