/*
 * The fields are set only by the constructor, as none has a setter, so a video keeps whatever
 * values it was built with, null included.
 */
package com.velronia.ATFSLAM.commant;

/**
 * One video of the playlist: its thumbnail URL, title and YouTube video ID.
 */
public class SetMovie {
    private String thumbnailUrl, title, videoId;

    public SetMovie(String thumbnailUrl, String title, String videoId) {
        this.thumbnailUrl = thumbnailUrl;
        this.title = title;
        this.videoId = videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
