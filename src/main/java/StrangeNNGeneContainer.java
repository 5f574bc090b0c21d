/**
 * Lets an owner expose and replace its neural-network gene.
 */
public interface StrangeNNGeneContainer
{
	public StrangeNNGene getNNGene();
	public void setNNGene(StrangeNNGene aNNGene);
}
