/*
 * Plays rounds with keys and the mouse, and checks movement, rock stopping the player, mine
 * pickup, blast reach and score, bot hits and lives, the pause menu, and drag steering. The tests
 * write straight into m_map, m_bad and the counters to set up each case.
 */
package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayTest extends GameTest{
	@Test
	void arrowsAndWasdMoveThePlayerAndRockStopsIt(){
		this.play();
		// Each row is a key and the expected sign of the x and y change: the four arrows, then D,
		// A, S and W.
		int[][] t_moves={{39,1,0},{37,-1,0},{68,1,0},{65,-1,0},{40,0,1},{38,0,-1},{83,0,1},{87,0,-1}};
		for(int[] t_move : t_moves){
			float t_x=this.app.m_px;
			float t_y=this.app.m_py;
			this.hold(t_move[0],8);
			this.frames(20);
			// Rounding the change to tenths before signum treats drift under 0.05 as no move.
			assertEquals(t_move[1],(int)Math.signum(Math.round((this.app.m_px-t_x)*10)),"key "+t_move[0]);
			assertEquals(t_move[2],(int)Math.signum(Math.round((this.app.m_py-t_y)*10)),"key "+t_move[0]);
		}
		this.hold(39,120);
		// From near 75 the player stops on column 80, because cell 81 is rock.
		assertTrue(this.app.m_px>79.5f && this.app.m_px+0.5f<81.0f,"x "+this.app.m_px);
	}

	@Test
	void aPickedUpMineIsDroppedAndBlowsUpTheRockInReach(){
		this.play();
		bb_input.g_PressKey(39);
		// Right and down together reach the corner at 80,80, whose 3 turns into one mine and
		// leaves the cell at 0.
		this.hold(40,80);
		bb_input.g_ReleaseKey(39);
		assertEquals(1,this.app.m_mines);
		assertEquals(0,this.cell(80,80));
		this.app.m_map[80*150+83]=-1;
		java.util.List<Integer> t_rocks=new java.util.ArrayList<>();
		int t_hidden=0;
		for(int t_x=76;t_x<=84;t_x++){
			for(int t_y=76;t_y<=84;t_y++){
				// The blast reach is every cell whose squared distance from 80,80 is under 25;
				// 83,80, at 9, is inside.
				if((t_x-80)*(t_x-80)+(t_y-80)*(t_y-80)<25){
					if(this.cell(t_x,t_y)==1){
						t_rocks.add(t_y*150+t_x);
					}
					t_hidden+=this.cell(t_x,t_y)==-1 ? 1 : 0;
				}
			}
		}
		// Dropping a mine writes 100 into the player's cell and uses up the mine.
		bb_input.g_PressKey(32);
		this.frames(1);
		assertEquals(100,this.cell(80,80));
		assertEquals(0,this.app.m_mines);
		bb_input.g_ReleaseKey(32);
		// Up and left walk the player out of reach while the mine counts.
		bb_input.g_PressKey(37);
		bb_input.g_PressKey(38);
		this.frames(59);
		assertTrue(this.cell(80,80)>99);
		assertEquals(0,this.app.m_Score);
		this.frames(1);
		// The mine goes off 60 frames after the frame it was dropped on, never sooner.
		assertEquals(0,this.cell(80,80));
		// Each rock cell pays 1 and each -1 cell pays 5.
		assertEquals(t_rocks.size()+5*t_hidden,this.app.m_Score);
		assertFalse(t_rocks.isEmpty());
		for(int t_id : t_rocks){
			assertEquals(0,this.app.m_map[t_id]);
		}
		assertNotEquals(-1,this.cell(83,80));
		assertEquals(3,this.app.m_Lives);
	}

	/** Puts bot slot 0 of type 1, out of its spawn shield and standing still, at a cell. */
	void bot(float t_x,float t_y){
		this.app.m_bad[0]=1.0f;
		this.app.m_bad[1]=t_x;
		this.app.m_bad[2]=t_y;
		this.app.m_bad[7]=0.0f;
		this.app.m_bad[8]=100000.0f;
		this.app.m_bad[9]=0.0f;
	}

	@Test
	void aBotTouchCostsALifeAndGivesAShield(){
		this.play();
		for(int t_f=0;t_f<400;t_f++){
			this.bot(this.app.m_px,this.app.m_py);
			this.frames(1);
			// The hit on frame 0 costs a life at once; the shield then holds until frame 351, when
			// the next hit lands.
			assertEquals(t_f<351 ? 2 : 1,this.app.m_Lives,"frame "+t_f);
		}
		this.app.m_bad[0]=0.0f;
		this.app.m_Shield=0.0f;
		this.app.m_Lives=0;
		this.frames(1);
		// Zero lives is still a game; only a hit that takes lives to -1 ends it.
		assertEquals(0,this.app.m_EndofGame);
		this.bot(this.app.m_px,this.app.m_py);
		this.frames(1);
		assertEquals(-1,this.app.m_Lives);
		assertEquals(1,this.app.m_EndofGame);
	}

	@Test
	void aBotInABlastPays25(){
		this.play();
		this.app.m_mines=1;
		this.tap(32);
		// The bot stands 3 cells below the mine at 75,75, inside the reach, while the cleared
		// start square gives no rock in reach, so the 25 comes from the bot alone.
		this.bot(75.0f,78.0f);
		bb_input.g_PressKey(37);
		this.hold(38,60);
		assertEquals(0.0f,this.app.m_bad[0]);
		assertEquals(25,this.app.m_Score);
		assertEquals(3,this.app.m_Lives);
	}

	@Test
	void escPausesEnterResumesAndLeftEnterQuits(){
		this.play();
		bb_input.g_PressKey(39);
		this.tap(27);
		assertEquals(1,this.app.m_Paused);
		this.frames(10);
		float t_x=this.app.m_px;
		this.frames(10);
		// While paused, the held right arrow no longer moves the player.
		assertEquals(t_x,this.app.m_px);
		bb_input.g_ReleaseKey(39);
		this.frames(1);
		this.tap(13);
		this.frames(12);
		assertEquals(0,this.app.m_Paused);
		this.tap(27);
		this.tap(37);
		// Left on the pause panel selects -1, quit, which Enter then confirms.
		assertEquals(-1,this.app.m_PausedMenu);
		this.tap(13);
		assertEquals(1,this.app.m_EndofGame);
		assertEquals(0,this.app.m_Paused);
		this.frames(91);
		// The end of the round leads back to the menu within 91 frames.
		assertEquals(1,this.app.m_GameMode);
		this.play();
		// A click near the top-left corner pauses.
		this.click(16.0f,16.0f);
		assertEquals(1,this.app.m_Paused);
	}

	@Test
	void draggingSteersAndADoubleClickDropsAMine(){
		this.play();
		this.frames(1);
		bb_input.g_MoveMouse(320.0f,240.0f);
		bb_input.g_PressKey(1);
		this.frames(1);
		// 80 device pixels right of the press point, 60 on the virtual screen at the 4:3 scale.
		bb_input.g_MoveMouse(400.0f,240.0f);
		this.frames(10);
		bb_input.g_ReleaseKey(1);
		assertTrue(this.app.m_px>76.0f,"x "+this.app.m_px);
		assertEquals(75.0f,this.app.m_py,0.01f);
		this.frames(20);
		this.app.m_mines=1;
		this.click(240.0f,180.0f);
		// A single click does not drop; the second click, two frames later, counts as a double
		// click and drops at the player's rounded cell.
		assertEquals(1,this.app.m_mines);
		this.click(240.0f,180.0f);
		assertEquals(0,this.app.m_mines);
		assertTrue(this.cell((int)(this.app.m_px+0.5f),(int)(this.app.m_py+0.5f))>99);
	}
}
