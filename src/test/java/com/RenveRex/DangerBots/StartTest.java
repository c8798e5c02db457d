/*
 * Checks start-up and what the app owes its host: the loader over the first frames, the virtual
 * screen and asset scale following the device size, suspend and resume, the F10 debug line, and
 * the two ways the app ends.
 */
package com.RenveRex.DangerBots;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest{
	@Test
	void loaderFinishesThenMenuSlidesIn(){
		bb_.bbMain();
		this.app=(c_MyApp)bb_host.g_App;
		this.app.p_OnCreate();
		// Loading has only begun when p_OnCreate returns.
		assertEquals(1,this.app.m_J_Loader);
		this.frames(70);
		assertEquals(0,this.app.m_J_Loader);
		assertEquals(1,this.app.m_GameMode);
		assertNotNull(this.app.m_img[99]);
		assertNotNull(this.app.m_img[this.app.m_J_Font]);
		assertEquals(90,this.app.m_J_Font);
		assertEquals(0,this.app.m_MenuIn);
		// The menu has slid fully in, and effect 7 has played.
		assertTrue(played(this.app.m_sfx[7]));
	}

	@Test
	void virtualScreenTakesTheSmallerScale(){
		this.start();
		bb_graphics.g_SetDeviceSize(1024,768);
		this.frames(1);
		// 1024/480 is about 2.13 and 768/320 is 2.4; the smaller scale gives a virtual screen of
		// 480 by 360.
		assertEquals(480.0f,bb_.g_jscrw,0.01f);
		assertEquals(360.0f,bb_.g_jscrh,0.01f);
		bb_graphics.g_SetDeviceSize(480,800);
		this.frames(1);
		// 480/480 is 1 against 2.5, so the height grows to 800.
		assertEquals(480.0f,bb_.g_jscrw,0.01f);
		assertEquals(800.0f,bb_.g_jscrh,0.01f);
		assertEquals(0,this.app.m_Orientation);
	}

	@Test
	void newDeviceSizeReloadsTheAssetsForItsRetinaFactor(){
		this.start();
		// A 640 by 480 device loads assets at factor 2.
		assertEquals(2,this.app.m_J_Retina);
		bb_graphics.g_SetDeviceSize(1280,960);
		this.frames(1);
		assertTrue(this.app.m_J_Loader>0);
		this.frames(35);
		assertEquals(0,this.app.m_J_Loader);
		assertEquals(4,this.app.m_J_Retina);
		assertEquals(1024,this.app.m_img[99].m_frames[0].getWidth());
		// At factor 4, image 99 is 1024 wide and a frame of image 97 is 32*4.
		assertEquals(32*4,this.app.m_img[97].m_frames[0].getWidth());
	}

	@Test
	void suspendPausesAndSavesAndResumeKeepsThePause() throws Exception{
		this.play();
		assertEquals(10,this.app.m_GameMode);
		this.app.p_OnSuspend();
		assertEquals(1,this.app.m_Paused);
		// Suspending drops the update rate to 5 and saves.
		assertEquals(5,bb_app.g_UpdateRate);
		assertTrue(Files.exists(this.dir.resolve("state.txt")));
		this.app.p_OnResume();
		// Resuming restores 60 but keeps the game paused, so holding right moves nothing.
		assertEquals(1,this.app.m_Paused);
		assertEquals(60,bb_app.g_UpdateRate);
		float t_x=this.app.m_px;
		this.hold(39,10);
		assertEquals(t_x,this.app.m_px);
	}

	@Test
	void f10TogglesTheDebugLine(){
		this.start();
		this.tap(121);
		assertEquals(1,bb_.g_DebugMode);
		// The debug line shows the 640/480 scale for both axes.
		assertTrue(this.text().contains(":1.3333334,1.3333334"),this.text());
		this.tap(121);
		assertEquals(0,bb_.g_DebugMode);
		assertFalse(this.text().contains(":1.3333334"));
	}

	@Test
	void escOnTheMenuAndClosingTheWindowEndTheGame(){
		this.start();
		bb_input.g_PressKey(27);
		assertEquals(0,bb_host.g_Frame());
		// Esc on the menu ends the app with an empty error, and g_Frame returns 0.
		assertEquals("",bb_std_lang.g_Error);
		bb_std_lang.g_Error=null;
		bb_input.g_ReleaseKey(27);
		this.frames(1);
		assertNull(bb_std_lang.g_Error);
		this.play();
		// 432 is the key the host sends when the window closes; it ends even a round, and a press
		// and release before the frame is still seen.
		bb_input.g_PressKey(432);
		bb_input.g_ReleaseKey(432);
		assertEquals(0,bb_host.g_Frame());
		assertEquals("",bb_std_lang.g_Error);
	}
}
