/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BaseEssayResultFragment.inject casts its component to this
 * interface and passes itself in as a ResultEssayFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultEssayFragment;

// Injection: EssayResultFragmentEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultEssayFragment.class)
@GeneratedEntryPoint
public interface EssayResultFragmentEntryPoint {
    void injectEssayFragment(ResultEssayFragment fragment);
}
