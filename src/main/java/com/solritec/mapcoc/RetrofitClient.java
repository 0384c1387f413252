package com.solritec.mapcoc;

import retrofit2.Retrofit;

/**
 * Keeps one Retrofit per base URL; asking for another base URL builds a new one. No converter is
 * added, since APIService returns raw ResponseBody.
 */
public class RetrofitClient {

    private static Retrofit sRetrofit = null;
    private static String sBaseUrl = null;

    /**
     * synchronized so two threads cannot both build a client and overwrite each other's base URL.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        // Alternating between base URLs rebuilds the client every time; callers holding the old
        // instance keep using it.
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }
}
