/*
 * Entry point for the desktop version. It seeds a 500 by 500 world with 30 predators and 30 prey
 * whose genes load from predator.gen and prey.gen, optionally opens a window, and ticks the world
 * until it is closed. The window listener only raises canClose. The main loop then sees the flag,
 * writes both elite genes back to their files and exits, so saving happens on the ticking thread.
 */
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class StrangeApplication extends JFrame
{
	public static boolean doTick = true;
	public static volatile boolean canClose = false;

	public StrangeApplication(String aTitle)
		{
			super(aTitle);
		}

	public static void main(String args[])
	{
		boolean noGui = false;

		JFrame mainWindow = null;
		StrangeController sc = null;
		int tickDelay = 2;

		// Passing NOX skips the window and controller, so sc stays null and the loop never pauses.
		for(int i=0;i<args.length;i++)
		{
			if(args[i].equals("NOX")==true)
				noGui = true;
		}

		MathAccel.init();

		StrangeWorld sw = new StrangeWorld(500,500);

		StrangeGeneCollection aGC;

		StrangeCreature aCreature;
		StrangeView sv = null;

		// populate with set
		int i;

		for(i=0;i<30;i++)
		{
			aGC = new StrangeGeneCollection();
			aGC.setNNGene(new StrangeNNGene("predator.gen"));
			aCreature = new StrangePredator(aGC);
			sw.addCreature(aCreature);
		}

		for(i=0;i<30;i++)
		{
			aGC = new StrangeGeneCollection();
			aGC.setNNGene(new StrangeNNGene("prey.gen"));
			aCreature = new StrangePrey(aGC);
			sw.addCreature(aCreature);
		}

		if(noGui==false)
		{
			mainWindow = new StrangeApplication("StrangeWorld - author@mail.example");
			sv = new StrangeView();
			sc = new StrangeController(sw,sv);
			
			mainWindow.getContentPane().setLayout(new GridLayout(1,1,0,0));
			mainWindow.getContentPane().add(sv);
	
			mainWindow.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					canClose = true;
				}
			});
	
			mainWindow.setBounds(100,100,500,500);
	
			mainWindow.setVisible(true);
			sv.createBufferImage();
	
			sc.doRendering = true;
		}

		int count = 0;
		int tickCount = 0;
		int saveCount = 0;

		// start main loop...
		while(doTick == true)
		{
			// check if we must quit
			if(canClose==true)
			{
				// Writing the elite genes under the same file names lets the next run's gene
				// constructors load them back.
				StrangePrey.eliteGene.getNNGene().saveTo("prey.gen");
				StrangePredator.eliteGene.getNNGene().saveTo("predator.gen");
				System.exit(0);
			}
					
			// tick the world
			if(sc == null || sc.isPaused == false)
			{
				sw.tick();

				System.out.println("Tick number : "+(++tickCount));

				if(noGui==false)
				{
					if(sc != null && sc.doRendering)
					{
						try
						{
							Thread.sleep(tickDelay);
						}
						catch(InterruptedException e)
						{
						}
					}
				}

				count++;

				if(count>250)
				{	
					count = 0;
					System.gc();
				}

				// Saves both elite genes every 5001 unpaused ticks, so a crash loses at most that
				// much evolution.
				saveCount++;
				if(saveCount>5000)
				{
					saveCount = 0;
					StrangePrey.eliteGene.getNNGene().saveTo("prey.gen");
					StrangePredator.eliteGene.getNNGene().saveTo("predator.gen");
				}
			}
		}
	}
}
