/*
 * A creature at food chain level 2 that eats its own level and the level below. On every tenth
 * reproduce call, it adds three mutated offspring to the world. On death it may become the shared
 * elite, whose genes blend into later offspring and are the ones saved.
 */
import java.awt.Color;

public class StrangePredator extends StrangeCreature
{
	public static StrangeGeneCollection eliteGene;
	public static double averageAge = 0;
	public static int deathCount = 0;

	public static Color PREDATOR_COLOR = new Color(255,0,0);
	public static volatile int PREDATOR_COUNT = 0;

	private int eatCount;

	public StrangePredator(StrangeGeneCollection aGC)
	{
		super(PREDATOR_COLOR, aGC);
		
		foodChainLevel = 2;
		eatCount = 0;

		synchronized(StrangePredator.class)
		{
			PREDATOR_COUNT++;
		}
	}
	
	public void reproduce()
	{
		eatCount = eatCount+1;
		
		// eatCount exceeds 9 on the tenth call, which gives three children at x+15, x-15 and y+15;
		// each child starts from its own copy of this parent's genes.
		if(eatCount>9)
		{
			StrangePredator aPredator;
			StrangeGeneCollection aGeneCollection;
		
			aGeneCollection = new StrangeGeneCollection(geneCollection);
			
			// add elite		
			if(eliteGene!=null && elitism==true)
				aGeneCollection.merge(eliteGene);
			
			aGeneCollection.mutate();
			aPredator = new StrangePredator(aGeneCollection);
			aPredator.move(x+15,y);
			world.addCreature(aPredator);
	
			aGeneCollection = new StrangeGeneCollection(geneCollection);

			// add elite		
			if(eliteGene!=null && elitism==true)
				aGeneCollection.merge(eliteGene);

			aGeneCollection.mutate();
			aPredator = new StrangePredator(aGeneCollection);
			aPredator.move(x-15,y);
			world.addCreature(aPredator);
			
			aGeneCollection = new StrangeGeneCollection(geneCollection);
			
			// add elite		
			if(eliteGene!=null && elitism==true)
				aGeneCollection.merge(eliteGene);
			
			aGeneCollection.mutate();
			aPredator = new StrangePredator(aGeneCollection);
			aPredator.move(x,y+15);
			world.addCreature(aPredator);
			
			eatCount = 0;
		}
	}
	
	public void die()
	{
		if(age>averageAge && elitism==true)
		{
			// A running mean over only the deaths that beat it: from an average of 0 with 0
			// deaths, age 100 gives 100, and a later age of 150 gives (100*1+150)/2 = 125; the old
			// deathCount is read before the increment.
			averageAge = (averageAge*deathCount + age)/++deathCount;
			System.out.println("Average age for predator is : "+averageAge);
			eliteGene = geneCollection;
		}else if(elitism==false)
		{
			// Without elitism, every death replaces the elite.
			eliteGene = geneCollection;
		}
	}
	
	public boolean isEdible(StrangeCreature aCreature)
	{
		int level = aCreature.getFoodChainLevel();
		
		// At level 2, creatures of levels 2 and 1 are edible.
		if(level==foodChainLevel || level==(foodChainLevel-1))
			return(true);
		else
			return(false);
	}

	public void finalize()
	{
		System.out.println("Predator count:"+PREDATOR_COUNT);
		synchronized(StrangePredator.class)
		{
			PREDATOR_COUNT--;
		}
	}
}
