package com.solritec.mapcoc;

/**
 * A hall level in a menu or drawer: its label, its icon's drawable name (such as "h12" or
 * "bh7") and the level as text.
 */
public class TownHall {
    private String name;
    private String icon;
    /**
     * The level is kept as text, the form hall levels take in extras and request URLs.
     */
    private String hall;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }
}
