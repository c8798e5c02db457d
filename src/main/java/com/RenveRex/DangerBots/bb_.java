/*
 * Global settings read across the game and reset by the tests: debug and control flags, the raw
 * and virtual screen size, the credit lines, and bbMain, which builds a c_MyApp.
 */
package com.RenveRex.DangerBots;

class bb_{
	static int g_DebugMode=0;
	static int g_HasMusic=1;
	static int g_rawscrw=480;
	static int g_rawscrh=320;
	static float g_jscrw=480.0f;
	static float g_jscrh=320.0f;
	static int g_iCadeControls=0;
	static int g_OnScreenControls=0;
	static int g_AccelerometerControls=0;
	static String[] g_CreditText=new String[]{"DangerBots","by RenveRex","Dig through the rock","with mines and blow up","the bots hiding in it","Arrows or WASD move","Space Enter Z or J","drop a mine","Drag to steer","Double-tap drops a mine","Esc pauses",""};
	public static int bbMain(){
		(new c_MyApp()).m_new();
		return 0;
	}
}
