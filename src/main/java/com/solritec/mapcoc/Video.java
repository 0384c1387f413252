package com.solritec.mapcoc;

import com.google.gson.annotations.SerializedName;

/**
 * One YouTube video, read by Gson from a "Video" or "BuilderVideo" record.
 */
public class Video {
    private String title;
    /**
     * The JSON key is video_id, so renaming the field keeps that mapping.
     */
    @SerializedName("video_id")
    private String videoId;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
