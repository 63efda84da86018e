/*
 * An obstacle that wraps a single image. Each move() call scrolls it left by speed and costs the
 * role 10 hp once per contact. It gets status 8 once it passes the left edge.
 */
package com.belreno.GameSprites;

import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.kbz.Actors.ActorImage;
import com.kbz.Actors.GameInterface;

public class Spring extends GameInterface  implements GameConstant{

	int [] springID={68,69,70,72};
	int type;
	public ActorImage spring;
	boolean isTouch;
	public Spring(int type, int x, int y) {
		this.type=type;
		isTouch=false;
		// springID has four entries, so type must be 0 to 3.
		spring=new ActorImage(springID[type]);
		spring.setPosition(x, y);
		spring.setStatus(21);
		GameStage.addActorToMyStage(GameLayer.sprite, spring);
	}

	public void move(int speed, Role actor) {
		spring.setX(spring.getX()-speed);
		// 判断是否与人物碰撞
		if (checkSpringPorp(actor.getX(), actor.getY() + 4 * actor.getHeight()/ 5, actor.getWidth(),
				actor.getHeight() / 5)) {
			if (!isTouch) {
				actor.hp -= 10;
				isTouch = true;
			}
		} else {
			isTouch = false;
		}	
		if(spring.getX()+spring.getWidth()<0){
			spring.setStatus(8);
		}
	}
	
	
	public boolean checkSpringPorp(float x, float y, float w, float h) {
		boolean isTrue = false;
		if (x + w > spring.getX() && x < spring.getX() + spring.getWidth()
				&& y < spring.getY() + spring.getHeight() && y + h > spring.getY()) {
			isTrue = true;
		}
		return isTrue;
	}

	
}
