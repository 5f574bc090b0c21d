/*
 * Steps one creature through its life. Each tick ages it and drains one health, feeds the colours
 * seen at three eye points into a network built from its gene, turns and moves it by the network's
 * two outputs, then kills and eats a touching creature that isEdible accepts. Subclasses supply
 * what is edible and what reproduce and die do. The static flags are shared by every creature and
 * only change how draw paints it. setWorld must be called before tick.
 */
import java.awt.Color;
import java.awt.Graphics;

/**
 * Base of every creature: ages, starves, sees the colours around three points ahead of it, steers
 * with a network grown from its gene, and eats what its isEdible accepts on contact.
 */
public abstract class StrangeCreature
{
	public static int CREATURE_WIDTH = 10;
	public static int VIEW_WIDTH = 20;

	public static StrangeCreature selectedOne = null;
	public static boolean healthView = false;
	public static boolean vectorDraw = false;
	public static boolean renderView = false;
	public static boolean wireframe = false;
	public static boolean elitism = true;

	// Both starts make a 500 by 500 world; an unmoved creature starts anywhere in it.
	private static int START_AREA = 500;
	private static int MAX_HEALTH = 600;
	private static int HEALTH_GAIN = 300;
	private static int MAX_TURN = 20;
	private static double MAX_SPEED = 4.0;
	private static int EYE_COUNT = 3;
	private static int EYE_ANGLE = 30;
	private static int EYE_DISTANCE = 25;

	protected Color color;
	protected StrangeGeneCollection geneCollection;
	protected StrangeWorld world;
	protected int x;
	protected int y;
	protected int age;
	protected int foodChainLevel;
	/**
	 * Public so other code can set it to zero; at or below zero, tick does nothing.
	 */
	public int health;

	private StrangeNN brain;
	private int heading;
	private double speed;

	public StrangeCreature(Color color, StrangeGeneCollection geneCollection)
	{
		this.color = color;
		this.geneCollection = geneCollection;

		if(geneCollection!=null)
			brain = new StrangeNN(geneCollection.getNNGene());

		x = (int) (Math.random()*START_AREA);
		y = (int) (Math.random()*START_AREA);
		heading = (int) (Math.random()*360);
		age = 0;
		health = MAX_HEALTH;
		speed = 0;
	}

	public void tick()
	{
		// Eaten earlier in this tick, or killed while selected: nothing more to do.
		if(health<=0)
			return;

		age++;
		health--;

		// Health starts at 600 and drops by one a tick, so an unfed creature dies on its 600th
		// tick. die runs only once, because later ticks stop at the first check.
		if(health<=0)
		{
			die();
			return;
		}

		// three eyes, each giving its red, green and blue to the network
		for(int eye=0;eye<EYE_COUNT;eye++)
		{
			Color seen = world.getColor(eyeX(eye), eyeY(eye), this);

			// A channel value of 255 feeds SIGNAL_MAX, and eye 2's blue lands on input 8.
			brain.push(eye*3, seen.getRed()*StrangeNeuron.SIGNAL_MAX/255);
			brain.push(eye*3+1, seen.getGreen()*StrangeNeuron.SIGNAL_MAX/255);
			brain.push(eye*3+2, seen.getBlue()*StrangeNeuron.SIGNAL_MAX/255);
		}

		brain.tick();

		// output 0 turns, output 1 sets the speed from 0 to MAX_SPEED
		heading = MathAccel.fixAngle(heading + brain.pop(0)*MAX_TURN/StrangeNeuron.SIGNAL_MAX);
		// An output of SIGNAL_MIN gives speed 0, SIGNAL_MAX gives 4.0, and the midpoint gives 2.0.
		speed = MAX_SPEED*(brain.pop(1)-StrangeNeuron.SIGNAL_MIN)/(StrangeNeuron.SIGNAL_MAX-StrangeNeuron.SIGNAL_MIN);

		x = world.wrapX(x + (int) Math.round(MathAccel.cos(heading)*speed));
		y = world.wrapY(y + (int) Math.round(MathAccel.sin(heading)*speed));

		StrangeCreature aCreature = world.checkContact(x, y, this, CREATURE_WIDTH);

		// The health check skips a creature already eaten this tick. Zeroing the victim's health
		// before die keeps its own tick from running.
		if(aCreature!=null && aCreature.health>0 && isEdible(aCreature))
		{
			aCreature.health = 0;
			aCreature.die();

			// From 500 health a meal brings the creature to 600, not 800.
			health = Math.min(health+HEALTH_GAIN, MAX_HEALTH);
			reproduce();
		}
	}

	private int eyeX(int eye)
	{
		// Eyes 0, 1 and 2 sit at heading minus 30, heading, and heading plus 30 degrees, 25 pixels
		// out. The cast truncates, where movement rounds.
		return(world.wrapX(x + (int) (MathAccel.cos(heading+(eye-1)*EYE_ANGLE)*EYE_DISTANCE)));
	}

	private int eyeY(int eye)
	{
		return(world.wrapY(y + (int) (MathAccel.sin(heading+(eye-1)*EYE_ANGLE)*EYE_DISTANCE)));
	}

	public void draw(Graphics g)
	{
		if(selectedOne == this)
			g.setColor(new Color(255,255,0)); // display in yellow
		else
			g.setColor(color);

		if(wireframe)
			g.drawOval(x - (CREATURE_WIDTH/2), y - (CREATURE_WIDTH/2), CREATURE_WIDTH, CREATURE_WIDTH);
		else
			g.fillOval(x - (CREATURE_WIDTH/2), y - (CREATURE_WIDTH/2), CREATURE_WIDTH, CREATURE_WIDTH);

		if(healthView)
			g.fillRect(x - (CREATURE_WIDTH/2), y - CREATURE_WIDTH, CREATURE_WIDTH*health/MAX_HEALTH, 2);

		if(vectorDraw)
			g.drawLine(x, y, x + (int) (MathAccel.cos(heading)*speed*CREATURE_WIDTH/2), y + (int) (MathAccel.sin(heading)*speed*CREATURE_WIDTH/2));

		if(renderView)
		{
			for(int eye=0;eye<EYE_COUNT;eye++)
				g.drawOval(eyeX(eye) - VIEW_WIDTH, eyeY(eye) - VIEW_WIDTH, VIEW_WIDTH*2, VIEW_WIDTH*2);
		}
	}

	/**
	 * No wrapping happens here; the next tick wraps an outside point back into the world.
	 */
	public void move(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setWorld(StrangeWorld world)
	{
		this.world = world;
	}

	public int getX()
	{
		return(x);
	}

	public int getY()
	{
		return(y);
	}

	public Color getColor()
	{
		return(color);
	}

	public int getHealth()
	{
		return(health);
	}

	public int getFoodChainLevel()
	{
		return(foodChainLevel);
	}

	public abstract void reproduce();
	public abstract void die();
	public abstract boolean isEdible(StrangeCreature creature);
}
