/*
 * Turns a Path into the text "Path(bounds: ...)", with the rectangle its computed bounds describe
 * inside.
 */
package app.ui.view;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class PathBoundsFormatter {
    public static final RectF scratchBounds = new RectF();

    public static final String describeBounds(final Path path) {
        // One static RectF is reused as scratch space, so every call overwrites the bounds left by
        // the previous call.
        final RectF bounds = PathBoundsFormatter.scratchBounds;
        path.computeBounds(bounds, false);
        final StringBuilder sb = new StringBuilder();
        sb.append("Path(bounds: ");
        sb.append(bounds);
        sb.append(")");
        return sb.toString();
    }
}
