/*
 * Supplies a static factory that returns a new C2ENoticeDetailFragment with no arguments set.
 */
package me.obteno.io.architecture.c2e.detail;

import app.factory.ViewModelAssistedFactory;

public abstract class NoticeDetailFragmentFactory implements ViewModelAssistedFactory {

    public static C2ENoticeDetailFragment newInstance() {
        return new C2ENoticeDetailFragment();
    }

}
