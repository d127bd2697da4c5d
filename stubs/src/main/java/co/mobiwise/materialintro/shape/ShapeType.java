package co.mobiwise.materialintro.shape;

/** Stand-in for MaterialIntroView's focus shapes (not served by any registry). */
public enum ShapeType {
    CIRCLE, RECTANGLE
}
