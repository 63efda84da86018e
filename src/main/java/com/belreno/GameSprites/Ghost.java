/*
 * A sprite type whose constructor takes a type and position but keeps none of them.
 */
package com.belreno.GameSprites;

import com.belreno.pak.GameConstant;
import com.kbz.Actors.GameInterface;

/**
 * @doo "鬼"类
 */
public class Ghost extends GameInterface implements GameConstant{


	
	public Ghost(int type, int x, int y) {
		 
	}




}
