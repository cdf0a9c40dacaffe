/*
 * Small standalone helpers: duration clamping and unit conversion, drawable loading with
 * fallbacks, stream and classpath resource reading, coroutine context element operations,
 * polymorphic serializer lookup, int range building, a dependency-cycle check over components, and
 * extraction of one PDF page's text. The only shared mutable state is the volatile
 * useResourcesLookup flag, which getDrawableCompat reads and may clear for every later caller.
 * getPageText runs the PDF path in order: it looks up the page object, reads its resources and
 * decoded content stream, and runs a ContentStreamProcessor that fills the collector. It then
 * sorts the collected text chunks and joins them into lines.
 */
package app.util

import pdf.parser.ResultHolder
import serialization.SerialErrors
import serialization.SerializerScope
import pdf.ObjectReadException
import http.StringValuesBuilderImpl
import pdf.ObjectEntry
import pdf.PdfDictionary
import pdf.PdfDocument
import pdf.PdfNames
import pdf.parser.ContentOperator
import pdf.parser.TextChunk
import pdf.parser.ContentStreamProcessor
import components.CycleException
import components.Component
import components.ComponentNode
import components.ProviderKey
import app.lambdas.BinaryLambda
import serialization.PolymorphicSerializer
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources.NotFoundException
import android.content.res.Resources.Theme
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc
import enums.EnumEntriesList
import io.ktor.utils.io.o_2
import io.ktor.utils.io.s_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import ranges.IntProgressionSpec
import ranges.IntRangeSpec
import pdf.parser.StreamDecoder

/**
 * Copies each key of builder into target with appendAll, one key at a time; builder itself is not
 * modified here.
 */
fun putAllEntries(target: StringValuesBuilderImpl, builder: StringValuesBuilderImpl) {
    builder.entries().forEach { (key, values) ->
        target.appendAll(key, values)
    }
}

/**
 * Values inside the symmetric bounds pass through unchanged; anything beyond is pinned to the
 * nearest bound, so 5_000_000_000_000_000_000 becomes 4611686018427387903.
 */
fun clampToDurationRange(value: Long): Long {
  val minValue = -4611686018427387903L
  val maxValue = 4611686018427387903L
  return if (value < minValue) minValue else if (value > maxValue) maxValue else value
}

/**
 * forward is how many target units fit in one source unit; TimeUnit.convert truncates, so it is 0
 * when the target is coarser and the code divides instead. Seconds to milliseconds: forward 1000,
 * 2.5 gives 2500.0; milliseconds to seconds: forward 0, backward 1000, 2500.0 gives 2.5.
 */
fun convertDurationDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
  val forward = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
  return if (forward > 0) {
    value * forward
  } else {
    val backward = sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
    value / backward
  }
}

/**
 * Volatile so that one thread clearing it is seen by all threads; once false it is never set back
 * in this code.
 */
@Volatile
var useResourcesLookup: Boolean = true

/**
 * A NoClassDefFoundError disables the themed lookup for all later calls. An IllegalStateException
 * is rethrown when both contexts share a package, otherwise the drawable is loaded unthemed. A
 * NotFoundException falls through to ResourcesCompat.
 */
fun getDrawableCompat(callerContext: Context, resourceContext: Context, resId: Int, theme: Theme?): Drawable? {
  try {
    if (useResourcesLookup) {
      return getDrawableWithTheme(resourceContext, resId, theme)
    }
  } catch (err: NoClassDefFoundError) {
    useResourcesLookup = false
  } catch (err: IllegalStateException) {
    val callerPackage = callerContext.packageName
    val targetPackage = resourceContext.packageName

    if (callerPackage == targetPackage) {
      throw err
    }

    return resourceContext.getDrawable(resId)
  } catch (err: NotFoundException) {
    // Continue
  }

  // Reached when the flag is off or after a NoClassDefFoundError or NotFoundException; with no
  // theme given, the resource context's own theme is used.
  val t = theme ?: resourceContext.theme
  return ResourcesCompat.getDrawable(resourceContext.resources, resId, t)
}

fun isMediaStoreUri(uri: Uri?): Boolean {
  return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
}

/**
 * Reads in 8192-byte chunks until read returns 0 or less, so the result holds only the bytes read
 * before that point; the input stream is left open for the caller.
 */
fun InputStream.readAllBytes(): ByteArray {
  val buffer = ByteArray(8192)
  val bos = ByteArrayOutputStream()
  var readBytes = read(buffer)
  while (readBytes > 0) {
    bos.write(buffer, 0, readBytes)
    readBytes = read(buffer)
  }
  // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still returns
  // everything written.
  bos.close()
  return bos.toByteArray()
}

fun getElementForKey(element: Element, key: Key<*>): Element? { return if (element.key == key) element else null }

