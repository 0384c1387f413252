package com.solritec.mapcoc;

import com.google.gson.annotations.SerializedName;

/**
 * One builder base layout, read by Gson from a "BuilderBase" record of
 * /builder_bases/get_data/{hall}. Every field is text.
 */
public class BuilderBase {
    private String id;
    private String hall;
    /**
     * Builder base records carry a title where town hall layouts carry a type, and they have no CC
     * troops.
     */
    private String title;
    private String image;
    private String download;
    private String view;
    private String like;
    /**
     * Without the annotation Gson would look for a "layoutLink" key and leave this null.
     */
    @SerializedName("layout_link")
    private String layoutLink;

    public String getId() {
        return id;
    }

    public String getHall() {
        return hall;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDownload() {
        return download;
    }

    public String getView() {
        return view;
    }

    public String getLike() {
        return like;
    }

    public String getLayoutLink() {
        return layoutLink;
    }
}
