package com.solritec.mapcoc;

/**
 * One guide, read by Gson from a "Guide" record; content is HTML. The type is not in the JSON:
 * the list sets it after parsing.
 */
public class Guide {
    private String title;
    private String content;
    private String image;
    /**
     * Stays 0 until the list calls setType, since the JSON has no "type" key for Gson to fill.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
