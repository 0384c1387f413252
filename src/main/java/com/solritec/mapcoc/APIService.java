/*
 * Declares the Retrofit endpoints the app calls; each method returns an unexecuted Call for the
 * raw response body, with {hall} or {cat} filled from the string argument. The leading slash
 * resolves each path against the host root.
 */
package com.solritec.mapcoc;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface APIService {

    @GET("/builder_bases/get_data/{hall}")
    Call<ResponseBody> getBuilderBase(@Path("hall") String hall);

    @GET("/builder_videos/get_data")
    Call<ResponseBody> getBuilderVideo();

    @GET("/contents/get_data/{hall}")
    Call<ResponseBody> getContents(@Path("hall") String hall);

    @GET("/contents/get_guides/{cat}")
    Call<ResponseBody> getGuide(@Path("cat") String cat);

    @GET("/funny_layouts/get_funny_layouts")
    Call<ResponseBody> getFunnyLayouts();

    @GET("/videos/get_data/{hall}")
    Call<ResponseBody> getVideo(@Path("hall") String hall);


}
