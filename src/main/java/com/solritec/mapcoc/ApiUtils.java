/*
 * Builds an APIService implementation against the fixed base URL through RetrofitClient.getClient.
 */
package com.solritec.mapcoc;

public class ApiUtils {

    private ApiUtils() {}

    public static final String BASE_URL = "https://layouts.example";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
