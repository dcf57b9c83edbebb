/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BaseSingleChoiceFragment.inject casts its component to this
 * interface and passes itself in as a ResultSingleChoiceFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultSingleChoiceFragment;

// Injection: SingleChoiceEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultSingleChoiceFragment.class)
@GeneratedEntryPoint
public interface SingleChoiceEntryPoint {
    void injectSingleChoiceFragment(ResultSingleChoiceFragment fragment);
}
