/*
 * Implements a two-argument function whose behaviour is fixed by the mode given at construction.
 * Modes 0 and 1 build a parametrized serializer for a class from serializers of its type
 * arguments, and mode 1 wraps that serializer as nullable. Mode 2 joins context elements into a
 * comma-separated string. Any other mode merges one element into a coroutine context. Both
 * arguments are cast to the types the mode expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.lambdas

import contexts.LinkedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import modules.DefaultModule
import kotlin.reflect.KClass
import serializers.SerializerLookup

/**
 * Two-argument counterpart of UnaryLambda, picking its branch by mode; the last two branches suit
 * a fold over context elements.
 */
class BinaryLambda(@JvmField val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {

        return when(mode) {
            0 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                // The `!!` turns a null lookup result into a NullPointerException here instead of
                // passing null on.
                val serializers = SerializerLookup.serializersFor(DefaultModule.instance, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(0, types))
            }

            1 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val serializers = SerializerLookup.serializersFor(DefaultModule.instance, types, true)!!
                // Differs from branch 0 only in the TypeListLambda mode and the safe call, so a
                // null serializer yields null rather than a nullable wrapper.
                SerializerLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(1, types))
                    ?.nullable
            }

            2 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Example: folding elements A then B from "" gives "A" and then "A, B"; the empty
                // check keeps a leading separator out.
                if (acc.isEmpty()) "$element" else "$acc, $element"
            }

            else -> {
                // Adds the element to the context, keeping any interceptor outermost
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Removing the element's own key first means an element already present under that
                // key is replaced, not kept twice.
                val left = acc.minusKey(element.key)
                if (left === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = left.get(ContinuationInterceptor)
                    if (interceptor == null) {
                        LinkedContext(element, left)
                    } else {
                        val removed = left.minusKey(ContinuationInterceptor)
                        if (removed === EmptyCoroutineContext) {
                            LinkedContext(interceptor, element)
                        } else {
                            LinkedContext(interceptor, LinkedContext(element, removed))
                        }
                    }
                }
            }
        }
    }
}
