/*
 * Draws a 100-cell snakes-and-ladders board with three or four coloured tokens and runs each turn
 * as a timed state machine. A touch released within 44 px of the dice centre turns input off and
 * calls handleTurn. handleTurn moves through phase 0 (set up the roll), 1 (cycle dice faces), 2
 * (step the token one cell per tick) and 3 (check for a snake or ladder), and each step
 * reschedules itself through TurnHandler. Separately, RedrawHandler invalidates the view every
 * rollDelay milliseconds, so onDraw repaints the shared state (playerPositions, diceValue,
 * currentPlayer, inputEnabled, gameOver) without the turn logic asking for it. initBoard must run
 * first, because it builds the cells, paints and dice drawables and starts the redraw loop.
 */
package com.vs.ludogame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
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

public class MultiPlayerView extends View {

  // Global value
  private Context context;
  /**
   * Turn state read by handleTurn: 0 start of turn, 1 dice rolling, 2 stepping the token, 3 snake
   * or ladder check. It goes back to 0 when the turn passes or a finished game restarts.
   */
  public Integer phase = 0;



  // for main canvas
  public ArrayList<Piece> cells;                      //ordered cells information
  /**
   * Set in initBoard from the display size as width / 11 and height / 18. All board drawing, the
   * dice bounds and the dice circle scale by these two values.
   */
  float cellWidth;                                   //default cell width
  float cellHeight;                                  //default cell height
  /**
   * Each entry is an index into cells from 0 to 99, so 0 is the cell numbered 1 and 99 the cell
   * numbered 100. With three players the fourth entry is never read or moved.
   */
  Integer[]playerPositions={0,0,0,0};                 //position of player



  // for trails
  // paint for trails
  Paint trailBlackPaint;
  /**
   * In drawTrails, the black, green and orange paints share trailPath at decreasing widths, and
   * yellow draws shadowPath over them.
   */
  Paint trailGreenPaint;
  Paint trailYellowPaint;
  Paint trailOrangePaint;
  Paint redOutlinePaint;

  // path for trails
  Path trailPath;
  /**
   * Both paths are shared by every snake in drawTrails and are reset before each snake is built.
   */
  Path shadowPath;


  // for stroke color (Black) for cells,
  Paint strokeBlackPaint;                           //black outline for cells and pieces
  Paint pointerPaint;                               //paint for pointer

  // for fill color for cells
  Paint pinkFill;                                     // pink and light pink fill for box
  Paint lightPinkFill;
  Paint yellowFill;
  Paint blackFill;
  Paint bannerFill;
  Paint blueFill;
  Paint redFill;
  Paint greenFill;
  Paint yellowPieceFill;
  /**
   * Indexed by player number in the same order as colourNames: yellow, green, blue, red.
   */
  Paint[] fillPaints;


  // player information
  String[] colourNames = {"YELLOW", "GREEN", "BLUE", "RED"};
  Paint yellowStroke;
  Paint greenStroke;
  Paint blueStroke;
  Paint redStroke;
  /**
   * Same player order as fillPaints; onDraw uses these to outline the cell the current roll will
   * reach.
   */
  Paint[] strokePaints = new Paint[4];
  /**
   * Defaults to 4, and initBoard lowers it to 3 for the three-player screen. Every turn hand-over
   * takes currentPlayer modulo this count.
   */
  Integer playerCount=4;
  Integer currentPlayer=0;
  /**
   * Position before the current roll. Phase 2 adds diceValue to it to test for an overshoot, and
   * onDraw adds it to find the target cell to outline.
   */
  Integer turnStartPosition=0;
  /**
   * Used as an index into colourNames for the winner banner.
   */
  Integer winnerIndex=0;




  //Text information
  Paint textPaint;
  Paint highlightPaint;
  Paint yellowText;
  Paint labelPaint;
  Paint lightGreenText;
  Paint redText;

  //for animation
  Integer moveCount = 0;
  /**
   * The snake or ladder path found in phase 3; only its last entry is used, as the token's
   * destination.
   */
  ArrayList<Integer> pendingPath;
  Integer pathIndex = 0;
  /**
   * maxRolls is drawn from 5 to 9 in phase 0, and phase 1 shows one new face per tick until
   * rollCount reaches it.
   */
  Integer rollCount = 0;
  Integer maxRolls = 0;
  /**
   * The face shown, always from 1 to 6. It is both the move distance and the key into
   * diceDrawables.
   */
  Integer diceValue=1;
  /**
   * Used only as the redraw-loop interval. diceDelay spaces dice faces, turnDelay spaces phase
   * changes and moveDelay spaces token steps.
   */
  long rollDelay = 100;
  long moveDelay = 400;
  long turnDelay = 300;
  long diceDelay=200;
  long restartDelay=1200;
  /**
   * Flips on each onDraw call while input is on, so the dice circle alternates between two fills.
   */
  int flashPhase=0;

  // drawables
  HashMap<Integer, Drawable> diceDrawables = new HashMap<Integer, Drawable>();


