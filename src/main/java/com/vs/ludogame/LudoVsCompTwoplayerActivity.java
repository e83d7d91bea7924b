package com.vs.ludogame;

/**
 * The versus-computer menu's two-player choice: the same game of you against the computer.
 */
public class LudoVsCompTwoplayerActivity extends LudoVsCompActivity {
}
