/*
 * Runs openScreenEff on a bare group and acts it by hand with exact deltas, so each tween stage
 * can be checked.
 */
package com.belreno.GameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Test;

/** The screen effect's action groups: each group runs together, the groups run in turn. */
public class ScreenEffectTest extends GameTestBase {

	@Test
	public void openEffectFadesGrowsAndSpinsTogetherThenRemovesItsGroup() {
		Group group = new Group();
		// The group needs a parent so its removal at the end can be seen.
		GameStage.addActorToMyStage(GameLayer.bottom, group);
		MyGameCanvas.myGameCanvas.openScreenEff(group);
		// The first act only applies the instant set-up of alpha 0 and scale 0. A libGDX sequence
		// starts its next part on the following act, so the half-second tweens then receive
		// exactly 0.25 and 0.25. That gives alpha 0.5, scale 0.5 and rotation 180 at the midpoint,
		// and 1 and 1 at the end.
		group.act(0.01f);
		assertEquals(0, group.getColor().a, 0.001f);
		assertEquals(0, group.getScaleX(), 0.001f);
		group.act(0.25f);
		assertEquals(0.5f, group.getColor().a, 0.01f);
		assertEquals(0.5f, group.getScaleX(), 0.01f);
		assertEquals(180, group.getRotation(), 1);
		group.act(0.25f);
		assertEquals(1, group.getColor().a, 0.001f);
		assertEquals(1, group.getScaleY(), 0.001f);
		// One more act runs the last part, which removes the group from its parent.
		group.act(0.01f);
		assertNull(group.getParent());
	}
}
