// A stand-in for the game engine's runtime: graphics. Draws with Java2D into an offscreen image, the device,
// which bb_host shows in the window; it runs headless as well.
package com.RenveRex.DangerBots;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.imageio.ImageIO;

class bb_graphics{
	static BufferedImage g_Screen;
	static Graphics2D g_Canvas;
	static{
		bb_graphics.g_SetDeviceSize(640,480);
	}
	public static int g_SetDeviceSize(int t_width,int t_height){
		bb_graphics.g_Screen=new BufferedImage(t_width,t_height,BufferedImage.TYPE_INT_RGB);
		bb_graphics.g_Canvas=bb_graphics.g_Screen.createGraphics();
		bb_graphics.g_Canvas.setColor(Color.WHITE);
		return 0;
	}
	public static int g_DeviceWidth(){
		return bb_graphics.g_Screen.getWidth();
	}
	public static int g_DeviceHeight(){
		return bb_graphics.g_Screen.getHeight();
	}
	static int g_Channel(float t_value){
		return Math.max(0,Math.min(255,(int)t_value));
	}
	public static int g_Cls(float t_r,float t_g,float t_b){
		Color t_color=bb_graphics.g_Canvas.getColor();
		Composite t_composite=bb_graphics.g_Canvas.getComposite();
		bb_graphics.g_Canvas.setComposite(AlphaComposite.Src);
		bb_graphics.g_SetColor(t_r,t_g,t_b);
		bb_graphics.g_Canvas.fillRect(0,0,bb_graphics.g_DeviceWidth(),bb_graphics.g_DeviceHeight());
		bb_graphics.g_Canvas.setComposite(t_composite);
		bb_graphics.g_Canvas.setColor(t_color);
		return 0;
	}
	/**
	 * Here the colour only reaches fills and lines; in the engine it also tints images, which
	 * g_DrawImage2 does not.
	 */
	public static int g_SetColor(float t_r,float t_g,float t_b){
		bb_graphics.g_Canvas.setColor(new Color(bb_graphics.g_Channel(t_r),bb_graphics.g_Channel(t_g),bb_graphics.g_Channel(t_b)));
		return 0;
	}
	public static int g_SetAlpha(float t_alpha){
		bb_graphics.g_Canvas.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,Math.max(0.0f,Math.min(1.0f,t_alpha))));
		return 0;
	}
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		bb_graphics.g_Canvas.fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
		return 0;
	}
	public static int g_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
		bb_graphics.g_Canvas.fill(new Ellipse2D.Float(t_x-t_xr,t_y-t_yr,t_xr*2.0f,t_yr*2.0f));
		return 0;
	}
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		bb_graphics.g_Canvas.draw(new Line2D.Float(t_x1,t_y1,t_x2,t_y2));
		return 0;
	}
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		return bb_graphics.g_DrawImage2(t_image,t_x,t_y,0.0f,1.0f,1.0f,t_frame);
	}
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scalex,float t_scaley,int t_frame){
		BufferedImage t_frameImage=t_image.m_frames[t_frame];
		AffineTransform t_at=AffineTransform.getTranslateInstance(t_x,t_y);
		t_at.rotate(-t_rotation*bb_std_lang.D2R);
		t_at.scale(t_scalex,t_scaley);
		t_at.translate(-t_frameImage.getWidth()/2.0,-t_frameImage.getHeight()/2.0);
		bb_graphics.g_Canvas.drawImage(t_frameImage,t_at,null);
		return 0;
	}
	/**
	 * The flags are ignored and every frame is drawn centred on x,y; the engine draws at the
	 * image's handle, top-left unless a mid-handle flag is given.
	 */
	public static c_Image g_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frames,int t_flags){
		try(InputStream t_in=bb_graphics.class.getResourceAsStream("/data/"+t_path)){
			if(t_in==null){
				return null;
			}
			BufferedImage t_all=ImageIO.read(t_in);
			int t_columns=t_all.getWidth()/t_frameWidth;
			c_Image t_image=new c_Image();
			t_image.m_frames=new BufferedImage[t_frames];
			for(int t_f=0;t_f<t_frames;t_f=t_f+1){
				t_image.m_frames[t_f]=t_all.getSubimage(t_f%t_columns*t_frameWidth,t_f/t_columns*t_frameHeight,t_frameWidth,t_frameHeight);
			}
			return t_image;
		}catch(java.io.IOException t_e){
			throw new java.io.UncheckedIOException(t_e);
		}
	}
	public static int g_ReadPixels(int[] t_pixels,int t_x,int t_y,int t_w,int t_h,int t_offset,int t_pitch){
		bb_graphics.g_Screen.getRGB(t_x,t_y,t_w,t_h,t_pixels,t_offset,t_pitch==0 ? t_w : t_pitch);
		return 0;
	}
}
