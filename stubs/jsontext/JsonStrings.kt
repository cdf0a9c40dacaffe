// Stand-in for kotlinx.serialization.json's printQuoted: a JSON string literal.
package jsontext

object JsonStrings {
    @JvmStatic fun appendQuoted(builder: StringBuilder, value: String?) {
        builder.append('"')
        value?.forEach { c ->
            when (c) {
                '"' -> builder.append("\\\"")
                '\\' -> builder.append("\\\\")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                else -> if (c < ' ') builder.append(String.format("\\u%04x", c.code)) else builder.append(c)
            }
        }
        builder.append('"')
    }
}
