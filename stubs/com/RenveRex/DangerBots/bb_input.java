// A stand-in for the game engine's runtime: input. The window's listeners (bb_host) and the tests feed it
// through g_PressKey, g_ReleaseKey, g_MoveMouse and g_TypeChar. Key 1 is the left mouse button, which is
// also touch 0; there is no joystick, no accelerometer and no other touch.
package com.RenveRex.DangerBots;

import java.util.ArrayDeque;

class bb_input{
	static int[] g_Down=new int[512];
	static int[] g_Hits=new int[512];
	static float g_MouseXPos=0.0f;
	static float g_MouseYPos=0.0f;
	static boolean g_Keyboard=false;
	static ArrayDeque<Integer> g_Chars=new ArrayDeque<>();
	public static int g_PressKey(int t_key){
		if(bb_input.g_Down[t_key]==0){
			bb_input.g_Hits[t_key]+=1;
		}
		bb_input.g_Down[t_key]=1;
		return 0;
	}
	public static int g_ReleaseKey(int t_key){
		bb_input.g_Down[t_key]=0;
		return 0;
	}
	public static int g_MoveMouse(float t_x,float t_y){
		bb_input.g_MouseXPos=t_x;
		bb_input.g_MouseYPos=t_y;
		return 0;
	}
	public static int g_TypeChar(int t_char){
		if(bb_input.g_Keyboard){
			bb_input.g_Chars.add(t_char);
		}
		return 0;
	}
	// the host calls this after each update: hits count presses since the last one
	public static int g_ClearHits(){
		java.util.Arrays.fill(bb_input.g_Hits,0);
		return 0;
	}
	public static int g_KeyDown(int t_key){
		return bb_input.g_Down[t_key];
	}
	public static int g_KeyHit(int t_key){
		return bb_input.g_Hits[t_key];
	}
	public static float g_MouseX(){
		return bb_input.g_MouseXPos;
	}
	public static float g_MouseY(){
		return bb_input.g_MouseYPos;
	}
	public static int g_MouseDown(int t_button){
		return bb_input.g_Down[1];
	}
	public static int g_MouseHit(int t_button){
		return bb_input.g_Hits[1];
	}
	public static int g_TouchDown(int t_index){
		return t_index==0 ? bb_input.g_Down[1] : 0;
	}
	public static float g_TouchX(int t_index){
		return t_index==0 ? bb_input.g_MouseXPos : 0.0f;
	}
	public static float g_TouchY(int t_index){
		return t_index==0 ? bb_input.g_MouseYPos : 0.0f;
	}
	public static int g_GetChar(){
		Integer t_char=bb_input.g_Chars.poll();
		return t_char==null ? 0 : t_char;
	}
	public static int g_EnableKeyboard(){
		bb_input.g_Keyboard=true;
		return 0;
	}
	public static int g_DisableKeyboard(){
		bb_input.g_Keyboard=false;
		bb_input.g_Chars.clear();
		return 0;
	}
	public static float g_JoyX(int t_index,int t_unit){
		return 0.0f;
	}
	public static float g_JoyY(int t_index,int t_unit){
		return 0.0f;
	}
	public static int g_JoyDown(int t_button,int t_unit){
		return 0;
	}
	public static float g_AccelX(){
		return 0.0f;
	}
	public static float g_AccelY(){
		return 0.0f;
	}
}
