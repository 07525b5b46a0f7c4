/*
 * Copies a Place's name and address into the first and second rows of a TwoRowTextItemView.
 */
package me.talroria.app.composeflow.view.helpers;

import co.renmenex.taco.model.Place;

import javax.inject.Inject;

public class LocationResultViewBinder {

  @Inject public LocationResultViewBinder() {

  }

  public void bindView(Place place, TwoRowTextItemView twoRowTextItemView) {
    twoRowTextItemView.setFirstRowText(place.name);
    twoRowTextItemView.setSecondRowText(place.address);
  }
}
