// A stand-in for the game engine's runtime: the sound device. It has 32 channels and records what is played
// on each (sound, rate, volume, pan, start); a sound plays until stopped or its length at that rate has
// passed. No sound is heard.
package com.RenveRex.DangerBots;

import java.io.BufferedInputStream;
import java.io.InputStream;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

class bb_audio{
	static c_Sound[] g_ChanSound=new c_Sound[32];
	static float[] g_ChanRate=new float[32];
	static float[] g_ChanVolume=new float[32];
	static float[] g_ChanPan=new float[32];
	static int[] g_ChanStart=new int[32];
	static boolean[] g_ChanStopped=new boolean[32];
	public static c_Sound g_LoadSound(String t_path){
		try(InputStream t_in=bb_audio.class.getResourceAsStream("/data/"+t_path)){
			if(t_in==null){
				return null;
			}
			AudioInputStream t_audio=AudioSystem.getAudioInputStream(new BufferedInputStream(t_in));
			c_Sound t_sound=new c_Sound();
			t_sound.m_length=(int)(t_audio.getFrameLength()*1000L/(long)t_audio.getFormat().getFrameRate());
			return t_sound;
		}catch(Exception t_e){
			throw new RuntimeException("Cannot load sound "+t_path,t_e);
		}
	}
	public static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		if(t_sound!=null){
			bb_audio.g_ChanSound[t_channel]=t_sound;
			bb_audio.g_ChanRate[t_channel]=1.0f;
			bb_audio.g_ChanVolume[t_channel]=1.0f;
			bb_audio.g_ChanPan[t_channel]=0.0f;
			bb_audio.g_ChanStart[t_channel]=bb_app.g_Millisecs();
			bb_audio.g_ChanStopped[t_channel]=false;
		}
		return 0;
	}
	public static int g_StopChannel(int t_channel){
		bb_audio.g_ChanStopped[t_channel]=true;
		return 0;
	}
	public static int g_SetChannelRate(int t_channel,float t_rate){
		bb_audio.g_ChanRate[t_channel]=t_rate;
		return 0;
	}
	public static int g_SetChannelVolume(int t_channel,float t_volume){
		bb_audio.g_ChanVolume[t_channel]=t_volume;
		return 0;
	}
	public static int g_SetChannelPan(int t_channel,float t_pan){
		bb_audio.g_ChanPan[t_channel]=t_pan;
		return 0;
	}
	// 1 while a sound plays on the channel
	public static int g_ChannelPlaying(int t_channel){
		c_Sound t_sound=bb_audio.g_ChanSound[t_channel];
		return t_sound!=null && !bb_audio.g_ChanStopped[t_channel] && bb_app.g_Millisecs()-bb_audio.g_ChanStart[t_channel]<t_sound.m_length/bb_audio.g_ChanRate[t_channel] ? 1 : 0;
	}
}
