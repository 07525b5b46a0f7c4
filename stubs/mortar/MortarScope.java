// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): a named node in the scope tree with its own Dagger graph and presenters.
package mortar;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MortarScope {
    private final String name;
    private final MortarScope parent;
    private final ObjectGraph objectGraph;
    private final Map<String, MortarScope> children = new LinkedHashMap<>();
    private final List<Presenter<?>> presenters = new ArrayList<>();

    MortarScope(String name, MortarScope parent, ObjectGraph objectGraph) {
        this.name = name;
        this.parent = parent;
        this.objectGraph = objectGraph;
    }

    public String getName() {
        return name;
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /** Returns the child named by the blueprint, creating it (and its graph) if there is none. */
    public MortarScope requireChild(Blueprint blueprint) {
        return requireChild(blueprint, false);
    }

    MortarScope requireChild(Blueprint blueprint, boolean activity) {
        String childName = blueprint.getMortarScopeName();
        MortarScope child = children.get(childName);
        if (child == null) {
            Object module = blueprint.getDaggerModule();
            ObjectGraph childGraph = module == null ? objectGraph : objectGraph.plus(module);
            child = activity ? new MortarActivityScope(childName, this, childGraph)
                    : new MortarScope(childName, this, childGraph);
            children.put(childName, child);
        }
        return child;
    }

    /** Destroys the child and everything under it; its presenters get onExitScope. */
    public void destroyChild(MortarScope child) {
        if (children.get(child.name) == child) {
            children.remove(child.name);
            child.onDestroy();
        }
    }

    /** A context whose getSystemService returns this scope, and whose inflater builds views in it. */
    public Context createContext(Context parentContext) {
        return new ScopedContext(parentContext, this);
    }

    private void onDestroy() {
        for (MortarScope child : new ArrayList<>(children.values())) {
            destroyChild(child);
        }
        MortarActivityScope activityScope = getActivityScope();
        if (activityScope != null && activityScope != this) {
            activityScope.forget(getPath());
        }
        for (Presenter<?> presenter : new ArrayList<>(presenters)) {
            presenter.exitScope();
        }
        presenters.clear();
    }

    /** Registers the presenter once and returns its saved state, if the activity has any. */
    Bundle register(Presenter<?> presenter) {
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
        MortarActivityScope activityScope = getActivityScope();
        return activityScope == null ? null : activityScope.getState(getKey(presenter));
    }

    /** Children first, so a flow's backstack is written after its screens have updated it. */
    void save(MortarActivityScope activityScope) {
        for (MortarScope child : children.values()) {
            child.save(activityScope);
        }
        for (Presenter<?> presenter : presenters) {
            Bundle bundle = new Bundle();
            presenter.onSave(bundle);
            activityScope.putState(getKey(presenter), bundle);
        }
    }

    String getPath() {
        return parent == null ? name : parent.getPath() + "/" + name;
    }

    private String getKey(Presenter<?> presenter) {
        return getPath() + ":" + presenter.getClass().getName();
    }

    private MortarActivityScope getActivityScope() {
        for (MortarScope scope = this; scope != null; scope = scope.parent) {
            if (scope instanceof MortarActivityScope) {
                return (MortarActivityScope) scope;
            }
        }
        return null;
    }

    private static class ScopedContext extends ContextWrapper {
        private final MortarScope scope;
        private LayoutInflater inflater;

        ScopedContext(Context base, MortarScope scope) {
            super(base);
            this.scope = scope;
        }

        @Override public Object getSystemService(String name) {
            if (Mortar.isScopeSystemService(name)) {
                return scope;
            }
            if (LAYOUT_INFLATER_SERVICE.equals(name)) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                }
                return inflater;
            }
            return super.getSystemService(name);
        }
    }
}
