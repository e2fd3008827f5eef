// Stand-in for the colour-picker library's wheel shapes (not served here): only the names the app
// uses. The stand-in picker draws its swatches round whatever shape is asked for.
package colorwheel;

/** The shapes a colour wheel can be drawn in. */
public final class ColorShapes {

    public enum ShapeType { FLOWER, CIRCLE }

    private ColorShapes() {
    }
}
