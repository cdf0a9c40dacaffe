/*
 * Exception for a bad network response that carries an integer error kind: 0 when built from a
 * cause, 3 when built from a response and its text, otherwise the kind passed in.
 */
package app.net

import http.HttpResponse

open class BadResponseException : IllegalStateException {
    val errorKind: Int

    constructor(message: String?, errorKind: Int) :
            super(message) {
        this.errorKind = errorKind
    }

    constructor(message: String?, cause: Throwable?) :
            super(message, cause) {
        this.errorKind = 0
    }

    constructor(response: HttpResponse, cachedResponseText: String) :
            super("Bad response: " + response + ". Text: \"" + cachedResponseText + "\"") {
        this.errorKind = 3
    }

    /**
     * Kind 2 reports no cause, even when the superclass holds one.
     */
    override val cause: Throwable?
        get() = if (errorKind == 2) null else super.cause
}
