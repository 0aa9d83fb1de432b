package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * A4 spacing tokens, from the smallest step ([xxs]) to the largest ([xxl]).
 */
@Immutable
data class ThemeSpacing(
    val xxs: Dp,
    val xs: Dp,
    val sm: Dp,
    val md: Dp,
    val lg: Dp,
    val xl: Dp,
    val xxl: Dp,
)
