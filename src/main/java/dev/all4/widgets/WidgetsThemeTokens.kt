/*
 * Builds the widgets' design tokens: a color palette per theme, spacing scales, a chart color
 * palette and the full ThemeTokens bundle, plus CompositionLocals whose defaults apply when no
 * provider is set. A KoreThemeId selects a 17-color palette in paletteFor. themeTokensFromTheme
 * then maps that palette onto ThemeSemanticColors, adds accent tints and fixed overlays, and joins
 * them with typography and shape tokens. themeTokens is a shortcut that reaches only LIGHT and
 * DARK. Each builder function creates new objects on every call, and nothing is cached.
 */
package dev.all4.widgets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ═══════════════════════════════════════════════════════════
// Standard-Palettes je KoreThemeId
// ═══════════════════════════════════════════════════════════

/** Liefert die Basis-Palette (17 Slots) für das gewählte Theme. */
private fun paletteFor(theme: KoreThemeId): WidgetsThemePalette = when (theme) {
  // The palette constructor takes positional arguments, so each branch must list its 17 colors in
  // the constructor's parameter order. The when has no else branch, so every KoreThemeId value
  // needs its own branch here.
  KoreThemeId.LIGHT -> WidgetsThemePalette(
    Color(0xFFF5F7FA), Color(0xFFEEF1F5),
    Color(0xFFE3E7EC), Color(0xFFD3D9E2), Color(0xFFC2C8D2),
    Color(0xFF1F2328), Color(0xFF545B66), Color(0xFF8F97A5),
    Color(0xFFD3D9E2), Color(0xFFAAB1BD), Color(0xFF4C8DFF),
    Color(0xFF6BA3FF), Color(0xFF3BC9B0), Color(0xFF34C759),
    Color(0xFFF59E0B), Color(0xFFE5534B), Color(0xFF3BA0FF),
  )
  // The last seven colors are the same as in LIGHT, so DARK differs from LIGHT only in the first
  // ten slots.
  KoreThemeId.DARK -> WidgetsThemePalette(
    Color(0xFF1F2328), Color(0xFF353B44),
    Color(0xFF545B66), Color(0xFF6F7784), Color(0xFF8F97A5),
    Color(0xFFF5F7FA), Color(0xFFAAB1BD), Color(0xFF6F7784),
    Color(0xFF545B66), Color(0xFF8F97A5), Color(0xFF4C8DFF),
    Color(0xFF6BA3FF), Color(0xFF3BC9B0), Color(0xFF34C759),
    Color(0xFFF59E0B), Color(0xFFE5534B), Color(0xFF3BA0FF),
  )
  // Slots eleven and fourteen share one color, and slots thirteen and seventeen share another.
  KoreThemeId.MONOKAI -> WidgetsThemePalette(
    Color(0xFF272822), Color(0xFF3E3D32),
    Color(0xFF49483E), Color(0xFF5C5A4D), Color(0xFF75715E),
    Color(0xFFF8F8F2), Color(0xFFA6A68A), Color(0xFF75715E),
    Color(0xFF49483E), Color(0xFF75715E), Color(0xFFA6E22E),
    Color(0xFFC1FF4D), Color(0xFF66D9EF), Color(0xFFA6E22E),
    Color(0xFFE6DB74), Color(0xFFF92672), Color(0xFF66D9EF),
  )
  // Unlike the other themes, most accent and status slots here are light tones.
  KoreThemeId.PASTEL -> WidgetsThemePalette(
    Color(0xFFFFFBFE), Color(0xFFF8F4F7),
    Color(0xFFEFE9ED), Color(0xFFE4DDE2), Color(0xFFD5CDD3),
    Color(0xFF1E1A1D), Color(0xFF5C545A), Color(0xFF8A828A),
    Color(0xFFE4DDE2), Color(0xFFBBB3BA), Color(0xFFE8A0BF),
    Color(0xFFF4C7D8), Color(0xFFA0D2DB), Color(0xFF7DD3A8),
    Color(0xFFFFD699), Color(0xFFFF8A94), Color(0xFF8FCFFF),
  )
  // Each slot holds a different color from its neighbours except slot nine, which repeats slot
  // three.
  KoreThemeId.NORD -> WidgetsThemePalette(
    Color(0xFF2E3440), Color(0xFF3B4252),
    Color(0xFF434C5E), Color(0xFF4C566A), Color(0xFF5E6A7D),
    Color(0xFFECEFF4), Color(0xFFD8DEE9), Color(0xFF7B88A0),
    Color(0xFF434C5E), Color(0xFF5E6A7D), Color(0xFF88C0D0),
    Color(0xFF8FBCBB), Color(0xFF81A1C1), Color(0xFFA3BE8C),
    Color(0xFFEBCB8B), Color(0xFFBF616A), Color(0xFF5E81AC),
  )
  // Slots five, eight and ten share one color, and slots thirteen and seventeen share another.
  KoreThemeId.DRACULA -> WidgetsThemePalette(
    Color(0xFF282A36), Color(0xFF2D2F3D),
    Color(0xFF44475A), Color(0xFF565869), Color(0xFF6272A4),
    Color(0xFFF8F8F2), Color(0xFFBDBDB3), Color(0xFF6272A4),
    Color(0xFF44475A), Color(0xFF6272A4), Color(0xFFBD93F9),
    Color(0xFFD4B8FF), Color(0xFF8BE9FD), Color(0xFF50FA7B),
    Color(0xFFFFB86C), Color(0xFFFF5555), Color(0xFF8BE9FD),
  )
}

