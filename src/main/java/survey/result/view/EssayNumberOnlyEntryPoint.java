/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BaseEssayNumberOnlyFragment.inject casts its component to
 * this interface and passes itself in as a ResultEssayNumberOnlyFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultEssayNumberOnlyFragment;

// Injection: EssayNumberOnlyEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultEssayNumberOnlyFragment.class)
@GeneratedEntryPoint
public interface EssayNumberOnlyEntryPoint {
    void injectEssayNumberOnlyFragment(ResultEssayNumberOnlyFragment fragment);
}
