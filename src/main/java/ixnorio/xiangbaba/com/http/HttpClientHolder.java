/*
 * Builds one shared OkHttpClient lazily and hands it out through a double-checked singleton. The
 * client has fixed timeouts, a Stetho network interceptor, the logging interceptor, and a hostname
 * verifier that defers to the platform default.
 */
package ixnorio.xiangbaba.com.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private OkHttpClient client;

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static HttpClientHolder instance;

    private HttpClientHolder() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();

        // The timeouts are 15 s to connect and 20 s each for reads and writes.
        client = new OkHttpClient.Builder()
                //超时时间
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(loggingInterceptor)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }).build();
    }

    public static HttpClientHolder getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops a
        // second construction when two threads pass the first check together.
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
