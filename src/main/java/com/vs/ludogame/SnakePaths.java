package com.vs.ludogame;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The snakes of the board, as list indices: the first entry is the snake's head, the last its tail,
 * and the entries between shape the body, which the views draw three entries to a curve.
 */
public class SnakePaths {

    /**
     * From 95, a roll of 3 lands on 98, this head, and the token slides to the tail at 11, as the
     * board tests expect.
     */
    public static final ArrayList<Integer> pathA = new ArrayList<Integer>(Arrays.asList(98, 84, 56, 45, 26, 11));
    public static final ArrayList<Integer> pathE = new ArrayList<Integer>(Arrays.asList(41, 37, 20));
    /**
     * Each path holds 3 or 6 entries, a whole number of three-entry curves, and the body may turn
     * back up, as from 71 to 73.
     */
    public static final ArrayList<Integer> pathF = new ArrayList<Integer>(Arrays.asList(91, 89, 71, 73, 66, 52));
    public static final ArrayList<Integer> pathG = new ArrayList<Integer>(Arrays.asList(23, 15, 1));
    public static final ArrayList<Integer> pathH = new ArrayList<Integer>(Arrays.asList(70, 67, 48));
    public static final ArrayList<Integer> pathI = new ArrayList<Integer>(Arrays.asList(79, 77, 61, 63, 57, 44));
    public static final ArrayList<Integer> pathJ = new ArrayList<Integer>(Arrays.asList(36, 24, 14));
}
