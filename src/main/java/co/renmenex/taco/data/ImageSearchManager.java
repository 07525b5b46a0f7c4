/*
 * Passes image search requests straight to TacoService, reordering the arguments so the token
 * comes first. It keeps no state beyond the shared service reference.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.ImageMagicReply;
import co.renmenex.taco.model.ImageNoMagicReply;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageSearchManager {

  private final TacoService tacoService;

  @Inject public ImageSearchManager(TacoService tacoService) {
    this.tacoService = tacoService;
  }

  public ImageMagicReply fetchMagicAndArtImages(String searchTerm, AuthToken userToken) {
    return tacoService.fetchMagicAndArtImages(userToken, searchTerm);
  }

  /**
   * Unlike the other two methods, this one takes no search term.
   */
  public ImageNoMagicReply fetcArtImages(AuthToken userToken) {
    return tacoService.fetchArtImages(userToken);
  }

  public ImageNoMagicReply fetchNoMagicImages(String searchTerm, AuthToken userToken) {
    return tacoService.fetchNoMagicImages(userToken, searchTerm);
  }

}
