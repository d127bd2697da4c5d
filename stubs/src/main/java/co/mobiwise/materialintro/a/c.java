package co.mobiwise.materialintro.a;

/** Stand-in for MaterialIntroView's listener (not served by any registry): {@code a(usageId)} when the user closes an intro card. */
public interface c {
    void a(String materialIntroViewId);
}
