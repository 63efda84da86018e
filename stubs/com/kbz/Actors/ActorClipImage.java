package com.kbz.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.belreno.util.GameLayer;

/** Replaces the outside com.kbz library: an image that draws only the clip setClip sets. */
public class ActorClipImage extends ActorImage {
	public float clipX, clipY, clipW, clipH;

	public ActorClipImage(int id, int x, int y, int layIndex, GameLayer layer) {
		super(id, x, y, layIndex, layer);
		setClip(0, 0, getWidth(), getHeight());
	}

	public void setClip(float x, float y, float w, float h) {
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawPart(batch, parentAlpha, clipX, clipY, clipW, clipH);
	}
}
