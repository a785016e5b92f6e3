/*
 * Callback that takes a nullable PiracyCheckerError and a nullable PirateApp, ignores both and
 * returns Unit.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * The arity of 2 passed to Lambda matches invoke's two parameters.
 */
class `ExtensionsKt$doNotAllow$1` : Lambda<Unit>(2), (PiracyCheckerError?, PirateApp?) -> Unit {
    // Default callback: does nothing
    override fun invoke(p1: PiracyCheckerError?, p2: PirateApp?) {
    }

    companion object {
        init {
            `ExtensionsKt$doNotAllow$1`()
        }
    }
}
