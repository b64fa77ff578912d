// Stand-in for com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor (okhttp-profiler, not served): an
// okhttp3 Interceptor that passes each request on unchanged; no profiling data is recorded.
package com.itkacher.okhttpprofiler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
