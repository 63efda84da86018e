package com.kbz.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.tools.Tools;

/** Replaces the outside com.kbz library: an actor showing one atlas image, sized to it. */
public class ActorImage extends GameInterface {
	TextureAtlas.AtlasRegion region;

	public ActorImage(int id) {
		region = Tools.getImage(id);
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/** Placed at (x, y) and added to the layer with the layer value layIndex. */
	public ActorImage(int id, int x, int y, int layIndex, GameLayer layer) {
		this(id);
		setPosition(x, y);
		GameStage.addActorByLayIndex(this, layIndex, layer);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawPart(batch, parentAlpha, 0, 0, getWidth(), getHeight());
	}

	/** Draws the part of the image at (srcX, srcY) of size w x h, flipped for the y-down stage. */
	void drawPart(Batch batch, float parentAlpha, float srcX, float srcY, float w, float h) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region.getTexture(), getX(), getY(), getOriginX(), getOriginY(), w, h, getScaleX(),
				getScaleY(), getRotation(), region.getRegionX() + (int) srcX, region.getRegionY() + (int) srcY,
				(int) w, (int) h, false, true);
	}
}
