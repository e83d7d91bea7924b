package com.vs.ludogame;

import java.util.ArrayList;

/**
 * One cell of the board: where it is drawn on the grid, the number printed on it, and the snake
 * (from its head) or ladder (from its foot) that starts on it.
 */
public class Piece {

    float x;
    float y;
    Integer playerIndex;
    boolean inHome;
    boolean finished;
    Integer position;
    ArrayList<Integer> safePath;
    ArrayList<Integer> path;

    public Piece(float x, float y, Integer playerIndex) {
        this.x = x;
        this.y = y;
        this.playerIndex = playerIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Integer getPlayerIndex() {
        return playerIndex;
    }

    public boolean getInHome() {
        return inHome;
    }

    public void setInHome(boolean inHome) {
        this.inHome = inHome;
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * The list index where the snake or ladder that starts here leads.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public ArrayList<Integer> getSafePath() {
        return safePath;
    }

    public void setSafePath(ArrayList<Integer> safePath) {
        this.safePath = safePath;
    }

    public ArrayList<Integer> getPath() {
        return path;
    }

    public void setPath(ArrayList<Integer> path) {
        this.path = path;
    }
}
