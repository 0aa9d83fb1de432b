/*
 * Checks each primitive widget under the library theme: buttons, badges, banners, the scaffold and
 * section card, the grid, and the selection controls. Each test renders through setThemedContent,
 * acts by clicks, and checks callbacks by counting into local variables or lists read back in
 * runOnIdle, or checks layout through node bounds and captured pixels.
 */
package dev.all4.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class PrimitivesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun primaryButtonCallsOnClickOnlyWhenEnabled() {
        var clicks = 0
        rule.setThemedContent {
            Column {
                PrimaryButton(onClick = { clicks++ }) { Text("On") }
                PrimaryButton(onClick = { clicks += 10 }, enabled = false) { Text("Off") }
            }
        }
        rule.onNodeWithText("On").performClick()
        rule.onNodeWithText("Off").performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun badgeShowsItsTextInTheVariantColourAndDotBadgeItsDot() {
        var warning = Color.Unspecified
        rule.setThemedContent {
            warning = ThemeColors.warning
            Column {
                Badge("3 open", variant = BadgeVariant.Warning)
                DotBadge(Modifier.testTag("dot"), color = Color.Green)
            }
        }
        assertEquals(warning, rule.onNodeWithText("3 open").assertIsDisplayed().textColor())
        val dot = rule.onNodeWithTag("dot").captureToImage().toPixelMap()
        // The centre pixel is checked because a round dot's corners would show background.
        assertEquals(Color.Green, dot[dot.width / 2, dot.height / 2])
    }

    @Test
    fun bannerShowsDismissOnlyWithAHandlerAndItsActionAndInlineAlertItsMessage() {
        var dismissed = 0
        rule.setThemedContent {
            Column {
                Banner("Saved", onDismiss = { dismissed++ }, action = { Text("Undo") })
                Banner("Plain", variant = BannerVariant.Warning)
                InlineAlert("Careful", variant = BannerVariant.Success)
            }
        }
        listOf("Saved", "Undo", "Plain", "Careful").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        // Only the banner given onDismiss shows an "x", so exactly one node means the plain banner
        // has no dismiss control.
        rule.onAllNodesWithText("x").assertCountEquals(1)
        rule.onNodeWithText("x").performClick()
        rule.runOnIdle { assertEquals(1, dismissed) }
    }

    @Test
    fun scaffoldScrollsItsContentAndSectionCardShowsTitleSubtitleAndActions() {
        rule.setThemedContent {
            WidgetsScaffold(title = "Screen", modifier = Modifier.height(300.dp), subtitle = "About") {
                SectionCard(title = "Card", subtitle = "Sub", headerActions = { Text("Act") }) { Text("Body") }
                // A null title must still leave the subtitle and body shown.
                SectionCard(title = null, subtitle = "Untitled") { Text("Body 2") }
                repeat(20) { Text("Row $it", Modifier.height(40.dp)) }
            }
        }
        listOf("Screen", "About", "Card", "Sub", "Act", "Body", "Untitled", "Body 2").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        rule.onNodeWithText("Row 19").assertIsNotDisplayed().performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("Screen").assertIsNotDisplayed()
    }

    @Test
    fun gridLaysItemsOutInColumnsPerRow() {
        rule.setThemedContent { Grid(items = (1..5).toList(), columns = 2) { Text("Item $it") } }
        val bounds = (1..5).map { rule.onNodeWithText("Item $it").getUnclippedBoundsInRoot() }
        assertEquals(bounds[0].top, bounds[1].top)
        assertTrue(bounds[1].left > bounds[0].left)
        assertTrue(bounds[2].top > bounds[0].top)
        assertEquals(bounds[0].left, bounds[2].left)
        assertEquals(bounds[2].top, bounds[3].top)
        assertEquals(bounds[0].left, bounds[4].left)
        assertTrue(bounds[4].top > bounds[2].top)
    }

    @Test
    fun gridRejectsColumnsBelowOne() {
        assertThrows(IllegalArgumentException::class.java) {
            rule.setThemedContent { Grid(items = listOf(1), columns = 0) { Text("$it") } }
            rule.waitForIdle()
        }
    }

    @Test
    fun filterChipsToggleOneEntryAndSingleSelectChipsClearOnTheSelectedOne() {
        val filters = mutableListOf<Set<String>>()
        val singles = mutableListOf<String?>()
        rule.setThemedContent {
            var selected by remember { mutableStateOf(setOf("a", "gone")) }
            var single by remember { mutableStateOf<String?>(null) }
            Column {
                FilterChips(listOf("a", "b"), selected, { selected = it; filters += it })
                SingleSelectChips(listOf("one", "two"), single, { single = it; singles += it })
            }
        }
        rule.onNodeWithText("b").performClick()
        rule.onNodeWithText("a").performClick()
        rule.onNodeWithText("one").performClick()
        rule.onNodeWithText("two").performClick()
        rule.onNodeWithText("two").performClick()
        rule.runOnIdle {
            assertEquals(listOf(setOf("a", "gone", "b"), setOf("gone", "b")), filters)
            assertEquals(listOf("one", "two", null), singles)
        }
    }

    @Test
    fun segmentedControlReportsTheTappedKeyAndNothingForADisabledSegment() {
        val picked = mutableListOf<String>()
        rule.setThemedContent {
            SegmentedControl(
                segments = listOf(SegmentItem("d", "Day"), SegmentItem("w", "Week"), SegmentItem("m", "Month", enabled = false)),
                selectedKey = "d",
                onSegmentSelected = { picked += it },
            )
        }
        rule.onNodeWithText("Week").performClick()
        rule.onNodeWithText("Month").performClick()
        rule.runOnIdle { assertEquals(listOf("w"), picked) }
    }
}
