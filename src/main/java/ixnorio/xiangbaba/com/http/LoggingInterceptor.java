/*
 * An OkHttp application interceptor that writes the request method, URL and body, then the
 * response body, to the Android log. It logs only when the okHttp tag is loggable at DEBUG.
 */
package ixnorio.xiangbaba.com.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 打印okhttp访问信息
 */

public class LoggingInterceptor implements Interceptor {
    private final Charset charset = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // When the tag is not loggable, the request goes straight through and nothing is buffered.
        if (!Log.isLoggable("okHttp", Log.DEBUG)) {
            return chain.proceed(request);
        }
        Buffer requestBuffer = new Buffer();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            requestBody.writeTo(requestBuffer);
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                contentType.charset(charset);
            }
        }
        Log.e("okHttp", request.method() + ":" + request.url().toString() + "\n Request Body:" + requestBuffer.readString(charset));

        Response response = chain.proceed(request);

        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE buffers the whole response body, and reading a clone of that
        // buffer leaves the original unread for the code that receives the response.
        source.request(Long.MAX_VALUE);
        Log.e("okHttp", "Response Body:" + source.buffer().clone().readString(charset));
        return response;
    }
}
