/*
 * Caches the first value produced by a delegate provider and returns it on later get calls. of
 * wraps a delegate, or returns it unchanged when it is already a ScopedProvider. instance starts
 * as the UNSET sentinel, and provider is cleared once a value is stored.
 */
package app.scoped;

import t6.a_2;

public final class ScopedProvider implements a_2 {
  public static final Object UNSET = new Object();

  public volatile java.lang.Object instance;

  public volatile ScopedProviderType provider;

  public ScopedProvider() {}

  public static a_2 of(ScopedProviderType delegate) {
    a_2 result;
    if ((Object) delegate instanceof ScopedProvider) {
      result = delegate;
    } else {
      ScopedProvider created = new ScopedProvider();
      created.instance = UNSET;
      created.provider = delegate;
      result = created;
    }
    return result;
  }

  // Double-checked lazy initialization; the delegate is dropped once the value is cached.
  @Override
  public final java.lang.Object get() {
    Object result;
    Object unset;
    result = instance;
    unset = UNSET;
    // This volatile read lets callers skip the lock once a value has been stored.
    if (result != unset) {
      return result;
    }
    synchronized(this) {
      result = instance;
      if (result == unset) {
        result = provider.get();
        // A recursive get on the same thread during provider.get can store a value first; a
        // different result then throws, while an identical one is accepted.
        Object current = instance;
        if ((current != unset) && (current != result)) {
          throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
        }
        instance = result;
        // Clearing the delegate lets it be released once a value is cached.
        provider = null;
      }
    }
    return result;
  }
}
