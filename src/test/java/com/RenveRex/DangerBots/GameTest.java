package com.RenveRex.DangerBots;

import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game the way the window does and feeds it input through the engine stand-in. */
abstract class GameTest{
	@TempDir
	Path dir;
	c_MyApp app;

	@BeforeEach
	void reset(){
		System.setProperty("state.file",this.dir.resolve("state.txt").toString());
		bb_graphics.g_SetDeviceSize(640,480);
		Arrays.fill(bb_input.g_Down,0);
		bb_input.g_ClearHits();
		bb_input.g_DisableKeyboard();
		Arrays.fill(bb_audio.g_ChanSound,null);
		bb_std_lang.g_Error=null;
		bb_.g_DebugMode=0;
		bb_.g_iCadeControls=0;
		bb_random.g_Seed=1234;
	}

	/** bb_.bbMain and p_OnCreate, then frames until the loader is done and the menu has slid in. */
	c_MyApp start(){
		bb_.bbMain();
		this.app=(c_MyApp)bb_host.g_App;
		this.app.p_OnCreate();
		this.frames(70);
		return this.app;
	}

	/** Starts the game and a round from the menu with Space. */
	c_MyApp play(){
		this.start();
		this.tap(32);
		return this.app;
	}

	void frames(int t_n){
		for(int t_i=0;t_i<t_n;t_i++){
			bb_host.g_Frame();
		}
	}

	void tap(int t_key){
		bb_input.g_PressKey(t_key);
		this.frames(1);
		bb_input.g_ReleaseKey(t_key);
		this.frames(1);
	}

	void hold(int t_key,int t_frames){
		bb_input.g_PressKey(t_key);
		this.frames(t_frames);
		bb_input.g_ReleaseKey(t_key);
	}

	/** A click at a point of the virtual screen. */
	void click(float t_x,float t_y){
		bb_input.g_MoveMouse(t_x*this.app.m_scaleX,t_y*this.app.m_scaleY);
		this.tap(1);
	}

	/** The characters queued this frame with the font (image 90), spaces left out. */
	String text(){
		StringBuilder t_out=new StringBuilder();
		for(int t_n=0;t_n<this.app.m_sprtup;t_n+=15){
			if(this.app.m_sprt[t_n]==90.0f){
				t_out.append((char)(this.app.m_sprt[t_n+6]+32));
			}
		}
		return t_out.toString();
	}

	/** 1 when one of the effect channels 0..23 has had the sound played on it. */
	static boolean played(c_Sound t_sound){
		for(int t_c=0;t_c<24;t_c++){
			if(t_sound!=null && bb_audio.g_ChanSound[t_c]==t_sound){
				return true;
			}
		}
		return false;
	}

	int cell(int t_x,int t_y){
		return this.app.m_map[t_y*150+t_x];
	}
}
