/*
 * Holds an exception and throws it whenever invoked, never returning normally.
 */
package reflect

class ThrowingAction(private val exception: Exception, private val kind: Int) :
    Function0<Nothing> {
    override operator fun invoke(): Nothing = throw exception
}