// ═══════════════════════════════════════════════════════════
// Spacing-Scales
// ═══════════════════════════════════════════════════════════

/** Standard-Spacing-Scale. */
public fun spacingStandard(): ThemeSpacing = ThemeSpacing(
  2.dp, 4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp,
)

/** Kompakte Spacing-Scale für dichte Layouts. */
public fun spacingCompact(): ThemeSpacing = ThemeSpacing(
  1.dp, 2.dp, 3.dp, 6.dp, 8.dp, 12.dp, 16.dp,
)

/**
 * staticCompositionLocalOf means that providing a new value recomposes the whole subtree below the
 * provider. Without a provider, readers get a new standard scale (2 to 32 dp).
 */
public val LocalSpacing: ProvidableCompositionLocal<ThemeSpacing> =
  staticCompositionLocalOf { spacingStandard() }

// ═══════════════════════════════════════════════════════════
// Data-Viz-Palette
// ═══════════════════════════════════════════════════════════

/** Basis-Farben plus dieselben Farben mit 60 % Alpha. */
public fun defaultDataVizPalette(): DataVizPalette {
  // Eight base colors; index i in this list matches index i in the faded list.
  val base = listOf(
    Color(0xFFE69F00),
    Color(0xFF56B4E9),
    Color(0xFF009E73),
    Color(0xFFF0E442),
    Color(0xFF0072B2),
    Color(0xFFD55E00),
    Color(0xFFCC79A7),
    Color(0xFF999999),
  )
  // copy keeps the RGB channels and changes only alpha, so both lists have eight entries in the
  // same order.
  return DataVizPalette(base, base.map { it.copy(alpha = 0.6f) })
}

/**
 * When no provider is set, each read of the default builds a new palette through
 * defaultDataVizPalette.
 */
public val LocalDataVizPalette: ProvidableCompositionLocal<DataVizPalette> =
  staticCompositionLocalOf { defaultDataVizPalette() }

/**
 * Without a provider, the default is GlassEffects built with its own default arguments.
 */
public val LocalGlassEffects: ProvidableCompositionLocal<GlassEffects> =
  staticCompositionLocalOf { GlassEffects() }

