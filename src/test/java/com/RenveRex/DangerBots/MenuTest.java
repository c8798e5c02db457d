/*
 * Drives the title menu through keys, clicks and typed letters. It checks which inputs start a
 * round and what a new map holds, the sound-mode button on the menu and on the pause panel, the
 * credits panel, and the iCade toggle.
 */
package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class MenuTest extends GameTest{
	@Test
	void aKeyOrThePlayButtonStartsAGameOnANewMap(){
		// Space, Enter, Z and J, the drop keys the credits list; each pass calls start() again, so
		// every key is tried on a fresh menu.
		for(int t_key : new int[]{32,13,90,74}){
			this.start();
			this.tap(t_key);
			// Mode 10 is a round under way; StartTest shows 1 for the menu.
			assertEquals(10,this.app.m_GameMode,"key "+t_key);
		}
		this.start();
		this.click(bb_.g_jscrw*0.4f,bb_.g_jscrh*0.7f);
		assertEquals(10,this.app.m_GameMode);
		// The map is 150 by 150 cells, read by cell() as m_map[y*150+x], and its whole border
		// holds 2.
		for(int t_i=0;t_i<150;t_i++){
			assertEquals(2,this.cell(t_i,0));
			assertEquals(2,this.cell(t_i,149));
			assertEquals(2,this.cell(0,t_i));
			assertEquals(2,this.cell(149,t_i));
		}
		// An 11 by 11 square around the start is cleared to 0, except its four corners, which hold
		// 3.
		for(int t_x=70;t_x<=80;t_x++){
			for(int t_y=70;t_y<=80;t_y++){
				boolean t_corner=(t_x==70 || t_x==80) && (t_y==70 || t_y==80);
				assertEquals(t_corner ? 3 : 0,this.cell(t_x,t_y),t_x+","+t_y);
			}
		}
		// The cells just outside the square hold rock, either 1 or -1, so only the size is
		// checked.
		assertEquals(1,Math.abs(this.cell(81,75)));
		assertEquals(1,Math.abs(this.cell(75,69)));
		assertTrue(Arrays.stream(this.app.m_map,0,22500).filter(t_v -> t_v==-1).count()>1000);
		assertEquals(3,this.app.m_Lives);
		assertEquals(0,this.app.m_mines);
		assertEquals(0,this.app.m_Score);
	}

	@Test
	void soundButtonsCycleTheModesAndModeZeroPlaysNoEffect(){
		this.start();
		// Sound mode starts at 1, so four clicks step through 2, 3, wrap to 0, and end back on 1.
		int[] t_modes={2,3,0,1};
		for(int t_mode : t_modes){
			// Clearing the effect channels first lets played() see only the sound this click made.
			Arrays.fill(bb_audio.g_ChanSound,0,24,null);
			this.click(32.0f,bb_.g_jscrh/2.0f);
			assertEquals(t_mode,this.app.m_Set[5]);
			assertEquals(t_mode==1 || t_mode==2,played(this.app.m_sfx[98]),"mode "+t_mode);
		}
		// Space starts a round, Esc pauses it, and ten frames let the panel slide in so that
		// m_PausedIn holds its resting place.
		this.tap(32);
		this.tap(27);
		this.frames(10);
		for(int t_mode : t_modes){
			this.click(bb_.g_jscrw/2.0f+140.0f,this.app.m_PausedIn-64.0f);
			assertEquals(t_mode,this.app.m_Set[5]);
		}
	}

	@Test
	void logoButtonOpensTheCreditsAndAClickOrEscClosesThem(){
		this.start();
		this.click(bb_.g_jscrw-70.0f,bb_.g_jscrh-40.0f);
		assertEquals(1,this.app.m_CreditsOn);
		this.frames(30);
		// The panel slides in one step a frame and stops at 30.
		assertEquals(30,this.app.m_CreditsIn);
		assertTrue(this.text().contains("DangerBots"),this.text());
		// text() drops spaces, so the credit line reads without its gap.
		assertTrue(this.text().contains("byRenveRex"));
		this.click(300.0f,330.0f);
		assertEquals(0,this.app.m_CreditsOn);
		this.frames(30);
		assertEquals(0,this.app.m_CreditsIn);
		this.click(bb_.g_jscrw-70.0f,bb_.g_jscrh-40.0f);
		assertEquals(1,this.app.m_CreditsOn);
		// Esc here only closes the credits; the null error shows that the app did not end, as Esc
		// does on the bare menu.
		this.tap(27);
		assertEquals(0,this.app.m_CreditsOn);
		assertNull(bb_std_lang.g_Error);
	}

	@Test
	void iCadeLettersPressAndReleaseButtons(){
		this.start();
		this.click(bb_.g_jscrw-38.0f,38.0f);
		assertEquals(1,bb_.g_iCadeControls);
		// The letter d presses button 5, which holds 2 after one frame.
		bb_input.g_TypeChar('d');
		this.frames(1);
		assertEquals(2,this.app.m_but[5]);
		// Turning iCade off releases every button it held.
		this.click(bb_.g_jscrw-38.0f,38.0f);
		assertEquals(0,bb_.g_iCadeControls);
		assertEquals(0,this.app.m_but[5]);
		this.click(bb_.g_jscrw-38.0f,38.0f);
		bb_input.g_TypeChar('h');
		this.frames(3);
		// The release letter comes without a frame in between, so the round must already have
		// started during the three frames after h.
		bb_input.g_TypeChar('r');
		assertEquals(10,this.app.m_GameMode);
		bb_input.g_TypeChar('d');
		this.frames(20);
		assertTrue(this.app.m_px>75.5f);
		bb_input.g_TypeChar('c');
		// After c releases the button, the player is at rest within twenty frames, so five more
		// leave x unchanged.
		this.frames(20);
		float t_x=this.app.m_px;
		this.frames(5);
		assertEquals(t_x,this.app.m_px);
	}
}
