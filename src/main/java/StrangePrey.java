/*
 * Prey at food-chain level 1 that splits into two mutated children and, on death, may leave its
 * genes in a shared elite slot used by later offspring and by the world's restocking. Static
 * fields hold that elite gene, a running average age and an instance counter that the world polls.
 */
import java.awt.Color;

public class StrangePrey extends StrangeCreature {
	
	public static StrangeGeneCollection eliteGene = null;
	public static double averageAge = 0.0;
	public static int deathCount = 0;
	public static Color PREY_COLOR = new Color(0,0,255);
	public static volatile int PREY_COUNT = 0;
	
	public StrangePrey(StrangeGeneCollection genes) {
		super(PREY_COLOR, genes);
		this.foodChainLevel = 1;
		// Counted under the class lock; the count falls only in finalize, so it tracks prey not
		// yet garbage-collected rather than prey still in the world.
		synchronized (StrangePrey.class) { PREY_COUNT++; }
	}

	public void reproduce() {
		StrangeGeneCollection rightChildGenes = new StrangeGeneCollection( geneCollection );
		//mix with elite gene
		if (eliteGene != null && elitism)	rightChildGenes.merge(eliteGene);
		//mutate the genes
		rightChildGenes.mutate();
		StrangePrey rightChild = new StrangePrey(rightChildGenes);
		rightChild.move(x + 10, y);
		world.addCreature(rightChild);
		
		StrangeGeneCollection leftChildGenes = new StrangeGeneCollection( geneCollection );
		if (eliteGene != null && elitism)	leftChildGenes.merge(eliteGene);
		leftChildGenes.mutate();
		StrangePrey leftChild = new StrangePrey(leftChildGenes);
		leftChild.move(x - 10, y);
		world.addCreature(leftChild);
	}
	
	public void die() {
		if (age > averageAge && elitism) {
			// Running mean over deaths that beat the current average: deathCount is read before
			// the increment, so from 0 and 0 an age of 12 gives 12, then an age of 20 gives
			// (12*1+20)/2 = 16.
			averageAge = (averageAge * deathCount + age)/ ++deathCount ;
			System.out.println("Average age for prey is : " + averageAge);
			eliteGene = this.geneCollection;
		}
		else if ( !elitism ) eliteGene = this.geneCollection;
	}
	
	public boolean isEdible(StrangeCreature cr) {
		if (cr.getFoodChainLevel() == this.foodChainLevel - 1) return true;
		return false;
	}
	
	public void finalize() {
		System.out.println("Prey count:" + PREY_COUNT);
		synchronized (StrangePrey.class) { PREY_COUNT--; }
	}
}
