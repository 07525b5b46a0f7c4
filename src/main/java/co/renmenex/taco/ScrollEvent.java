/*
 * Empty event type with no fields or methods, so instances carry no data.
 */
package co.renmenex.taco;

public class ScrollEvent {
}
