package co.mobiwise.materialintro.shape;

/** Stand-in for MaterialIntroView's focus size (not served by any registry): MINIMUM fits the focus tightly round the target. */
public enum Focus {
    MINIMUM
}
