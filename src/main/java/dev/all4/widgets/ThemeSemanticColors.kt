/*
 * Groups a theme's color roles (background, four surface levels, text tiers, borders, accents,
 * status, interaction overlays, chart colors and others) into one value, so a whole palette passes
 * or swaps as a single argument; data-class equality compares every field.
 */
package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ThemeSemanticColors(
    val background: Color,
    val surface0: Color,
    val surface1: Color,
    val surface2: Color,
    val surface3: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val textDisabled: Color,
    val borderSubtle: Color,
    val borderStrong: Color,
    val accentPrimary: Color,
    val accentSecondary: Color,
    val selection: Color,
    val focusRing: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val info: Color,
    val panelHeader: Color,
    val hoverOverlay: Color,
    val pressedOverlay: Color,
    val activeOverlay: Color,
    val link: Color,
    val emphasis: Color,
    val chartBackground: Color,
    val chartGrid: Color,
    val chartAxis: Color,
    val textOnAccent: Color,
    val grid: Color,
    val inverse: Color,
    val glassSurface: Color
)
