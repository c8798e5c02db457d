// A stand-in for the game engine's runtime: async events. Nothing is ever pending in this game.
package com.RenveRex.DangerBots;

class bb_asyncevent{
	public static int g_UpdateAsyncEvents(){
		return 0;
	}
}
