package dev.all4.widgets

import androidx.compose.ui.graphics.Color

/** Internal helper resolving colors + symbol for a [BannerVariant]. */
internal data class BannerVisualStyle(
    val backgroundColor: Color,
    val contentColor: Color,
    val symbol: String,
)
