package app.main

/** The default fallback of AppBarConfiguration's navigate-up listener: up is not handled. */
object NavigateUpFunction {
    @JvmField
    val instance: () -> Boolean = { false }
}
