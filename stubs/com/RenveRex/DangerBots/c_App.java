// A stand-in for the game engine's runtime: the app base class. m_new hands the app to the host (bb_host).
package com.RenveRex.DangerBots;

class c_App{
	public c_App m_new(){
		bb_host.g_App=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
}
