package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Glass-specific token values (blur radii, border widths, opacity).
 *
 * Provides consistent measurements for any glass-morphism effects in the design system.
 */
@Immutable
public data class GlassEffects(
    val borderThin: Dp = 1.dp,
    val borderThick: Dp = 2.dp,
    val blurSubtle: Dp = 8.dp,
    val blurStandard: Dp = 12.dp,
    val blurHeavy: Dp = 20.dp,
    val alphaLow: Float = 0.15f,
    val alphaMedium: Float = 0.25f,
    val alphaHigh: Float = 0.4f,
)
