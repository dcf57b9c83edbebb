/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BaseSubFragment.inject casts its component to this
 * interface and passes itself in as a ResultSubFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultSubFragment;

// Injection: SubEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultSubFragment.class)
@GeneratedEntryPoint
public interface SubEntryPoint {
    void injectSubFragment(ResultSubFragment fragment);
}
