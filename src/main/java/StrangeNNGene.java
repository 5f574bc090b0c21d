/*
 * Holds the integer weights of a layered neural network as a layers by neurons by neurons-plus-one
 * array. The array can be built at random, copied from another gene, or read from a file in the
 * format saveTo writes. Mutation nudges single weights within the neuron signal range, and merge
 * copies randomly chosen weights from another gene.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StrangeNNGene implements StrangeGene
{
	public static int DEFAULT_INPUT_COUNT = 9;
	public static int DEFAULT_LAYER_COUNT = 5;

	public static int MUTATE_RATE = 3;

	/**
	 * gene[layer][neuron] is one neuron's weight row: inputCount input weights plus a final weight
	 * the neuron applies to its own previous output.
	 */
	private int gene[][][];
	private int layerCount;
	private int inputCount;

	// create a gene structure from an existing gene
	public StrangeNNGene(StrangeNNGene toCopy)
	{
		int i,j,k;

		layerCount = toCopy.getLayerCount();
		inputCount = toCopy.getInputCount();

		gene = new int[layerCount][inputCount][inputCount+1];

		for(i=0;i<layerCount;i++)
		{
			for(j=0;j<inputCount;j++)
			{
				int aBias[] = toCopy.getBias(i,j);

				for(k=0;k<inputCount+1;k++)
				{
					gene[i][j][k] = aBias[k];
				}
			}
		}
	}

	// make a random gene structure
	public StrangeNNGene()
	{
		layerCount = DEFAULT_LAYER_COUNT;
		inputCount = DEFAULT_INPUT_COUNT;

		gene = new int[layerCount][inputCount][inputCount+1];

		// randomly generate the gene
		int i,j,k;

		for(i=0;i<layerCount;i++)
		{
			for(j=0;j<inputCount;j++)
			{
				for(k=0;k<(inputCount+1);k++)
				{
					// With SIGNAL_MAX at 1000, this yields -1000 to 999.
					gene[i][j][k] = (int) (Math.random()*StrangeNeuron.SIGNAL_MAX*2)-StrangeNeuron.SIGNAL_MAX;
				}
			}
		}
	}

	public StrangeNNGene(String fromFile)
	{
		int i,j,k;
		byte bytes[] = new byte[4];

		try(DataInputStream fis = new DataInputStream(new FileInputStream(fromFile)))
		{
			// get layer count
			fis.readFully(bytes);
			// Each count occupies four bytes, of which only the last two are read, matching
			// saveTo's two zero padding bytes followed by a big-endian 16-bit value; 5 layers is
			// stored as 0 0 0 5.
			layerCount = (bytes[2]<<8)+ bytes[3];
			System.out.println("LayerCount = "+layerCount);

			// get input count
			fis.readFully(bytes);
			inputCount = (bytes[2]<<8)+ bytes[3];
			System.out.println("inputCount = "+inputCount);

			gene = new int[layerCount][inputCount][inputCount+1];

			for(i=0;i<layerCount;i++)
			{
				for(j=0;j<inputCount;j++)
				{
					for(k=0;k<(inputCount+1);k++)
					{
						fis.readFully(bytes);
						// Reassembles each weight from four big-endian bytes; masking with 0xff
						// stops sign extension of the signed bytes, so FF FF FC 18 gives -1000.
						gene[i][j][k] = (bytes[0]&0xff)<<24 | (bytes[1]&0xff)<<16 | (bytes[2]&0xff)<<8  | (bytes[3]&0xff);
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any exception while reading, such as a missing or short file, replaces the whole gene
			// with random values at the default 5 by 9 by 10 size.
			System.out.println("Error reading gene : "+fromFile);
			System.out.println("Generating random gene");

			layerCount = DEFAULT_LAYER_COUNT;
			inputCount = DEFAULT_INPUT_COUNT;
			gene = new int[layerCount][inputCount][inputCount+1];

			// randomly generate the gene
			for(i=0;i<layerCount;i++)
			{
				for(j=0;j<inputCount;j++)
				{
					for(k=0;k<(inputCount+1);k++)
					{
						gene[i][j][k] = (int) (Math.random()*StrangeNeuron.SIGNAL_MAX*2)-StrangeNeuron.SIGNAL_MAX;

						if(gene[i][j][k]>StrangeNeuron.SIGNAL_MAX)
						{
							gene[i][j][k] = StrangeNeuron.SIGNAL_MAX;
						}

						if(gene[i][j][k]<StrangeNeuron.SIGNAL_MIN)
						{
							gene[i][j][k] = StrangeNeuron.SIGNAL_MIN;
						}
					}
				}
			}
		}
	}

	public boolean saveTo(String toFile)
	{
		int i,j,k;
		byte padding[] = new byte[2];
		padding[1] = 0;
		padding[0] = 0;

		try(FileOutputStream fos= new FileOutputStream(toFile))
		{
			// write out layer count
			fos.write(padding);
			// write(int) keeps only the low eight bits, so these two calls emit the high byte and
			// then the low byte of the count.
			fos.write(layerCount>>8);
			fos.write(layerCount);

			// write out input count
			fos.write(padding);
			fos.write(inputCount>>8);
			fos.write(inputCount);

			for(i=0;i<layerCount;i++)
			{
				for(j=0;j<inputCount;j++)
				{
					for(k=0;k<(inputCount+1);k++)
					{
						System.out.println("Bias for ["+i+"]["+j+"]["+k+"] = "+gene[i][j][k]);
						fos.write((gene[i][j][k]>>24) & 0xff);
						fos.write((gene[i][j][k]>>16) & 0xff);
						fos.write((gene[i][j][k]>>8) & 0xff);
						fos.write(gene[i][j][k] & 0xff);
					}
				}
			}

			fos.flush();
			return(true);
		}
		catch(Exception e)
		{
			System.out.println("Error writing gene : "+toFile);
		}
		
		// Reached when opening or writing the file throws; false tells the caller the save did not
		// complete.
		return(false);
	}

	public int[] getBias(int layerNo, int whichNeuron)
	{
		// Returns the live row rather than a copy, so a caller that changes it changes this gene.
		return(gene[layerNo][whichNeuron]);
	}

	public int getInputCount()
	{
		return(inputCount);
	}

	public int getLayerCount()
	{
		return(layerCount);
	}

	public void mutate()
	{
		// choose a gene to mutate
		int i = (int) (Math.random()*layerCount);
		int j = (int) (Math.random()*inputCount);
		int k = (int) (Math.random()*(inputCount+1));

		// reduce it by 1 .. if we are greater than min
		if(gene[i][j][k] > StrangeNeuron.SIGNAL_MIN)
			gene[i][j][k]--;

		i = (int) (Math.random()*layerCount);
		j = (int) (Math.random()*inputCount);
		k = (int) (Math.random()*(inputCount+1));

		// increase it by 1 .. if we are less than max
		if(gene[i][j][k] < StrangeNeuron.SIGNAL_MAX)
			gene[i][j][k]++;

		// About one call in ten also replaces a random weight with a fresh value inside the signal
		// range.
		if((int) (Math.random()*10)==1)
		{
			i = (int) (Math.random()*layerCount);
			j = (int) (Math.random()*inputCount);
			k = (int) (Math.random()*(inputCount+1));
			int aNum = (int) (Math.random()*StrangeNeuron.SIGNAL_MAX*2-StrangeNeuron.SIGNAL_MAX);

			if(aNum>StrangeNeuron.SIGNAL_MAX)
				aNum = StrangeNeuron.SIGNAL_MAX;
			else if(aNum<StrangeNeuron.SIGNAL_MIN)
				aNum = StrangeNeuron.SIGNAL_MIN;

			gene[i][j][k] = aNum;
		}
	}

	public void merge(StrangeGene gene)
	{
		merge((StrangeNNGene) gene);
	}

	public void merge(StrangeNNGene withThis)
	{
		// Draws half as many positions as there are weights, 5*9*10/2 = 225 for the defaults.
		// Positions are picked with replacement, so fewer distinct weights may be copied. The
		// other gene must be at least as large in every dimension.
		int maxMutate = layerCount * inputCount * (inputCount+1)/2;
		int i, j, k;

		for(int g=0;g<maxMutate;g++)
		{
			i = (int) (Math.random()*layerCount);
			j = (int) (Math.random()*inputCount);
			k = (int) (Math.random()*(inputCount+1));

			gene[i][j][k] = withThis.getBias(i,j)[k];
		}
	}
}
