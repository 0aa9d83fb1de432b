/*
 * Exposes the theme's semantic colors as properties that resolve against the tokens in effect
 * where they are read during composition. Every getter goes through one private helper that reads
 * LocalThemeTokens.current and returns one field of its colors. No value is cached here, so a
 * subtree given different tokens sees different colors from the same property.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Holds no state of its own; all values live in whatever LocalThemeTokens supplies.
 */
object ThemeColors {
    /**
     * Single lookup point for every getter below, so changing where colors come from only touches
     * this line. Being ReadOnlyComposable, it may call only other read-only composables, which
     * lets the getters skip composition group creation.
     */
    @Composable
    @ReadOnlyComposable
    private fun colors(): ThemeSemanticColors = LocalThemeTokens.current.colors

    /**
     * Each getter is Composable, so it can be read only during composition and not from plain
     * callbacks; copy the color into a local val first if a lambda needs it.
     */
    val background: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().background

    val surface0: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().surface0

    val surface1: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().surface1

    val surface2: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().surface2

    val surface3: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().surface3

    val textPrimary: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().textPrimary

    val textSecondary: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().textSecondary

    val textMuted: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().textMuted

    val textDisabled: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().textDisabled

    val borderSubtle: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().borderSubtle

    val borderStrong: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().borderStrong

    val accentPrimary: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().accentPrimary

    val accentSecondary: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().accentSecondary

    val selection: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().selection

    val focusRing: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().focusRing

    /**
     * Status colors follow the same pattern: adding a color means adding the field to
     * ThemeSemanticColors and a getter here with both annotations.
     */
    val success: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().success

    val warning: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().warning

    val error: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().error

    val info: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().info

    val panelHeader: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().panelHeader

    val hoverOverlay: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().hoverOverlay

    val pressedOverlay: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().pressedOverlay

    val activeOverlay: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().activeOverlay

    val link: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().link

    val emphasis: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().emphasis

    val chartBackground: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().chartBackground

    val chartGrid: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().chartGrid

    val chartAxis: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().chartAxis

    val textOnAccent: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().textOnAccent

    val grid: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().grid

    val inverse: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().inverse

    /**
     * Returned unchanged like every other getter, with no alpha applied here, so any translucency
     * comes from the token value itself.
     */
    val glassSurface: Color
        @Composable
        @ReadOnlyComposable
        get() = colors().glassSurface
}
