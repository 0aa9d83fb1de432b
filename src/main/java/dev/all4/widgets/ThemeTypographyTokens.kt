package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Theme-owned typography roles used by the widgets.
 */
@Immutable
data class ThemeTypographyTokens(
    val display: TextStyle,
    val headline: TextStyle,
    val title: TextStyle,
    val body: TextStyle,
    val bodyLarge: TextStyle,
    val bodySmall: TextStyle,
    val bodyStrong: TextStyle,
    val label: TextStyle,
    val caption: TextStyle,
    val mono: TextStyle,
    val tableHeader: TextStyle,
    val chartLabel: TextStyle,
)