// ═══════════════════════════════════════════════════════════
// ThemeTokens — Farben, Typografie, Shapes
// ═══════════════════════════════════════════════════════════

/** CompositionLocal — default ist Light. */
public val LocalThemeTokens: ProvidableCompositionLocal<ThemeTokens> =
  staticCompositionLocalOf { themeTokens(false) }

/** Wählt DARK oder LIGHT anhand von [darkMode]. */
public fun themeTokens(
  darkMode: Boolean,
  accentOverride: Color? = null,
  fontFamily: FontFamily = FontFamily.SansSerif,
  monoFamily: FontFamily = FontFamily.Monospace,
): ThemeTokens = themeTokensFromTheme(
  if (darkMode) KoreThemeId.DARK else KoreThemeId.LIGHT,
  accentOverride,
  fontFamily,
  monoFamily,
)

/** Baut die vollständigen Tokens aus der Palette des Themes; [accentOverride] ersetzt den Accent. */
public fun themeTokensFromTheme(
  themeId: KoreThemeId,
  accentOverride: Color? = null,
  fontFamily: FontFamily = FontFamily.SansSerif,
  monoFamily: FontFamily = FontFamily.Monospace,
): ThemeTokens {
  // Builds a new palette on each call; the same themeId always gives equal colors.
  val palette = paletteFor(themeId)
  // The override replaces the accent in every slot derived from it (the plain accent slots and the
  // 0.3/0.2 and 0.15/0.1 alpha tints). accentLight still comes from the palette.
  val accent = accentOverride ?: palette.accent
  // The arguments are positional and must match the ThemeSemanticColors parameter order. Several
  // palette fields are used more than once, such as textDisabled three times and warning twice.
  // Alpha depends on isDark: a dark theme with override Color.Red gets Red at 0.3 and Red at 0.15,
  // while a light theme gets 0.2 and 0.1. The overlays are white at 0.05/0.1 on dark themes and
  // black at 0.04/0.08 on light ones. The last color is fixed at 0.85 alpha for every theme.
  val colors = ThemeSemanticColors(
    palette.background,
    palette.surface0,
    palette.surface1,
    palette.surface2,
    palette.surface3,
    palette.textPrimary,
    palette.textSecondary,
    palette.textDisabled,
    palette.textDisabled,
    palette.borderSubtle,
    palette.borderStrong,
    accent,
    palette.secondary,
    accent.copy(alpha = if (themeId.isDark) 0.3f else 0.2f),
    accent,
    palette.success,
    palette.warning,
    palette.error,
    palette.info,
    palette.surface1,
    if (themeId.isDark) Color.White.copy(alpha = 0.05f) else Color.Black.copy(alpha = 0.04f),
    if (themeId.isDark) Color.White.copy(alpha = 0.1f) else Color.Black.copy(alpha = 0.08f),
    accent.copy(alpha = if (themeId.isDark) 0.15f else 0.1f),
    palette.accentLight,
    palette.warning,
    palette.surface0,
    palette.surface2,
    palette.textDisabled,
    Color.White,
    palette.borderSubtle,
    palette.textPrimary,
    Color(0xFF2B2D30).copy(alpha = 0.85f),
  )
  // Twelve positional styles ranging from 11 to 32 sp, each with an explicit lineHeight. Only the
  // tenth style uses monoFamily; all the others use fontFamily.
  val typography = ThemeTypographyTokens(
    TextStyle(fontSize = 32.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, lineHeight = 40.sp),
    TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, lineHeight = 30.sp),
    TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, lineHeight = 26.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, lineHeight = 20.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, lineHeight = 22.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, lineHeight = 20.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, lineHeight = 14.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = monoFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily, lineHeight = 14.sp),
  )
  // The shape values 1, 2, 4 and 6 dp are fixed and do not depend on themeId.
  return ThemeTokens(
    colors,
    typography,
    ThemeShapeTokens(1.dp, 2.dp, 4.dp, 6.dp),
  )
}
