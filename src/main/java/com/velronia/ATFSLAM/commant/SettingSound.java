/*
 * Retrofit sends getListTrack(name) as GET tracks?q=name and reads the JSON array reply into
 * UrlSet objects.
 */
package com.velronia.ATFSLAM.commant;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The track service: the tracks found for a name.
 */
public interface SettingSound {
    @GET("tracks")
    Call<List<UrlSet>> getListTrack(@Query("q") String name);
}
