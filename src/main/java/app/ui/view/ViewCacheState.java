package app.ui.view;

import android.graphics.Point;

import java.util.HashSet;
import java.util.LinkedHashMap;

import capture.Snapshot;

/**
 * Holds mutable state tied to a given store: an ordered map of entries, a set of keys, an origin
 * point, a count, a pending flag, a timestamp and an optional snapshot.
 */
public final class ViewCacheState {
    public int count;
    public boolean pending;
    public long timestamp;
    public final LinkedHashMap entries;
    public final HashSet keys;
    public final Point origin;
    public final com.google.firebase.messaging.t_2 store;
    public Snapshot snapshot;

    public ViewCacheState(final com.google.firebase.messaging.t_2 store) {
        this.store = store;
        this.entries = new LinkedHashMap();
        this.keys = new HashSet();
        this.origin = new Point();
        // The count starts at 1, while pending is false, timestamp is 0 and snapshot is null until
        // they are assigned.
        this.count = 1;
    }
}
