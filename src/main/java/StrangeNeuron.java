/*
This class simulates a very simple neuron with multiple input and one output
neuron. Any inputs can be connected to another neuron as output
*/
public class StrangeNeuron
{
	// max and min signal values for scaling
	public static int SIGNAL_MAX = 1000;
	public static int SIGNAL_MIN = -1000;

	// copy the biases and compute their average
	public StrangeNeuron(int[] aBias)
	{
		bias = new int[aBias.length];

		biasAvg = 0;

		for(int i=0;i<aBias.length;i++)
		{
			bias[i] = aBias[i];
			biasAvg += aBias[i];
		}

		// Integer average, rounded toward zero: weights summing to 7 over 10 give 0, so tick
		// divides by the length alone.
		biasAvg /= aBias.length;

		currentS = 0;
		lastS = 0;
	}

	// push a signal onto this neuron
	public void push(int aSignal)
	{
		currentS = aSignal;
	}

	// pop a signal to a connected input
	public int pop()
	{
		return(currentS);
	}

	// tick tock
	public void tick(StrangeNeuron fromNeurons[])
	{
		// Saved before the reset so the recurrent term uses last tick's output.
		lastS = currentS;
		currentS = 0;

		for(int i=0;i<fromNeurons.length;i++) // dot product
			currentS +=fromNeurons[i].pop() * bias[i]; 

		currentS += lastS * bias[bias.length-1]; // add in last signal

		// A negative average flips the sign of the result.
		if(biasAvg!=0)
			currentS /= (bias.length * biasAvg); // put in range

		else
			currentS /= bias.length; // put in range

		if(currentS>SIGNAL_MAX)
			currentS = SIGNAL_MAX;
		else if(currentS<SIGNAL_MIN)
			currentS = SIGNAL_MIN;
	}

	public int currentS;
	public int lastS;
	public int[] bias;
	public int biasAvg;
}
