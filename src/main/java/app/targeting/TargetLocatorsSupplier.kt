/*
 * Returns the TargetLocatorsFactory singleton itself as the locator-building function.
 */
package app.targeting

import app.util.Logger

object TargetLocatorsSupplier : () -> ((Logger) -> MutableList<TargetLocator>) {
    override fun invoke(): (Logger) -> MutableList<TargetLocator> {
        return TargetLocatorsFactory
    }
}
