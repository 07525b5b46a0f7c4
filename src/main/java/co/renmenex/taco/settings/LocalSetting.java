/*
 * Contract for a typed setting: write, read, read with a fallback, and delete.
 */
package co.renmenex.taco.settings;

public interface LocalSetting<T> {
    public void set(T value);
    public T get();
    public T get(T defaultValue);
    public void remove();
}
