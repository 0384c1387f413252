package com.solritec.mapcoc;

/**
 * An entry of the main menu grid: its key, its label and its drawable resource id.
 */
public class MainMenu {
    private String id;
    private String title;
    /**
     * A drawable resource id, unlike TownHall's icon, which is a drawable name looked up at bind
     * time.
     */
    private int image;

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

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
