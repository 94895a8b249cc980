/*
 * Marks the delegates that ScopedProvider.of accepts; it adds no methods.
 */
package app.scoped;

import t6.a_2;

public interface ScopedProviderType extends a_2 {
}
