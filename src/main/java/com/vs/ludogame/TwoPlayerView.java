/*
 * Draws and runs a two-player snakes-and-ladders game on a 10×10 grid sized from the display, with
 * a dice and turn markers in a strip below it. A frame handler invalidates the view every
 * frameDelay milliseconds, while a separate step handler drives advanceTurn, a state machine whose
 * states 0–3 roll, walk and jump player 1 and states 4–7 do the same for player 2. A tap on the
 * dice while input is enabled clears inputEnabled and calls advanceTurn. The machine then posts
 * its own steps until it sets inputEnabled again to wait for the next tap, so each player's turn
 * begins with a tap. onDraw reads the shared fields on every frame: positions, diceValue,
 * turnState, inputEnabled and gameOver.
 */
package com.vs.ludogame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class TwoPlayerView extends View {

    /**
     * Board cells in play order: index i holds the cell numbered i+1, and player positions and
     * snake and ladder path entries are indices into this list, so valid positions run 0 to 99.
     */
    public ArrayList<Piece> cells;
    /**
     * Reused for every snake in onDraw and reset before each one; curvePath also carries the head
     * and tail dots, curveOutlinePath only the curve.
     */
    Path curvePath;
    Path curveOutlinePath;
    Paint blackOutlinePaint;
    Paint redStrokePaint;
    Paint yellowStrokePaint;
    Paint redThinPaint;
    Paint yellowThinPaint;
    Paint thinBlackPaint;
    Paint orangeStrokePaint;
    Paint greenStrokePaint;
    Paint goldTextPaint;
    Paint yellowTextPaint;
    Paint redTextPaint;
    Paint blackFillPaint;
    Paint goldFillPaint;
    Paint greyTextPaint;
    Paint blackTextPaint;
    Paint lightPinkPaint;
    Paint pinkPaint;
    Paint yellowFillPaint;
    Paint blackMarkerPaint;
    Paint mintPaint;

    /**
     * Size of one grid unit in pixels, set once in initBoard from the display size; all board,
     * strip and dice coordinates are multiples of these.
     */
    float cellWidth;
    float cellHeight;

    /**
     * Position of the player now moving, copied at the start of its roll in states 0 and 4 and
     * left unchanged while the piece walks, so the overshoot test and the target box in onDraw
     * measure from where the turn began.
     */
    Integer currentPosition = 0;
    Integer player2Position = 0;
    /**
     * Both pieces start at index 0, the cell numbered 1, and a tap after a win puts them back
     * there.
     */
    Integer player1Position = 0;

    /**
     * Face shown, 1 to 6, and the key into diceDrawables; it must stay in that range because
     * onDraw draws diceDrawables.get(diceValue) without a null check.
     */
    Integer diceValue = 1;
    /**
     * Set when a walk reaches index 99; onDraw then shows the banner, and the next touch resets
     * positions and state.
     */
    Boolean gameOver = false;

    private Context context;
    /**
     * Dice images keyed by face 1 to 6, filled in initBoard.
     */
    HashMap<Integer, Drawable> diceDrawables = new HashMap<>();

    private FrameHandler frameHandler = new FrameHandler();
    /**
     * Redraw period in milliseconds; at 100 the board repaints about ten times a second, which
     * also sets the dice flash rate in onDraw.
     */
    long frameDelay = 100;

    boolean secondPlayerTurn = false;  // true when P2 is the one rolling/moving

    /**
     * True while the view waits for a tap on the dice; onTouchEvent refuses touches when it is
     * false, and onDraw flashes the dice when it is true and shows the target box when it is
     * false.
     */
    Boolean inputEnabled = true;
    /**
     * Current step of advanceTurn: 0 to 3 are player 1's start, roll, walk and snake or ladder,
     * and 4 to 7 are the same for player 2; onDraw colours the target box red from 5 up.
     */
    public Integer turnState = 0;

    /**
     * Number of face changes in the current roll animation, drawn from 5 to 9; rollCount counts
     * how many have been shown.
     */
    Integer rollTotal = 0;
    Integer rollCount = 0;

    private StepHandler stepHandler = new StepHandler();
    /**
     * Delays in milliseconds: rollDelay between phases, stepDelay between dice faces, moveDelay
     * between one-cell moves.
     */
    long rollDelay = 300;
    long stepDelay = 200;
    long moveDelay = 400;

    /**
     * Moves already made this turn; when it equals diceValue - 1, the current move is the last
     * one.
     */
    Integer moveStep = 0;
    Integer pathIndex = 0;

    /**
     * Alternates between 0 and 1 on every frame drawn while input is enabled, swapping the dice
     * backdrop between two paints.
     */
    int flashPhase = 0;

    long winDelay = 1200;
    /**
     * Chooses the banner text; it is read only while gameOver is true.
     */
    Boolean player1Won = false;

    /**
     * Snake or ladder path of the cell just landed on, or null when that cell has neither.
     */
    ArrayList<Integer> pendingPath;

    /**
     * Posts the next redraw tick; FrameHandler calls this again from each tick, so one call keeps
     * the loop running until the view is detached.
     */
    private void scheduleFrame() {
        frameHandler.scheduleDelayed(frameDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone, so the redraw loop ends with it.
        frameHandler.removeMessages(0);
    }
    /**
     * Redraw clock: each message invalidates the view and posts the next tick.
     */
    class FrameHandler extends Handler {
        public void scheduleDelayed(long delayMs) {
            // Dropping any pending message first keeps a single tick queued, so repeated calls
            // never stack up parallel loops.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMs);
        }

        @Override
        public void handleMessage(Message msg) {
            TwoPlayerView.this.invalidate();
            scheduleFrame();
        }
    }
    /**
     * Drives advanceTurn one step per message; like FrameHandler it keeps at most one step queued,
     * so when a state calls scheduleDelayed twice, only the later delay counts.
     */
    class StepHandler extends Handler {
        public void scheduleDelayed(long delayMs) {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMs);
        }

        @Override
        public void handleMessage(Message msg) {
            advanceTurn();
        }
    }
    /**
     * All three constructors store the context before initBoard, which reads display metrics and
     * resources through it.
     */
    public TwoPlayerView(Context context) {
        super(context);
        this.context = context;
        initBoard();
    }

    public TwoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initBoard();
    }

    public TwoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBoard();
    }

    /**
     * Runs one step of the turn state machine. Each step either posts the next step on stepHandler
     * or leaves a state waiting for a tap, which onTouchEvent delivers by calling this method
     * again. Nothing happens unless LudoTwoplayerActivity.exitConfirmed is true.
     */
    private void advanceTurn() {
        if (!LudoTwoplayerActivity.exitConfirmed) {
            return;
        }
        switch (turnState) {

            case 0: {  // player 1: start rolling
                // nextInt(5) + 5 gives 5 to 9 dice faces before the roll settles.
                rollTotal = new Random().nextInt(5) + 5;
                currentPosition = player1Position;
                turnState = 1;
                rollCount = 0;
                secondPlayerTurn = false;
                stepHandler.scheduleDelayed(rollDelay);
                break;
            }

            case 1: {  // player 1: dice roll animation
                if (rollCount < rollTotal) {
                    rollCount++;
                    Random random = new Random();
                    Integer next;
                    // Redraws until the face differs from the one showing, so every animation step
                    // visibly changes the dice; the last face drawn is the roll.
                    do {
                        next = random.nextInt(6) + 1;
                    } while (next == diceValue);
                    diceValue = next;
                    // Sound ids as played here: 1 for each face change, 2 when the roll settles, 3
                    // for each cell moved and 4 for a snake or ladder jump.
                    SoundManager.soundPlayer.play(1, 1);
                    stepHandler.scheduleDelayed(stepDelay);
                } else {
                    SoundManager.soundPlayer.play(2, 1);
                    moveStep = 0;
                    turnState = 2;
                    stepHandler.scheduleDelayed(rollDelay);
                }
                break;
            }

            case 2: {  // player 1: move one cell per step
                // A roll that would pass index 99, the cell numbered 100, forfeits the move. For
                // example, from index 96 a 4 gives 100 > 99 and play passes to player 2, while a 3
                // lands exactly on 99.
                if (currentPosition + diceValue > 99) {
                    turnState = 4;
                    stepHandler.scheduleDelayed(moveDelay);
                    break;
                }

                // One cell per step: a roll of 3 takes three calls, with moveStep going 0, 1, 2
                // and the third call switching to state 3.
                player1Position++;

                if (moveStep < (diceValue - 1)) {
                    moveStep++;
                    SoundManager.soundPlayer.play(3, 1);
                } else {
                    SoundManager.soundPlayer.play(3, 1);
                    turnState = 3;
                }
                stepHandler.scheduleDelayed(moveDelay);
                // Landing on index 99 ends the game and re-enables input so the next tap restarts;
                // state 3 then posts nothing, because that cell is the one numbered 100, and the
                // step chain stops.
                if (player1Position >= 99) {
                    gameOver = true;
                    player1Won = true;
                    inputEnabled = true;
                }
                break;
            }

            case 3: {  // player 1: follow snake or ladder on the landing cell
                // Looks up the cell landed on; unless the game has just been won, the turn passes
                // to player 2 through state 4 whether or not a path is found.
                Piece startCell = cells.get(player1Position);
                pendingPath = null;
                // The cell numbered 100 is skipped, so nothing is looked up on the final cell.
                if (startCell.getNumber() != 100) {
                    // Snake cells are the ones marked snakeHead (with a snake path); ladder cells
                    // are marked ladderFoot (with a ladder path).
                    if (startCell.isSnakeHead()) {
                        pendingPath = startCell.getSnakePath();
                    } else if (startCell.isLadderFoot()) {
                        pendingPath = startCell.getLadderPath();
                    }
                    if (pendingPath != null) {
                        // The piece jumps straight to the path's last entry rather than walking
                        // the path.
                        pathIndex = pendingPath.size() - 1;
                        player1Position = pendingPath.get(pathIndex);
                        if (pathIndex <= pendingPath.size() - 1) {
                            pathIndex++;
                            stepHandler.scheduleDelayed(moveDelay);
                        }
                        SoundManager.soundPlayer.play(4, 1);
                        turnState = 4;
                        // This post replaces the moveDelay one above, because scheduleDelayed
                        // removes any pending step first, so state 4 follows after rollDelay.
                        stepHandler.scheduleDelayed(rollDelay);
                    } else {
                        turnState = 4;
                        stepHandler.scheduleDelayed(rollDelay);
                    }
                }
                break;
            }

            case 4: {  // player 2: prepare the roll and wait for a tap
                // Player 2's roll is prepared here but not started: no step is posted, and the
                // roll begins only when a tap calls advanceTurn into state 5.
                rollTotal = new Random().nextInt(5) + 5;
                currentPosition = player2Position;
                turnState = 5;
                rollCount = 0;
                secondPlayerTurn = true;
                synchronized (inputEnabled) {
                    inputEnabled = true;
                }
                break;
            }

            case 5: {  // player 2: dice roll animation
                // Same roll animation as state 1, driving player 2's dice.
                if (rollCount < rollTotal) {
                    rollCount++;
                    Random random = new Random();
                    Integer next;
                    do {
                        next = random.nextInt(6) + 1;
                    } while (next == diceValue);
                    diceValue = next;
                    SoundManager.soundPlayer.play(1, 1);
                    stepHandler.scheduleDelayed(stepDelay);
                } else {
                    SoundManager.soundPlayer.play(2, 1);
                    moveStep = 0;
                    turnState = 6;
                    stepHandler.scheduleDelayed(rollDelay);
                }
                break;
            }

            case 6: {  // player 2: move one cell per step
                // On an overshoot, control goes back to state 0 with input enabled and the turn
                // ring on player 1, so player 1's turn also starts with a tap.
                if (currentPosition + diceValue > 99) {
                    synchronized (inputEnabled) {
                        inputEnabled = true;
                        secondPlayerTurn = false;
                        turnState = 0;
                    }
                    break;
                }

                // Same one-cell walk as state 2; landing on index 99 here records player 2 as the
                // winner.
                player2Position++;

                if (moveStep < (diceValue - 1)) {
                    moveStep++;
                    SoundManager.soundPlayer.play(3, 1);
                } else {
                    SoundManager.soundPlayer.play(3, 1);
                    turnState = 7;
                }
                stepHandler.scheduleDelayed(moveDelay);
                if (player2Position >= 99) {
                    gameOver = true;
                    player1Won = false;
                    inputEnabled = true;
                }
                break;
            }

            case 7: {  // player 2: follow snake or ladder on the landing cell
                // Unlike state 3, after a jump the state stays 7, and the step reposted after
                // moveDelay checks the new cell. A jump that lands on another snake head or ladder
                // foot is followed too, and the turn returns to player 1 only once a cell with no
                // path is reached.
                Piece startCell = cells.get(player2Position);
                pendingPath = null;
                if (startCell.getNumber() != 100) {
                    if (startCell.isSnakeHead()) {
                        pendingPath = startCell.getSnakePath();
                    } else if (startCell.isLadderFoot()) {
                        pendingPath = startCell.getLadderPath();
                    }
                    if (pendingPath != null) {
                        pathIndex = pendingPath.size() - 1;
                        player2Position = pendingPath.get(pathIndex);
                        if (pathIndex <= pendingPath.size() - 1) {
                            pathIndex++;
                            stepHandler.scheduleDelayed(moveDelay);
                        } else {
                            synchronized (inputEnabled) {
                                inputEnabled = true;
                            }
                            secondPlayerTurn = false;
                            turnState = 0;
                        }
                        SoundManager.soundPlayer.play(4, 1);
                    } else {
                        // No path: control goes back to player 1, and state 0 waits for a tap.
                        synchronized (inputEnabled) {
                            inputEnabled = true;
                        }
                        secondPlayerTurn = false;
                        turnState = 0;
                    }
                }
                break;
            }
        }
    }
    /**
     * Lays out the board and status strip in cell units, builds the cells with their snakes and
     * ladders, creates the paints and dice images, then starts the redraw loop. Each constructor
     * runs it, so cells and paints exist before the first onDraw.
     */
    public void initBoard() {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        // The screen is split into 11 columns and 18 rows; on a 1080×1920 display a cell is about
        // 98×107 px. Board cells fill columns 0–9 and rows 2–11, and the status strip fills rows
        // 12–14.
        cellHeight = displayHeight / 18f;
        cellWidth = displayWidth / 11f;
        float strokeWidth = getResources().getDimension(R.dimen.snk_lad_stroke_width);
        int numberSize = getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size);

        curvePath = new Path();
        curveOutlinePath = new Path();

        cells = new ArrayList<>();
        // Ten rows of ten are added bottom to top in alternating directions. Cells 1–10 run left
        // to right on row 11, cells 11–20 right to left on row 10, and so on up to 91–100 on row
        // 2, so list order follows the playing path.
        Integer position = 1;
        for (int column = 0; column < 10; column++) {
            cells.add(new Piece(column, 11f, position));
            position++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Piece(column, 10f, position));
            position++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Piece(column, 9f, position));
            position++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Piece(column, 8f, position));
            position++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Piece(column, 7f, position));
            position++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Piece(column, 6f, position));
            position++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Piece(column, 5f, position));
            position++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Piece(column, 4f, position));
            position++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Piece(column, 3f, position));
            position++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Piece(column, 2f, position));
            position++;
        }

        Piece cell;

        // Snake cells: list index n-1 is the head of the snake on cell n. For example, index 98 is cell 99.
        cell = cells.get(98);
        cell.setSnakeHead(true);
        cell.setPosition(11);
        cell.setSnakePath(SnakePaths.pathA);

        cell = cells.get(41);
        cell.setSnakeHead(true);
        cell.setPosition(20);
        cell.setSnakePath(SnakePaths.pathE);

        cell = cells.get(91);
        cell.setSnakeHead(true);
        cell.setPosition(52);
        cell.setSnakePath(SnakePaths.pathF);

        cell = cells.get(23);
        cell.setSnakeHead(true);
        cell.setPosition(1);
        cell.setSnakePath(SnakePaths.pathG);

        cell = cells.get(70);
        cell.setSnakeHead(true);
        cell.setPosition(48);
        cell.setSnakePath(SnakePaths.pathH);

        cell = cells.get(79);
        cell.setSnakeHead(true);
        cell.setPosition(44);
        cell.setSnakePath(SnakePaths.pathI);

        cell = cells.get(36);
        cell.setSnakeHead(true);
        cell.setPosition(14);
        cell.setSnakePath(SnakePaths.pathJ);

        // Ladder cells: index n-1 is the foot of the ladder on cell n, and its path is drawn as a ladder and
        // followed in states 3 and 7.
        cell = cells.get(22);
        cell.setLadderFoot(true);
        cell.setPosition(76);
        cell.setLadderPath(BoardPaths.pathA);

        cell = cells.get(66);
        cell.setLadderFoot(true);
        cell.setPosition(94);
        cell.setLadderPath(BoardPaths.pathE);

        cell = cells.get(32);
        cell.setLadderFoot(true);
        cell.setPosition(53);
        cell.setLadderPath(BoardPaths.pathF);

        cell = cells.get(6);
        cell.setLadderFoot(true);
        cell.setPosition(27);
        cell.setLadderPath(BoardPaths.pathG);

        cell = cells.get(51);
        cell.setLadderFoot(true);
        cell.setPosition(87);
        cell.setLadderPath(BoardPaths.pathH);

        // The text paints also fill the player discs and the dice flash, because their style
        // includes FILL.
        blackOutlinePaint = new Paint();
        blackOutlinePaint.setStrokeWidth(1f);
        blackOutlinePaint.setStyle(Paint.Style.STROKE);
        blackOutlinePaint.setColor(0xff000000);
        blackOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowStrokePaint = new Paint();
        yellowStrokePaint.setStrokeWidth(6f);
        yellowStrokePaint.setStyle(Paint.Style.STROKE);
        yellowStrokePaint.setColor(Color.YELLOW);
        yellowStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redStrokePaint = new Paint();
        redStrokePaint.setStrokeWidth(6f);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        lightPinkPaint = new Paint();
        lightPinkPaint.setStyle(Paint.Style.FILL);
        lightPinkPaint.setColor(Color.parseColor("#FCE4EC"));
        lightPinkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        pinkPaint = new Paint();
        pinkPaint.setStyle(Paint.Style.FILL);
        pinkPaint.setColor(Color.parseColor("#E91E63"));
        pinkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowTextPaint = new Paint();
        yellowTextPaint.setStrokeWidth(4f);
        yellowTextPaint.setColor(Color.YELLOW);
        yellowTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        yellowTextPaint.setTextSize(24);
        yellowTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redTextPaint = new Paint();
        redTextPaint.setStrokeWidth(4f);
        redTextPaint.setColor(Color.RED);
        redTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        redTextPaint.setTextSize(24);
        redTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        greyTextPaint = new Paint();
        // Board numbers and banner text take size and stroke from dimension resources, so they
        // scale with the device; the other text sizes are fixed pixels.
        greyTextPaint.setStrokeWidth(strokeWidth);
        greyTextPaint.setColor(Color.parseColor("#424242"));
        greyTextPaint.setStyle(Paint.Style.STROKE);
        greyTextPaint.setTextSize(numberSize);
        greyTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        blackTextPaint = new Paint();
        blackTextPaint.setStrokeWidth(3f);
        blackTextPaint.setColor(Color.BLACK);
        blackTextPaint.setStyle(Paint.Style.STROKE);
        blackTextPaint.setTextSize(20);
        blackTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        greenStrokePaint = new Paint();
        greenStrokePaint.setStrokeWidth(12f);
        greenStrokePaint.setColor(Color.parseColor("#8BC34A"));
        greenStrokePaint.setStyle(Paint.Style.STROKE);
        greenStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redThinPaint = new Paint();
        redThinPaint.setStrokeWidth(6f);
        redThinPaint.setColor(Color.RED);
        redThinPaint.setStyle(Paint.Style.STROKE);
        redThinPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        thinBlackPaint = new Paint();
        thinBlackPaint.setStrokeWidth(2f);
        thinBlackPaint.setColor(Color.BLACK);
        thinBlackPaint.setStyle(Paint.Style.STROKE);
        thinBlackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowThinPaint = new Paint();
        yellowThinPaint.setStrokeWidth(2f);
        yellowThinPaint.setColor(Color.parseColor("#fec611"));
        yellowThinPaint.setStyle(Paint.Style.STROKE);
        yellowThinPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        orangeStrokePaint = new Paint();
        orangeStrokePaint.setStrokeWidth(8f);
        orangeStrokePaint.setColor(Color.parseColor("#ff582d"));
        orangeStrokePaint.setStyle(Paint.Style.STROKE);
        orangeStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        goldFillPaint = new Paint();
        goldFillPaint.setStrokeWidth(6f);
        goldFillPaint.setColor(Color.parseColor("#feca00"));
        goldFillPaint.setStyle(Paint.Style.FILL);
        goldFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        blackFillPaint = new Paint();
        blackFillPaint.setStrokeWidth(8f);
        blackFillPaint.setColor(Color.BLACK);
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowFillPaint = new Paint();
        yellowFillPaint.setStrokeWidth(6f);
        yellowFillPaint.setColor(Color.YELLOW);
        yellowFillPaint.setStyle(Paint.Style.FILL);
        yellowFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        blackMarkerPaint = new Paint();
        blackMarkerPaint.setStrokeWidth(6f);
        blackMarkerPaint.setColor(Color.BLACK);
        blackMarkerPaint.setStyle(Paint.Style.STROKE);
        blackMarkerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        goldTextPaint = new Paint();
        goldTextPaint.setStrokeWidth(4f);
        goldTextPaint.setColor(Color.parseColor("#feca00"));
        goldTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        goldTextPaint.setTextSize(24);
        goldTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mintPaint = new Paint();
        mintPaint.setStrokeWidth(4f);
        mintPaint.setColor(Color.parseColor("#b6fcd5"));
        mintPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mintPaint.setTextSize(24);
        mintPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // --- Dice bounding box at (5, 13) ---
        int diceLeft = (int) ((cellWidth * 5f) - (cellWidth * 7f / 10f));
        int diceTop = (int) ((cellHeight * 13f) - (cellHeight * 7f / 10f));
        int diceRight = (int) ((cellWidth * 5f) + (cellWidth * 7f / 10f));
        int diceBottom = (int) ((cellHeight * 13f) + (cellHeight * 7f / 10f));

        // All six faces share the same bounds, centred on column 5, row 13 and reaching 0.7 cell
        // each way, so changing diceValue only changes which image onDraw draws. With 100 px cells
        // the box spans x 430 to 570.
        Drawable dice1Drawable = context.getResources().getDrawable(R.drawable.dice1);
        Drawable dice2Drawable = context.getResources().getDrawable(R.drawable.dice2);
        Drawable dice3Drawable = context.getResources().getDrawable(R.drawable.dice3);
        Drawable dice4Drawable = context.getResources().getDrawable(R.drawable.dice4);
        Drawable dice5Drawable = context.getResources().getDrawable(R.drawable.dice5);
        Drawable dice6Drawable = context.getResources().getDrawable(R.drawable.dice6);

        dice1Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        dice2Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        dice3Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        dice4Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        dice5Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        dice6Drawable.setBounds(diceLeft, diceTop, diceRight, diceBottom);

        diceDrawables.put(1, dice1Drawable);
        diceDrawables.put(2, dice2Drawable);
        diceDrawables.put(3, dice3Drawable);
        diceDrawables.put(4, dice4Drawable);
        diceDrawables.put(5, dice5Drawable);
        diceDrawables.put(6, dice6Drawable);

        // Starts the redraw loop; the step loop starts only on the first tap.
        scheduleFrame();
    }

    /**
     * Repaints the whole scene each frame from the shared state: status strip, board, snakes,
     * ladders, tokens, dice and, after a win, the banner. Later shapes cover earlier ones, so
     * tokens sit over snakes and ladders.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Status strip across rows 12–14, with a yellow disc for player 1 at column 2 and a red
        // disc for player 2 at column 8.
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10, cellHeight * 14, mintPaint);
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10, cellHeight * 14, blackOutlinePaint);
        canvas.drawCircle(cellWidth * 2, cellHeight * 13, cellWidth / 2, yellowTextPaint);
        canvas.drawCircle(cellWidth * 8, cellHeight * 13, cellWidth / 2, redTextPaint);

        // A black ring circles the disc of the player whose turn it is.
        float turnIndicatorX = secondPlayerTurn ? (cellWidth * 8) : (cellWidth * 2);
        canvas.drawCircle(turnIndicatorX, cellHeight * 13, cellWidth / 2, blackMarkerPaint);
        canvas.drawText("P1", cellWidth * 3, cellHeight * 13, blackTextPaint);
        canvas.drawText("P2", cellWidth * 6 + cellWidth * 1 / 4, cellHeight * 13, blackTextPaint);

        for (Integer i = 0; i < cells.size(); i++) {
            Piece c = cells.get(i);
            // The parity of the list index gives a checkerboard, because rows hold ten cells and
            // reverse direction. For example, index 9 (column 9, row 11) and index 10 (column 9,
            // row 10) differ in parity and so in colour.
            Paint fillPaint = (i % 2 == 0) ? lightPinkPaint : pinkPaint;
            canvas.drawRect(c.getX() * cellWidth, c.getY() * cellHeight,
                    c.getX() * cellWidth + cellWidth, c.getY() * cellHeight + cellHeight, fillPaint);
            canvas.drawRect(c.getX() * cellWidth, c.getY() * cellHeight,
                    c.getX() * cellWidth + cellWidth, c.getY() * cellHeight + cellHeight, blackOutlinePaint);
            canvas.drawText(c.getNumber().toString(), c.getX() * cellWidth + cellWidth / 4,
                    c.getY() * cellHeight + cellHeight / 2, greyTextPaint);
        }

        Piece pathStart;
        Piece pathMid1;
        Piece pathMid2;

        // snakes: curved paths through every group of three cells
        for (Piece cell : cells) {

            // Each snake path is a list of cell indices; the curve runs through points at three
            // quarters of each cell's width and height.
            ArrayList<Integer> p = cell.getSnakePath();

            if (p != null) {
                curvePath.reset();
                curveOutlinePath.reset();

                // Entries are taken three at a time as cubic segments. After the first segment,
                // each segment's first entry is only a control point, not a point on the curve.
                // Entries past the last full triple are skipped, so seven entries draw two
                // segments and ignore the seventh.
                for (int x = 0; x < p.size() - 2; x += 3) {
                    pathStart = cells.get(p.get(x));
                    pathMid1 = cells.get(p.get(x + 1));
                    pathMid2 = cells.get(p.get(x + 2));

                    float s1x = pathStart.getX() * cellWidth + cellWidth * 3f / 4f;
                    float s1y = pathStart.getY() * cellHeight + cellHeight * 3f / 4f;
                    float s2x = pathMid1.getX() * cellWidth + cellWidth * 3f / 4f;
                    float s2y = pathMid1.getY() * cellHeight + cellHeight * 3f / 4f;
                    float s3x = pathMid2.getX() * cellWidth + cellWidth * 3f / 4f;
                    float s3y = pathMid2.getY() * cellHeight + cellHeight * 3f / 4f;

                    // The first segment gives the head an 8 px dot on curvePath and a short red
                    // line reaching a quarter cell up and to the left.
                    if (x == 0) {
                        curvePath.moveTo(s1x, s1y);
                        curveOutlinePath.moveTo(s1x, s1y);
                        curvePath.addCircle(s1x, s1y, 8f, Path.Direction.CW);

                        float lx1 = s1x - (cellWidth * 1f / 4f);
                        float ly1 = s1y - (cellHeight * 1f / 4f);
                        canvas.drawLine(lx1, ly1, s1x, s1y, redThinPaint);
                    }
                    curvePath.cubicTo(s1x, s1y, s2x, s2y, s3x, s3y);
                    curveOutlinePath.cubicTo(s1x, s1y, s2x, s2y, s3x, s3y);

                    // A tail dot is added only when the entry count is a multiple of three, since
                    // only then does x reach size - 3.
                    if (x == p.size() - 3) {
                        curvePath.addCircle(s3x, s3y, 1f, Path.Direction.CW);
                    }
                }
                // Four strokes of shrinking width layer the body: black 15, green 12, orange 8,
                // then a 2 px yellow line over curveOutlinePath, which has no dots. The shared
                // thinBlackPaint keeps the width of 15 after this.
                thinBlackPaint.setStrokeWidth(15f);
                canvas.drawPath(curvePath, thinBlackPaint);
                canvas.drawPath(curvePath, greenStrokePaint);
                canvas.drawPath(curvePath, orangeStrokePaint);
                canvas.drawPath(curveOutlinePath, yellowThinPaint);
            }
        }

        Piece home;
        Piece finish;
        int steps;

        // ladders: two rails with rungs, drawn twice with different paints
        for (Piece c : cells) {

            ArrayList<Integer> p = c.getLadderPath();

            if (p != null) {

                // Each ladder is drawn twice along the same lines, first with the 8 px black paint
                // and then the 6 px gold one, leaving a 1 px dark edge on each side; drawLine
                // strokes even though those paints are set to FILL.
                for (int y = 0; y < 2; y++) {

                    Paint paint = null;

                    if (y == 0) {
                        paint = blackFillPaint;
                    } else if (y == 1) {
                        paint = goldFillPaint;
                    }

                    // Only the first and last path entries matter here: the rails run between
                    // those cells at one quarter and three quarters of the width, at mid-height.
                    home = cells.get(p.get(0));
                    finish = cells.get(p.get(p.size() - 1));

                    float sx = home.getX() * cellWidth + cellWidth * 3f / 4f;
                    float sy = home.getY() * cellHeight + cellHeight / 2f;

                    float fx = finish.getX() * cellWidth + cellWidth * 3f / 4f;
                    float fy = finish.getY() * cellHeight + cellHeight / 2f;

                    canvas.drawLine(sx, sy, fx, fy, paint);

                    sx = home.getX() * cellWidth + cellWidth / 4f;
                    sy = home.getY() * cellHeight + cellHeight / 2f;
                    fx = finish.getX() * cellWidth + cellWidth / 4f;
                    fy = finish.getY() * cellHeight + cellHeight / 2f;

                    canvas.drawLine(sx, sy, fx, fy, paint);

                    float totalY = (finish.getY() * cellHeight + cellHeight / 2f) - (home.getY() * cellHeight + cellHeight / 2f);
                    float totalX = (finish.getX() * cellWidth + cellWidth * 3f / 4f) - (home.getX() * cellWidth + cellWidth * 3f / 4f);

                    // Rungs are spaced by the span divided by the entry count, and h runs from 1
                    // to size - 1, so the top rung stops one spacing short of the end. For
                    // example, four entries over 300 px put rungs at 75, 150 and 225.
                    steps = p.size();
                    totalY /= p.size();
                    totalX /= p.size();

                    for (int h = 1; h < steps; h++) {

                        float aX = home.getX() * cellWidth + cellWidth / 4f + (h * totalX);
                        float aY = home.getY() * cellHeight + cellHeight / 2f + (h * totalY);
                        float bX = home.getX() * cellWidth + cellWidth * 3f / 4f + (h * totalX);
                        float bY = home.getY() * cellHeight + cellHeight / 2f + (h * totalY);

                        canvas.drawLine(aX, aY, bX, bY, paint);
                    }
                }
            }
        }

        // Player 1 sits 5 px right of centre and player 2 5 px left, so both stay visible on a
        // shared cell.
        Piece playerPiece = cells.get(player1Position);
        canvas.drawCircle(playerPiece.getX() * cellWidth + cellWidth / 2 + 5f,
                playerPiece.getY() * cellHeight + cellHeight / 2, cellWidth / 4, yellowTextPaint);
        canvas.drawCircle(playerPiece.getX() * cellWidth + cellWidth / 2 + 5f,
                playerPiece.getY() * cellHeight + cellHeight / 2, cellWidth / 4, blackOutlinePaint);

        Piece opponentPiece = cells.get(player2Position);
        canvas.drawCircle(opponentPiece.getX() * cellWidth + cellWidth / 2 - 5f,
                opponentPiece.getY() * cellHeight + cellHeight / 2, cellWidth / 4, redTextPaint);
        canvas.drawCircle(opponentPiece.getX() * cellWidth + cellWidth / 2 - 5f,
                opponentPiece.getY() * cellHeight + cellHeight / 2, cellWidth / 4, blackOutlinePaint);

        float diceDrawX = cellWidth * 5f;
        float diceDrawY = cellHeight * 13f;

        // While a tap is awaited, the dice backdrop alternates between two paints on each frame;
        // otherwise it stays gold and the destination cell is outlined.
        if (inputEnabled) {

            float flashRadius;
            Paint flashPaint;

            if (flashPhase == 0) {
                flashPhase = 1;
                flashRadius = cellWidth;
                flashPaint = goldTextPaint;
            } else {
                flashPhase = 0;
                flashRadius = cellWidth;
                flashPaint = yellowTextPaint;
            }

            canvas.drawCircle(diceDrawX, diceDrawY, flashRadius, flashPaint);
            canvas.drawCircle(diceDrawX, diceDrawY, cellWidth, blackOutlinePaint);
            diceDrawables.get(diceValue).draw(canvas);

        } else {

            canvas.drawCircle(diceDrawX, diceDrawY, cellWidth, goldTextPaint);
            canvas.drawCircle(diceDrawX, diceDrawY, cellWidth, blackOutlinePaint);
            diceDrawables.get(diceValue).draw(canvas);

            // Destination of the current roll, counted from the turn's starting cell. It follows
            // diceValue while the dice spins and then holds still while the piece walks; at index
            // 20 a 5 outlines index 25, the cell numbered 26. A roll that overshoots shows no box.
            int nextPos = currentPosition + diceValue;

            if (nextPos <= 99) {
                // Red from state 5 on marks player 2's roll; player 1's states 0 to 3 use yellow.
                Paint targetPaint = (turnState >= 5) ? redStrokePaint : yellowStrokePaint;
                Piece target = cells.get(nextPos);
                canvas.drawRect(target.getX() * cellWidth, target.getY() * cellHeight,
                        target.getX() * cellWidth + cellWidth, target.getY() * cellHeight + cellHeight, targetPaint);
            }
        }

        // Win banner across columns 3–7 and rows 4–6, naming the winner from player1Won.
        if (gameOver) {
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth * 7, cellHeight * 6, yellowFillPaint);
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth * 7, cellHeight * 6, blackMarkerPaint);

            if (player1Won) {
                canvas.drawText("Player 1 wins!!", cellWidth * 4 - cellWidth / 4, cellHeight * 5, greyTextPaint);
            } else {
                canvas.drawText("Player 2 wins!!", cellWidth * 4 - cellWidth / 4, cellHeight * 5, greyTextPaint);
            }
            canvas.drawText("Click to restart.", cellWidth * 4, cellHeight * 5 + cellHeight / 2, greyTextPaint);
        }
    }
    /**
     * Handles taps. With input disabled the event is refused, so a gesture that starts then gets
     * no later events here. Otherwise a pending win is cleared, and a release near the dice starts
     * player 1's turn or player 2's roll.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float touchX = event.getX();
        float touchY = event.getY();

        float diceX = cellWidth * 5f;
        float diceY = cellHeight * 13f;

        if (!inputEnabled) {
            return false;
        }

        // A tap after a win resets both pieces to the first cell and the turn to player 1's roll,
        // and the same tap can also roll if it lands on the dice.
        if (gameOver) {
            gameOver = false;
            turnState = 0;
            secondPlayerTurn = false;
            player1Position = 0;
            player2Position = 0;
            currentPosition = 0;
            inputEnabled = true;
            player1Won = false;
        }

        // The distance is in raw pixels and does not scale with cellWidth; a release 30 px right
        // and 30 px down gives 900 + 900 = 1800, inside the 1936 limit.
        float dx = touchX - diceX;
        float dy = touchY - diceY;
        // touch must land within 44 px of the dice centre
        boolean inRadius = dx * dx + dy * dy < 1936f;
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                if (inRadius) {
                    // Input is cleared before advancing, so taps are ignored until a state
                    // re-enables it: state 4 for player 2's roll, state 6 or 7 for player 1's next
                    // turn, or a win.
                    synchronized (inputEnabled) {
                        inputEnabled = false;
                    }
                    advanceTurn();
                }
                break;
        }

        // Returning true claims the gesture, so its ACTION_UP reaches this view.
        return true;
    }
}
