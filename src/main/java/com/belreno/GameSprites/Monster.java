/*
 * A monster that drifts left toward a random height, costs the role hp on contact and can catch
 * the rope. The constructor places the monster and a hidden hurt image on the sprite layer. move()
 * runs once per frame and drives the state through status codes: 21 when idle, 17 while the
 * monster holds the rope, and 8 to remove both actors.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorImage;
import com.kbz.Actors.GameAction;
import com.kbz.Actors.GameInterface;
import com.kbz.tools.Tools;

import java.util.Random;

/**
 * @dos "怪物"类
 */
public class Monster extends GameInterface implements GameConstant {
	/**
	 * Each type has two frame ids, so type must be 0 to 3.
	 */
	public int monsterID[][] = { { 59, 60 }, { 61, 62 }, { 63, 64 },{65,66} };
	Random rand = new Random();
	int type, tempY;
	boolean isTouch = false;
	public boolean isBoom = false;
	private TextureAtlas.AtlasRegion[] imgTexture;
	public int monsterCount = 0;
	double distanceY, distanceX, length;
	int hurtCount = 0;
	boolean isHurt = false;
	float speedX, speedY;
	ActorImage hurtImg;

	public Monster(int type, float x, float y) {
		this.type = type;
		setStatus(21);
		setPosition(x, y);
		GameStage.addActorToMyStage(GameLayer.sprite, this);
		hurtImg = new ActorImage(36);
		hurtImg.setCenterPosition(getCenterX(), getCenterY());
		GameStage.addActorToMyStage(GameLayer.sprite, hurtImg);
		hurtImg.setVisible(false);
		hurtImg.setOrigin(hurtImg.getWidth() / 2, hurtImg.getHeight() / 2);
		hurtImg.setScale(1.3f);
		// The target height is a random value from 0 to 479 and is renewed every 10 move() calls.
		tempY = rand.nextInt(480);
		initPorp();
	}

	public void initPorp() {
		index = 0;
		curIndex = 0;
		imgTexture = new TextureAtlas.AtlasRegion[monsterID[type].length];
		for (int i = 0; i < monsterID[type].length; i++) {
			imgTexture[i] = Tools.getImage(monsterID[type][i]);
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

	public void move(int speed, Role actor, LongLine line) {
		monsterCount++;
		if (monsterCount % 10 == 0) {
			tempY = rand.nextInt(480);
		}
		if (!isHurt) {
			hurtImg.clearActions();
			hurtImg.setScale(1.3f);
			// The vertical step is speed scaled by the vertical share of the distance to (-150,
			// tempY). For example, at (450, 300) with tempY 0 and speed 10, the distances are 600
			// and 300, length is about 670.8 and speedY is about 4.47.
			distanceY = Math.abs(getY() - tempY);
			distanceX = Math.abs(getX() - (-150));
			length = Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));
			speedX = (float) (distanceX / length * speed);
			speedY = (float) (distanceY / length * speed);
			// The horizontal step is a fixed 20 px per call, whatever the speed.
			setX(getX() - 20);
			if (getY() > tempY) {
				setY(getY() + speedY);
			} else {
				setY(getY() - speedY);
			}
			hurtImg.setCenterPosition(getCenterX(), getCenterY());
			// 判断是否与人物碰撞
			if (checkMonsterPorp(actor.getX(), actor.getY(),
					actor.getWidth(), actor.getHeight())) {
				// isTouch limits the damage to 10 per contact and clears only once the boxes
				// separate.
				if (!isTouch) {
					actor.hp -= 10;
					isTouch = true;
				}
			} else {
				isTouch = false;
			}
			setLayer((int) (getY() + getHeight()));
			hurtImg.setLayer(getLayer());
		}

		if (!isBoom) {
			// 判断是否与绳子碰撞
			if (actor.curStatus != 21
					&& checkMonsterPorp(line.getX(), line.getY(),
							actor.hp * 167 / 100, line.getHeight())) {
				// The first monster to touch the rope sets line.isTouched, so only one monster
				// holds it at a time.
				if (!line.isTouched) {
					line.isTouched = true;
					setStatus(17);
					setHurt();
				}
			} else {
				// Contact ended before 20 calls: a monster that claimed the rope frees it.
				if (curStatus == 17) {
					line.isTouched = false;
				}
				setStatus(21);
				hurtCount = 0;
				isHurt = false;
			}
		}
		if (curStatus == 17) {
			hurtCount++;
		}
		// After 20 calls in status 17, the monster frees the rope and is removed.
		if (hurtCount >= 20) {
			line.isTouched = false;
			setStatus(8);
		}
		if (getX() + getWidth() < 0) {
			setStatus(8);
		}
		// Status 8 removes both this monster and its hurt image.
		if (curStatus == 8) {
			GameStage.removeActor(this);
			GameStage.removeActor(hurtImg);
		}
		if (isHurt) {
			curIndex = 1;
			hurtImg.setVisible(true);
		} else {
			curIndex = 0;
			hurtImg.setVisible(false);
			hurtCount = 0;
		}
	}

	public void setHurt() {
		// Each sequence is built after clean(), so the 4 px square shake and the 0.2 scale pulse
		// start as separate actions. move() clears them and restores scale 1.3 while isHurt is
		// false.
		GameAction.clean();
		GameAction.moveBy(-4, 0, 0.01f);
		GameAction.moveBy(0, 4, 0.01f);
		GameAction.moveBy(4, 0, 0.01f);
		GameAction.moveBy(0, -4, 0.01f);
		GameAction.startAction(hurtImg, true, 1000000);

		GameAction.clean();
		GameAction.scaleBy(0.2f, 0.2f, 0.15f);
		GameAction.scaleBy(-0.2f, -0.2f, 0.15f);
		GameAction.startAction(hurtImg, true, 1000000);
		isHurt = true;
	}

	/**
	 * This is a strict box overlap, so boxes that only share an edge do not count.
	 */
	public boolean checkMonsterPorp(float x, float y, float w, float h) {
		boolean isTrue = false;
		if (x + w > getX() && x < getX() + getWidth()
				&& y < getY() + getHeight() && y + h > getY()) {
			isTrue = true;
		}
		return isTrue;
	}
}
