/*
 * Keeps one shared Retrofit client and hands its Api proxy to callers. getInstance creates it on
 * first use, and again whenever the root address differs from the one the current instance was
 * built with. The constructor sets the OkHttp timeouts and adds the token interceptor; Retrofit
 * then parses bodies with Gson and returns RxJava2 types.
 */
package com.dorlarix.wowsay.data;

import android.text.TextUtils;

import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.utils.SPAccess;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求单例：Retrofit 以 Constant.DOMAIN 为根地址，RxJava2 适配器 + Gson 解析，底层 OkHttp。
 * 每个请求都带上登录 token，放在 Authorization 请求头里，原样不加前缀（与 WebSocket 的做法相同）；
 * 未登录时 token 为空，不带这个头。
 */
public class RetrofitHelper {
    /**
     * Replaced with a new object when the address changes, so an Api reference a caller kept from
     * before still targets the old address.
     */
    private static RetrofitHelper instance;

    private final String domain;
    private final Api mApi;

    private RetrofitHelper() {
        domain = Constant.DOMAIN;
        // Connecting may take up to 15 seconds, and each read or write up to 30, before OkHttp
        // fails the call with a timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApi = retrofit.create(Api.class);
    }

    /**
     * 根地址在创建时读取；Constant.DOMAIN 换了（测试指向本机）就按新地址重建。
     */
    public static synchronized RetrofitHelper getInstance() {
        // The method is synchronized on the class, so concurrent first calls cannot build two
        // instances; TextUtils.equals treats two nulls as equal.
        if (instance == null || !TextUtils.equals(instance.domain, Constant.DOMAIN)) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public Api getApi() {
        return mApi;
    }

    /**
     * 每次请求时读取当前保存的 token，登录、退出后立即生效。
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = SPAccess.getSPString(Constant.user_token);
            if (!TextUtils.isEmpty(token)) {
                // header replaces any Authorization value the request already has instead of
                // adding a second one.
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }
    }
}
