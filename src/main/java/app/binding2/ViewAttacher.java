/*
 * Declares attach, taking a component host and highlight selection, and release.
 */
package app.binding2;

import host.ComponentHost;

import highlight.HighlightSelection;

public interface ViewAttacher {
    void release();
    void attach(ComponentHost host, HighlightSelection selection);
}
