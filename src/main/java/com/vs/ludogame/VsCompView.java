/*
 * Runs and draws a snakes-and-ladders match between a human and an automatic computer opponent on
 * one View. initBoard lays out 100 cells in zigzag rows, flags snake heads and ladder feet with
 * their path lists, prepares paints and dice images, and starts a redraw loop that invalidates the
 * view every redrawDelayMs. A tap on the dice or the human's circle while busy is true starts
 * runTurnStep at state 0. TurnHandler then re-enters runTurnStep after each delay, moving through
 * states 0-3 for the human and 4-7 for the computer: roll animation, one cell per step, then any
 * snake or ladder jump. The state machine only changes shared fields such as youPos, comPos,
 * diceValue, turnState, busy and gameOver, and each onDraw pass reads them to paint the current
 * frame.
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

public class VsCompView extends View
{
    Paint fillYellowPaint;
    Paint fillBlackPaint;
    Paint outlinePaint;
    Paint evenCellPaint;
    Paint oddCellPaint;

    Paint redHighlightPaint;
    Paint yellowHighlightPaint;

    Paint overlayPaint;

    Paint trackPaint;
    Paint youMarkerPaint;
    Paint comMarkerRedPaint;
    Paint comMarkerPaint;
    Paint diceGoldPaint;

    Paint numberTextPaint;
    Paint labelTextPaint;

    Paint snakeStrokePaint;
    Paint snakeMidPaint;
    Paint snakeEdgePaint;
    Paint snakeOutlinePaint;

    Paint startTickPaint;

    /**
     * Toggles between 0 and 1 on every onDraw pass while busy is true, so the dice circle
     * alternates gold and yellow at the redraw interval.
     */
    int tokenFlip = 0;

    /**
     * Copy of the moving token's cell index, taken when its roll begins (youPos in state 0, comPos
     * in state 4); the overshoot test and onDraw's target highlight use it while youPos or comPos
     * advance one cell per step.
     */
    Integer playerPos = 0;
    /**
     * Token positions are indexes into cells, from 0 to 99, one below the printed square number,
     * so index 99 is square 100.
     */
    Integer comPos    = 0;
    Integer youPos    = 0;

    Path snakePath;
    Path snakeShadowPath;

    private TurnHandler turnHandler = new TurnHandler();
    HashMap<Integer, Drawable> diceDrawables = new HashMap<Integer, Drawable>();
    /**
     * Always between 1 and 6, because it starts at 1 and every roll draws from nextInt(6) + 1, so
     * the diceDrawables lookup in onDraw always finds an image.
     */
    Integer diceValue = 1;

    Boolean gameOver = false;

    /**
     * At 100 ms the redraw loop gives about ten frames a second, which also sets the blink rate of
     * the idle dice.
     */
    long redrawDelayMs = 100;

    private RedrawHandler redrawHandler = new RedrawHandler();

    /**
     * Current step of the turn machine: 0 to 3 are the human's setup, roll animation, walk and
     * snake/ladder check, and 4 to 7 are the same for the computer; every accepted tap resets it
     * to 0.
     */
    public Integer turnState = 0;

    private Context context;

    /**
     * Sizes come from the whole display, not the view's own size: a 1080 x 1920 screen gives cells
     * about 98.2 px wide and 106.7 px high; the board uses columns 0-9 and rows 2-11, and the dice
     * track uses rows 12-14.
     */
    float cellHeight = 0;
    float cellWidth  = 0;
    /**
     * Selects which of the two player circles gets the black turn ring in onDraw.
     */
    boolean comTurn = false;

    /**
     * Index is the square number minus one, because initBoard adds the squares in order from 1 to
     * 100.
     */
    public ArrayList<Piece> cells;

    /**
     * True means idle and waiting for a tap; false means a turn is running and taps are refused.
     * It starts true so the first tap is accepted, and it is set true again when the computer's
     * turn ends or the game ends.
     */
    Boolean busy = true;
    /**
     * Counts the cells already walked in the current move, from 0 up to diceValue - 1.
     */
    Integer stepIndex = 0;

    Integer listIndex = 0;

    /**
     * rollCount counts the dice flicker frames shown so far, and rollTotal, chosen from 5 to 9, is
     * how many are shown before the roll settles.
     */
    Integer rollCount = 0;
    /**
     * rollDelayMs spaces the start and the end of a roll, moveDelayMs spaces the flicker frames,
     * and stepDelayMs spaces each one-cell move.
     */
    long rollDelayMs  = 300;
    long moveDelayMs  = 200;
    long stepDelayMs  = 400;

    Integer rollTotal = 0;
    /**
     * Pause before the computer begins rolling, so the human's final position stays visible for a
     * moment.
     */
    long finalDelayMs = 1200;

    Boolean youWon = false;

    /**
     * Snake or ladder path of the cell just landed on; its last entry is the cell the token jumps
     * to.
     */
    ArrayList<Integer> currentList;

    //----

    public VsCompView(Context context) {
        super(context);
        // The context is stored before initBoard runs, because initBoard reads the display metrics
        // and the dice drawables through it; all three constructors do this.
        this.context = context;
        initBoard();
    }

    public VsCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBoard();
    }

    public VsCompView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initBoard();
    }

    //---private methods ---

    private void scheduleRedraw()
    {
        // Goes through RedrawHandler, which drops any pending redraw first, so at most one redraw
        // message is ever queued.
        redrawHandler.scheduleRedraw(redrawDelayMs);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The screen is gone, so the redraw loop ends with it.
        redrawHandler.removeMessages(0);
    }

    /**
     * Advances the turn by one step per call; each case either queues the next call through
     * turnHandler or queues nothing, and the chain stops there. Example human turn with rollTotal
     * 6 and a final 3: one pass in state 0, six flicker passes plus one settle pass in state 1,
     * three passes in state 2, then state 3, and then state 4 hands over to the computer.
     */
    private void runTurnStep()
    {
        // Only step while the game activity allows it
        if (!LudoVsCompActivity.exitConfirmed) {
            // Nothing is queued on this path, so the chain of steps stops here.
            return;
        }

        Random random;


        switch(turnState)
        {
            case 0:

                random = new Random();
                rollTotal = 5 + random.nextInt(5); // 5 + (0..4) = 5..9

                // The human's position is frozen here so the overshoot test and the highlight
                // still refer to the starting cell while youPos moves.
                playerPos = youPos;
                turnState=1;
                rollCount=0;
                comTurn=false;

                turnHandler.scheduleTurnStep(rollDelayMs);

                break;

            case 1: //--- play dice roll effect/animation

                // Each pass shows one random face, and after rollTotal faces the else branch keeps
                // the last face shown as the actual roll.
                if(rollCount < rollTotal)   //--- rolling dice...
                {
                    rollCount=rollCount+1;

                    random = new Random();
                    int v;

                    // Redraws until the face differs from the one on screen, so every flicker
                    // visibly changes: from a 4, v can only be 1, 2, 3, 5 or 6.
                    do
                    {
                        v = random.nextInt(6) +1;

                    } while (v == diceValue); //---dont repeat of previous value

                    diceValue = v;

                    // Sound 1 plays on each flicker and sound 2 when the roll settles; sound 3
                    // plays on each walked cell and sound 4 on a snake or ladder jump.
                    SoundManager.soundPlayer.play(1, 1);

                    turnHandler.scheduleTurnStep(moveDelayMs);
                }
                else
                 {
                    //-- actual dice roll just happened...
                    SoundManager.soundPlayer.play(2, 1);

                    stepIndex=0;
                    turnState=2;
                    turnHandler.scheduleTurnStep(rollDelayMs);
                }

                break;

            case 2:

                // Overshoot rule: if the starting index plus the roll passes 99 the human does not
                // move and play goes to the computer; for example, playerPos 96 with a 5 gives
                // 101.
                if( playerPos+diceValue > 99 )
                {
                    turnState=4;
                    turnHandler.scheduleTurnStep(stepDelayMs);
                    break;
                }

                // One cell per pass. stepIndex runs from 0 to diceValue - 1, so youPos advances
                // exactly diceValue cells: with a 3, the passes see stepIndex 0 and 1 and step on,
                // then see 2 and switch to state 3.
                youPos=youPos+1;


                if (stepIndex < diceValue-1)
                {
                    stepIndex=stepIndex+1;
                    SoundManager.soundPlayer.play(3, 1);
                }
                else
                {
                    //this is for last cell
                    SoundManager.soundPlayer.play(3, 1);
                    turnState=3;

                }

                // Queued before the win check, so after a win the next pass still runs state 3;
                // there square 100 returns without queuing anything, which ends the chain.
                turnHandler.scheduleTurnStep(stepDelayMs);

                // The overshoot test keeps youPos at most 99, so this only fires on the last step
                // that lands exactly on square 100.
                if(youPos >= 99)
                {
                    gameOver = true;
                    youWon = true;
                    busy = true;
                }

                break;

            case 3: //---finished walking on quare by individual blocks

                    // youPos is now the landing cell of the finished walk.
                    Piece youPiece = cells.get(youPos);
                    currentList = null;

                // On square 100 nothing more is queued, so after a win the view waits for the
                // restart tap.
                if(youPiece.getNumber() == 100) return;

                    // A cell has at most one of these lists. A snake path marks a snake start and a
                    // ladder path marks a ladder start. A plain cell leaves currentList null.
                    if(youPiece.isSnakeHead())
                        currentList = youPiece.getSnakePath();

                    else
                        if (youPiece.isLadderFoot())
                            currentList = youPiece.getLadderPath();


                    if (currentList == null) //---you are in middle of road...
                    {
                        turnState=4;
                        turnHandler.scheduleTurnStep(rollDelayMs);
                        break;
                    }


                    // The token jumps straight to the path's last entry; the entries before it are
                    // read only by onDraw to shape the snake or space the ladder rungs.
                    listIndex=currentList.size()-1;
                    youPos=currentList.get( listIndex);


                    // listIndex equals size - 1 here, so this branch runs; the step it queues is
                    // then replaced by the rollDelayMs step below, because scheduleTurnStep clears
                    // pending messages first.
                    if(listIndex <= (currentList.size()-1))
                    {
                        listIndex = listIndex+1;
                        turnHandler.scheduleTurnStep(stepDelayMs);
                    }


                    SoundManager.soundPlayer.play(4, 1);
                    turnState=4; //--finished handling end of current turn...
                    turnHandler.scheduleTurnStep(rollDelayMs);


                break;

            case 4:

                // The computer's turn mirrors states 0 to 3, with comTurn set so onDraw moves the
                // turn ring to the computer's circle.
                random = new Random();
                rollTotal = 5 + random.nextInt(5); // 5 + (0..4) = 5..9

                playerPos = comPos;
                turnState=5;
                rollCount=0;
                comTurn=true;

                turnHandler.scheduleTurnStep(finalDelayMs);

                break;

            case 5: //--- play dice roll effect/animation

                // Same flicker animation as state 1, ending in state 6.
                if(rollCount < rollTotal)   //--- rolling dice...
                {
                    rollCount=rollCount+1;

                    random = new Random();
                    int v;

                    do
                    {
                        v = random.nextInt(6) +1;

                    } while (v == diceValue); //---dont repeat of previous value

                    diceValue = v;

                    SoundManager.soundPlayer.play(1, 1);

                    turnHandler.scheduleTurnStep(moveDelayMs);
                }
                else
                {
                    //-- actual dice roll just happened...
                    SoundManager.soundPlayer.play(2, 1);

                    stepIndex=0;
                    turnState=6;
                    turnHandler.scheduleTurnStep(rollDelayMs);
                }

                break;

            case 6:

                // The computer forfeits an overshooting roll. busy = true hands control back to
                // the human tap, the turn marker moves back to the human circle, and no further
                // step is scheduled.
                if(playerPos+diceValue > 99)
                {
                    synchronized (busy)
                    {
                        busy = true;
                    }
                    comTurn=false;

                    break;
                }

                // The computer walks one cell per pass, just like state 2, and reaches state 7
                // after diceValue passes.
                comPos=comPos+1;


                if (stepIndex < diceValue-1)
                {
                    stepIndex=stepIndex+1;
                    SoundManager.soundPlayer.play(3, 1);
                }
                else
                {
                    //this is for last cell
                    SoundManager.soundPlayer.play(3, 1);
                    turnState=7;

                }

                turnHandler.scheduleTurnStep(stepDelayMs);

                // A computer win sets busy so the next tap is accepted; onTouchEvent then sees
                // gameOver and resets both tokens.
                if(comPos >= 99)
                {
                    gameOver = true;
                    youWon = false;
                    busy = true;
                }

                break;

            case 7: //---finished walking on quare by individual blocks

                Piece comPiece = cells.get(comPos);
                currentList = null;

                // Square 100 ends the chain with no step queued, and it does so before comTurn is
                // cleared.
                if(comPiece.getNumber() == 100) return;

                if(comPiece.isSnakeHead())
                    currentList = comPiece.getSnakePath();

                else
                if (comPiece.isLadderFoot())
                    currentList = comPiece.getLadderPath();

                // A plain cell ends the round: busy set to true lets the next tap start the
                // human's turn at state 0.
                if (currentList == null) //---you are in middle of road...
                {
                    synchronized (busy)
                    {
                        busy = true;
                    }

                }
                else
                {
                    // The computer jumps to the last entry of the snake or ladder path, as the
                    // human does in state 3.
                    listIndex=currentList.size()-1;
                    comPos=currentList.get( listIndex);


                    // The branch runs because listIndex is size - 1, so a step is queued with
                    // turnState still 7; it re-runs this case at the destination cell, and a plain
                    // destination then sets busy.
                    if(listIndex <= (currentList.size()-1))
                    {
                        listIndex = listIndex+1;
                        turnHandler.scheduleTurnStep(stepDelayMs);
                    }
                    else
                        {
                        synchronized (busy)
                        {
                            busy = true;
                        }
                        invalidate();

                    }

                    SoundManager.soundPlayer.play(4, 1);
                }

                // Moves the turn ring back to the human circle and asks for an immediate repaint
                // instead of waiting for the redraw loop.
                comTurn=false;
                invalidate();

                break;
        }
    }

    //---

    public void initBoard()
    {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();

        float width   = metrics.widthPixels;
        float height  = metrics.heightPixels;

        // Divides the screen into 11 columns and 18 rows, which leaves room around the 10 x 10
        // board for the dice track below it.
        cellHeight = (height / 18);
        cellWidth = (width / 11) ;

        final float snakeStroke = getResources().getDimension(R.dimen.snk_lad_stroke_width);
        final int numberTextSize = getResources().getDimensionPixelSize (R.dimen.snk_lad_number_size);

        //----- Paths for Snake MAtrix
        snakePath = new Path();
        snakeShadowPath = new Path();
        //------

        cells = new ArrayList<Piece>(); //-- implemented list for cell xy coords- custom

        // Running square number, going from 1 to 100 as the ten rows are added.
        int num = 1;


        //-- left to right
         for (int i = 0; i < 10; ++i) // 10 cols
         {
             // Row y = 11 is the bottom: squares 1-10 run left to right, and each row above
             // reverses direction, giving the zigzag; row 2 holds 91-100 right to left, so square
             // 100 sits at column 0.
             cells.add (new Piece (i, 11, num));
             num = num + 1;
         }

        //-- right to left
         for (int i = 9; i >= 0; --i) // 10 cols
         {
             cells.add (new Piece (i, 10, num));
             num = num + 1;
         }

        //-- left to right
         for (int i = 0; i < 10; ++i) // 10 cols
         {
             cells.add (new Piece (i, 9, num));
             num = num + 1;

         }

        //-- right to left
         for (int i = 9; i >= 0; --i) // 10 cols
         {
             cells.add (new Piece (i, 8, num));
             num = num + 1;
         }

        //-- left to right
         for (int i = 0; i < 10; ++i) // 10 cols
         {
             cells.add (new Piece (i, 7, num));
             num = num + 1;

         }

        //-- right to left
         for (int i = 9; i >= 0; --i) // 10 cols
         {
             cells.add (new Piece (i, 6, num));
             num = num + 1;
         }

        //-- left to right
         for (int i = 0; i < 10; ++i) // 10 cols
         {
             cells.add (new Piece (i, 5, num));
             num = num + 1;

         }

        //-- right to left
         for (int i = 9; i >= 0; --i) // 10 cols
         {
             cells.add (new Piece (i, 4, num));
             num = num + 1;
         }

        //-- left to right
         for (int i = 0; i < 10; ++i) // 10 cols
         {
             cells.add (new Piece (i, 3, num));
             num = num + 1;

         }

        //-- right to left
         for (int i = 9; i >= 0; --i) // 10 cols
         {
             cells.add (new Piece (i, 2, num));
             num = num + 1;

         }

        //====================
        //---- add snakes

        cells.get(98).setSnakeHead(true);
        // Indexes are square numbers minus one, so get(98) is square 99. Each snake head gets a
        // flag and a path list; runTurnStep moves a token to the last entry of that list, and
        // onDraw draws the whole list as a curve.
        cells.get(98).setPosition(11);
        cells.get(98).setSnakePath(SnakePaths.pathA);

        cells.get(41).setSnakeHead(true);
        cells.get(41).setPosition(20);
        cells.get(41).setSnakePath(SnakePaths.pathE);

        cells.get(91).setSnakeHead(true);
        cells.get(91).setPosition(52);
        cells.get(91).setSnakePath(SnakePaths.pathF);

        cells.get(23).setSnakeHead(true);
        cells.get(23).setPosition(1);
        cells.get(23).setSnakePath(SnakePaths.pathG);

        cells.get(70).setSnakeHead(true);
        cells.get(70).setPosition(48);
        cells.get(70).setSnakePath(SnakePaths.pathH);

        cells.get(79).setSnakeHead(true);
        cells.get(79).setPosition(44);
        cells.get(79).setSnakePath(SnakePaths.pathI);

        cells.get(36).setSnakeHead(true);
        cells.get(36).setPosition(14);
        cells.get(36).setSnakePath(SnakePaths.pathJ);

        //--ladders
        cells.get(22).setLadderFoot(true);
        // Ladder feet are set up the same way, so get(22) is square 23; onDraw uses the first and
        // last entries of each ladder path as the ends of the rails.
        cells.get(22).setPosition(76);
        cells.get(22).setLadderPath(BoardPaths.pathA);

        cells.get(66).setLadderFoot(true);
        cells.get(66).setPosition(94);
        cells.get(66).setLadderPath(BoardPaths.pathE);

        cells.get(32).setLadderFoot(true);
        cells.get(32).setPosition(53);
        cells.get(32).setLadderPath(BoardPaths.pathF);

        cells.get(6).setLadderFoot(true);
        cells.get(6).setPosition(27);
        cells.get(6).setLadderPath(BoardPaths.pathG);

        cells.get(51).setLadderFoot(true);
        cells.get(51).setPosition(87);
        cells.get(51).setLadderPath(BoardPaths.pathH);

        //-----

        outlinePaint = new Paint ();
        // A thin black stroke drawn over fills for cell borders, circle rims and token rims.
        outlinePaint.setStrokeWidth (1);
        outlinePaint.setStyle (Paint.Style.STROKE);
        outlinePaint.setColor (Color.BLACK);
        outlinePaint.setFlags (Paint.ANTI_ALIAS_FLAG);

        //----

        yellowHighlightPaint = new Paint ();
        yellowHighlightPaint.setStrokeWidth (6);
        yellowHighlightPaint.setStyle (Paint.Style.STROKE);
        yellowHighlightPaint.setColor (Color.YELLOW);
        yellowHighlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redHighlightPaint = new Paint ();
        redHighlightPaint.setStrokeWidth (6);
        redHighlightPaint.setStyle (Paint.Style.STROKE);
        redHighlightPaint.setColor (Color.RED);
        redHighlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //----

        evenCellPaint = new Paint ();
        evenCellPaint.setStyle (Paint.Style.FILL);
        evenCellPaint.setColor (Color.parseColor("#FCE4EC"));
        evenCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        oddCellPaint = new Paint ();
        oddCellPaint.setStyle (Paint.Style.FILL);
        oddCellPaint.setColor (Color.parseColor("#E91E63"));
        oddCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //---

        youMarkerPaint = new Paint();
        youMarkerPaint.setStrokeWidth(4);
        youMarkerPaint.setColor(Color.YELLOW);
        youMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        youMarkerPaint.setTextSize(24);
        youMarkerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        comMarkerRedPaint = new Paint();
        comMarkerRedPaint.setStrokeWidth(4);
        comMarkerRedPaint.setColor(Color.RED);
        comMarkerRedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        comMarkerRedPaint.setTextSize(24);
        comMarkerRedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //----

        numberTextPaint = new Paint();
        // The number text takes its stroke width from the same dimension resource as the snake
        // stroke; it is also used for the game-over messages.
        numberTextPaint.setStrokeWidth(snakeStroke);
        numberTextPaint.setColor(Color.parseColor("#424242"));
        numberTextPaint.setStyle(Paint.Style.STROKE);
        numberTextPaint.setTextSize(numberTextSize);
        numberTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        labelTextPaint = new Paint();
        labelTextPaint.setStrokeWidth(3);// 3 points wide
        labelTextPaint.setColor(Color.BLACK);
        labelTextPaint.setStyle(Paint.Style.STROKE);
        labelTextPaint.setTextSize(20);
        labelTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //---
        snakeMidPaint = new Paint();
        snakeMidPaint.setStrokeWidth(12);
        snakeMidPaint.setColor(Color.parseColor("#8BC34A"));
        snakeMidPaint.setStyle(Paint.Style.STROKE);
        snakeMidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        startTickPaint = new Paint();
        startTickPaint.setStrokeWidth(6);
        startTickPaint.setColor(Color.RED);
        startTickPaint.setStyle(Paint.Style.STROKE);
        startTickPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        snakeStrokePaint = new Paint();
        snakeStrokePaint.setStrokeWidth(2);
        snakeStrokePaint.setColor(Color.BLACK);
        snakeStrokePaint.setStyle(Paint.Style.STROKE);
        snakeStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        snakeOutlinePaint = new Paint();
        snakeOutlinePaint.setStrokeWidth(2);
        snakeOutlinePaint.setColor(Color.parseColor("#fec611"));
        snakeOutlinePaint.setStyle(Paint.Style.STROKE);
        snakeOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        snakeEdgePaint = new Paint();
        snakeEdgePaint.setStrokeWidth(8);
        snakeEdgePaint.setColor(Color.parseColor("#ff582d"));
        snakeEdgePaint.setStyle(Paint.Style.STROKE);
        snakeEdgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);


        fillYellowPaint = new Paint ();
        fillYellowPaint.setStrokeWidth (6);
        fillYellowPaint.setColor (Color.parseColor("#feca00"));
        fillYellowPaint.setStyle(Paint.Style.FILL);
        fillYellowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fillBlackPaint = new Paint ();
        fillBlackPaint.setStrokeWidth (8);
        fillBlackPaint.setColor (Color.BLACK);
        fillBlackPaint.setStyle(Paint.Style.FILL);
        fillBlackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        overlayPaint = new Paint ();
        overlayPaint.setStrokeWidth (6);
        overlayPaint.setColor (Color.YELLOW);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        comMarkerPaint = new Paint();
        comMarkerPaint.setStrokeWidth(6);
        comMarkerPaint.setColor(Color.BLACK);
        comMarkerPaint.setStyle(Paint.Style.STROKE);
        comMarkerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        diceGoldPaint = new Paint();
        diceGoldPaint.setStrokeWidth(4);
        diceGoldPaint.setColor(Color.parseColor("#feca00"));
        diceGoldPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        diceGoldPaint.setTextSize(24);
        diceGoldPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trackPaint = new Paint();
        trackPaint.setStrokeWidth(4);
        trackPaint.setColor(Color.parseColor("#b6fcd5"));
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trackPaint.setTextSize(24);
        trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //--dice image bounds, centred on the dice circle

        int left   = (int)(cellWidth * 5 - cellWidth*7/10);
        // The dice box reaches 0.7 of a cell each way from the dice centre at (5 cellWidth, 13
        // cellHeight), the same centre onDraw uses; with cellWidth 100 it spans x from 430 to 570.
        int top    = (int)(cellHeight*13 - cellHeight*7/10);
        int right  = (int)(cellWidth * 5 + cellWidth*7/10);
        int bottom = (int)(cellHeight*13 + cellHeight*7/10);

        Drawable dice1 = this.context.getResources().getDrawable(R.drawable.dice1);
        Drawable dice2 = this.context.getResources().getDrawable(R.drawable.dice2);
        Drawable dice3 = this.context.getResources().getDrawable(R.drawable.dice3);
        Drawable dice4 = this.context.getResources().getDrawable(R.drawable.dice4);
        Drawable dice5 = this.context.getResources().getDrawable(R.drawable.dice5);
        Drawable dice6 = this.context.getResources().getDrawable(R.drawable.dice6);

        // All six faces share one set of bounds, so changing diceValue swaps the face without
        // moving it.
        dice1.setBounds(left, top, right, bottom);
        dice2.setBounds(left, top, right, bottom);
        dice3.setBounds(left, top, right, bottom);
        dice4.setBounds(left, top, right, bottom);
        dice5.setBounds(left, top, right, bottom);
        dice6.setBounds(left, top, right, bottom);


        diceDrawables.put(1, dice1); //--add dice images
        diceDrawables.put(2, dice2);
        diceDrawables.put(3, dice3);
        diceDrawables.put(4, dice4);
        diceDrawables.put(5, dice5);
        diceDrawables.put(6, dice6);

        // Starts the redraw loop once per view; it keeps running until onDetachedFromWindow
        // removes its pending message.
        scheduleRedraw();
    }

    //-------

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The dice track runs across the ten board columns on rows 12-14, below the bottom board
        // row at y = 11.
        canvas.drawRect (0, cellHeight*12, cellWidth *10, cellHeight*14, trackPaint);
        canvas.drawRect (0, cellHeight*12, cellWidth *10, cellHeight*14, outlinePaint);

        canvas.drawCircle(cellWidth*2, cellHeight*13, cellWidth/2, youMarkerPaint);
        canvas.drawCircle(cellWidth*8, cellHeight*13, cellWidth/2, comMarkerRedPaint);

        // The black ring marks whose turn it is: the computer's circle at column 8 while comTurn
        // is true, otherwise the human's circle at column 2.
        if(comTurn)
            canvas.drawCircle(cellWidth*8, cellHeight*13, cellWidth/2, comMarkerPaint);
        else
            canvas.drawCircle(cellWidth*2, cellHeight*13, cellWidth/2, comMarkerPaint);

        canvas.drawText("you",  (cellWidth*3), cellHeight*13, labelTextPaint);


        float num_x = cellWidth*6;
        num_x += cellWidth*1/4;

        canvas.drawText("com",  num_x, cellHeight*13, labelTextPaint);


        for(Integer cellCtr=0; cellCtr < cells.size(); cellCtr++)
        {
            Piece cell = cells.get(cellCtr);

            Paint cellPaint ;

            // Colour follows index parity. Because each row holds 10 cells and rows reverse
            // direction, the cell above index c in the bottom row is 19 - c, an odd distance away,
            // so the colours form a checkerboard.
            if(cellCtr % 2 == 0) //-even
                cellPaint = evenCellPaint;
            else //--odd
                cellPaint = oddCellPaint;

            canvas.drawRect(cellWidth * cell.getX(),
                    cellHeight * cell.getY(),
                    cellWidth * cell.getX() + cellWidth,
                    cellHeight * cell.getY() + cellHeight,
                    cellPaint); //--fill

            canvas.drawRect(cellWidth * cell.getX(),
                    cellHeight * cell.getY(),
                    cellWidth * cell.getX() + cellWidth,
                    cellHeight * cell.getY() + cellHeight,
                    outlinePaint); //--draw board on every cell..zigzagged

            String str = cell.getNumber().toString();

            // Each number starts a quarter of a cell in from the left, at half the cell's height.
            num_x = cellWidth * cell.getX();
            num_x += cellWidth/4;

            canvas.drawText(str,
                    num_x,
                    cellHeight * cell.getY() + (cellHeight / 2),
                    numberTextPaint);
        }

        for (Piece cell : cells)
        {
            //snake coords
            ArrayList<Integer> list = cell.getSnakePath();

            if (list != null)
            {
                float x1, y1, x2, y2, x3, y3;

                snakePath.reset();
                snakeShadowPath.reset();

                // Entries are taken three at a time as one cubic segment ending on the third cell;
                // a list of 9 gives segments at i = 0, 3 and 6, while with 8 entries i stops at 3
                // and the last two are not drawn.
                for(int i=0; i < list.size() -2; i=i+3)
                {
                    Piece c1 = cells.get(list.get(i));
                    Piece c2 = cells.get(list.get(i+1));
                    Piece c3 = cells.get(list.get(i+2));

                    // Curve points sit three quarters of the way across and down each cell, away
                    // from the number at the cell's upper left.
                    x1= ((cellWidth * c1.getX()) + ((float)3/4) * cellWidth);
                    y1 =  ((cellHeight * c1.getY()) + ((float)3/4) * cellHeight);

                    x2=((cellWidth * c2.getX()) + ((float)3/4) * cellWidth);
                    y2=( (cellHeight * c2.getY()) + ((float)3/4) * cellHeight);

                    x3=((cellWidth * c3.getX()) + ((float)3/4) * cellWidth);
                    y3=( (cellHeight * c3.getY()) + ((float)3/4) * cellHeight);

                    if (i == 0) {
                        snakePath.moveTo(x1, y1);
                        snakeShadowPath.moveTo(x1,y1); //---shadow

                        //---draw start circle
                        float StartCircleR = 8;
                        snakePath.addCircle(x1, y1, StartCircleR, Path.Direction.CW);

                        float redLineL = cellWidth*1/4;
                        canvas.drawLine(x1-redLineL, y1 - cellHeight/4, x1, y1, startTickPaint);
                    }


                    snakePath.cubicTo(x1, y1, x2, y2, x3, y3);
                    snakeShadowPath.cubicTo(x1, y1, x2, y2, x3, y3); //---shadow

                    // The last segment also gets a 1 px circle at its end point.
                    if (i == list.size()-3) {
                        snakePath.addCircle(x3, y3, 1, Path.Direction.CW);
                    }
                }

                //----
                snakeStrokePaint.setStrokeWidth(15);
                canvas.drawPath(snakePath, snakeStrokePaint);

                canvas.drawPath(snakePath, snakeMidPaint);
                canvas.drawPath(snakePath, snakeEdgePaint);

                //--draw shadow/edge for snake
                canvas.drawPath(snakeShadowPath, snakeOutlinePaint);

            }

        }

        //----

        for (Piece cell : cells)
        {
            //ladder coords
            ArrayList<Integer> list = cell.getLadderPath();

            if (list != null) {

                // Two passes with the same geometry: black at width 8 first, then yellow at width
                // 6 over it, so a black edge shows around each yellow rod and rung.
                for(int ctr=0; ctr < 2; ctr++)
                {
                    Paint ctr_paint=null;

                    if(ctr==0)
                        ctr_paint = fillBlackPaint;
                    else
                    if(ctr==1)
                        ctr_paint = fillYellowPaint;

                    Piece cFrom = cells.get(list.get(0));
                    Piece cTo = cells.get(list.get(list.size() - 1)); //--last element of aray frst

                    canvas.drawLine(cellWidth * cFrom.getX() + cellWidth *3/4, cellHeight * cFrom.getY() + cellHeight/2,
                                    cellWidth * cTo.getX() + cellWidth *3/4, cellHeight * cTo.getY() + cellHeight/2, ctr_paint); //--top ladder rod

                    canvas.drawLine(cellWidth * cFrom.getX() + cellWidth /4, cellHeight * cFrom.getY() + cellHeight/2,
                                    cellWidth * cTo.getX() + cellWidth /4, cellHeight * cTo.getY() + cellHeight/2, ctr_paint); //--Bottom ladder rod

                    int count = list.size();
                    // Rung spacing is the full rise or run divided by the entry count, and rungs
                    // are drawn for 1 to count - 1; with 5 entries there are 4 rungs at 1/5 to 4/5
                    // of the way.
                    float py_dif = (cellHeight * cTo.getY() + cellHeight/2 - (cellHeight * cFrom.getY() + cellHeight/2)) / count;
                    float px_dif = (cellWidth * cTo.getX() + cellWidth *3/4 - (cellWidth * cFrom.getX() + cellWidth *3/4)) / count;

                    //--rungs, stepped along the ladder from its start cell
                    for (int ladderCtr=1; ladderCtr < count; ladderCtr++)
                    {
                        canvas.drawLine((cellWidth * cFrom.getX()) + (cellWidth /4) + (ladderCtr * px_dif), (cellHeight * cFrom.getY()) + (cellHeight/2) + (ladderCtr * py_dif),
                                        (cellWidth * cFrom.getX()) + (cellWidth *3/4) + (ladderCtr * px_dif), (cellHeight * cFrom.getY()) + (cellHeight/2) + (ladderCtr * py_dif), ctr_paint);
                    }
                }



            }
        }

        //======= DRAW PLAYER ON BOARD

        //-----

        Piece p = cells.get(youPos);  //cell not number

        //-- draw token - human player
        canvas.drawCircle(p.getX() * cellWidth + (cellWidth / 2) + 5, p.getY() * cellHeight + (cellHeight / 2), cellWidth / 4, youMarkerPaint);
        // The human token sits 5 px right of the cell centre and the computer's 5 px left, so both
        // stay visible on a shared cell.
        canvas.drawCircle(p.getX() * cellWidth + (cellWidth / 2) + 5, p.getY() * cellHeight + (cellHeight / 2), cellWidth / 4, outlinePaint);

        //---

        p = cells.get(comPos);

        //draw token - computer based
        canvas.drawCircle(p.getX() * cellWidth + (cellWidth / 2) - 5, p.getY() * cellHeight + (cellHeight / 2), cellWidth / 4, comMarkerRedPaint);
        canvas.drawCircle(p.getX() * cellWidth + (cellWidth / 2) - 5, p.getY() * cellHeight + (cellHeight / 2), cellWidth / 4, outlinePaint);

        //-----

        float dice_x = cellWidth * 5;
        float dice_y = cellHeight * 13;

        // While idle the dice circle blinks; during a turn it stays gold, and the target cell is
        // outlined.
        if(busy)
        {
            if(tokenFlip == 0) {     // blink the dice circle on each redraw while waiting for a tap
                tokenFlip = 1;
                canvas.drawCircle(dice_x, dice_y, cellWidth, diceGoldPaint);

            }
            else {
                tokenFlip = 0;
                canvas.drawCircle(dice_x, dice_y, cellWidth, youMarkerPaint);

            }

            canvas.drawCircle(dice_x, dice_y, cellWidth, outlinePaint);

            Drawable d = diceDrawables.get(diceValue);
            d.draw(canvas);
        }
        else
        {
            //--turn in progress

            canvas.drawCircle(dice_x, dice_y, cellWidth, diceGoldPaint);
            canvas.drawCircle(dice_x, dice_y, cellWidth, outlinePaint);

            Drawable d = diceDrawables.get(diceValue);
            d.draw(canvas);

            //--highlight the target cell if the move stays on the board

            if (playerPos + diceValue <= 99)
            {
                Paint paint;

                // States 5 and up belong to the computer and get red; the human's states get
                // yellow.
                if(turnState >= 5)
                    paint = redHighlightPaint;
                else
                    paint = yellowHighlightPaint;

                Piece cell = cells.get(playerPos + diceValue);

                canvas.drawRect(cellWidth * cell.getX(),
                        cellHeight * cell.getY(),
                        cellWidth * cell.getX() + cellWidth,
                        cellHeight * cell.getY() + cellHeight,
                        paint);
            }
        }

        if(gameOver)
        {
            // The game-over box covers columns 3-7 and rows 4-6, over the upper part of the board.
            canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth *7, cellHeight*6, overlayPaint);
            canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth *7, cellHeight*6, comMarkerPaint);

            if(youWon)
                canvas.drawText("You Win!!", cellWidth*4 + cellWidth/4, cellHeight * 5,  numberTextPaint);
            else
                canvas.drawText("You Lose!!", cellWidth*4 + cellWidth/4, cellHeight * 5,  numberTextPaint);

            canvas.drawText("Click to restart.", cellWidth * 4, cellHeight * 5  + cellHeight/2, numberTextPaint);

        }
    }

    //-----

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        float x_dice = cellWidth * 5;
        float y_dice = cellHeight * 13;

        float x_you = cellWidth * 2;
        float y_you = cellHeight * 13;

        // Touches during a running turn are refused.
        if(!busy) return false;

        // A tap after a game ends resets both tokens and then falls through to the hit test, so a
        // tap that lands on the dice also starts a new turn at once.
        if(gameOver)
        {
            gameOver=false;

            youPos=0;
            comPos=0;
            playerPos=0;
            busy = true;
            youWon = false;
        }

        // Squared distances are compared to avoid a square root: the dice accepts a fixed radius
        // of 44 px around its centre, and the human circle accepts its own radius of half a cell.
        if ((x-x_dice) * (x-x_dice) + (y- y_dice) * (y- y_dice) < 44*44 ||  //--hit raidus of 44 px around dice
         (x - x_you) * (x - x_you) + (y - y_you) * (y - y_you) < (cellWidth / 2) * (cellWidth / 2)) {

          // Only the finger lift starts a turn. Returning true for the earlier ACTION_DOWN is what
          // makes Android deliver the ACTION_UP to this view.
          if (event.getAction() == MotionEvent.ACTION_UP)
          {
              synchronized (busy) {
                  busy = false;
              }

              // code for being tapped
              turnState = 0;

              // The first step runs at once on this thread, and the following steps arrive through
              // turnHandler.
              runTurnStep();
          }
          return true;
      } //--if
        // Touches outside both targets are still consumed while idle.
        return true;
    }

    //----


    class TurnHandler extends Handler
    {
        /**
         * Any pending step is cleared before the new one is posted, so at most one step is queued
         * and a later call replaces an earlier one. A Handler built with no Looper argument posts
         * to the thread that created it, so runTurnStep runs on the thread that built the view.
         */
        public void scheduleTurnStep(long delayMs)
        {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMs);
        }

        @Override
        public void handleMessage(Message msg)
        {
            runTurnStep();
        }
    };

    //----

    class RedrawHandler extends Handler
    {
        /**
         * Uses the same clear-then-post pattern as TurnHandler, so repeated calls never stack
         * redraw messages.
         */
        public void scheduleRedraw(long delayMs)
        {
            removeMessages(0);
            sendMessageDelayed (obtainMessage(0), delayMs);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // This loops at redrawDelayMs until the view leaves its window. Each pass redraws
            // and then queues the next one.
            invalidate();
            VsCompView.this.scheduleRedraw();
        }
    };



}
