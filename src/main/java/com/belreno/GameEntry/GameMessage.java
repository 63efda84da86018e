/*
 * Implemented per platform; GameMain keeps the one it is given in a static field.
 */
package com.belreno.GameEntry;

/** The platform's bridge: payment by code, and leaving the program. */
public interface GameMessage {
	void sendSMS(int id);

	void exit();
}
