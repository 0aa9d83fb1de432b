package dev.all4.widgets

import androidx.compose.runtime.Immutable

@Immutable
data class WidgetsExtendedTokens(
    val colors: WidgetsExtendedColorTokens,
    val typography: WidgetsExtendedTypographyTokens
)
