package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One brush stroke on the crop screen: its path in bitmap coordinates and the paint it is drawn
 * with.
 */
public class DrawnPath {
    /**
     * Both fields are public and mutable; applyBrushMode replaces paint.
     */
    public Path path;
    public Paint paint;

    public DrawnPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
