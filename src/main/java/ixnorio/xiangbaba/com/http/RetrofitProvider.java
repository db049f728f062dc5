/*
 * Lazily builds one Retrofit instance on the shared OkHttpClient, using the app base URL, a Gson
 * converter and an RxJava 2 call adapter. It then returns that same instance on every later call.
 */
package ixnorio.xiangbaba.com.http;

import ixnorio.xiangbaba.com.base.AppConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(HttpClientHolder.getInstance().getClient())
                    .baseUrl(AppConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
