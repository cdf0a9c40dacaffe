package app.lambdas

import contexts.ContextChain
import contexts.ContextElement
import contexts.EmptyContext
import contexts.Interceptor
import contexts.InterceptorKey
import contexts.LinkedContext
import functions.CoroutineBlock
import modules.DefaultModule
import reflection.ClassReference
import serializers.SerializerLookup

/**
 * Two-argument counterpart of UnaryLambda, picking its branch by mode; the last two branches suit
 * a fold over context elements.
 */
class BinaryLambda(@JvmField val mode: Int) : CoroutineBlock {

    override fun invoke(first: Any?, second: Any?): Any? {

        return when(mode) {
            0 -> {
                val clazz = first as ClassReference<*>
                val types = second as List<*>
                // With true passed, a null result would mean some type argument had no serializer,
                // and the !! makes that fail here.
                val serializers = SerializerLookup.serializersFor(DefaultModule.instance, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(0, types))
            }

            1 -> {
                val clazz = first as ClassReference<*>
                val types = second as List<*>
                val serializers = SerializerLookup.serializersFor(DefaultModule.instance, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, serializers, TypeListLambda(1, types))
                    ?.nullable
            }

            2 -> {
                val acc = first as String
                val element = second as ContextElement
                // Joins elements with ", " and no separator before the first, for example "" then
                // a gives "a", and adding b gives "a, b".
                if (acc.isEmpty()) "$element" else "$acc, $element"
            }

            else -> {
                // Adds the element to the context, keeping any interceptor outermost
                val acc = first as ContextChain
                val element = second as ContextElement
                // Removing the element's key first means an element with the same key replaces the
                // old one instead of being added twice.
                val left = acc.minusKey(element.key)
                // If nothing else is left, the element stands alone and no link node is created.
                if (left === EmptyContext.instance) {
                    element
                } else {
                    val interceptor = left.get(InterceptorKey.instance) as Interceptor?
                    if (interceptor == null) {
                        LinkedContext(element, left)
                    } else {
                        val removed = left.minusKey(InterceptorKey.instance)
                        if (removed === EmptyContext.instance) {
                            // The interceptor is put back as the outermost node, with the new
                            // element inside it.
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
