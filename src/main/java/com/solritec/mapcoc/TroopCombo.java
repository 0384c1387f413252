package com.solritec.mapcoc;

/**
 * A town hall entry of the defending troops list; the id is the hall level. Nothing sets the
 * video id, so it stays null.
 */
public class TroopCombo {
    private String id;
    private String title;
    private String videoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nothing sets the video id, so callers building a watch link from this must handle null.
     */
    public String getVideoId() {
        return videoId;
    }
}
