/*
 * Checks how KoreWidgetsTheme turns a theme id, dark-mode flag, density mode and accent override
 * into the values that content reads, and how token builders derive their colours. Composition
 * tests capture values from inside the theme into local variables and assert in runOnIdle; the
 * token tests call the builder functions directly.
 */
package dev.all4.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun darkThemeInLightModeGivesContentTheLightTokens() {
        var background: Color? = null
        rule.setContent {
            KoreWidgetsTheme(darkMode = false, themeId = KoreThemeId.DARK) {
                background = ThemeColors.background
            }
        }
        rule.runOnIdle { assertEquals(Color(0xFFF5F7FA), background) }
    }

    @Test
    fun accentOverrideAndDensityModeReachTheContent() {
        val override = Color(0xFFFF00FF)
        var accent: Color? = null
        val cardPadding = mutableMapOf<DensityMode?, Dp>()
        val spacing = mutableMapOf<DensityMode?, ThemeSpacing>()
        rule.setContent {
            Column {
                listOf(DensityMode.Compact, DensityMode.Standard, null).forEach { mode ->
                    KoreWidgetsTheme(darkMode = true, densityMode = mode, accentOverride = override) {
                        accent = ThemeColors.accentPrimary
                        spacing[mode] = LocalSpacing.current
                        cardPadding[mode] = ThemeDimensions.Components.cardPadding
                    }
                }
            }
        }
        rule.runOnIdle {
            assertEquals(override, accent)
            assertEquals(spacingCompact(), spacing[DensityMode.Compact])
            assertEquals(spacingStandard(), spacing[DensityMode.Standard])
            assertEquals(spacingStandard(), spacing[null])
            assertEquals(6.dp, cardPadding[DensityMode.Compact])
            assertEquals(12.dp, cardPadding[DensityMode.Standard])
        }
    }

    @Test
    fun themeResolutionKeepsAMatchingThemeElseSharesTheAccentElseTakesTheModeDefault() {
        val seen = mutableMapOf<Pair<KoreThemeId, Boolean>, ThemeTokens>()
        val asked = listOf(
            KoreThemeId.PASTEL to false,
            KoreThemeId.NORD to true,
            KoreThemeId.LIGHT to true,
            KoreThemeId.MONOKAI to false,
            KoreThemeId.PASTEL to true,
        )
        rule.setContent {
            Column {
                asked.forEach { (id, dark) ->
                    KoreWidgetsTheme(darkMode = dark, themeId = id) { seen[id to dark] = LocalThemeTokens.current }
                }
            }
        }
        rule.runOnIdle {
            assertEquals(themeTokensFromTheme(KoreThemeId.PASTEL), seen[KoreThemeId.PASTEL to false])
            assertEquals(themeTokensFromTheme(KoreThemeId.NORD), seen[KoreThemeId.NORD to true])
            assertEquals(themeTokensFromTheme(KoreThemeId.DARK), seen[KoreThemeId.LIGHT to true])
            assertEquals(themeTokensFromTheme(KoreThemeId.LIGHT), seen[KoreThemeId.MONOKAI to false])
            assertEquals(themeTokensFromTheme(KoreThemeId.DARK), seen[KoreThemeId.PASTEL to true])
        }
    }

    @Test
    fun tokensAreBuiltFromTheThemePalette() {
        val dark = themeTokens(darkMode = true).colors
        val light = themeTokens(darkMode = false).colors
        val blue = Color(0xFF4C8DFF)
        assertEquals(Color(0xFF1F2328), dark.background)
        assertEquals(Color(0xFFF5F7FA), light.background)
        assertEquals(blue, dark.accentPrimary)
        assertEquals(blue.copy(alpha = 0.3f), dark.selection)
        assertEquals(blue.copy(alpha = 0.2f), light.selection)
        assertEquals(Color(0xFF6BA3FF), light.link)

        val nord = themeTokensFromTheme(KoreThemeId.NORD, accentOverride = Color.Red).colors
        assertEquals(Color(0xFF2E3440), nord.background)
        assertEquals(Color.Red, nord.accentPrimary)
        assertEquals(Color.Red, nord.focusRing)
        assertEquals(Color(0xFF81A1C1), nord.accentSecondary)
        assertEquals(Color(0xFFA3BE8C), nord.success)
    }

    @Test
    fun extendedTokensCopyTheirSubsetOfTheThemeTokens() {
        val tokens = themeTokensFromTheme(KoreThemeId.DRACULA)
        val extended = widgetsExtendedTokensFromThemeTokens(tokens)
        with(tokens.colors) {
            assertEquals(
                listOf(surface2, textMuted, textDisabled, success, warning, panelHeader, hoverOverlay, link,
                    chartBackground, chartGrid, chartAxis, focusRing, grid, inverse, glassSurface),
                with(extended.colors) {
                    listOf(surface2, textMuted, textDisabled, success, warning, panelHeader, hoverOverlay, link,
                        chartBackground, chartGrid, chartAxis, focusRing, grid, inverse, glassSurface)
                },
            )
        }
        assertEquals(tokens.typography.mono, extended.typography.mono)
        assertEquals(tokens.typography.tableHeader, extended.typography.tableHeader)
        assertEquals(tokens.typography.chartLabel, extended.typography.chartLabel)
    }
}
