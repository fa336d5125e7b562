/*
 * Abstract base pairing FunctionReferenceImpl, given arity 0 and nulls, with FunctionN<Any?>.
 */
package app.session

abstract class BaseFunction protected constructor() :
    kotlin.jvm.internal.FunctionReferenceImpl(0, null, null, null, 0),
    kotlin.jvm.functions.FunctionN<Any?>
