/*
 * The player character starts with 100 hp and status 21, joins the sprite layer at index 1000 and
 * picks its frames by type. move() runs each frame to keep it within the 800 by 480 area above a
 * 33 px floor and to step the animation. Once hp is 0 or below, it also asks the engine to start a
 * relive and sets the engine's stop flag.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.Actors.GameInterface;
import com.kbz.tools.Tools;

/**
 * @dos 主角"类
 */
public class Role extends GameInterface implements GameConstant {

	int animationSpeed = 2;
	private TextureAtlas.AtlasRegion[] imgTexture;
	/**
	 * Type 0 animates two frames, while type 1 shows a single frame.
	 */
	int[][] roleStatus = { { 84, 85 }, { 83 } };
	public int type;
	public boolean isCanMove;
	boolean isTouch;

	public Role(int type, int x, int y) {
		hp=100;
		isTouch = false;
		isCanMove=false;
		setStatus(21);
		setPosition(x, y);
		this.type = type;
		GameStage.addActorByLayIndex(this, 1000, GameLayer.sprite);
		initPorp();
	}

	public void initPorp() {
		index = 0;
		curIndex = 0;
		imgTexture = new TextureAtlas.AtlasRegion[roleStatus[type].length];
		for (int i = 0; i < roleStatus[type].length; i++) {
			imgTexture[i] = Tools.getImage(roleStatus[type][i]);
		}
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		setOrigin(w / 2, h / 2);
		setWidth(w);
		setHeight(h);
	}

	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(imgTexture[curIndex].getTexture(), getX(), getY(),
				getOriginX(), getOriginY(), (int) getWidth(),
				(int) getHeight(), getScaleX(), getScaleY(), getRotation(),
				imgTexture[curIndex].getRegionX(),
				imgTexture[curIndex].getRegionY(), (int) getWidth(),
				(int) getHeight(), false, true);
	}

	public void move() {
		if (getY() < 33) {
			setY(33);
		}
		if (getY() + getHeight() > 480) {
			setY(480 - getHeight());
		}
		if (getX() < 0) {
			setX(0);
		}
		if (getX() + getWidth() > 800) {
			setX(800 - getWidth());
		}
		// With animationSpeed 2 and two frames, index 0, 1, 2, 3 gives frames 0, 0, 1, 1, and then
		// index wraps to 0.
		int tempIndex = index / animationSpeed;
		curIndex = tempIndex % imgTexture.length;
		index++;
		if (index >= imgTexture.length * animationSpeed) {
			index = 0;
		}
		// Monster and Spring lower hp by 10 per contact, so ten contacts from 100 reach this
		// branch.
		if (hp <= 0) {
			System.err.println("---------ssssssssssssss--------");
			GameEngine.engine.initRelive();
			GameEngine.engine.isStop=true;
		}

	}
}
