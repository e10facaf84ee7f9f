/*
 * getSettingSound builds a new Retrofit client on every call, rooted at BASE_URL with Gson parsing
 * replies, and returns the SettingSound implementation Retrofit generates; Retrofit rejects a base
 * URL without its trailing slash.
 */
package com.velronia.ATFSLAM.commant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SouncloudUrl {
    /* Base URL of the track service: the stand-in server (stubs/server) on this machine */
    private static final String BASE_URL = "http://127.0.0.1:47813/";

    public static SettingSound getSettingSound() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(SettingSound.class);
    }
}
