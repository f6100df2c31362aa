/*
 * Delegates socket creation to the socket factory of a TLS context. Every socket it returns has
 * its enabled protocols rewritten so that TLSv1.1 and TLSv1.2 are on and any protocol without TLS
 * in its name is off. Each createSocket overload passes the delegate's socket through
 * enableTLSOnSocket(). Cipher suite queries go straight to the delegate unchanged.
 */
package com.ralsalor.http.core.basic.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsSocketFactoryCompat extends SSLSocketFactory {

    private static final String TLSV1 = "TLSv1.1";

    private static final String TLSV2 = "TLSv1.2";

    private SSLSocketFactory mInternalSSLSocketFactory;

    /**
     * Null key managers, trust managers and random source make the context fall back to the
     * platform defaults.
     */
    public TlsSocketFactoryCompat() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        mInternalSSLSocketFactory = sslContext.getSocketFactory();
    }

    /**
     * Like the default constructor, but trusts only the given managers and seeds the context with
     * a new SecureRandom.
     */
    public TlsSocketFactoryCompat(TrustManager[] trustManagers)
            throws KeyManagementException,
            NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, new SecureRandom());
        mInternalSSLSocketFactory = sslContext.getSocketFactory();
    }

    /**
     * Cipher suites are left as the delegate reports them; only protocols are changed.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return mInternalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mInternalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket(s, host,
                port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket(host,
                port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket(host,
                port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket(host,
                port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(mInternalSSLSocketFactory.createSocket(
                address, port, localAddress, localPort));
    }

    /**
     * Keeps the enabled protocols whose upper-cased name contains TLS, then appends TLSv1.1 and
     * TLSv1.2 when they are absent. For example, enabled {SSLv3, TLSv1} becomes {TLSv1, TLSv1.1,
     * TLSv1.2}. A null socket or one that is not an SSLSocket comes back untouched.
     */
    private Socket enableTLSOnSocket(Socket socket) {
        if(socket != null && (socket instanceof SSLSocket)) {
            List<String> SupportedTlsList = new ArrayList<>();
            for(String protocol : ((SSLSocket) socket).getEnabledProtocols()){
                if(protocol.toUpperCase().contains("TLS")){
                    SupportedTlsList.add(protocol);
                }
            }
            // The names added here go to setEnabledProtocols, which rejects any protocol the
            // socket does not support.
            if(!SupportedTlsList.contains(TLSV1)){
                SupportedTlsList.add(TLSV1);
            }
            if(!SupportedTlsList.contains(TLSV2)){
                SupportedTlsList.add(TLSV2);
            }
            ((SSLSocket) socket).setEnabledProtocols(SupportedTlsList
                    .toArray(new String[SupportedTlsList.size()]));
        }
        return socket;
    }
}
