/*
 * Holds one lazily built Retrofit instance that the web services use to create their API
 * interfaces. The first getClient call configures OkHttp timeouts, a profiling interceptor, a
 * request limit and Gson conversion. Later calls return the same object.
 */
package com.ralvinor.selftapingapp.webservice;

import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFitClient {

    /**
     * Stays null until the first getClient call builds it; after that it is reused.
     */
    private static Retrofit retrofit = null;
    // The "selftape.base_url" setting points the app at another server; the default is the live one.
    public static final String BASE_URL = System.getProperty("selftape.base_url", "https://api.tapeapp.example/");

    public static Retrofit getClient() {

        if (retrofit == null) {

            // Reads and connects each give up after 30 seconds. The profiler interceptor sees
            // every request made through this client.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new OkHttpProfilerInterceptor())
                    .build();

            // At most three requests run at once through this client, and further enqueued calls
            // wait in the dispatcher's queue.
            httpClient.dispatcher().setMaxRequests(3);

            // GsonConverterFactory turns JSON replies into the model classes, and relative paths
            // are resolved against BASE_URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();


        }
        return retrofit;
    }


}
