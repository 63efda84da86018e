/*
 * Applies gift results to the game's saved counters and engine state, and pops a group in with a
 * scale animation. success adds to GameData's bomb and hp counts according to the gift code, or
 * for the relive gift resets the engine's stop and relive flags and restores the role, then always
 * persists the counters. failed opens the relive panel instead.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameStage;
import com.kbz.Actors.GameAction;

public class GameBase implements GameConstant {
	public static final int gift_高富帅大礼包 = 0;
	public static final int gift_至尊大礼包 = 1;
	public static final int gift_超值大礼包 = 2;
	public static final int gift_镇魂3 = 3;
	public static final int gift_加血 = 4;
	public static final int gift_镇魂1 = 5;
	public static final int gift_复活 = 6;
	public static final int gift_新手大礼包 = 7;

	public static void setGroupAction(Group group) {
		// Starts small, overshoots to 1.1, then settles at 1.0 for a pop-in effect.
		group.setScale(0.2f);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(1.0f, 1.0f, 0.05f);
		GameAction.startAction(group, true, 1);
	}

	public static void success(int gift) {
		switch (gift) {
		case gift_高富帅大礼包:
			GameData.hpNum += 5;
			GameData.boomNum += 5;
			break;
		case gift_至尊大礼包:
			GameData.hpNum += 15;
			GameData.boomNum += 15;
			break;
		case gift_超值大礼包:
			GameData.hpNum += 10;
			GameData.boomNum += 10;
			break;
		// Relive restores hp to 100, sets remainCount to 4 and clears reliveCount.
		case gift_复活:
			GameEngine.engine.isRelive = false;
			GameEngine.engine.isStop = true;
			GameEngine.engine.isStopAll = false;
			GameEngine.engine.role.hp = 100;
			GameEngine.engine.remainCount = 4;
			GameEngine.engine.reliveCount = 0;
			GameEngine.engine.groupMidMenu.setVisible(true);
			GameStage.removeActor(GameEngine.engine.groupRelive);
			GameStage.removeActor(GameEngine.engine.tempBase);
			break;
		case gift_镇魂3:
			GameData.boomNum += 3;
			break;
		case gift_镇魂1:
			GameData.boomNum++;
			break;
		case gift_加血:
			GameData.hpNum += 5;
			break;
		case gift_新手大礼包:
			GameData.boomNum++;
			GameData.hpNum++;
			GameData.isJihuo = true;
			GameOpen.newGift.setVisible(false);
			break;
		default:
			break;
		}
		// Runs for every code, unknown ones included, which rewrite the unchanged values.
		MyGameCanvas.saveData.putInteger("boomNum", GameData.boomNum);
		MyGameCanvas.saveData.putBoolean("isJihuo", GameData.isJihuo);
		MyGameCanvas.saveData.putInteger("hpNum", GameData.hpNum);
		MyGameCanvas.saveData.flush();
	}

	public static void failed() {
		// Only in gameStatus 2 does a failure open the relive panel; otherwise nothing happens.
		if (MyGameCanvas.gameStatus == 2) {
			GameEngine.engine.isRelive = true;
			GameEngine.engine.isStop = true;
			GameEngine.engine.isStopAll = false;
			GameEngine.engine.groupRelive.setVisible(true);
			GameStage.removeActor(GameEngine.engine.groupMidMenu);
			GameStage.removeActor(GameEngine.engine.tempBase);
		}
	}

}
