// Working replacement for the Sprinkles ORM's SqlType (the library is not on Maven Central).
package se.emilsjolander.sprinkles.typeserializers;

/**
 * Storage class of a column written by a TypeSerializer.
 */
public enum SqlType {
    TEXT, INTEGER, REAL, BLOB
}
