/*
 * Holds four categories of BaseMap lists: war, farming, hybrid and trophy. Each is reached through
 * a plain getter and setter pair. Every list stays null until it is set, and the getters return
 * the stored list itself.
 */
package com.solritec.mapcoc;

import java.util.ArrayList;

public class ClashMap {
    private ArrayList<BaseMap> war;
    private ArrayList<BaseMap> farming;
    private ArrayList<BaseMap> hybrid;
    private ArrayList<BaseMap> trophy;

    public ArrayList<BaseMap> getWar() {
        return war;
    }

    public void setWar(ArrayList<BaseMap> war) {
        this.war = war;
    }

    public ArrayList<BaseMap> getFarming() {
        return farming;
    }

    public void setFarming(ArrayList<BaseMap> farming) {
        this.farming = farming;
    }

    public ArrayList<BaseMap> getHybrid() {
        return hybrid;
    }

    public void setHybrid(ArrayList<BaseMap> hybrid) {
        this.hybrid = hybrid;
    }

    public ArrayList<BaseMap> getTrophy() {
        return trophy;
    }

    public void setTrophy(ArrayList<BaseMap> trophy) {
        this.trophy = trophy;
    }
}
