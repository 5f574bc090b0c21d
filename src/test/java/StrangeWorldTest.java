/*
 * Runs whole world ticks and single creature ticks to check eating, breeding, starvation, inert
 * dead creatures, and wrap-around at the 500 by 500 edge. setUp resets the static elite gene,
 * death count and average age, which die updates. Without the reset, these values would carry over
 * between tests.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StrangeWorldTest
{
	private StrangeWorld world;

	@BeforeClass
	public static void tables()
	{
		MathAccel.init();
	}

	@Before
	public void setUp()
	{
		StrangeCreature.selectedOne = null;
		StrangePrey.eliteGene = null;
		StrangePrey.averageAge = 0;
		StrangePrey.deathCount = 0;
		world = new StrangeWorld(500,500);
	}

	private StrangeCreature place(StrangeCreature aCreature, int x, int y)
	{
		aCreature.move(x,y);
		world.addCreature(aCreature);
		return(aCreature);
	}

	@Test
	public void preyTouchingFoodEatsItAndBreedsTwoBesideIt()
	{
		StrangeCreature prey = place(new StrangePrey(new StrangeGeneCollection()), 100, 100);
		StrangeCreature food = place(new StrangeFood(), 100, 100);
		// The predator sits far off, so only the prey and the food meet.
		place(new StrangePredator(new StrangeGeneCollection()), 400, 400);

		world.tick();

		assertEquals(0, food.getHealth());
		assertFalse(world.getList().contains(food));

		List<Integer> childX = new ArrayList<Integer>();
		for(Object o : world.getList())
		{
			if(o instanceof StrangePrey && o != prey)
			{
				assertEquals(prey.getY(), ((StrangeCreature) o).getY());
				childX.add(((StrangeCreature) o).getX());
			}
		}
		childX.sort(null);
		// Children sit 10 pixels either side of the parent's position after its move; sorting
		// makes their order irrelevant.
		assertEquals(List.of(prey.getX()-10, prey.getX()+10), childX);
	}

	@Test
	public void predatorTouchingPreyEatsIt()
	{
		place(new StrangePredator(new StrangeGeneCollection()), 300, 300);
		StrangeCreature prey = place(new StrangePrey(new StrangeGeneCollection()), 300, 300);

		world.tick();

		assertEquals(0, prey.getHealth());
		assertFalse(world.getList().contains(prey));
	}

	@Test
	public void starvingCreatureDiesOnceAndLeavesItsGenesAsElite()
	{
		StrangeCreature prey = place(new StrangePrey(new StrangeGeneCollection()), 250, 250);

		int ticks = 0;
		// The cap stops the loop from running forever if the creature never starves. With no food
		// in the world, it ends after 600 ticks.
		while(prey.getHealth()>0 && ticks<100000)
		{
			prey.tick();
			ticks++;
		}
		// One more tick on the dead prey must not run die again, so deathCount stays at 1.
		prey.tick();

		assertEquals(0, prey.getHealth());
		assertSame(prey.geneCollection, StrangePrey.eliteGene);
		assertEquals(1, StrangePrey.deathCount);
		// With one death, the average age is that creature's age, which equals the tick count.
		assertEquals(ticks, StrangePrey.averageAge, 0);
	}

	@Test
	public void creatureWithoutHealthIsNeitherTickedNorEaten()
	{
		StrangeCreature predator = place(new StrangePredator(new StrangeGeneCollection()), 200, 200);
		StrangeCreature prey = place(new StrangePrey(new StrangeGeneCollection()), 200, 200);
		prey.health = 0;
		StrangeCreature.selectedOne = prey;
		int predatorHealth = predator.getHealth();

		world.tick();

		assertTrue(world.getList().contains(prey));
		assertEquals(0, prey.age);
		// Losing exactly one health shows the predator aged but did not eat the healthless prey.
		assertEquals(predatorHealth-1, predator.getHealth());
		assertEquals(0, StrangePrey.deathCount);
	}

	@Test
	public void movingWrapsIntoTheWorld()
	{
		StrangeCreature prey = place(new StrangePrey(new StrangeGeneCollection()), 505, -3);

		prey.tick();

		assertTrue(prey.getX()>=0 && prey.getX()<500);
		assertTrue(prey.getY()>=0 && prey.getY()<500);
	}
}
