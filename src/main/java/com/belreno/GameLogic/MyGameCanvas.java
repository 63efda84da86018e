/*
 * Runs the top-level state machine that switches between screens. setST records the previous
 * state, then stateChange disposes that state before initialising the new one. init creates both
 * screens and the preferences store, then enters state -2, which loads data and moves on to state
 * 1 (the cover). Playing switches to state 2: the cover group is closed with an animation and the
 * game group is opened with one. Each frame, run calls paint, which counts frames and forwards to
 * the active screen's run.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorNum;
import com.kbz.Actors.GameAction;
import com.kbz.tools.Tools;

public class MyGameCanvas extends GameScreen implements GameConstant {
	public static Preferences saveData;
	/**
	 * 999 marks that no state has been set yet, and -1 means there is no previous state.
	 */
	public static int gameStatus = 999, gameLastStatus = -1;
	public static int gameTime = 0;
	/**
	 * Set in the constructor so screens can call setST, as GameOpen's play button does.
	 */
	public static MyGameCanvas myGameCanvas;
	protected Group curStateGroup;
	ActorNum fpsActorNum;
	int index;
	private GameOpen openST;
	private GameEngine playST;

	public MyGameCanvas() {
		myGameCanvas = this;
	}

	public void setST(int index) {
		// On the first call gameLastStatus stays -1, so stateDispose finds nothing to tear down.
		if (gameStatus != 999) {
			gameLastStatus = gameStatus;
		}
		gameStatus = index;
		stateChange();
	}

	/** 状态切换 */
	public void stateChange() {
		stateDispose();
		stateInit();
	}

	/** 状态初始化 */
	public void stateInit() {

		switch (gameStatus) {

		/** 加载数据状态 */
		case -2:
			GameData.initData();
			// Recursive switch: when the app starts, gameLastStatus becomes -2, which stateDispose
			// ignores, and then the cover initialises.
			setST(1);
			break;
		/** 封面 */
		case 1:
			openST.init();
			break;
		/** 游戏 */
		case 2:
			playST.init();
			openScreenEff(playST.curStateGroup);
			break;
		}
	}

	/** 状态释放/清除 */
	public void stateDispose() {
		switch (gameLastStatus) {
		case 1:
			// Guards against the cover being torn down before it was built or before it has a
			// group.
			if (openST == null) {
				System.out.println("openST ==null");
				break;
			}
			if (openST.curStateGroup == null) {
				System.out.println("curStaGroup == null");
				break;
			}
			// The cover is not disposed directly. Its group is animated away and then cleared.
			closeScreenEff(openST.curStateGroup);
			break;
		case 2:
			playST.dispose();
			break;

		}

	}

	public void addFpsNumber() {
		fpsActorNum = new ActorNum(0, 0, 0, 0, 100, GameLayer.top);
		// The value is set once when the actor is created and is not refreshed here.
		fpsActorNum.setNum(GameStage.getFPS());

		GameStage.addActorByLayIndex(fpsActorNum, 100, GameLayer.top);
	}

	public void paint() {
		// Frame counter that increases on every call, whatever state is active.
		gameTime++;
		switch (gameStatus) {
		case 1:
			openST.run();
			break;
		case 2:
			playST.run();
			break;
		}

	}

	public void closeScreenEff(final Group group) {
		// (400, 240) serves as the pivot, so the rotation and the shrink happen around that point
		// rather than a corner.
		group.setOrigin(400, 240);
		GameAction.clean();
		GameAction.alpha(0, 0.5f);
		GameAction.rotateBy(360, 0.5f);
		GameAction.scaleTo(0, 0, 0.5f);
		 Action isEndAction = Actions.run(new Runnable() {
		
		 @Override
		 public void run() {
		 group.clear();
		 }
		 });
		 GameAction.addAction(isEndAction);
		// The indices follow the order the actions were added: 0 is the fade, 1 the rotation, 2
		// the scale and 3 the clear runnable.
		GameAction.setAction(new int[] { 0, 1, 2 }, false);
		
		GameAction.setAction(new int[]{3}, false);
		GameAction.startAction(group, true, 1);

	}

	public void openScreenEff(final Group group) {
		// The same pivot as closeScreenEff, so opening mirrors closing around one point.
		group.setOrigin(400, 240);
		GameAction.clean();
		// The instant alpha 0 and scale 0 (indices 0 and 1) set the starting pose. Indices 2 to 4
		// then grow, fade in and spin the group over 0.5 s, and index 5 runs the removal.
		GameAction.alpha(0);
		GameAction.scaleTo(0,0,0);
		GameAction.alpha(1, 0.5f);
		GameAction.scaleTo(1, 1, 0.5f);
		GameAction.rotateBy(360, 0.5f);
		 Action isEndAction = Actions.run(new Runnable() {
		
		 @Override
		 public void run() {
			 System.out.println("111111111"); 
				GameStage.removeActor(GameLayer.bottom, group);
		 }
		 });
		 GameAction.addAction(isEndAction);
		GameAction.setAction(new int[] { 0, 1 }, false);
		
		GameAction.setAction(new int[]{2,3,4}, false);
		GameAction.setAction(new int[]{5}, true);
		GameAction.startAction(group, true, 1);
	}

	public void addAllActor(Group group) {

		// Re-parents the children of each layer into group in the order bottom, map, sprite, ui,
		// top, so the stacking order matches the layers.
		SnapshotArray<Actor> array = GameStage.getLayer(GameLayer.bottom).getChildren();

		for (int i = 0; i < array.size; i++) {
			group.addActor(array.get(i));
		}
		SnapshotArray<Actor> mapArray = GameStage.getLayer(GameLayer.map).getChildren();
		for (int i = 0; i < mapArray.size; i++) {
			group.addActor(mapArray.get(i));
		}
		SnapshotArray<Actor> spriteArray = GameStage.getLayer(GameLayer.sprite).getChildren();
		for (int i = 0; i < spriteArray.size; i++) {
			group.addActor(spriteArray.get(i));
		}

		SnapshotArray<Actor> uiArray = GameStage.getLayer(GameLayer.ui).getChildren();
		for (int i = 0; i < uiArray.size; i++) {
			group.addActor(uiArray.get(i));
		}

		SnapshotArray<Actor> topArray = GameStage.getLayer(GameLayer.top).getChildren();
		for (int i = 0; i < topArray.size; i++) {
			group.addActor(topArray.get(i));
		}

	}

	@Override
	public void init() {
		// Tools must be initialised before the screens below are constructed.
		Tools.initTools(true);

		/** 构建状态实例 */
		openST = new GameOpen(); // 封面
		playST = new GameEngine();

		// 初始化全局变量保存器
		saveData = Gdx.app.getPreferences("jingyouCatchGhostMM");

		// Everything setST(-2) reaches, meaning both screens and saveData, is assigned just above,
		// so this call must stay last.
		setST(-2);

	}

	@Override
	public void run() {
		paint();
	}

	@Override
	public void dispose() {
	}
}
