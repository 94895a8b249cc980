/*
 * Holds three process-wide objects created once when the class loads: two BufferPool instances,
 * built with 4 and 7, and one LibraryHooks instance.
 */
package app.coroutine2;

import app.buffers.BufferPool;
import app.core.hooks.LibraryHooks;

public abstract class SharedConstants {
  public SharedConstants() {}

  static {
    smallBuffers = new BufferPool(4);
    largeBuffers = new BufferPool(7);
    bufferLock = new LibraryHooks();
  }

  public static final BufferPool smallBuffers;
  public static final BufferPool largeBuffers;
  public static final LibraryHooks bufferLock;
}
