/*
 * X509 trust manager that hands every client check, server check and accepted-issuer query to the
 * platform's default X509 trust manager, so a chain passes only if the system trust store accepts
 * it. TrustAllSocketFactory builds one in its constructor and makes it the sole trust manager of
 * its TLS context.
 */
package com.a.a.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 将证书校验交给系统默认的TrustManager
 */
final class TrustAllManager implements X509TrustManager
{
	TrustAllSocketFactory factory;
	private final X509TrustManager defaultManager;

	TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		// Initialising with a null KeyStore makes the factory load the platform's default trust
		// store.
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		// Only the first X509TrustManager is kept; if there is none the constructor throws, and
		// createClient catches that by falling back to a plain client.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.defaultManager = found;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		defaultManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		defaultManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		return defaultManager.getAcceptedIssuers();
	}
}
