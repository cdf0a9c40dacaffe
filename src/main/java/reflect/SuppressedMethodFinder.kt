package reflect

import java.lang.reflect.Method

/**
 * A utility class responsible for reflecting on the Throwable class
 * to find relevant methods.
 */
object SuppressedMethodFinder {
  /**
   * Null when Throwable exposes no public addSuppressed taking exactly one Throwable; callers must
   * check before invoking.
   */
  val addSuppressedMethod: Method?

  init {
    // Class.methods returns public methods only, including inherited ones.
    val methods = Throwable::class.java.methods
    addSuppressedMethod = methods
      .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }

    // getSuppressed is looked up as well, but the result is not kept
    methods.firstOrNull { it.name == "getSuppressed" }
  }
}
