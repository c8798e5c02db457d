/*
 * Checks the high-score table and the saved state: ranking a finished round, where the new values
 * land in the saved string, reloading after suspend, and that a changed block or a state cut short
 * falls back to defaults.
 */
package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ScoreTest extends GameTest{
	@Test
	void gameOverRanksTheScoreAndSavesIt(){
		this.play();
		int[] t_top={500,300,200,100,50,40,30,20,10,5};
		// m_High[10..19] is the top-ten list and m_High[40] the last score.
		System.arraycopy(t_top,0,this.app.m_High,10,10);
		this.app.m_High[40]=70;
		this.app.m_Score=300;
		// Lives at -1 ends the round.
		this.app.m_Lives=-1;
		this.frames(90);
		assertEquals(2,this.app.m_GameMode);
		// After 90 frames the game-over screen shows, but the table is not yet changed.
		assertEquals(200,this.app.m_High[12]);
		assertTrue(this.text().contains("GAME"));
		assertTrue(this.text().contains("OVER"));
		// A score equal to the one in second place is shown as 2nd.
		assertTrue(this.text().contains("NewHighscore2nd"),this.text());
		this.frames(1);
		assertEquals(1,this.app.m_GameMode);
		// One frame later the menu is back, 300 is in the table, and the 5 at the bottom has
		// dropped off.
		assertArrayEquals(new int[]{500,300,300,200,100,50,40,30,20,10},Arrays.copyOfRange(this.app.m_High,10,20));
		assertEquals(300,this.app.m_High[40]);
		// The previous last score moves down to m_High[41].
		assertEquals(70,this.app.m_High[41]);
		String[] t_saved=bb_std_lang.split(bb_app.g_LoadState(),"|");
		assertEquals("300",t_saved[35+21+2*2]);
		assertEquals("300",t_saved[35+21+1]);
		this.frames(1);
		assertTrue(this.text().contains("Top6500300300200100"),this.text());
		assertTrue(this.text().contains("Last630070"));
	}

	@Test
	void stateSurvivesANewStartAndABadBlockIsZeroedAlone(){
		this.start();
		this.app.m_Set[5]=2;
		this.app.m_Set[7]=42;
		this.app.m_Badge[3]=true;
		this.app.m_Badge[63]=true;
		this.app.m_High[0]=123;
		this.app.m_High[45]=77;
		this.app.m_High[29]=9;
		// p_OnSuspend writes the file that the next start() reads back through the state.file
		// property.
		this.app.p_OnSuspend();
		this.start();
		assertEquals(2,this.app.m_Set[5]);
		assertEquals(42,this.app.m_Set[7]);
		assertTrue(this.app.m_Badge[3]);
		assertTrue(this.app.m_Badge[63]);
		assertEquals(123,this.app.m_High[0]);
		assertEquals(77,this.app.m_High[45]);
		assertEquals(9,this.app.m_High[29]);
		String[] t_saved=bb_std_lang.split(bb_app.g_LoadState(),"|");
		// Field 34 is raised by one and written back unchanged otherwise.
		t_saved[34]=String.valueOf(Integer.parseInt(t_saved[34])+1);
		bb_app.g_SaveState(String.join("|",t_saved));
		this.start();
		// Only the badges come back zeroed; settings and scores survive.
		assertFalse(this.app.m_Badge[3]);
		assertFalse(this.app.m_Badge[63]);
		assertEquals(42,this.app.m_Set[7]);
		assertEquals(123,this.app.m_High[0]);
		assertEquals(9,this.app.m_High[29]);
	}

	@Test
	void aStateCutShortAfterItsSettingsStartsWithTheDefaults(){
		// Only 25 fields are saved, yet the start still reaches the menu and sound mode falls back
		// to 1.
		bb_app.g_SaveState("0|0|0|0|0|2|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0");
		this.start();
		assertEquals(1,this.app.m_Set[5]);
		assertEquals(1,this.app.m_GameMode);
	}
}
