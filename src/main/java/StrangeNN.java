/**
 * Builds a grid of neurons, one row per layer with inputCount neurons per row, each built from the
 * matching gene row. Inputs are pushed into layer zero, tick feeds each layer forward from the one
 * before it, and outputs are popped from the last layer.
 */
public class StrangeNN
{
	private StrangeNeuron neurons[][];
	private int inputCount;
	private int layerCount;

	public StrangeNN(StrangeNNGene aGene)
	{
		layerCount = aGene.getLayerCount();
		inputCount = aGene.getInputCount();

		neurons = new StrangeNeuron[layerCount][inputCount];

		int i,j;

		for(i=0;i<layerCount;i++)
		{
			for(j=0;j<inputCount;j++)
			{
				neurons[i][j] = new StrangeNeuron(aGene.getBias(i,j));
			}
		}
	}

	public void push(int index, int value)
	{
		neurons[0][index].push(value);
	}

	public int pop(int index)
	{
		return(neurons[layerCount-1][index].pop());
	}

	public void tick()
	{
		int i,j; 

		// Ascending order lets each layer read values its predecessor computed in this same tick.
		for(i=1;i<layerCount;i++)
		{
			for(j=0;j<inputCount;j++)
			{
				neurons[i][j].tick(neurons[i-1]);
			}
		}
	}

	public String toString()
	{
		int i, j;
		String s = "";

		for(i=0;i<layerCount;i++)
		{
			for(j=0;j<inputCount;j++)
			{
				s = s+neurons[i][j].pop()+"\t";
			}

			s = s +"\n";
		}

		return(s);
	}
}
