package com.solritec.mapcoc;

/**
 * An achievement of the gems tips list: its key (derived from the title) and its title.
 */
public class GemsGuide {
    /**
     * Names the string resource that GemsGuideDetailActivity shows, so it must match an existing
     * string name.
     */
    private String id;
    private String title;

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
}
