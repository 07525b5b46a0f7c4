package com.seltefen.urchin.data;

import android.content.res.Resources;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import retrofit.client.OkClient;

/**
 * Builds the OkHttp client behind a RestAdapter: timeouts and, optionally, certificate pinning.
 */
public class RetrofitClientBuilder {
  private final OkHttpClient okHttpClient = new OkHttpClient();

  public RetrofitClientBuilder setConnectionTimeoutSec(int seconds) {
    okHttpClient.setConnectTimeout(seconds, TimeUnit.SECONDS);
    return this;
  }

  public RetrofitClientBuilder setReadTimeoutSec(int seconds) {
    okHttpClient.setReadTimeout(seconds, TimeUnit.SECONDS);
    return this;
  }

  /**
   * HTTPS connections trust only the certificates in the PKCS12 keystore held in the given raw
   * resource; any other server certificate fails the handshake. Plain http is not affected.
   */
  public RetrofitClientBuilder pinCertificates(Resources resources, int rawKeystoreId, char[] password)
      throws GeneralSecurityException, IOException {
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    InputStream in = resources.openRawResource(rawKeystoreId);
    try {
      keyStore.load(in, password);
    } finally {
      in.close();
    }
    TrustManagerFactory trustManagerFactory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    SSLContext sslContext = SSLContext.getInstance("TLS");
    sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
    return this;
  }

  public OkClient build() {
    return new OkClient(okHttpClient);
  }
}
