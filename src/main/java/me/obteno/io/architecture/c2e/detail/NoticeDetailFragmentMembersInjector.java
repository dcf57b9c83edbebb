/*
 * Static helper that assigns a presenter straight into a C2ENoticeDetailFragment's presenter
 * field.
 */
package me.obteno.io.architecture.c2e.detail;

public abstract class NoticeDetailFragmentMembersInjector {

    public static void injectPresenter(C2ENoticeDetailFragment fragment, NoticeDetailPresenter presenter) {
        fragment.presenter = presenter;
    }
}
