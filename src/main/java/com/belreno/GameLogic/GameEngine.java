/*
 * Runs one play session: init builds a scrolling background, an HP bar, a pause button, the role
 * with its attached line, directional and attack buttons, and two skill buttons that spend stored
 * counts. Each call to run refreshes the skill counters and, unless frozen, advances the
 * background, role, monsters, springs and stones, and clips the HP bar. Two flags gate updates:
 * isStopAll halts everything, while isStop halts only the world and leaves the relive countdown
 * running. The pause menu, relive countdown and game-over overlays are built on demand and set or
 * clear those flags. The static speedMap sets the pace of every scrolling element.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameSprites.LongLine;
import com.belreno.GameSprites.Monster;
import com.belreno.GameSprites.Role;
import com.belreno.GameSprites.Spring;
import com.belreno.GameSprites.Stone;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorClipImage;
import com.kbz.Actors.ActorImage;
import com.kbz.Actors.ActorNum;

import java.util.Random;
import java.util.Vector;

public class GameEngine extends GameScreen implements GameConstant {
 
	/**
	 * Set by the constructor, so it holds the most recently constructed instance for static access
	 * from other classes.
	 */
	public static GameEngine engine;
	
	/**
	 * Pixels per run call. The background group moves left by this amount, stones by its negative,
	 * monsters by twice its negative, and springs receive it unchanged.
	 */
	public static int speedMap = 10;
	
	Random rand = new Random();
	Group groupMap;
	ActorImage []map;
	Role role;
	Stone stone;
	Vector<Stone> stoneVec = new Vector<Stone>();
	Monster monster;
	Vector<Monster>  monsterVec = new Vector<Monster>();
	Spring spring;
	Vector<Spring> springVec = new Vector<Spring>();
	/**
	 * Per-call counters used to time spawns. init resets them to zero.
	 */
	int stoneCount;
	int monsterCount ; 
	int springCount ;
	int score ;
	
	/**
	 * Cached loop bound for the stone pass, shrunk in step with removals.
	 */
	int stoneNum;
	
	public static boolean isTouched = false;
	
	LongLine longLine;
	
	ActorImage midBase;
	
	ActorImage midBoard;
	ActorImage back;
	ActorImage continueImg;
	ActorImage buttonMid;
	
	public static boolean isMidMenu = false;
	
	Group groupMidMenu;
	Group groupRelive;
	
	ActorImage base;
	
	ActorImage reliveBoard;
	ActorImage buttonRelive;
	
	int reliveCount;
	ActorImage numRemain;
	/**
	 * Image ids for the relive countdown digit, indexed by remainCount, so remainCount must stay
	 * within 0..4 whenever it is looked up.
	 */
	int[] remainNumID = {10,11,12,13,14};
	int remainCount = 4;
	ActorImage tempBase;
	
	ActorNum numRelive;
	
	/**
	 * isStop freezes world updates only. isStopAll also stops runRelive.
	 */
	public boolean isStop;
	public boolean isStopAll;
	public boolean isRelive = false;
	
	ActorImage boomImg;
	ActorNum numBoom;
	ActorImage hpImg;
	ActorNum numHp;
	
	Group groupOver;
	ActorImage overBoard;
	ActorImage sb;
	
	boolean isOver = false;
	
	ActorImage up;
	ActorImage down;
	ActorImage left;
	ActorImage right;
	ActorImage attack;
	
	/**
	 * Set by the direction buttons and read by runRole. The button guards allow only one of them
	 * to be set at a time.
	 */
	public boolean isUp;
	public boolean isDown;
	public boolean isLeft;
	public boolean isRight;
	
	ActorClipImage xt2;
	ActorImage xt1;
	
	
	public GameEngine() {
		engine = this; 
	}
	
	@Override
	public void init() {
		isStop = false;
		isStopAll = false;
		stoneCount = 0;
		monsterCount = 0;
		springCount = 0 ;
		score = 0 ;
		remainCount = 4;
		reliveCount = 0;
		initMap();
		initBase();
		initRole();
		initPlayButton();
		initSkillButton();
	}

	@Override
	public void run() {
		// Refreshed before the freeze checks, so the skill labels update even while the game is
		// paused.
		numBoom.setNum(GameData.boomNum);
		numHp.setNum(GameData.hpNum);
		if(isStopAll == false){
			// Runs whenever isStopAll is clear, even if isStop is set.
			runRelive();
			if(isStop == false){
				runMap();  
				runRole();
				runCreateMonster();
				runCreateSpring();
				runCreateStone();
				runClipHp();
			}
		}
		
	}
	
	@Override
	public void dispose() {
		
	}

	/**
	 * Debug output of the live monster and spring counts.
	 */
	public void runPrint(){
		System.err.println("------springVec:"+springVec.size());
		System.err.println("------monsterVec:"+monsterVec.size());
	}
	
	public void runClipHp(){
		// Clip width scales the 167-pixel bar by hp out of 100, and 100.0f keeps the fraction. For
		// example, hp 50 gives 83.5 pixels and hp 100 gives the full bar.
		xt2.setClip(0,0,167*(role.hp / 100.0f),20);
	}
	
	/**
	 * Each skill press plays a sound and does nothing more when its stored count is zero.
	 * Otherwise it decrements the count and writes it to saveData with an immediate flush, so the
	 * spend persists even if the session ends abruptly.
	 */
	public void initSkillButton(){
		boomImg = new ActorImage(29);
		hpImg = new ActorImage(30);
		boomImg.setCenterPosition(750, 160);
		hpImg.setCenterPosition(750, 240);
		GameStage.addActorToUiLayer(boomImg);
		GameStage.addActorToUiLayer(hpImg);
		numBoom = new ActorNum(0, GameData.boomNum, (byte)1, 750, (int)(150 + boomImg.getHeight()), 1000, GameLayer.ui);
		numHp = new ActorNum(0, GameData.hpNum, (byte)1, 750, (int)(230 + hpImg.getHeight()), 1000, GameLayer.ui);
		boomImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				GameData.sound.playSound(0);
				if( GameData.boomNum > 0){
					GameData.boomNum--;
					MyGameCanvas.saveData.putInteger("boomNum", GameData.boomNum);
					MyGameCanvas.saveData.flush();
					setMonsterDead();
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		hpImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				GameData.sound.playSound(0);
				if( GameData.hpNum > 0){
					GameData.hpNum--;
					// Refills hp to 100 regardless of its current value, so runClipHp draws the
					// full bar on the next call.
					role.hp = 100 ;
					MyGameCanvas.saveData.putInteger("hpNum", GameData.hpNum);
					MyGameCanvas.saveData.flush();
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * Affects every monster in monsterVec at the moment of the press. Monsters spawned later are
	 * untouched.
	 */
	public void setMonsterDead(){
		for(int i = 0 ; i < monsterVec.size() ; i++){
			// Monsters already in status 17 are skipped, so setHurt is applied only once per
			// monster.
			if(monsterVec.elementAt(i).curStatus != 17){
				monsterVec.elementAt(i).isBoom = true;
				monsterVec.elementAt(i).curStatus = 17;
				monsterVec.elementAt(i).setHurt();
			}
		}
	}
	
	/**
	 * xt1 and xt2 share a center, so the clipped xt2 overlays xt1 as the HP fill. The pause button
	 * greys on press and on release sets isStop and builds a fresh pause menu.
	 */
	public void initBase(){
		xt1 = new ActorImage(73);
		xt2 = new ActorClipImage(74, 400, 460, 1000, GameLayer.ui);
		xt1.setCenterPosition(400, 460);
		xt2.setCenterPosition(400, 460);
		GameStage.addActorToMyStage(GameLayer.ui, xt1);
		GameStage.addActorToMyStage(GameLayer.ui, xt2);
		
		buttonMid = new ActorImage(15);
		buttonMid.setCenterPosition(750, 30);
		GameStage.addActorToMyStage(GameLayer.ui, buttonMid);
		buttonMid.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonMid.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonMid.setColor(1, 1, 1, 1);
				isStop = true;
				initMidMenu();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	public void runRole(){
		// Each held direction moves the role 10 pixels per call. Up decreases y, and down
		// increases it.
		if(isUp){
			role.setY(role.getY() - 10);
		}
		if(isDown){
			role.setY(role.getY() + 10);
		}
		if(isRight){
			role.setX(role.getX() + 10);
		}
		if(isLeft){
			role.setX(role.getX() - 10);
		}
		// Status 21 hides the line and clears its touched flag. Every other status shows it.
		if (role.curStatus == 21) {
			longLine.setVisible(false);
			longLine.isTouched = false;
		}else {
			longLine.setVisible(true);
		}
		// The line is anchored after role.move, at the role's right edge and vertical center, so
		// it follows the updated position. Both actors get the same layer, taken from the role's
		// bottom edge.
		role.move();
		
		longLine.move(role.getX() + role.getWidth(), role.getCenterY());
		role.setLayer((int) (role.getY() + role.getHeight()));
		longLine.setLayer((int) (role.getY() + role.getHeight()));
	}
	
	public void initRole(){
		// The role starts at 400,240. The line is created already attached to its right edge.
		role = new Role(0, 400, 240);
		longLine = new LongLine(role.getX() + role.getWidth(), role.getCenterY());
		
	}
	
	public void initMap(){
		// Two copies of one image sit at x 0 and 800 inside a single group, so moving the group
		// scrolls both.
		groupMap = new Group();
		groupMap.setPosition(0, 0);
		GameStage.addActorToMyStage(GameLayer.bottom, groupMap);
		map = new ActorImage[2];
		map[0] = new ActorImage(77);
		map[1] = new ActorImage(77);
		map[0].setPosition(0, 0);
		map[1].setPosition(800, 0);
		groupMap.addActor(map[0]);
		groupMap.addActor(map[1]);
	}
	
	public void runMap(){
		// With speedMap 10, x runs 0, -10, ... -800 and snaps back to 0 after 80 calls, when the
		// second tile occupies the spot where the first began.
		groupMap.setX(groupMap.getX() - speedMap);
		// two side-by-side tiles: reset once the first has scrolled fully off screen
		if(groupMap.getX() <= -800){
			groupMap.setX(0);
		}
	}

	public void initPlayButton(){
		up = new ActorImage(52);
		up.setCenterPosition(125, 320);
		GameStage.addActorToTopLayer(up);
		
		down = new ActorImage(67);
		down.setCenterPosition(125, 440);
		GameStage.addActorToTopLayer(down);
		
		left = new ActorImage(86);
		left.setCenterPosition(60, 380);
		GameStage.addActorToTopLayer(left);
		
		right = new ActorImage(75);
		right.setCenterPosition(185, 380);
		GameStage.addActorToTopLayer(right);
		
		attack = new ActorImage(53);
		attack.setCenterPosition(720, 385);
		GameStage.addActorToTopLayer(attack);
		
		up.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				// A press is ignored while another direction is held. Returning true still keeps
				// the listener receiving touchUp, which clears the flag either way.
				if(isLeft == false && isRight == false && isDown == false){
					isUp = true;
					return super.touchDown(event, x, y, pointer, button);
				}
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isUp = false;
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
		
		down.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				if(isLeft == false && isRight == false && isUp == false){
					isDown = true;
					return super.touchDown(event, x, y, pointer, button);
				}
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isDown = false;
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
		
		left.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				if(isRight == false && isDown == false && isUp == false){
					isLeft = true;
					return super.touchDown(event, x, y, pointer, button);
				}
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isLeft = false;
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
		
		right.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				if(isLeft == false && isDown == false && isUp == false){
					isRight = true;
					return super.touchDown(event, x, y, pointer, button);
				}
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isRight = false;
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
		attack.addListener(new ClickListener(){
			
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Press sets status 10 and type 1, and release sets status 21 and type 0. initPorp
				// is called after each type change, and status 21 makes runRole hide the line.
				GameData.sound.playSound(1);
				role.setStatus(10);
				role.type = 1;
				role.initPorp();
				return super.touchDown(event, x, y, pointer, button);
			}
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				role.setStatus(21);
				role.type = 0;
				role.initPorp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	public void runCreateStone(){
		// A stone is created only on the 50th call after init. The counter keeps climbing past 50
		// afterward.
		stoneCount++;
		if(stoneCount == 50 ){
			stone = new Stone(rand.nextInt(4), 600, 240);
			stoneVec.add(stone);
		}
		stoneNum = stoneVec.size();
		for(int i = 0 ; i < stoneNum ; i++){
			stoneVec.elementAt(i).moveStone(-speedMap);
			stoneVec.elementAt(i).checkStoneARole(role);
			// Stones past x -200 are taken off the stage and out of the list. Decrementing i and
			// the bound keeps the element that shifts into slot i from being skipped.
			if(stoneVec.elementAt(i).stone.getX() < -200){
				stoneNum--;
				GameStage.removeActor(stoneVec.elementAt(i).stone);
				stoneVec.remove(i);
				i--;
			}
		}
	}
	
	public void runCreateMonster(){
		monsterCount++;
		// The divisor is redrawn on every call from 30..59. A spawn happens when the counter
		// divides evenly, so count 60 with a draw of 30 spawns, while count 61 never can, because
		// no value in range divides it.
		if(monsterCount % (rand.nextInt(30) + 30) == 0){
			// Monsters enter at x 800 with y in 60..359.
			monster = new Monster(rand.nextInt(4), 800.0f, rand.nextInt(300) + 60);
			monsterVec.add(monster);
		}
		int tempMonsterNum = monsterVec.size();
		for(int i = 0 ; i < tempMonsterNum ; i++){
			// Receives the role and line so that Monster.move can act on them. Monsters reaching
			// status 8 are dropped from the list, with the same index adjustment used for stones.
			monsterVec.elementAt(i).move(-speedMap * 2, role,longLine);
			if(monsterVec.elementAt(i).curStatus == 8){
				monsterVec.remove(i);
				tempMonsterNum--;
				i--;
			}
		}
	}
	
	public void runCreateSpring(){
		springCount++;
		// Spring divisors range over 50..79, and spawn y ranges over 120..419.
		if(springCount % ( rand.nextInt(30) + 50) == 0){
			spring = new Spring(rand.nextInt(4), 800, rand.nextInt(300) + 120);
			springVec.add(spring);
		} 
		int tempSpringNum = springVec.size();
		for(int i = 0 ; i < tempSpringNum ; i++){
			springVec.elementAt(i).move(speedMap, role);
			// At status 8 the spring's actor is removed from the stage before the list entry.
			if(springVec.elementAt(i).spring.curStatus == 8){
				GameStage.removeActor(springVec.elementAt(i).spring);
				springVec.remove(i);
				tempSpringNum -- ;
				i--;
			}
		}
		
	}
	
	public void initMidMenu(){
		// A new group is built on each call and added to the top layer. Button origins are set to
		// their centers so the press scaling shrinks them in place.
		groupMidMenu = new Group();
		groupMidMenu.setOrigin(400, 240);
		GameStage.addActorToTopLayer(groupMidMenu);
		
		midBase = new ActorImage(31);
		groupMidMenu.addActor(midBase);
		
		midBoard = new ActorImage(32);
		midBoard.setCenterPosition(400, 240);
		groupMidMenu.addActor(midBoard);
		
		back = new ActorImage(42);
		back.setOrigin(back.getWidth() / 2, back.getHeight() / 2);
		back.setCenterPosition(400, 210);
		groupMidMenu.addActor(back);
		
		continueImg = new ActorImage(48);
		continueImg.setCenterPosition(400, 270);
		continueImg.setOrigin(continueImg.getWidth() / 2, continueImg.getHeight() / 2);
		groupMidMenu.addActor(continueImg);
		
		back.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				back.setScale(0.97f);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				back.setScale(1f);
				// Back clears every layer, empties the entity lists, and then switches the canvas
				// to state 1.
				GameStage.clearAllLayers();
				removeElements();
				MyGameCanvas.myGameCanvas.setST(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		continueImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				continueImg.setScale(0.97f);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				continueImg.setScale(1f);
				// Continue removes this menu and clears both freeze flags, resuming all updates.
				GameStage.removeActor(groupMidMenu);
				isStopAll = false;
				isStop = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Only empties the three lists. Actors are removed separately through GameStage.
	 */
	public void removeElements(){
		monsterVec.removeAllElements();
		springVec.removeAllElements();
		stoneVec.removeAllElements();
	}
	
	public void initRelive(){
		// Restarts the countdown at its last digit and sets isRelive, which lets runRelive tick it
		// down.
		remainCount = 4;
		reliveCount = 0;
		isRelive = true;
		groupRelive = new Group();
		groupRelive.setOrigin(400, 240);
		GameStage.addActorToTopLayer(groupRelive);
		
		base = new ActorImage(31);
		groupRelive.addActor(base);
		
		reliveBoard = new ActorImage(33);
		reliveBoard.setCenterPosition(400, 240);
		groupRelive.addActor(reliveBoard);
		
		buttonRelive = new ActorImage(16);
		buttonRelive.setCenterPosition(400, (240 + 43));
		buttonRelive.setOrigin(buttonRelive.getWidth() / 2, buttonRelive.getHeight() / 2);
		groupRelive.addActor(buttonRelive);
		
		numRemain = new ActorImage(remainNumID[remainCount]);
		numRemain.setCenterPosition(400, (240 - 60));
		groupRelive.addActor(numRemain);
		
		numRelive = new ActorNum(0, 0, 388, 322, 10000, GameLayer.top, false);
		groupRelive.addActor(numRelive);
		
		buttonRelive.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				buttonRelive.setScale(0.95f);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonRelive.setScale(1f);
				// Pressing relive covers the screen with a new backdrop, stops the countdown, and
				// freezes everything through isStopAll. It then builds the pause menu hidden and
				// calls sendSMS(6), so the session stays frozen until isStopAll is cleared.
				tempBase = new ActorImage(31);
				GameStage.addActorToMyStage(GameLayer.top, tempBase);
				isRelive = false;
				isStopAll = true;
				base.setVisible(false);
				groupRelive.setVisible(false);
				initMidMenu();
				groupMidMenu.setVisible(false);
				GameMain.myMessage.sendSMS(6);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void runRelive(){
		if(isRelive){
			reliveCount++;
			System.err.println("===============reliveCount:"+reliveCount);
			// One digit step every 30 calls. remainCount goes 3, 2, 1, 0 at calls 30 to 120 and
			// reaches -1 at call 150, which ends the countdown.
			if(reliveCount % 30 == 0){
				remainCount--;
				if(remainCount <= -1){
					// Freezes the world, removes the relive overlay and clears isRelive so the
					// countdown stops, and then shows game over.
					isStop = true;
					GameStage.removeActor(groupRelive);
					GameStage.removeActor(base);
					isRelive = false;
					initGameOver();
				}else {
					// Replaces the digit image with the one for the new remainCount.
					groupRelive.removeActor(numRemain);
					numRemain = new ActorImage(remainNumID[remainCount]);
					numRemain.setCenterPosition(400, (240 - 60));
					groupRelive.addActor(numRemain);
				}
			}
		}
		
	}
	

	public void initGameOver(){
		// base is reassigned to a new full-screen backdrop. Both board images are made
		// untouchable, so taps on them fall through to base and its listener.
		base = new ActorImage(31);
		GameStage.addActorToTopLayer(base);
		isOver = true;
		groupOver = new Group();
		groupOver.setOrigin(400, 240);
		GameStage.addActorToTopLayer(groupOver);
		overBoard = new ActorImage(45);
		groupOver.addActor(overBoard);
		overBoard.setCenterPosition(400, 240);
		overBoard.setTouchable(Touchable.disabled);
		
		sb = new ActorImage(46);
		sb.setCenterPosition(400, 240);
		groupOver.addActor(sb);
		sb.setTouchable(Touchable.disabled);
		
		base.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameData.sound.playSound(0);
				// Any tap ends the session the same way as the pause menu's back button.
				GameStage.clearAllLayers();
				removeElements();
				MyGameCanvas.myGameCanvas.setST(1);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
}
