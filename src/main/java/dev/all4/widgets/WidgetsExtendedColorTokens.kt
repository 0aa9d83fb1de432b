package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Theme-owned semantic color roles supported by the widget system.
 */
@Immutable
data class WidgetsExtendedColorTokens(
    val surface2: Color,
    val textMuted: Color,
    val textDisabled: Color,
    val success: Color,
    val warning: Color,
    val panelHeader: Color,
    val hoverOverlay: Color,
    val link: Color,
    val chartBackground: Color,
    val chartGrid: Color,
    val chartAxis: Color,
    val focusRing: Color,
    val grid: Color,
    val inverse: Color,
    val glassSurface: Color,
)
