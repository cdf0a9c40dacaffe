/*
 * Argument-validation exception whose two-argument constructor ignores its kind.
 */
package app.net

class InvalidInputException : IllegalArgumentException {
    constructor(msg: String) : super(msg)

    constructor(message: String?, kind: Int) : super(message)
}
