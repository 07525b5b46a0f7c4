// Stand-in for Fabric (the SDK is not on Maven Central; its services are not rebuilt): there is
// nothing to start, the kits work as soon as they are built.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
