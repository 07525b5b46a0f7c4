// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): static entry points that find a scope through a Context's system services.
package mortar;

import android.content.Context;

import dagger.ObjectGraph;

public final class Mortar {
    private static final String SCOPE_SERVICE = "mortar_scope";

    private Mortar() {
    }

    public static MortarScope createRootScope(boolean validate, ObjectGraph objectGraph) {
        if (validate) {
            objectGraph.validate();
        }
        return new MortarScope("Root", null, objectGraph);
    }

    /** Contexts that own a scope return it from getSystemService under this name. */
    public static boolean isScopeSystemService(String name) {
        return SCOPE_SERVICE.equals(name);
    }

    public static MortarScope getScope(Context context) {
        return (MortarScope) context.getSystemService(SCOPE_SERVICE);
    }

    public static void inject(Context context, Object object) {
        getScope(context).getObjectGraph().inject(object);
    }

    /** The activity's scope is a child of the root named by the blueprint, created if missing. */
    public static MortarActivityScope requireActivityScope(MortarScope parentScope, Blueprint blueprint) {
        return (MortarActivityScope) parentScope.requireChild(blueprint, true);
    }
}
