package dev.all4.widgets

/**
 * Visual treatment for [Badge].
 *
 * Variant is a **meaning** choice; never encode meaning through color
 * alone.
 */
public enum class BadgeVariant {
    /** Neutral — generic counter / metadata chip. */
    Default,

    /** Brand-tinted — primary count or emphasis. */
    Primary,

    /** Semantic — success state. */
    Success,

    /** Semantic — warning state. */
    Warning,

    /** Semantic — error state. */
    Error,

    /** Semantic — informational state. */
    Info,
}
