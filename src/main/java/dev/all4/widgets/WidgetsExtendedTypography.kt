/*
 * Exposes the extended mono, table-header and chart-label text styles, reading each one on every
 * access from the tokens currently provided through LocalWidgetsExtendedTokens.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

object WidgetsExtendedTypography {
    private val typography: WidgetsExtendedTypographyTokens
        @Composable get() = LocalWidgetsExtendedTokens.current.typography

    val mono: TextStyle
        @Composable get() = typography.mono

    val tableHeader: TextStyle
        @Composable get() = typography.tableHeader

    val chartLabel: TextStyle
        @Composable get() = typography.chartLabel
}
