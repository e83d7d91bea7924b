/*
 * Pairs two Integers, possibly null, set by the constructor and read through getters; code in the
 * same package can also write the fields.
 */
package com.vs.ludogame;

public class IntPair {

    Integer first;
    Integer second;

    public IntPair(Integer first, Integer second) {
        this.first = first;
        this.second = second;
    }

    public Integer getSecond() {
        return second;
    }

    public Integer getFirst() {
        return first;
    }
}
