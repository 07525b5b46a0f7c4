/*
 * Gives every blueprint screen a default scope name, its simple class name, and bases equality and
 * hashing on that name. Two screens are equal only when they have the same runtime class and the
 * same scope name.
 */
package co.renmenex.mortar;

import mortar.Blueprint;

/** provides a better default scope name as well as equals with mortars */
public abstract class DefaultScopeNameBlueprintScreen implements Blueprint {

  @Override public String getMortarScopeName() {
    return getClass().getSimpleName();
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DefaultScopeNameBlueprintScreen that = (DefaultScopeNameBlueprintScreen) o;

    return that.getMortarScopeName().equals(getMortarScopeName());
  }

  @Override public int hashCode() {
    return getMortarScopeName().hashCode();
  }
}