suspend fun awaitAllRemaining(channel: s_2): Any? { return (channel as o_2).y(Long.MAX_VALUE) }

fun createEnumSerializer(entries: Array<Enum<*>>): EnumEntriesList { return EnumEntriesList(entries) }

/**
 * The new step takes its sign from this.stepValue, so a descending range with stepSize 2 gets step
 * -2; a stepSize of 0 or less fails the require with IllegalArgumentException.
 */
fun IntRangeSpec.withStep(stepSize: Int): IntProgressionSpec {
  require(stepSize > 0) { "Step must be positive, was: $stepSize." }
  val step = if (this.stepValue > 0) stepSize else -stepSize
  return IntProgressionSpec(this.startValue, this.endValue, step)
}

fun isNullOrEmpty(s: String?): Boolean {
  return s == null || s == ""
}

/**
 * The builder is presized with g(), and the loop passes each i from 0 until g() to a(i). Known
 * control characters and quotes get C-style escapes, printable ASCII is copied as is, and every
 * other value becomes a backslash plus three octal digits.
 */
fun zbtc.escapeBytes(): String {
  val sb = StringBuilder(g())
  for (i in 0 until g()) {
    val b = a(i).toInt()
    when (b) {
      '\n'.code -> sb.append("\\n")
      '\r'.code -> sb.append("\\r")
      '\t'.code -> sb.append("\\t")
      '\"'.code -> sb.append("\\\"")
      '\''.code -> sb.append("\\\'")
      '\\'.code -> sb.append("\\\\")
      // 7 is the bell character, "\u0007"
      7 -> sb.append("\\a")
      // 8 is the backspace character, "\u0008"
      8 -> sb.append("\\b")
      // 11 is the vertical tab, "\u000b"
      11 -> sb.append("\\v")
      // 12 is the form feed, "\u000c"
      12 -> sb.append("\\f")

      else -> {
        // The shifts and masks keep only the low 8 bits, so a value of -1 still yields three
        // digits: 3, 7, 7, giving "\377"; 200 gives "\310".
        if (b < 0x20 || b > 0x7E) {
          sb.append('\\')
          sb.append(('0' + ((b ushr 6) and 0x3)))
          sb.append(('0' + ((b ushr 3) and 0x7)))
          sb.append(('0' + (b and 0x7)))
        } else {
          sb.append(b.toChar())
        }
      }
    }
  }
  return sb.toString()
}

/**
 * With a theme, the context is wrapped and the theme's resource configuration is applied at once,
 * before the wrapper is handed to AppCompatResources; without one, the context is used as is.
 */
fun getDrawableWithTheme(context: Context, resId: Int, theme: Theme?): Drawable? {
  var themedContext = context
  if (theme != null) {
    val wrapper = ContextThemeWrapper(context, theme)
    theme.resources.configuration.also(wrapper::applyOverrideConfiguration)
    themedContext = wrapper
  }
  return AppCompatResources.getDrawable(themedContext, resId)
}

/**
 * Removing the element's own key gives EmptyCoroutineContext; any other key leaves this element as
 * the whole result.
 */
fun CoroutineContext.Element.minusKey(key: Key<*>): CoroutineContext { return if (this.key == key) EmptyCoroutineContext else this }

/**
 * Adding an empty context returns this unchanged by identity; otherwise every element of context
 * is folded in, starting from this element.
 */
fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext { return if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this, BinaryLambda(3) as (CoroutineContext, Element) -> CoroutineContext) }

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE, so
 * 1500 milliseconds gives 1 second.
 */
fun convertLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long { return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit()) }

/**
 * When no serializer matches, the error uses the value's simple class name and falls back to the
 * class's toString when that name is null, as for anonymous classes.
 */
fun SerializerScope.getSerializerForValue(baseClass: KClass<*>, value: Any): PolymorphicSerializer { return findPolymorphicSerializerByValue(baseClass, value) ?: SerialErrors.throwSubtypeNotFound(value::class.simpleName ?: value::class.toString(), this.baseClass) }

/**
 * The leading slash is removed because ClassLoader lookups take names relative to the root. The
 * loaders are tried in order: the given loader, the thread's context loader, the function
 * reference's Class, and the system loader. The result is null when all of them fail.
 */
fun openResourceStream(loader: ClassLoader?, path: String): InputStream? {
  val p = if (path.startsWith("/")) path.substring(1) else path
  var stream: InputStream? = null

  if (loader != null) {
    stream = loader.getResourceAsStream(p)
    if (stream != null) {
      return stream
    }
  }

  // Any Throwable raised while reaching the context loader is swallowed so the remaining fallbacks
  // still run.
  try {
    val contextLoader = Thread.currentThread().contextClassLoader
    if (contextLoader != null) {
      stream = contextLoader.getResourceAsStream(p)
    }
  } catch (e: Throwable) {
    // Continue
  }

  if (stream == null) {
    // This is a Class rather than a loader, so the slash is put back to make the name resolve from
    // the root instead of relative to its package.
    val classLoader = ::openResourceStream.javaClass
    stream = classLoader.getResourceAsStream("/$p")
  }

  if (stream == null) {
    stream = ClassLoader.getSystemResourceAsStream(p)
  }

  return stream
}