  /**
   * False while a turn runs, and touches are ignored then. It becomes true again when the turn
   * passes to the next player or the game is won.
   */
  Boolean inputEnabled=true;
  Boolean gameOver=false;


  // Timers
  private TurnHandler turnHandler = new TurnHandler();
  /**
   * Both handlers use the no-argument Handler constructor, so their messages run on the looper of
   * the thread that builds the view.
   */
  private RedrawHandler redrawHandler = new RedrawHandler();




  /**
   * Each constructor stores the context before calling initBoard, because initBoard reads it for
   * the player count, display metrics and resources.
   */
  public MultiPlayerView(Context context) {
    super(context);
    this.context = context;
    initBoard();
  }

  public MultiPlayerView(Context context, AttributeSet attribute) {
    super(context, attribute);
    this.context = context;
    initBoard();
  }

  public MultiPlayerView(Context context, AttributeSet attribute, int style) {
    super(context, attribute, style);
    this.context = context;
    initBoard();
  }


  /**
   * Function to draw cells and attach alternate colours as background
   *
   * Select background from pink and light pink and apply to all cells
   * Set a 1px black rectangle for stroke
   * Set the numbers
   *
  */
  private void drawCells(Canvas canvas){
    // Fill colour follows list-index parity. Because alternate rows run in reverse, this gives a
    // checkerboard: vertical neighbours also differ, for example index 0 (even) sits below index
    // 19 (odd).
    for (Integer k=0; k<cells.size(); k++){
      Piece indexCell = cells.get(k);  //get those cells
      Paint cellColor= (k%2 == 0)?lightPinkFill:pinkFill;
      canvas.drawRect(
          cellWidth * indexCell.getX(),
          cellHeight * indexCell.getY(),
          cellWidth + (indexCell.getX() * cellWidth),
          cellHeight + (indexCell.getY() * cellHeight),
          cellColor
      );
      // The 1 px black outline is drawn after the fill so it stays visible on top.
      canvas.drawRect(
          indexCell.getX() * cellWidth,
          indexCell.getY() * cellHeight,
          indexCell.getX() * cellWidth + cellWidth,
          indexCell.getY() * cellHeight + cellHeight,
          strokeBlackPaint
      );
    // The text baseline sits a quarter cell in from the left and halfway down the cell.
    canvas.drawText(
            indexCell.getNumber().toString(),
            (indexCell.getX() * cellWidth) + cellWidth / 4.0f,
            (indexCell.getY() * cellHeight) + cellHeight / 2.0f,
            textPaint
    );
    }
  }

  // Function to start redraw loop
  private void startRedrawLoop(){
    // Each RedrawHandler message calls this again, so one call keeps the view redrawing every
    // rollDelay ms until the messages are removed.
    redrawHandler.schedule(rollDelay);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The screen is gone, so the redraw loop ends with it.
    redrawHandler.removeMessages(0);
  }

