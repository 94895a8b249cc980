/*
 * Holds one static, insertion-ordered map shared across the process; LinkedHashMap is not
 * synchronized.
 */
package app.coroutines;

import java.util.LinkedHashMap;

public abstract class ResultCache {
    public static final LinkedHashMap entries = new LinkedHashMap();
}
