package com.seltefen.urchin.util;

import rx.functions.Action1;

/**
 * Empty action that does nothing in response to an event.
 */
public class EmptyAction<T> implements Action1<T> {

  private static final EmptyAction<?> empty = new EmptyAction<Object>();
  private static final EmptyAction<Throwable> emptyThrowable = new EmptyAction<Throwable>();

  /** Returns a generic empty action. */
  public static <T> EmptyAction<T> empty() {
    // One stateless instance serves every T. The unchecked cast cannot fail at runtime because
    // call ignores its argument.
    return (EmptyAction<T>) empty;
  }

  /** Returns an action that does nothing in response to a throwable. */
  public static EmptyAction<Throwable> emptyThrowable() {
    return emptyThrowable;
  }

  /** Returns an action that does nothing in response to a boolean. */
  public static EmptyAction<Boolean> emptyBoolean() {
    return (EmptyAction<Boolean>) empty;
  }

  /**
   * Private, so only the shared instances above exist.
   */
  private EmptyAction() {
  }

  @Override
  public void call(T t) {
  }
}
