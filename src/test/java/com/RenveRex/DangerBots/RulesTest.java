/*
 * Checks c_MyApp helpers on their own: left-padded number strings, the signed shortest turn across
 * the 0..359 wrap, the inclusive range of p_Rand, and line breaks in p_Text.
 */
package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RulesTest extends GameTest{
	@Test
	void rstrPadsOnTheLeftAndKeepsTheLastDigits(){
		this.start();
		assertEquals("00000042",this.app.p_rstr(42,8,"0"));
		// A number longer than the width keeps only its last digits.
		assertEquals("6789",this.app.p_rstr(123456789,4,"0"));
		assertEquals("          5",this.app.p_rstr(5,11," "));
	}

	@Test
	void whichWayTakesTheShorterTurnAcrossTheWrap(){
		// From 350 to 10 the short way is +20 across the wrap; from 10 to 350 it is about -20.
		assertEquals(20,c_MyApp.m_WhichWayDoIGo(350.0f,10.0f,0,359));
		int t_back=c_MyApp.m_WhichWayDoIGo(10.0f,350.0f,0,359);
		assertTrue(t_back<0 && t_back>-21,"turn "+t_back);
		assertEquals(90,c_MyApp.m_WhichWayDoIGo(-30.0f,60.0f,0,359));
		// From 100 to 0, going down is shorter than the 260 going up.
		assertTrue(c_MyApp.m_WhichWayDoIGo(100.0f,0.0f,0,359)<0);
	}

	@Test
	void randGivesEveryWholeNumberOfItsRange(){
		this.start();
		int[] t_seen=new int[9];
		for(int t_i=0;t_i<3000;t_i++){
			int t_r=this.app.p_Rand(1.0f,7.0f);
			assertTrue(t_r>=1 && t_r<=7,"rand "+t_r);
			t_seen[t_r]+=1;
		}
		for(int t_r=1;t_r<=7;t_r++){
			assertTrue(t_seen[t_r]>0,"never "+t_r);
		}
	}

	@Test
	void textStartsANewLineAtBackslashN(){
		this.start();
		this.app.p_CLS2D(0.0f,0.0f,0.0f,1.0f);
		this.app.p_Text(100.0f,50.0f,"AB\\nC",0.0f,1.0f);
		// Each glyph takes 15 floats of m_sprt, so three glyphs fill 45; the backslash and n make
		// no glyph.
		assertEquals(45,this.app.m_sprtup);
		float[] t_s=this.app.m_sprt;
		assertArrayEquals(new float[]{90.0f,100.0f,50.0f,33.0f},new float[]{t_s[0],t_s[1],t_s[2],t_s[6]},0.001f);
		assertArrayEquals(new float[]{90.0f,107.0f,50.0f,34.0f},new float[]{t_s[15],t_s[16],t_s[17],t_s[21]},0.001f);
		assertArrayEquals(new float[]{90.0f,100.0f,60.0f,35.0f},new float[]{t_s[30],t_s[31],t_s[32],t_s[36]},0.001f);
	}
}
