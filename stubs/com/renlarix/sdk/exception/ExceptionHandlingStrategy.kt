// Stand-in for the MobileFuse SDK's ExceptionHandlingStrategy.
package com.renlarix.sdk.exception

enum class ExceptionHandlingStrategy { LogAndIgnore, Ignore }
