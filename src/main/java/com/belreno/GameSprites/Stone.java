/*
 * A scrolling stone image that blocks the role. moveStone() shifts it by speed and remembers that
 * speed. checkStoneARole() then tests the role's one-fifth strip against the stone's upper half
 * and pushes the role away.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorImage;

public class Stone implements GameConstant{
	public ActorImage stone;
	public int stoneID[] = { 79,80,81,82 };
	boolean natural = true;
	int theSpeed ;

	public Stone(int type, int x, int y) {
		 
		stone = new ActorImage(stoneID[type]);
		 
		stone.setPosition(x, y); 
		GameStage.addActorToMyStage(GameLayer.sprite, stone);
	}

	public void moveStone(int speed) {
		theSpeed=speed;
		stone.setX(stone.getX() + speed);
		// As with Monster, the layer is set from the stone's bottom edge.
		stone.setLayer((int) (stone.getY() + stone.getHeight()));
	}

	public void checkStoneARole(Actor actor) {
		checkStonePorp(actor.getX(), actor.getY() + 4 * actor.getHeight() / 5,
				actor.getWidth(), actor.getHeight() / 5,actor);
	}

	public boolean checkStonePorp(float x, float y, float w, float h,Actor actor) {
		boolean isTrue = false;
		if (x + w > stone.getX()
				&& x < stone.getX() + stone.getWidth()
				&& y < stone.getY() + stone.getHeight()
				&& y + h > stone.getY() + stone.getHeight() / 2) {
			// Each push opposes the held direction: 15 px on y for up or down and 25 px on x for
			// left. The role also moves by the stone's last speed whenever up is not held or down
			// is held.
			if(GameEngine.engine.isUp){
				actor.setY(actor.getY()+15);
			}
			if(GameEngine.engine.isDown ){
				actor.setY(actor.getY()-15);
			}
			if(GameEngine.engine.isLeft){
				actor.setX(actor.getX()+25);
			}
			
			if(!GameEngine.engine.isUp||(GameEngine.engine.isDown )){
				actor.setX(actor.getX()+theSpeed);
			}
			
			isTrue = true;
		}
		return isTrue;
	}
}