  /**
   * A function to draw ladder
   * First draw a thicker line in black  for visualization
   * Then draw a thinner yellow color on it as single ladder
   * Each pass draws both side rails of the ladder
   * The the horizontal lines are created at even intervals.
   *
   * */
  private void drawLadders(Canvas canvas){
    Piece start;
    Piece end;
    for(Piece cell:cells){
      ArrayList<Integer> path = cell.getLadderPath();
      if(path != null){
        Paint savePaint =  null;
        // Two passes over the same geometry: first the 8 px black lines, then the 6 px yellow
        // lines on top. This leaves a black edge along every rail and rung.
        for (int k = 0; k < 2; k++){
          if(k == 0)
            savePaint = blackFill;
          if(k == 1)
            savePaint = yellowFill;
          // Only the first and last path entries matter here. The rails run straight between those
          // two cells, at a quarter and at three quarters of the cell width.
          start  = cells.get(path.get(0));
          end = cells.get(path.get(path.size() - 1));
          canvas.drawLine(
                  (start.getX() * cellWidth) + ((3.0f/4) * cellWidth),
                  (start.getY() * cellHeight) + (cellHeight / 2.0f),
                  (end.getX() * cellWidth) + ((3.0f/4) * cellWidth),
                  (end.getY() * cellHeight) + (cellHeight / 2.0f),
                  savePaint
          );
          canvas.drawLine(
                  (start.getX() * cellWidth) + (cellWidth / 4.0f),
                  (start.getY() * cellHeight) + (cellHeight / 2.0f),
                  (end.getX() * cellWidth) + (cellWidth / 4.0f),
                  (end.getY() * cellHeight) + (cellHeight / 2.0f),
                  savePaint
          );
          // xDiff is measured on the right rail, but it equals the left-rail difference because
          // the same offset is added at both ends.
          float yDiff = ((end.getY() * cellHeight) + (cellHeight / 2.0f)) - ((start.getY() * cellHeight) + (cellHeight / 2.0f));
          float xDiff = ((end.getX() * cellWidth) + (3.0f/4 * cellWidth)) - ((start.getX() * cellWidth) + (3.0f/4 * cellWidth));
          // Dividing by the entry count and drawing rungs 1 to size - 1 spaces them evenly between
          // the ends. For example, a 5-entry path gives 4 rungs at 1/5, 2/5, 3/5 and 4/5 of the
          // way.
          Integer divisions = path.size();
          float intervalY = yDiff / divisions;
          float intervalX = xDiff / divisions;
          for (int i = 1; i < path.size(); i++){
            canvas.drawLine(
                    ((start.getX() * cellWidth) + (cellWidth / 4.0f)) + (i * intervalX),
                    ((start.getY() * cellHeight) + (cellHeight / 2.0f)) + (i * intervalY),
                    ((start.getX() * cellWidth) + ((3.0f/4) * cellWidth)) + (i * intervalX),
                    ((start.getY() * cellHeight) + (cellHeight / 2.0f)) + (i * intervalY),
                    savePaint
            );
          }
        }
      }
    }
  }


/**
 *
 * This implementation contains the phase concept. Each phase is a state.
 *
 * */
  private void handleTurn(){
    Piece cell;
    // Every phase is gated on the static exitConfirmed flag, read from LudoThreeplayerActivity
    // when the context is one and from LudoMultiplayerActivity otherwise. While the flag is false,
    // a call changes nothing and schedules nothing, so the turn halts in its current phase.
    if (context instanceof LudoThreeplayerActivity ? LudoThreeplayerActivity.exitConfirmed : LudoMultiplayerActivity.exitConfirmed) {
      switch (phase){

        //Start of turn phase
        case 0:
          Random roller = new Random();
          // nextInt(5) returns 0 to 4, so 5 to 9 face changes are shown before the roll settles.
          maxRolls = roller.nextInt(5) + 5;
          turnStartPosition = playerPositions[currentPlayer];
          phase = 1;
          rollCount = 0;
          // Each phase ends by scheduling the next call. Because schedule drops any pending
          // message first, at most one turn message is queued at a time.
          turnHandler.schedule(turnDelay);
          break;

        //Dice is rolling phase
        case 1:
          if (rollCount < maxRolls){
            Integer nextDieValue;
            rollCount = rollCount + 1;
            Random rand = new Random();
            // A new face is drawn until it differs from the one showing, so every tick visibly
            // changes the dice. The last face shown becomes the move.
            do {
              nextDieValue = rand.nextInt(6) + 1;
            } while(nextDieValue == diceValue);
            diceValue = nextDieValue;
            SoundManager.soundPlayer.play(1, 1);
            turnHandler.schedule(diceDelay);
          }else {
            // Sound 2 marks the end of the roll, and stepping starts after one more turnDelay.
            SoundManager.soundPlayer.play(2, 1);
            moveCount = 0;
            phase = 2;
            turnHandler.schedule(turnDelay);
          }
          break;

          //Start of animation phase
        case 2:
          // This is an overshoot test on indices. From 97, a roll of 3 would need index 100, past
          // the last cell at 99, so the token stays put and the turn passes with nothing
          // scheduled. From 97, a roll of 2 lands exactly on 99.
          if (turnStartPosition + diceValue > 99){
            // roll overshoots the last cell: the turn passes on
            phase = 0;
            currentPlayer = (currentPlayer+1)%playerCount;
            inputEnabled = true;
            return;
          }
          // The token moves one cell per tick. With diceValue 4, moveCount goes 0→1→2→3 over the
          // first three ticks, and the fourth tick switches to phase 3, so the token advances
          // exactly four cells.
          playerPositions[currentPlayer] = playerPositions[currentPlayer] + 1;

          if (moveCount < diceValue - 1){
            moveCount++;
            SoundManager.soundPlayer.play(3, 1);
          }else {
            SoundManager.soundPlayer.play(3, 1);
            phase = 3;
          }
          // The next call is scheduled even on the winning step, so phase 3 still runs for that
          // cell.
          turnHandler.schedule(moveDelay);

          // Because overshooting rolls never start moving, index 99 can only be reached on the
          // final step. Input is turned back on so the next touch reaches the reset in
          // onTouchEvent.
          if (playerPositions[currentPlayer] >= 99){
            gameOver = true;
            winnerIndex = currentPlayer;
            inputEnabled = true;
          }
          break;

          //Check ahead on for snake path and ladder path phase
        case 3:
          cell = cells.get(playerPositions[currentPlayer]);
          pendingPath = null;
          // On the cell numbered 100 this block is skipped: phase stays 3, nothing is scheduled
          // and currentPlayer is unchanged, so play waits for the restarting touch.
          if (cell.getNumber()!=100){
            // If a cell were marked both ways, the snake head would win because it is tested
            // first.
            if (cell.isSnakeHead())
              pendingPath = cell.getSnakePath();
            else if(cell.isLadderFoot()){
              pendingPath = cell.getLadderPath();
            }
            if (pendingPath != null){
              pathIndex = pendingPath.size() - 1;
              // The token jumps straight to the path's last entry without visiting the cells in
              // between, and the turn then passes on at once.
              playerPositions[currentPlayer] = pendingPath.get(pathIndex);
              if (pathIndex <= (pendingPath.size() - 1)){
                pathIndex = pathIndex + 1;
              }
              SoundManager.soundPlayer.play(4, 1);
              phase = 0;
              currentPlayer= (currentPlayer+1)%playerCount;
              inputEnabled = true;
              return;
            }
            // With no path attached the turn simply passes to the next player.
            phase = 0;
            currentPlayer= (currentPlayer+1)%playerCount;
            inputEnabled = true;
          }
          break;
      }
    }
  }




