/*
 * Callback that takes one PiracyCheckerError, ignores it and returns Unit.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * The arity of 1 matches invoke's single parameter, which, unlike here in the two-argument
 * callback, may not be null.
 */
class `ExtensionsKt$onError$1` : Lambda<Unit>(1), (PiracyCheckerError) -> Unit {
    // Default callback: does nothing
    override fun invoke(p1: PiracyCheckerError) {
    }

    companion object {
        init {
            `ExtensionsKt$onError$1`()
        }
    }
}
