/* Stand-in for Fresco's AnimatedFactoryV2Impl (its served build is native code and lacks the called members): plain, called members only. */
package com.facebook.fresco.animation.factory;

import animutil.AnimationHelper;

public class AnimatedFactoryV2Impl {
    /** Helper shared by the backends made through this factory; made on first use. */
    public AnimationHelper g;
    /** Whether frames are scaled down to fit the render bounds. */
    public final boolean d;

    public AnimatedFactoryV2Impl(boolean d) {
        this.d = d;
    }
}
