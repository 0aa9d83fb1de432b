/*
 * Lists the four message kinds a banner can take, with no neutral kind.
 */
package dev.all4.widgets

public enum class BannerVariant {
    Info,
    Success,
    Warning,
    Error,
}
