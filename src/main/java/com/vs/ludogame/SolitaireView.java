/*
 * Implements a single-player snakes-and-ladders board as an Android View. It lays out 100 numbered
 * cells in ten alternating-direction rows, then draws snakes, ladders, the player's marker and a
 * round dice button. A tap on the dice button starts a timed chain of handler messages. The dice
 * face changes several times, the marker moves forward one cell per tick, and any snake or ladder
 * on the landing cell is then followed. The fields position, previousPosition, diceValue,
 * stepsMoved and inputEnabled are shared along this chain. A separate handler redraws the view
 * every 100 ms so the board shows each step as it happens.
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

public class SolitaireView extends View {

	/**
	 * Set when the marker reaches the last cell; onDraw then shows the win box and the next touch
	 * resets the game.
	 */
	Boolean gameWon = false;

	/**
	 * Delays in milliseconds: pathDelay separates single steps and the snake/ladder hop, moveDelay
	 * separates dice faces, endTurnDelay comes after the last face, and redrawDelay is the repaint
	 * period.
	 */
	long pathDelay = 400L;
	long moveDelay = 300L;
	long endTurnDelay = 1200L;
	long redrawDelay = 100L;


	/**
	 * Size of one grid unit in pixels; every drawing and hit-test coordinate is a multiple of
	 * these.
	 */
	float cellWidth, cellHeight;

	public ArrayList<Piece> cells;
	/**
	 * Flipped by onDraw on each frame while input is enabled, so the dice button and the snake
	 * heads alternate between two colours.
	 */
	int toggleState=0;
	private Context context;

	Paint textPaint,highlightPaint, snakeGreenPaint, rungPaint, bodyPaint, headPaint, altHeadPaint,markerPaint, outlinePaint,lightCellPaint,darkCellPaint, railPaint, secondRailPaint, winBoxPaint, winBoxOutlinePaint,accentPaint,stripPaint;

	Path snakePath,snakeCenterPath;

	private TurnHandler turnHandler = new TurnHandler();
	private MoveHandler moveHandler = new MoveHandler();
	private DiceHandler diceHandler = new DiceHandler();
	private RedrawHandler redrawHandler = new RedrawHandler();
	private EndTurnHandler endTurnHandler = new EndTurnHandler();


	/**
	 * False from the dice tap until the move, and any snake or ladder hop, has finished; while
	 * false, touches are ignored and the blinking stops.
	 */
	Boolean inputEnabled = true;

	/**
	 * rollCount counts dice-face changes made so far, and targetRolls is the count at which the
	 * rolling stops.
	 */
	Integer rollCount = 0, targetRolls = 0;

	/**
	 * Maps a dice value from 1 to 6 to its face drawable; all six share one set of bounds on the
	 * dice button.
	 */
	HashMap<Integer, Drawable> diceFaces = new HashMap<Integer, Drawable>();

	/**
	 * Restarting the timer also drops any pending redraw message, so only one redraw is ever
	 * queued.
	 */
	private void scheduleRedraw() {
		redrawHandler.schedule(redrawDelay);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The screen is gone, so the redraw loop ends with it.
		redrawHandler.removeMessages(0);
	}

	/**
	 * Runs after the last single step of a move and either starts a snake or ladder hop or ends
	 * the turn by re-enabling input.
	 */
	private void checkLinkPath() {
		if(GameActivity.exitConfirmed) {
			// If landed on a piece that has a linked path, auto-traverse it
			Piece currentCell = cells.get(position);
			pendingPath = null;
			// Cell number 100 carries no link; on any other cell a snake (snakeHead) or ladder
			// (ladderFoot) path is followed. Snakes are checked first, so a cell flagged
			// as both follows its snake.
			if (currentCell.getNumber().intValue() != 100) {
				if (currentCell.isSnakeHead()) {
					pendingPath = currentCell.getSnakePath();
				} else if (currentCell.isLadderFoot()) {
					pendingPath = currentCell.getLadderPath();
				}
				// Path entries are indexes into cells, the same indexes onDraw uses to draw the
				// snake or ladder.
				if (pendingPath != null) {
					pathIndex = 0;
					advancePathStep();
					// inputEnabled stays false — re-enabled in advancePathStep() when path ends
					return;
				}
				// No snake or ladder here, so the turn ends now.
				synchronized (inputEnabled) {
					inputEnabled = true;
				}
			}
		}
	}

	private void startRolling() {
		rollCount = 0;
		// nextInt(5) gives 0 to 4, so the dice stops after 5 to 9 extra face changes.
		targetRolls = new Random().nextInt(5) + 5;
		rollDiceAnimation();
	}

	public SolitaireView(Context context) {
		super(context);
		this.context = context;
		initBoard();
	}

	public SolitaireView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBoard();
	}

	public SolitaireView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initBoard();
	}

	public void initBoard() {

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		float dispWidth = displayMetrics.widthPixels;
		float dispHeight = displayMetrics.heightPixels ;

		// The screen is split into an 11 by 18 grid; the board uses columns 0 to 9 and rows 2 to
		// 11, and the dice strip uses rows 12 to 14.
		cellHeight = dispHeight/18;
		cellWidth = dispWidth/11;

		float strokeWidth = this.getResources().getDimension(R.dimen.snk_lad_stroke_width);
		int fontSize = this.getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size);

		snakePath = new Path();
		snakeCenterPath = new Path();

		cells = new ArrayList<Piece>();

		// A cell's list index is one less than its number (index 0 holds number 1). Rows alternate
		// direction, so index 10 sits directly above index 9 at column 9.
		Integer currentCount = 1;
		// BOTTOM ROW: LEFT TO RIGHT
		for(int i=0; i<10; i++) {
			cells.add(new Piece(i, 11, currentCount));
			currentCount++;
		}

		// 2ND BOTTOM ROW: RIGHT TO LEFT
		for(int i=9; i>=0; i--) {
			cells.add(new Piece(i, 10, currentCount));
			currentCount++;
		}

		// THIRD ROW FROM BOTTOM
		for(int i=0; i<10; i++) {
			cells.add(new Piece(i, 9, currentCount));
			currentCount++;
		}

		// FOURTH ROW FROM BOTTOM
		for(int i=9; i>=0; i--) {
			cells.add(new Piece(i, 8, currentCount));
			currentCount++;
		}

		// FIFTH ROW FROM BOTTOM
		for(int i=0; i<10; i++) {
			cells.add(new Piece(i, 7, currentCount));
			currentCount++;
		}

		// SIXTH ROW FROM BOTTOM
		for(int i=9; i>=0; i--) {
			cells.add(new Piece(i, 6, currentCount));
			currentCount++;
		}

		// SEVENTH ROW FROM BOTTOM
		for(int i=0; i<10; i++) {
			cells.add(new Piece(i, 5, currentCount));
			currentCount++;
		}

		// EIGHTH ROW FROM BOTTOM
		for(int i=9; i>=0; i--) {
			cells.add(new Piece(i, 4, currentCount));
			currentCount++;
		}

		// NINTH ROW FROM BOTTOM
		for(int i=0; i<10; i++) {
			cells.add(new Piece(i, 3, currentCount));
			currentCount++;
		}

		// TENTH ROW FROM BOTTOM
		for(int i=9; i>=0; i--) {
			cells.add(new Piece(i, 2, currentCount));
			currentCount++;
		}

		// Snake start cells
		Piece p = cells.get(98);
		// cells.get(98) is the cell numbered 99; movement here follows the path set by
		// setSnakePath.
		p.setSnakeHead(true);
		p.setPosition(11);
		p.setSnakePath(SnakePaths.pathA);

		p = cells.get(41);
		p.setSnakeHead(true);
		p.setPosition(20);
		p.setSnakePath(SnakePaths.pathE);

		p = cells.get(91);
		p.setSnakeHead(true);
		p.setPosition(52);
		p.setSnakePath(SnakePaths.pathF);

		p = cells.get(23);
		p.setSnakeHead(true);
		p.setPosition(1);
		p.setSnakePath(SnakePaths.pathG);

		p = cells.get(70);
		p.setSnakeHead(true);
		p.setPosition(48);
		p.setSnakePath(SnakePaths.pathH);

		p = cells.get(79);
		p.setSnakeHead(true);
		p.setPosition(44);
		p.setSnakePath(SnakePaths.pathI);

		p = cells.get(36);
		p.setSnakeHead(true);
		p.setPosition(14);
		p.setSnakePath(SnakePaths.pathJ);

		// Ladder start cells
		cells.get(22).setLadderFoot(true);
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

		outlinePaint = new Paint();
		outlinePaint.setStrokeWidth(2f);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		highlightPaint = new Paint();
		highlightPaint.setStrokeWidth(6f);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setColor(Color.YELLOW);
		highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		lightCellPaint = new Paint();
		lightCellPaint.setStyle(Paint.Style.FILL);
		lightCellPaint.setColor(Color.parseColor("#FCE4EC"));
		lightCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		darkCellPaint = new Paint();
		darkCellPaint.setStyle(Paint.Style.FILL);
		darkCellPaint.setColor(Color.parseColor("#E91E63"));
		darkCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		markerPaint = new Paint();
		markerPaint.setStrokeWidth(4f);
		markerPaint.setColor(Color.YELLOW);
		markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		markerPaint.setTextSize(24f);
		markerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		textPaint = new Paint();
		textPaint.setStrokeWidth(strokeWidth);
		textPaint.setColor(Color.parseColor("#424242"));
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(fontSize);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		snakeGreenPaint = new Paint();
		snakeGreenPaint.setStrokeWidth(12f);
		snakeGreenPaint.setColor(Color.parseColor("#8BC34A"));
		snakeGreenPaint.setStyle(Paint.Style.STROKE);
		snakeGreenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		rungPaint = new Paint();
		rungPaint.setStrokeWidth(6f);
		rungPaint.setColor(Color.RED);
		rungPaint.setStyle(Paint.Style.STROKE);
		rungPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		bodyPaint = new Paint();
		bodyPaint.setStrokeWidth(2f);
		bodyPaint.setColor(Color.BLACK);
		bodyPaint.setStyle(Paint.Style.STROKE);
		bodyPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		headPaint = new Paint();
		headPaint.setStrokeWidth(8f);
		headPaint.setColor(Color.parseColor("#feca00"));
		headPaint.setStyle(Paint.Style.STROKE);
		headPaint.setTextSize(24f);
		headPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		altHeadPaint = new Paint();
		altHeadPaint.setStrokeWidth(8f);
		altHeadPaint.setColor(Color.parseColor("#ff582d"));
		altHeadPaint.setStyle(Paint.Style.STROKE);
		altHeadPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		secondRailPaint = new Paint();
		secondRailPaint.setStrokeWidth(6f);
		secondRailPaint.setColor(Color.parseColor("#feca00"));
		secondRailPaint.setStyle(Paint.Style.FILL);
		secondRailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		railPaint = new Paint();
		railPaint.setStrokeWidth(8f);
		railPaint.setColor(Color.BLACK);
		railPaint.setStyle(Paint.Style.FILL);
		railPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		winBoxPaint = new Paint();
		winBoxPaint.setStrokeWidth(6f);
		winBoxPaint.setColor(Color.YELLOW);
		winBoxPaint.setStyle(Paint.Style.FILL);
		winBoxPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		winBoxOutlinePaint = new Paint();
		winBoxOutlinePaint.setStrokeWidth(6f);
		winBoxOutlinePaint.setColor(Color.BLACK);
		winBoxOutlinePaint.setStyle(Paint.Style.STROKE);
		winBoxOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		accentPaint = new Paint();
		accentPaint.setStrokeWidth(4f);
		accentPaint.setColor(Color.parseColor("#feca00"));
		accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		accentPaint.setTextSize(24f);
		accentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		stripPaint = new Paint();
		stripPaint.setStrokeWidth(4f);
		stripPaint.setColor(Color.parseColor("#b6fcd5"));
		stripPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		stripPaint.setTextSize(24f);
		stripPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// The dice face covers 0.7 of a grid unit on each side of the button centre (5, 13); with
		// cellWidth 100, for example, it spans x 430 to 570.
		int diceLeft = (int) (cellWidth * 5 - (cellWidth * 7 / 10));
		int diceTop = (int) (cellHeight * 13 - (cellHeight * 7 / 10));
		int diceRight = (int) (cellWidth * 5 + (cellWidth * 7 / 10));
		int diceBottom = (int) (cellHeight * 13 + (cellHeight * 7 / 10));

		Drawable face1 = context.getResources().getDrawable(R.drawable.dice1);
		Drawable face2 = context.getResources().getDrawable(R.drawable.dice2);
		Drawable face3 = context.getResources().getDrawable(R.drawable.dice3);
		Drawable face4 = context.getResources().getDrawable(R.drawable.dice4);
		Drawable face5 = context.getResources().getDrawable(R.drawable.dice5);
		Drawable face6 = context.getResources().getDrawable(R.drawable.dice6);

		face1.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		face2.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		face3.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		face4.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		face5.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		face6.setBounds(diceLeft, diceTop, diceRight, diceBottom);

		diceFaces.put(1,face1);
		diceFaces.put(2,face2);
		diceFaces.put(3,face3);
		diceFaces.put(4,face4);
		diceFaces.put(5,face5);
		diceFaces.put(6,face6);

		// Starts the 100 ms redraw loop that RedrawHandler keeps going by rescheduling itself.
		scheduleRedraw();
	}

	/**
	 * Called once per tick: first by EndTurnHandler after the dice settles, then by TurnHandler
	 * for each further step.
	 */
	public void stepForward() {
		if(!(GameActivity.exitConfirmed)) {
			return;
		}
		// The last cell is index 99 and must be reached exactly: from 96, a roll of 4 gives 100,
		// so the marker stays put and the turn ends.
		if(previousPosition + diceValue > 99) {
			synchronized (inputEnabled) {
				inputEnabled = true;
			}
			return;
		}
		position = position + 1;
		// stepsMoved starts at 0, so a roll of 3 gives steps with stepsMoved 0 and 1 rescheduling,
		// and the third step calls checkLinkPath, moving the marker 3 cells in all.
		if (stepsMoved < (diceValue-1)) {
			stepsMoved++;
			SoundManager.soundPlayer.play(3, 1);
			turnHandler.schedule(pathDelay);
		} else {
			// Turn over by setting inputEnabled = true
			SoundManager.soundPlayer.play(3, 1);
			checkLinkPath();
		}
		// The overshoot check means position tops out at 99, the cell numbered 100.
		if(position >= 99){
			gameWon = true;
			inputEnabled = true;
		}
	}

	// Path traversal state for automatic multi-step movement
	ArrayList<Integer> pendingPath;
	Integer pathIndex = 0;

	/**
	 * Moves the marker to the path entry at pathIndex. The first call lands on entry 0; the next
	 * jumps straight to the last entry, so intermediate entries are never visited.
	 */
	public void advancePathStep() {
		if(GameActivity.exitConfirmed) {
			position = pendingPath.get(pathIndex);
			// Setting pathIndex to the last index means the delayed call lands on the end of the
			// path and then ends the turn.
			if (pathIndex < pendingPath.size() - 1) {
				pathIndex = pendingPath.size() - 1;
				moveHandler.schedule(pathDelay);
			} else {
				SoundManager.soundPlayer.play(4, 1);
				synchronized (inputEnabled) {
					inputEnabled = true;
				}
			}
		}
	}

	/**
	 * Shows one new dice face per call; startRolling makes the first call and DiceHandler makes
	 * the rest.
	 */
	public void rollDiceAnimation() {
		if(GameActivity.exitConfirmed == false){
			return;
		}
		Random random = new Random();
		int randInt = random.nextInt(6);
		// Redraws until the value differs from the current one, so every face change is visible.
		while (true) {
			Integer newDiceValue = randInt + 1;
			if(newDiceValue != diceValue){
				diceValue = newDiceValue;
				break;
			}else{
				randInt = random.nextInt(6);
			}
		}

		// position does not change while rolling, so this records where the move starts; onDraw
		// and stepForward measure the target from it.
		previousPosition = position;
		// With targetRolls 5, calls made at rollCount 0 to 4 reschedule, and the sixth call ends
		// the rolling, so 6 faces are shown.
		if(rollCount < targetRolls) {
			rollCount++;
			SoundManager.soundPlayer.play(1, 1);
			diceHandler.schedule(moveDelay);
		} else {
			SoundManager.soundPlayer.play(2, 1);
			stepsMoved = 0;
			endTurnHandler.schedule(endTurnDelay);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Background strip for the dice button, covering rows 12 to 14 under the board.
		canvas.drawRect(0 , cellHeight*12 , cellWidth*10 , cellHeight*14 , stripPaint);
		canvas.drawRect(0 , cellHeight*12 , cellWidth*10 , cellHeight*14 , outlinePaint);

		for (Integer i = 0; i < cells.size(); i++) {
			Piece cell = cells.get(i);
			// Index parity also alternates between rows because rows reverse direction (index 9 is
			// dark and index 10 above it is light), so the board comes out as a checkerboard.
			Paint p = i%2 == 0 ? lightCellPaint : darkCellPaint;
			
			canvas.drawRect(cellWidth * cell.getX(), cellHeight * cell.getY(), cellWidth * cell.getX() + cellWidth, cellHeight * cell.getY() + cellHeight, p);
			canvas.drawRect(cellWidth * cell.getX(), cellHeight * cell.getY(), cellWidth * cell.getX() + cellWidth, cellHeight * cell.getY() + cellHeight, outlinePaint);
			
			String number = cell.getNumber().toString();
			canvas.drawText(number, cellWidth * cell.getX() + cellWidth/4, cellHeight * cell.getY() + cellHeight/2, textPaint);
		}

		for(Piece piece: cells) {

			ArrayList<Integer> path = piece.getSnakePath();

			if (path != null) {
				snakePath.reset();
				snakeCenterPath.reset();

				// Path entries are taken three at a time as the two control points and end point
				// of a cubic curve. Entries left over past a multiple of three are not drawn: with
				// 7 entries, only i = 0 and 3 run.
				for(int i = 0; i < path.size()-2; i+=3) {
					Piece p1 = cells.get(path.get(i));
					Piece p2 = cells.get(path.get(i+1));
					Piece p3 = cells.get(path.get(i+2));

					float x1 = p1.getX()*cellWidth+(3*cellWidth/4);
					float y1 = p1.getY()*cellHeight+(3*cellHeight/4);
					float x2 = p2.getX()*cellWidth+(3*cellWidth/4);
					float y2 = p2.getY()*cellHeight+(3*cellHeight/4);
					float x3 = p3.getX()*cellWidth+(3*cellWidth/4);
					float y3 = p3.getY()*cellHeight+(3*cellHeight/4);

					if(i == 0) {
						snakePath.moveTo(x1, y1);
						snakeCenterPath.moveTo(x1, y1);

						// At the first triple, a radius-8 circle and a short rungPaint line
						// reaching a quarter cell up and left mark the start of the snake.
						snakePath.addCircle(x1,y1,8f,Path.Direction.CW);

						float xStart = x1 - 1.0f * cellWidth /4;
						float yStart = y1 - 1.0f * cellHeight/4;

						canvas.drawLine(xStart, yStart, x1, y1, rungPaint);
					}
					snakePath.cubicTo(x1, y1, x2, y2, x3, y3);
					snakeCenterPath.cubicTo(x1, y1, x2, y2, x3, y3);

					// The tail dot is added only when the entry count is a multiple of three,
					// since only then does the loop reach i = size - 3.
					if(i == path.size()-3){
						snakePath.addCircle(x3,y3,1f,Path.Direction.CW);
					}
				}

				// The same path is stroked wide to narrow: black at 15, green at 12, then the head
				// colour at 8, giving an outlined body. bodyPaint is shared, so its width goes
				// back to 2 for the thin centre line.
				bodyPaint.setStrokeWidth(15f);
				canvas.drawPath(snakePath, bodyPaint);
				canvas.drawPath(snakePath, snakeGreenPaint);
				// Because toggleState flips every frame while input is enabled, the snake colour
				// blinks only between turns.
				canvas.drawPath(snakePath, (toggleState == 0)?headPaint:altHeadPaint);
				bodyPaint.setStrokeWidth(2f);
				canvas.drawPath(snakeCenterPath, bodyPaint);
			}
		}

		for(Piece piece: cells) {

			ArrayList<Integer> path = piece.getLadderPath();

			if (path != null) {
				// Each ladder is drawn twice with the same geometry: wide black first, then a
				// narrower yellow pass on top, leaving a black edge.
				for (int j = 0; j < 2; j++) {

					Paint paint = null;

					if (j == 0) {
						paint = railPaint;
					} else if (j == 1) {
						paint = secondRailPaint;
					}

					// Only the first and last path entries are used; the rails run from a quarter
					// and three quarters across the start cell to the same points on the end cell.
					Piece p1 = cells.get(path.get(0));
					Piece p2 = cells.get(path.get(path.size()-1));

					// CENTER LINE
					canvas.drawLine(p1.getX()*cellWidth+(3*cellWidth/4),p1.getY()*cellHeight+(cellHeight/2),p2.getX()*cellWidth+(3*cellWidth/4),p2.getY()*cellHeight+(cellHeight/2),paint);

					// LEFT LINE
					canvas.drawLine(p1.getX()*cellWidth+(cellWidth/4),p1.getY()*cellHeight+(cellHeight/2),p2.getX()*cellWidth+(cellWidth/4),p2.getY()*cellHeight+(cellHeight/2),paint);

					// RUNGS
					float deltaY = (p2.getY()*cellHeight+(cellHeight/2)) - (p1.getY()*cellHeight+(cellHeight/2));
					float deltaX = (p2.getX()*cellWidth+(3*cellWidth/4)) - (p1.getX()*cellWidth+(3*cellWidth/4));

					// The span is divided into path.size() parts with rungs at 1 to size-1, so a
					// 5-entry path gets 4 rungs at fifths of the length. The rail offsets cancel
					// in deltaX, so each rung is level with both rails.
					Integer rungs = path.size();

					deltaY = deltaY / rungs;
					deltaX = deltaX / rungs;

					for(int i = 1; i < rungs; i++) {
						canvas.drawLine(p1.getX()*cellWidth+(cellWidth/4) + deltaX*(i), p1.getY() * cellHeight + (cellHeight / 2) + deltaY*(i), p1.getX() * cellWidth + (3 * cellWidth / 4) + deltaX*(i), p1.getY() * cellHeight + (cellHeight / 2) + deltaY*(i), paint);
					}
				}

			}
		}

		// The player's marker is a circle of radius a quarter cell width at the centre of the
		// current cell.
		Piece pl = cells.get(position);
		canvas.drawCircle((pl.getX() * cellWidth) + (cellWidth / 2), (pl.getY() * cellHeight) + (cellHeight / 2), cellWidth / 4, markerPaint);
		canvas.drawCircle((pl.getX() * cellWidth) + (cellWidth / 2), (pl.getY() * cellHeight) + (cellHeight / 2), cellWidth / 4, outlinePaint);

		float centerX = cellWidth * 5;
		float centerY = cellHeight * 13;

		// While waiting for a tap, the button fill alternates each frame; while a move runs, it
		// stays one colour.
		if(inputEnabled) {
			if (toggleState == 0) {
				toggleState = 1;
				canvas.drawCircle(centerX, centerY, cellWidth, accentPaint);
			} else {
				toggleState = 0;
				canvas.drawCircle(centerX, centerY, cellWidth, markerPaint);
			}
			canvas.drawCircle(centerX, centerY, cellWidth, outlinePaint);

			// Draw dice face in center of dice button
			Drawable diceFace = diceFaces.get(diceValue);
			diceFace.draw(canvas);
		} else {
			canvas.drawCircle(centerX, centerY, cellWidth, accentPaint);
			canvas.drawCircle(centerX, centerY, cellWidth, outlinePaint);

			// Draw dice face in center of dice button
			Drawable diceFace = diceFaces.get(diceValue);
			diceFace.draw(canvas);

			// During rolling and stepping, the cell the current dice value would reach is
			// outlined, using the same 99 limit as stepForward.
			if (previousPosition + diceValue <= 99) {
				Piece targetCell = cells.get(previousPosition + diceValue);
				canvas.drawRect(cellWidth * targetCell.getX(), cellHeight * targetCell.getY(), cellWidth * targetCell.getX() + cellWidth, cellHeight * targetCell.getY() + cellHeight, highlightPaint);
			}
		}

		if (gameWon) {
			// WIN BOX
			canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth*7,cellHeight*6, winBoxPaint);
			canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth*7,cellHeight*6, winBoxOutlinePaint);

			canvas.drawText("You Win!!", cellWidth*4+(cellWidth/4), cellHeight*5, textPaint);
			canvas.drawText("Click to restart.", cellWidth*4, cellHeight*5+(cellHeight/2), textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Called when you touch screen
		float x, y;
		x = event.getX();
		y = event.getY();

		float centerX = cellWidth * 5;
		float centerY = cellHeight * 13;

		// Returning false while a move is running means this view does not take the gesture.
		if(inputEnabled == false){
			return false;
		}

		// After a win, any touch puts the marker back on the first cell; a touch on the dice
		// button also starts a new roll.
		if(gameWon) {
			gameWon = false;
			position = 0;
			previousPosition = 0;
			inputEnabled = true;
		}

		// if touched inside center circle
		float distFromCenterSquared = ((x - centerX) * (x - centerX)) + ((y - centerY) * (y - centerY));
		// 1936 is 44 squared, so the hit area is a 44-pixel radius around the button centre,
		// independent of the drawn radius of cellWidth.
		if (distFromCenterSquared < 1936f) {

			// On lifting finger, toggle dice roller
			if (event.getAction() == MotionEvent.ACTION_UP) {
				synchronized (inputEnabled) {
					inputEnabled = false;
				}
				startRolling();
			}
		}
		
		// Returning true for the down event keeps the rest of the gesture, including ACTION_UP,
		// coming to this view.
		return true;
	}

	/**
	 * Each handler is created with the view, so it runs on the thread that built it, and all game
	 * steps run one at a time there.
	 */
	class EndTurnHandler extends Handler {
		public void schedule(long delay) {
			// Clearing the pending message first means each handler holds at most one scheduled
			// call.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			stepForward();
		}
	}

	/**
	 * Drives the second and later single steps of a move.
	 */
	class TurnHandler extends Handler {
		public void schedule(long delay) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			stepForward();
		}
	};

	/**
	 * Drives the delayed hop to the end of a snake or ladder path.
	 */
	class MoveHandler extends Handler {
		public void schedule(long delay) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			advancePathStep();
		}
	};

	/**
	 * Drives each dice face change after the first.
	 */
	class DiceHandler extends Handler {
		public void schedule(long delay) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			rollDiceAnimation();
		}
	};

	/**
	 * Repaints the view and queues the next repaint, forming a loop that runs until
	 * onDetachedFromWindow removes its message.
	 */
	class RedrawHandler extends Handler {
		public void schedule(long delay) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			invalidate();
			scheduleRedraw();
		}
	};

	/**
	 * diceValue starts at 1 so a face can be drawn before the first roll. position and
	 * previousPosition are indexes into cells, and stepsMoved counts steps taken in the current
	 * move.
	 */
	Integer
			diceValue = 1,
			position = 0,
			previousPosition = 0,
			stepsMoved = 0
	;
}
