// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): a screen that names its scope and supplies the module of the scope's graph.
package mortar;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Blueprints are also saved in Flow backstacks as JSON: the module is left out, and the scope
 * name that is written out is skipped again when the screen is read back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public interface Blueprint {

    /** Blueprints with equal names share one child scope. */
    String getMortarScopeName();

    /** Added to the parent's graph for the child scope; null reuses the parent's graph. */
    @JsonIgnore
    Object getDaggerModule();
}
