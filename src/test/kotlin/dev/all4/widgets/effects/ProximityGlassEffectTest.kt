package dev.all4.widgets.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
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
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class ProximityGlassEffectTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun borderIsDrawnAndThePointerMovesTheGlow() {
        rule.setThemedContent {
            Box(
                Modifier.testTag("glass").size(100.dp).background(ThemeColors.background)
                    .proximityGlassEffect(borderWidth = 4.dp),
            )
        }
        val before = rule.onNodeWithTag("glass").captureToImage().toPixelMap()
        assertNotEquals(before[before.width / 2, before.height / 2], before[before.width / 2, 1])

        rule.onNodeWithTag("glass").performMouseInput {
            moveTo(Offset(40f, 5f))
            moveTo(Offset(50f, 5f))
        }
        rule.waitForIdle()
        val after = rule.onNodeWithTag("glass").captureToImage().toPixelMap()
        assertFalse(before.buffer.contentEquals(after.buffer))
    }
}
