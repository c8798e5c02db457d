// A stand-in for the game engine's runtime: a seedable random number generator (a linear congruential one).
package com.RenveRex.DangerBots;

class bb_random{
	static int g_Seed=1234;
	public static float g_Rnd2(float t_low,float t_high){
		bb_random.g_Seed=bb_random.g_Seed*1664525+1013904223;
		return (float)(bb_random.g_Seed>>>8)/16777216.0f*(t_high-t_low)+t_low;
	}
	public static float g_Rnd3(float t_range){
		return bb_random.g_Rnd2(0.0f,t_range);
	}
}
