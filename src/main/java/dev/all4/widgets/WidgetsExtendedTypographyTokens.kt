package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

// ——— Typography ———

@Immutable
data class WidgetsExtendedTypographyTokens(
    val mono: TextStyle,
    val tableHeader: TextStyle,
    val chartLabel: TextStyle,
)
