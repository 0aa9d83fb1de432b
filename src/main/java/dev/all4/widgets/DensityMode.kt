package dev.all4.widgets

/**
 * App-wide layout density: `Compact` for a denser layout, `Standard` for the
 * reference spacing scale.
 */
public enum class DensityMode { Compact, Standard }