  /**
   * A Function to handle redraw the board with a loop
   **/
  class RedrawHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      // Repaints, then queues the next repaint, which makes the loop self-sustaining.
      invalidate();
      startRedrawLoop();
    }
    public void schedule(long delay) {
      // Removing message 0 first keeps a single pending message, so repeated schedule calls
      // replace each other instead of piling up.
      removeMessages(0);
      sendMessageDelayed(obtainMessage(0), delay);
    }
  }

  /**
   * A function to schedule the turn.
   *
   **/
  class TurnHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      // Runs the next phase on the handler's thread, the same thread that draws and handles
      // touches.
      handleTurn();
    }
    public void schedule(long delay) {
      removeMessages(0);
      sendMessageDelayed(obtainMessage(0), delay);
    }
  }


  /**
   * A function to draw the trails.
   *
   * This uses trailPath and  shadowPath from cell.getSnakePath.
   * */
  private void drawTrails(Canvas canvas){
    for(Piece cell: cells){
      ArrayList<Integer> snakePath = cell.getSnakePath();
      if (snakePath != null){
        trailPath.reset();
        shadowPath.reset();
        // Entries are taken three at a time, one cubic segment per triple, and any entries left
        // over after the last full triple are skipped. For example, a 7-entry path uses entries 0
        // to 5.
        for (int k = 0; k < snakePath.size() - 2; k = k + 3){
          Piece p1 = cells.get(snakePath.get(k));
          Piece p2 = cells.get(snakePath.get(k + 1));
          Piece p3 = cells.get(snakePath.get(k + 2));
          // Every point sits three quarters across and three quarters down its cell, for both the
          // trail and its shadow.
          float x1 = p1.getX() * cellWidth + ((3.0f/4) * cellWidth);
          float y1 = p1.getY() * cellHeight + ((3.0f/4) * cellHeight);
          float x2 = p2.getX() * cellWidth + ((3.0f/4) * cellWidth);
          float y2 = p2.getY() * cellHeight + ((3.0f/4) * cellHeight);
          float x3 = p3.getX() * cellWidth + ((3.0f/4) * cellWidth);
          float y3 = p3.getY() * cellHeight + ((3.0f/4) * cellHeight);
          // On the first triple, the pen starts at the head cell, a radius-8 circle is added
          // there, and a short red stroke runs in from a quarter cell up and to the left.
          if (k == 0){
            trailPath.moveTo(x1, y1);
            shadowPath.moveTo(x1, y1);
            trailPath.addCircle(x1, y1, 8, Path.Direction.CW);
            canvas.drawLine(
                    x1 - (1.0f/4) *  cellWidth,
                    y1 - (1.0f/4) *  cellHeight,
                    x1,
                    y1,
                    redOutlinePaint
            );
          }
          // In each triple, the first two entries act as control points and the third as the end
          // point. Each segment continues from wherever the path currently ends.
          trailPath.cubicTo(x1, y1, x2, y2, x3, y3);
          shadowPath.cubicTo(x1, y1, x2, y2, x3, y3);
          // The tail dot only appears when the path length is a multiple of three, because only
          // then does k reach size - 3. For example, 6 entries give k = 0 and k = 3, and 3 equals
          // 6 - 3.
          if (k == snakePath.size() - 3){
            trailPath.addCircle(x3, y3, 1, Path.Direction.CW);
          }
        }

        // Layers are drawn widest first: black at 15, green at 12, orange at 8, then the 2 px
        // yellow shadow, so each shows as a band around the next. This width replaces the 2 set in
        // initBoard.
        trailBlackPaint.setStrokeWidth(15);
        canvas.drawPath(trailPath, trailBlackPaint);
        canvas.drawPath(trailPath, trailGreenPaint);
        canvas.drawPath(trailPath, trailOrangePaint );
        canvas.drawPath(shadowPath, trailYellowPaint);
      }

    }
  }

  /**
   * This is the initial method to set up cells, stops, ladder, other
   *
   * 1. Receive and store screen dimension.
   * 2. Set the height and width of cell.
   * 3. Get stroke thickness and text size from @dimen.
   * 4. Arraylist called @cells to hold the cells of each row.
   * 5. Loop 100 (circle index position).
   * 6. Order cell position (row, col) same as Number ordering
   *
   * */
  public void initBoard() {
    // The three-player screen shares this board, with three players.
    if (context instanceof LudoThreeplayerActivity) {
      playerCount = 3;
    }
    // Cell size comes from the whole display, not the view's measured size. It gives an 11-column
    // by 18-row grid, with the board in columns 0 to 9 and rows 2 to 11 and the dice panel in rows
    // 12 to 14.
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int screenW = metrics.widthPixels;
    int screenH = metrics.heightPixels;
    this.cellHeight = screenH / 18.0f;
    this.cellWidth = screenW / 11.0f;
    float strokeWidth = getResources().getDimension(R.dimen.snk_lad_stroke_width);
    int textSize = getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size);
    trailPath = new Path();
    shadowPath = new Path();

    // Cells 1..100 run in a zigzag from the bottom row (y = 11) up to the top row (y = 2)
    cells = new ArrayList<Piece>();
    // Numbers start at 1, so cells.get(i) holds number i + 1, and positions and paths use these
    // 0-based indices. For example, number 15 is index 14, in the second row running right to
    // left, at x = 5.
    Integer init =1 ;
    for (int k = 0; k < 10; k++){
      cells.add(new Piece(k, 11, init));
      init++;
    }
    for (int k = 9; k>=0; k--){
      cells.add(new Piece(k, 10, init));
      init++;
    }
    for (int k = 0; k < 10; k++){
      cells.add(new Piece(k, 9, init));
      init++;
    }
    for (int k = 9; k >= 0; k--){
      cells.add(new Piece(k, 8, init));
      init++;
    }
    for (int k = 0; k < 10; k++){
      cells.add(new Piece(k, 7, init));
      init++;
    }
    for (int k = 9; k >= 0; k--){
      cells.add(new Piece(k, 6, init));
      init++;
    }
    for (int k = 0; k < 10; k++){
      cells.add(new Piece(k, 5, init));
      init++;
    }
    for (int k = 9; k >= 0; k--){
      cells.add(new Piece(k, 4, init));
      init++;
    }
    for (int k = 0; k < 10; k++){
      cells.add(new Piece(k, 3, init));
      init++;
    }
    for (int k = 9; k >= 0; k--){
      cells.add(new Piece(k, 2, init));
      init++;
    }

  /*Mark the special cells and attach their paths
    * */
    Piece home;
    // Indices here are one below the printed numbers: cells.get(98) is the cell numbered 99. Phase
    // 3 sends the token to the attached path's last entry.
    home= cells.get(98);
    home.setSnakeHead(true);
    home.setPosition(11);
    home.setSnakePath(SnakePaths.pathA);

    home = cells.get(41);
    home.setSnakeHead(true);
    home.setPosition(20);
    home.setSnakePath(SnakePaths.pathE);

    home = cells.get(91);
    home.setSnakeHead(true);
    home.setPosition(52);
    home.setSnakePath(SnakePaths.pathF);

    home = cells.get(23);
    home.setSnakeHead(true);
    home.setPosition(1);
    home.setSnakePath(SnakePaths.pathG);

    home = cells.get(70);
    home.setSnakeHead(true);
    home.setPosition(48);
    home.setSnakePath(SnakePaths.pathH);

    home = cells.get(79);
    home.setSnakeHead(true);
    home.setPosition(44);
    home.setSnakePath(SnakePaths.pathI);

    home = cells.get(36);
    home.setSnakeHead(true);
    home.setPosition(14);
    home.setSnakePath(SnakePaths.pathJ);

    // Ladder feet use the same indexing, so index 22 is the cell numbered 23.
    home = cells.get(22);
    home.setLadderFoot(true);
    home.setPosition(76);
    home.setLadderPath(BoardPaths.pathA);

    home = cells.get(66);
    home.setLadderFoot(true);
    home.setPosition(94);
    home.setLadderPath(BoardPaths.pathE);

    home = cells.get(32);
    home.setLadderFoot(true);
    home.setPosition(53);
    home.setLadderPath(BoardPaths.pathF);

    home = cells.get(6);
    home.setLadderFoot(true);
    home.setPosition(27);
    home.setLadderPath(BoardPaths.pathG);

    home = cells.get(51);
    home.setLadderFoot(true);
    home.setPosition(87);
    home.setLadderPath(BoardPaths.pathH);

    //Defining paints
    strokeBlackPaint=new Paint();
    strokeBlackPaint.setStrokeWidth(1);
    strokeBlackPaint.setStyle(Paint.Style.STROKE);
    strokeBlackPaint.setColor(Color.BLACK);
    strokeBlackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    yellowPieceFill = new Paint();
    yellowPieceFill.setStrokeWidth(6);
    yellowPieceFill.setStyle(Paint.Style.FILL);
    yellowPieceFill.setColor(Color.YELLOW);
    yellowPieceFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    greenFill = new Paint();
    greenFill.setStrokeWidth(6);
    greenFill.setStyle(Paint.Style.FILL);
    greenFill.setColor(Color.GREEN);
    greenFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    blueFill = new Paint();
    blueFill.setStrokeWidth(6);
    blueFill.setStyle(Paint.Style.FILL);
    blueFill.setColor(Color.BLUE);
    blueFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    redFill = new Paint();
    redFill.setStrokeWidth(6);
    redFill.setStyle(Paint.Style.FILL);
    redFill.setColor(Color.RED);
    redFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    // This order must match colourNames so that the banner name, token colour and pointer position
    // all refer to the same player.
    fillPaints = new Paint[4];
    fillPaints[0] = yellowPieceFill;
    fillPaints[1] = greenFill;
    fillPaints[2] = blueFill;
    fillPaints[3] = redFill;

    yellowStroke = new Paint();
    yellowStroke.setStrokeWidth(6);
    yellowStroke.setStyle(Paint.Style.STROKE);
    yellowStroke.setColor(Color.YELLOW);
    yellowStroke.setFlags(Paint.ANTI_ALIAS_FLAG);

    greenStroke = new Paint();
    greenStroke.setStrokeWidth(6);
    greenStroke.setStyle(Paint.Style.STROKE);
    greenStroke.setColor(Color.GREEN);
    greenStroke.setFlags(Paint.ANTI_ALIAS_FLAG);

    blueStroke = new Paint();
    blueStroke.setStrokeWidth(6);
    blueStroke.setStyle(Paint.Style.STROKE);
    blueStroke.setColor(Color.BLUE);
    blueStroke.setFlags(Paint.ANTI_ALIAS_FLAG);

    redStroke = new Paint();
    redStroke.setStrokeWidth(6);
    redStroke.setStyle(Paint.Style.STROKE);
    redStroke.setColor(Color.RED);
    redStroke.setFlags(Paint.ANTI_ALIAS_FLAG);

    // Same player order as fillPaints; onDraw picks the entry by currentPlayer.
    strokePaints[0] = yellowStroke;
    strokePaints[1] = greenStroke;
    strokePaints[2] = blueStroke;
    strokePaints[3] = redStroke;

    lightPinkFill = new Paint();
    lightPinkFill.setStyle(Paint.Style.FILL);
    lightPinkFill.setColor(getResources().getColor(R.color.q_FCE4EC));
    lightPinkFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    pinkFill = new Paint();
    pinkFill.setStyle(Paint.Style.FILL);
    pinkFill.setColor(getResources().getColor(R.color.q_E91E63));
    pinkFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    yellowText = new Paint();
    yellowText.setStrokeWidth(4);
    yellowText.setColor(Color.YELLOW);
    yellowText.setStyle(Paint.Style.FILL_AND_STROKE);
    yellowText.setTextSize(24);
    yellowText.setFlags(Paint.ANTI_ALIAS_FLAG);

    redText = new Paint();
    redText.setStrokeWidth(4);
    redText.setColor(Color.RED);
    redText.setStyle(Paint.Style.FILL_AND_STROKE);
    redText.setTextSize(24);
    redText.setFlags(Paint.ANTI_ALIAS_FLAG);

    // Stroke width and text size come from dimension resources, so cell numbers and banner text
    // scale with the device density.
    textPaint = new Paint();
    textPaint.setStrokeWidth(strokeWidth);
    textPaint.setColor(getResources().getColor(R.color.q_424242));
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setTextSize(textSize);
    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    labelPaint = new Paint();
    labelPaint.setStrokeWidth(3);
    labelPaint.setColor(Color.BLACK);
    labelPaint.setStyle(Paint.Style.STROKE);
    labelPaint.setTextSize(20);
    labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    trailGreenPaint = new Paint();
    trailGreenPaint.setStrokeWidth(12);
    trailGreenPaint.setColor(getResources().getColor(R.color.q_8BC34A));
    trailGreenPaint.setStyle(Paint.Style.STROKE);
    trailGreenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    redOutlinePaint = new Paint();
    redOutlinePaint.setStrokeWidth(6);
    redOutlinePaint.setColor(Color.RED);
    redOutlinePaint.setStyle(Paint.Style.STROKE);
    redOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    trailBlackPaint = new Paint();
    trailBlackPaint.setStrokeWidth(2);
    trailBlackPaint.setColor(Color.BLACK);
    trailBlackPaint.setStyle(Paint.Style.STROKE);
    trailBlackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    trailYellowPaint = new Paint();
    trailYellowPaint.setStrokeWidth(2);
    trailYellowPaint.setColor(getResources().getColor(R.color.q_fec611));
    trailYellowPaint.setStyle(Paint.Style.STROKE);
    trailYellowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    trailOrangePaint = new Paint();
    trailOrangePaint.setStrokeWidth(8);
    trailOrangePaint.setColor(getResources().getColor(R.color.q_ff582d));
    trailOrangePaint.setStyle(Paint.Style.STROKE);
    trailOrangePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    yellowFill = new Paint();
    yellowFill.setStrokeWidth(6);
    yellowFill.setColor(getResources().getColor(R.color.q_feca00));
    yellowFill.setStyle(Paint.Style.FILL);
    yellowFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    blackFill = new Paint();
    blackFill.setStrokeWidth(8);
    blackFill.setColor(Color.BLACK);
    blackFill.setStyle(Paint.Style.FILL);
    blackFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    bannerFill = new Paint();
    bannerFill.setStrokeWidth(6);
    bannerFill.setColor(Color.YELLOW);
    bannerFill.setStyle(Paint.Style.FILL);
    bannerFill.setFlags(Paint.ANTI_ALIAS_FLAG);

    pointerPaint = new Paint();
    pointerPaint.setStrokeWidth(6);
    pointerPaint.setColor(Color.BLACK);
    pointerPaint.setStyle(Paint.Style.STROKE);
    pointerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    highlightPaint = new Paint();
    highlightPaint.setStrokeWidth(4);
    highlightPaint.setColor(getResources().getColor(R.color.q_feca00));
    highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    highlightPaint.setTextSize(24);
    highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    lightGreenText = new Paint();
    lightGreenText.setStrokeWidth(4);
    lightGreenText.setColor(getResources().getColor(R.color.q_b6fcd5));
    lightGreenText.setStyle(Paint.Style.FILL_AND_STROKE);
    lightGreenText.setTextSize(24);
    lightGreenText.setFlags(Paint.ANTI_ALIAS_FLAG);

    // Dice bounds are 1.4 cells wide and 1.4 cells tall, centred on (5, 13) in cell units. This is
    // the same centre as the dice circle in onDraw and the touch test.
    Rect diceFrame = new Rect(
            (int)(5.0f * cellWidth - (cellWidth * 7.0f/10)),
            (int)(13.0f * cellHeight - (cellHeight * 7.0f/10)),
            (int)(5.0f * cellWidth + (cellWidth * 7.0f/10)),
            (int)(13.0f * cellHeight + (cellHeight * 7.0f/10))
    );
    Drawable dice1 = context.getResources().getDrawable(R.drawable.dice1);
    Drawable dice2 = context.getResources().getDrawable(R.drawable.dice2);
    Drawable dice3 = context.getResources().getDrawable(R.drawable.dice3);
    Drawable dice4 = context.getResources().getDrawable(R.drawable.dice4);
    Drawable dice5 = context.getResources().getDrawable(R.drawable.dice5);
    Drawable dice6 = context.getResources().getDrawable(R.drawable.dice6);
    // All six faces share one bounds rectangle, so changing diceValue swaps the picture in place.
    dice1.setBounds(diceFrame);
    dice2.setBounds(diceFrame);
    dice3.setBounds(diceFrame);
    dice4.setBounds(diceFrame);
    dice5.setBounds(diceFrame);
    dice6.setBounds(diceFrame);
    diceDrawables.put(1, dice1);
    diceDrawables.put(2, dice2);
    diceDrawables.put(3, dice3);
    diceDrawables.put(4, dice4);
    diceDrawables.put(5, dice5);
    diceDrawables.put(6, dice6);

    // Starting the loop here means redraws begin as soon as the board exists, before any touch.
    startRedrawLoop();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Green
    canvas.drawRect(0, (cellHeight * 12), cellWidth * 10, (cellHeight * 14), lightGreenText);
    canvas.drawRect(0, (cellHeight * 12), cellWidth * 10, (cellHeight * 14), strokeBlackPaint);
    // Pieces
    canvas.drawCircle(1.5f * cellWidth, cellHeight * 13, cellWidth / 2, fillPaints[0]) ;
    canvas.drawCircle(3 * cellWidth, cellHeight * 13, cellWidth / 2, fillPaints[1]) ;
    canvas.drawCircle(7 * cellWidth, cellHeight * 13, cellWidth / 2, fillPaints[2]) ;
    canvas.drawCircle(8.5f * cellWidth, cellHeight * 13, cellWidth / 2, fillPaints[3]) ;
    // Pointer
    if (this.currentPlayer==0){
      canvas.drawCircle(1.5f * cellWidth, cellHeight * 13, cellWidth / 2, pointerPaint) ;
    } else if (this.currentPlayer==1){
      canvas.drawCircle(3 * cellWidth, cellHeight * 13, cellWidth / 2, pointerPaint);
    } else if (this.currentPlayer==2){
      canvas.drawCircle(7 * cellWidth, cellHeight * 13, cellWidth / 2, pointerPaint);
    }else if (this.currentPlayer==3){
      canvas.drawCircle(8.5f * cellWidth, cellHeight * 13, cellWidth / 2, pointerPaint);
    }

    // Board
    drawCells(canvas);
    drawTrails(canvas);
    drawLadders(canvas);

    // Positions
    for (int k = 0; k < playerCount; k++){

    //Yellow Player
      if(k ==0){
        Piece indexCell0=cells.get(playerPositions[k]);
        canvas.drawCircle((indexCell0.getX() * cellWidth + cellWidth / 2) - 5, (indexCell0.getY() * cellHeight + cellHeight / 2), cellWidth /4, fillPaints[k]);
        canvas.drawCircle((indexCell0.getX() * cellWidth + cellWidth / 2) - 5, (indexCell0.getY() * cellHeight + cellHeight / 2), cellWidth /4, strokeBlackPaint);
      }

      //Green Player
      if(k ==1) {
        Piece indexCell1 = cells.get(playerPositions[k]);
        canvas.drawCircle((indexCell1.getX() * cellWidth + cellWidth / 2) + 5, (indexCell1.getY() * cellHeight + cellHeight / 2), cellWidth / 4, fillPaints[k]);
        canvas.drawCircle((indexCell1.getX() * cellWidth + cellWidth / 2) + 5, (indexCell1.getY() * cellHeight + cellHeight / 2), cellWidth / 4, strokeBlackPaint);
      }

      //Blue Player
      if(k ==2) {
        Piece indexCell2 = cells.get(playerPositions[k]);
        canvas.drawCircle((indexCell2.getX() * cellWidth + cellWidth / 2) - 5, (indexCell2.getY() * cellHeight + cellHeight / 2) - 5, cellWidth / 4, fillPaints[k]);
        canvas.drawCircle((indexCell2.getX() * cellWidth + cellWidth / 2) - 5, (indexCell2.getY() * cellHeight + cellHeight / 2) - 5, cellWidth / 4, strokeBlackPaint);
      }

      //Red Player
      if(k ==3) {
        Piece indexCell3 = cells.get(playerPositions[k]);
        canvas.drawCircle((indexCell3.getX() * cellWidth + cellWidth / 2) + 5, (indexCell3.getY() * cellHeight + cellHeight / 2) + 5, cellWidth / 4, fillPaints[k]);
        canvas.drawCircle((indexCell3.getX() * cellWidth + cellWidth / 2) + 5, (indexCell3.getY() * cellHeight + cellHeight / 2) + 5, cellWidth / 4, strokeBlackPaint);
      }

    }

    // Dice
    float cx = 5.0f * cellWidth;
    float cy = 13.0f * cellHeight;
    // While waiting for a touch, the fill alternates on every frame, and with the 100 ms redraw
    // loop this makes the dice blink.
    if (inputEnabled){
      if (flashPhase == 0){
        flashPhase = 1;
        canvas.drawCircle(cx, cy, cellWidth, highlightPaint);
      }else{
        flashPhase = 0;
        canvas.drawCircle(cx, cy, cellWidth, yellowText);
      }
      canvas.drawCircle(cx, cy, cellWidth, strokeBlackPaint);
      // diceValue always stays between 1 and 6, so the lookup always finds a drawable.
      diceDrawables.get(diceValue).draw(canvas);
    }else{
      canvas.drawCircle(cx, cy, cellWidth, highlightPaint);
      canvas.drawCircle(cx, cy, cellWidth, strokeBlackPaint);
      diceDrawables.get(diceValue).draw(canvas);
      // During a turn, the target cell is outlined in the player's stroke colour. The guard keeps
      // the index within the 100 cells. While the dice spin, the outline jumps with each new face.
      if (turnStartPosition + diceValue <= 99){
        Piece cell = cells.get(turnStartPosition + diceValue);
        canvas.drawRect(
          cellWidth * cell.getX(),
          cellHeight * cell.getY(),
          cellWidth + (cell.getX() * cellWidth),
          cellHeight + (cell.getY() * cellHeight),
          strokePaints[currentPlayer]
        );
      }
    }

    // Banner
    if (gameOver){
      canvas.drawRect(
        3.0f * cellWidth,
        4.0f * cellHeight,
        7.0f * cellWidth,
        6.0f * cellHeight,
          bannerFill
      );
      canvas.drawRect(
        3.0f * cellWidth,
        4.0f * cellHeight,
        7.0f * cellWidth,
        6.0f * cellHeight,
          pointerPaint
      );
      // winnerIndex is a player number, so it picks that player's entry from colourNames.
      canvas.drawText(
        "Player " + colourNames[winnerIndex] + " wins!!",
        (4.0f * cellWidth) - (cellWidth / 4.0f),
        (5.0f * cellHeight),
          textPaint
      );
      canvas.drawText(
        "Click to restart.",
        4.0f * cellWidth,
        (5.0f * cellHeight) + (cellHeight / 2),
          textPaint
      );
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    // Same centre as the dice circle drawn in onDraw.
    float cx = 5.0f * cellWidth;
    float cy = 13.0f * cellHeight;
    if (!inputEnabled){
      // Returning false declines the event while a turn runs.
      return false;
    }
    // The first touch after a win resets every position to 0, and the turn to the first player at
    // its start, before the distance test below.
    if (gameOver){
      gameOver = false;
      phase = 0;
      currentPlayer = 0;
      turnStartPosition=0;
      inputEnabled = true;
      winnerIndex=0;
      for (int i = 0; i < playerCount; i++){
        playerPositions[i]=0;
      }
    }
    // r is the squared distance, compared with 44 squared (1936). A release 30 px right and 30 px
    // below the centre gives 1800 and starts a turn, while one 32 px and 32 px away gives 2048 and
    // is ignored. The 44 is in raw pixels, while the drawn circle's radius is cellWidth.
    float r = (((x - cx) * (x - cx)) + ((y - cy) * (y - cy)));
    // Only the release starts a turn. DOWN and MOVE events return true so the rest of the gesture
    // keeps arriving here.
    if ((r < 44 * 44) && (event.getAction() == MotionEvent.ACTION_UP)){
      synchronized(inputEnabled){
        inputEnabled = false;
      }
      // handleTurn is called directly, so phase 0 runs at once and the later phases follow through
      // turnHandler.
      handleTurn();
    }
    return true;
  }
}
