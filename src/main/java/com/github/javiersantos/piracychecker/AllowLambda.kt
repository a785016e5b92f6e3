/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * The arity of 0 passed to Lambda matches invoke's empty parameter list.
 */
class `ExtensionsKt$allow$1` : Lambda<Unit>(0), () -> Unit {
    // Default callback: does nothing
    override fun invoke() {
    }

    companion object {
        init {
            `ExtensionsKt$allow$1`()
        }
    }
}
