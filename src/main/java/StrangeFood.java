import java.awt.Color;
import java.awt.Graphics;

/**
 * Level 0 of the food chain; never moves, breeds or eats, and has no gene collection.
 */
public class StrangeFood extends StrangeCreature
{
	public StrangeFood()
	{
		super(new Color(0,255,0), null);
		
		foodChainLevel = 0;
	}

	public void tick()
	{
		// do nothing - should generate food here !
	}
	
	public void reproduce()
	{
		// do nothing - should generate food here !
	}
	
	public void draw(Graphics g)
	{
		if(selectedOne == this)
			g.setColor(new Color(255,255,0)); // display in yellow
		else
			g.setColor(color);

		// Oval is centred on x,y, so it spans CREATURE_WIDTH/2 on each side.
		if(wireframe)
			g.drawOval(x - (CREATURE_WIDTH/2), y - (CREATURE_WIDTH/2), CREATURE_WIDTH, CREATURE_WIDTH);
		else
			g.fillOval(x - (CREATURE_WIDTH/2), y - (CREATURE_WIDTH/2), CREATURE_WIDTH, CREATURE_WIDTH);
	}
	
	public void die()
	{
	}
	
	public boolean isEdible(StrangeCreature creature)
	{
		return false;
	}
}
