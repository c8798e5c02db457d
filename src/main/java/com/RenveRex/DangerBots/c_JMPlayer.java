package com.RenveRex.DangerBots;

/**
 * The game's music: a loop of m_steps steps, 125 ms each, played on channels 24 to 26 (bass, chord,
 * lead) with one instrument sample that sounds middle C at rate 1. Each tune is made anew at random
 * from a major pentatonic scale.
 */
class c_JMPlayer extends Object{
	int m_steps=0;
	int m_beat=0;
	int[] m_octave=new int[3];
	float[] m_volume=new float[]{0.6f,0.4f,0.5f};
	int[] m_scale=new int[]{0,2,4,7,9};
	int[] m_tune=new int[0];
	c_Sound m_instrument;
	int m_step=0;
	int m_next=0;
	int m_paused=0;
	int m_on=0;
	int m_silent=1;
	public c_JMPlayer m_new(){
		return this;
	}
	public int p_JM_Init(int t_steps,int t_beat,int t_bass,int t_chord,int t_lead){
		this.m_steps=t_steps;
		this.m_beat=t_beat;
		this.m_octave[0]=t_bass;
		this.m_octave[1]=t_chord;
		this.m_octave[2]=t_lead;
		this.m_instrument=bb_audio.g_LoadSound("sfx/095.wav");
		this.p_JM_Stop(1);
		return 0;
	}
	public int p_JM_Alive_U(int t_paused,int t_on){
		this.m_paused=t_paused;
		this.m_on=t_on;
		if((t_on==0 || t_paused==1) && this.m_silent==0){
			this.p_JM_Stop(0);
		}
		return 0;
	}
	public int p_JM_Alive_R(){
		if(this.m_on==0 || this.m_paused==1){
			return 0;
		}
		int t_now=bb_app.g_Millisecs();
		// after a gap of more than a step the timing restarts instead of catching up
		if(t_now-this.m_next>125){
			this.m_next=t_now;
		}
		if(t_now>=this.m_next){
			for(int t_voice=0;t_voice<=2;t_voice=t_voice+1){
				int t_note=this.m_tune[this.m_step*3+t_voice];
				if(t_note>-1){
					bb_audio.g_PlaySound(this.m_instrument,24+t_voice,0);
					bb_audio.g_SetChannelRate(24+t_voice,(float)Math.pow(2.0,this.m_octave[t_voice]-4+t_note/12.0));
					bb_audio.g_SetChannelVolume(24+t_voice,this.m_volume[t_voice]);
				}
			}
			this.m_silent=0;
			this.m_step=(this.m_step+1)%this.m_steps;
			this.m_next+=125;
		}
		return 0;
	}
	public int p_JM_Stop(int t_new){
		for(int t_voice=0;t_voice<=2;t_voice=t_voice+1){
			bb_audio.g_StopChannel(24+t_voice);
		}
		this.m_step=0;
		this.m_silent=1;
		if(t_new==1){
			// per step: bass, chord and lead semitones above C, -1 where the voice rests
			this.m_tune=new int[this.m_steps*3];
			java.util.Arrays.fill(this.m_tune,-1);
			int t_root=0;
			for(int t_s=0;t_s<this.m_steps;t_s=t_s+1){
				if(t_s%this.m_beat==0){
					t_root=this.m_scale[(int)bb_random.g_Rnd3(5.0f)];
					this.m_tune[t_s*3]=t_root;
				}else if(t_s%this.m_beat==this.m_beat/2){
					this.m_tune[t_s*3+1]=t_root+(bb_random.g_Rnd3(1.0f)<0.5f ? 4 : 7);
				}else if(bb_random.g_Rnd3(1.0f)<0.5f){
					this.m_tune[t_s*3+2]=this.m_scale[(int)bb_random.g_Rnd3(5.0f)];
				}
			}
		}
		return 0;
	}
}
