// Stand-in for Kotlin's List.first().
package listutils

object ListFunctions {
    @JvmStatic fun firstElement(list: List<*>): Any? = list.first()
}
