// Stand-in for Fabric's Kit (the SDK is not on Maven Central; its services are not rebuilt).
package io.fabric.sdk.android;

/**
 * A service handed to Fabric.with; each stand-in kit does its set-up in its constructor.
 */
public abstract class Kit {
}
