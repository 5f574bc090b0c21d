/**
 * Bundles a creature's genes, currently one neural-network gene, and forwards mutation and merging
 * to it.
 */
public class StrangeGeneCollection implements StrangeGene, StrangeNNGeneContainer
{
	private StrangeNNGene aNNGene;

	public StrangeGeneCollection()
	{
		aNNGene = new StrangeNNGene();
	}

        /**
         * Copies the other collection's neural gene values, so the two can then mutate
         * independently.
         */
        public StrangeGeneCollection(StrangeGeneCollection aGC)
        {
                aNNGene = new StrangeNNGene(aGC.getNNGene());
        }

	public StrangeNNGene getNNGene()
	{
		return(aNNGene);
	}

	public void setNNGene(StrangeNNGene aNNGene)
	{
		this.aNNGene = aNNGene;
	}

	public void mutate()
	{
		// mutate all the genes in the collection
		aNNGene.mutate();
	}

	public void merge(StrangeGene gene)
	{
		// Casts the argument, so merging with any other gene type throws ClassCastException.
		merge((StrangeGeneCollection) gene);
	}

	public void merge(StrangeGeneCollection gene)
	{
		// merge with passed gene
		aNNGene.merge(gene.getNNGene());
	}
}
