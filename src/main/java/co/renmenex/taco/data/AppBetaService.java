package co.renmenex.taco.data;

import co.renmenex.taco.model.AppBetaInfo;

import java.util.List;

import retrofit.http.GET;

/** fetches info about the latest beta versions of the taco app */
public interface AppBetaService {

  /**
   * Declared with a plain return type, so the call blocks until the response arrives.
   */
  @GET("/latest")
  List<AppBetaInfo> fetchLatestBetaInfo();
}
