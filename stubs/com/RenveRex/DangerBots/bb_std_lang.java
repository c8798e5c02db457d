// A stand-in for the game engine's runtime: the language helpers the translated code calls.
package com.RenveRex.DangerBots;

import java.util.regex.Pattern;

class bb_std_lang{
	static final float D2R=(float)(Math.PI/180.0);
	static final float R2D=(float)(180.0/Math.PI);
	// the message error() ended the app with; null while it runs
	static String g_Error;
	public static String[] split(String t_str,String t_sep){
		return t_str.split(Pattern.quote(t_sep),-1);
	}
	public static String slice(String t_str,int t_from){
		if(t_from<0){
			t_from=Math.max(0,t_str.length()+t_from);
		}
		return t_str.substring(Math.min(t_from,t_str.length()));
	}
	public static int arrayLength(Object[] t_arr){
		return t_arr==null ? 0 : t_arr.length;
	}
	public static int debugLog(String t_str){
		System.out.println(t_str);
		return 0;
	}
	public static int error(String t_msg){
		bb_std_lang.g_Error=t_msg;
		return 0;
	}
}
