package dev.all4.widgets

import androidx.compose.runtime.Immutable

/**
 * The complete A4 token set (colors, typography and shapes), provided as a single value via
 * [LocalThemeTokens].
 */
@Immutable
data class ThemeTokens(
    val colors: ThemeSemanticColors,
    val typography: ThemeTypographyTokens,
    val shapes: ThemeShapeTokens,
)
