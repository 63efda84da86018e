package com.kbz.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.tools.Tools;

/**
 * Replaces the outside com.kbz library: a number drawn with the ten digits of one image, 0 to 9
 * from left to right. Anchor 1 centres the number on x; otherwise x is its left edge.
 */
public class ActorNum extends GameInterface {
	static final byte HCENTER = 1;
	TextureAtlas.AtlasRegion digits;
	int num;
	byte anchor;

	public ActorNum(int id, int num, byte anchor, int x, int y, int layIndex, GameLayer layer) {
		this(id, num, x, y, layIndex, layer, true);
		this.anchor = anchor;
	}

	public ActorNum(int id, int num, int x, int y, int layIndex, GameLayer layer) {
		this(id, num, x, y, layIndex, layer, true);
	}

	public ActorNum(int id, int num, int x, int y, int layIndex, GameLayer layer, boolean addToStage) {
		digits = Tools.getImage(id);
		setPosition(x, y);
		setNum(num);
		setLayer(layIndex);
		if (addToStage) {
			GameStage.addActorToMyStage(layer, this);
		}
	}

	public void setNum(int num) {
		this.num = num;
		setSize(digitWidth() * String.valueOf(num).length(), digits.getRegionHeight());
	}

	int digitWidth() {
		return digits.getRegionWidth() / 10;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		String text = String.valueOf(num);
		float x = anchor == HCENTER ? getX() - getWidth() / 2 : getX();
		for (int i = 0; i < text.length(); i++) {
			int digit = text.charAt(i) - '0';
			batch.draw(digits.getTexture(), x + i * digitWidth(), getY(), digitWidth(), getHeight(),
					digits.getRegionX() + digit * digitWidth(), digits.getRegionY(), digitWidth(),
					(int) getHeight(), false, true);
		}
	}
}
