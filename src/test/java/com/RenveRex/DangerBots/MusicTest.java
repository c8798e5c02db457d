package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class MusicTest extends GameTest{
	/** Runs frames for about t_ms of real time; returns the rates heard on the music channels 24..26. */
	Set<Float> listen(int t_ms) throws InterruptedException{
		// A set keeps each distinct rate once, so a size above 1 means at least two different
		// pitches were heard.
		Set<Float> t_rates=new HashSet<>();
		int t_end=bb_app.g_Millisecs()+t_ms;
		while(bb_app.g_Millisecs()<t_end){
			this.frames(1);
			for(int t_c=24;t_c<=26;t_c++){
				if(bb_audio.g_ChannelPlaying(t_c)==1){
					assertSame(this.app.m_MusicPlayer.m_instrument,bb_audio.g_ChanSound[t_c]);
					t_rates.add(bb_audio.g_ChanRate[t_c]);
				}
			}
			// Sleeping lets real time pass, because the player advances on the millisecond clock
			// and not on frames.
			Thread.sleep(5);
		}
		return t_rates;
	}

	@Test
	void musicPlaysInModeOneAndStaysSilentInModeTwo() throws InterruptedException{
		this.start();
		assertNotNull(this.app.m_MusicPlayer.m_instrument);
		assertEquals(1,this.app.m_Set[5]);
		assertTrue(this.listen(1200).size()>1);
		this.app.m_Set[5]=2;
		// One frame lets the app act on the new mode and stop the channels before listening
		// starts.
		this.frames(1);
		assertTrue(this.listen(600).isEmpty());
	}

	@Test
	void pausingAGameSilencesTheMusic() throws InterruptedException{
		this.play();
		assertFalse(this.listen(400).isEmpty());
		this.tap(27);
		assertEquals(1,this.app.m_Paused);
		assertTrue(this.listen(600).isEmpty());
	}
}
