/*
 * Exposes the widgets' extended theme colors as composable properties. Each getter reads the
 * nearest provided LocalWidgetsExtendedTokens, so a color always matches the innermost provider
 * around the caller. The getters can only be read during composition.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object WidgetsExtendedColors {
    @Composable
    private fun colors(): WidgetsExtendedColorTokens = LocalWidgetsExtendedTokens.current.colors

    /**
     * Getters have no backing field, so nothing is cached in this object and each read reflects
     * the current provider.
     */
    val surface2: Color
        @Composable get() = colors().surface2
    val textMuted: Color
        @Composable get() = colors().textMuted
    val textDisabled: Color
        @Composable get() = colors().textDisabled
    val success: Color
        @Composable get() = colors().success
    val warning: Color
        @Composable get() = colors().warning
    val panelHeader: Color
        @Composable get() = colors().panelHeader
    val hoverOverlay: Color
        @Composable get() = colors().hoverOverlay
    val link: Color
        @Composable get() = colors().link
    val chartBackground: Color
        @Composable get() = colors().chartBackground
    val chartGrid: Color
        @Composable get() = colors().chartGrid
    val chartAxis: Color
        @Composable get() = colors().chartAxis
    val focusRing: Color
        @Composable get() = colors().focusRing
    val grid: Color
        @Composable get() = colors().grid
    val inverse: Color
        @Composable get() = colors().inverse
    val glassSurface: Color
        @Composable get() = colors().glassSurface
}
