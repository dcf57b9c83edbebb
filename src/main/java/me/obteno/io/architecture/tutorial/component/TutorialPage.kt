/*
 * Builds one tutorial page by stacking the image section above the text section. Both are fed from
 * a single TutorialUiModel, and the click callback is passed through to the text section.
 */
package me.obteno.io.architecture.tutorial.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tutorial.TutorialUiModel

@Composable
internal fun TutorialPage(
    modifier: Modifier = Modifier,
    tutorialUiModel: TutorialUiModel,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        ImageSection(
            backgroundColor = tutorialUiModel.backgroundColor,
            imageResId = tutorialUiModel.imageResId
        )

        TextSection(
            title = tutorialUiModel.title,
            desc = tutorialUiModel.desc,
            onButtonClick = onButtonClick
        )
    }
}