fun SerializerScope.getSerializerOrThrow(baseClass: KClass<*>, typeName: String?): PolymorphicSerializer { return findPolymorphicSerializer(baseClass, typeName) ?: SerialErrors.throwSubtypeNotFound(typeName, this.baseClass) }

/**
 * Subtracting 1 from Int.MIN_VALUE would overflow, so that end returns EMPTY; toIntRange(0, 5)
 * gives 0..4 with step 1.
 */
fun toIntRange(start: Int, endExclusive: Int): IntRangeSpec {
  if (endExclusive <= Int.MIN_VALUE) {
    return IntRangeSpec.EMPTY
  }
  return IntRangeSpec(start, endExclusive - 1, 1)
}

/**
 * Only checks the graph and throws; the list is not reordered. It builds one node per component,
 * links the nodes by required keys, and peels off nodes that nothing depends on. Any node left
 * unpeeled means a cycle.
 */
fun sortComponentsByDependency(components: ArrayList<Component>) {
    val nodeMap = HashMap<ProviderKey, HashSet<ComponentNode>>(components.size)

    for (component in components) {
        val node = ComponentNode(component)

        for (key in component.provided) {
            // Scope 0 counts as eager, and eager providers are stored under a key whose flag is
            // false.
            val eager = component.scope == 0
            val pk = ProviderKey(key, !eager)

            // A duplicate throws only when the provider being added is eager and the set already
            // has an entry; several non-eager providers of one key are allowed.
            nodeMap.getOrPut(pk) { HashSet() }.also { set ->
                if (set.isNotEmpty() && eager) {
                    throw IllegalArgumentException("Multiple components provide $key.")
                }
            }.add(node)
        }
    }

    for (nodes in nodeMap.values) {
        for (node in nodes) {
            for (requirement in node.component.dependencies) {
                // Only requirements with mode 0 create edges, and a requirement whose provider key
                // is absent is skipped instead of failing.
                if (requirement.mode == 0) {
                    val lookupEager = requirement.kind == 2
                    val pk = ProviderKey(requirement.key, lookupEager)
                    val dependencies = nodeMap[pk] ?: continue

                    for (dependency in dependencies) {
                        node.dependencies.add(dependency)
                        dependency.dependents.add(node)
                    }
                }
            }
        }
    }

    val vertexList = HashSet<ComponentNode>()
    for (vertices in nodeMap.values) {
        vertexList.addAll(vertices)
    }

    // The peeling starts from nodes with no dependents; removing a node can free its dependencies
    // in turn.
    val ready = HashSet<ComponentNode>()
    for (node in vertexList) {
        if (node.dependents.isEmpty()) {
            ready.add(node)
        }
    }

    var visitedCount = 0
    while (ready.isNotEmpty()) {
        val node = ready.iterator().next()
        ready.remove(node)

        visitedCount++

        for (dependency in node.dependencies) {
            dependency.dependents.remove(node)

            if (dependency.dependents.isEmpty()) {
                ready.add(dependency)
            }
        }
    }

    // With A needing B and B needing A, neither ever has an empty dependents set, so visitedCount
    // stays 0 against 2 components and both are reported.
    if (visitedCount != components.size) {
        val cycledComponents = ArrayList<Component>()

        for (node in vertexList) {
            // Nodes left with both dependents and dependencies are the ones reported as part of
            // the cycle.
            if (node.dependents.isEmpty() || node.dependencies.isEmpty()) {
                continue
            }

            cycledComponents.add(node.component)
        }

        throw CycleException("Dependency cycle detected: ${cycledComponents.toTypedArray().contentToString()}", 3)
    }
}

/**
 * Builds text for one page: the PDF object at index pageNumber - 1 is resolved twice, once for its
 * resources dictionary and once for its content stream. Chunks are then sorted and joined, with
 * newlines between lines and spaces across gaps.
 */
