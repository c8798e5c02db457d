/*
 * Runs a game app on the bb_ framework: a mining arena on a 150-by-150 cell map where the player
 * drops timed mines that blast rock and uncover wandering bots and pickups, plus its menu, pause,
 * game-over, credits and loading screens. Each update, p_OnUpdate reads mouse, touch, keys and
 * iCade letters into shared fields, then dispatches on m_GameMode while m_J_Loader is zero and
 * otherwise steps the loader. Drawing methods never draw directly: they append 15-float commands
 * to m_sprt, which p_OnRender replays scaled to the device. Settings, badges and scores persist
 * through a checksummed '|' list written by p_Save and read by p_Load.
 */
package com.RenveRex.DangerBots;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete
{
	/**
	 * Mode values: 1 menu, 2 records the last score and returns to 1, 5 start screen, 10 playing,
	 * 11 builds a new game and switches to 10. Suspend and resume treat any value above 9 as in
	 * play.
	 */
	int m_GameMode=0;
	int m_J_WW=0;
	int m_J_WH=0;
	c_JMPlayer m_MusicPlayer;
	float m_J_AX_Level=.0f;
	float m_J_AY_Level=.0f;
	float m_J_CLS_R=.0f;
	float m_J_CLS_G=.0f;
	float m_J_CLS_B=.0f;
	float m_J_CLS_A=.0f;
	/**
	 * Asset scale of 1, 2 or 4, chosen from the device size in p_Reload and p_Loader. m_J_RetinaD
	 * is its reciprocal and is used to draw the larger images at the same logical size.
	 */
	int m_J_Retina=0;
	float m_J_RetinaD=.0f;
	/**
	 * Images by slot number. m_imgd keeps three ints per slot (width, height, frame count), so
	 * slot 97's data sits at indices 291 to 293.
	 */
	c_Image[] m_img;
	int[] m_imgd;
	int m_J_Font=0;
	int m_J_Loader=0;
	int m_GameType=0;
	int m_MenuIn=0;
	int m_ToSprites=0;
	int m_Paused=0;
	int m_PausedMove=0;
	int m_PausedIn=0;
	/**
	 * m_n and the other one- and two-letter fields below are scratch values shared by many
	 * methods, and several loops run on them directly. A method looping on one of them must not
	 * call another that reuses it.
	 */
	int m_n=0;
	/**
	 * Toast queue read by p_ShowBadges: m_BadgeGet holds the badge id and m_BadgeTick its frame
	 * counter, with zero meaning the slot is idle.
	 */
	int[] m_BadgeGet;
	int[] m_BadgeTick;
	/**
	 * 256 badge flags, saved as eight 32-bit words.
	 */
	boolean[] m_Badge;
	/**
	 * Button states by logical id, as p_PlayKey reads them: 2 while an iCade button is held, 1 for
	 * an on-screen pad press that is cleared once per update.
	 */
	int[] m_but;
	/**
	 * Persisted settings. Index 5 is the sound mode: effects play in modes 1 and 2 (p_PlaySFX) and
	 * music in modes 1 and 3 (p_OnUpdate). Indices 10 and 11 hold the pad position and 12 its size
	 * in tenths.
	 */
	int[] m_Set;
	/**
	 * For game type g, best scores sit at g*10 to g*10+9 and the most recent scores at g*10+30
	 * onward, ten each.
	 */
	int[] m_High;
	int m_c=0;
	int m_v=0;
	int m_w=0;
	int m_b=0;
	int m_g=0;
	int m_h=0;
	/**
	 * Channel numbers used by p_PlaySFX, filled with 0 to 32 in p_OnCreate.
	 */
	int[] m_chan;
	int m_wlb=0;
	int m_y=0;
	int m_x=0;
	/**
	 * Grows by 2048 words on each p_Loader_WordList call, with m_wlbyte as the next free index.
	 */
	int[] m_WordBank;
	int m_wlbyte=0;
	int m_DataGrab=0;
	int m_DataGrabImg=0;
	int m_r=0;
	/**
	 * Four ints per pixel of a 64x64 readback. p_GrabImageData fills the first three of each group
	 * with 5-bit colour values.
	 */
	int[] m_DataBuffer;
	int m_lmsr=0;
	int m_fpsr=0;
	int m_fpsra=0;
	float m_scaleX=.0f;
	float m_scaleY=.0f;
	int m_Orientation=0;
	int m_sprtup=0;
	/**
	 * Draw command queue of 15 floats per entry, with m_sprtup as the next free index, so it holds
	 * 2500 entries.
	 */
	float[] m_sprt;
	int m_a=0;
	int m_lmsu=0;
	int m_fpsu=0;
	int m_fpsua=0;
	int m_mx=0;
	int m_mwx=0;
	int m_my=0;
	int m_mwy=0;
	int m_md=0;
	int m_mdAll=0;
	int m_mh=0;
	int[] m_td;
	int[] m_tx;
	int[] m_ty;
	/**
	 * m_mdis and m_kdis latch a touch or key press once it has triggered something. p_OnUpdate
	 * clears m_mdis only when nothing touches the screen, and m_kdis only when no play key is
	 * held, so one press acts once.
	 */
	int m_mdis=0;
	int m_mdel=0;
	int m_kdis=0;
	int m_CreditsOn=0;
	int m_BadgesOn=0;
	float m_J_Scale_X=.0f;
	float m_J_Scale_Y=.0f;
	float m_J_Rot=.0f;
	float m_J_R=.0f;
	float m_J_G=.0f;
	float m_J_B=.0f;
	float m_J_A=.0f;
	int m_J_Blend=0;
	int m_LChan=0;
	c_Sound[] m_sfx;
	float m_BarWide=.0f;
	int m_o=0;
	int m_s=0;
	float m_BadgesScr=.0f;
	float m_BadgesAimScr=.0f;
	int m_t=0;
	int m_l=0;
	int m_m=0;
	int m_u=0;
	int m_Score=0;
	int m_wr=0;
	float m_px=.0f;
	float m_zoom=.0f;
	float m_aimx=.0f;
	float m_py=.0f;
	float m_aimy=.0f;
	float m_scrx=.0f;
	float m_scry=.0f;
	int m_crottick=0;
	int m_crot=0;
	int m_d=0;
	/**
	 * 150x150 cells indexed y*150+x; the value meanings are listed in p_Game.
	 */
	int[] m_map;
	/**
	 * Invulnerability counter set to 360 after a hit and counted down once per update in p_Game.
	 */
	float m_Shield=.0f;
	int m_EndofGame=0;
	int m_Lives=0;
	/**
	 * 201 particles of 10 floats each: type (0 means free), x, y, dx, dy, and alpha at offset 7.
	 */
	float[] m_part;
	/**
	 * Up to 101 bots of 10 floats each, laid out as described in p_Game; a type of 0 marks a free
	 * slot.
	 */
	float[] m_bad;
	int m_q=0;
	int m_f=0;
	int m_mines=0;
	float m_pys=.0f;
	float m_pxs=.0f;
	/**
	 * Centre of the floating touch stick; -50 means no touch is active.
	 */
	float m_TapCX=.0f;
	float m_TapCY=.0f;
	float m_TapBM=.0f;
	int m_TapB=0;
	int m_TapA=0;
	float m_TapAM=.0f;
	int m_p=0;
	int m_ShowScore=0;
	int m_PausedMenu=0;
	int m_Ending=0;
	int m_CreditsIn=0;
	int m_credx=0;
	int m_credy=0;
	int m_e=0;
	int m_z=0;
	float m_credscrA=.0f;
	int m_credscrB=0;
	int m_wlx=0;
	int m_wly=0;
	int m_DPadX=0;
	int m_DPadY=0;
	float m_DPadZ=.0f;
	float m_J_AX=.0f;
	float m_J_AY=.0f;
	float m_J_AXU=.0f;
	float m_J_AYU=.0f;
	/**
	 * Allocates every fixed-size buffer. The music player is created here but only initialised in
	 * p_OnCreate when music is available.
	 */
	public c_MyApp(){
		this.m_MusicPlayer=(new c_JMPlayer()).m_new();
		this.m_img=new c_Image[100];
		this.m_imgd=new int[300];
		this.m_BadgeGet=new int[15];
		this.m_BadgeTick=new int[15];
		this.m_Badge=new boolean[256];
		this.m_but=new int[20];
		this.m_Set=new int[25];
		this.m_High=new int[150];
		this.m_chan=new int[33];
		this.m_WordBank=new int[5];
		this.m_DataBuffer=new int[16384];
		this.m_sprt=new float[37500];
		this.m_td=new int[10];
		this.m_tx=new int[10];
		this.m_ty=new int[10];
		this.m_sfx=new c_Sound[100];
		this.m_map=new int[24000];
		this.m_part=new float[2010];
		this.m_bad=new float[1024];
	}
	@Override
	public c_MyApp m_new(){
		super.m_new();
		return this;
	}
	/**
	 * Appends '-hd' or '-hd2' to the name for 2x and 4x assets, then cuts frames at the scaled
	 * size and records that scaled size in m_imgd. For example, a 32x32 icon at scale 2 loads
	 * 'common/icons-hd.png' with 64x64 frames and stores 64, 64 and 16.
	 */
	public int p_LoadImg(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		if(this.m_J_Retina==2){
			t_file+="-hd";
		}
		if(this.m_J_Retina==4){
			t_file+="-hd2";
		}
		t_file+=".png";
		this.m_img[t_fi]=null;
		this.m_img[t_fi]=bb_graphics.g_LoadImage2(t_file,this.m_J_Retina*t_width,this.m_J_Retina*t_height,t_frames,t_flags);
		this.m_imgd[t_fi*3]=this.m_J_Retina*t_width;
		this.m_imgd[t_fi*3+1]=this.m_J_Retina*t_height;
		this.m_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * Loads a 128-frame glyph sheet in 16-pixel cells scaled like other images, but stores the
	 * unscaled advance width t_fw and line height t_fh, which p_Text multiplies by the draw scale.
	 * It also makes this slot the current font.
	 */
	public int p_LoadFont(int t_fi,String t_file,int t_fw,int t_fh){
		if(this.m_J_Retina==2){
			t_file+="-hd";
		}
		if(this.m_J_Retina==4){
			t_file+="-hd2";
		}
		t_file+=".png";
		this.m_img[t_fi]=bb_graphics.g_LoadImage2(t_file,this.m_J_Retina*16,this.m_J_Retina*16,128,1);
		this.m_imgd[t_fi*3]=t_fw;
		this.m_imgd[t_fi*3+1]=t_fh;
		this.m_imgd[t_fi*3+2]=128;
		this.m_J_Font=t_fi;
		return 0;
	}
	/**
	 * Resets the clear colour and picks the asset scale: 2 when either device side exceeds 630, 4
	 * when either exceeds 1230. It then loads the logo and font and sets m_J_Loader to 1, so
	 * p_Loader reloads everything else one step per update.
	 */
	public int p_Reload(){
		this.m_J_CLS_R=0.0f;
		this.m_J_CLS_G=0.0f;
		this.m_J_CLS_B=0.0f;
		this.m_J_CLS_A=1.0f;
		this.m_J_Retina=1;
		this.m_J_RetinaD=1.0f;
		if(bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630){
			this.m_J_Retina=2;
			this.m_J_RetinaD=0.5f;
		}
		if(bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230){
			this.m_J_Retina=4;
			this.m_J_RetinaD=0.25f;
		}
		// p_WaitStart draws slot 93 on every loading frame, so the logo is loaded before the
		// stepwise loader starts.
		this.p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
		this.p_LoadFont(90,"fonts/editundo",7,10);
		this.m_J_Loader=1;
		return 0;
	}
	/**
	 * Parses the saved list as three checksummed blocks read in order, with m_c as the read
	 * position. A block whose checksum fails is reset to defaults. A block missing from a short
	 * list is skipped, so the values set before the call stay.
	 */
	public int p_Load(){
		// saved state is a '|' separated list: settings, badge bit words and highscores, each block followed by a checksum
		String t_out=bb_app.g_LoadState();
		int t_sum=0;
		String[] t_bits=bb_std_lang.split(t_out,"|");
		this.m_c=0;
		if(bb_.g_DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		// Needs at least 26 items: 25 settings and their checksum, which is the sum of each value
		// times its index. With only Set[5]=1 set, the checksum is 5.
		if(bb_std_lang.arrayLength(t_bits)>25){
			for(this.m_n=0;this.m_n<=24;this.m_n=this.m_n+1){
				this.m_Set[this.m_n]=Integer.parseInt(t_bits[this.m_n].trim());
				t_sum+=this.m_Set[this.m_n]*this.m_n;
			}
			this.m_c+=25;
			this.m_v=Integer.parseInt(t_bits[this.m_c].trim());
			this.m_c+=1;
			if(t_sum==this.m_v){
				bb_std_lang.debugLog("Settings Loaded");
			}
			if(t_sum!=this.m_v){
				bb_std_lang.debugLog("Settings Checksum Invalid");
				for(this.m_n=0;this.m_n<=24;this.m_n=this.m_n+1){
					this.m_Set[this.m_n]=0;
				}
				this.m_Set[5]=1;
			}
			this.m_v=0;
		}
		// Pad settings get floors even when nothing was loaded: 64 for each position coordinate,
		// and a size under 8 becomes 10.
		if(this.m_Set[10]<64){
			this.m_Set[10]=64;
		}
		if(this.m_Set[11]<64){
			this.m_Set[11]=64;
		}
		if(this.m_Set[12]<8){
			this.m_Set[12]=10;
		}
		// Eight words of 32 badge bits each, plus a checksum that is their plain sum. A word value
		// of 5 sets badges 0 and 2 of that group.
		if(bb_std_lang.arrayLength(t_bits)>this.m_c+8){
			t_sum=0;
			for(this.m_w=0;this.m_w<=7;this.m_w=this.m_w+1){
				this.m_v=Integer.parseInt(t_bits[this.m_c+this.m_w].trim());
				for(this.m_b=0;this.m_b<=31;this.m_b=this.m_b+1){
					this.m_Badge[this.m_b+this.m_w*32]=(this.m_v>>this.m_b&1)!=0;
				}
				t_sum+=this.m_v;
			}
			this.m_c+=8;
			this.m_v=Integer.parseInt(t_bits[this.m_c].trim());
			this.m_c+=1;
			if(t_sum==this.m_v){
				bb_std_lang.debugLog("Badges Loaded");
			}
			if(t_sum!=this.m_v){
				bb_std_lang.debugLog("Badge Checksum Invalid");
				for(this.m_b=0;this.m_b<=255;this.m_b=this.m_b+1){
					this.m_Badge[this.m_b]=false;
				}
			}
		}
		// Three score blocks of 20 values each, alternating best score h and last score h. In the
		// checksum they are weighted by h+4 and g+h+3, so block 0 holding only a best score of 100
		// in slot 0 has checksum 400. Each block needs 21 items left in the list.
		for(this.m_g=0;this.m_g<=2;this.m_g=this.m_g+1){
			if(bb_std_lang.arrayLength(t_bits)>this.m_c+20){
				t_sum=0;
				for(this.m_h=0;this.m_h<=9;this.m_h=this.m_h+1){
					this.m_High[this.m_g*10+this.m_h]=Integer.parseInt(t_bits[this.m_c+this.m_h*2].trim());
					t_sum+=this.m_High[this.m_g*10+this.m_h]*(this.m_h+4);
					this.m_High[this.m_g*10+this.m_h+30]=Integer.parseInt(t_bits[this.m_c+this.m_h*2+1].trim());
					t_sum+=this.m_High[this.m_g*10+this.m_h+30]*(this.m_g+this.m_h+3);
				}
				this.m_c+=20;
				this.m_v=Integer.parseInt(t_bits[this.m_c].trim());
				this.m_c+=1;
				if(t_sum==this.m_v){
					bb_std_lang.debugLog("Highscore "+String.valueOf(this.m_g)+" Loaded");
				}
				if(t_sum!=this.m_v){
					bb_std_lang.debugLog("Highscore "+String.valueOf(this.m_g)+" Checksum Invalid");
					for(this.m_h=0;this.m_h<=9;this.m_h=this.m_h+1){
						this.m_High[this.m_g*10+this.m_h]=0;
						this.m_High[this.m_g*10+this.m_h+30]=0;
					}
				}
			}
		}
		return 0;
	}
	@Override
	public int p_OnCreate(){
		this.m_GameMode=1;
		bb_app.g_SetUpdateRate(60);
		this.m_J_WW=bb_graphics.g_DeviceWidth();
		this.m_J_WH=bb_graphics.g_DeviceHeight();
		if(bb_.g_HasMusic==1){
			this.m_MusicPlayer.p_JM_Init(32,4,3,3,4);
		}
		this.m_J_AX_Level=0.0f;
		this.m_J_AY_Level=0.0f;
		this.p_Reload();
		this.m_GameType=2;
		// The menu and pause panels slide in from these negative offsets; m_PausedMove of -1 means
		// the pause panel is closing.
		this.m_MenuIn=-32;
		this.m_ToSprites=50;
		this.m_Paused=0;
		this.m_PausedMove=-1;
		this.m_PausedIn=-64;
		for(this.m_n=0;this.m_n<=14;this.m_n=this.m_n+1){
			this.m_BadgeGet[this.m_n]=0;
			this.m_BadgeTick[this.m_n]=0;
		}
		for(this.m_n=0;this.m_n<=127;this.m_n=this.m_n+1){
			this.m_Badge[this.m_n]=false;
		}
		for(this.m_n=0;this.m_n<=18;this.m_n=this.m_n+1){
			this.m_but[this.m_n]=0;
		}
		for(this.m_n=0;this.m_n<=24;this.m_n=this.m_n+1){
			this.m_Set[this.m_n]=0;
		}
		this.m_Set[5]=1;
		for(this.m_n=0;this.m_n<=30;this.m_n=this.m_n+1){
			this.m_High[this.m_n]=0;
		}
		this.p_Load();
		// Identity channel map, so channel slot n plays on channel n.
		for(this.m_n=0;this.m_n<=32;this.m_n=this.m_n+1){
			this.m_chan[this.m_n]=this.m_n;
		}
		return 0;
	}
	/**
	 * Draws frame m_wlb-1 of image 85 at (32,32), reads back the 64x64 square at the origin, packs
	 * it into m_WordBank, then clears the screen again. Each call consumes one frame and adds 2048
	 * words.
	 */
	public int p_Loader_WordList(){
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		int[] t_PixelArray=new int[4096];
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_std_lang.debugLog("Loading WordList "+String.valueOf(this.m_wlb));
		bb_graphics.g_DrawImage(this.m_img[85],32.0f,32.0f,this.m_wlb-1);
		this.m_wlb+=1;
		bb_graphics.g_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		// Grows the bank by exactly one frame's output: 64 rows of 32 pixel pairs.
		this.m_WordBank=java.util.Arrays.copyOf(this.m_WordBank,this.m_wlbyte+2048);
		// two pixels give six 5-bit channel values packed into one word
		for(this.m_y=0;this.m_y<=63;this.m_y=this.m_y+1){
			for(this.m_x=0;this.m_x<=31;this.m_x=this.m_x+1){
				int t_ba=t_PixelArray[this.m_y*64+this.m_x*2];
				int t_bb=t_PixelArray[this.m_y*64+this.m_x*2+1];
				this.m_v=0;
				this.m_w=0;
				// Each 8-bit channel is rounded to 5 bits by adding 4 and dividing by 8 in integer
				// arithmetic, so 100 becomes 13. The six results fill bits 0 to 29: the low,
				// middle and high colour bytes of the first pixel, then those of the second.
				this.m_v=(int)Math.floor((((t_ba&255)>>0)+4)/8);
				this.m_w=this.m_w+(this.m_v<<0);
				this.m_v=(int)Math.floor((((t_ba&65280)>>8)+4)/8);
				this.m_w=this.m_w+(this.m_v<<5);
				this.m_v=(int)Math.floor((((t_ba&16711680)>>16)+4)/8);
				this.m_w=this.m_w+(this.m_v<<10);
				this.m_v=(int)Math.floor((((t_bb&255)>>0)+4)/8);
				this.m_w=this.m_w+(this.m_v<<15);
				this.m_v=(int)Math.floor((((t_bb&65280)>>8)+4)/8);
				this.m_w=this.m_w+(this.m_v<<20);
				this.m_v=(int)Math.floor((((t_bb&16711680)>>16)+4)/8);
				this.m_w=this.m_w+(this.m_v<<25);
				this.m_WordBank[this.m_wlbyte]=this.m_w;
				this.m_wlbyte+=1;
			}
		}
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Clears the screen, draws frame t_fframe-1 of the image at the origin, and reads the 64x64
	 * square back. Each pixel is stored with 5 bits per channel in m_DataBuffer at (y*64+x)*4. It
	 * overwrites the shared fields m_r, m_g and m_b.
	 */
	public int p_GrabImageData(int t_fimg,int t_fframe){
		bb_std_lang.debugLog("Loading Image Data "+String.valueOf(t_fimg)+":"+String.valueOf(t_fframe));
		// The screen is cleared and the square filled with the same colour, so unpainted pixels
		// read back as that known value.
		bb_graphics.g_Cls(1.0f,0.0f,0.0f);
		bb_graphics.g_SetAlpha(1.0f);
		bb_graphics.g_SetColor(1.0f,0.0f,0.0f);
		bb_graphics.g_DrawRect(0.0f,0.0f,64.0f,64.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_DrawImage(this.m_img[t_fimg],0.0f,0.0f,t_fframe-1);
		int[] t_PixelArray=new int[4096];
		bb_graphics.g_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		for(int t_x=0;t_x<=63;t_x=t_x+1){
			for(int t_y=0;t_y<=63;t_y=t_y+1){
				int t_argb=t_PixelArray[t_y*64+t_x];
				this.m_r=(int)Math.floor((((t_argb&16711680)>>16)+4)/8);
				this.m_g=(int)Math.floor((((t_argb&65280)>>8)+4)/8);
				this.m_b=(int)Math.floor(((t_argb&255)+4)/8);
				this.m_DataBuffer[(t_y*64+t_x)*4]=this.m_r;
				this.m_DataBuffer[(t_y*64+t_x)*4+1]=this.m_g;
				this.m_DataBuffer[(t_y*64+t_x)*4+2]=this.m_b;
			}
		}
		bb_graphics.g_Cls(1.0f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Runs any pending pixel grab first, then updates the render-rate average and fills the screen
	 * with the clear colour. It then derives the uniform scale and logical size before replaying
	 * the draw queue built during the last update.
	 */
	@Override
	public int p_OnRender(){
		if(bb_.g_HasMusic==1){
			this.m_MusicPlayer.p_JM_Alive_R();
		}
		if(this.m_DataGrab>0){
			this.p_GrabImageData(this.m_DataGrabImg,this.m_DataGrab);
			this.m_DataGrab=0;
			this.m_DataGrabImg=0;
		}
		if(bb_app.g_Millisecs()-this.m_lmsr>0){
			// Frames per second from the gap since the last render; a zero gap is skipped. m_fpsra
			// moves a tenth of the way toward the new value, so 50 and 60 give 51.
			this.m_fpsr=1000/(bb_app.g_Millisecs()-this.m_lmsr);
		}
		this.m_fpsra=(this.m_fpsra*9+this.m_fpsr)/10;
		this.m_lmsr=bb_app.g_Millisecs();
		bb_graphics.g_SetColor(this.m_J_CLS_R,this.m_J_CLS_G,this.m_J_CLS_B);
		bb_graphics.g_SetAlpha(this.m_J_CLS_A);
		bb_graphics.g_DrawRect(-1.0f,-1.0f,bb_graphics.g_DeviceWidth()+2,bb_graphics.g_DeviceHeight()+2);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		// A device resize restarts the loader, so assets are reloaded at the scale that fits the
		// new size.
		if(this.m_J_WW!=bb_graphics.g_DeviceWidth() || this.m_J_WH!=bb_graphics.g_DeviceHeight()){
			this.m_J_Loader=1;
			this.m_J_WW=bb_graphics.g_DeviceWidth();
			this.m_J_WH=bb_graphics.g_DeviceHeight();
		}
		// Keeps the smaller of the two axis scales so the whole logical screen fits, then sizes
		// the logical screen to fill the device. For example, a 960x480 device with a 480x320 raw
		// size gives scales 2 and 1.5, keeps 1.5, and yields a logical 640x320.
		this.m_scaleX=(float)bb_graphics.g_DeviceWidth()/bb_.g_rawscrw;
		this.m_scaleY=(float)bb_graphics.g_DeviceHeight()/bb_.g_rawscrh;
		this.m_r=1;
		if(bb_math.g_Abs2(this.m_scaleY-1.0f)<bb_math.g_Abs2(this.m_scaleX-1.0f)){
			this.m_r=2;
		}
		if(this.m_scaleX>this.m_scaleY){
			this.m_r=2;
		}
		if(this.m_scaleY>this.m_scaleX){
			this.m_r=1;
		}
		if(this.m_r==2){
			this.m_scaleX=this.m_scaleY;
			bb_.g_jscrw=bb_graphics.g_DeviceWidth()/this.m_scaleX;
			bb_.g_jscrh=bb_graphics.g_DeviceHeight()/this.m_scaleX;
		}
		if(this.m_r==1){
			this.m_scaleY=this.m_scaleX;
			bb_.g_jscrw=bb_graphics.g_DeviceWidth()/this.m_scaleX;
			bb_.g_jscrh=bb_graphics.g_DeviceHeight()/this.m_scaleX;
		}
		// Orientation is 0 when the logical screen is taller than wide, otherwise 1.
		this.m_Orientation=1;
		if(bb_.g_jscrh>bb_.g_jscrw){
			this.m_Orientation=0;
		}
		// queued draw commands are 15 floats each; -3717, -3716 and -3715 mark rect, oval and line, anything else is an image index
		if(this.m_sprtup>0){
			// Only whole 15-float entries are replayed. Coordinates and sizes are logical and
			// multiplied by the scale here; image scales are also multiplied by m_J_RetinaD so 2x
			// and 4x assets show at their logical size. An image entry whose slot is still empty
			// is skipped.
			for(this.m_n=0;this.m_n<=this.m_sprtup-15;this.m_n=this.m_n+15){
				bb_graphics.g_SetAlpha(this.m_sprt[this.m_n+7]);
				bb_graphics.g_SetColor(this.m_sprt[this.m_n+10],this.m_sprt[this.m_n+11],this.m_sprt[this.m_n+12]);
				if(this.m_sprt[this.m_n]==-3717.0f){
					bb_graphics.g_DrawRect(this.m_sprt[this.m_n+1]*this.m_scaleX,this.m_sprt[this.m_n+2]*this.m_scaleY,this.m_sprt[this.m_n+4]*this.m_scaleX,this.m_sprt[this.m_n+5]*this.m_scaleY);
				}else if(this.m_sprt[this.m_n]==-3716.0f){
					bb_graphics.g_DrawEllipse(this.m_sprt[this.m_n+1]*this.m_scaleX,this.m_sprt[this.m_n+2]*this.m_scaleY,this.m_sprt[this.m_n+4]*this.m_scaleX,this.m_sprt[this.m_n+5]*this.m_scaleY);
				}else if(this.m_sprt[this.m_n]==-3715.0f){
					bb_graphics.g_DrawLine(this.m_sprt[this.m_n+1]*this.m_scaleX,this.m_sprt[this.m_n+2]*this.m_scaleY,this.m_sprt[this.m_n+4]*this.m_scaleX,this.m_sprt[this.m_n+5]*this.m_scaleY);
				}else if(this.m_sprt[this.m_n]>-1.0f && this.m_img[(int)this.m_sprt[this.m_n]]!=null){
					bb_graphics.g_DrawImage2(this.m_img[(int)this.m_sprt[this.m_n]],this.m_sprt[this.m_n+1]*this.m_scaleX,this.m_sprt[this.m_n+2]*this.m_scaleY,this.m_sprt[this.m_n+3],this.m_sprt[this.m_n+4]*this.m_scaleX*this.m_J_RetinaD,this.m_sprt[this.m_n+5]*this.m_scaleY*this.m_J_RetinaD,(int)this.m_sprt[this.m_n+6]);
				}
			}
		}
		bb_graphics.g_SetAlpha(0.5f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	/**
	 * Mode 1 enables keyboard input for the iCade and drains any queued characters, so earlier
	 * typing is not read as button letters. Mode 0 disables it and releases buttons 0 to 18.
	 */
	public int p_iCade(int t_fn){
		if(t_fn==1){
			bb_input.g_EnableKeyboard();
			bb_.g_iCadeControls=1;
			do{
				this.m_a=bb_input.g_GetChar();
			}while(!(this.m_a==0));
		}
		if(t_fn==0){
			bb_input.g_DisableKeyboard();
			bb_.g_iCadeControls=0;
			for(this.m_n=0;this.m_n<=18;this.m_n=this.m_n+1){
				this.m_but[this.m_n]=0;
			}
		}
		return 0;
	}
	/**
	 * Writes the same three checksummed blocks that p_Load reads, each value followed by '|'.
	 * Badge bit 31 makes a word negative, which String.valueOf and Integer.parseInt round-trip,
	 * and the sums overflow identically on both sides.
	 */
	public int p_Save(){
		String t_out="";
		int t_sum=0;
		for(this.m_n=0;this.m_n<=24;this.m_n=this.m_n+1){
			t_out=t_out+String.valueOf(this.m_Set[this.m_n])+"|";
			t_sum+=this.m_Set[this.m_n]*this.m_n;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		for(this.m_w=0;this.m_w<=7;this.m_w=this.m_w+1){
			this.m_v=0;
			for(this.m_b=0;this.m_b<=31;this.m_b=this.m_b+1){
				this.m_v+=((this.m_Badge[this.m_w*32+this.m_b]?1:0))<<this.m_b;
			}
			t_out=t_out+String.valueOf(this.m_v)+"|";
			t_sum+=this.m_v;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		for(this.m_g=0;this.m_g<=2;this.m_g=this.m_g+1){
			for(this.m_h=0;this.m_h<=9;this.m_h=this.m_h+1){
				t_out=t_out+String.valueOf(this.m_High[this.m_g*10+this.m_h])+"|";
				t_sum+=this.m_High[this.m_g*10+this.m_h]*(this.m_h+4);
				t_out=t_out+String.valueOf(this.m_High[this.m_g*10+this.m_h+30])+"|";
				t_sum+=this.m_High[this.m_g*10+this.m_h+30]*(this.m_g+this.m_h+3);
			}
			t_out=t_out+String.valueOf(t_sum)+"|";
			t_sum=0;
		}
		if(bb_.g_DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		bb_app.g_SaveState(t_out);
		return 0;
	}
	@Override
	public int p_OnSuspend(){
		this.p_iCade(0);
		if(this.m_GameMode<10){
			this.m_Paused=0;
			this.m_PausedMove=0;
			this.m_PausedIn=0;
		}
		if(this.m_GameMode>9){
			this.m_Paused=1;
			this.m_PausedMove=1;
			this.m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		bb_app.g_SetUpdateRate(5);
		this.p_Save();
		return 0;
	}
	@Override
	public int p_OnResume(){
		if(this.m_GameMode<10){
			this.m_Paused=0;
			this.m_PausedMove=0;
			this.m_PausedIn=0;
		}
		if(this.m_GameMode>9){
			this.m_Paused=1;
			this.m_PausedMove=1;
			this.m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		bb_app.g_SetUpdateRate(60);
		this.p_iCade(0);
		return 0;
	}
	/**
	 * Returns 1 when a logical button is down from any source: listed key codes, the first
	 * joystick's axes beyond 0.4, or m_but. The game uses ids 0 up, 8 down, 3 left, 5 right, 10 to
	 * 13 for actions and 99 for back; ids with no branch return 0. With iCade on, fewer key codes
	 * count for each id.
	 */
	public int p_PlayKey(int t_fn){
		int t_result=0;
		if(bb_.g_iCadeControls==0){
			if(t_fn==0){
				if(bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || bb_input.g_KeyDown(265)!=0 || bb_input.g_JoyY(0,0)<-0.4f || this.m_but[0]!=0){
					t_result=1;
				}
			}else if(t_fn==3){
				if(bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || bb_input.g_KeyDown(264)!=0 || bb_input.g_JoyX(0,0)<-0.4f || this.m_but[3]!=0){
					t_result=1;
				}
			}else if(t_fn==5){
				if(bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || bb_input.g_KeyDown(266)!=0 || bb_input.g_JoyX(0,0)>0.4f || this.m_but[5]!=0){
					t_result=1;
				}
			}else if(t_fn==8){
				if(bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || bb_input.g_KeyDown(267)!=0 || bb_input.g_JoyY(0,0)>0.4f || this.m_but[8]!=0){
					t_result=1;
				}
			}else if(t_fn==10){
				if(bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_KeyDown(256)!=0 || this.m_but[10]!=0){
					t_result=1;
				}
			}else if(t_fn==11){
				if(bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || bb_input.g_KeyDown(257)!=0 || this.m_but[11]!=0){
					t_result=1;
				}
			}else if(t_fn==12){
				if(bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || bb_input.g_KeyDown(258)!=0 || this.m_but[12]!=0){
					t_result=1;
				}
			}else if(t_fn==13){
				if(bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || bb_input.g_KeyDown(259)!=0 || this.m_but[13]!=0){
					t_result=1;
				}
			}else if(t_fn==99){
				// Back also accepts joystick button 7 and button slots 16, 17 and 19; slot 19 is
				// set by a key hit in p_OnUpdate.
				if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,0)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0){
					t_result=1;
				}
			}
		}
		if(bb_.g_iCadeControls==1){
			if(t_fn==0){
				if(bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(265)!=0 || bb_input.g_JoyY(0,0)<-0.4f || this.m_but[0]!=0){
					t_result=1;
				}
			}else if(t_fn==3){
				if(bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(264)!=0 || bb_input.g_JoyX(0,0)<-0.4f || this.m_but[3]!=0){
					t_result=1;
				}
			}else if(t_fn==5){
				if(bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(266)!=0 || bb_input.g_JoyX(0,0)>0.4f || this.m_but[5]!=0){
					t_result=1;
				}
			}else if(t_fn==8){
				if(bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(267)!=0 || bb_input.g_JoyY(0,0)>0.4f || this.m_but[8]!=0){
					t_result=1;
				}
			}else if(t_fn==10){
				if(bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_KeyDown(256)!=0 || this.m_but[10]!=0){
					t_result=1;
				}
			}else if(t_fn==11){
				if(bb_input.g_KeyDown(17)!=0 || bb_input.g_KeyDown(257)!=0 || this.m_but[11]!=0){
					t_result=1;
				}
			}else if(t_fn==12){
				if(bb_input.g_KeyDown(16)!=0 || bb_input.g_KeyDown(258)!=0 || this.m_but[12]!=0){
					t_result=1;
				}
			}else if(t_fn==13){
				if(bb_input.g_KeyDown(259)!=0 || this.m_but[13]!=0){
					t_result=1;
				}
			}else if(t_fn==99){
				if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,0)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0){
					t_result=1;
				}
			}
		}
		return t_result;
	}
	/**
	 * Restores the state stamped into each queued command: unit scale, no rotation, white, opaque,
	 * blend 1.
	 */
	public int p_ResetDraw(){
		this.m_J_Scale_X=1.0f;
		this.m_J_Scale_Y=1.0f;
		this.m_J_Rot=0.0f;
		this.m_J_R=255.0f;
		this.m_J_G=255.0f;
		this.m_J_B=255.0f;
		this.m_J_A=1.0f;
		this.m_J_Blend=1;
		return 0;
	}
	/**
	 * Starts a new frame's drawing, so it must come before any drawing in a frame. It sets the
	 * clear colour unless t_fr is -3717 or less, the sentinel several setters use for "leave
	 * unchanged", then resets the draw state and empties the queue.
	 */
	public int p_CLS2D(float t_fr,float t_fg,float t_fb,float t_fa){
		if(t_fr>-3717.0f){
			this.m_J_CLS_R=t_fr;
			this.m_J_CLS_G=t_fg;
			this.m_J_CLS_B=t_fb;
			this.m_J_CLS_A=t_fa;
		}
		this.p_ResetDraw();
		this.m_sprtup=0;
		return 0;
	}
	/**
	 * Plays only in sound modes 1 and 2. It rotates through the first 24 channel slots and stops
	 * the one it lands on, so a 25th overlapping sound cuts the oldest. Pitch is a rate
	 * multiplier; callers clamp pan to -1..1.
	 */
	public int p_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
		if(this.m_Set[5]==1 || this.m_Set[5]==2){
			this.m_LChan=(this.m_LChan+1)%24;
			if(this.m_LChan<0){
				this.m_LChan=0;
			}
			if(this.m_LChan>31){
				this.m_LChan=0;
			}
			bb_audio.g_StopChannel(this.m_chan[this.m_LChan]);
			bb_audio.g_PlaySound(this.m_sfx[t_fs],this.m_chan[this.m_LChan],0);
			bb_audio.g_SetChannelRate(this.m_chan[this.m_LChan],t_fpitch);
			bb_audio.g_SetChannelVolume(this.m_chan[this.m_LChan],t_fvol);
			bb_audio.g_SetChannelPan(this.m_chan[this.m_LChan],t_fpan);
		}
		return 0;
	}
	/**
	 * Sets a uniform scale from t_fx; a t_fy above -3717 then overrides the vertical scale.
	 */
	public int p_SetSize(float t_fx,float t_fy){
		this.m_J_Scale_X=t_fx;
		this.m_J_Scale_Y=t_fx;
		if(t_fy>-3717.0f){
			this.m_J_Scale_Y=t_fy;
		}
		return 0;
	}
	/**
	 * Queues image slot t_fi at logical (t_fx,t_fy) with frame t_ff and the current scale,
	 * rotation, colour and alpha. When the queue is full the call is dropped.
	 */
	public int p_DrawImg(int t_fi,float t_fx,float t_fy,float t_ff){
		if(this.m_sprtup<37485){
			this.m_sprt[this.m_sprtup]=t_fi;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=t_ff;
			this.m_sprt[this.m_sprtup+4]=this.m_J_Scale_X;
			this.m_sprt[this.m_sprtup+5]=this.m_J_Scale_Y;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	public int p_Alpha(float t_fa){
		this.m_J_A=t_fa;
		return 0;
	}
	/**
	 * Queues the image and returns 1 if any of the ten touch points lies inside its box centred on
	 * (t_fx,t_fy) while something is pressed. Half-widths come from the stored scaled size times
	 * m_J_RetinaD and the current scale. A 32-pixel icon at asset scale 2 is stored as 64, giving
	 * 64*0.5*1*0.5 = 16 on each side at scale 1.
	 */
	public int p_Button(int t_fi,float t_fx,float t_fy,int t_ff){
		this.p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		this.m_o=0;
		for(this.m_n=0;this.m_n<=9;this.m_n=this.m_n+1){
			if(this.m_tx[this.m_n]>t_fx-this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && this.m_tx[this.m_n]<this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f+t_fx && this.m_ty[this.m_n]>t_fy-this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && this.m_ty[this.m_n]<this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f+t_fy && this.m_mdAll>0){
				this.m_o=1;
			}
		}
		return this.m_o;
	}
	/**
	 * Sets the draw colour on a 0-255 scale. Alpha changes only when t_fa is above -3717, so
	 * passing -3717 keeps the current alpha.
	 */
	public int p_SetCol(float t_fr,float t_fg,float t_fb,float t_fa){
		this.m_J_R=t_fr;
		this.m_J_G=t_fg;
		this.m_J_B=t_fb;
		if(t_fa>-3717.0f){
			this.m_J_A=t_fa;
		}
		return 0;
	}
	/**
	 * Queues a filled rectangle in logical units, tagged with the -3717 marker.
	 */
	public int p_Rect(float t_fx,float t_fy,float t_fw,float t_fh){
		if(this.m_sprtup<37485){
			this.m_sprt[this.m_sprtup]=-3717.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	/**
	 * Right-aligns a number in a field of t_fd characters by prefixing t_fd+1 copies of the pad
	 * and keeping the last t_fd characters. rstr(42,8,"0") gives "00000042"; a number longer than
	 * the field loses its leading digits.
	 */
	public String p_rstr(int t_fn,int t_fd,String t_ftxt){
		String t_fout=t_ftxt;
		for(this.m_n=1;this.m_n<=t_fd;this.m_n=this.m_n+1){
			t_fout=t_fout+t_ftxt;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		return bb_std_lang.slice(t_fout,-t_fd);
	}
	/**
	 * Lays out glyphs from the current font along the rotated baseline. t_fc shifts the start back
	 * by t_fc/2 of the text width, and t_fcy shifts the line by (t_fcy-1)/2 line heights, so 1
	 * leaves it in place. At rotation 0 with font width 7 and scale 2, a five-character string
	 * with t_fc 1 starts 28 left of t_fx and steps 14 per character.
	 */
	public int p_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		int t_fl=0;
		float t_lineScale=t_fcy-1.0f;
		float t_startX=t_fx+(float)Math.sin((-this.m_J_Rot-90.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3]*this.m_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_startY=t_fy-(float)Math.cos((-this.m_J_Rot-90.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3]*this.m_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_lineX=t_startX+(float)Math.sin(-this.m_J_Rot*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y)*(t_lineScale/2.0f);
		float t_lineY=t_startY-(float)Math.cos(-this.m_J_Rot*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y)*(t_lineScale/2.0f);
		float t_fsx=t_lineX;
		float t_fsy=t_lineY;
		for(int t_fn=0;t_fn<=t_ftxt.length()-1;t_fn=t_fn+1){
			// The glyph frame is the character code minus 32. A space (frame 0) advances without
			// drawing, and codes of 160 or more are not drawn.
			int t_fv=t_ftxt.charAt(t_fn)-32;
			// a literal backslash followed by 'n' starts a new line
			if(t_ftxt.charAt(t_fn)=='\\' && t_ftxt.charAt(t_fn+1)=='n'){
				t_fn+=1;
				t_fv=-32;
				t_fl+=1;
				// A new line restarts from the first line's origin, moved down by the line height
				// times the line count.
				t_lineX=t_fsx+(float)Math.sin((-this.m_J_Rot+180.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y*t_fl);
				t_lineY=t_fsy-(float)Math.cos((-this.m_J_Rot+180.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y*t_fl);
			}
			if(t_fv>0 && t_fv<128){
				this.p_DrawImg(this.m_J_Font,t_lineX,t_lineY,t_fv);
			}
			if(t_fv>-32){
				t_lineX+=(float)Math.sin((-this.m_J_Rot+90.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3]*this.m_J_Scale_X);
				t_lineY-=(float)Math.cos((-this.m_J_Rot+90.0f)*bb_std_lang.D2R)*(this.m_imgd[this.m_J_Font*3]*this.m_J_Scale_X);
			}
		}
		return 0;
	}
	/**
	 * Builds the title menu each update: slides elements in while m_MenuIn rises to 0, then draws
	 * the art, sound toggle, high and last score lists in the side bar, and the start, iCade and
	 * credits buttons. Start by touch or by action keys sets mode 11, which p_OnUpdate turns into
	 * a new game on the next update.
	 */
	public int p_Menu(){
		this.p_CLS2D(0.0f,0.0f,80.0f,1.0f);
		if(this.m_MenuIn<0){
			// The int cast truncates toward zero, so each update adds 1. From -32 it reaches 0
			// after 32 updates, playing the sound once.
			this.m_MenuIn=(int)(this.m_MenuIn+0.25f);
			if(this.m_MenuIn>-0.15f){
				this.m_MenuIn=0;
				this.p_PlaySFX(7,1.0f,1.0f,0.0f);
			}
		}
		this.m_BarWide=140.0f;
		// Back pressed with no latched input leaves the app by raising an empty error.
		if(this.m_kdis==0 && this.m_mdis==0 && this.p_PlayKey(99)!=0){
			bb_std_lang.error("");
		}
		this.p_ResetDraw();
		this.p_SetSize(3.0f,-3717.0f);
		this.p_DrawImg(99,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f+this.m_MenuIn*16,0.0f);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Alpha(1.0f);
		this.p_DrawImg(99,bb_.g_jscrw*0.4f+this.m_MenuIn*20,bb_.g_jscrh*0.5f,2.0f);
		this.p_SetSize(3.0f,-3717.0f);
		this.p_Alpha(1.0f);
		this.p_DrawImg(99,bb_.g_jscrw/2.0f,bb_.g_jscrh*0.5f-this.m_MenuIn*24,1.0f);
		this.p_SetSize(1.0f,-3717.0f);
		// The logo acts as a button that only plays a sound and latches the touch.
		this.m_a=this.p_Button(98,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.2f+this.m_MenuIn*12,0);
		if(this.m_a>0 && this.m_mdis==0){
			this.p_PlaySFX(7,1.0f,1.0f,0.0f);
			this.m_mdis=1;
		}
		this.p_SetCol(0.0f,0.0f,0.0f,0.4f);
		this.p_Rect(bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4,0.0f,this.m_BarWide,bb_.g_jscrh);
		this.p_ResetDraw();
		this.p_SetSize(2.0f,-3717.0f);
		this.p_SetCol(50.0f,250.0f,50.0f,1.0f);
		// Icon frame 4 shows sound on and frame 5 sound off. In portrait the icon moves to the top
		// centre.
		this.m_s=4;
		if(this.m_Set[5]==0){
			this.m_s=5;
		}
		this.m_x=this.m_MenuIn*4+32;
		this.m_y=(int)(bb_.g_jscrh/2.0f);
		if(this.m_Orientation==0){
			this.m_x=(int)(bb_.g_jscrw/2.0f);
			this.m_y=this.m_MenuIn*4+32;
		}
		// With music available the mode cycles 0 to 3; without music it toggles between 0 and 1.
		if(this.p_Button(97,this.m_x,this.m_y,this.m_s)!=0 && this.m_mdis==0){
			if(bb_.g_HasMusic==1){
				this.m_Set[5]=(this.m_Set[5]+1)%4;
			}
			if(bb_.g_HasMusic==0){
				this.m_Set[5]=1-this.m_Set[5];
				if(this.m_Set[5]<0 || this.m_Set[5]>1){
					this.m_Set[5]=0;
				}
			}
			this.m_mdis=1;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(this.m_Set[5]>0 && this.m_Set[5]<4 && bb_.g_HasMusic==1){
			this.p_SetSize(1.5f,-3717.0f);
			this.p_SetCol(180.0f,255.0f,255.0f,1.0f);
			this.p_DrawImg(97,this.m_x+20,this.m_y,this.m_Set[5]+7);
		}
		this.p_SetCol(255.0f,255.0f,255.0f,0.75f);
		this.p_SetSize(1.0f,-3717.0f);
		this.p_SetCol(255.0f,200.0f,100.0f,1.0f);
		this.p_SetSize(1.5f,-3717.0f);
		// Score lists use game type 2 (rows 10 to 19), and m_t is the scaled line height. With a
		// 10-pixel font at size 1.5 on a 320-high logical screen, (320-90-160)/15 gives 4 rows,
		// titled "Top 4".
		this.m_g=(this.m_GameType-1)*10;
		this.m_t=(int)(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y);
		this.m_s=(int)(bb_.g_jscrh-90.0f-bb_.g_jscrh/2.0f);
		this.m_l=(int)Math.floor(this.m_s/this.m_t);
		if(this.m_l<1){
			this.m_l=1;
		}
		if(this.m_l>10){
			this.m_l=10;
		}
		String t_ftxto="Top "+String.valueOf(this.m_l);
		if(this.m_l==1){
			t_ftxto="Highscore";
		}
		for(this.m_m=0;this.m_m<=this.m_l-1;this.m_m=this.m_m+1){
			t_ftxto=t_ftxto+"\\n"+this.p_rstr(this.m_High[this.m_g+this.m_m],11," ");
		}
		if(this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.p_Text(20.0f+(bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4),60.0f,t_ftxto,0.0f,0.0f);
		}
		this.p_SetCol(200.0f,255.0f,100.0f,1.0f);
		this.p_SetSize(1.5f,-3717.0f);
		// Adding 30 moves to the same game type's last-scores list.
		this.m_g+=30;
		t_ftxto="Last "+String.valueOf(this.m_l);
		if(this.m_l==1){
			t_ftxto="Last";
		}
		for(this.m_m=0;this.m_m<=this.m_l-1;this.m_m=this.m_m+1){
			t_ftxto=t_ftxto+"\\n"+this.p_rstr(this.m_High[this.m_g+this.m_m],11," ");
		}
		if(this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.p_Text(20.0f+(bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4),20.0f+bb_.g_jscrh/2.0f,t_ftxto,0.0f,0.0f);
		}
		if(this.m_Orientation==1){
			this.p_ResetDraw();
			this.p_SetSize(2.0f,-3717.0f);
			this.p_Alpha(1.0f);
			// The start button's position depends on orientation, and it is ignored while credits
			// or badges are open.
			if(this.p_Button(95,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.7f-this.m_MenuIn*12,1)!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
				this.m_GameMode=11;
				this.m_mdis=1;
				this.m_kdis=1;
				this.m_GameType=2;
				this.p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			this.p_ResetDraw();
		}
		if(this.m_Orientation==0){
			this.p_ResetDraw();
			this.p_SetSize(2.0f,-3717.0f);
			this.p_Alpha(1.0f);
			if(this.p_Button(95,bb_.g_jscrw*0.3f,bb_.g_jscrh*0.65f-this.m_MenuIn*12,1)!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
				this.m_GameMode=11;
				this.m_mdis=1;
				this.m_kdis=1;
				this.m_GameType=2;
				this.p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			this.p_ResetDraw();
		}
		this.m_GameType=2;
		if((this.p_PlayKey(10)!=0 || this.p_PlayKey(11)!=0 || this.p_PlayKey(12)!=0 || this.p_PlayKey(13)!=0 || this.p_PlayKey(14)!=0 || this.p_PlayKey(15)!=0 || this.p_PlayKey(16)!=0 || this.p_PlayKey(17)!=0) && this.m_kdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.m_GameMode=11;
			this.m_mdis=1;
			this.m_kdis=1;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		this.p_ResetDraw();
		// The iCade button's frame is the current iCade flag, and a press toggles it.
		if(this.p_Button(92,bb_.g_jscrw-38.0f,this.m_MenuIn*4+38,bb_.g_iCadeControls)!=0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
			if(this.m_mdis==0 && bb_.g_iCadeControls==0){
				this.m_mdis=1;
				this.p_iCade(1);
				this.p_PlaySFX(99,1.0f,1.0f,0.0f);
			}
			if(this.m_mdis==0 && bb_.g_iCadeControls==1){
				this.m_mdis=1;
				this.p_iCade(0);
				this.p_PlaySFX(99,1.0f,1.0f,0.0f);
			}
		}
		this.p_SetSize(0.5f,-3717.0f);
		// The small logo at bottom right opens the credits, which p_OnUpdate then fades in.
		if(this.p_Button(93,bb_.g_jscrw-70.0f,bb_.g_jscrh-40.0f-this.m_MenuIn*4,0)!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.m_mdis=1;
			this.p_PlaySFX(99,1.0f,1.0f,0.0f);
			this.m_CreditsOn=1;
		}
		return 0;
	}
	public int p_GC_PostScore(int t_fn,int t_fs){
		return 0;
	}
	public int p_GC_Badges(){
		return 0;
	}
	/**
	 * Records the finished game's m_Score. It goes into the best-ten list above the first strictly
	 * lower score, shifting the rest down and dropping the tenth, and always at the head of the
	 * last-ten list; then everything is saved. With best scores 500, 300, 100, a score of 350
	 * lands in slot 1 and pushes 300 and 100 down one place.
	 */
	public int p_LoadMenu(){
		this.m_g=(this.m_GameType-1)*10;
		this.m_u=-1;
		for(this.m_n=0;this.m_n<=9;this.m_n=this.m_n+1){
			if(this.m_Score>this.m_High[this.m_g+this.m_n] && this.m_u==-1){
				this.m_u=this.m_n;
			}
		}
		if(this.m_u>-1){
			for(this.m_n=9;this.m_n>=this.m_u+1;this.m_n=this.m_n+-1){
				this.m_High[this.m_g+this.m_n]=this.m_High[this.m_g+(this.m_n-1)];
			}
			this.m_High[this.m_g+this.m_u]=this.m_Score;
		}
		this.p_GC_PostScore(this.m_GameType,this.m_High[this.m_g]);
		this.p_GC_Badges();
		this.m_g+=30;
		for(this.m_n=9;this.m_n>=1;this.m_n=this.m_n+-1){
			this.m_High[this.m_g+this.m_n]=this.m_High[this.m_g+(this.m_n-1)];
		}
		this.m_High[this.m_g]=this.m_Score;
		this.p_Save();
		return 0;
	}
	/**
	 * Queues a filled ellipse tagged -3716, which p_OnRender passes to DrawEllipse with the scaled
	 * position and size.
	 */
	public int p_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
		if(this.m_sprtup<37485){
			this.m_sprt[this.m_sprtup]=-3716.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	/**
	 * Draws the loading or start screen. With t_fn 1, two rings of eleven fading dots circle a
	 * quarter of the shorter side from the centre, moving 16 degrees further each update. With
	 * t_fn 0 it shows "Click to Start"; a press inside the middle half of the screen returns to
	 * the menu and reloads assets at 60 updates per second.
	 */
	public int p_WaitStart(int t_fn){
		this.p_CLS2D(40.0f,40.0f,80.0f,1.0f);
		this.m_u=(int)bb_.g_jscrw;
		if(bb_.g_jscrh<bb_.g_jscrw){
			this.m_u=(int)bb_.g_jscrh;
		}
		this.m_wr+=16;
		if(t_fn==1){
			for(this.m_n=0;this.m_n<=10;this.m_n=this.m_n+1){
				this.p_SetCol(250.0f,250.0f,250.0f,this.m_n/10.0f);
				this.p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f);
			}
		}
		this.p_SetCol(255.0f,255.0f,0.0f,0.8f);
		this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,this.m_u*0.3f,this.m_u*0.3f);
		this.p_SetCol(250.0f,160.0f,60.0f,0.7f);
		this.p_Rect(0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f);
		this.p_ResetDraw();
		this.p_DrawImg(93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f);
		if(t_fn==1){
			for(this.m_n=0;this.m_n<=10;this.m_n=this.m_n+1){
				this.p_SetCol(50.0f,50.0f,50.0f,this.m_n/10.0f);
				this.p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((this.m_wr+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((this.m_wr+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f);
			}
		}
		if(t_fn==0){
			this.p_SetSize(1.0f,-3717.0f);
			this.p_SetCol(0.0f,0.0f,0.0f,0.2f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,136.0f,24.0f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,132.0f,20.0f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,128.0f,16.0f);
			this.p_SetSize(2.0f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
			this.p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f," Click to Start",1.0f,0.8f);
		}
		if(t_fn==0 && this.m_mh>0 && this.m_mx>bb_.g_jscrw*0.25f && this.m_my>bb_.g_jscrh*0.25f && this.m_mx<bb_.g_jscrw*0.75f && this.m_my<bb_.g_jscrh*0.75f){
			this.m_mdis=1;
			this.m_GameMode=1;
			this.p_Reload();
			bb_app.g_SetUpdateRate(60);
		}
		return 0;
	}
	/**
	 * Spawns four particles of type t_ft at (t_fx,t_fy), moving 0.1 cells per update right, down,
	 * left and up as the angle steps by 90 degrees. Each takes the highest-numbered free slot;
	 * none spawns once all 201 slots are busy.
	 */
	public int p_Bang(int t_fx,int t_fy,int t_ft){
		for(int t_fm=1;t_fm<=4;t_fm=t_fm+1){
			int t_ff=-1;
			for(int t_fn=0;t_fn<=200;t_fn=t_fn+1){
				if(this.m_part[t_fn*10]==0.0f){
					t_ff=t_fn*10;
				}
			}
			if(t_ff>-1){
				this.m_part[t_ff]=t_ft;
				this.m_part[t_ff+1]=t_fx;
				this.m_part[t_ff+2]=t_fy;
				this.m_part[t_ff+3]=(float)Math.sin(t_fm*90*bb_std_lang.D2R)*0.1f;
				this.m_part[t_ff+4]=-(float)Math.cos(t_fm*90*bb_std_lang.D2R)*0.1f;
				this.m_part[t_ff+7]=1.0f;
			}
		}
		return 0;
	}
	public int p_Gimme(int t_fs,int t_fx,int t_fy){
		this.m_Score+=t_fs;
		return 0;
	}
	/**
	 * Returns a whole number from t_fa to t_fb inclusive by flooring a random float below
	 * t_fb+0.99, so Rand(1,7) gives 1 to 7.
	 */
	public int p_Rand(float t_fa,float t_fb){
		return (int)Math.floor(bb_random.g_Rnd2(t_fa,0.99f+t_fb));
	}
	/**
	 * Detonates a blast of radius t_fs cells at (t_fx,t_fy). It plays a sound placed relative to
	 * the player, costs a life if the player is inside the blast and unshielded, and kills
	 * unshielded bots in range for 25 points each. It then rewrites map cells inside the radius,
	 * chaining into nearby mines and uncovering hidden bots.
	 */
	public int p_Explode(int t_fx,int t_fy,float t_fs){
		// The scan box is clamped to 1..148, so the wall ring at 0 and 149 is never changed.
		int t_fl=(int)(t_fx-t_fs);
		if(t_fl<1){
			t_fl=1;
		}
		int t_fr=(int)(t_fx+t_fs);
		if(t_fr>148){
			t_fr=148;
		}
		int t_fu=(int)(t_fy-t_fs);
		if(t_fu<1){
			t_fu=1;
		}
		int t_fd=(int)(t_fy+t_fs);
		if(t_fd>148){
			t_fd=148;
		}
		// Volume falls linearly to 0 at 16 cells from the player, and pan reaches full left or
		// right at 16 cells. A blast 8 cells to the right gives volume 0.5 and pan 0.5.
		float t_fv=1.0f-(float)Math.sqrt((t_fx-this.m_px)*(t_fx-this.m_px)+(t_fy-this.m_py)*(t_fy-this.m_py))/16.0f;
		if(t_fv<0.0f){
			t_fv=0.0f;
		}
		if(t_fv>1.0f){
			t_fv=1.0f;
		}
		float t_fp=(t_fx-this.m_px)/16.0f;
		if(t_fp<-1.0f){
			t_fp=-1.0f;
		}
		if(t_fp>1.0f){
			t_fp=1.0f;
		}
		this.p_PlaySFX(3,bb_random.g_Rnd2(0.6f,1.4f),t_fv,t_fp);
		this.m_r=(int)(float)Math.sqrt((this.m_px-t_fx)*(this.m_px-t_fx)+(this.m_py-t_fy)*(this.m_py-t_fy));
		// m_r is the truncated distance, so with radius 4 the player is hit anywhere under 5 cells
		// away. A shield below 10 counts as none.
		if(this.m_r<1.0f+t_fs && this.m_Shield<10.0f && this.m_EndofGame==0){
			this.m_Lives-=1;
			this.p_Bang((int)this.m_px,(int)this.m_py,3);
			this.p_Bang((int)this.m_px,(int)this.m_py,3);
			this.p_PlaySFX(4,1.0f,1.0f,0.0f);
			this.m_Shield=360.0f;
		}
		for(this.m_b=0;this.m_b<=100;this.m_b=this.m_b+1){
			// Bots with offset 9 at 10 or more are still spawn-shielded and survive.
			if(this.m_bad[this.m_b*10]>0.0f && this.m_bad[this.m_b*10+9]<10.0f){
				int t_ex=(int)this.m_bad[this.m_b*10+1];
				int t_ey=(int)this.m_bad[this.m_b*10+2];
				this.m_r=(int)(float)Math.sqrt((t_ex-t_fx)*(t_ex-t_fx)+(t_ey-t_fy)*(t_ey-t_fy));
				if(this.m_r<1.5f+t_fs){
					this.m_bad[this.m_b*10]=0.0f;
					this.p_Gimme(25,t_ex,t_ey);
					this.p_Bang(t_ex,t_ey,4);
					t_fv=1.0f-(float)Math.sqrt((t_ex-this.m_px)*(t_ex-this.m_px)+(t_ey-this.m_py)*(t_ey-this.m_py))/32.0f;
					if(t_fv<0.0f){
						t_fv=0.0f;
					}
					if(t_fv>1.0f){
						t_fv=1.0f;
					}
					t_fp=(t_ex-this.m_px)/32.0f;
					if(t_fp<-1.0f){
						t_fp=-1.0f;
					}
					if(t_fp>1.0f){
						t_fp=1.0f;
					}
					this.p_PlaySFX(6,bb_random.g_Rnd2(0.6f,1.4f),t_fv,t_fp);
				}
			}
		}
		for(int t_ex2=t_fl;t_ex2<=t_fr;t_ex2=t_ex2+1){
			for(int t_ey2=t_fu;t_ey2<=t_fd;t_ey2=t_ey2+1){
				// A cell is hit when its distance minus 1, truncated, is below the radius; for
				// radius 4 that covers cells under 6 cells away.
				this.m_r=(int)((float)Math.sqrt((t_ex2-t_fx)*(t_ex2-t_fx)+(t_ey2-t_fy)*(t_ey2-t_fy))-1.0f);
				if(this.m_r<t_fs){
					if(this.m_map[t_ey2*150+t_ex2]==1){
						this.m_map[t_ey2*150+t_ex2]=0;
						this.m_Score+=1;
					}
					// A mine pickup or an armed mine caught in the blast is set to 205..215, so it
					// explodes 3 to 8 updates later in p_Game and the blasts chain.
					if(this.m_map[t_ey2*150+t_ex2]==3){
						this.m_map[t_ey2*150+t_ex2]=this.p_Rand(205.0f,215.0f);
					}
					if(this.m_map[t_ey2*150+t_ex2]>99 && this.m_map[t_ey2*150+t_ex2]<215){
						this.m_map[t_ey2*150+t_ex2]=this.p_Rand(205.0f,215.0f);
					}
					// A hidden-bot cell yields 5 points and a roll of 1 to 7. A roll of 2 may
					// leave an extra life (1 in 21), 3 may leave a bonus (1 in 11), and 1 releases
					// a bot if a slot is free; otherwise the cell becomes a mine pickup.
					if(this.m_map[t_ey2*150+t_ex2]==-1){
						this.m_Score+=5;
						this.m_q=this.p_Rand(1.0f,7.0f);
						this.m_f=-1;
						for(this.m_n=0;this.m_n<=100;this.m_n=this.m_n+1){
							if(this.m_bad[this.m_n*10]==0.0f){
								this.m_f=this.m_n*10;
							}
						}
						this.m_map[t_ey2*150+t_ex2]=3;
						if(this.m_q==2 && this.p_Rand(0.0f,20.0f)==1){
							this.m_map[t_ey2*150+t_ex2]=5;
						}
						if(this.m_q==3 && this.p_Rand(0.0f,10.0f)==1){
							this.m_map[t_ey2*150+t_ex2]=6;
						}
						if(this.m_q==1 && this.m_f>-1){
							t_fv=1.0f-(float)Math.sqrt((t_ex2-this.m_px)*(t_ex2-this.m_px)+(t_ey2-this.m_py)*(t_ey2-this.m_py))/16.0f;
							if(t_fv<0.0f){
								t_fv=0.0f;
							}
							if(t_fv>1.0f){
								t_fv=1.0f;
							}
							t_fp=(t_ex2-this.m_px)/16.0f;
							if(t_fp<-1.0f){
								t_fp=-1.0f;
							}
							if(t_fp>1.0f){
								t_fp=1.0f;
							}
							this.p_PlaySFX(this.p_Rand(10.0f,18.0f),bb_random.g_Rnd2(0.6f,1.4f),t_fv,t_fp);
							this.m_map[t_ey2*150+t_ex2]=0;
							// A released bot gets type 1 to 8, a random heading and turn rate,
							// speed type/50 cells per update, and 480 updates of spawn shield.
							this.m_bad[this.m_f]=this.p_Rand(1.0f,8.0f);
							this.m_bad[this.m_f+1]=t_ex2;
							this.m_bad[this.m_f+2]=t_ey2;
							this.m_bad[this.m_f+5]=bb_random.g_Rnd3(360.0f);
							this.m_bad[this.m_f+6]=bb_random.g_Rnd2(-2.0f,2.0f);
							this.m_bad[this.m_f+7]=this.m_bad[this.m_f]/50.0f;
							this.m_bad[this.m_f+3]=(float)Math.sin(this.m_bad[this.m_f+5]*bb_std_lang.D2R)*this.m_bad[this.m_f+7];
							this.m_bad[this.m_f+4]=-(float)Math.cos(this.m_bad[this.m_f+5]*bb_std_lang.D2R)*this.m_bad[this.m_f+7];
							this.m_bad[this.m_f+9]=480.0f;
							this.p_Bang(t_ex2,t_ey2,3);
						}
						// Only a cell left as a mine pickup gets the type-2 burst.
						if(this.m_map[t_ey2*150+t_ex2]==3){
							this.p_Bang(t_ex2,t_ey2,2);
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Rock (1), wall (2) and hidden-bot rock (-1) block movement. Empty cells, pickups and armed
	 * mines do not.
	 */
	public int p_isSolid(int t_fn){
		int t_fo=0;
		if(t_fn==1 || t_fn==2 || t_fn==-1){
			t_fo=1;
		}
		return t_fo;
	}
	/**
	 * Stores the angle negated; the queue and p_Text read m_J_Rot in that form.
	 */
	public int p_SetRot(float t_fr){
		this.m_J_Rot=-t_fr;
		return 0;
	}
	/**
	 * Returns the signed turn from t_ImAt toward t_WantToGo along the shorter way round a wrapping
	 * range. Both values are wrapped with Java's %, which keeps the dividend's sign, hence the
	 * corrections that follow. In 0..359, turning from 350 to 10 gives 20, and from 10 to 350
	 * gives -19.
	 */
	public static int m_WhichWayDoIGo(float t_ImAt,float t_WantToGo,int t_BotLimit,int t_TopLimit){
		float t_dip=t_TopLimit-t_BotLimit+1;
		t_ImAt%=t_dip;
		t_WantToGo%=t_dip;
		if(t_WantToGo<0.0f){
			t_WantToGo+=t_dip;
		}
		if(t_ImAt<0.0f){
			t_ImAt+=t_dip;
		}
		float t_Difference=t_WantToGo-t_ImAt;
		t_Difference%=t_dip;
		if(t_Difference<0.0f){
			t_Difference+=t_dip;
		}
		t_Difference+=t_BotLimit;
		int t_out=(int)t_Difference;
		if(t_Difference>(t_TopLimit-t_BotLimit)/2+t_BotLimit){
			t_out=(int)-(t_TopLimit-t_BotLimit-t_Difference);
		}
		return t_out;
	}
	/**
	 * Runs one update of play and queues its drawing: camera, background, every map cell
	 * (advancing mine fuses and collecting pickups), the player and shield, steering by keys or
	 * touch, mine dropping, movement with collision, bots, particles and the score bar. Player
	 * movement and bot movement stop while paused or after the game ends, but drawing continues.
	 */
	public int p_Game(){
		this.p_CLS2D(40.0f,20.0f,0.0f,1.0f);
		// The camera eases 1/16 of the remaining gap toward centring the player each update;
		// screen positions are cell coordinates times m_zoom pixels.
		this.m_aimx=this.m_px*this.m_zoom-bb_.g_jscrw/2.0f;
		this.m_aimy=this.m_py*this.m_zoom-bb_.g_jscrh/2.0f;
		this.m_scrx-=(this.m_scrx-this.m_aimx)/16.0f;
		this.m_scry-=(this.m_scry-this.m_aimy)/16.0f;
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Alpha(0.5f);
		for(this.m_x=-1;this.m_x<=1;this.m_x=this.m_x+1){
			for(this.m_y=-1;this.m_y<=1;this.m_y=this.m_y+1){
				// The background scrolls at 0.85 of the camera speed, drawn as a 3x3 block of
				// 512-pixel tiles offset by the wrapped scroll.
				float t_dx=512.0f-this.m_scrx*0.85f%512.0f;
				float t_dy=512.0f-this.m_scry*0.85f%512.0f;
				this.p_DrawImg(99,this.m_x*512+t_dx,this.m_y*512+t_dy,0.0f);
			}
		}
		this.p_ResetDraw();
		// The colour cycle angle advances 16 degrees every 16 updates.
		this.m_crottick+=1;
		if(this.m_crottick>15){
			this.m_crottick=0;
			this.m_crot=(this.m_crot+16)%360;
		}
		this.p_ResetDraw();
		// map cells: 1 rock, -1 rock with a hidden bot, 2 wall, 3 mine pickup, 5 extra life, 6 bonus, 100+ armed mine countdown
		for(this.m_x=0;this.m_x<=149;this.m_x=this.m_x+1){
			for(this.m_y=0;this.m_y<=149;this.m_y=this.m_y+1){
				int t_ID=this.m_y*150+this.m_x;
				this.m_d=0;
				if(this.m_map[t_ID]==1 || this.m_map[t_ID]==-1){
					this.m_d=1;
				}
				if(this.m_map[t_ID]==2){
					this.m_d=2;
				}
				if(this.m_map[t_ID]==3){
					this.m_d=4;
				}
				if(this.m_map[t_ID]==5){
					this.m_d=8;
				}
				if(this.m_map[t_ID]==6){
					this.m_d=9;
				}
				// Armed mines advance even off screen. A freshly dropped mine at 100 gains 2 per
				// update and explodes once past 219, after 60 updates.
				if(this.m_map[t_ID]>99 && this.m_map[t_ID]<300){
					this.m_d=5;
					this.m_map[t_ID]=this.m_map[t_ID]+2;
					if(this.m_map[t_ID]>219){
						this.p_Explode(this.m_x,this.m_y,4.0f);
						this.p_Bang(this.m_x,this.m_y,1);
						this.m_map[t_ID]=0;
					}
				}
				float t_dx2=this.m_x*this.m_zoom-this.m_scrx;
				float t_dy2=this.m_y*this.m_zoom-this.m_scry;
				// Off-screen cells are neither drawn nor collected, so pickups only register while
				// visible.
				if(t_dx2<-this.m_zoom*2.0f || t_dy2<-this.m_zoom*2.0f || t_dx2>bb_.g_jscrw+this.m_zoom*2.0f || t_dy2>bb_.g_jscrh+this.m_zoom*2.0f){
					this.m_d=0;
				}
				if(this.m_d==8){
					this.p_SetCol(255.0f,255.0f,255.0f,0.95f);
					this.p_DrawImg(2,t_dx2,t_dy2,0.0f);
					// Pickups are collected when the player is within one cell on both axes,
					// compared in screen pixels; extra lives cap at 5.
					if(bb_math.g_Abs2(t_dx2-(this.m_px*this.m_zoom-this.m_scrx))<this.m_zoom && bb_math.g_Abs2(t_dy2-(this.m_py*this.m_zoom-this.m_scry))<this.m_zoom && this.m_Lives<5){
						this.m_Lives+=1;
						this.m_map[t_ID]=0;
						this.p_PlaySFX(5,1.0f,1.0f,0.0f);
					}
				}
				if(this.m_d==9){
					this.p_SetCol(255.0f,255.0f,0.0f,1.0f);
					this.p_Oval(t_dx2,t_dy2,bb_math.g_Abs2((float)Math.sin(this.m_crot*bb_std_lang.D2R))*(this.m_zoom*0.45f),this.m_zoom*0.5f);
					if(bb_math.g_Abs2(t_dx2-(this.m_px*this.m_zoom-this.m_scrx))<this.m_zoom && bb_math.g_Abs2(t_dy2-(this.m_py*this.m_zoom-this.m_scry))<this.m_zoom){
						this.m_Score+=50;
						this.m_map[t_ID]=0;
						this.p_PlaySFX(1,2.0f,1.0f,0.0f);
						this.p_PlaySFX(2,2.0f,1.0f,0.0f);
					}
				}
				// A rock with all eight neighbours solid draws as faint interior; one with any
				// open neighbour draws as a bright edge. Rocks never lie on the outer ring, so the
				// neighbour reads stay inside the map.
				if(this.m_d==1){
					this.m_d=3;
					if(this.p_isSolid(this.m_map[(this.m_y-1)*150+this.m_x])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[(this.m_y+1)*150+this.m_x])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[this.m_y*150+(this.m_x-1)])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[this.m_y*150+(this.m_x+1)])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[(this.m_y-1)*150+(this.m_x+1)])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[(this.m_y+1)*150+(this.m_x+1)])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[(this.m_y-1)*150+(this.m_x-1)])==0){
						this.m_d=1;
					}
					if(this.p_isSolid(this.m_map[(this.m_y+1)*150+(this.m_x-1)])==0){
						this.m_d=1;
					}
				}
				if(this.m_d==1){
					// The colour ripples with the cycle angle and the cell position, at 12 degrees
					// per cell.
					this.p_SetCol(130.0f+(float)Math.sin((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,130.0f+(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,130.0f-(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,1.0f);
					this.p_Rect(t_dx2-(this.m_zoom/2.0f-2.0f),t_dy2-(this.m_zoom/2.0f-2.0f),this.m_zoom-4.0f,this.m_zoom-4.0f);
					// Hidden-bot rock is marked with a small dot.
					if(this.m_map[t_ID]==-1){
						this.p_SetCol(180.0f+(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,180.0f+(float)Math.sin((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,80.0f-(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,0.6f);
						this.p_Oval(t_dx2,t_dy2,4.0f,4.0f);
					}
				}
				if(this.m_d==3){
					this.p_SetCol(130.0f-(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,130.0f-(float)Math.sin((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,130.0f+(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*120.0f,0.3f);
					this.p_Rect(t_dx2-(this.m_zoom/2.0f-2.0f),t_dy2-(this.m_zoom/2.0f-2.0f),this.m_zoom-4.0f,this.m_zoom-4.0f);
					if(this.m_map[t_ID]==-1){
						this.p_SetCol(180.0f+(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,180.0f+(float)Math.sin((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,80.0f-(float)Math.cos((this.m_crot+this.m_x*12+this.m_y*12)*bb_std_lang.D2R)*50.0f,0.6f);
						this.p_Oval(t_dx2,t_dy2,4.0f,4.0f);
					}
				}
				if(this.m_d==2){
					this.p_SetCol(0.0f,120.0f,220.0f,1.0f);
					this.p_Rect(t_dx2-this.m_zoom/2.0f,t_dy2-this.m_zoom/2.0f,this.m_zoom,this.m_zoom);
				}
				if(this.m_d==4){
					this.p_SetCol(255.0f,180.0f,100.0f,1.0f);
					this.p_Oval(t_dx2,t_dy2,this.m_zoom/2.0f-4.0f,this.m_zoom/2.0f-4.0f);
					if(bb_math.g_Abs2(t_dx2-(this.m_px*this.m_zoom-this.m_scrx))<this.m_zoom && bb_math.g_Abs2(t_dy2-(this.m_py*this.m_zoom-this.m_scry))<this.m_zoom && this.m_mines<99){
						this.m_map[t_ID]=0;
						this.m_mines+=1;
						this.p_PlaySFX(1,bb_random.g_Rnd2(0.6f,1.4f),1.0f,0.0f);
					}
				}
				if(this.m_d==5){
					// The fuse value tints the mine and widens its glow as it counts up.
					this.p_SetCol(255.0f,this.m_map[t_ID],this.m_map[t_ID],1.0f);
					this.p_Oval(t_dx2,t_dy2,this.m_zoom/2.0f-4.0f,this.m_zoom/2.0f-4.0f);
					this.p_SetCol(255.0f,this.m_map[t_ID],this.m_map[t_ID],0.25f);
					this.p_Oval(t_dx2,t_dy2,this.m_zoom/2.0f+this.m_map[t_ID]/2,this.m_zoom/2.0f+this.m_map[t_ID]/2);
				}
			}
		}
		this.p_ResetDraw();
		if(this.m_EndofGame==0){
			this.p_Oval(this.m_px*this.m_zoom-this.m_scrx,this.m_py*this.m_zoom-this.m_scry,0.5f*this.m_zoom,0.5f*this.m_zoom);
			// The shield blinks during its last 160 updates, hidden whenever its count mod 40 is
			// under 20, and snaps to 0 once below 10.
			if(this.m_Shield>0.0f){
				this.m_Shield-=1.0f;
				this.m_o=1;
				if(this.m_Shield<160.0f && this.m_Shield%40.0f<20.0f){
					this.m_o=0;
				}
				if(this.m_Shield>10.0f && this.m_o==1){
					this.p_SetCol(100.0f,200.0f,255.0f,0.75f);
					this.p_Oval(this.m_px*this.m_zoom-this.m_scrx,this.m_py*this.m_zoom-this.m_scry,0.8f*this.m_zoom,0.8f*this.m_zoom);
					this.p_SetCol(0.0f,0.0f,0.0f,0.5f);
					this.p_Oval(this.m_px*this.m_zoom-this.m_scrx,this.m_py*this.m_zoom-this.m_scry,0.7f*this.m_zoom,0.7f*this.m_zoom);
				}
				if(this.m_Shield<10.0f){
					this.m_Shield=0.0f;
				}
			}
		}
		if(this.m_Paused==0 && this.m_EndofGame==0){
			if(this.p_PlayKey(0)!=0){
				this.m_pys-=0.04f;
			}
			if(this.p_PlayKey(8)!=0){
				this.m_pys+=0.04f;
			}
			if(this.p_PlayKey(3)!=0){
				this.m_pxs-=0.04f;
			}
			if(this.p_PlayKey(5)!=0){
				this.m_pxs+=0.04f;
			}
		}
		// Touch steering works like a floating stick. The first touched point becomes the centre,
		// dragging more than 96 pixels away pulls the centre 8 pixels per update, and the offset
		// divided by 256 sets the speed. For example, 64 pixels right gives 0.25, later clamped to
		// 0.14.
		if(this.m_mdAll==0){
			this.m_TapCX=-50.0f;
			this.m_TapCY=-50.0f;
		}
		if(this.m_mdAll>0){
			if(this.m_TapCX>0.0f){
				if(this.m_mx<this.m_TapCX-96.0f){
					this.m_TapCX-=8.0f;
				}
				if(this.m_mx>this.m_TapCX+96.0f){
					this.m_TapCX+=8.0f;
				}
				if(this.m_my<this.m_TapCY-96.0f){
					this.m_TapCY-=8.0f;
				}
				if(this.m_my>this.m_TapCY+96.0f){
					this.m_TapCY+=8.0f;
				}
				this.m_pxs=(this.m_mx-this.m_TapCX)/256.0f;
				this.m_pys=(this.m_my-this.m_TapCY)/256.0f;
				this.m_TapBM=(float)Math.sqrt((this.m_mx-this.m_TapCX)*(this.m_mx-this.m_TapCX)+(this.m_my-this.m_TapCY)*(this.m_my-this.m_TapCY));
			}
			// A new press shifts the previous press time and travel into the A slots for
			// double-tap detection.
			if(this.m_TapCX<0.0f){
				this.m_TapCX=this.m_mx;
				this.m_TapCY=this.m_my;
				this.m_TapA=this.m_TapB;
				this.m_TapAM=this.m_TapBM;
				this.m_TapB=bb_app.g_Millisecs();
			}
		}
		// Tap records expire after 500 ms or once the press has moved more than 48 pixels.
		if(bb_math.g_Abs(this.m_TapB-bb_app.g_Millisecs())>500 || this.m_TapBM>48.0f){
			this.m_TapA=0;
			this.m_TapAM=0.0f;
			this.m_TapB=0;
			this.m_TapBM=0.0f;
		}
		// a quick double tap drops a mine
		this.m_b=0;
		if(this.m_TapA!=0){
			bb_std_lang.debugLog(String.valueOf(bb_math.g_Abs(this.m_TapA-this.m_TapB))+":"+String.valueOf(this.m_TapAM)+","+String.valueOf(this.m_TapBM));
			// Two presses under 300 ms apart, each moving under 64 pixels, drop a mine. The
			// records are then cleared with travel set to 500, so the same pair cannot count
			// again.
			if(bb_math.g_Abs(this.m_TapA-this.m_TapB)<300 && this.m_TapAM<64.0f && this.m_TapBM<64.0f){
				this.m_b=1;
			}
			this.m_TapA=0;
			this.m_TapAM=500.0f;
			this.m_TapB=0;
			this.m_TapBM=500.0f;
		}
		// Speed is capped at 0.14 cells per update on each axis.
		float t_ms=0.14f;
		if(this.m_pys>t_ms){
			this.m_pys=t_ms;
		}
		if(this.m_pys<-t_ms){
			this.m_pys=-t_ms;
		}
		if(this.m_pxs>t_ms){
			this.m_pxs=t_ms;
		}
		if(this.m_pxs<-t_ms){
			this.m_pxs=-t_ms;
		}
		// A mine drops on the player's rounded cell, and only when that cell is empty.
		int t_ID2=(int)(this.m_py+0.5f)*150+(int)(this.m_px+0.5f);
		if((this.p_PlayKey(10)!=0 || this.m_b==1) && this.m_mines>0 && this.m_kdis==0 && this.m_Paused==0 && this.m_EndofGame==0 && this.m_map[t_ID2]==0){
			this.m_map[t_ID2]=100;
			this.m_mines-=1;
			this.m_kdis=1;
			this.p_PlaySFX(2,bb_random.g_Rnd2(0.6f,1.4f),1.0f,0.0f);
		}
		// During play, m_kdis is also cleared here once the action and back keys are released.
		if(this.p_PlayKey(10)==0 && this.p_PlayKey(99)==0 && this.m_Paused==0 && this.m_EndofGame==0){
			this.m_kdis=0;
		}
		if(this.m_Paused==0 && this.m_EndofGame==0){
			// Each axis moves only if the cell at the new rounded position along that axis is
			// passable, so the player slides along walls.
			t_ID2=(int)(this.m_py+0.5f)*150+(int)(this.m_px+0.5f+this.m_pxs);
			if(this.p_isSolid(this.m_map[t_ID2])==0){
				this.m_px+=this.m_pxs;
			}
			t_ID2=(int)(this.m_py+0.5f+this.m_pys)*150+(int)(this.m_px+0.5f);
			if(this.p_isSolid(this.m_map[t_ID2])==0){
				this.m_py+=this.m_pys;
			}
		}
		// Friction of 0.015 per update pulls speed toward 0, and any speed under 0.015 becomes 0.
		if(this.m_pys>t_ms){
			this.m_pys=t_ms;
		}
		if(this.m_pys>0.0f){
			this.m_pys-=0.015f;
		}
		if(this.m_pys<-t_ms){
			this.m_pys=-t_ms;
		}
		if(this.m_pys<0.0f){
			this.m_pys+=0.015f;
		}
		if(this.m_pxs>t_ms){
			this.m_pxs=t_ms;
		}
		if(this.m_pxs>0.0f){
			this.m_pxs-=0.015f;
		}
		if(this.m_pxs<-t_ms){
			this.m_pxs=-t_ms;
		}
		if(this.m_pxs<0.0f){
			this.m_pxs+=0.015f;
		}
		if(bb_math.g_Abs2(this.m_pys)<0.015f){
			this.m_pys=0.0f;
		}
		if(bb_math.g_Abs2(this.m_pxs)<0.015f){
			this.m_pxs=0.0f;
		}
		// each bot is 10 floats: type, x, y, dx, dy, angle, turn, speed, retarget timer, spawn shield / homing flag
		for(this.m_b=0;this.m_b<=100;this.m_b=this.m_b+1){
			if(this.m_bad[this.m_b*10]>0.0f){
				if(this.m_Paused==0){
					// Bots use the same per-axis collision as the player.
					t_ID2=(int)(this.m_bad[this.m_b*10+2]+0.5f)*150+(int)(this.m_bad[this.m_b*10+1]+0.5f+this.m_bad[this.m_b*10+3]);
					if(this.p_isSolid(this.m_map[t_ID2])==0){
						this.m_bad[this.m_b*10+1]=this.m_bad[this.m_b*10+1]+this.m_bad[this.m_b*10+3];
					}
					t_ID2=(int)(this.m_bad[this.m_b*10+2]+0.5f+this.m_bad[this.m_b*10+4])*150+(int)(this.m_bad[this.m_b*10+1]+0.5f);
					if(this.p_isSolid(this.m_map[t_ID2])==0){
						this.m_bad[this.m_b*10+2]=this.m_bad[this.m_b*10+2]+this.m_bad[this.m_b*10+4];
					}
					this.m_bad[this.m_b*10+5]=this.m_bad[this.m_b*10+5]+this.m_bad[this.m_b*10+6];
				}
				// A bot within one cell of the player costs a life only when no shield is left.
				if(bb_math.g_Abs2(this.m_bad[this.m_b*10+1]-this.m_px)*this.m_zoom<this.m_zoom && bb_math.g_Abs2(this.m_bad[this.m_b*10+2]-this.m_py)*this.m_zoom<this.m_zoom && this.m_Shield==0.0f && this.m_EndofGame==0){
					this.p_PlaySFX(4,1.0f,1.0f,0.0f);
					this.m_Lives-=1;
					this.p_Bang((int)this.m_px,(int)this.m_py,3);
					this.p_Bang((int)this.m_px,(int)this.m_py,3);
					this.m_Shield=360.0f;
				}
				if(this.m_bad[this.m_b*10+1]>-32.0f && this.m_bad[this.m_b*10+1]<bb_.g_jscrw+32.0f && this.m_bad[this.m_b*10+2]>-32.0f && this.m_bad[this.m_b*10+2]<bb_.g_jscrh+32.0f){
					this.m_o=1;
					if(this.m_bad[this.m_b*10+9]<160.0f && this.m_bad[this.m_b*10+9]%40.0f<20.0f){
						this.m_o=0;
					}
					if(this.m_bad[this.m_b*10+9]>10.0f && this.m_o==1){
						this.p_SetCol(100.0f,200.0f,255.0f,0.75f);
						this.p_Oval(this.m_bad[this.m_b*10+1]*this.m_zoom-this.m_scrx,this.m_bad[this.m_b*10+2]*this.m_zoom-this.m_scry,0.8f*this.m_zoom,0.8f*this.m_zoom);
						this.p_SetCol(0.0f,0.0f,0.0f,0.5f);
						this.p_Oval(this.m_bad[this.m_b*10+1]*this.m_zoom-this.m_scrx,this.m_bad[this.m_b*10+2]*this.m_zoom-this.m_scry,0.7f*this.m_zoom,0.7f*this.m_zoom);
					}
					this.p_SetRot(0.0f);
					this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
					// The frame is 8 per type plus an animation step from the cycle angle and
					// slot: type 3 at angle 48 in slot 2 gives 16+(6+2)%8 = 16.
					this.m_s=(int)((this.m_bad[this.m_b*10]-1.0f)*8.0f+(this.m_crot/8+this.m_b)%8);
					if(this.m_s>-1 && this.m_s<64){
						this.p_DrawImg(1,this.m_bad[this.m_b*10+1]*this.m_zoom-this.m_scrx,this.m_bad[this.m_b*10+2]*this.m_zoom-this.m_scry,this.m_s);
					}
				}
				this.m_f=this.m_b*10;
				if(this.m_Paused==0){
					// The retarget timer drops 1.5 to 4.5 per unpaused update. On expiry it resets
					// to 240..360 with a new turn rate, speed 0.02 to 0.07, and a fresh homing
					// roll unless spawn-shielded, and plays a voice sound that fades to silence 8
					// cells away.
					this.m_bad[this.m_f+8]=this.m_bad[this.m_f+8]-bb_random.g_Rnd2(1.5f,4.5f);
				}
				if(this.m_bad[this.m_f+8]<0.0f){
					this.m_bad[this.m_b*10+8]=this.p_Rand(240.0f,360.0f);
					this.m_bad[this.m_b*10+6]=bb_random.g_Rnd2(-2.0f,2.0f);
					this.m_bad[this.m_b*10+7]=bb_random.g_Rnd2(0.02f,0.07f);
					if(this.m_bad[this.m_b*10+9]<10.0f){
						this.m_bad[this.m_b*10+9]=this.p_Rand(0.0f,1.0f);
					}
					float t_fv=1.0f-(float)Math.sqrt((this.m_bad[this.m_b*10+1]-this.m_px)*(this.m_bad[this.m_b*10+1]-this.m_px)+(this.m_bad[this.m_b*10+2]-this.m_py)*(this.m_bad[this.m_b*10+2]-this.m_py))/8.0f;
					if(t_fv<0.0f){
						t_fv=0.0f;
					}
					if(t_fv>1.0f){
						t_fv=1.0f;
					}
					float t_fp=(this.m_bad[this.m_b*10+1]-this.m_px)/16.0f;
					if(t_fp<-1.0f){
						t_fp=-1.0f;
					}
					if(t_fp>1.0f){
						t_fp=1.0f;
					}
					this.p_PlaySFX(this.p_Rand(10.0f,18.0f),bb_random.g_Rnd2(0.6f,1.4f),t_fv,t_fp);
				}
				// A turn rate under 0.5 in size is re-rolled.
				if(bb_math.g_Abs2(this.m_bad[this.m_f+6])<0.5f){
					this.m_bad[this.m_b*10+6]=bb_random.g_Rnd2(-2.0f,2.0f);
				}
				// Spawn shield counts down one per update and, once under 11, becomes the homing
				// flag 0 or 1.
				if(this.m_bad[this.m_f+9]>10.0f){
					this.m_bad[this.m_f+9]=this.m_bad[this.m_f+9]-1.0f;
					if(this.m_bad[this.m_f+9]<11.0f){
						this.m_bad[this.m_f+9]=this.p_Rand(0.0f,1.0f);
					}
				}
				if(this.m_bad[this.m_f+9]==1.0f){
					// Homing bots aim at the player using the heading's own convention, where x
					// follows sin and y follows -cos. When more than 3 degrees off, they turn by
					// their type in degrees per update and drop their free turn.
					float t_angle=(float)(Math.atan2(this.m_px-this.m_bad[this.m_f+1],this.m_bad[this.m_f+2]-this.m_py)*bb_std_lang.R2D);
					float t_turn=m_WhichWayDoIGo(this.m_bad[this.m_f+5],t_angle,0,359);
					this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
					if(t_turn<-3.0f){
						this.m_bad[this.m_f+5]=this.m_bad[this.m_f+5]-this.m_bad[this.m_f]*1.0f;
						this.m_bad[this.m_f+6]=0.0f;
					}
					if(t_turn>3.0f){
						this.m_bad[this.m_f+5]=this.m_bad[this.m_f+5]+this.m_bad[this.m_f]*1.0f;
						this.m_bad[this.m_f+6]=0.0f;
					}
				}
				// Velocity is rebuilt from the heading each update at 1.5 times the stored speed.
				this.m_bad[this.m_f+3]=(float)Math.sin(this.m_bad[this.m_f+5]*bb_std_lang.D2R)*(this.m_bad[this.m_f+7]*1.5f);
				this.m_bad[this.m_f+4]=-(float)Math.cos(this.m_bad[this.m_f+5]*bb_std_lang.D2R)*(this.m_bad[this.m_f+7]*1.5f);
			}
		}
		// Particles move, speed up by 2 to 10% per update, lose 0.01 alpha per update, and free
		// their slot after about 100 updates.
		this.m_q=0;
		while(this.m_q<=200){
			this.m_p=this.m_q*10;
			if(this.m_part[this.m_p]>0.0f){
				this.m_part[this.m_p+1]=this.m_part[this.m_p+1]+this.m_part[this.m_p+3];
				this.m_part[this.m_p+2]=this.m_part[this.m_p+2]+this.m_part[this.m_p+4];
				this.m_part[this.m_p+3]=this.m_part[this.m_p+3]*(1.0f+bb_random.g_Rnd2(0.02f,0.1f));
				this.m_part[this.m_p+4]=this.m_part[this.m_p+4]*(1.0f+bb_random.g_Rnd2(0.02f,0.1f));
				float t_dx4=this.m_part[this.m_p+1]*this.m_zoom-this.m_scrx;
				float t_dy3=this.m_part[this.m_p+2]*this.m_zoom-this.m_scry;
				if(this.m_part[this.m_p]==1.0f){
					this.p_SetCol(255.0f,255.0f,100.0f,this.m_part[this.m_p+7]);
					this.p_Rect(t_dx4-4.0f,t_dy3-4.0f,8.0f,8.0f);
				}
				if(this.m_part[this.m_p]==2.0f){
					this.p_SetCol(100.0f,180.0f,255.0f,this.m_part[this.m_p+7]);
					this.p_Rect(t_dx4-6.0f,t_dy3-6.0f,12.0f,12.0f);
				}
				if(this.m_part[this.m_p]==3.0f){
					this.p_SetCol(255.0f,100.0f,100.0f,this.m_part[this.m_p+7]);
					this.p_Oval(t_dx4,t_dy3,8.0f,8.0f);
				}
				if(this.m_part[this.m_p]==4.0f){
					this.p_SetCol(100.0f,255.0f,100.0f,this.m_part[this.m_p+7]);
					this.m_w=24;
					this.m_h=4;
					// Type 4 bars are tall when moving mostly sideways and wide otherwise.
					if(bb_math.g_Abs2(this.m_part[this.m_p+4])<bb_math.g_Abs2(this.m_part[this.m_p+3])){
						this.m_w=4;
						this.m_h=24;
					}
					this.p_Rect(t_dx4-this.m_w/2,t_dy3-this.m_h/2,this.m_w,this.m_h);
				}
				this.m_part[this.m_p+7]=this.m_part[this.m_p+7]-0.01f;
				if(this.m_part[this.m_p+7]<0.0f){
					this.m_part[this.m_p]=0.0f;
				}
			}
			this.m_q+=1;
		}
		// The shown score eases a sixth of the gap per update in integer steps and snaps once
		// within 6; going from 0 toward 100, the first step gives 16.
		this.m_ShowScore-=(this.m_ShowScore-this.m_Score)/6;
		if(bb_math.g_Abs(this.m_ShowScore-this.m_Score)<6){
			this.m_ShowScore=this.m_Score;
		}
		this.p_SetCol(100.0f,255.0f,100.0f,0.8f);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Text(0.4f*bb_.g_jscrw,16.0f,this.p_rstr(this.m_ShowScore,8,"0"),1.0f,1.0f);
		this.p_Text(0.75f*bb_.g_jscrw,16.0f,this.p_rstr(this.m_mines,2,"0"),1.0f,1.0f);
		this.m_x=(int)(bb_.g_jscrw+8.0f);
		this.p_ResetDraw();
		this.p_Alpha(0.75f);
		// Lives are drawn as hearts leftward from the right edge, 24 pixels apart.
		for(this.m_n=1;this.m_n<=this.m_Lives;this.m_n=this.m_n+1){
			this.m_x-=24;
			this.p_DrawImg(2,this.m_x,16.0f,0.0f);
		}
		// The game ends only when lives drop below 0, so a hit taken at 0 lives ends it.
		if(this.m_Lives<0){
			this.m_EndofGame=1;
		}
		return 0;
	}
	/**
	 * Slides the pause panel in or out by 24 pixels per update and darkens the screen in
	 * proportion to its offset. It offers resume, quit and sound buttons by touch, while
	 * m_PausedMenu (-1 quit, 0 resume, 1 sound) marks the one highlighted for keyboard use.
	 */
	public int p_PauseMenu(){
		this.p_ResetDraw();
		this.p_SetCol(0.0f,0.0f,0.0f,bb_math.g_Abs(this.m_PausedIn)/(bb_.g_jscrh*0.8f));
		this.p_Rect(0.0f,0.0f,bb_.g_jscrw,bb_.g_jscrh);
		if(this.m_PausedMove==1 && this.m_PausedIn<bb_.g_jscrh/2.0f){
			this.m_PausedIn+=24;
		}
		if(this.m_PausedMove==-1 && this.m_PausedIn>-64){
			this.m_PausedIn-=24;
		}
		// Play resumes once the closing panel passes -32, before it finishes leaving at -64.
		if(this.m_PausedMove==-1 && this.m_PausedIn<-32){
			this.m_Paused=0;
		}
		this.p_ResetDraw();
		if(this.m_Orientation==1){
			this.p_SetCol(255.0f,255.0f,10.0f,0.6f);
			this.p_Rect(bb_.g_jscrw/2.0f-128.0f,this.m_PausedIn-64,256.0f,8.0f);
			this.p_SetCol(255.0f,150.0f,10.0f,0.7f);
			this.p_Rect(bb_.g_jscrw/2.0f-140.0f,this.m_PausedIn-52,280.0f,104.0f);
			this.p_SetCol(10.0f,150.0f,255.0f,0.6f);
			this.p_Rect(bb_.g_jscrw/2.0f-128.0f,this.m_PausedIn+56,256.0f,8.0f);
		}
		if(this.m_Orientation==0){
			this.p_SetCol(255.0f,255.0f,10.0f,0.6f);
			this.p_Rect(bb_.g_jscrw/2.0f-96.0f,this.m_PausedIn-92,192.0f,8.0f);
			this.p_SetCol(255.0f,150.0f,10.0f,0.7f);
			this.p_Rect(bb_.g_jscrw/2.0f-128.0f,this.m_PausedIn-80,256.0f,160.0f);
			this.p_SetCol(10.0f,150.0f,255.0f,0.6f);
			this.p_Rect(bb_.g_jscrw/2.0f-96.0f,this.m_PausedIn+84,192.0f,8.0f);
		}
		this.p_SetSize(2.0f,-3717.0f);
		this.p_SetCol(50.0f,50.0f,250.0f,1.0f);
		if(this.p_Button(97,bb_.g_jscrw/2.0f,this.m_PausedIn,3)!=0 && this.m_mdis==0){
			this.m_Paused=1;
			this.m_PausedMove=-1;
			this.m_mdis=1;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(this.m_PausedMenu==0){
			this.p_SetSize(2.5f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,100.0f,1.0f);
			this.p_DrawImg(97,bb_.g_jscrw/2.0f,this.m_PausedIn,6.0f);
			if(this.p_PlayKey(10)!=0 && this.m_kdis==0){
				this.m_Paused=1;
				this.m_PausedMove=-1;
				this.m_kdis=1;
				this.p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((this.p_PlayKey(3)!=0 || this.p_PlayKey(0)!=0) && this.m_kdis==0){
				this.m_PausedMenu=-1;
				this.m_kdis=1;
				this.p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
			if(this.p_PlayKey(5)!=0 && this.m_kdis==0){
				this.m_PausedMenu=1;
				this.m_kdis=1;
				this.p_PlaySFX(98,1.2f,0.5f,0.0f);
			}
		}
		this.p_SetSize(2.0f,-3717.0f);
		this.p_SetCol(255.0f,50.0f,50.0f,1.0f);
		this.m_x=(int)(bb_.g_jscrw/2.0f-140.0f);
		this.m_y=this.m_PausedIn-64;
		if(this.m_Orientation==0){
			this.m_x=(int)(bb_.g_jscrw/2.0f-96.0f);
			this.m_y=this.m_PausedIn-96;
		}
		// Quitting sets m_EndofGame, which starts the game-over sequence in p_OnUpdate.
		if(this.p_Button(97,this.m_x,this.m_y,1)!=0 && this.m_mdis==0){
			this.m_Paused=0;
			this.m_PausedMove=-1;
			this.m_PausedIn=-64;
			this.m_EndofGame=1;
			this.m_mdis=1;
			this.p_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(this.m_PausedMenu==-1){
			this.p_SetSize(2.5f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,100.0f,1.0f);
			this.p_DrawImg(97,this.m_x,this.m_y,6.0f);
			if(this.p_PlayKey(10)!=0 && this.m_kdis==0){
				this.m_Paused=0;
				this.m_PausedMove=-1;
				this.m_PausedIn=-64;
				this.m_EndofGame=1;
				this.m_mdis=1;
				this.m_kdis=1;
				this.p_PlaySFX(98,0.5f,0.5f,0.0f);
			}
			if((this.p_PlayKey(5)!=0 || this.p_PlayKey(8)!=0) && this.m_kdis==0){
				this.m_PausedMenu=0;
				this.m_kdis=1;
				this.p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		this.p_SetSize(2.0f,-3717.0f);
		this.p_SetCol(50.0f,250.0f,50.0f,1.0f);
		this.m_s=4;
		if(this.m_Set[5]==0){
			this.m_s=5;
		}
		this.m_x=(int)(bb_.g_jscrw/2.0f+140.0f);
		this.m_y=this.m_PausedIn-64;
		if(this.m_Orientation==0){
			this.m_x=(int)(bb_.g_jscrw/2.0f+96.0f);
			this.m_y=this.m_PausedIn-96;
		}
		if(this.p_Button(97,this.m_x,this.m_y,this.m_s)!=0 && this.m_mdis==0){
			if(bb_.g_HasMusic==1){
				this.m_Set[5]=(this.m_Set[5]+1)%4;
			}
			if(bb_.g_HasMusic==0){
				this.m_Set[5]=1-this.m_Set[5];
				if(this.m_Set[5]<0 || this.m_Set[5]>1){
					this.m_Set[5]=0;
				}
			}
			this.m_mdis=1;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(this.m_Set[5]>0 && this.m_Set[5]<4 && bb_.g_HasMusic==1){
			this.p_SetSize(1.5f,-3717.0f);
			this.p_SetCol(180.0f,255.0f,255.0f,1.0f);
			this.p_DrawImg(97,this.m_x+20,this.m_y,this.m_Set[5]+7);
		}
		if(this.m_PausedMenu==1){
			this.p_SetSize(2.5f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,100.0f,1.0f);
			this.p_DrawImg(97,this.m_x,this.m_y,6.0f);
			if(this.p_PlayKey(10)!=0 && this.m_kdis==0){
				// From the keyboard the sound mode cycles modulo 4 with music and modulo 2
				// without.
				this.m_Set[5]=(this.m_Set[5]+1)%(bb_.g_HasMusic==1?4:2);
				this.m_kdis=1;
				this.p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((this.p_PlayKey(3)!=0 || this.p_PlayKey(8)!=0) && this.m_kdis==0){
				this.m_PausedMenu=0;
				this.m_kdis=1;
				this.p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		// Back closes the pause panel.
		if(this.p_PlayKey(99)!=0 && this.m_kdis==0){
			this.m_kdis=1;
			this.m_Paused=1;
			this.m_PausedMove=-1;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
	/**
	 * Handles entering pause during play through the back key or the top-left button, and runs the
	 * pause menu while paused. It also resets m_MenuIn so the menu slides in again afterwards.
	 */
	public int p_InGame(){
		this.p_ResetDraw();
		this.m_MenuIn=-32;
		if(this.p_PlayKey(99)!=0 && this.m_Paused==0 && this.m_kdis==0){
			this.m_kdis=1;
			this.m_Paused=1;
			this.m_PausedMove=1;
			this.m_PausedMenu=0;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(this.p_Button(97,16.0f,16.0f,0)!=0 && this.m_Paused==0){
			this.m_Paused=1;
			this.m_PausedMove=1;
			this.m_mdis=1;
			this.m_PausedMenu=0;
			this.p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(this.m_Paused==1){
			this.p_PauseMenu();
		}
		return 0;
	}
	/**
	 * Starts a new game: clears bots, fills the map with rock (one cell in nine hiding a bot),
	 * opens an 11x11 space around (75,75), and walls the border. It then places four mine pickups
	 * at the corners of that space and centres the player with 3 lives, no mines and the camera
	 * already on target.
	 */
	public int p_LoadGame(){
		this.m_Paused=0;
		this.m_Score=0;
		this.m_EndofGame=0;
		this.m_Ending=0;
		this.m_GameMode=10;
		for(this.m_n=0;this.m_n<=100;this.m_n=this.m_n+1){
			this.m_bad[this.m_n*10]=0.0f;
		}
		this.m_scrx=0.0f;
		this.m_scry=0.0f;
		this.m_aimx=0.0f;
		this.m_aimy=0.0f;
		for(this.m_x=0;this.m_x<=149;this.m_x=this.m_x+1){
			for(this.m_y=0;this.m_y<=149;this.m_y=this.m_y+1){
				int t_ID=this.m_y*150+this.m_x;
				this.m_map[t_ID]=1;
				if(this.p_Rand(0.0f,8.0f)==1){
					this.m_map[t_ID]=-1;
				}
				if(bb_math.g_Abs(this.m_x-75)<6 && bb_math.g_Abs(this.m_y-75)<6){
					this.m_map[t_ID]=0;
				}
				if(this.m_x==0 || this.m_x==149 || this.m_y==0 || this.m_y==149){
					this.m_map[t_ID]=2;
				}
			}
		}
		this.m_y=70;
		this.m_x=70;
		this.m_map[this.m_y*150+this.m_x]=3;
		this.m_y=70;
		this.m_x=80;
		this.m_map[this.m_y*150+this.m_x]=3;
		this.m_y=80;
		this.m_x=70;
		this.m_map[this.m_y*150+this.m_x]=3;
		this.m_y=80;
		this.m_x=80;
		this.m_map[this.m_y*150+this.m_x]=3;
		this.m_px=75.0f;
		this.m_py=75.0f;
		// Each cell is drawn 24 pixels wide.
		this.m_zoom=24.0f;
		this.m_aimx=this.m_px*this.m_zoom-bb_.g_jscrw/2.0f;
		this.m_aimy=this.m_py*this.m_zoom-bb_.g_jscrh/2.0f;
		this.m_scrx=this.m_aimx;
		this.m_scry=this.m_aimy;
		this.m_mines=0;
		this.m_Shield=0.0f;
		this.m_Lives=3;
		return 0;
	}
	/**
	 * Finds the first best-score slot the score reaches or passes and returns its rank as text. It
	 * leaves the 1-based rank in m_n (0 when none), which p_GameOver reads.
	 */
	public String p_MyNth(){
		String t_fout="";
		this.m_n=0;
		for(this.m_m=0;this.m_m<=9;this.m_m=this.m_m+1){
			if(this.m_Score>=this.m_High[(this.m_GameType-1)*10+this.m_m] && this.m_n==0){
				this.m_n=this.m_m+1;
			}
		}
		if(this.m_n==1){
			t_fout="1st!";
		}else if(this.m_n==2){
			t_fout="2nd";
		}else if(this.m_n==3){
			t_fout="3rd";
		}else if(this.m_n==4){
			t_fout="4th";
		}else if(this.m_n==5){
			t_fout="5th";
		}else if(this.m_n==6){
			t_fout="6th";
		}else if(this.m_n==7){
			t_fout="7th";
		}else if(this.m_n==8){
			t_fout="8th";
		}else if(this.m_n==9){
			t_fout="9th";
		}else if(this.m_n==10){
			t_fout="10th";
		}
		return t_fout;
	}
	/**
	 * Draws the end overlay scaled by m_Ending and steps it. During play it counts up, and at 90
	 * stops the music and sets mode 2 so p_OnUpdate records the score. In the menu it counts down
	 * by 2 from 75, fading out over 38 updates.
	 */
	public int p_GameOver(){
		if(this.m_Ending>0){
			// Darkness grows by 1/40 per step up to 0.7, and the GAME and OVER banners slide 12
			// pixels per step until they reach 45% of the height.
			float t_fade=this.m_Ending/40.0f;
			if(t_fade>0.7f){
				t_fade=0.7f;
			}
			this.p_SetCol(0.0f,0.0f,0.0f,t_fade);
			this.p_Rect(-1.0f,-1.0f,bb_.g_jscrw+2,bb_.g_jscrh+2);
			this.m_y=this.m_Ending*12;
			if(this.m_y>bb_.g_jscrh*0.45f){
				this.m_y=(int)(bb_.g_jscrh*0.45f);
			}
			this.p_ResetDraw();
			this.p_SetCol(255.0f,255.0f,0.0f,0.5f);
			this.p_Rect(-1.0f,bb_.g_jscrh*0.45f-8.0f,this.m_y*2,16.0f);
			this.p_SetCol(255.0f,128.0f,0.0f,0.5f);
			this.p_Rect(bb_.g_jscrw-this.m_y*2,bb_.g_jscrh*0.55f-8.0f,this.m_y*2+1,16.0f);
			this.p_ResetDraw();
			this.p_SetSize(4.0f,-3717.0f);
			this.p_SetCol(255.0f,180.0f,180.0f,1.0f);
			this.p_Text(bb_.g_jscrw*0.35f,this.m_y,"GAME",1.0f,1.0f);
			this.p_Text(bb_.g_jscrw*0.65f,bb_.g_jscrh-this.m_y,"OVER",1.0f,1.0f);
			this.p_MyNth();
			if(this.m_n>0){
				this.p_SetSize(1.0f,-3717.0f);
				this.p_SetCol(0.0f,125.0f,255.0f,0.5f);
				this.p_Rect(bb_.g_jscrw*0.35f,bb_.g_jscrh-this.m_y/1.5f-16.0f,bb_.g_jscrw*0.3f,32.0f);
				this.p_SetSize(2.0f,-3717.0f);
				this.p_SetCol(100.0f,255.0f,100.0f,1.0f);
				this.p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh-this.m_y/1.5f,"New Highscore\\n           "+this.p_MyNth(),0.5f,2.0f);
			}
		}
		if(this.m_GameMode==10){
			this.m_Ending+=1;
			if(this.m_Ending==90){
				this.m_GameMode=2;
				this.m_Ending=75;
				this.m_MusicPlayer.p_JM_Stop(1);
				if(bb_.g_HasMusic==1){
					this.m_MusicPlayer.p_JM_Stop(1);
				}
			}
		}
		if(this.m_GameMode<10){
			this.m_Ending-=2;
			if(this.m_Ending<0){
				this.m_Ending=0;
			}
		}
		return 0;
	}
	/**
	 * Draws the credits screen: a grid of square tiles, a coloured border ring, scrolling credit
	 * lines and four corner dials. m_p is 30 minus the fade-in count, so while opening the tiles
	 * start spread out and shrunken and settle as m_CreditsIn reaches 30.
	 */
	public int p_CreditBox(){
		this.p_ResetDraw();
		this.m_credx=9;
		this.m_credy=9;
		// Tiles take the larger of jscrw/12 and jscrh/12. A 480x320 screen gives 40 and 26.7, both
		// set to 40, so the grid is 12 by 8 tiles centred on screen.
		float t_gw=bb_.g_jscrw/12.0f;
		float t_gh=bb_.g_jscrh/12.0f;
		if(t_gh>t_gw){
			t_gw=t_gh;
		}
		if(t_gw>t_gh){
			t_gh=t_gw;
		}
		this.m_credx=(int)(bb_.g_jscrw/t_gw);
		this.m_credy=(int)(bb_.g_jscrh/t_gh);
		float t_cx=bb_.g_jscrw/2.0f-this.m_credx*t_gw*0.5f;
		float t_cy=bb_.g_jscrh/2.0f-this.m_credy*t_gh*0.5f;
		this.m_p=30-this.m_CreditsIn;
		this.p_Alpha(this.m_CreditsIn/30.0f);
		float t_gz=t_gw;
		if(this.m_CreditsIn<20){
			t_gz=t_gw*(this.m_CreditsIn/20.0f);
		}
		for(this.m_x=0;this.m_x<=this.m_credx;this.m_x=this.m_x+1){
			for(this.m_y=0;this.m_y<=this.m_credy;this.m_y=this.m_y+1){
				// A tile sits further out the farther its column or row is from the middle, by m_p
				// times the square of that distance; offsets below 1 are shifted one further.
				this.m_q=this.m_x-this.m_credx/2;
				if(this.m_q<1){
					this.m_q=this.m_q-1;
				}
				float t_dx=this.m_x*t_gw+this.m_p*this.m_q*bb_math.g_Abs(this.m_q)+t_cx;
				t_dx-=t_gz/2.0f;
				this.m_q=this.m_y-this.m_credy/2;
				if(this.m_q<1){
					this.m_q=this.m_q-1;
				}
				float t_dy=this.m_y*t_gh+this.m_p*this.m_q*bb_math.g_Abs(this.m_q)+t_cy;
				t_dy-=t_gz/2.0f;
				this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
				if(this.m_x==0 || this.m_y==0 || this.m_x==this.m_credx || this.m_y==this.m_credy){
					this.p_SetCol(0.0f,0.0f,0.0f,-3717.0f);
				}
				this.p_Rect(t_dx,t_dy,1.0f+t_gz,1.0f+t_gz);
				if(this.m_x>0 && this.m_y>0 && this.m_x<this.m_credx && this.m_y<this.m_credy){
					this.p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
					this.m_q=2;
					this.m_w=2;
					this.m_e=4;
					this.m_r=4;
					if(this.m_y==this.m_credy-1){
						if(this.m_x>3 && this.m_x<this.m_credx-2){
							this.m_q=-6;
							this.m_e=-24;
						}
						if(this.m_x==this.m_credx-3){
							this.m_e=-4;
						}
					}
					this.p_Rect(t_dx+this.m_q,t_dy+this.m_w,t_gz-this.m_e,t_gz-this.m_r);
				}
				if(this.m_x==0 || this.m_y==0 || this.m_x==this.m_credx || this.m_y==this.m_credy){
					this.p_SetCol(255.0f,0.0f,0.0f,-3717.0f);
					// Border tiles take gradient colours from their position, clamped to 0..255.
					this.m_b=(int)(512.0f/(this.m_credx-2)*(this.m_x-1));
					if(this.m_b<0){
						this.m_b=0;
					}
					if(this.m_b>255){
						this.m_b=255;
					}
					this.m_d=(int)(512.0f-512.0f/(this.m_credx-2)*(this.m_x-1));
					if(this.m_d<0){
						this.m_d=0;
					}
					if(this.m_d>255){
						this.m_d=255;
					}
					this.m_c=(int)(512.0f/(this.m_credy-2)*(this.m_y-1));
					if(this.m_c<0){
						this.m_c=0;
					}
					if(this.m_c>255){
						this.m_c=255;
					}
					this.m_e=(int)(512.0f-512.0f/(this.m_credy-2)*(this.m_y-1));
					if(this.m_e<0){
						this.m_e=0;
					}
					if(this.m_e>255){
						this.m_e=255;
					}
					this.m_f=(int)(255.0f/(this.m_credx-2)*(this.m_x-1));
					if(this.m_f<0){
						this.m_f=0;
					}
					if(this.m_f>255){
						this.m_f=255;
					}
					if(this.m_y==0){
						this.p_SetCol(this.m_b,this.m_d,0.0f,-3717.0f);
					}
					if(this.m_x==0){
						this.p_SetCol(0.0f,this.m_e,this.m_c,-3717.0f);
					}
					if(this.m_x==this.m_credx){
						this.p_SetCol(this.m_e,0.0f,this.m_c,-3717.0f);
					}
					if(this.m_y==this.m_credy){
						this.p_SetCol(this.m_f,this.m_f,this.m_f,-3717.0f);
					}
					this.m_q=8;
					this.m_w=8;
					this.m_e=16;
					this.m_r=16;
					if(this.m_x==0 || this.m_x==this.m_credx){
						this.m_q=0;
						this.m_e=0;
					}
					if(this.m_y==0 || this.m_y==this.m_credy){
						this.m_w=0;
						this.m_r=0;
					}
					this.m_c=1;
					if(this.m_x==0 && this.m_y==0 || this.m_x==this.m_credx && this.m_y==0){
						this.m_c=0;
					}
					if(this.m_x==0 && this.m_y==this.m_credy || this.m_x==this.m_credx && this.m_y==this.m_credy){
						this.m_c=0;
					}
					if(this.m_c==1){
						this.p_Rect(t_dx+this.m_q,t_dy+this.m_w,t_gz-this.m_e,t_gz-this.m_r);
					}
				}
			}
		}
		this.m_z=this.m_credx;
		if(this.m_Orientation==0){
			this.m_z=this.m_credy;
		}
		this.p_Alpha(this.m_CreditsIn/30.0f);
		this.p_SetSize(1.0f,-3717.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_DrawImg(91,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f-this.m_p*24,0.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// Credit text scrolls 0.3 pixels per update, and each 16 pixels advances the first line
		// shown. Eight lines fade with distance from the middle, with indices wrapping modulo the
		// line count minus 1.
		this.m_credscrA-=0.3f;
		if(this.m_credscrA<-16.0f){
			this.m_credscrA+=16.0f;
			this.m_credscrB+=1;
		}
		this.m_t=bb_std_lang.arrayLength(bb_.g_CreditText)-1;
		for(this.m_n=-3;this.m_n<=4;this.m_n=this.m_n+1){
			float t_fp=bb_math.g_Abs2((this.m_n*16+this.m_credscrA)/40.0f)-0.3f;
			if(t_fp<0.0f){
				t_fp=0.0f;
			}
			if(t_fp>1.0f){
				t_fp=1.0f;
			}
			this.p_Alpha(1.0f-t_fp);
			this.m_m=(this.m_n+this.m_credscrB)%this.m_t;
			if(this.m_m<0){
				this.m_m=this.m_t+this.m_m;
			}
			float t_textX=bb_.g_jscrw/2.0f+24.0f;
			float t_textY=bb_.g_jscrh/2.0f-this.m_p*24+this.m_n*16;
			this.p_Text(t_textX,this.m_credscrA+t_textY,bb_.g_CreditText[this.m_m],0.8f,0.8f);
		}
		this.p_Alpha(this.m_CreditsIn/30.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_SetSize(0.4f,-3717.0f);
		float t_dy4=(this.m_credy-1)*t_gh+this.m_p*4+t_cy;
		this.p_DrawImg(98,bb_.g_jscrw/2.0f,t_dy4,0.0f);
		this.p_ResetDraw();
		this.p_Alpha(this.m_CreditsIn/30.0f);
		float t_dx2=1.5f*t_gw+t_cx-this.m_p*6;
		t_dy4=1.5f*t_gh+t_cy-this.m_p*3;
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz,t_gz);
		this.p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz-3.0f,t_gz-3.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// The top dials show device size and update rate on one side, logical size and render rate
		// on the other.
		this.p_Text(t_dx2,t_dy4-16.0f," "+String.valueOf((int)Math.floor(bb_graphics.g_DeviceWidth())),0.8f,0.8f);
		this.p_Text(t_dx2,t_dy4," "+String.valueOf((int)Math.floor(bb_graphics.g_DeviceHeight())),0.8f,0.8f);
		this.p_Text(t_dx2,t_dy4+16.0f," "+String.valueOf((int)Math.floor(this.m_fpsua)),0.8f,0.8f);
		t_dx2=(this.m_credx-1.5f)*t_gw+t_cx+this.m_p*6;
		t_dy4=1.5f*t_gh+t_cy-this.m_p*3;
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz,t_gz);
		this.p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz-3.0f,t_gz-3.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_Text(t_dx2,t_dy4-16.0f," "+String.valueOf((int)Math.floor(bb_.g_jscrw)),0.8f,0.8f);
		this.p_Text(t_dx2,t_dy4," "+String.valueOf((int)Math.floor(bb_.g_jscrh)),0.8f,0.8f);
		this.p_Text(t_dx2,t_dy4+16.0f," "+String.valueOf((int)Math.floor(this.m_fpsra)),0.8f,0.8f);
		t_dx2=1.5f*t_gw+t_cx-this.m_p*6;
		t_dy4=(this.m_credy-1.5f)*t_gh+t_cy+this.m_p*3;
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz,t_gz);
		this.p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz-3.0f,t_gz-3.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_SetSize(1.0f,-3717.0f);
		this.p_DrawImg(95,t_dx2,t_dy4,12.0f);
		t_dx2=(this.m_credx-1.5f)*t_gw+t_cx+this.m_p*6;
		t_dy4=(this.m_credy-1.5f)*t_gh+t_cy+this.m_p*3;
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz,t_gz);
		this.p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		this.p_Oval(t_dx2,t_dy4,t_gz-3.0f,t_gz-3.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		this.p_SetSize(0.3f,-3717.0f);
		this.p_DrawImg(93,t_dx2,t_dy4,0.0f);
		// Any press closes the credits; p_OnUpdate then counts m_CreditsIn back down.
		if(this.m_mdAll>0 && this.m_mdis==0){
			this.m_mdis=1;
			this.m_CreditsOn=0;
			this.p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		return 0;
	}
	/**
	 * Badge text has the form "name|detail"; only id 0 has text.
	 */
	public String p_BadgeID(int t_fn){
		if(t_fn==0){
			return "Test Badge|This is a Test Badge which has no purpose.";
		}
		return "";
	}
	public String p_BadgeName(int t_fn){
		return bb_std_lang.split(this.p_BadgeID(t_fn),"|")[0];
	}
	public String p_BadgeDetail(int t_fn){
		return bb_std_lang.split(this.p_BadgeID(t_fn),"|")[1];
	}
	/**
	 * Draws the badge panel and its scroll. Up and down keys move the target by 16 per update,
	 * dragging right of the margin moves it 1.5 times the drag, and the target stays at or below
	 * 0. The shown scroll eases a sixth of the way toward the target, and a chosen badge in m_q
	 * opens a detail overlay.
	 */
	public int p_BadgesBox(){
		this.p_ResetDraw();
		this.p_SetCol(255.0f,125.0f,0.0f,0.8f);
		this.p_Rect(bb_.g_jscrw*0.1f,-1.0f,bb_.g_jscrw*0.8f,bb_.g_jscrh+2.0f);
		this.p_SetCol(100.0f,0.0f,0.0f,0.8f);
		this.p_Rect(bb_.g_jscrw*0.12f,-1.0f,bb_.g_jscrw*0.76f,bb_.g_jscrh+2.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
		this.m_y=(int)this.m_BadgesScr;
		this.m_q=-1;
		if(this.p_PlayKey(0)!=0){
			this.m_BadgesAimScr-=16.0f;
		}
		if(this.p_PlayKey(8)!=0){
			this.m_BadgesAimScr+=16.0f;
		}
		if(this.m_BadgesAimScr>0.0f){
			this.m_BadgesAimScr=0.0f;
		}
		if(this.m_md>0 && this.m_mx>bb_.g_jscrw*0.12f){
			// m_mwy holds the previous update's pointer y, so this is the drag since then.
			this.m_d=this.m_mwy-this.m_my;
			this.m_BadgesAimScr-=this.m_d*1.5f;
		}
		this.m_BadgesScr-=(this.m_BadgesScr-this.m_BadgesAimScr)/6.0f;
		if(bb_math.g_Abs2(this.m_BadgesScr-this.m_BadgesAimScr)<6.0f){
			this.m_BadgesScr=this.m_BadgesAimScr;
		}
		for(this.m_b=0;this.m_b<=-1;this.m_b=this.m_b+1){
			if(this.m_y>-72 && this.m_y<bb_.g_jscrh+72.0f){
				this.p_SetSize(2.0f,-3717.0f);
				this.p_Alpha(0.5f);
				if(this.m_Badge[this.m_b]){
					this.p_Alpha(1.0f);
				}
				this.p_Text(0.18f*bb_.g_jscrw,this.m_y+16,this.p_BadgeName(this.m_b),0.0f,0.0f);
				if(this.m_Badge[this.m_b]){
					this.p_SetSize(1.0f,-3717.0f);
					if(this.p_Button(80,bb_.g_jscrw*0.8f,this.m_y+32,this.m_b)!=0){
						this.m_q=this.m_b;
					}
				}
			}
			this.m_y+=72;
		}
		if(this.m_q>-1){
			this.p_SetCol(0.0f,40.0f,80.0f,0.7f);
			this.p_Rect(-1.0f,bb_.g_jscrh*0.5f-120.0f,bb_.g_jscrw+2.0f,320.0f);
			this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
			this.p_SetSize(3.0f,-3717.0f);
			this.p_DrawImg(80,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,this.m_q);
			this.p_SetSize(1.5f,-3717.0f);
			this.p_Text(0.15f*bb_.g_jscrw,120.0f+bb_.g_jscrh*0.5f,this.p_BadgeDetail(this.m_q),0.0f,0.0f);
		}
		return 0;
	}
	/**
	 * Loads an image without the asset-scale suffix or size scaling.
	 */
	public int p_LoadImgRaw(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		this.m_img[t_fi]=null;
		this.m_img[t_fi]=bb_graphics.g_LoadImage2(t_file+".png",t_width,t_height,t_frames,t_flags);
		this.m_imgd[t_fi*3]=t_width;
		this.m_imgd[t_fi*3+1]=t_height;
		this.m_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * Pads the number to three digits: 7 loads sfx/007.wav and 15 loads sfx/015.wav.
	 */
	public int p_LoadSFX(int t_fs){
		if(t_fs<10){
			this.m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>9 && t_fs<100){
			this.m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>99){
			this.m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");
		}
		return 0;
	}
	/**
	 * Loads one asset group per update in m_J_Loader order while showing the spinner. After step
	 * 30 it drops to 0, which lets p_OnUpdate run the current mode again. The asset scale is
	 * recomputed each step because a resize can restart loading.
	 */
	public int p_Loader(){
		this.m_J_Retina=1;
		this.m_J_RetinaD=1.0f;
		if(bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630){
			this.m_J_Retina=2;
			this.m_J_RetinaD=0.5f;
		}
		if(bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230){
			this.m_J_Retina=4;
			this.m_J_RetinaD=0.25f;
		}
		// loads one asset per frame while the loading screen spins
		if(this.m_J_Loader==1){
			this.p_LoadImg(97,"common/icons",32,32,16,1);
		}else if(this.m_J_Loader==2){
			this.p_LoadImg(95,"common/Buttons",64,64,16,1);
		}else if(this.m_J_Loader==3){
			this.p_LoadImg(94,"common/dpad",32,32,16,1);
		}else if(this.m_J_Loader==4){
			this.p_LoadImg(92,"common/icade",64,64,2,1);
		}else if(this.m_J_Loader==5){
			this.p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
			this.p_LoadImg(91,"common/Testcard_Circle",256,256,1,1);
		}else if(this.m_J_Loader==6){
			this.p_LoadFont(90,"fonts/editundo",7,10);
		}else if(this.m_J_Loader==7){
			this.p_LoadSFX(1);
		}else if(this.m_J_Loader==8){
			this.p_LoadSFX(95);
		}else if(this.m_J_Loader==9){
			this.p_LoadSFX(98);
		}else if(this.m_J_Loader==10){
			this.p_LoadSFX(99);
		}else if(this.m_J_Loader==11){
			this.p_LoadImg(99,"menu",256,256,4,1);
		}else if(this.m_J_Loader==12){
			this.p_LoadImg(98,"logo",256,128,1,1);
		}else if(this.m_J_Loader==13){
			this.p_LoadImg(96,"parts",8,8,16,1);
		}else if(this.m_J_Loader==14){
			this.p_LoadImg(80,"BadgesA",64,64,64,1);
		}else if(this.m_J_Loader==15){
			this.p_LoadImg(1,"bots",32,32,64,1);
		}else if(this.m_J_Loader==16){
			this.p_LoadSFX(2);
		}else if(this.m_J_Loader==17){
			this.p_LoadSFX(3);
		}else if(this.m_J_Loader==18){
			this.p_LoadSFX(4);
		}else if(this.m_J_Loader==19){
			this.p_LoadSFX(5);
		}else if(this.m_J_Loader==20){
			this.p_LoadSFX(6);
			this.p_LoadSFX(7);
		}else if(this.m_J_Loader==21){
			this.p_LoadSFX(10);
		}else if(this.m_J_Loader==22){
			this.p_LoadSFX(11);
		}else if(this.m_J_Loader==23){
			this.p_LoadSFX(12);
		}else if(this.m_J_Loader==24){
			this.p_LoadSFX(13);
		}else if(this.m_J_Loader==25){
			this.p_LoadSFX(14);
		}else if(this.m_J_Loader==26){
			this.p_LoadSFX(15);
		}else if(this.m_J_Loader==27){
			this.p_LoadSFX(16);
		}else if(this.m_J_Loader==28){
			this.p_LoadSFX(17);
		}else if(this.m_J_Loader==29){
			this.p_LoadSFX(18);
		}else if(this.m_J_Loader==30){
			this.p_LoadImg(2,"heart",32,32,1,1);
		}else{
			// Any step past the list ends loading, and the check below keeps 0 from advancing.
			this.m_J_Loader=0;
		}
		if(this.m_J_Loader>0){
			this.m_J_Loader+=1;
		}
		this.p_WaitStart(1);
		return 0;
	}
	/**
	 * Same hit test as p_Button but against the first touch point only; p_OnUpdate uses it to drag
	 * the pad.
	 */
	public int p_Button0(int t_fi,float t_fx,float t_fy,int t_ff){
		this.p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		this.m_n=0;
		return (this.m_tx[this.m_n]>t_fx-this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && this.m_tx[this.m_n]<this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f+t_fx && this.m_ty[this.m_n]>t_fy-this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && this.m_ty[this.m_n]<this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f+t_fy && this.m_mdAll>0)?1:0;
	}
	/**
	 * Animates up to 13 badge toasts stacked up from the bottom, 34 pixels apart. Each slides in
	 * at 16 pixels per update, holds, slides out near the end and clears after tick 240. At tick 5
	 * it sits at -80, it reaches 0 at tick 10, and at tick 235 it is back at -80.
	 */
	public int p_ShowBadges(){
		this.p_ResetDraw();
		this.m_w=160;
		for(this.m_b=0;this.m_b<=12;this.m_b=this.m_b+1){
			if(this.m_BadgeTick[this.m_b]>0){
				this.m_BadgeTick[this.m_b]=this.m_BadgeTick[this.m_b]+1;
				this.m_x=-this.m_w+this.m_BadgeTick[this.m_b]*16;
				if(this.m_BadgeTick[this.m_b]>240-this.m_w/16){
					this.m_x=-this.m_w+(240-this.m_BadgeTick[this.m_b])*16;
				}
				if(this.m_x>0){
					this.m_x=0;
				}
				if(this.m_BadgeTick[this.m_b]>240){
					this.m_BadgeTick[this.m_b]=0;
				}
				this.p_SetCol(0.0f,0.0f,80.0f,0.8f);
				this.p_Rect(this.m_x,bb_.g_jscrh-(this.m_b+1)*34,160.0f,32.0f);
				this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
				this.p_Text(this.m_x+16,4.0f+(bb_.g_jscrh-(this.m_b+1)*34),this.p_BadgeName(this.m_BadgeGet[this.m_b]),0.0f,0.0f);
				if(this.m_BadgeGet[this.m_b]<64){
					this.p_SetSize(0.5f,-3717.0f);
					this.p_DrawImg(80,this.m_x+(this.m_w-16),bb_.g_jscrh-(this.m_b+1)*34+16.0f,this.m_BadgeGet[this.m_b]);
					this.p_SetSize(1.0f,-3717.0f);
				}
			}
		}
		return 0;
	}
	@Override
	public int p_OnUpdate(){
		// This key hit is exposed as button 19, one of the back inputs of p_PlayKey.
		this.m_but[19]=bb_input.g_KeyHit(416);
		if(bb_input.g_KeyHit(432)!=0){
			bb_std_lang.error("");
		}
		if(bb_input.g_KeyHit(121)!=0){
			bb_.g_DebugMode=1-bb_.g_DebugMode;
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		if(bb_app.g_Millisecs()-this.m_lmsu>0){
			this.m_fpsu=1000/(bb_app.g_Millisecs()-this.m_lmsu);
		}
		this.m_fpsua=(this.m_fpsua*9+this.m_fpsu)/10;
		this.m_lmsu=bb_app.g_Millisecs();
		if(bb_.g_HasMusic==1){
			this.m_MusicPlayer.p_JM_Alive_U(this.m_Paused,((this.m_Set[5]==1 || this.m_Set[5]==3)?1:0));
		}
		// m_mwx and m_mwy keep the previous position; on a fresh press they are set to the current
		// one so the first drag delta is 0.
		this.m_mwx=this.m_mx;
		this.m_mwy=this.m_my;
		// Pointer coordinates are divided by the render scale to become logical units.
		this.m_mx=(int)(bb_input.g_MouseX()/this.m_scaleX);
		this.m_my=(int)(bb_input.g_MouseY()/this.m_scaleY);
		if(this.m_md==0 && bb_input.g_MouseDown(0)!=0){
			this.m_mwx=this.m_mx;
			this.m_mwy=this.m_my;
		}
		this.m_mdAll=bb_input.g_MouseDown(0);
		this.m_mh=bb_input.g_MouseHit(0);
		for(this.m_n=0;this.m_n<=9;this.m_n=this.m_n+1){
			this.m_td[this.m_n]=0;
			// Released touch points are parked at -3717, so no button box contains them.
			this.m_tx[this.m_n]=-3717;
			this.m_ty[this.m_n]=-3717;
			if(bb_input.g_TouchDown(this.m_n)!=0){
				this.m_td[this.m_n]=1;
				this.m_tx[this.m_n]=(int)(bb_input.g_TouchX(this.m_n)/this.m_scaleX);
				this.m_ty[this.m_n]=(int)(bb_input.g_TouchY(this.m_n)/this.m_scaleY);
				// Any touch also counts as pressed in m_mdAll.
				this.m_mdAll=1;
			}
		}
		this.m_md=bb_input.g_MouseDown(0);
		if(this.m_mdAll==0){
			this.m_mdis=0;
		}
		if(this.m_mdel>0){
			this.m_mdel-=1;
		}
		if(this.p_PlayKey(0)==0 && this.p_PlayKey(3)==0 && this.p_PlayKey(5)==0 && this.p_PlayKey(8)==0 && this.p_PlayKey(10)==0 && this.p_PlayKey(11)==0 && this.p_PlayKey(12)==0 && this.p_PlayKey(13)==0 && this.p_PlayKey(14)==0 && this.p_PlayKey(15)==0 && this.p_PlayKey(16)==0 && this.p_PlayKey(17)==0 && this.p_PlayKey(99)==0){
			this.m_kdis=0;
		}
		// On the menu, back closes credits or badges instead of quitting, latching both inputs so
		// p_Menu does not act on the same press.
		if(this.m_kdis==0 && this.m_mdis==0 && this.p_PlayKey(99)!=0 && this.m_GameMode==1){
			if(this.m_CreditsOn==1 || this.m_BadgesOn==1){
				this.m_CreditsOn=0;
				this.m_BadgesOn=0;
				this.m_kdis=1;
				this.m_mdis=1;
			}
		}
		if(this.m_J_Loader==0){
			if(this.m_GameMode==1){
				this.p_Menu();
			}else if(this.m_GameMode==2){
				this.p_LoadMenu();
				this.m_GameMode=1;
			}else if(this.m_GameMode==5){
				this.p_WaitStart(0);
			}else if(this.m_GameMode==10){
				this.p_Game();
				this.p_InGame();
			}else if(this.m_GameMode==11){
				this.p_LoadGame();
			}
			// The game-over overlay runs after play once the game has ended, and keeps running on
			// the menu while it fades.
			if(this.m_GameMode==10 && this.m_EndofGame>0){
				this.p_GameOver();
			}
			if(this.m_GameMode==1 || this.m_GameMode==2){
				this.p_GameOver();
			}
			// Credits are drawn while open or still fading out; m_CreditsIn moves one step per
			// update between 0 and 30.
			if(this.m_GameMode==1 && (this.m_CreditsOn==1 || this.m_CreditsIn>0)){
				this.p_CreditBox();
			}
			if(this.m_CreditsOn==0 && this.m_CreditsIn>0){
				this.m_CreditsIn-=1;
			}
			if(this.m_CreditsOn==1 && this.m_CreditsIn<30){
				this.m_CreditsIn+=1;
			}
			if(this.m_GameMode==1 && this.m_BadgesOn==1){
				this.p_BadgesBox();
			}
		}
		if(this.m_J_Loader>0){
			this.p_Loader();
		}
		// iCade sends one letter on press and another on release for each button
		if(bb_.g_iCadeControls==1){
			do{
				this.m_a=bb_input.g_GetChar();
				if(this.m_a>0){
					String t_2=String.valueOf((char)this.m_a);
					// Each letter pair presses and releases one logical button: W and E, for
					// example, drive button 0, which p_PlayKey reads as up.
					if(t_2.compareTo("W")==0 || t_2.compareTo("w")==0){
						this.m_but[0]=2;
					}else if(t_2.compareTo("E")==0 || t_2.compareTo("e")==0){
						this.m_but[0]=0;
					}else if(t_2.compareTo("X")==0 || t_2.compareTo("x")==0){
						this.m_but[8]=2;
					}else if(t_2.compareTo("Z")==0 || t_2.compareTo("z")==0){
						this.m_but[8]=0;
					}else if(t_2.compareTo("A")==0 || t_2.compareTo("a")==0){
						this.m_but[3]=2;
					}else if(t_2.compareTo("Q")==0 || t_2.compareTo("q")==0){
						this.m_but[3]=0;
					}else if(t_2.compareTo("D")==0 || t_2.compareTo("d")==0){
						this.m_but[5]=2;
					}else if(t_2.compareTo("C")==0 || t_2.compareTo("c")==0){
						this.m_but[5]=0;
					}else if(t_2.compareTo("Y")==0 || t_2.compareTo("y")==0){
						this.m_but[13]=2;
					}else if(t_2.compareTo("T")==0 || t_2.compareTo("t")==0){
						this.m_but[13]=0;
					}else if(t_2.compareTo("U")==0 || t_2.compareTo("u")==0){
						this.m_but[14]=2;
					}else if(t_2.compareTo("F")==0 || t_2.compareTo("f")==0){
						this.m_but[14]=0;
					}else if(t_2.compareTo("I")==0 || t_2.compareTo("i")==0){
						this.m_but[15]=2;
					}else if(t_2.compareTo("M")==0 || t_2.compareTo("m")==0){
						this.m_but[15]=0;
					}else if(t_2.compareTo("O")==0 || t_2.compareTo("o")==0){
						this.m_but[16]=2;
					}else if(t_2.compareTo("G")==0 || t_2.compareTo("g")==0){
						this.m_but[16]=0;
					}else if(t_2.compareTo("H")==0 || t_2.compareTo("h")==0){
						this.m_but[10]=2;
					}else if(t_2.compareTo("R")==0 || t_2.compareTo("r")==0){
						this.m_but[10]=0;
					}else if(t_2.compareTo("J")==0 || t_2.compareTo("j")==0){
						this.m_but[11]=2;
					}else if(t_2.compareTo("N")==0 || t_2.compareTo("n")==0){
						this.m_but[11]=0;
					}else if(t_2.compareTo("K")==0 || t_2.compareTo("k")==0){
						this.m_but[12]=2;
					}else if(t_2.compareTo("P")==0 || t_2.compareTo("p")==0){
						this.m_but[12]=0;
					}else if(t_2.compareTo("L")==0 || t_2.compareTo("l")==0){
						this.m_but[17]=2;
					}else if(t_2.compareTo("V")==0 || t_2.compareTo("v")==0){
						this.m_but[17]=0;
					}
				}
			}while(!(this.m_a==0));
		}
		// Pad presses (value 1) last one update; iCade holds (value 2) stay until the release
		// letter arrives.
		for(this.m_n=0;this.m_n<=18;this.m_n=this.m_n+1){
			if(this.m_but[this.m_n]==1){
				this.m_but[this.m_n]=0;
			}
		}
		// The pad appears only in modes above 5 and without iCade. Its settings are clamped so it
		// stays 32 pixels inside the screen, with a size of 0.8 to 2.5.
		if(bb_.g_OnScreenControls==1 && this.m_GameMode>5 && bb_.g_iCadeControls==0){
			if(this.m_Set[10]<32){
				this.m_Set[10]=32;
			}
			if(this.m_Set[10]>bb_.g_jscrw-32.0f){
				this.m_Set[10]=(int)(bb_.g_jscrw-32.0f);
			}
			if(this.m_Set[11]<32){
				this.m_Set[11]=32;
			}
			if(this.m_Set[11]>bb_.g_jscrh-32.0f){
				this.m_Set[11]=(int)(bb_.g_jscrh-32.0f);
			}
			if(this.m_Set[12]<8){
				this.m_Set[12]=8;
			}
			if(this.m_Set[12]>25){
				this.m_Set[12]=25;
			}
			this.m_DPadX=this.m_Set[10];
			// Setting 11 is the distance from the bottom edge.
			this.m_DPadY=(int)(bb_.g_jscrh-this.m_Set[11]);
			this.m_DPadZ=this.m_Set[12]/10.0f;
			this.p_ResetDraw();
			this.p_SetCol(255.0f,255.0f,255.0f,0.6f);
			this.p_SetSize(this.m_DPadZ,-3717.0f);
			if(this.p_Button(94,this.m_DPadX-32.0f*this.m_DPadZ,this.m_DPadY,4)!=0 && this.m_Paused==0){
				this.m_but[3]=1;
			}
			if(this.p_Button(94,this.m_DPadX,this.m_DPadY-32.0f*this.m_DPadZ,1)!=0 && this.m_Paused==0){
				this.m_but[0]=1;
			}
			if(this.p_Button(94,this.m_DPadX,this.m_DPadY+32.0f*this.m_DPadZ,9)!=0 && this.m_Paused==0){
				this.m_but[8]=1;
			}
			if(this.p_Button(94,this.m_DPadX+32.0f*this.m_DPadZ,this.m_DPadY,6)!=0 && this.m_Paused==0){
				this.m_but[5]=1;
			}
			this.p_DrawImg(94,this.m_DPadX,this.m_DPadY,5.0f);
			// while paused the pad can be dragged with one finger and resized with two
			if(this.m_Paused>0){
				this.p_SetSize(3.0f,-3717.0f);
				// A single finger on the enlarged pad moves it to the touch point.
				if(this.p_Button0(94,this.m_DPadX,this.m_DPadY,0)!=0 && this.m_td[1]==0){
					this.m_Set[10]=this.m_tx[0];
					this.m_Set[11]=(int)(bb_.g_jscrh-this.m_ty[0]);
				}
				if(this.m_td[1]==0){
					this.m_e=0;
					this.m_f=0;
				}
				// While two fingers are down, m_d is minus their horizontal gap over 16, and m_e
				// marks that a baseline exists. Widening the gap raises the size: fingers 160 and
				// then 192 pixels apart give -10 and then -12, adding 2.
				if(this.m_td[0]!=0 && this.m_td[1]!=0){
					this.m_d=this.m_tx[0]-this.m_tx[1];
					if(this.m_tx[1]<this.m_tx[0]){
						this.m_d=this.m_tx[1]-this.m_tx[0];
					}
					this.m_d/=16;
					if(this.m_e==1){
						this.m_Set[12]=this.m_Set[12]-(this.m_d-this.m_f);
					}
					this.m_f=this.m_d;
					this.m_e=1;
				}
			}
			this.p_SetSize(1.5f*this.m_DPadZ,-3717.0f);
			// The two action buttons mirror the pad's position across the screen width.
			if(this.p_Button(94,bb_.g_jscrw-(this.m_DPadX-24.0f*this.m_DPadZ),this.m_DPadY-24.0f*this.m_DPadZ,0)!=0){
				this.m_but[10]=1;
			}
			if(this.p_Button(94,bb_.g_jscrw-(this.m_DPadX+24.0f*this.m_DPadZ),this.m_DPadY+24.0f*this.m_DPadZ,0)!=0){
				this.m_but[11]=1;
			}
		}
		if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
			this.p_ResetDraw();
			this.p_SetSize(1.5f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,255.0f,0.8f);
			// Tilt is measured from the calibrated level, eased a quarter of the gap per update,
			// and snapped once within 0.005. The bottom-left button sets the current tilt as the
			// new level.
			this.m_J_AX=-(this.m_J_AX_Level-bb_input.g_AccelX());
			this.m_J_AY=-(this.m_J_AY_Level-bb_input.g_AccelY());
			this.m_J_AXU-=(this.m_J_AXU-this.m_J_AX)/4.0f;
			this.m_J_AYU-=(this.m_J_AYU-this.m_J_AY)/4.0f;
			if(bb_math.g_Abs2(this.m_J_AXU-this.m_J_AX)<0.005f){
				this.m_J_AXU=this.m_J_AX;
			}
			if(bb_math.g_Abs2(this.m_J_AYU-this.m_J_AY)<0.005f){
				this.m_J_AYU=this.m_J_AY;
			}
			if(this.p_Button(97,24.0f,bb_.g_jscrh-24.0f,7)!=0){
				this.m_J_AX_Level=bb_input.g_AccelX();
				this.m_J_AY_Level=bb_input.g_AccelY();
			}
			this.p_SetCol(100.0f,255.0f,100.0f,0.6f);
			this.p_SetSize(1.0f,-3717.0f);
			this.p_Oval(24.0f+this.m_J_AXU*20.0f,bb_.g_jscrh-24.0f+this.m_J_AYU*20.0f,4.0f,4.0f);
		}
		if(bb_.g_iCadeControls==1){
			this.m_J_AX=0.0f;
			this.m_J_AXU=0.0f;
			this.m_J_AY=0.0f;
			this.m_J_AYU=0.0f;
		}
		if(bb_.g_DebugMode==1 && this.m_GameMode!=5){
			this.p_ResetDraw();
			if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
				this.p_Text(16.0f,0.5f*bb_.g_jscrh,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
			if(bb_.g_AccelerometerControls==0 || bb_.g_iCadeControls==1){
				this.p_Text(16.0f,bb_.g_jscrh-16.0f,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
		}
		this.p_ShowBadges();
		return 0;
	}
}
