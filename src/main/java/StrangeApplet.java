/*
 * Runs the simulation inside an applet. It builds a 500 by 500 world seeded with 30 predators and
 * 30 prey carrying random genes, then attaches a view and a controller. It then ticks the world in
 * a loop inside init until doTick is cleared.
 */
import java.awt.GridLayout;

import javax.swing.JApplet;

public class StrangeApplet extends JApplet
{
	public static boolean doTick = true;

	public void init()
	{
		boolean noGui = false;

		StrangeController sc = null;
		int tickDelay = 2;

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
			aGC.setNNGene(new StrangeNNGene());
			aCreature = new StrangePredator(aGC);
			sw.addCreature(aCreature);
		}

		for(i=0;i<30;i++)
		{
			aGC = new StrangeGeneCollection();
			aGC.setNNGene(new StrangeNNGene());
			aCreature = new StrangePrey(aGC);
			sw.addCreature(aCreature);
		}

		if(noGui==false)
		{
			sv = new StrangeView();
			sc = new StrangeController(sw,sv);
			
			getContentPane().setLayout(new GridLayout(1,1,0,0));
			getContentPane().add(sv);
	
			sv.setBounds(0,0,500,500);
	
			setVisible(true);
			sv.createBufferImage();
	
			sc.doRendering = true;
		}

		int count = 0;
		int tickCount = 0;

		// start main loop...
		while(doTick == true)
		{
			// tick the world
			if(sc.isPaused == false)
			{
				sw.tick();

				if(noGui==false)
				{
					// The short sleep applies only while rendering is on; with rendering off,
					// ticks run back to back.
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

				// Requests garbage collection once every 251 unpaused ticks, since count must
				// exceed 250 before it resets.
				if(count>250)
				{	
					count = 0;
					System.gc();
				}
			}
		}
	}
}
