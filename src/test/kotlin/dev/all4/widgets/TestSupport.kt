package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.text.TextLayoutResult

/** Sets [content] inside [KoreWidgetsTheme], as a caller of the library does. */
fun ComposeContentTestRule.setThemedContent(darkMode: Boolean = true, content: @Composable () -> Unit) =
    setContent { KoreWidgetsTheme(darkMode = darkMode) { content() } }

/** The colour that a Text node is laid out with. */
fun SemanticsNodeInteraction.textColor(): Color {
    val results = mutableListOf<TextLayoutResult>()
    fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
    return results.first().layoutInput.style.color
}
