package co.mobiwise.materialintro.shape;

/** Stand-in for MaterialIntroView's focus position on the target (not served by any registry). */
public enum FocusGravity {
    /**
     * The library's FocusGravity also has LEFT and RIGHT; this stub has only CENTER.
     */
    CENTER
}
