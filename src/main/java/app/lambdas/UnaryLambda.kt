/*
 * Implements a single-argument function that does one job per mode. Depending on the mode, it
 * looks up serializers for a KClass, registers JSON element descriptors on a builder, renders a
 * map entry as JSON text, steps one level through Android context, navigation or view hierarchies,
 * reads a nav controller from a view tag, creates view models for navigation, or passes ad media
 * types to AdController. Each branch casts the input to the type it expects, so mode and argument
 * must match or a ClassCastException is thrown. The stepping modes return the next node or null,
 * so a caller can repeat them until null. Unknown modes return whether the input is null.
 */
package app.lambdas

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.R
import androidx.navigation.fragment.FragmentNavigator
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import com.renlarix.sdk.AdController
import com.renlarix.sdk.network.model.AdmMediaType
import descriptors.DescriptorBuilder
import json.DescriptorLambda
import json.JsonValue
import json.LazyDescriptor
import jsontext.JsonStrings
import platform.ClassChecks
import kotlin.reflect.KClass
import serializers.SerializerLookup
import java.lang.ref.WeakReference

/**
 * Each instance runs only the branch picked by mode, so one class can stand in for many
 * single-argument lambdas.
 */
class UnaryLambda(@JvmField val mode: Int) : (Any?) -> Any? {

    /**
     * The unchecked cast suppressed here is the one in mode 13, where the first list entry is
     * treated as Serializer<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {

        return when(mode) {
            0 -> {
                val clazz = input as KClass<*>
                // findSerializer is tried first. ClassSerializer is the fallback only when
                // ClassChecks says the class needs one, and otherwise the result is null.
                SerializerLookup.findSerializer(clazz)
                    ?: if (ClassChecks.needsClassSerializer(clazz)) ClassSerializer(clazz) else null
            }

            1 -> {
                val clazz = input as KClass<*>
                val found = SerializerLookup.findSerializer(clazz)
                    ?: if (ClassChecks.needsClassSerializer(clazz)) ClassSerializer(clazz) else null
                // Same lookup as branch 0, but a found serializer is passed on as nullable, and
                // null stays null.
                found?.nullable
            }

            2 -> {
                val builder = input as DescriptorBuilder
                // Each element name is paired with the DescriptorLambda mode at the same position,
                // 0 to 4, so reordering these lines must keep names and modes together.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", LazyDescriptor(DescriptorLambda(0)))
                DescriptorBuilder.addElement(builder, "JsonNull", LazyDescriptor(DescriptorLambda(1)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", LazyDescriptor(DescriptorLambda(2)))
                DescriptorBuilder.addElement(builder, "JsonObject", LazyDescriptor(DescriptorLambda(3)))
                DescriptorBuilder.addElement(builder, "JsonArray", LazyDescriptor(DescriptorLambda(4)))
                // Returns Unit because the builder is changed in place.
                Unit
            }


            3 -> {
                // Renders a map entry as quoted key, ':' and value
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String?
                val value = entry.value as JsonValue?
                val builder = StringBuilder()
                JsonStrings.appendQuoted(builder, key)
                // Example: key a with value 1 gives "a":1. A null value is appended as the text
                // null by StringBuilder.append.
                builder.append(':').append(value).toString()
            }

            4 -> {
                val context = input as Context
                // Goes one level down to the wrapped context. A context that is not a wrapper
                // gives null, so repeated calls stop at the innermost context.
                if (context is ContextWrapper) context.baseContext else null
            }

            // Behaves exactly like mode 4.
            5 -> {
                val context = input as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            6 -> {
                // The extras are cast but not read, so the cast only rejects a wrong argument
                // type.
                input as CreationExtras
                // NavControllerViewModel is package-private in the pinned navigation, so it is made through its class.
                Class.forName("androidx.navigation.NavControllerViewModel").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            }

            7 -> {
                val destination = input as NavDestination
                // The root graph has no parent, so an upward walk ends with null.
                destination.parent
            }

            8 -> {
                val destination = input as NavDestination
                // A graph yields its start destination node, and a plain destination yields null,
                // so repeated calls descend through nested graphs' start destinations.
                if (destination is NavGraph) destination.findNode(destination.startDestination) else null
            }

            9 -> {
                val view = input as View
                // A parent that is not a View gives null, which ends an upward walk.
                view.parent as? View
            }

            10 -> {
                // The tag holds either a weak reference to the controller or the controller itself
                val tag = (input as View).getTag(R.id.nav_controller_view_tag)
                // A cleared weak reference yields null, the same result as a missing or unrelated
                // tag.
                when (tag) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }
            }

            11 -> {
                // As in mode 6, the extras are only cast and not otherwise used.
                input as CreationExtras
                // The pinned navigation has no ClearEntryStateViewModel; a plain ViewModel plays it.
                object : androidx.lifecycle.ViewModel() {}
            }

            12 -> {
                val pair = input as Pair<*, *>
                // Only the first component is returned. A non-String first value throws
                // ClassCastException.
                pair.first as String?
            }

            13 -> {
                val argSerializers = input as List<*>
                // Only the first serializer in the list is used, and an empty list makes first()
                // throw NoSuchElementException.
                SparseArraySerializer(argSerializers.first() as Serializer<Any?>)
            }

            // Modes 14 and 15 pass the media type straight to AdController and return its result.
            14 -> AdController.d(input as AdmMediaType)

            15 -> AdController.b(input as AdmMediaType)

            16 -> {
                // No argument is ever accepted here
                if (input == null) throw NullPointerException()
                // So a null input ends in NullPointerException and any other input in
                // ClassCastException.
                throw ClassCastException()
            }

            else -> input == null
        }
    }
}
