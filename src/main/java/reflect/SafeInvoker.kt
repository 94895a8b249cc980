/*
 * Runs a wrapped action, and when it throws, wraps the failure in an Exception naming the current
 * thread and reports it to ErrorReporter inside a ThrowingAction. The kind chosen at construction
 * decides which throwables are caught and which marker is passed along.
 */
package reflect

import app.colors.ErrorReporter

/** Прокси реализация [Function0], которая выполняет
 *  внутри себя [action],
 *  перехватывает исключения и передаёт их в [ErrorReporter]
 */
class SafeInvoker(private val action: Function0<Any?>, private val kind: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        when (kind) {
            // Kind 0 catches every Throwable, Errors included, and reports with marker 1.
            0 -> try {
                action.invoke()
            } catch (ste: Throwable) {
                ErrorReporter.report(
                    ThrowingAction(
                        Exception(
                            "Exception catch in '${Thread.currentThread().name}' thread",
                            ste
                        ), 1
                    )
                )
            }
            // Kind 1 catches only Exception, so Errors thrown by the action propagate to the
            // caller.
            1 -> try {
                action.invoke()
            } catch (ste: Exception) {
                ErrorReporter.report(
                    ThrowingAction(
                        Exception(
                            "Exception catch in '${Thread.currentThread().name}' thread",
                            ste
                        ), 2
                    )
                )
            }
            else -> try {
                action.invoke()
            } catch (ste2: Throwable) {
                ErrorReporter.report(
                    ThrowingAction(
                        Exception(
                            "Exception catch in '${Thread.currentThread().name}' thread",
                            ste2
                        ), 3
                    )
                )
            }
        }
        // The action's own result is discarded, so callers get Unit back whenever invoke returns.
        return Unit
    }
}
