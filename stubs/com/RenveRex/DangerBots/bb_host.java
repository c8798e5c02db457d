// A stand-in for the game engine's runtime: the host. Opens the DangerBots window, feeds its keys, mouse,
// resizes, minimising and closing to the engine stand-in, and runs the app at its update rate.
package com.RenveRex.DangerBots;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class bb_host{
	static c_App g_App;
	public static void main(String[] t_args){
		EventQueue.invokeLater(bb_host::g_Open);
	}
	// Runs one update and one render; returns 0 once the app has ended (bb_std_lang.error).
	public static int g_Frame(){
		bb_host.g_App.p_OnUpdate();
		bb_input.g_ClearHits();
		bb_host.g_App.p_OnRender();
		return bb_std_lang.g_Error==null ? 1 : 0;
	}
	// Java's key codes are the engine's but for Enter and Delete; codes past the engine's are left out (0).
	static int g_KeyCode(KeyEvent t_e){
		int t_key=t_e.getKeyCode();
		if(t_key==KeyEvent.VK_ENTER){
			t_key=13;
		}
		if(t_key==KeyEvent.VK_DELETE){
			t_key=46;
		}
		return t_key<512 ? t_key : 0;
	}
	static void g_Open(){
		JFrame t_frame=new JFrame("DangerBots");
		JPanel t_panel=new JPanel(){
			@Override
			protected void paintComponent(Graphics t_g){
				t_g.drawImage(bb_graphics.g_Screen,0,0,null);
			}
		};
		t_panel.setPreferredSize(new Dimension(640,480));
		t_panel.setFocusable(true);
		t_panel.addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent t_e){
				bb_input.g_PressKey(bb_host.g_KeyCode(t_e));
			}
			@Override
			public void keyReleased(KeyEvent t_e){
				bb_input.g_ReleaseKey(bb_host.g_KeyCode(t_e));
			}
			@Override
			public void keyTyped(KeyEvent t_e){
				bb_input.g_TypeChar(t_e.getKeyChar());
			}
		});
		MouseAdapter t_mouse=new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent t_e){
				bb_input.g_MoveMouse(t_e.getX(),t_e.getY());
				if(t_e.getButton()==MouseEvent.BUTTON1){
					bb_input.g_PressKey(1);
				}
			}
			@Override
			public void mouseReleased(MouseEvent t_e){
				if(t_e.getButton()==MouseEvent.BUTTON1){
					bb_input.g_ReleaseKey(1);
				}
			}
			@Override
			public void mouseMoved(MouseEvent t_e){
				bb_input.g_MoveMouse(t_e.getX(),t_e.getY());
			}
			@Override
			public void mouseDragged(MouseEvent t_e){
				bb_input.g_MoveMouse(t_e.getX(),t_e.getY());
			}
		};
		t_panel.addMouseListener(t_mouse);
		t_panel.addMouseMotionListener(t_mouse);
		t_panel.addComponentListener(new ComponentAdapter(){
			@Override
			public void componentResized(ComponentEvent t_e){
				if(t_panel.getWidth()>0 && t_panel.getHeight()>0){
					bb_graphics.g_SetDeviceSize(t_panel.getWidth(),t_panel.getHeight());
				}
			}
		});
		t_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		t_frame.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent t_e){
				bb_input.g_PressKey(432);
				bb_input.g_ReleaseKey(432);
			}
			@Override
			public void windowIconified(WindowEvent t_e){
				bb_host.g_App.p_OnSuspend();
			}
			@Override
			public void windowDeiconified(WindowEvent t_e){
				bb_host.g_App.p_OnResume();
			}
		});
		t_frame.add(t_panel);
		t_frame.pack();
		t_frame.setVisible(true);
		t_panel.requestFocusInWindow();
		bb_.bbMain();
		bb_host.g_App.p_OnCreate();
		// The delay is whole milliseconds, so a rate of 60 gives 16 ms, about 62 ticks a second,
		// with one update and one render per tick and no catching up.
		Timer t_timer=new Timer(1000/bb_app.g_UpdateRate,null);
		t_timer.addActionListener(t_e -> {
			int t_running=bb_host.g_Frame();
			t_panel.repaint();
			t_timer.setDelay(1000/bb_app.g_UpdateRate);
			if(t_running==0){
				t_timer.stop();
				t_frame.dispose();
				if(!bb_std_lang.g_Error.isEmpty()){
					System.err.println(bb_std_lang.g_Error);
				}
				System.exit(bb_std_lang.g_Error.isEmpty() ? 0 : 1);
			}
		});
		t_timer.start();
	}
}
