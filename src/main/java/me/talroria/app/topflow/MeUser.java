/*
 * Declares an empty annotation; with no @Retention, class-file retention applies.
 */
package me.talroria.app.topflow;

public @interface MeUser {
}
