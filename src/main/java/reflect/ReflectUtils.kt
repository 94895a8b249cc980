/*
 * Looks up fields and methods by name through reflection, walking from a class up its superclass
 * chain and making the match accessible. Method lookup also compares the declared return type with
 * a requested result type. A primitive return is accepted where the matching wrapper class was
 * requested, and any return is accepted for Any. A mismatch that is not accepted invokes a
 * PostTask built from the lookup details.
 */
package reflect

import app.network.PostTask
import app.snapshot.JsonConverter
import app.util.ClassLoaderHelper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectUtils {

    @JvmStatic
    fun getField(clazz: Class<*>, name: String): Field {
        // Only the superclass chain is searched, not interfaces. The loop ends after the class
        // whose superclass is null.
        var search: Class<*>? = clazz
        do {
            try {
                return search!!.getDeclaredField(name)
                    .apply { isAccessible = true }
            } catch (_: NoSuchFieldException) {
                search = search?.superclass
            }
        } while (search != null)
        // The message names the starting class, not the last class searched.
        throw NoSuchFieldException("Property '${clazz.name}.$name' not found")
    }

    /**
     * Wrapper classes loaded by name, used as when branches in getMethod to match the requested
     * result type.
     */
    @JvmField
    val voidClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Void")
    @JvmField
    val booleanClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Boolean")
    @JvmField
    val integerClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Integer")
    @JvmField
    val longClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Long")
    @JvmField
    val floatClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Float")
    @JvmField
    val doubleClass: Class<*> = ClassLoaderHelper.loadClass("java.lang.Double")

    @JvmStatic
    fun getMethod(
        clazz: Class<*>,
        name: String,
        resultType: Class<*>,
        vararg args: Class<*>
    ): Method {
        var search: Class<*>? = clazz
        do {
            val result = try {
                search!!.getDeclaredMethod(name, *args)
            } catch (_: NoSuchMethodException) {
                search = search?.superclass
                // In a do-while, continue jumps to the condition, so the search stops once no
                // superclass is left.
                continue
            }
            if (result.returnType != resultType) {
                val throwAction = PostTask(result, clazz, name, args, resultType)
                when (resultType) {
                    // A request for Void or Unit accepts a method returning void, Void or Unit.
                    voidClass, Unit::class.java -> {
                        if (result.returnType != Void::class.java
                            && result.returnType != Unit::class.java
                            && result.returnType != Void.TYPE
                        ) {
                            throwAction.invoke()
                        }
                    }
                    // Example: requesting booleanClass for a method declared to return primitive
                    // boolean is accepted here, while any other return type invokes the PostTask.
                    booleanClass -> if (result.returnType != Boolean::class.javaPrimitiveType) {
                        throwAction.invoke()
                    }
                    integerClass -> if (result.returnType != Int::class.javaPrimitiveType) {
                        throwAction.invoke()
                    }
                    longClass -> if (result.returnType != Long::class.javaPrimitiveType) {
                        throwAction.invoke()
                    }
                    floatClass -> if (result.returnType != Float::class.javaPrimitiveType) {
                        throwAction.invoke()
                    }
                    doubleClass -> if (result.returnType != Double::class.javaPrimitiveType) {
                        throwAction.invoke()
                    }
                    // Requesting Any accepts every return type.
                    Any::class.java -> { /*DO NOTHING*/
                    }
                    else -> throwAction.invoke()
                }
            }
            // Returns the first declaration found in the chain. After a return-type mismatch, the
            // search does not move on to superclasses.
            return result.apply { isAccessible = true }
        } while (search != null)
        throw NoSuchMethodException(
            "Unable to find method '${resultType.name} ${clazz.name}.$name(${
                args.joinToString(transform = JsonConverter::classNameOfClass)
            })'"
        )
    }
}
