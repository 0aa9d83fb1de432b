/*
 * Groups dashboard options: the theme defaults to System, and compact density and auto refresh
 * default to on.
 */
package dev.all4.widgets.dashboard

data class WidgetsDashboardSettings(
    val themeMode: WidgetsThemeMode = WidgetsThemeMode.System,
    val compactDensity: Boolean = true,
    val autoRefresh: Boolean = true
)
