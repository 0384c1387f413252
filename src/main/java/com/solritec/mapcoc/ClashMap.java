package com.solritec.mapcoc;

import java.util.ArrayList;

/**
 * Holds the layouts of one map grouped by category; each list may be null until its setter is
 * called.
 */
public class ClashMap {
    private ArrayList<Layout> war;
    private ArrayList<Layout> farming;
    private ArrayList<Layout> hybrid;
    private ArrayList<Layout> trophy;

    public ArrayList<Layout> getWar() {
        return war;
    }

    public void setWar(ArrayList<Layout> war) {
        this.war = war;
    }

    public ArrayList<Layout> getFarming() {
        return farming;
    }

    public void setFarming(ArrayList<Layout> farming) {
        this.farming = farming;
    }

    public ArrayList<Layout> getHybrid() {
        return hybrid;
    }

    public void setHybrid(ArrayList<Layout> hybrid) {
        this.hybrid = hybrid;
    }

    public ArrayList<Layout> getTrophy() {
        return trophy;
    }

    public void setTrophy(ArrayList<Layout> trophy) {
        this.trophy = trophy;
    }
}
