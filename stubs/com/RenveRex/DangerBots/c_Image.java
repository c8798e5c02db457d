// A stand-in for the game engine's runtime: a loaded image, held as its frames.
package com.RenveRex.DangerBots;

import java.awt.image.BufferedImage;

class c_Image{
	BufferedImage[] m_frames;
}
