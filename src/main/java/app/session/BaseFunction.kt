package app.session

/**
 * The constructor is protected, so instances come only from subclasses.
 */
abstract class BaseFunction protected constructor() :
    kotlin.jvm.internal.j_2(0, null, null, null, 0),
    L9.r_2
