/**
 * Contract for a heritable trait: random change, and blending with another gene.
 */
public interface StrangeGene
{
	public void mutate();
	public void merge(StrangeGene gene);
}
