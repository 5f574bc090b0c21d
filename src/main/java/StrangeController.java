/*
 * Connects the world, the view and user input. As an observer of the world, it redraws every
 * creature into the view's off-screen buffer and then repaints. Its key and mouse handlers flip
 * display and simulation flags, most of them static on the creature class. They then force a
 * redraw by calling update directly with null arguments.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class StrangeController implements Observer, MouseListener, KeyListener
{
	private StrangeWorld world;
	private StrangeView view;
	private Color bgCol;

	public boolean doRendering;
	public boolean renderHigh;
	/**
	 * Volatile because the key handler writes it while the simulation loop polls it.
	 */
	public volatile boolean isPaused;

	public StrangeController(StrangeWorld world, StrangeView view)
	{
		this.world = world;
		this.view = view;
		doRendering = false;
		renderHigh = false;
		isPaused = false;

		view.addMouseListener(this);
		view.addKeyListener(this);

		world.addObserver(this);
		bgCol = new Color(0,0,0);
	}

	public void keyTyped(KeyEvent ke)
	{
		if(ke.getKeyChar()=='h') // toggle high res rendering
		{
			renderHigh = !renderHigh;

			// The hint is set on the shared buffer graphics, so it persists for every later frame
			// until toggled again.
			Graphics2D g = (Graphics2D) view.getBufferGraphics();

			if(renderHigh==true)
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			else
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

			update(null,null);
		}
		else if(ke.getKeyChar()=='r') // toggle rendering
		{
			doRendering = !doRendering;
		}
		else if(ke.getKeyChar()=='b') // toggle bg
		{
			// The background is only ever pure black or pure white, so a nonzero red channel means
			// white.
			if(bgCol.getRed()>0) // is white
				bgCol = new Color(0,0,0);
			else // is black
				bgCol = new Color(255,255,255);
			
			update(null,null);
		}
		else if(ke.getKeyChar()=='g') // toggle health bars
		{
			StrangeCreature.healthView = !StrangeCreature.healthView;
			
			update(null,null);
		}
		else if(ke.getKeyChar()=='l') // toggle line - vectors
		{
			StrangeCreature.vectorDraw = !StrangeCreature.vectorDraw;
			
			update(null,null);
		}
		else if(ke.getKeyChar()=='p') // toggle pause
		{
			isPaused = !isPaused;
		}
		else if(ke.getKeyChar()=='v') // toggle view of creatures
		{
			StrangeCreature.renderView = !StrangeCreature.renderView;
			
			update(null,null);
		}
		else if(ke.getKeyChar()=='k') // kill selected creature
		{
			if(StrangeCreature.selectedOne != null)
			{
				StrangeCreature.selectedOne.health = 0;
			}
		}
		else if(ke.getKeyChar()=='w') // toggle wireframe mode
		{
			StrangeCreature.wireframe = !StrangeCreature.wireframe;
			
			update(null,null);
		}
	}

	public void keyPressed(KeyEvent ke)
	{
	}

	public void keyReleased(KeyEvent ke)
	{
	}

	public void mouseClicked(MouseEvent me)
	{
		// Modifier bits identify the button; the first matching mask, in the order left, middle,
		// right, wins.
		int bMask = me.getModifiers();

		// Finds a creature within one creature width of the click; this lookup runs for every
		// button, but only the left button uses the result.
		StrangeCreature aCreature = world.checkContact(me.getX(), me.getY(), null, StrangeCreature.CREATURE_WIDTH);

		if((bMask&InputEvent.BUTTON1_MASK)>0)
		{
			StrangeCreature.selectedOne = aCreature;
			update(null,null);
		}
		else if((bMask&InputEvent.BUTTON2_MASK)>0)
		{
			if(bgCol.getRed()>0) // is white
				bgCol = new Color(0,0,0);
			else // is black
				bgCol = new Color(255,255,255);
		}
		else if((bMask&InputEvent.BUTTON3_MASK)>0)
		{
			// create a new creature at this location
			StrangeGeneCollection aGeneCollection = new StrangeGeneCollection(StrangePredator.eliteGene);
			// Mutation acts on a fresh copy of the elite genes, so eliteGene itself stays
			// unchanged; the new predator reaches the world through its newCreature field rather
			// than addCreature.
			aGeneCollection.mutate();

			StrangeCreature newCreature = new StrangePredator(aGeneCollection);
			newCreature.move(me.getX(),me.getY());
			world.newCreature = newCreature;
		}
	}

	public void mouseEntered(MouseEvent me)
	{
	}

	public void mouseExited(MouseEvent me)
	{
	}

	public void mousePressed(MouseEvent me)
	{
	}

	public void mouseReleased(MouseEvent me)
	{
	}

	public void update(Observable o, Object arg)
	{
		// Recreates the buffer if the view reports it invalid; if it is still invalid, the method
		// returns without drawing.
		if(view.isValidImage()==false)
			view.createBufferImage();

		if(doRendering==false || view.isValidImage()==false)
			return;	
		
		// render everything and then repaint
		Graphics2D g = (Graphics2D) view.getBufferGraphics();
		g.setColor(bgCol);
		// Clears the whole buffer with the background colour before creatures are drawn on top.
		g.fillRect(0,0,view.getWidth(),view.getHeight());

		Iterator creatures = world.getCreatureIterator();
		StrangeCreature aCreature;

		while(creatures.hasNext())
		{
			aCreature = (StrangeCreature) creatures.next();
			aCreature.draw(g);
		}

		// Drawing happens off-screen, so repaint only asks the view to show the finished buffer.
		view.repaint();
	}
}
