/*
 * Exposes each text role as a composable getter that reads the typography group of the nearest
 * LocalThemeTokens value on every access, so styles follow whichever token set encloses the
 * caller.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Token-routed typography accessors. Widgets read text roles from here, resolved from the
 * current [LocalThemeTokens], rather than hard-coding a [TextStyle].
 */
object ThemeTypography {
    /**
     * All getters route through this, so a style can only be read during composition, and a caller
     * sees the tokens provided above it, not a fixed default.
     */
    @Composable
    private fun tokens(): ThemeTypographyTokens = LocalThemeTokens.current.typography

    val display: TextStyle @Composable get() = tokens().display

    val headline: TextStyle @Composable get() = tokens().headline

    val title: TextStyle @Composable get() = tokens().title

    val body: TextStyle @Composable get() = tokens().body

    val bodyLarge: TextStyle @Composable get() = tokens().bodyLarge

    val bodySmall: TextStyle @Composable get() = tokens().bodySmall

    val bodyStrong: TextStyle @Composable get() = tokens().bodyStrong

    val label: TextStyle @Composable get() = tokens().label

    val caption: TextStyle @Composable get() = tokens().caption

    val mono: TextStyle @Composable get() = tokens().mono

    val tableHeader: TextStyle @Composable get() = tokens().tableHeader

    val chartLabel: TextStyle @Composable get() = tokens().chartLabel
}
