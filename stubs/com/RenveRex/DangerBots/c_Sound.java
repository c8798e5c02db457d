// A stand-in for the game engine's runtime: a loaded sound. Only its length is kept; no sound is heard.
package com.RenveRex.DangerBots;

class c_Sound{
	int m_length=0;
}
