/*
 * Replaces each response body with its DesCipher.DesDecrypt plain text, logged as JSON, keeping
 * the original content type so later readers such as Retrofit callbacks get readable JSON.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

final class DecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        MediaType contentType = originalResponse.body().contentType();

        // string() consumes the body, so a new one has to be built from the result.
        String source = originalResponse.body().string();
        String result = DesCipher.DesDecrypt(source);
        LogUtil.json(result);

        ResponseBody responseBody = ResponseBody.create(contentType, result);
        return originalResponse.newBuilder()
                .body(responseBody)
                .build();
    }

}
