package androidx.window.layout

/** A physical feature of a display, such as a fold or a hinge; see [WindowLayoutInfo]. */
interface DisplayFeature
