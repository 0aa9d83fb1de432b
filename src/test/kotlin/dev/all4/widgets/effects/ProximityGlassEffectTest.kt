/*
 * Renders a 100dp box with the proximity glass effect and reads its pixels to check the border and
 * the pointer glow. On a dark background the top edge must come out lighter than the centre, and
 * on a light one darker. Moving the mouse over the box must change the captured image.
 */
package dev.all4.widgets.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.setThemedContent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ProximityGlassEffectTest {
    @get:Rule
    val rule = createComposeRule()

    private fun showCard(darkMode: Boolean) = rule.setThemedContent(darkMode) {
        Box(Modifier.testTag("glass").size(100.dp).background(ThemeColors.background).proximityGlassEffect(borderWidth = 4.dp))
    }

    /**
     * Captures the tagged box as a pixel map; edgeLift samples row 1, which lies within the 4dp
     * border, against the middle row, which is plain background.
     */
    private fun capture() = rule.onNodeWithTag("glass").captureToImage().toPixelMap()

    /** How much lighter the top edge is drawn than the centre. */
    private fun PixelMap.edgeLift() = this[width / 2, 1].luminance() - this[width / 2, height / 2].luminance()

    @Test
    fun borderIsDrawnAndThePointerMovesTheGlow() {
        showCard(darkMode = true)
        val before = capture()
        assertTrue(before.edgeLift() > 0f)

        // Offsets are in pixels relative to the node; both points sit near the top edge, and the
        // second move shifts the pointer sideways so the glow has to be redrawn.
        rule.onNodeWithTag("glass").performMouseInput {
            moveTo(Offset(40f, 5f))
            moveTo(Offset(50f, 5f))
        }
        rule.waitForIdle()
        // The raw pixel buffers are compared, so any change in the drawn glow makes this pass.
        assertFalse(before.buffer.contentEquals(capture().buffer))
    }

    @Test
    fun borderDarkensALightBackground() {
        showCard(darkMode = false)
        assertTrue(capture().edgeLift() < 0f)
    }
}
