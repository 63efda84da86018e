/*
 * Builds the cover menu screen and the overlay panels it opens. init places an exit button on the
 * top layer and a background on the bottom layer, then initMainButton adds the main buttons to the
 * map layer. Every button gives the same touch feedback: it turns grey and plays sound 0 on
 * touchDown, then turns white again on touchUp. All buttons except exit do their work in touchUp.
 * Shop, help and about each stack a base, a main image and a back button on the top layer, and the
 * back button removes those same actors. Play clears all layers and asks MyGameCanvas to switch to
 * state 2.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameEntry.GameMain;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorImage;

public class GameOpen extends GameScreen implements GameConstant {
	/**
	 * Centre points of the six shop buy buttons, as {x, y}. The array index is also the value
	 * passed to sendSMS, so reordering rows changes what each button sends. For example, row 3
	 * places a button at (398, 399) and sends 3.
	 */
	int[][] posBuy = { { 162, 180 }, { 569, 180 }, { 162, 407 }, { 398, 399 }, { 545, 399 }, { 690, 399 } };
	ActorImage openBGImage;
	ActorImage play, shop, about, help, sound, exitX;
	ActorImage[] buy;
	ActorImage baseShop, backShop, mainShop;
	ActorImage backHelp, baseHelp, mainHelp;
	ActorImage backAbout, mainAbout, baseAbout;
	/**
	 * Static, unlike the other buttons, so it stays reachable beyond this screen instance.
	 */
	static ActorImage newGift;

	@Override
	public void init() {
		// 声音
		GameData.sound.playMusic(0);
		// 退出按钮
		exitX = new ActorImage(17);
		exitX.setCenterPosition(750, 30);
		GameStage.addActorToTopLayer(exitX);
		// Unlike the menu buttons, exit acts in touchDown, so it fires as soon as the button is
		// pressed.
		exitX.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameData.sound.playSound(0);
				GameMain.myMessage.exit();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// 背景
		openBGImage = new ActorImage(87, 0, 0, 0, GameLayer.bottom);

		initMainButton();
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
	}

	/** 第一页按钮 */
	public void initMainButton() {
		// 开始按钮
		play = new ActorImage(49);
		play.setCenterPosition(629, 169);
		GameStage.addActorToMyStage(GameLayer.map, play);
		play.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				play.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				play.setColor(Color.WHITE);
				// The layers are cleared before the state change, so the game state's init starts
				// with empty layers.
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(2);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// 商店按钮
		shop = new ActorImage(78);
		shop.setCenterPosition(629, 279);
		GameStage.addActorToMyStage(GameLayer.map, shop);
		shop.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shop.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				shop.setColor(Color.WHITE);
				// 创建菜单
				initShop();
				// Each press creates a fresh set of shop actors, which replaces the fields that
				// the shop's back button later removes.
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// 声音按钮
		sound = new ActorImage(54);
		sound.setCenterPosition(76, 257);
		GameStage.addActorToMyStage(GameLayer.map, sound);
		sound.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				sound.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				sound.setColor(Color.WHITE);
				// Flips GameData.isYinyue and gives music and sound effects the new value
				// together, so they never end up in different states. For example, true becomes
				// false and both are closed.
				if (GameData.isYinyue) {
					GameData.isYinyue = false;
					GameData.sound.setMusicOpen(false);
					GameData.sound.setSoundOpen(false);
				} else {
					GameData.isYinyue = true;
					GameData.sound.setMusicOpen(true);
					GameData.sound.setSoundOpen(true);
				}

				super.touchUp(event, x, y, pointer, button);
			}
		});
		// 帮助按钮
		help = new ActorImage(26);
		help.setCenterPosition(76, 316);
		GameStage.addActorToMyStage(GameLayer.map, help);
		help.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				help.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				help.setColor(Color.WHITE);
				initHelp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// 关于按钮
		about = new ActorImage(40);
		about.setCenterPosition(76, 180);
		GameStage.addActorToMyStage(GameLayer.map, about);
		about.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				about.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				about.setColor(Color.WHITE);
				initAbout();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// 优惠按钮
		newGift = new ActorImage(50);
		newGift.setCenterPosition(76, 397);
		GameStage.addActorToMyStage(GameLayer.map, newGift);
		// The flag is read only when the button is created, so a later change takes effect only
		// when the screen is built again.
		if (GameData.isJihuo)
			newGift.setVisible(false);
		newGift.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				newGift.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				newGift.setColor(Color.WHITE);
				// Sends 7, which is past the shop's indices 0 to 5, so this request stays distinct
				// from every buy button.
				GameMain.myMessage.sendSMS(7);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	// 商店
	public void initShop() {
		baseShop = new ActorImage(31);
		mainShop = new ActorImage(51);
		backShop = new ActorImage(17);
		GameStage.addActorToTopLayer(baseShop);
		GameStage.addActorToTopLayer(mainShop);
		GameStage.addActorToTopLayer(backShop);
		backShop.setCenterPosition(750, 30);

		// A new array is allocated on every opening, sized from posBuy, so adding a row there adds
		// a button.
		buy = new ActorImage[posBuy.length];
		for (int i = 0; i < posBuy.length; i++) {
			// Rows 0 to 2 use image 38 and rows 3 to 5 use image 39. For example, i = 4 creates
			// image 39 at (545, 399).
			if (i < 3) {
				buy[i] = new ActorImage(38);
			} else {
				buy[i] = new ActorImage(39);
			}
			buy[i].setCenterPosition(posBuy[i][0], posBuy[i][1]);
			GameStage.addActorToTopLayer(buy[i]);
			// buy[i] must already be assigned here, because ctrlButton_buy reads it through the
			// field.
			ctrlButton_buy(i);
		}

		backShop.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				backShop.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				backShop.setColor(Color.WHITE);
				// Removes the buy buttons through the buy field, so it affects whichever array the
				// most recent initShop assigned.
				GameStage.removeActorForArray(new Actor[][] { buy });
				GameStage.removeMoreActor(backShop, baseShop, mainShop);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Attaches the press handler to buy[index]. The listener reads buy[index] from the field when
	 * the event fires, not when it is attached. A touch on button index sends index to
	 * GameMain.myMessage.sendSMS; for example, the button at (162, 407) sends 2.
	 */
	public void ctrlButton_buy(final int index) {

		buy[index].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buy[index].setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				buy[index].setColor(Color.WHITE);
				GameMain.myMessage.sendSMS(index);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Opens the help overlay. It shares base image 31 and the back-button layout with the shop,
	 * and centres the main image at (400, 240).
	 */
	public void initHelp() {
		baseHelp = new ActorImage(31);
		mainHelp = new ActorImage(27);
		backHelp = new ActorImage(17);
		GameStage.addActorToTopLayer(baseHelp);
		GameStage.addActorToTopLayer(mainHelp);
		GameStage.addActorToTopLayer(backHelp);
		backHelp.setCenterPosition(750, 30);
		mainHelp.setCenterPosition(400, 240);

		backHelp.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				backHelp.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				backHelp.setColor(Color.WHITE);
				// Removes exactly the three actors this method added, so the map-layer menu
				// underneath is visible again.
				GameStage.removeMoreActor(backHelp, baseHelp, mainHelp);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Opens the about overlay in the same way as initHelp, with image 41 as its content.
	 */
	public void initAbout() {
		baseAbout = new ActorImage(31);
		mainAbout = new ActorImage(41);
		backAbout = new ActorImage(17);
		GameStage.addActorToTopLayer(baseAbout);
		GameStage.addActorToTopLayer(mainAbout);
		GameStage.addActorToTopLayer(backAbout);
		backAbout.setCenterPosition(750, 30);
		mainAbout.setCenterPosition(400, 240);

		backAbout.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				backAbout.setColor(Color.GRAY);
				GameData.sound.playSound(0);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				backAbout.setColor(Color.WHITE);
				// The fields are reassigned on every opening, so this removes the actors from the
				// most recent opening.
				GameStage.removeMoreActor(backAbout, baseAbout, mainAbout);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
}
