/*
 * Checks that a StrangeNNGene survives a save and reload unchanged. It also checks that a missing
 * file gives a random gene of default size, and that a failed save returns false.
 */
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StrangeNNGeneTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savedGeneReadsBackTheSame()
	{
		StrangeNNGene gene = new StrangeNNGene();
		// Setting edge values in the first and a later bias array checks that minimums and
		// negatives round-trip.
		gene.getBias(0,0)[0] = StrangeNeuron.SIGNAL_MIN;
		gene.getBias(4,8)[9] = -1;
		String path = new File(folder.getRoot(), "prey.gen").getPath();

		assertTrue(gene.saveTo(path));
		StrangeNNGene read = new StrangeNNGene(path);

		assertEquals(gene.getLayerCount(), read.getLayerCount());
		assertEquals(gene.getInputCount(), read.getInputCount());
		for(int i=0;i<gene.getLayerCount();i++)
			for(int j=0;j<gene.getInputCount();j++)
				assertArrayEquals(gene.getBias(i,j), read.getBias(i,j));
	}

	@Test
	public void missingFileGivesRandomGeneOfDefaultSize()
	{
		StrangeNNGene read = new StrangeNNGene(new File(folder.getRoot(), "none.gen").getPath());

		assertEquals(StrangeNNGene.DEFAULT_LAYER_COUNT, read.getLayerCount());
		assertEquals(StrangeNNGene.DEFAULT_INPUT_COUNT, read.getInputCount());
		// Each bias array holds one entry more than the input count.
		assertEquals(StrangeNNGene.DEFAULT_INPUT_COUNT+1, read.getBias(4,8).length);
	}

	@Test
	public void saveToUnwritablePathReportsFailure()
	{
		// The missing subfolder is never created, so the write fails.
		assertFalse(new StrangeNNGene().saveTo(new File(folder.getRoot(), "missing/prey.gen").getPath()));
	}
}
