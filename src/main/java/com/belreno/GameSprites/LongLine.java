/*
 * A line sprite that loads its frames from the atlas, adds itself to the sprite layer and draws
 * only a clipped strip of the current frame. move() is called each frame to step the two-frame
 * animation and follow a point, using the same (-8, +12) offset as the constructor.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.Actors.GameInterface;
import com.kbz.tools.Tools;

public class LongLine extends GameInterface implements GameConstant {
	int animationSpeed = 1;
	/**
	 * There is only one row of frame ids, so the inherited type must be 0 when initPorp() runs.
	 */
	private static int[][] imgIndex = { { 43, 44 } };
	public int level = 0;
	/**
	 * These are the visible widths in pixels for each level; level 0 draws a strip 150 px wide.
	 */
	public int[] lengths = { 150, 225, 350, 500 };
	private TextureAtlas.AtlasRegion[] imgTexture;
	public boolean isTouched;
	public float x, y;
	public int clipX, clipY, clipW, clipH;

	public LongLine(float x, float y) {
		setPosition(x - 8, 12 + y);
		level = 0;
		isTouched=false;
		GameStage.addActorToMyStage(GameLayer.sprite, this);
		initPorp();
		clipX = 0;
		clipY = 0;
		clipW = lengths[level];
		// This is read after initPorp() because that call sets the height from the first frame.
		clipH = (int) getHeight();
	}

	public void initPorp() {
		index = 0;
		curIndex = 0;
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type].length];
		for (int i = 0; i < imgIndex[type].length; i++) {
			imgTexture[i] = Tools.getImage(imgIndex[type][i]);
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
		// The source rectangle starts clipX, clipY into the atlas region and is clipW by clipH, so
		// the drawn size follows the clip, not the whole frame.
		batch.draw(imgTexture[curIndex].getTexture(), getX(), getY(),
				getOriginX(), getOriginY(), clipW, clipH, getScaleX(),
				getScaleY(), getRotation(), imgTexture[curIndex].getRegionX()
						+ clipX, imgTexture[curIndex].getRegionY() + clipY,
				clipW, clipH, false, true);
	}

	public void move(float tempX, float tempY) {
		int tempIndex = index / animationSpeed;
		curIndex = tempIndex % imgTexture.length;
		index++;
		if (index >= imgTexture.length * animationSpeed) {
			index = 0;
		}
		setPosition(tempX - 8, 12 + tempY);
	}

}