fun getPageText(pdf: PdfDocument, pageNumber: Int): String {
  val collector = ResultHolder(19)

  val contentOperators = HashMap<String, ContentOperator>()

  val cache = pdf.pageRefs
  val index = pageNumber - 1
  var entry: ObjectEntry? = null
  // pageNumber 1 reads index 0; an index at or past the page count leaves entry null. Any
  // exception during lookup is wrapped in ObjectReadException.
  if (index >= 0) {
    try {
      // The page count, also while the pages are read lazily and the reference list is null.
      if (index < cache.size()) {
        val currentReferences = cache.references
        if (currentReferences != null) {
          entry = currentReferences[index] as ObjectEntry
        } else {
          val number = cache.objectNumbers.get(index)
          val document = cache.document
          // An object number of 0 means the page was not read yet. It is read, its number is
          // cached, and lastReadIndex records this index unless partialState was already -1.
          // partialState is then reset to -1.
          if (number == 0) {
            val read = cache.readEntry(index)
            if (document.partialState == -1) {
              cache.lastReadIndex = -1
            } else {
              cache.lastReadIndex = index
            }
            document.partialState = -1
            cache.objectNumbers.put(index, read.number)
            entry = read
          } else {
            // A cached number builds the entry directly, and lastReadIndex is cleared unless it
            // already pointed at this index.
            if (cache.lastReadIndex != index) {
              cache.lastReadIndex = -1
            }
            entry = ObjectEntry(document, number, 0)
          }
        }
      }
    } catch (e: Exception) {
      throw ObjectReadException(e)
    }
  }

  val dict = (PdfDocument.resolve(entry) as PdfDictionary).getDictionary(PdfNames.RESOURCES)
  val processor = ContentStreamProcessor(collector)

  for (entry in contentOperators.entries) {
    processor.registerContentOperator(entry.key, entry.value)
  }

  val contentCache = pdf.pageRefs
  var contentEntry: ObjectEntry? = null
  // A pageNumber of 0 or less leaves contentEntry null, and that null is passed straight to
  // resolve.
  if (index >= 0) {
    try {
      // The page count, also while the pages are read lazily and the reference list is null.
      if (index < contentCache.size()) {
        val currentReferences = contentCache.references
        if (currentReferences != null) {
          contentEntry = currentReferences[index] as ObjectEntry
        } else {
          val number = contentCache.objectNumbers.get(index)
          val document = contentCache.document
          if (number == 0) {
            val read = contentCache.readEntry(index)
            if (document.partialState == -1) {
              contentCache.lastReadIndex = -1
            } else {
              contentCache.lastReadIndex = index
            }
            document.partialState = -1
            contentCache.objectNumbers.put(index, read.number)
            contentEntry = read
          } else {
            if (contentCache.lastReadIndex != index) {
              contentCache.lastReadIndex = -1
            }
            contentEntry = ObjectEntry(document, number, 0)
          }
        }
      }
    } catch (e: Exception) {
      throw ObjectReadException(e)
    }
  }

  // A page without Contents decodes to an empty array, so the processor runs over no operators and
  // the result is empty.
  var stream = (PdfDocument.resolve(contentEntry) as PdfDictionary).getStream(PdfNames.CONTENTS)
  val data = if (stream != null) StreamDecoder.decodeAll(stream) else ByteArray(0)

  processor.process(data, dict)

  @Suppress("UNCHECKED_CAST")
  val items = collector.items as ArrayList<TextChunk>
  // Sorting uses TextChunk's own ordering; the joining below relies on chunks of one line arriving
  // next to each other.
  Collections.sort(items)
  val result = StringBuilder()
  var prevChunk: TextChunk? = null

  for (chunk in items) {
    if (prevChunk == null) {
      result.append(chunk.text)
    } else {
      val cur = chunk.position
      val prev = prevChunk.position

      // A new line starts when the page or the line id changes
      val isNewLine = (cur.pageId != prev.pageId) || (cur.lineId != prev.lineId)

      val text = chunk.text
      if (isNewLine) {
        result.append('\n').append(text)
      } else {
        // Font size sets the tolerance. With size 10 and prev.endX 100, a startX of 106 (gap 6 >
        // 5) or 88 (gap -12 < -10) adds a space, while 103 adds none. Sizes under 0.1 never add
        // spaces.
        val basicTolerance = cur.fontSize
        if (!(basicTolerance < 0.1f)) {
          val spaceThreshold = cur.startX - prev.endX

          if ((spaceThreshold < -basicTolerance || spaceThreshold > basicTolerance / 2.0f) && (text.isEmpty() || text[0] != ' ')) {
            // No space is added when either side already has one at the boundary, so spaces are
            // never doubled.
            if (prevChunk.text.isEmpty() || prevChunk.text[prevChunk.text.length - 1] != ' ') {
              result.append(' ')
            }
          }
        }

        result.append(text)
      }
    }
    prevChunk = chunk
  }

  return result.toString()
}

/**
 * Returns index + 1 for 0 through 5, so 3 gives 4; any other index, such as -1 or 9, gives 1.
 */
fun mapToOrdinal(index: Int): Int {
  val lPatternReversed = intArrayOf(1, 2, 3, 4, 5, 6)
  for (l in lPatternReversed.indices) {
    val pattern = lPatternReversed[l]
    if (pattern.minus(1) == index)
      return pattern
  }
  return 1
}
