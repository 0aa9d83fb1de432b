/*
 * Provides a Compose theme that first reconciles the requested theme id with the light or dark
 * mode, then builds theme tokens from the resulting id. Those tokens are published in two ways:
 * through composition locals, and as a Material 3 color scheme, shape set and typography. Data
 * flows from theme id to resolved id, then to tokens, then to the Material values. Spacing depends
 * only on densityMode. The resolved id and the tokens are remembered, so they are rebuilt only
 * when their own inputs change.
 */
package dev.all4.widgets

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Because themeId defaults from darkMode, a caller passing only darkMode gets DARK or LIGHT, while
 * an explicit theme of the other mode is remapped rather than used as given.
 */
@Composable
fun KoreWidgetsTheme(
    darkMode: Boolean = isSystemInDarkTheme(),
    densityMode: DensityMode? = DensityMode.Compact,
    accentOverride: Color? = null,
    themeId: KoreThemeId = defaultWidgetsThemeId(darkMode),
    dataVizPalette: DataVizPalette? = defaultDataVizPalette(),
    content: @Composable () -> Unit,
) {
    // Keyed on both inputs, so toggling darkMode alone still re-resolves; for example, a dark
    // theme id with darkMode false becomes its light counterpart.
    val effectiveThemeId = remember(themeId, darkMode) {
        resolveThemeForMode(themeId = themeId, darkMode = darkMode)
    }
    // Rebuilt only when the resolved id or accentOverride changes; a null override is passed
    // through unchanged.
    val tokens = remember(effectiveThemeId, accentOverride) {
        themeTokensFromTheme(effectiveThemeId, accentOverride)
    }
    // Any value other than Compact, including null, selects standard spacing.
    val spacing = if (densityMode == DensityMode.Compact) spacingCompact() else spacingStandard()

    // The locals wrap MaterialTheme so content can read both the widget tokens and the Material
    // theme. A null dataVizPalette falls back to the default palette. The extended tokens derive
    // from the same tokens as the Material theme.
    CompositionLocalProvider(
        LocalSpacing provides spacing,
        LocalDataVizPalette provides (dataVizPalette ?: defaultDataVizPalette()),
        LocalThemeTokens provides tokens,
        LocalGlassEffects provides GlassEffects(),
        LocalWidgetsExtendedTokens provides widgetsExtendedTokensFromThemeTokens(tokens),
    ) {
        // The color builder is chosen by darkMode, not by the resolved theme id.
        MaterialTheme(
            colorScheme = tokens.colors.toMaterialColorScheme(darkMode),
            shapes = tokens.shapes.toMaterialShapes(),
            typography = tokens.typography.toMaterialTypography(),
            content = content,
        )
    }
}

private fun defaultWidgetsThemeId(darkMode: Boolean): KoreThemeId {
    return if (darkMode) KoreThemeId.DARK else KoreThemeId.LIGHT
}

// Keeps the theme if it already matches the mode; otherwise looks for the theme with the same
// accent color in the requested mode, falling back to the default theme for that mode.
private fun resolveThemeForMode(themeId: KoreThemeId, darkMode: Boolean): KoreThemeId {
    // For example, a dark theme requested with darkMode true is returned as is, and no search
    // runs.
    if (themeId.isDark == darkMode) {
        return themeId
    }

    // If several entries share the accent and mode, the first in declaration order wins.
    return KoreThemeId.entries.firstOrNull { candidate ->
        candidate.accentColor == themeId.accentColor && candidate.isDark == darkMode
    } ?: defaultWidgetsThemeId(darkMode)
}

/**
 * Both branches map the same token roles. Only the alpha on tertiaryContainer and errorContainer
 * differs: 0.20 in dark mode and 0.18 in light mode.
 */
private fun ThemeSemanticColors.toMaterialColorScheme(darkMode: Boolean): ColorScheme {
    return if (darkMode) {
        darkColorScheme(
            primary = accentPrimary,
            onPrimary = textOnAccent,
            primaryContainer = selection,
            onPrimaryContainer = textPrimary,
            inversePrimary = accentSecondary,
            secondary = accentSecondary,
            onSecondary = textOnAccent,
            secondaryContainer = activeOverlay,
            onSecondaryContainer = textPrimary,
            tertiary = emphasis,
            onTertiary = textOnAccent,
            tertiaryContainer = info.copy(alpha = 0.20f),
            onTertiaryContainer = textPrimary,
            background = background,
            onBackground = textPrimary,
            surface = surface0,
            onSurface = textPrimary,
            surfaceVariant = surface1,
            onSurfaceVariant = textSecondary,
            surfaceTint = accentPrimary,
            inverseSurface = surface3,
            inverseOnSurface = textPrimary,
            error = error,
            onError = textOnAccent,
            errorContainer = error.copy(alpha = 0.20f),
            onErrorContainer = textPrimary,
            outline = borderSubtle,
            outlineVariant = borderStrong,
            scrim = pressedOverlay,
        )
    } else {
        lightColorScheme(
            primary = accentPrimary,
            onPrimary = textOnAccent,
            primaryContainer = selection,
            onPrimaryContainer = textPrimary,
            inversePrimary = accentSecondary,
            secondary = accentSecondary,
            onSecondary = textOnAccent,
            secondaryContainer = activeOverlay,
            onSecondaryContainer = textPrimary,
            tertiary = emphasis,
            onTertiary = textOnAccent,
            tertiaryContainer = info.copy(alpha = 0.18f),
            onTertiaryContainer = textPrimary,
            background = background,
            onBackground = textPrimary,
            surface = surface0,
            onSurface = textPrimary,
            surfaceVariant = surface1,
            onSurfaceVariant = textSecondary,
            surfaceTint = accentPrimary,
            inverseSurface = surface3,
            inverseOnSurface = textPrimary,
            error = error,
            onError = textOnAccent,
            errorContainer = error.copy(alpha = 0.18f),
            onErrorContainer = textPrimary,
            outline = borderSubtle,
            outlineVariant = borderStrong,
            scrim = pressedOverlay,
        )
    }
}

/**
 * Several Material slots reuse one token. For example, headlineMedium, headlineSmall and
 * titleLarge all take title, and labelMedium and labelSmall both take caption.
 */
private fun ThemeTypographyTokens.toMaterialTypography(): Typography {
    return Typography(
        displayLarge = display,
        displayMedium = headline,
        displaySmall = title,
        headlineLarge = headline,
        headlineMedium = title,
        headlineSmall = title,
        titleLarge = title,
        titleMedium = bodyStrong,
        titleSmall = label,
        bodyLarge = bodyLarge,
        bodyMedium = body,
        bodySmall = bodySmall,
        labelLarge = label,
        labelMedium = caption,
        labelSmall = caption,
    )
}

/**
 * extraLarge is not set, so Material's default shape for it stays in effect.
 */
private fun ThemeShapeTokens.toMaterialShapes(): Shapes {
    return Shapes(
        extraSmall = RoundedCornerShape(xs),
        small = RoundedCornerShape(sm),
        medium = RoundedCornerShape(md),
        large = RoundedCornerShape(lg),
    )
}
