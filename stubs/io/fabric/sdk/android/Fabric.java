/*
 * The context and kits are ignored, and every call returns the one shared instance.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stands in for Fabric's {@code Fabric}: takes the kits it is given and does nothing with them.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    /** Sets Fabric up for the app; the first call does it, later ones find Fabric set up. */
    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
