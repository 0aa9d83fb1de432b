/*
 * Holds four Dp sizes, xs through lg, as one immutable value.
 */
package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class ThemeShapeTokens(
    val xs: Dp,
    val sm: Dp,
    val md: Dp,
    val lg: Dp
)
