/*
 * Provides the widget theme's sizes as composable getters that read composition locals at call
 * time, so they work only inside composition. Spacing and CornerRadius pass through to
 * LocalSpacing and LocalThemeTokens. Icon, card and navigation sizes choose between two fixed
 * values based on whether the current spacing scale is compact. Navigation builds on Spacing and
 * IconSize, so changes there also change navigation values.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThemeDimensions {

    @Composable
    private fun isCompactDensity(): Boolean = LocalSpacing.current.md <= 8.dp

    object Spacing {
        val xxs: Dp
            @Composable get() = LocalSpacing.current.xxs
        val xs: Dp
            @Composable get() = LocalSpacing.current.xs
        val sm: Dp
            @Composable get() = LocalSpacing.current.sm
        val md: Dp
            @Composable get() = LocalSpacing.current.md
        val lg: Dp
            @Composable get() = LocalSpacing.current.lg
        val xl: Dp
            @Composable get() = LocalSpacing.current.xl
        val xxl: Dp
            @Composable get() = LocalSpacing.current.xxl
    }

    object CornerRadius {
        val none: Dp
            @Composable get() = 0.dp
        val xs: Dp
            @Composable get() = LocalThemeTokens.current.shapes.xs
        val sm: Dp
            @Composable get() = LocalThemeTokens.current.shapes.sm
        val md: Dp
            @Composable get() = LocalThemeTokens.current.shapes.md
        val lg: Dp
            @Composable get() = LocalThemeTokens.current.shapes.lg
        val full: Dp
            @Composable get() = 9999.dp
    }

    /**
     * Under compact density each size shrinks by 2 to 6 dp. For example, large goes from 24.dp to
     * 18.dp.
     */
    object IconSize {
        val small: Dp
            @Composable get() = if (isCompactDensity()) 12.dp else 14.dp
        val default: Dp
            @Composable get() = if (isCompactDensity()) 14.dp else 16.dp
        val medium: Dp
            @Composable get() = if (isCompactDensity()) 16.dp else 20.dp
        val large: Dp
            @Composable get() = if (isCompactDensity()) 18.dp else 24.dp
    }

    object Components {
        val cardPadding: Dp
            /**
             * Compact density halves the padding, from 12.dp to 6.dp.
             */
            @Composable get() = if (isCompactDensity()) 6.dp else 12.dp
    }

    /** Navigation shell dimensions. */
    object Navigation {
        val appBarHeight: Dp
            @Composable get() = if (isCompactDensity()) 34.dp else 38.dp

        val globalTabHorizontalPadding: Dp
            /**
             * This value follows the active spacing scale directly rather than the compact switch.
             */
            @Composable get() = Spacing.xs

        val globalTabSpacing: Dp
            @Composable get() = Spacing.xxs

        val globalTabIconSize: Dp
            /**
             * Tracks IconSize.default, so the icon is 14.dp when compact and 16.dp otherwise.
             */
            @Composable get() = IconSize.default

        val globalTabIconTextSpacing: Dp
            @Composable get() = Spacing.xs

        val sidebarWidthExpanded: Dp
            @Composable get() = if (isCompactDensity()) 168.dp else 192.dp

        val sidebarWidthCollapsed: Dp
            @Composable get() = if (isCompactDensity()) 40.dp else 44.dp

        val sideMenuItemHorizontalPadding: Dp
            @Composable get() = Spacing.sm

        val sideMenuIconSize: Dp
            @Composable get() = if (isCompactDensity()) 16.dp else 18.dp

        val sidebarToggleIconSize: Dp
            @Composable get() = IconSize.medium
    }
}
