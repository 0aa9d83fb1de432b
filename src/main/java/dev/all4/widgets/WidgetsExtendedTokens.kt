/*
 * Bundles the extended color and typography tokens used by widgets and publishes them through a
 * composition local. widgetsExtendedTokensFromThemeTokens projects a full ThemeTokens into this
 * smaller set. The local's default comes from that same projection, applied to themeTokens(false).
 */
package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

@Immutable
data class WidgetsExtendedTokens(
    val colors: WidgetsExtendedColorTokens,
    val typography: WidgetsExtendedTypographyTokens
)

/**
 * Copies each value field by field from the matching ThemeTokens group. A new extended token must
 * be added here as well as to its token class, or it never reaches widgets.
 */
fun widgetsExtendedTokensFromThemeTokens(tokens: ThemeTokens): WidgetsExtendedTokens {
    return WidgetsExtendedTokens(
        colors = WidgetsExtendedColorTokens(
            surface2 = tokens.colors.surface2,
            textMuted = tokens.colors.textMuted,
            textDisabled = tokens.colors.textDisabled,
            success = tokens.colors.success,
            warning = tokens.colors.warning,
            panelHeader = tokens.colors.panelHeader,
            hoverOverlay = tokens.colors.hoverOverlay,
            link = tokens.colors.link,
            chartBackground = tokens.colors.chartBackground,
            chartGrid = tokens.colors.chartGrid,
            chartAxis = tokens.colors.chartAxis,
            focusRing = tokens.colors.focusRing,
            grid = tokens.colors.grid,
            inverse = tokens.colors.inverse,
            glassSurface = tokens.colors.glassSurface
        ),
        typography = WidgetsExtendedTypographyTokens(
            mono = tokens.typography.mono,
            tableHeader = tokens.typography.tableHeader,
            chartLabel = tokens.typography.chartLabel
        )
    )
}

/**
 * Fallback used only when no provider supplies LocalWidgetsExtendedTokens.
 */
private fun defaultWidgetsExtendedTokens(): WidgetsExtendedTokens {
    return widgetsExtendedTokensFromThemeTokens(themeTokens(false))
}

/**
 * A static local does not track individual reads. Providing a different value recomposes the whole
 * subtree under the provider, which suits tokens that rarely change.
 */
val LocalWidgetsExtendedTokens: ProvidableCompositionLocal<WidgetsExtendedTokens> =
    staticCompositionLocalOf { defaultWidgetsExtendedTokens() }
