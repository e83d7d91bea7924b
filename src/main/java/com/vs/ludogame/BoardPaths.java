package com.vs.ludogame;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ladders of the board, as list indices: the first entry is the ladder's foot, the last its
 * top, one entry a row climbed, and the views draw a rung between each two.
 */
public class BoardPaths {

    /**
     * From 20, a roll of 2 lands on 22, the foot of this ladder, and the token climbs to 76, as
     * the board tests expect.
     */
    public static final ArrayList<Integer> pathA = new ArrayList<Integer>(Arrays.asList(22, 37, 42, 56, 63, 76));
    public static final ArrayList<Integer> pathE = new ArrayList<Integer>(Arrays.asList(66, 73, 85, 94));
    public static final ArrayList<Integer> pathF = new ArrayList<Integer>(Arrays.asList(32, 46, 53));
    /**
     * From the first cell, a roll of 6 lands on 6 and climbs to 27.
     */
    public static final ArrayList<Integer> pathG = new ArrayList<Integer>(Arrays.asList(6, 13, 27));
    public static final ArrayList<Integer> pathH = new ArrayList<Integer>(Arrays.asList(51, 68, 72, 87));
}
