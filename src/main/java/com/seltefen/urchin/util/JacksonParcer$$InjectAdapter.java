/*
 * Dagger binding that builds a JacksonParcer from the graph's ObjectMapper. attach must run before
 * get, because get reads the binding that attach stores. The false flag means each get() builds a
 * new instance.
 */
package com.seltefen.urchin.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class JacksonParcer$$InjectAdapter extends Binding<JacksonParcer> implements Provider<JacksonParcer> {
  private Binding<ObjectMapper> objectMapper;

  public JacksonParcer$$InjectAdapter() {
    super("com.seltefen.urchin.util.JacksonParcer<T>", "members/com.seltefen.urchin.util.JacksonParcer", false, JacksonParcer.class);
  }

  @Override
  public void attach(Linker linker) {
    objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", JacksonParcer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // ObjectMapper is the only constructor dependency, so it is the only entry in getBindings.
    getBindings.add(objectMapper);
  }

  @Override
  public JacksonParcer get() {
    JacksonParcer result = new JacksonParcer(objectMapper.get());
    return result;
  }

}
