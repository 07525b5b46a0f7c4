// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): the activity's scope, which keeps the saved state of the presenters under it.
package mortar;

import android.os.Bundle;

import dagger.ObjectGraph;

import java.util.ArrayList;

public class MortarActivityScope extends MortarScope {
    private static final String STATE_KEY = MortarActivityScope.class.getName();

    /** One bundle per presenter, keyed by scope path and presenter class. */
    private Bundle state = new Bundle();

    MortarActivityScope(String name, MortarScope parent, ObjectGraph objectGraph) {
        super(name, parent, objectGraph);
    }

    public void onCreate(Bundle savedInstanceState) {
        Bundle saved = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        state = saved == null ? new Bundle() : new Bundle(saved);
    }

    /** Keeps the state of scopes not yet rebuilt and replaces that of every live presenter. */
    public void onSaveInstanceState(Bundle outState) {
        save(this);
        outState.putBundle(STATE_KEY, new Bundle(state));
    }

    Bundle getState(String key) {
        return state.getBundle(key);
    }

    void putState(String key, Bundle bundle) {
        state.putBundle(key, bundle);
    }

    /** A destroyed scope's state must not reach a later scope of the same name. */
    void forget(String scopePath) {
        for (String key : new ArrayList<>(state.keySet())) {
            if (key.startsWith(scopePath + ":") || key.startsWith(scopePath + "/")) {
                state.remove(key);
            }
        }
    }
}
