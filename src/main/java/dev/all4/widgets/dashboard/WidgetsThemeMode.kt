/*
 * Lists three theme choices; System is the default that dashboard settings use.
 */
package dev.all4.widgets.dashboard

enum class WidgetsThemeMode { System, Light, Dark }
