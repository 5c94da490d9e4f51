/*
 * Static factory for a Retrofit client that decodes JSON with Gson. Its OkHttp client uses the
 * socket factory from SSLUtil.getPinnedCertSslSocketFactory and adds a logging interceptor.
 * createRetrofit builds a new OkHttpClient through createOkHttp on every call, so the Retrofit
 * instances it returns share no connection pool.
 */
package kong.ting.kongting.talk.server;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    final static int CONNECT_TIMEOUT = 30;


    public static OkHttpClient createOkHttp(Context context) {

        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLUtil.getPinnedCertSslSocketFactory(context))
                .addInterceptor(httpLogging)
                .build();

        return okHttpClient;
    }

    public static Retrofit createRetrofit(Context context) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.talkapp.example/")
                .client(createOkHttp(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }
}
