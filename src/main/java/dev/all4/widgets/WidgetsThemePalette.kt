package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The 17 base colors of one theme, from which [themeTokensFromTheme] builds its semantic colors.
 * Palettes pass them positionally, in this order.
 */
@Immutable
data class WidgetsThemePalette(
    val background: Color,
    val surface0: Color,
    val surface1: Color,
    val surface2: Color,
    val surface3: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val borderSubtle: Color,
    val borderStrong: Color,
    val accent: Color,
    val accentLight: Color,
    val secondary: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val info: Color,
)
