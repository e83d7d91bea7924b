package com.vs.ludogame;

import java.util.ArrayList;

/**
 * One cell of the board: where it is drawn on the grid, the number printed on it, and the snake
 * (from its head) or ladder (from its foot) that starts on it.
 */
public class Piece {

    float x;
    float y;
    Integer number;
    /**
     * Both flags default to false, so a plain cell needs no setter call.
     */
    boolean snakeHead;
    boolean ladderFoot;
    /**
     * This stays null until setPosition runs, and both paths stay null until their setters run, so
     * their getters return null before then.
     */
    Integer position;
    ArrayList<Integer> snakePath;
    ArrayList<Integer> ladderPath;

    /**
     * Snake and ladder data are set afterwards through the setters, not here.
     */
    public Piece(float x, float y, Integer number) {
        this.x = x;
        this.y = y;
        this.number = number;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Integer getNumber() {
        return number;
    }

    public boolean isSnakeHead() {
        return snakeHead;
    }

    public void setSnakeHead(boolean snakeHead) {
        this.snakeHead = snakeHead;
    }

    public boolean isLadderFoot() {
        return ladderFoot;
    }

    public void setLadderFoot(boolean ladderFoot) {
        this.ladderFoot = ladderFoot;
    }

    /**
     * The list index where the snake or ladder that starts here leads.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public ArrayList<Integer> getSnakePath() {
        return snakePath;
    }

    public void setSnakePath(ArrayList<Integer> snakePath) {
        this.snakePath = snakePath;
    }

    public ArrayList<Integer> getLadderPath() {
        return ladderPath;
    }

    public void setLadderPath(ArrayList<Integer> ladderPath) {
        this.ladderPath = ladderPath;
    }
}
