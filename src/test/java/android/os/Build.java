package android.os;

/**
 * Test class path only. RxJava 1 reads android.os.Build$VERSION.SDK_INT through the system class
 * loader, where android-all's own Build would call native code that only Robolectric's sandbox
 * has. The sandbox loads the real Build from android-all.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
