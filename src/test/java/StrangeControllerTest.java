/*
 * Drives StrangeController with synthetic mouse and key events against a real world and view. A
 * left click selects the creature under the pointer and 'k' zeroes its health. A right click
 * queues a copy of the elite predator, which the next world tick adds. 'p' toggles isPaused, and
 * another thread must see the change.
 */
import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StrangeControllerTest
{
	private StrangeWorld world;
	private StrangeView view;
	private StrangeController controller;

	@BeforeClass
	public static void tables()
	{
		MathAccel.init();
	}

	@Before
	public void setUp()
	{
		// selectedOne is static, so each test clears the previous test's choice.
		StrangeCreature.selectedOne = null;
		world = new StrangeWorld(500,500);
		view = new StrangeView();
		controller = new StrangeController(world, view);
	}

	private void click(int button, int x, int y)
	{
		controller.mouseClicked(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, button, x, y, 1, false));
	}

	@Test
	public void leftClickSelectsAndKKillsButTheWorldKeepsIt()
	{
		StrangeCreature prey = new StrangePrey(new StrangeGeneCollection());
		prey.move(100,100);
		world.addCreature(prey);
		StrangeCreature predator = new StrangePredator(new StrangeGeneCollection());
		predator.move(400,400);
		world.addCreature(predator);

		// The click is 3 and 2 pixels from the prey at 100,100, while the predator sits far off at
		// 400,400.
		click(InputEvent.BUTTON1_MASK, 103, 98);
		assertSame(prey, StrangeCreature.selectedOne);

		controller.keyTyped(new KeyEvent(view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'k'));
		assertEquals(0, prey.getHealth());

		// A tick stops at once for a creature with no health, so the killed prey stays in the
		// list.
		world.tick();
		assertTrue(world.getList().contains(prey));
	}

	@Test
	public void rightClickQueuesCopyOfElitePredatorForNextTick()
	{
		StrangePredator.eliteGene = new StrangeGeneCollection();
		world.addCreature(new StrangePrey(new StrangeGeneCollection()));

		click(InputEvent.BUTTON3_MASK, 200, 300);
		StrangeCreature queued = world.newCreature;

		assertTrue(queued instanceof StrangePredator);
		assertEquals(200, queued.getX());
		assertEquals(300, queued.getY());
		// Different gene objects show that the queued predator carries a copy, not the elite gene
		// itself.
		assertNotSame(StrangePredator.eliteGene.getNNGene(), queued.geneCollection.getNNGene());

		world.tick();
		assertTrue(world.getList().contains(queued));
		assertNull(world.newCreature);
	}

	@Test
	public void unpausingReachesALoopSpinningWhilePaused() throws InterruptedException
	{
		KeyEvent p = new KeyEvent(view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'p');
		controller.keyTyped(p);
		// Spins on the flag as the main loop does while paused, long enough to be compiled.
		Thread loop = new Thread(() -> { while(controller.isPaused) { } });
		// The thread is a daemon, so a loop stuck spinning cannot keep the JVM alive.
		loop.setDaemon(true);
		loop.start();
		Thread.sleep(1000);

		controller.keyTyped(p);
		// join waits at most five seconds; a thread still alive means the spinning loop never saw
		// the second 'p'.
		loop.join(5000);
		assertFalse(loop.isAlive());
	}
}
