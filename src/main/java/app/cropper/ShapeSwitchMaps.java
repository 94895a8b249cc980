/*
 * Builds two case-number tables for WindowShape and CornerStyle. The slot indices are written as
 * literals, and each try block touches only the RECTANGLE constant, so reordering either enum does
 * not update these tables.
 */
package app.cropper;

// Ordinal lookup tables used by switch statements over the shape enums.
public abstract class ShapeSwitchMaps {
    public static final int[] $SwitchMap$app$cropper$WindowShape;
    public static final int[] $SwitchMap$app$cropper$CornerStyle;

    static {
        // Ordinal 0 maps to 1, 2 to 2, 3 to 3, and 1 to 4. WindowShape therefore needs at least
        // four constants, because a shorter enum throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch.
        int[] shapeTable = new int[WindowShape.values().length];
        try {
            WindowShape shape = WindowShape.RECTANGLE;
            shapeTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WindowShape shape = WindowShape.RECTANGLE;
            shapeTable[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WindowShape shape = WindowShape.RECTANGLE;
            shapeTable[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            WindowShape shape = WindowShape.RECTANGLE;
            shapeTable[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$cropper$WindowShape = shapeTable;
        // Ordinal 1 maps to case 1 and ordinal 0 to case 2, so CornerStyle needs at least two
        // constants.
        int[] cornerTable = new int[CornerStyle.values().length];
        try {
            CornerStyle corner = CornerStyle.RECTANGLE;
            cornerTable[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CornerStyle corner = CornerStyle.RECTANGLE;
            cornerTable[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$cropper$CornerStyle = cornerTable;
    }
}
