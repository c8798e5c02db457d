// A stand-in for the game engine's runtime: the app module (update rate, clock, saved state).
package com.RenveRex.DangerBots;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class bb_app{
	static int g_UpdateRate=60;
	static final long g_Start=System.nanoTime();
	public static int g_SetUpdateRate(int t_hertz){
		bb_app.g_UpdateRate=t_hertz;
		return 0;
	}
	public static int g_Millisecs(){
		return (int)((System.nanoTime()-bb_app.g_Start)/1000000L);
	}
	static Path g_StateFile(){
		return Paths.get(System.getProperty("state.file","state.txt"));
	}
	public static int g_SaveState(String t_state){
		try{
			Files.writeString(bb_app.g_StateFile(),t_state);
		}catch(IOException t_e){
			throw new UncheckedIOException(t_e);
		}
		return 0;
	}
	public static String g_LoadState(){
		try{
			return Files.exists(bb_app.g_StateFile()) ? Files.readString(bb_app.g_StateFile()) : "";
		}catch(IOException t_e){
			throw new UncheckedIOException(t_e);
		}
	}
}
