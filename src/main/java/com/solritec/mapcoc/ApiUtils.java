package com.solritec.mapcoc;

public class ApiUtils {

    private ApiUtils() {}

    public static final String BASE_URL = "http://layouts.example";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
