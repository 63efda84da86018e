/*
 * GameStage makes one group per constant, indexed by ordinal, so reordering these changes the draw
 * order.
 */
package com.belreno.util;

/** The stage's layers, drawn in this order. */
public enum GameLayer {
	bottom, map, sprite, ui, top
}
