/*
 * Gson sets these fields from JSON keys with exactly their names, so a key missing from a reply
 * leaves its getter returning null.
 */
package com.velronia.ATFSLAM.commant;

/**
 * One track as the track service gives it, read by Gson.
 */
public class UrlSet {
    private String title;
    private String stream_url;
    private String artwork_url;

    public String getTitle() {
        return title;
    }

    public String getStreamURL() {
        return stream_url;
    }

    public String getAvatarURL() {
        return artwork_url;
    }
}
