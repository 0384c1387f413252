package com.solritec.mapcoc;

import com.google.gson.annotations.SerializedName;

/**
 * One town hall layout, read by Gson from a "Layout" record of /contents/get_data/{hall}. Every
 * field is text; numbers in the JSON arrive as their decimal strings.
 */
public class BaseMap {
    /**
     * The counts (download, view, like) stay strings and are shown as given; nothing here parses
     * them.
     */
    private String id;
    private String hall;
    private String type;
    private String image;
    private String download;
    private String view;
    private String like;
    /**
     * Gson maps the two snake_case JSON keys onto these fields; all other fields match their JSON
     * keys exactly.
     */
    @SerializedName("layout_link")
    private String layoutLink;
    @SerializedName("cc_troops")
    private String ccTroops;

    public String getId() {
        return id;
    }

    public String getHall() {
        return hall;
    }

    public String getType() {
        return type;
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

    public String getCcTroops() {
        return ccTroops;
    }
}
