package com.solritec.mapcoc;

import com.google.gson.annotations.SerializedName;

/**
 * One funny layout, read by Gson from a "FunnyLayout" record of
 * /funny_layouts/get_funny_layouts. Every field is text.
 */
public class FunnyLayout {
    /**
     * No hall field: funny layouts come from one list that is not split by level.
     */
    private String id;
    private String title;
    private String image;
    private String download;
    private String view;
    private String like;
    /**
     * Without the annotation Gson would look for "layoutLink" and leave this null.
     */
    @SerializedName("layout_link")
    private String layoutLink;

    public String getId() {
        return id;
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
