/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BaseMultipleChoiceFragment.inject casts its component to
 * this interface and passes itself in as a ResultMultipleChoiceFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultMultipleChoiceFragment;

// Injection: MultipleChoiceEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultMultipleChoiceFragment.class)
@GeneratedEntryPoint
public interface MultipleChoiceEntryPoint {
    void injectMultipleChoiceFragment(ResultMultipleChoiceFragment fragment);
}
